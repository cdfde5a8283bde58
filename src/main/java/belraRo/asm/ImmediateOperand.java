/*
 * Immediate-mode operand: its code field is always 0, and its text is the operand expression
 * prefixed with "#".
 */
package belraRo.asm;

public class ImmediateOperand extends OperandInstruction {

  public ImmediateOperand(Assembler proc, Expression opr) {
    super(proc, opr);
  }
    
  public int getCode() {
    return 0;
  }
  
  public String toString() {
    return new StringBuffer().append("#").append(operand).toString();
  }
  
} // end of class ImmediateOperand
