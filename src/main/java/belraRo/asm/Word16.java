package belraRo.asm;

/**
 * Mot mémoire 16 bits des registres, mémoire ou signaux du processeur.
 */
public class Word16 {
  
  // Masque pour ne garder que les 16 bits du mot mémoire.
  private static final int MAX_UNSIGNED = 0xffff ;

  // Masque des 16 bits de poids fort d'un entier.
  private static final int UPPER_MASK = 0xffff0000 ;

  // Masque pour le bit de signe d'un mot mémoire.
  private static final int SIGN_BIT = 0x8000 ;

  // Bit de poids faible.
  private static final int ONE = 1 ;

  // Mot mémoire signé minimal.
  private static final int MIN_SHORT = -32768 ;

  // Mot mémoire signé maximal.
  private static final int MAX_SHORT = 32767 ;

  // Nombre de bits des mots 16 bits.
  private static final int BIT_WIDTH = 16 ;

  // Drapeaux : zéro, retenue, débordement (overflow), négatif et extension.
  protected boolean zeroFlag ;
  protected boolean carryFlag ;
  protected boolean overflowFlag ;
  protected boolean negativeFlag ;
  protected boolean extendFlag ;

  // Reste de la dernière division entière.
  protected Word16 remainder;

  // Tableau des 16 bits du mot 16 bits, du poids fort (indice 0) au poids faible (indice 15).
  private final boolean bits[] = new boolean[BIT_WIDTH] ;

  // Valeur signée du mot 16 bits.
  private int value ;
  
  /** Construit un mot 16 bits à 0.
   */
  public Word16() {
    value = 0 ;
  }
  
  /** Construit un mot 16 bits à la valeur argument.
   * @param value Valeur du nouveau mot 16 bits.
   */
  public Word16(int value) {
	  this();
	  setValue(value);
  }

  /** Construit un mot 16 bits, copie d'un autre mot 16 bits.
   * @param other Autre mot 16 bits à copier.
   */
  public Word16(Word16 other) {
    this();
    copyFrom(other);
  }
  
  /** Affecte la valeur de cet exemplaire.
   * @param v Valeur en représentation signée de ce mot.
   */
  public void setValue(int v) {
	// On met à 1 les 16 bits de poids fort si le mot est signé négatif. On les met à 0 dans le
	// cas contraire.
    if ((v & SIGN_BIT) > 0) {
    	// Sign-extends bit 15, e.g. 0x8001 becomes -32767 and 0x18001 is cut to the same value.
    	value = v | UPPER_MASK;
    }
    else {
    	// bits 16 and above are discarded, e.g. 0x12345 becomes 0x2345.
    	value = v & MAX_UNSIGNED;
    }

    // Les 16 bits du champ bits sont remplis du poids faible au poids fort
    // à partir de la valeur courante.
    int remaining = value;
    // Index 0 is the most significant bit, so the loop fills from index 15 down.
    for (int i = BIT_WIDTH - 1; i >= 0; i--) {
      bits[i] =(remaining & ONE ) == ONE;
      remaining >>= 1;
    }

    // Mise à jour des drapeaux.
    updateFlags (value);
  }

  /** Affecte la valeur de cet exemplaire.
   * @param other Autre mot à copier.
   */
  public void copyFrom(Word16 other) {
    for(int i = 0; i < BIT_WIDTH; i++) {
      bits[i] = other.bits[i];
    }
    // Only the bits, the value and the zero and negative flags are copied; carry, overflow, extend
    // and the remainder are not.
    this.value = other.value;
    updateFlags(value);
  }

  /** Affecte la valeur de cet exemplaire.
   * @param text Valeur en représentation signée de ce mot.
   * @param base Base de la valeur text : 2, 8, 10 ou 16.
   */
  public void setValueFromString(String text, int base) {

    if (base != 2 && base != 8 && base != 10 && base != 16) {
      throw new IllegalArgumentException("Mot16.setValue(String,int) : " + base + " base incorrecte") ;
    }
    
         // A text out of range for int throws NumberFormatException; values beyond 16 bits are
         // then truncated by setValue.
         this.setValue(Integer.parseInt(text, base)) ;
  }
  
  /** Remplit le champ value à partir des 16 bits du champ bits.
   */
  protected void packBits() {
    value = 0;
    for (int i = 0; i <= BIT_WIDTH - 1; i++) {
      // Bits are read from index 0, the high bit, down to the low bit.
      value <<= 1;
      if (bits[i]) {
        value |= ONE;
      }
    }
    
    // On met à 1 les 16 bits de poids fort si le mot est signé négatif. On les met à 0 dans le
    // cas contraire.
    if ((value & SIGN_BIT) > 0) {
      value = value | UPPER_MASK;
    }
    else {
      value = value & MAX_UNSIGNED;
    }
  }

  /** Retourne la valeur signée de cet exemplaire.
   * @return value Valeur en représentation signée de ce mot.
   */
  public int getValue() {
	  return value;
  }
  
  /** Retourne la valeur non signée de cet exemplaire.
   * @return value Valeur en représentation non signée de ce mot.
   */
  public int getUnsignedValue() {
	  return value & MAX_UNSIGNED;
  }

  /** Met à 0 le bit n° bitIndex de cet exemplaire.
   * @param bitIndex Numéro de bit à mettre à 0 du mot.
   */
  public void clearBit(int bitIndex) {
	  assignBit(bitIndex, false);
  }
  
  /** Met à 1 le bit n° bitIndex de cet exemplaire.
   * @param bitIndex Numéro de bit à mettre à 1 du mot.
   */
  public void setBit(int bitIndex) {
	  assignBit(bitIndex, true);
  }
  
  /** Met à value le bit n° bitIndex de cet exemplaire.
   * @param bitIndex Numéro de bit à modifier du mot.
   * @param value Valeur du bit à affecter au mot.
   */
  public void assignBit(int bitIndex, boolean value) {
    if (bitIndex > BIT_WIDTH - 1 || bitIndex < 0) {
        throw new IndexOutOfBoundsException("bitIndex=" + bitIndex);
    }
    bits[bitIndex] = value;
    // Every single-bit write clears carry, overflow and extend, so callers that loop through this
    // method set those flags again after their last write.
    extendFlag = false;
    overflowFlag = false;
    carryFlag = false;
    
    // On ajuste les autres drapeaux, au besoin.
    updateFlagsFromBits();
    // On ajuste la représentation signée du mot courant.
    packBits();
  }

  /** Retourne la valeur du bit n° bitIndex de cet exemplaire.
   * @param bitIndex Numéro de bit à lire du mot.
   * @return Valeur du bit à n° bitIndex du mot.
   */
  public boolean getBit(int bitIndex) {
    if (bitIndex > BIT_WIDTH - 1 || bitIndex < 0) {
        throw new IndexOutOfBoundsException("bitIndex=" + bitIndex);
    }
    return bits[bitIndex];
  }

  /** Met à jour de manière appropriée les drapeaux.
   * @param value Valeur en format packé du mot 16 bits.
   */
  protected void updateFlags(int value) {
    negativeFlag = value < 0 ;
    zeroFlag = value == 0 ;
  }

  /** Addition this += other d'un autre mot 16 bits.
   * @param other Autre mot 16 bits à ajouter.
   */
  public void add(Word16 other) {
    // The sum uses sign-extended operands, so result can go beyond 16 bits before setValue
    // truncates it.
    int result = value + other.value;
    
    boolean o1 = ((other.value & SIGN_BIT) != 0) ;
    boolean o2 = ((value & SIGN_BIT) != 0) ;
    boolean c = ((result & SIGN_BIT) != 0) ;
    // Carry out of bit 15 from the sign bits: both set, or one set with a cleared result bit. For
    // 0xFFFF + 1, o2 is set and c is cleared, so carry is set.
    carryFlag = ( o1 && o2 ) || ( !c && o2 ) || ( o1 && !c );
    // Overflow happens only when both operands share a sign and the result's sign differs, e.g.
    // 0x7FFF + 1.
    overflowFlag = ( o1 == o2 ) ? ( c != o1 ) : false;
        
    setValue(result);
  }

  /** soustraction this -= other d'un autre mot 16 bits.
   * @param other Autre mot 16 bits à soustraire.
   */
  public void subtract(Word16 other) {
    int result = value - other.value;

    boolean d2 = ((other.value & SIGN_BIT) != 0) ;
    boolean d1 = ((value & SIGN_BIT) != 0) ;
    boolean c = ((result & SIGN_BIT) != 0) ;
    // Borrow rule for this minus other using the sign bits of both operands and of the result.
    carryFlag = ( d2 && !d1 ) || ( c && !d1 ) || ( d2 && c );
    // Checked on the exact int difference of the signed values, e.g. -32768 - 1 gives -32769,
    // which overflows.
    overflowFlag = (result < MIN_SHORT || result > MAX_SHORT) ;
        
    setValue(result);
  }

  /** Multiplication this *= other d'un autre mot 16 bits.
   * @param other Autre mot 16 bits par lequel multiplier.
   */
  public void multiply(Word16 other) {
	  int result = value * other.value;
	  carryFlag = false;
	    
	  // Overflow means the exact product does not fit in a signed 16-bit value; the stored word
	  // keeps only the low 16 bits.
	  overflowFlag = (result < MIN_SHORT || result > MAX_SHORT) ;
      setValue(result);
  }
  
  /** Division this /= other d'un autre mot 16 bits.
   * Le quotient est placé dans this et le reste dans remainder.
   * @param other Autre mot 16 bits par lequel diviser.
   */
  public void divide(Word16 other) {
	  // Division by zero throws ArithmeticException. The quotient rounds toward zero and the
	  // remainder takes the dividend's sign.
	  int result = value / other.value;
	  remainder = new Word16(value % other.value);
	  remainder.carryFlag = false;
	  remainder.overflowFlag = false;

	  setValue(result);
	  carryFlag = false;
	  // Only 0x8000 / -1 gives a quotient out of range.
	  overflowFlag = (result > MAX_SHORT);
  }

  /** Négation -this de ce mot 16 bits.
   */
  public void negate() {
	  int result = - value;
	  boolean s = ((value & SIGN_BIT) != 0) ;
	  boolean r = ((result & SIGN_BIT) != 0) ;
	  // Carry is set for every nonzero input.
	  carryFlag = (result != 0);
	  // Only 0x8000 keeps its sign bit set after negation; 0 keeps it clear without overflow.
	  overflowFlag = (s && r);
	   
	  setValue(result);
  }
  
  /** Calcule this = this & other (ET) d'un autre mot 16 bits.
   * @param other Autre mot 16 bits à combiner bit à bit.
   */
  public void and(Word16 other) {
	  // Works directly on the bit array, so packBits must follow to bring value back in step.
	  for (int i = 0; i < BIT_WIDTH; i++) {
	      bits[i] = bits[i] && other.bits[i];
	  }
	  extendFlag = false;
	  overflowFlag = false;
	  carryFlag = false;
	  // This must come after the bit loop, because zero and negative are read from bits, where
	  // index 0 is the sign.
	  updateFlagsFromBits();
	  // Il faut à nouveau packer les 16 bits en entier.
	  packBits();
  }
  
  /** Calcule this = this | other (OU) d'un autre mot 16 bits.
   * @param other Autre mot 16 bits à combiner bit à bit.
   */
  public void or(Word16 other) {
	  for (int i = 0; i < BIT_WIDTH; i++) {
		  bits[i] = bits[i] || other.bits[i];
	  }
	  extendFlag = false;
	  overflowFlag = false;
	  carryFlag = false;
	  updateFlagsFromBits();
	  // Il faut à nouveau packer les 16 bits en entier.
	  packBits();
  }

  /** Calcule this = this ^ other (XOR) d'un autre mot 16 bits.
   * @param other Autre mot 16 bits à combiner bit à bit.
   */
  public void xor(Word16 other) {
	  for (int i = 0; i < BIT_WIDTH; i++) {
		  bits[i] = bits[i] != other.bits[i];
	  }
	  extendFlag = false;
	  overflowFlag = false;
	  carryFlag = false;
	  updateFlagsFromBits();
	  // Il faut à nouveau packer les 16 bits en entier.
	  packBits(); 
  }

  /** Décale le mot de count bits modulo 16, en remplissant par des 0.
   * @param count Décalage vers la gauche si count > 0, vers la droite si count < 0.
   */
  public void logicalShift(int count) {
	  // Java % keeps the sign, so -17 becomes -1, a shift right by one, and a multiple of 16 does
	  // nothing.
	  int remaining = count % BIT_WIDTH;
	  boolean shiftedOut;
	    if (remaining > 0) {
	        // Décalage vers la gauche.
	        while (remaining > 0) {
	            // Index 0 is the most significant bit, which is the one shifted out on a left
	            // shift.
	            shiftedOut = getBit(0);
	            // On décale les bits du mot.
	            for (int i = 0; i <= BIT_WIDTH - 2; i++) {
	            	assignBit(i, getBit(i + 1));
	            }
	            remaining--;
	            assignBit(BIT_WIDTH - 1, false);
	            // assignBit clears the flags, so the shifted-out bit is reported after the moves.
	            extendFlag = shiftedOut;
	            overflowFlag = shiftedOut;
	            carryFlag = shiftedOut;
	        }
	    }
	    else if (remaining < 0) {
	        // Décalage vers la droite.
	        while (remaining < 0) {
	            // Index 15 is the least significant bit, shifted out on a right shift.
	            shiftedOut = getBit(BIT_WIDTH - 1);
	            /* On décale les bits du mot. */
	            for (int i = BIT_WIDTH - 1; i >= 1; i--) {
	            	assignBit(i, getBit(i - 1));
	            }
	            remaining++;
	            assignBit(0, false);
	            extendFlag = shiftedOut;
	            overflowFlag = shiftedOut;
	            carryFlag = shiftedOut;
	        }
	    } 
	    updateFlagsFromBits();
	    // Il faut à nouveau packer les 16 bits en entier.
	    packBits();
  }

  /** Décale le mot de count bits ; vers la droite, le bit de poids fort est recopié.
   * @param count Décalage vers la gauche (si count > 0) ou vers la droite (si count < 0).
   */
  public void arithmeticShift(int count) {
  		int remaining;
	    boolean shiftedOut;
	    // Left shifts are delegated to logicalShift, which fills with zeros.
	    if (count > 0) {
	    	logicalShift(count);
	    }
	    else if (count < 0) {
	    	remaining = count % BIT_WIDTH;
	    	while (remaining < 0) {
	    		shiftedOut = getBit(BIT_WIDTH - 1);
	            // On décale les bits du mot.
	            for (int i = BIT_WIDTH - 1; i >= 1; i--) {
	            	assignBit(i, getBit(i - 1));
	            }
	            remaining++;
	            // After shifting, bit 1 holds the old sign bit, so copying it back to bit 0 keeps
	            // the sign.
	            assignBit(0, getBit(1));
	    		extendFlag = shiftedOut;
	    		overflowFlag = shiftedOut;
	    		carryFlag = shiftedOut;
	        }
	    } 
	      updateFlagsFromBits();
	    // Il faut à nouveau packer les 16 bits en entier.
	      packBits();
  }

  /** Inverse tous les bits du mot.
   */
  public void complement() {
	  // assignBit updates value at every step; the final flags are set by updateFlagsFromBits.
	  for (int i = BIT_WIDTH - 1; i >= 0; i--) {
		  assignBit(i, ! getBit(i));
	  }

	    extendFlag = false;
	    overflowFlag = false;
	    carryFlag = false;
	    updateFlagsFromBits();
	    // Il faut à nouveau packer les 16 bits en entier.
	    packBits();
  }

  /** Retourne la chaîne de caractères de la valeur du mot dans la base donnée.
   * @param base Base de la valeur texte : 2, 8, 10 ou 16.
   * @return La chaîne de caractères de la valeur du mot.
   */
  public String toStringInBase(int base) {
	  return formatValue(value, base);  
  }
  
  /**
   * Formats any int; for bases 2 and 16 the text is cut or padded to 16 or 4 digits.
   */
  public static String formatValue(int value, int base) {
	  if (base != 2 && base != 8 && base != 10 && base != 16) {
		  throw new IllegalArgumentException("Mot16.toString() : " + base + " base incorrecte") ;
	  }
	  
	    String text = null ;
	    if (base == 10) {
	    	return Integer.toString(value);
	    }
	    else if (base == 8) {
	    	// Negative values print as the full 32-bit octal, not cut to 16 bits.
	    	return Integer.toOctalString(value);
	    }
	    else {
	    	int shift;
		    if (base == 2) {
		    	text = Integer.toBinaryString(value);
		    	shift = 1;
		    }
		    else {
		    	text = Integer.toHexString(value);
		    	shift = 4;
		    }
	    
		    // On ajoute des zéros non signficatifs à la chaîne de caractères si la valeur est positive.
		    if (value >= 0) {
		    	// Left-pads with zeros to 16 binary or 4 hexadecimal digits, e.g. 0x2A gives
		    	// "002a".
		    	for (int i = text.length(); i < BIT_WIDTH / shift; i++) {
		    		text = "0" + text;
		    	}
		    }
		    else {
		    	// Il s'agit des BIT_WIDTH / shift symboles les moins significatifs d'un mot signé.
		    	text = text.substring(text.length() / 2);
		    }
	    }
	
	    return text;
  }
  
  /** Retourne une liste de caractères correspondant aux drapeaux successifs 
   * Zéro Retenue Overflow Négatif Extension où un caractère est égal à '1'
   * si le drapeau est levé ou '0' en cas contraire.
   * @return Liste des caractères correspondant aux drapeaux.
   */
  public String flagsString() {
    return new StringBuffer().append(zeroFlag ? '1' : '0').append(carryFlag ? '1' : '0')
    .append(overflowFlag ? '1' : '0').append(negativeFlag ? '1' : '0')
      .append(extendFlag ? '1' : '0').toString();
  }
  
  /** Met à jour les drapeaux de signe et de zéro à partir du parcours des bits.
   */
  protected void updateFlagsFromBits() {
	// On ajuste les drapeaux de signe et de zéro, qui sont concernés.
	  	negativeFlag  = getBit(0);
	  	// Zero is true only if every bit is 0; the loop stops at the first set bit.
	  	zeroFlag = ! bits[0];
	  for (int i = 1; zeroFlag && i < BIT_WIDTH; i++) {
		  zeroFlag = zeroFlag && ! bits[i];
	  }
  }
  
  /** Retourne 16 à cause des 16 bits de ce type de mot.
   * @return return 16
   */
  public int getBitCount() {
	  return BIT_WIDTH;
  }
  
  public boolean isZero() {
	  return zeroFlag;
  }
  
  public boolean isCarry() {
	  return carryFlag;
  }
  
  public boolean isOverflow() {
	  return overflowFlag;
  }
  
  public boolean isNegative() {
	  return negativeFlag;
  }
  
  public boolean isExtend() {
	  return extendFlag;
  }
  
  public Word16 getRemainder() {
	  return remainder;
  }
}
