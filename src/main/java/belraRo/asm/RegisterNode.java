package belraRo.asm;

public abstract class RegisterNode extends CodeElement {
    
    // _________________________________________________________________________
    // Partie donnée
    
    /**
     * The number of the register that the output will reference.
     */
    protected int register;
    
    
    // _________________________________________________________________________
    // Partie comportement
    
    /**
     * @param processor The processor that will handle the output from this node.
     * @param input A token that represents the name of the register referenced by
     * this node. The first character of the token should be <CODE>'R'</CODE>.
     */
    public RegisterNode( Assembler processor, String input ) {
        super( processor );
        // Everything after the first character is parsed as a decimal register number, so "R12"
        // gives 12; a non-numeric suffix throws NumberFormatException.
        register = Integer.parseInt( input.substring(1) );
    }
    
    /**
     * Emit the code for this node, adding in the relevant register specifier.
     * @param code The opcode for this node.
     * @see Assembler#emitRaw
     * @see Constant
     */
    public void setCode( int code ) {
        // The opcode, the node's mode bits from getCode and the register number are OR-ed
        // together, so they must occupy disjoint bits or they corrupt one another.
        processor.emitRaw( new Constant( code | getCode() | register ));
    }
}
