package belraRo.asm;

/** Une instruction avec une opérande 16 bits est codée comme
 * l'instruction sans opérande, puis comme son opérande seule.
 */
public abstract class OperandInstruction extends CodeElement {
  protected Expression operand; // Opérande unique de l'instruction.

  /** Contruit une instruction avec une opérande 16 bits déjà remplie.
   * @param asm Assembleur qui assemble l'instruction.
   * @param operand Opérande seule de l'instruction.
   */
  protected OperandInstruction(Assembler asm, Expression operand) {
    super(asm);
    this.operand = operand;
  }
  
  /** Compile et émet l'instruction avec une opérande 16 bits.
   * @param opcode Opération associée au code de l'instruction.
   */
  public void setCode(int opcode) {
	// Mot de l'instruction avec son mode d'adressage, suivi du mot de l'opérande.
	int code = opcode | this.getCode();
	processor.emitRaw(new Constant(code));
	// The operand is emitted unevaluated, so it may refer to labels that are resolved later.
	processor.emitRaw(operand);
  }
}
