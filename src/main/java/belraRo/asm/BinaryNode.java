/*
 * Abstract base for expression nodes with two operand subexpressions; each subclass supplies three
 * tokens that toString places around and between the operands' text.
 */
package belraRo.asm;

public abstract class BinaryNode extends Expression {
    
    protected Expression left;
    protected Expression right;
    
    public BinaryNode( Expression firstOperand, Expression secondOperand ) {
        left  = firstOperand;
        right = secondOperand;
    }
    
    /** @return The concrete syntax of this node. */
    public String toString() {
        // getTokens must return at least three strings, which go before left, between the operands
        // and after right; for example Division's tokens with operands printing 7 and 2 give
        // "(7/2)".
        String [] tokens = getTokens();
        return
        tokens[0] + left.toString () +
        tokens[1] + right.toString() +
        tokens[2];
    }
}
