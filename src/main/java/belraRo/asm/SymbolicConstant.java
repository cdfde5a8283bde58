package belraRo.asm;

/**
 * It keeps the numeric value of a Constant but reports itself as relocatable.
 */
public class SymbolicConstant extends Constant {
	  /** Construit une constante symbolique.
	   * @param text Chaîne de caractères décimaux de la nouvelle constante symbolique.
	   */
	  public SymbolicConstant(String text) {
	    super(text) ;
	  }

	  /** Construit une constante symbolique.
	   * @param text Chaîne de caractères de la nouvelle constante symbolique.
	   * @param base Base de numération de text.
	   */
	  public SymbolicConstant(String text, int base) {
	    super(text, base) ;
	  }

	  /** Construit une constante symbolique.
	   * @param value Valeur de la nouvelle constante symbolique.
	   */
	  public SymbolicConstant(int value) {
	    super(value) ;
	  }

	  /** Retourne le type de données : une constante symbolique est translatable.
	   * @return KIND_RELOCATABLE.
	   */
	  public int getKind() {
	    // Expressions built from it, for example through SubtractExpression, get their kind from
	    // this.
	    return KIND_RELOCATABLE;
	  }
	}
