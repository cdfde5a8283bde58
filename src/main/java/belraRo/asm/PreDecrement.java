package belraRo.asm;

/**
 * Register operand in pre-decrement mode, written -(Rn), with mode code 0x0040.
 */
public class PreDecrement extends RegisterNode {
	
	  public PreDecrement(Assembler asm, String reg) {
		super(asm, reg);
	}

	  /** Retourne le code associé au registre pré-décrémenté.
	   * @return Code associé au registre pré-décrémenté.
	   */
	  public int getCode() {
	    // The mode bits are ORed into the opcode by the code that emits it.
	    return 0x0040;
	  }

	  /** Retourne l'expression du registre pré-décrémenté.
	   * @return Expression du registre pré-décrémenté.
	   */
	  public String toString() {
	    // The register field is printed after "R".
	    return new StringBuffer().append("-(R").append(register).append(")").toString();
	  }

	}
