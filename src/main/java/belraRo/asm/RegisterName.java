package belraRo.asm;

public class RegisterName extends RegisterNode {
  
  public RegisterName(Assembler processor, String name) {
    super(processor,name);
  }
  
  /**
   * getCode
   * returns the current register's opcode
   */
  public int getCode() {
    // Every register name returns the same code 16; the register itself is not encoded here.
    return 16;
  }
  
  /**
   * toString
   * returns a string representation
   */
  public String toString() {
    // Printed as R followed by the inherited register value.
    return new StringBuffer().append("R").append(register).toString();
  }
} // end of class RegisterName
