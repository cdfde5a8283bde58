package belraRo.asm;

public class AndExpression extends BinaryNode {
	

	  /** Construit une expression et ses deux opérandes (gauche et droit).
	   * @param left Opérande gauche de l'expression.
	   * @param right Opérande droit de l'expression.
	   */
	  public AndExpression(Expression left, Expression right) {
	    super(left, right);
	  }

	  /** Évalue le ET bit à bit des deux opérandes.
	   * @return L'expression traduite en valeur numérique.
	   */
	  public int evaluate() throws EvaluationException {
	    // Assembler wraps operands as (255 & operand), so the mask is the left side.
	    return left.evaluate() & right.evaluate();
	  }

	  /** Retourne le caractère absolu ou translatable de la valeur de l'expression et.
	   * @return Le caractère absolu, translatable ou indéterminé de l'expression et. 
	   */
	  public int getKind() {
	    int leftKind = left.getKind();
	    int rightKind = right.getKind();
	    if (leftKind == KIND_UNDEFINED || leftKind == KIND_ERROR 
	        || rightKind == KIND_UNDEFINED || rightKind == KIND_ERROR) {
	       return KIND_UNDEFINED;
	    }
	    else if (leftKind != rightKind) {
	    	return KIND_RELOCATABLE;
	    }
	    else {
	    	return KIND_ABSOLUTE;
	    }
	  }

	  /** Retourne les chaînes de caractères ajoutées avant, entre et après les opérandes.
	   * @return Les jetons ajoutés avant, entre et après les deux opérandes.
	   */
	  protected String[] getTokens() {
	    return new String[]{"(", "&", ")" };
	  }
}
