package belraRo.asm;

public class PostIncrement extends RegisterNode {
    
    /**
     * <BLOCKQUOTE><PRE>
     *                instruction <-- PLUSPLUS ATOM
     * </PRE></BLOCKQUOTE>
     */
    
    public PostIncrement( Assembler processor, String atom ) {
        super( processor, atom );
    }
    
    // Définition de la méthode abstraite de CodeElement.
    public int getCode() {
        // Mode bits OR-ed by RegisterNode.setCode with the opcode and register number.
        return 0x0030;
    }
    
    public String toString() {
        // Printed in the post-increment form, for example "(R3)+".
        return "(R" + register + ")+";
    }
}
