/*
 * Instruction operand, printed as "*" followed by the operand, whose code adds a register number
 * to the base 0x0070.
 */
package belraRo.asm;

public class Dereference extends OperandInstruction {
    
    protected int registerIndex;
    
    /**
     * <BLOCKQUOTE><PRE>
     *                operand <-- DEREFERENCE operand
     * </PRE></BLOCKQUOTE>
     */
    
    public Dereference( Assembler processor, String registerName, Expression operand ) {
        super( processor, operand );
        // The register number is everything after the first character, so "R3" gives 3; a
        // non-numeric suffix makes parseInt throw NumberFormatException.
        registerIndex = Integer.parseInt( registerName.substring(1) );
    }
    
    public int getCode() {
        // For example, register index 3 gives 0x0073.
        return 0x0070 + registerIndex;
    }
    
    public String toString() {
        return "*" + operand;
    }
}
