/*
 * Checked exception holding only a message, which only code in package belraRo.asm can create.
 */
package belraRo.asm;

// classe ExpressionException
public class ExpressionException extends Exception {
    ExpressionException ( String message ) {super(message);} 
}
