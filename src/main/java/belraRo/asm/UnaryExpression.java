package belraRo.asm;

public abstract class UnaryExpression extends Expression {
    protected Expression operand; // Opérande d'une expression unaire.

    /** Construit incomplètement une expression unaire.
     * @param operand Opérande 16 bits d'une expression unaire.
     */
    public UnaryExpression(Expression operand) {
        // The token pair comes from each subclass's getTokens.
        this.operand = operand;
    }

    /** Retourne la chaîne de caractères de l'expression en notation inorder.
     * @return La chaîne de caractères correspondant à l'expression traduite en inorder.
     */
    public String toString() {
        String[] tokens = getTokens();
        // Prints the prefix token, the operand and the suffix token, e.g. "(-" + "5" + ")" gives
        // "(-5)".
        return new StringBuffer().append(tokens[0]).append(operand.toString()).append(tokens[1]).toString() ;
    }
}
