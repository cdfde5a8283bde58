package belraRo.asm;

public class RegisterReference extends RegisterNode {
    
    /**
     * <BLOCKQUOTE><PRE>
     *                operandRef <-- ATOM
     * </PRE></BLOCKQUOTE>
     */
    
    public RegisterReference( Assembler processor, String atom ) {
        super( processor, atom );
    }
    
    // Définition de la méthode abstraite de CodeElement.
    public int getCode() {
        // Mode bits OR-ed by RegisterNode.setCode with the opcode and register number.
        return 0x0020;
    }
    
    public String toString() {
        // Printed in the indirect form, for example "(R3)".
        return "(R" + register + ")";
    }
}
