package belraRo.asm;

public abstract class CodeElement {
  
  /**
   * The assembler that owns this element; subclasses reach it through this field.
   */
  protected Assembler processor;

  protected CodeElement(Assembler proc) {
    processor = proc;
  }

  /**
   * setCode
   * alters the element's code
   * @param newCode code to set
   */
  public abstract void setCode(int newCode);
    
  /**
   * getCode
   * returns the current element's opcode
   */
  public abstract int getCode();

}
