/*
 * Expression node for the integer quotient of two subexpressions, printed as "(left/right)".
 */
package belraRo.asm;

public class Division extends BinaryNode {

    /**
     * <BLOCKQUOTE><PRE>
     *                expression <-- expression DIVOP expression
     * </PRE></BLOCKQUOTE>
     */
    
    public Division( Expression firstOperand, Expression secondOperand ) {
        super( firstOperand, secondOperand );
    }
    
    public int evaluate() throws EvaluationException {
        // Integer division truncates toward zero, so 7/2 gives 3 and -7/2 gives -3; a zero right
        // operand throws EvaluationException.
        int dividend = left.evaluate();
        // Both operands are evaluated before the zero check, so an EvaluationException from either
        // operand surfaces before the division-by-zero error.
        int divisor  = right.evaluate();
        if ( divisor == 0 )
            throw new EvaluationException( toString() + " : division par zéro" );
        // Java int division also overflows for Integer.MIN_VALUE / -1, which yields
        // Integer.MIN_VALUE rather than throwing.
        return dividend/divisor;
    }
    
    public int getKind() {
        int leftKind  = left .getKind();
        int rightKind = right.getKind();
        
        // An undefined or erroneous kind on either side makes the quotient undefined; any other
        // pair of operand kinds gives KIND_ABSOLUTE.
        if ( leftKind == KIND_UNDEFINED || leftKind == KIND_ERROR ||
             rightKind == KIND_UNDEFINED || rightKind == KIND_ERROR ) {
            return KIND_UNDEFINED;
        }
        return KIND_ABSOLUTE;
    }
    
    protected String [] getTokens() {
        // A new array is built on each call, so callers may not rely on getting the same instance
        // twice.
        return new String [] { "(", "/", ")" };
    }
}
