package belraRo.automaton;

/**
 * This class provides run-time support for a table-driven automaton.
 * This implementation is completely independent of any specific
 * automaton, but can drive any specific one.
 */
public abstract class TableAutomaton {
    
    /**
     * States are numbered so that those below firstAcceptState are neither accepting nor
     * rejecting, those from firstAcceptState up to firstRejectState are accepting, and all at or
     * above firstRejectState are rejecting.
     */
    protected int currentState;
    protected int symbol;
    protected int firstAcceptState;
    protected int firstRejectState;
    protected int [][] transitionTable;
    
    /** The symbol value that signals the end of the input. */
    protected final static int END_OF_INPUT = -1;
    
    /**
     * Determine if an automaton is in an accepting state.
     * @return <CODE>true</CODE> if an automaton is in an accepting state.  The state
     * for which acceptance is true is either a final state or a transient
     * state within the automaton's execution.
     */
    public boolean isAccepting() {
        // Requires firstAcceptState <= firstRejectState for the accepting range to be non-empty.
        return currentState >= firstAcceptState && currentState < firstRejectState;
    }
    
    /**
     * Determine if an automaton is in a rejecting state.
     * @return <CODE>true</CODE> if an automaton is in a rejecting
     * state.
     */
    public boolean isRejecting() {
        return currentState >= firstRejectState;
    }
    
    /** An abstract initialization method for the automaton. */
    protected abstract void initialize( Object input );
    
    /** An abstract method for obtaining the input symbol that causes a state transition. */
    protected abstract int nextSymbol();
    
    /**
     * Run the automaton by using a given set of data, an input stream, cursor, for example.
     * @param input Execution data used, for example, by <CODE>nextSymbol</CODE> of the automaton.
     * @return The resulting state of the automaton.
     */
    public int run( Object input ) {
        
        boolean more = true;
        // State 0 is always the start state, and it is reset before initialize so each run starts
        // fresh.
        currentState = 0;
        initialize( input );
        // Processus principal
        while ( more ) {
            // Every symbol other than END_OF_INPUT must be a valid column index for the current
            // row, or the table lookup throws ArrayIndexOutOfBoundsException.
            symbol = nextSymbol();
            if ( symbol == END_OF_INPUT )
                more = false;
            else
                currentState = transitionTable[ currentState ][ symbol ];
        }
        
        return currentState;
    }
}
