package belraRo.asm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Assembleur de langage symbolique pour le processeur.
 */
public class Assembler {

  // Liste des instructions et constantes.
  // L'instruction i (numérotée à partir de 0) se trouve à l'emplacement origin + 2*i.
  private Vector instructions;

  // Numéros de ligne dans le code source en correspondance avec les instructions compilées.
  // On a toujours instructions.size() == lineNumbers.size().
  private Vector lineNumbers;

  // Listing des instructions en langage symbolique.
  private Vector listing;

  // Compteur du listing d'assemblage.
  private int listingCount;

  // Etiquette à associer à la prochaine instruction émise par le compilateur.
  private String label;

  // Emplacement (adresse) de la prochaine instruction à émettre.
  private int position;

  // Emplacement du premier mot initialisé par une instruction.
  private int origin;

  // Expression de l'emplacement de début de l'exécution.
  // Par défaut, il s'agit de l'adresse 0.
  private Expression startExpr;

  // Mnémoniques du langage symbolique (hors conditions de branchement).
  private Vector mnemonics;

  // Nom des mnémoniques utilisées dans le texte à assembler.
  private String[] mnemonicNames =
    { "ADC", "XOR", "DIV", "MUL", "AND", "OR", "ADD", "SUB",
      "RLC", "RRC", "SRL", "SRA", "NOT", "SBB", "SHL", "NEG",
      "INP", "OUT", "SWB", "SWW", "ANI", "ADI", "CMP", "LDB",
      "LDW", "STB", "STW", "Jcc", "JPA", "JEA", "JSR", "TRP", 
      "TST", "TSR", "MSR", "MPC", "NOP", "HLT", "RTS", "RTI", 
      "CLC", "STC", "DSI", "ENI", "LDQ", "ADQ", "Bcc" } ;
      
  // Codes des opérations associées aux mnémoniques.
  private int[] opcodes =
    { 0x8000, 0x9000, 0xA000, 0xB000, 0xC000, 0xD000, 0xE000, 0xF000,
      0x4000, 0x4100, 0x4200, 0x4300, 0x4400,
      0x4500, 0x4600, 0x4700, 0x4800, 0x4900,
      0x4A00, 0x4B00, 0x4C00, 0x4E00, 0x4F00, 0x5080, 0x6080,
      0x5000, 0x6000, 0x0080, 0x0800,
      0x0900, 0x0A00, 0x0B00, 0x0C00, 
      0x0D00, 0x0E00, 0x0F00, 0x0000, 0x0100, 0x0200, 0x0300,
      0x0400, 0x0500, 0x0600, 0x0700, 0x2000, 0x3000, 0x1000 } ;

  // Condition d'un branchement.
  private Vector conditions;

  // Nom des conditions utilisées dans le texte à assembler.
  private String[] conditionNames = 
    { "MP", "RA", "EQ", "NE", "GE", "LE", "GT", "LW",
      "AE", "CC", "BE", "AB", "CS", "BL", "VS", "VC" } ;

  // Codes associés aux conditions.
  private int[] conditionCodes =
    { 0x0100, 0x0100, 0x0200, 0x0300, 0x0400, 0x0500, 0x0600, 0x0700,
      0x0800, 0x0800, 0x0900, 0x0A00, 0x0B00, 0x0B00, 0x0C00, 0x0D00 } ;

  // Attributs de travail.
  private Expression pendingExpr = null;
  /**
   * Listing line of pendingExpr, the high byte of a word whose low byte is still unknown; only
   * meaningful while position is odd.
   */
  private int pendingLine = 0;

  /**
   * Contruit un assembleur en initialisant correctement ses structures.
   */
  public Assembler() {

  // Initialisation de la liste des mnémoniques.
	  mnemonics = new Vector(mnemonicNames.length);
	  for (int i = 0; i < mnemonicNames.length; i++)
	    mnemonics.add(mnemonicNames[i]);
	
	  // Initialisation de la liste des conditions.
	  conditions = new Vector(conditionNames.length);
	  for (int i = 0; i < conditionNames.length; i++)
	    conditions.add(conditionNames[i]);

    // Capacité initiale des listes de travail.
    int size = 200;
    // Vectors grow past this capacity on their own, so 200 is only a starting size and not a limit
    // on program length.
    instructions = new Vector(size);
    lineNumbers = new Vector(size);
    listing = new Vector(size);
    // Listing lines are numbered from 1, so getListingLine subtracts 1 to index the vector.
    listingCount = 1;

    label = "";
    position = 0;
    origin = 0;
    startExpr = new Constant(0);
  }

  /** Définit l'emplacement d'émission de la prochaine instruction émise.
   * @param expr Expression de l'adresse de la première instruction.
   */
  public void setOrigin(Expression expr) throws EvaluationException {
      // Evaluated at once, so the origin expression must not depend on labels defined later.
      origin = expr.evaluate();
      // Reset position together with origin; getSize returns position - origin and listings
      // compute addresses as origin + 2*i.
      position = origin;
  }

  /** Définit l'expression de l'emplacement de début de l'exécution du code cible.
   * @param startExpr Expression de l'emplacement de début de l'exécution.
   */
  public void setStartExpr(Expression startExpr) {
    this.startExpr = startExpr;
  }

  /** Retourne l'expression de l'emplacement de début de l'exécution du code cible.
   * @return L'expression de l'emplacement de début de l'exécution.
   */
  public Expression getStartExpr() {
    return startExpr;
  }

  /* Assemble l'instruction en suspens si besoin. 
   * Lorsqu'un octet est en suspens, il est complété par expr et le mot est émis.
   * @return 1 si on a assemblé une instruction en suspens, sinon 0.
   */
  private int flushPending(Expression expr) {
    int pending = 0;
    // Là, l'instruction en attente a une opérande non encore déterminée.
    // L'instruction en attente est complétée avec expr, puis émise.
    if ((position % 2) == 1) {
      // The pending byte becomes the high byte and expr the low byte, e.g. pending 0x12 with expr
      // 0x34 gives 0x1234. expr is not masked, so a value above 255 would spill into the high
      // byte.
      instructions.add(new OrExpression(new MultiplyExpression(pendingExpr, new Constant(256)), expr));
      lineNumbers.add(new Integer(pendingLine));
      label = "";
      // This makes position even again, which is the only state in which a whole word may be
      // appended to instructions.
      position++;
      pendingExpr = null;
      pendingLine = 0;
      pending = 1;
    }
    return pending;
  }  

  /** Réserve wordCount mots initialisés à 0.
   * Lorsqu'il n'y a pas d'instruction en suspens, on doit réserver un
   * nombre pair de mots.
   * Lorsqu'il y a une instruction en suspens, le 1er mot initialisé la complète,
   * puis, on enchaîne avec un nombre pair d'instructions.
   * @param expr Expression du nombre de mots initialisés à réserver.
   */
  public void reserveWords(Expression expr) throws EvaluationException {
    int wordCount = expr.evaluate();
    if (wordCount > 0) {
      // If a byte was pending, the first reserved word only completes it, so one word is counted
      // as already spent.
      wordCount -= flushPending(new Constant(0));
      // Words are emitted two at a time because each vector entry covers 2 address units.
      while (wordCount > 1) {
        instructions.add(new Constant(0));
        lineNumbers.add(new Integer(listingCount));
        label = "";
        position += 2;
        wordCount -= 2;
      }
      // Là, on a au plus un mot à émettre.
      // S'il n'y a qu'un seul mot à émettre, on crée une expression suspendue
      // qu'on complétera au lieu d'émettre une constante initialisée à 0.
      if (wordCount == 1) {
        pendingExpr = new Constant(0);
        pendingLine = listingCount;
        // An odd position marks the half-filled word that the next flushPending completes.
        position++;
      }
      else {
        // When wordCount is zero or negative nothing is reserved and any pending state is left
        // untouched.
        pendingExpr = null ;
      }
    }
  }

  /** Réserve des mots initialisés à 0, après avoir complété l'instruction en suspens au besoin.
   * @param expr Expression du nombre de mots initialisés à réserver.
   */
  public void reserveBytes(Expression expr) throws EvaluationException {
    // Each iteration adds one entry and consumes 2, so n requested yields n zero words. A negative
    // count emits nothing.
    int byteCount = 2 * expr.evaluate();
    // This must run first so the following words start on an even position.
    flushPending(new Constant(0));
    while (byteCount > 0) {
        instructions.add(new Constant(0));
        lineNumbers.add(new Integer(listingCount));
        label = "";
        position += 2;
        byteCount -= 2;
    }
  }

  /** Définit l'opérande gauche de l'instruction qu'on est en train de compiler.
   * S'il y a une instruction en suspens, elle est complétée par expr.
   * @param expr Expression de l'opérande gauche.
   */
  public void deferOperand(Expression expr) {
    // If a pending byte existed, expr completes it and nothing new is deferred; otherwise expr
    // becomes the high byte of the next word.
    if (flushPending(expr) == 0) {
        pendingLine = listingCount;
        label = "";
        position++;
        pendingExpr = expr;
    }
  }

  /** Émet une expression.
   * @param expr Expression à émettre.
   */
  public void emitExpression(Expression expr) {
    // Flushing pads any half-filled word with 0 so that expr starts on its own word.
    flushPending(new Constant(0));
    lineNumbers.add(new Integer(listingCount));
    label = "";
    instructions.add(expr);
    position += 2;
  }

  /** Émet le texte tel-quel suivi d'un octet nul.
   * Les caractères sont groupés deux par deux dans des mots de 16 bits.
   * On complète toujours le texte par un octet nul.
   */
  public void emitString(String content) {
    flushPending(new Constant(0));
    // This records the line of the word completed by flushPending; that call already added its own
    // line, so instructions and lineNumbers can drift apart here.
    lineNumbers.add(new Integer(listingCount));
    label = "";
    int len = content.length();
    int loops = len / 2;
    int code;
    for (int i = 1; i <= loops; i++) {
      // Two characters per word, first in the high byte, e.g. "AB" gives 0x4142. Characters are
      // cut to their low 8 bits.
      code = ((int) content.charAt(2 * (i - 1)) & 0x0ff) * 256 +
             ((int)content.charAt(2 * (i - 1) + 1 ) & 0x0ff) ;
      instructions.add(new Constant(code));
      lineNumbers.add(new Integer(listingCount));
      position += 2;
    }
    // S'il reste un caractère à émettre, il entre dans le 8 bits de poids fort.
    if ((len % 2) > 0)
        code = ((int)content.charAt(len - 1) & 0x0ff) * 256 ;
    else
        code = 0;
    // The terminating word is always added: either the last odd character with a zero low byte, or
    // 0x0000 for an even length.
    instructions.add(new Constant(code));
    // No line number is recorded for this final word.
    position += 2;
  }

  /** Affecte une étiquette à l'instruction émise la prochaine fois.
   * @param label Etiquette à associer à l'instruction émise la prochaine fois.
   */
  public void setLabel(String label) {
    this.label = label;
  }
  
  /** Compile et émet une instruction sans opérande.
   * @param mnemonic Mnémonique de l'instruction sans opérande considérée.
   */
  public void emitOpcode(String mnemonic) {
    lineNumbers.add(new Integer(listingCount));
    label = "";
    // The mnemonic is upper-cased before the lookup. An unknown mnemonic gives index -1 and an
    // ArrayIndexOutOfBoundsException.
    int opcode = opcodes[mnemonics.indexOf(mnemonic.toUpperCase())];
    instructions.add(new Constant(opcode));
    position += 2;
  }
  
  /** Compile et émet une instruction avec un registre et un opérande 8 bits.
   * @param mnemonic Mnémonique de l'instruction considérée.
   * @param operand Expression de la valeur de l'opérande.
   * @param register Registre opérande.
   */
  public void emitRegisterIndexed(String mnemonic, Expression operand, String register) {
	lineNumbers.add(new Integer(listingCount));
	label = "";
	// The register is named by a letter followed by its number, e.g. "R3", and the number goes
	// into bits 8 to 11.
	int opcode = opcodes[mnemonics.indexOf(mnemonic.toUpperCase())] |
				(Integer.parseInt(register.substring(1))) *256;
	instructions.add(new OrExpression(new Constant(opcode), 
		new AndExpression(new Constant(255), operand)));
	position += 2;
  }

  /** Compile et émet une instruction d'un saut conditionnel avec un opérande.
   * @param condition Condition pour que le goto ait lieu.
   * @param element Opérande de l'instruction.
   */
  public void encodeJcc(String condition, CodeElement element) {
    label = "";
    // Condition de branchement affectée au code de l'opération Jcc.
    int opcode = opcodes[mnemonics.indexOf("Jcc")] |
                 conditionCodes[conditions.indexOf(condition.toUpperCase().substring(1))] ;
    // The CodeElement emits the word itself, and the line number, so no line is recorded here.
    element.setCode(opcode);
  }

  /** Compile et émet un branchement relatif conditionnel avec un opérande.
   * @param condition Condition pour laquelle le "goto" a lieu.
   * @param operand Expression de l'expression de déplacement de l'opérande unique.
   */
  public void emitBranch(String condition, Expression operand) {
	lineNumbers.add(new Integer(listingCount));
	label = "";
	int opcode = opcodes[mnemonics.indexOf("Bcc")] |
			conditionCodes[conditions.indexOf(condition.toUpperCase().substring(1))] ;
	instructions.add(new OrExpression(new Constant(opcode),
		new AndExpression(new Constant(255), operand)));
	position += 2;
  }

  /** Compile et émet une instruction avec un opérande.
   * @param mnemonic Mnémonique de l'instruction considérée.
   * @param element Opérande de l'instruction.
   */
  public void encodeSimple(String mnemonic, CodeElement element) throws AssemblyException {
    label = "";
    // Emission is delegated to element.setCode, which also records the line numbers.
    element.setCode(opcodes[mnemonics.indexOf(mnemonic.toUpperCase())]);
  }

  /**
   * Like encodeSimple, but the register number is placed in bits 8 to 11 before the element adds
   * its addressing mode.
   */
  public void encodeRegister(String mnemonic, String register, CodeElement element) 
		  throws AssemblyException {
    label = "";
    int opcode = opcodes[mnemonics.indexOf(mnemonic.toUpperCase())] |
    (Integer.parseInt(register.substring(1))) *256;
    element.setCode(opcode);
  }

  /** Compile et émet une instruction avec deux registres comme opérandes.
   * @param mnemonic Mnémonique de l'instruction.
   * @param reg1 Premier registre opérande.
   * @param reg2 Second registre opérande.
   */
  public void emitRegReg(String mnemonic, String reg1, String reg2)
				throws AssemblyException {
	lineNumbers.add(new Integer(listingCount));
	label = "";
	int opcode = opcodes[mnemonics.indexOf(mnemonic.toUpperCase())] |
		(Integer.parseInt(reg1.substring(1))) * 16 | 
		 Integer.parseInt(reg2.substring(1));
	instructions.add(new Constant(opcode));
	position += 2;
  }
  
  /** Compile et émet une instruction avec deux registres et un opérande.
   * @param mnemonic Mnémonique de l'instruction.
   * @param reg1 Premier registre opérande.
   * @param reg2 Second registre opérande.
   * @param operand Expression de la valeur de l'opérande unique.
   * @throws AssemblyException 
   */
  public void emitRegRegExpr(String mnemonic, String reg1, String reg2, Expression operand)
				throws AssemblyException {
	lineNumbers.add(new Integer(listingCount));
	label = "";
	int opcode = opcodes[mnemonics.indexOf(mnemonic.toUpperCase())] |
		(Integer.parseInt(reg1.substring(1))) * 16 | 
		 Integer.parseInt(reg2.substring(1));
	instructions.add(new Constant(opcode));
	position += 2;
	// Add a second word holding the full 16-bit operand, taken from the same source line.
	lineNumbers.add(new Integer(listingCount));
    instructions.add(operand);
    position += 2;
  }
  
  /**
   * Packs three registers into bits 8-11, 4-7 and 0-3, e.g. R1,R2,R3 adds 0x123.
   */
  public void emitRegRegReg(String mnemonic, String reg1, String reg2, String reg3)
				throws AssemblyException {
	lineNumbers.add(new Integer(listingCount));
	label = "";
	int opcode = opcodes[mnemonics.indexOf(mnemonic.toUpperCase())] |
		(Integer.parseInt(reg1.substring(1))) * 256 | 
		 (Integer.parseInt(reg2.substring(1))) * 16 | 
		 Integer.parseInt(reg3.substring(1));
	instructions.add(new Constant(opcode));
	position += 2;
  }
   
  /** S'assure que l'instruction suivante est chargée à un emplacement multiple de 2.
   * Laisse un mot vide si le mot courant n'est pas plein.
   */
  public void alignWord() {
    // A dangling high byte is completed with a zero low byte. Nothing happens when position is
    // already even.
    flushPending(new Constant(0));
  }

  /** Retourne l'emplacement de la prochaine initialisation de mot compilée.
   * @return Adresse du prochain emplacement à initialiser dans la mémoire.
   */
  public int getPosition() {
    return position;
  }

  /** Retourne le nombre d'octets compilés par les appels à l'assembleur.
   * @return La taille en octets du code assemblé.
   */
  public int getSize() {
    // The size is in address units, which are bytes, and it counts a half-filled pending word.
    return position - origin;
  }

  /** Retourne l'emplacement du premier octet assemblé par les appels à l'assembleur.
   * @return Adresse de l'emplacement en mémoire où sera chargé le code assemblé.
   */
  public int getOrigin() {
    return origin;
  }

  /** Émet une expression telle quelle.
   * @param expr Expression à émettre.
   */
  public void emitRaw(Expression expr) {
    // Unlike the other emit methods, this one neither flushes a pending byte nor clears the label.
    instructions.add(expr);
    lineNumbers.add(new Integer(listingCount));
    position += 2;
  }

  /** Ajoute line à la fin du listing d'assemblage.
   * @param line Ligne à ajouter au listing d'assemblage.
   */
  public void addListingLine(String line) {
    // Each line is prefixed with its number and a tab, and that number is then advanced.
    listing.add(new StringBuffer().append(listingCount).append("\t").append(line).toString());
    listingCount++;
  }
 
  /** Imprime la liste des instructions et mots initialisés dans le code ligne à ligne avec les emplacements.
   */
  public void printListing() {
    System.out.println("Listing d'assemblage ********************************");
    String previous = null; // Dernière valeur traitée.
    int repeat = 0; // Nombre de répétitions d'une même instruction ou initialisation de mot.
    int j = 0;
    int count = instructions.size();
    int listingLines = listing.size() - 1;
    for (int i = 0; i <= listingLines; i++) {
      System.out.print(listing.get(i));
      // Print, under each source line, every word whose recorded line number is no greater than
      // that line's number.
      for (; j < count && ((Integer)lineNumbers.get(j)).intValue() <= i + 1; j++) {
        String value;
        try {
          value = Word16.formatValue(((Expression)instructions.get(j)).evaluate(), 16);
        } catch (EvaluationException e) {
          value = "????";
        }
        // Addresses are recomputed from the index, so they assume each entry occupies 2 bytes from
        // the origin.
        int position = j * 2 + origin;
        if (value.equals(previous))
          repeat++;
        else
          repeat = 0;
        previous = value;
        // From the fourth identical value in a row, "etc." is printed once and the remaining
        // repeats are hidden.
        if (repeat == 3)
          value = "etc.";
        if (repeat <= 3)
          System.out.println("\t" + position + " (0x" + Integer.toHexString(position) + 
              ")\t" + value);
      }
    }
  }
    
  /** Retourne la dernière ligne du listing, contenant une ligne de code en langage d'assemblage.
   * @return Chaîne de caractères contenant une ligne en langage d'assemblage.
   */
  public String getLastListingLine() {
    return (String)listing.lastElement();
  }

  /** Retourne le compteur du listing d'assemblage.
   * @return Numéro de la prochaine ligne du listing.
   */
  public int getListingCount() {
    return listingCount;
  }

  /** Retourne la ligne numéro lineNum du listing.
   * @return Ligne numéro lineNum émise en langage symbolique d'assemblage.
   * @param lineNum Numéro de la ligne du listing.
   */
  public String getListingLine(int lineNum) {
    return  (String)listing.get(lineNum - 1);
  }
  
  /** Définit un opérande immédiat.
   * @param operand Expression de la valeur de l'opérande immédiat.
   * @return Code de l'opérande immédiat.
   */
  public  CodeElement immediate(Expression operand) {
    return new ImmediateOperand(this, operand);
  }
  
  /** Définit une opérande indirecte.
   * @param operand Expression de la valeur de l'opérande indirecte.
   * @return Code de l'opérande indirecte.
   */
  public  CodeElement indirect(Expression operand) {
    return new IndirectOperand(this, operand);
  }

  /** Définit un registre dereference
   * @param reg Registre utilisé.
   * @param operand Expression utilisée.
   * @return Code du registre dereference.
   */
  public  CodeElement registerExpr(String reg, Expression operand) {
	return new Dereference(this, reg, operand);
  }
  
  /** Définit un registre.
   * @param reg Registre utilisé.
   * @return Code du registre.
   */
  public  CodeElement register(String reg) {
    return new RegisterName(this, reg);
  }

  /** Définit une référence à un registre.
   * @param reg Registre utilisé.
   * @return Code de la référence au registre.
   */
  public  CodeElement registerReference(String reg) {
    return new RegisterReference(this, reg);
  }
  
  /** Définit un registre indexé.
   * @param reg Registre utilisé.
   * @param operand Expression utilisée.
   * @return Code du registre indexé.
   */
  public  CodeElement indexedRegister(String reg, Expression operand) {
    return new RegisterOperand(this, reg, operand);
  }

  /** Définit un registre post-incrémenté.
   * @param reg Registre utilisé.
   * @return Code du registre post-incrémenté.
   */
  public  CodeElement postIncrement(String reg) {
    return new PostIncrement(this, reg);
  }
  
  /** Définit un registre pré-décrémenté.
   * @param reg Registre utilisé.
   * @return Code du registre pré-décrémenté.
   */
  public  CodeElement preDecrement(String reg) {
    return new PreDecrement(this, reg);
  }

  /** Écrit dans un fichier texte le listing d'assemblage avec les emplacements.
   * @param filename Nom du fichier listing à écrire.
   * @return Le succès de l'écriture du fichier listing d'assemblage.
   */
  public boolean writeListing(String filename) {
    boolean success = true;
    PrintWriter writer = null;
    String comment;
    int i = 0; // Indice de l'instruction en cours d'écriture.
    // previousLine holds the previous instruction's listing line, so a source line is printed
    // only once.
    int line, previousLine = 0; // Lignes du listing de l'instruction courante et de la précédente.
    try {
      writer = new PrintWriter(new BufferedWriter(new FileWriter(filename)), true);
      writer.println(Word16.formatValue(origin, 16) + "  origine");
      // The start expression is evaluated here, after assembly, so it may use labels defined later
      // in the source.
      writer.println(Word16.formatValue(startExpr.evaluate(), 16) + "  debut d'execution");

      for (; i < instructions.size(); i++) {
        line  = ((Integer)lineNumbers.get(i)).intValue();
        // A word from the same source line ends with a bare newline; the listing line itself
        // appears to carry the line break otherwise.
        comment = (line != previousLine) ? (" ligne n° " + getListingLine(line)) : "\n";
        previousLine = line;
        writer.print(Word16.formatValue(((Expression)instructions.get(i)).evaluate(),16) + "   " + 
            "emplacement : " + (origin + 2 * i) +  "  (0x" + Integer.toHexString(origin + 2*i) +") " + comment);

        writer.flush();
      }
      writer.close();
    }
    catch (EvaluationException eval) {
      System.err.println(eval.getMessage() + " à l'emplacement " + (origin + 2 * i) 
          + "  (0x" + Integer.toHexString(origin + 2*i) +")");
      writer.close();
      // A partly written file is deleted so that no incomplete listing is left behind.
      new File(filename).delete();
      success = false;
    }
    catch (IOException io) {
      System.err.println(io.getMessage());
      // writer may still be null here when opening the file failed, which is why it is not closed.
      new File(filename).delete();
      success = false;
    }
    return success; // Succès de l'écriture du fichier listing d'assemblage.
  }
}
