package belraRo.asm;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Analyseur lexical de l'assembleur : decoupe chaque ligne du source en jetons
 * (numeros de AssembleurSym) et termine chaque ligne par un jeton EOL dont la valeur
 * est la ligne entiere avec son saut de ligne (elle devient la ligne du listing).
 * Les mots cles sont reconnus quelle que soit la casse.
 */
public class InputScanner implements java_cup.a.a {

  private static final Hashtable keywords = new Hashtable();

  private static final String conditions = "MP RA EQ NE GE LE GT LW AE CC BE AB CS BL VS VC";

  // Jetons sans valeur, dans l'ordre des caracteres de punctuation.
  private static final String punctuation = "+-*/%(),$#@:";
  private static final int[] punctuationTokens = {
    AssembleurSym.PLUS, AssembleurSym.MINUS, AssembleurSym.STAR, AssembleurSym.SLASH,
    AssembleurSym.PERCENT, AssembleurSym.LPAR, AssembleurSym.RPAR, AssembleurSym.COMMA,
    AssembleurSym.DOLLAR, AssembleurSym.SHARP, AssembleurSym.AT, AssembleurSym.COLON };

  static {
    addKeywords(AssembleurSym.OP0, "NOP HLT RTS RTI CLC STC DSI ENI");
    addKeywords(AssembleurSym.OPQ, "LDQ ADQ");
    addKeywords(AssembleurSym.OPE, "JPA JEA JSR TRP TST TSR MSR MPC");
    addKeywords(AssembleurSym.OPRE, "LDW LDB STW STB");
    addKeywords(AssembleurSym.OPRR, "RLC RRC SRL SRA NOT SBB SHL NEG INP OUT SWB SWW CMP");
    addKeywords(AssembleurSym.OPRRE, "ANI ADI");
    addKeywords(AssembleurSym.OPRRR, "ADC XOR DIV MUL AND OR ADD SUB");
    // Each condition gets a J prefix: the first by concatenation, the rest by turning every space
    // into " J". So "MP RA EQ" becomes "JMP JRA JEQ".
    addKeywords(AssembleurSym.JCC, ("J" + conditions).replaceAll(" ", " J"));
    // Same scheme with B, giving BMP, BRA, BEQ and so on.
    addKeywords(AssembleurSym.BCC, ("B" + conditions).replaceAll(" ", " B"));
    addKeywords(AssembleurSym.ORG, "ORG");
    addKeywords(AssembleurSym.EQU, "EQU");
    addKeywords(AssembleurSym.START, "START");
    addKeywords(AssembleurSym.RSW, "RSW");
    addKeywords(AssembleurSym.RSB, "RSB");
    addKeywords(AssembleurSym.WORD, "WORD");
    addKeywords(AssembleurSym.BYTE, "BYTE");
    addKeywords(AssembleurSym.STRG, "STRING");
    // Only R0 to R15 are registers; R16 and beyond scan as identifiers.
    for (int i = 0; i < 16; i++)
      addKeywords(AssembleurSym.REG, "R" + i);
  }

  private static void addKeywords(int token, String words) {
    String[] list = words.split(" ");
    for (int i = 0; i < list.length; i++)
      keywords.put(list[i], Integer.valueOf(token));
  }

  private final BufferedReader reader;

  // Ligne en cours avec son saut de ligne, null entre deux lignes.
  private String line;
  private int position;
  private int lineNumber = 0;

  public InputScanner(BufferedReader reader) {
    this.reader = reader;
  }

  /**
   * Returns one token per call and reads the next source line only after the previous one has
   * ended with EOL. Once input is exhausted, every call returns EOF.
   */
  public java_cup.a.b next_token() throws IOException {
    if (line == null) {
      String text = reader.readLine();
      if (text == null)
        return token(AssembleurSym.EOF, null);
      // The added newline is neither blank, letter, digit nor hex digit, so every scanning loop
      // below stops on it and charAt never runs past the end.
      line = text + "\n";
      position = 0;
      lineNumber++;
    }
    while (line.charAt(position) == ' ' || line.charAt(position) == '\t')
      position++;
    char c = line.charAt(position);
    int start = position;
    if (c == '\n' || c == ';') { // le commentaire reste dans la ligne du listing
      String text = line;
      line = null;
      return token(AssembleurSym.EOL, text);
    }
    if (Character.isLetter(c) || c == '_') {
      while (Character.isLetterOrDigit(line.charAt(position)) || line.charAt(position) == '_')
        position++;
      String word = line.substring(start, position);
      // Matching is case-insensitive, but the token value keeps the spelling as written.
      Integer keyword = (Integer) keywords.get(word.toUpperCase());
      return token(keyword == null ? AssembleurSym.IDENT : keyword.intValue(), word);
    }
    if (Character.isDigit(c)) {
      // "0x" is a hex prefix only when a hex digit follows. "0x" alone scans as NUMBER "0" and
      // then identifier "x". The value keeps the prefix, as in "0x1F".
      if (c == '0' && (line.charAt(position + 1) == 'x' || line.charAt(position + 1) == 'X')
          && Character.digit(line.charAt(position + 2), 16) >= 0) {
        position += 2;
        while (Character.digit(line.charAt(position), 16) >= 0)
          position++;
        return token(AssembleurSym.HEXNUMBER, line.substring(start, position));
      }
      while (Character.isDigit(line.charAt(position)))
        position++;
      return token(AssembleurSym.NUMBER, line.substring(start, position));
    }
    position++;
    // The value leaves out both quotes, and there is no escape, so a string cannot contain a
    // quote. A quote with no closing quote on the line ends up as a one-character identifier.
    if (c == '"' && line.indexOf('"', position) > 0) {
      position = line.indexOf('"', position) + 1;
      return token(AssembleurSym.STRING, line.substring(start + 1, position - 1));
    }
    int k = punctuation.indexOf(c);
    if (k >= 0)
      return token(punctuationTokens[k], c == ':' ? ":" : null);
    // Un caractere qui ne commence aucun jeton est transmis comme identificateur :
    // les productions d'erreur signalent alors la ligne.
    return token(AssembleurSym.IDENT, String.valueOf(c));
  }

  private java_cup.a.b token(int id, Object value) {
    // A token's left and right positions are both the line number.
    return new java_cup.a.b(id, lineNumber, lineNumber, value);
  }
}
