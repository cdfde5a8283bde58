package belraRo.emulator;

public class Word16 {
	// masque des 16 bits de poids faible
	private static final int UNSIGNED_MASK = 0xFFFF;
	// masque des 16 bits de poids fort (extension du signe sur 32 bits)
	private static final int HIGH_MASK = 0xFFFF0000;
	// valeur entière 1
	private static final int ONE = 0x1;
	// masque du MSB (Most Significant Bit), bit de signe
	private static final int SIGN_BIT = 0x8000;
	// valeur signée minimale sur 16 bits
	private static final int MIN_VALUE = - SIGN_BIT ;
	// valeur signée maximale sur 16 bits
	private static final int MAX_VALUE = SIGN_BIT - 1;
	// nombre de bits d'un mot
	private static final int BIT_COUNT = 16;
	// drapeau zéro
	protected boolean zero;
	// retenue binaire
	protected boolean carry;
	// dépassement de capacité
	protected boolean overflow;
	// résultat négatif
	protected boolean negative;
	// bit expulsé par un décalage
	protected boolean shiftOut;
	// reste d'une division
	// reste null tant qu'aucune division n'a été faite
	protected Word16 remainder;
	// le contenu du mot
	private final boolean[] bits;
	// valeur entière de bits
	private int value;
	/**
	 * Un mot est positionné à une valeur nulle par défaut 
	 */
	public Word16() {
		bits = new boolean[BIT_COUNT];
		value = 0;
	}

	/** 
	 * Un mot est initialisé avec une valeur entière en paramètre
	 */
	public Word16(int valeur) {
		this();
		setValue(valeur);
	}

	/** 
	 * Un mot est initialisé avec la valeur  d'un autre mot 16 bits  
	 * en paramètre
	 */
	public Word16(Word16 autre) {
		this();
		copyFrom(autre);
	}
	
	/** 
	 * Définit la valeur (entière) d'un mot, réduite à 16 bits
	 * avec extension du signe
	 */
	public void setValue(int value) {
		// Sign extension from bit 15: 0x8000 gives -32768, 0x18000 also gives -32768, and 0x10005
		// gives 5.
		if ((value & SIGN_BIT) > 0) {
			this.value = value | HIGH_MASK;
		} else {
			this.value = value & UNSIGNED_MASK;
		}
		int remaining = this.value;
		// bits[0] is the least significant bit and bits[15] is the sign bit.
		for (int i = 0; i <= BIT_COUNT - 1; i++) {
			bits[i] = ((remaining & ONE) == ONE);
			remaining = remaining >> 1;
		}
		updateSignAndZero(this.value);
	}

	/**
	 * Recopie une instance d'un autre mot 16 bits
	 * @param from le mot à partir duquel il faut recopier
	 * @postcondition les valeurs entière et les valeurs binaires du 
	 *  mot dupliqué sont égales à celles de  <i>this</i>. 
	 */
	public void copyFrom(Word16 from) {
		// recopie des valeurs de bits
		for (int i = 0; i < BIT_COUNT; i = i + 1) {
			// Copies the bits directly instead of calling setValue, so the flags of this word come
			// only from updateSignAndZero and carry, overflow and shiftOut keep their previous
			// values.
			this.bits[i] = from.bits[i];
		}
		// recopie de la valeur entière
		this.value = from.value;
		updateSignAndZero(value);
	}

	/**
	 * Définit la valeur du mot à partir d'une chaîne de caractères 
	 * représentant un nombre entier dans une base donnée
	 * @param str représentation en chaîne de caractères du mot à construire
	 * @param radix base de représentation utilisée dans la chaîne de caractères source
	 * @precondition radix est 2, 8, 10 ou 16
	 * @precondition str est une suite de caractères correcte dans la base radix
	 * @postcondition getValue() est le nombre que représente str, réduit à 16 bits
	 * @exception IllegalArgumentException radix n'est pas 2, 8, 10 ou 16
	 * @exception NumberFormatException str ne représente pas un entier en base radix
	 */
	public void setValueFromString(String str, int radix) {
		if (radix == 2 || radix == 8 || radix == 10 || radix == 16) {
			// Integer.parseInt accepts a leading minus and values wider than 16 bits; setValue
			// then truncates them, so "1FFFF" in base 16 gives -1.
			setValue(Integer.parseInt(str, radix));
		} else {
			throw new IllegalArgumentException(
				"Mot16.setValue(String,int) : " + radix + " base incorrecte");
		}
	}

	// recopie les valeurs binaires dans la valeur entière du mot
	protected void syncValueFromBits() {
		this.value = 0;
		// Rebuilds the value from bit 15 down to bit 0 and then sign-extends it, so getValue
		// always stays within -32768..32767.
		for (int i = BIT_COUNT - 1; i >= 0; i = i - 1) {
			this.value = this.value << 1;
			if (bits[i]) {
				this.value = this.value | 0x01;
			}
		}    
		// extension du bit de signe
		if ((this.value & SIGN_BIT) > 0) {
      		this.value = this.value | HIGH_MASK;
		} else {
			this.value = this.value & UNSIGNED_MASK;
		}
	}



	/** 
	 * Accesseur de valeur entière.
	 * @return valeur signée de ce mot
	 */
	public int getValue() {
		return this.value;
	}

	/** 
	 * Accesseur de valeur entière.
	 * @return valeur non signée de ce mot
	 */
	public int getUnsignedValue() {
		// Example: a value of -1 gives 65535.
		return value & UNSIGNED_MASK;
	}

	/**
	 * Un bit est mis à 0
	 * @param bit l'indice du bit mis à zéro
	 */
	public void clearBit(int bit) {
		setBitValue(bit,false);
	}

	/** Un bit est mis à 1
	 * @param bit l'indice du bit mis à 1
	 */
	public void setBit(int bit) {
		setBitValue(bit,true);
	}

	/**
	 * Modifieur de valeur binaire
	 * @param bit l'indice du bit modifié
	 * @param value la nouvelle valeur du bit
	 * @precondition 0 <= bit <  BIT_COUNT
	 * @postcondition ce bit ainsi que la valeur entière sont mis à jour
	 */
	public void setBitValue(int bit, boolean value) {
		// Any write to a single bit clears carry, overflow and shiftOut; callers that need those
		// flags set them again after the last bit is written.
		if (bit > BIT_COUNT - 1 || bit < 0) {
			throw new IndexOutOfBoundsException("bitIndex=" + bit);
		}
		bits[bit] = value;
		shiftOut = false;
		overflow = false;
		carry = false;
		updateFlags();
		syncValueFromBits();
	}

	/** Accesseur de valeur binaire
	 * @param bit l'indice du bit dont on veut la valeur
	 * @precondition 0 <= bit <  BIT_COUNT
	 * @return true si et seulement si le bit d'indice bit vaut 1
	 */
	public boolean getBit(int bit) {
		if (bit > BIT_COUNT - 1 || bit < 0) {
			throw new IndexOutOfBoundsException("bitIndex=" + bit);
		}
		return bits[bit];
	}

	/** mise à jour des drapeaux négatif et zéro
	 * @param result la valeur résultante utilisée pour 
	 * positionner les drapeaux négatif et zéro
	 */
	protected void updateSignAndZero(int result) {
		this.negative = (result < 0);
		this.zero = (result == 0);
	}
	/**
	 * addition 16 bits
	 * @param other le mot que l'on ajoute au mot courant
	 * @postcondition le contenu du mot courant est la somme, réduite à 16 bits, de sa valeur initiale et de la valeur du mot other
	 */
	public void add(Word16 other) {
		int somme = value + other.value;
		boolean signeAutre = ((other.value & SIGN_BIT) != 0);
		boolean signeMoi = ((value & SIGN_BIT) != 0);
		boolean signeResultat = ((somme & SIGN_BIT) != 0);

		// Carry out of bit 15 for unsigned addition: both sign bits are set, or one is set and the
		// result's bit 15 is clear. Example: 0xFFFF + 1 sets carry and gives 0.
		carry = (signeAutre && signeMoi)
			|| (!signeResultat && signeMoi)
			|| (signeAutre && !signeResultat);

		// Signed overflow happens only when both operands have the same sign and the result has
		// the other sign. Example: 32767 + 1 gives -32768 with overflow.
		overflow =
			(signeAutre == signeMoi)
			? (signeResultat != signeAutre)
			: false;

		setValue(somme);
	}


	/**
	 * différence 16 bits
	 * @param other le mot que l'on soustrait au mot courant
	 * @postcondition le contenu du mot courant est la différence, réduite à 16 bits, entre sa valeur initiale et la valeur du mot other
	 */
	public void subtract(Word16 other) {
		int difference = value - other.value;
		int signeAutre = (other.value & SIGN_BIT);
		int signeMoi =(value & SIGN_BIT);
		int signeRes = (difference & SIGN_BIT );

		carry = (signeAutre != 0 && signeMoi == 0)
			|| (signeRes != 0 && signeMoi == 0)
			|| (signeAutre != 0 && signeRes != 0);

		// The operands are already sign-extended, so the exact difference fits in an int and is
		// compared against the 16-bit signed range.
		overflow = (difference<MIN_VALUE|| difference>MAX_VALUE);

		setValue(difference);
	
	}

	/**
	 * multiplication 16 bits
	 * @param other le mot par lequel le mot courant doit être multiplié
	 * @postcondition le contenu du mot courant est le produit, réduit à 16 bits, de sa valeur initiale et de la valeur du mot other
	 */
	public void multiply(Word16 other) {
		// Example: 256 * 256 = 65536 is outside the range, so overflow is set and the truncated
		// result is 0.
		int produit = value * other.value;

		carry = false;
		overflow = (produit<MIN_VALUE|| produit>MAX_VALUE);

		setValue(produit);
	}

	/**
	 * division entière 16 bits
	 * @param other le diviseur
	 * @postcondition le contenu du mot courant est le quotient de sa valeur initiale par la valeur du mot other ;
	 *                le reste est disponible par getRemainder()
	 */
	public void divide(Word16 other) {
		// A zero divisor throws ArithmeticException before any field changes. Java rounds toward
		// zero, so -7 / 2 gives quotient -3 and remainder -1.
		int quotient = value / other.value;
		remainder = new Word16(value % other.value);
		remainder.carry = false;
		remainder.overflow = false;
		setValue(quotient);
		carry = false;
		// -32768 / -1 gives 32768, which does not fit in 16 bits.
		overflow = (quotient > MAX_VALUE);
	}
	
	
	/**
	 * opposé entier 16 bits   
	 * @postcondition le contenu du mot courant est l'opposé de la valeur initiale    
	 */
	
	public void negate() {

		// Negating -32768 gives 32768, which truncates back to -32768 with the sign bit still set,
		// so overflow is set. Negating 0 keeps the sign bit clear, without overflow.
		int oppose = (-value);
		
		boolean signeMoi = ((value & SIGN_BIT) != 0);
		boolean signeOppose= ((oppose & SIGN_BIT) != 0);
		
		carry = (oppose != 0);
		overflow =(signeMoi && signeOppose);
	
		setValue(oppose);
	}

	
	/**
	 * and logique entre deux mots 16 bits
	 * @param other le mot à combiner avec le mot courant
	 * @postcondition le contenu du mot courant est le and bit à bit entre sa valeur initiale et la valeur du mot other    
	 */
	public void and(Word16 other) {
		for (int i = 0; i < BIT_COUNT; i = i + 1) {
			bits[i] = (bits[i] && other.bits[i]);
		}

		shiftOut = false;
		overflow = false;
		carry = false;
		updateFlags();
		syncValueFromBits();
	}

	/**
	 * ou logique entre deux mots 16 bits
	 * @param other le mot à combiner avec le mot courant
	 * @postcondition le contenu du mot courant est le ou bit à bit entre sa valeur initiale et la valeur du mot other    
	 */
	public void or(Word16 other) {
		for (int i = 0; i < BIT_COUNT; i = i + 1) {
			bits[i] = (bits[i] || other.bits[i]);
		}
		shiftOut = false;
		overflow = false;
		carry = false;
		updateFlags();
		syncValueFromBits();
	}

	/**
	 * xor logique entre deux mots 16 bits
	 * @param other le mot à combiner avec le mot courant
	 * @postcondition le contenu du mot courant est le ou exclusif bit à bit entre sa valeur initiale et la valeur du mot other    
	 */
	public void xor(Word16 other) {
		for (int i = 0; i < BIT_COUNT; i = i + 1) {
			bits[i] = (bits[i] != other.bits[i]);
		}
		shiftOut = false;
		overflow = false;
		carry = false;
		updateFlags();
		syncValueFromBits();
	}

	/**
	 * décalage logique des bits d'un nombre entier de crans
	 * (vers la gauche si cran est positif, vers la droite sinon)
	 * @param cran le nombre de crans de décalage, pris modulo 16
	 * @postcondition les drapeaux shiftOut, overflow et carry valent le dernier bit expulsé
	 */
	public void logicalShift(int cran) {
		// Java % keeps the sign of cran, so -17 gives -1 and the shift goes right by one; 16 gives
		// 0 and nothing moves.
		int nb = cran % BIT_COUNT;

		if (nb > 0) {
			while (nb > 0) {
				// Bit 15 is saved before the move because the loop overwrites it.
				boolean s = getBit(15);
				for (int i = 15; i >= 1; i = i - 1) {
					setBitValue(i, getBit(i - 1));
				}
				nb = nb -1;
				this.setBitValue(0, false);
				// setBitValue remet les drapeaux à faux : le bit expulsé est reporté ensuite
				this.shiftOut = s;
				this.overflow = s;
				this.carry = s;
			}
		} else if (nb< 0) {
			while (nb< 0) {
				boolean ret = getBit(0);
				for (int i = 0; i <= BIT_COUNT - 2; i = i + 1) {
					this.setBitValue(i, this.getBit(i + 1));
				}
				nb = nb + 1;
				this.setBitValue(BIT_COUNT - 1, false);
				this.shiftOut = ret;
				this.overflow = ret;
				this.carry = ret;
			}
		}
		this.updateFlags();
		this.syncValueFromBits();
	}

	/**
	 * décalage des bits d'un nombre entier de crans ;
	 * un cran positif délègue à logicalShift, un cran négatif décale
	 * vers la droite en conservant le bit de signe
	 * @param cran le nombre de crans de décalage
	 */
	public void arithmeticShift(int cran) {
		if (cran > 0) {
			this.logicalShift(cran);
		} else if (cran< 0) {
			int nb = cran % BIT_COUNT;
			while (nb < 0) {
				boolean s = getBit(0);
				for (int i = 0; i <= BIT_COUNT - 2; i = i + 1) {
					this.setBitValue(i, this.getBit(i + 1));
				}
				nb = nb + 1;
				// Bit 15 copies bit 14, which already holds the old bit 15 after the loop, so the
				// sign is kept as in an arithmetic shift.
				this.setBitValue(BIT_COUNT - 1, this.getBit(BIT_COUNT - 2));
				this.shiftOut = s;
				this.overflow = s;
				this.carry = s;
			}
		}
		this.updateFlags();
		this.syncValueFromBits();
	}


	/**
	 * not logique des bits du mot courant
	 * @postcondition chaque bit du mot courant est inversé    
	 */
	public void not() {
		for (int i = BIT_COUNT - 1; i >= 0; i = i - 1) {
			// setBitValue clears every flag on each call, so the flags are recomputed once the
			// loop ends.
			setBitValue(i, !getBit(i));
		}
		shiftOut = false;
		overflow = false;
		carry = false;
		updateFlags();
		syncValueFromBits();
	}

	/** 
	 * @param base la base de représentation
	 * @precondition base doit être 2, 8, 10 ou 16 
	 * @see #formatValue(int, int)
	 */
	public String toBaseString(int base) {
		return formatValue(value, base);
	}
	
	/**
	 * En base 2 ou 16 :
	 * <ul>
	 * <li><b>si</b> value >= 0, la chaîne est complétée à gauche par des zéros
	 *     jusqu'à représenter 16 bits</li>
	 * <li><b>sinon</b>, seule la seconde moitié de la représentation 32 bits est rendue</li>
	 * </ul>
	 */
	public static String formatValue(int value, int base)
	{
		if (base != 2 && base != 8 && base != 10 && base != 16) {
			throw new IllegalArgumentException(
				"Mot16.toString() : " + base + " base incorrecte");
		}
		if (base == 10) {
			return Integer.toString(value);
		} else if (base == 8) {
			// The octal string is neither padded nor truncated; a negative value shows all 32
			// bits.
			return Integer.toOctalString(value);
		} else {
			String res;
			int iNbBitParChiffreRadix;
			if (base == 2) {
				res = Integer.toBinaryString(value);
				iNbBitParChiffreRadix = 1;
			} else {
				res = Integer.toHexString(value);
				iNbBitParChiffreRadix = 4;
			}
			if (value >= 0) {
				// Pads up to 16 binary digits or 4 hex digits, e.g. 10 in base 16 gives "000a".
				for (int i = res.length(); i < 16 / iNbBitParChiffreRadix;
					i = i + 1) {
					res = "0" + res;
				}
			} else {
				// A negative value gives 32 binary digits or 8 hex digits; the second half keeps
				// the low 16 bits, e.g. -1 in base 16 gives "ffff".
				res = res.substring(res.length() / 2);
			}
			return res;
		}
		
	}

	/** 
	 * Le résultat donne les drapeaux dans l'ordre suivant :
	 * zero, carry, overflow, negative, shiftOut
	 */
	public String flagsString() {
		return ""
			+ (zero ? '1' : '0')
			+ (carry ? '1' : '0')
			+ (overflow ? '1' : '0')
			+ (negative ? '1' : '0')
			+ (shiftOut ? '1' : '0');
	}

	/**
	 * Les drapeaux négatif et zéro sont mis à jour en fonction du contenu courant des bits.
	 *  <p>Utilisée pour les opérations binaires (and, or, xor), le not et les décalages.</p>
	 */
	protected void updateFlags() {
		negative = getBit(BIT_COUNT - 1);
		zero = !bits[0];
		// Stops at the first bit set to 1.
		for (int i = 1; zero && i < BIT_COUNT; i = i + 1) {
			zero = (zero && !bits[i]);
		}
	}

	/**
	 * rend le nombre de bits 
	 * @return le nombre de bits
	 */
	public int getBitCount() {
		return BIT_COUNT;
	}

	/**
	 * accesseur du flag zero
	 * @return true ssi le flag zéro vaut 1
	 */
	public boolean isZero() {
		return zero;
	}

	/**
	 * accesseur du flag retenue
	 * @return true ssi le flag retenue vaut 1
	 */
	public boolean isCarry() {
		return carry;
	}

	/**
	 * accesseur du flag de dépassement
	 * @return true ssi le flag dépassement vaut 1
	 */
	public boolean isOverflow() {
		return overflow;
	}

	/**
	 * accesseur du flag négatif
	 * @return true ssi le flag négatif vaut 1
	 */
	public boolean isNegative() {
		return negative;
	}

	/**
	 * accesseur flag du bit éjecté
	 * @return true ssi le bit éjecté vaut 1
	 */
	public boolean isShiftOut() {
		return shiftOut;
	}

	/**
	 *  @return le reste de la dernière division, null si aucune division n'a été faite
	 */
	public Word16 getRemainder() {
		return remainder;
	}
}
