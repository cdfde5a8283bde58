package belraRo.asm;

//---------------------------------------------------------------------------------------
/**
 * Expression 
 * the base class for all expressions that will be made to evaluate a single object
 */
//---------------------------------------------------------------------------------------
public abstract class Expression {
	
  /**
   * all objects that can result from evaluating an expression
   * are of the following kinds :
   * - UNDEFINED : value can't be computed
   * - ABSOLUTE : value is a constant integer
   * - RELOCATABLE : value is a constant + a relocation constant
   * - ERROR : there is an error in the expression
   */
  public static int KIND_UNDEFINED = 0;
  /**
   * These kind codes are public and not final, so any code can reassign them.
   */
  public static int KIND_ABSOLUTE = 1;
  public static int KIND_RELOCATABLE = 2;
  public static int KIND_ERROR = 3;
	
  //--------------------------------------------------------------------------------
  /**
   * evaluate
   * evaluates the expression
   */
  public abstract int evaluate() throws EvaluationException;
	
  //--------------------------------------------------------------------------------
  /**
   * getKind
   * returns the kind of expression
   */
  public abstract int getKind();

  //--------------------------------------------------------------------------------
  /**
   * toString
   * renders the expression in a textual manner
   */
  public abstract String toString();
	
  //--------------------------------------------------------------------------------
  /**
   * getTokens
   * returns the syntactical tokens that are emitted when the object's 
   * textual representation is requested through toString
   */
  protected abstract String[] getTokens();
  
} // end of class Expression
