package belraRo.asm;

public class Constant extends Expression {
	  
	  protected int value;   // Valeur entière de la constante numérique.
	   
	  /** Construit une constante numérique, dont la valeur sera retournée par evaluate.
	   * @param text Chaîne de caractères décimaux de la nouvelle constante numérique.
	   */
	  public Constant(String text) {
	    // A malformed text throws NumberFormatException from parseInt; no AssemblyException is
	    // produced.
	    value = Integer.parseInt(text) ;
	  }

	  /** Construit une constante numérique, dont la valeur sera retournée par evaluate.
	   * @param text Chaîne de caractères de la nouvelle constante numérique.
	   * @param base Base de numération de text.
	   */
	  public Constant(String text, int base) {
	    // Here, parseInt in the given base accepts a leading minus sign but no radix prefix such
	    // as "0x".
	    value = Integer.parseInt(text, base);
	  }

	  /** Construit une constante numérique, dont la valeur sera retournée par evaluate.
	   * @param value Valeur de la nouvelle constante numérique.
	   */
	  public Constant(int value) {
	    this.value = value;
	  }

	  /** Évalue la valeur de la constante numérique.
	   * @return La valeur de l'expression numérique c.a.d. la constante.
	   */
	  public int evaluate() {
	    return value;
	  }

	  /** Retourne le type de données : une constante numérique est toujours absolue.
	   * @return KIND_ABSOLUTE.
	   */
	  public int getKind() {
	    return KIND_ABSOLUTE;
	  }

	  /** Retourne l'expression de la constante numérique décimale.
	   * @return Constante numérique décimale en chaîne de caractères.
	   */
	  public String toString() {
	    // Always prints in decimal, whatever base the constant was parsed from.
	    return String.valueOf(value);
	  }

	  /** Retourne les chaînes de caractères ajoutées avant et après l'opérande.
	   * @return null puisqu'il n'y a pas de jeton à ajouter à ceux de la constante numérique décimale.
	   */
	  protected String[] getTokens() { return null; }
}
