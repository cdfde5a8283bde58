package belraRo.asm;

public class MultiplyExpression extends BinaryNode {

	  /** Construit la multiplication de deux opérandes.
	   * @param left Opérande gauche de la multiplication.
	   * @param right Opérande droite de la multiplication.
	   */
	  public MultiplyExpression(Expression left, Expression right) {
	    super(left, right);
	  }

	  /** Évalue la multiplication.
	   * @return Le produit de left et de right.
	   */
	  public int evaluate() throws EvaluationException {
	    // Int overflow wraps silently and the result is not reduced to 16 bits.
	    return left.evaluate() * right.evaluate();
	  }

	  /** Retourne le caractère absolu ou indéterminé de la valeur de la multiplication.
	   * @return Le caractère absolu ou indéterminé de la multiplication.
	   */
	  public int getKind() {
	    int leftKind = left.getKind();
	    int rightKind = right.getKind();
	    if (leftKind == KIND_UNDEFINED || leftKind == KIND_ERROR || 
	        rightKind == KIND_UNDEFINED || rightKind == KIND_ERROR) {
	        return KIND_UNDEFINED;
	      }
	    else {
	    	// The product is absolute even when an operand is relocatable.
	    	return KIND_ABSOLUTE;
	    }
	  }

	  /** Retourne les jetons de l'opérande gauche, de la multiplication et de l'opérande droite.
	   * @return Les jetons de l'opérande gauche, de la multiplication et de l'opérande droite.
	   */
	  protected String[] getTokens() {
	    return new String[]{ "(", "*", ")" };
	  }
}
