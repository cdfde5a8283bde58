package belraRo.asm;

public class ModuloExpression extends BinaryNode {

    /** Construit le reste de la division de deux opérandes.
     * @param left Opérande gauche du modulo.
     * @param right Opérande droite du modulo.
     */
    public ModuloExpression(Expression left, Expression right) {
	super(left, right);
    }
    
    /** Évalue le reste de la division de deux opérandes.
     * Cet opérande est égal au reste de left divisé par right.
     * @return Le reste de left divisé par right.
     */
    public int evaluate() throws EvaluationException {
	// A zero right operand throws EvaluationException. The sign of the result follows the left
	// operand.
	int dividend = left.evaluate();
	int divisor = right.evaluate();
	if (divisor == 0)
	    throw new EvaluationException(toString() + " : division par zéro");
	return dividend % divisor;
    }
    
    /** Retourne le caractère absolu ou indéterminé de la valeur du modulo.
     * @return Le caractère (absolu ou indéterminé) du modulo.
     */
     public int getKind() {
	int leftKind = left.getKind();
	int rightKind = right.getKind();
	if (leftKind == KIND_UNDEFINED || leftKind == KIND_ERROR || 
	    rightKind == KIND_UNDEFINED || rightKind == KIND_ERROR) {
	    return KIND_UNDEFINED;
	}
	else {
	    // The result is absolute whatever the kinds of the operands.
	    return KIND_ABSOLUTE;
	}
    }
    
    /** Retourne les jetons de l'opérande gauche, du modulo et de l'opérande droite.
     * @return Les jetons de l'opérande gauche, du modulo et de l'opérande droite.
     */
    protected String[] getTokens() {
	return new String[]{ "(", "%", ")" };
    }
}
