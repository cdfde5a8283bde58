package belraRo.asm;

public class IndirectOperand extends OperandInstruction {
	  public IndirectOperand(Assembler asm, Expression operand) {
		super(asm, operand);
	}

	/** Retourne le code associé à l'opérande indirecte.
	   * @return Code associé à l'opérande indirecte.
	   */
	  public int getCode() {
	    // Mode bits ORed with the opcode; the operand follows in its own word.
	    return 0x0050;
	  }
	  
	  /** Retourne l'expression de l'opérande indirecte.
	   * @return Expression de l'opérande indirecte.
	   */
	  public String toString() {
	    return new StringBuffer().append("@").append(operand).toString();
	  }
}
