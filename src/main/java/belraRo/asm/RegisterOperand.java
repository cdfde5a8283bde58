/*
 * Register-indirect operand whose code ORs 96 with a register number taken from a name such as
 * "R3", giving 99.
 */
package belraRo.asm;

public class RegisterOperand extends OperandInstruction {

  protected int registerNumber;
  
  public RegisterOperand(Assembler proc, String regName, Expression opr) {
    super(proc, opr);
    // Drops only the first character, so "R12" gives 12; a remainder that is not an integer throws
    // NumberFormatException.
    registerNumber = Integer.parseInt(regName.substring(1));
  }
    
  public int getCode() {
    return 96|registerNumber;
  }
  
  public String toString() {
    return new StringBuffer().append("(R").append(registerNumber).append(")").append(operand).toString();
  }
  
} // end of class RegisterOperand
