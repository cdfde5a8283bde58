package belraRo.asm;

public class SubtractExpression extends BinaryNode {

	  /** Construit la soustraction de deux opérandes.
	   * @param left Opérande gauche de la soustraction.
	   * @param right Opérande droite de la soustraction.
	   */
	  public SubtractExpression(Expression left, Expression right) {
	    super(left, right);
	  }

	  /** Évalue la soustraction.
	   * @return La différence de left et de right.
	   */
	  public int evaluate() throws EvaluationException {
	    // The result is not reduced to 16 bits here.
	    return left.evaluate() - right.evaluate();
	  }

	  /** Retourne le caractère absolu ou translatable de la valeur de la soustraction.
	   * @return Le caractère absolu, translatable ou indéterminé de la soustraction.
	   */
	  public int getKind() {
	    // Returns undefined if either side is undefined or in error.
	    int leftKind = left.getKind();
	    int rightKind = right.getKind();
	    if (leftKind == KIND_UNDEFINED || leftKind == KIND_ERROR || 
	        rightKind == KIND_UNDEFINED || rightKind == KIND_ERROR) {
	        return KIND_UNDEFINED;
	      }
	    else if (leftKind == KIND_ABSOLUTE) {
	    	return KIND_ABSOLUTE;
	    }
	    else if (rightKind == KIND_ABSOLUTE) {
		    return KIND_RELOCATABLE;
	    }
	    else {
	    	return KIND_ABSOLUTE;
	    }
	  }

	  /** Retourne les jetons de l'opérande gauche, de la soustraction et de l'opérande droite.
	   * @return Les jetons de l'opérande gauche, de la soustraction et de l'opérande droite.
	   */
	  protected String[] getTokens() {
	    return new String[]{ "(", "-", ")" };
	  }
}
