/*
 * Holds thirty-six named int constants, OPCODE_0 through OPCODE_35, each equal to its own numeric
 * suffix, so every code from 0 to 35 has exactly one name. The class has no methods or state and
 * only serves as a namespace for these values.
 */
package belraRo.asm;

public class Opcodes {
    
    /**
     * These are static final primitives initialised with literals, so they are compile-time
     * constants that the Java compiler copies into every class that uses them. After changing a
     * value, every class that refers to it must be recompiled.
     */
    public final static int OPCODE_0   = 0;
    
    public final static int OPCODE_1   = 1;
    
    public final static int OPCODE_2   = 2;
    
    public final static int OPCODE_3   = 3;
    
    public final static int OPCODE_4   = 4;
    
    public final static int OPCODE_5   = 5;
    
    public final static int OPCODE_6   = 6;
    
    public final static int OPCODE_7   = 7;
    
    public final static int OPCODE_8   = 8;
    
    public final static int OPCODE_9   = 9;
    
    public final static int OPCODE_10  = 10;
    
    public final static int OPCODE_11  = 11;
    
    public final static int OPCODE_12  = 12;
    
    public final static int OPCODE_13  = 13;
    
    public final static int OPCODE_14  = 14;
    
    public final static int OPCODE_15  = 15;
    
    public final static int OPCODE_16  = 16;
    
    public final static int OPCODE_17  = 17;
    
    public final static int OPCODE_18  = 18;
    
    public final static int OPCODE_19  = 19;
    
    public final static int OPCODE_20  = 20;
    
    public final static int OPCODE_21  = 21;
    
    public final static int OPCODE_22  = 22;
    
    public final static int OPCODE_23  = 23;
    
    public final static int OPCODE_24  = 24;
    
    public final static int OPCODE_25  = 25;
    
    public final static int OPCODE_26  = 26;
    
    public final static int OPCODE_27  = 27;
    
    public final static int OPCODE_28  = 28;
    
    public final static int OPCODE_29  = 29;
    
    public final static int OPCODE_30  = 30;
    
    public final static int OPCODE_31  = 31;
    
    public final static int OPCODE_32  = 32;
    
    public final static int OPCODE_33  = 33;
    
    public final static int OPCODE_34  = 34;
    
    /**
     * OPCODE_35 is the highest value, and no gap exists anywhere between 0 and 35.
     */
    public final static int OPCODE_35  = 35;
}
