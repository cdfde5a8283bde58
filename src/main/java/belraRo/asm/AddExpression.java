package belraRo.asm;

//---------------------------------------------------------------------------------------
/**
 * AddExpression
 * adds two expressions
 */
//---------------------------------------------------------------------------------------
public class AddExpression extends BinaryNode {

  //--------------------------------------------------------------------------------
  /**
   * AddExpression
   * constructor
   */
  public AddExpression(Expression leftExp, Expression rightExp) {
    super(leftExp, rightExp);
  }

  //--------------------------------------------------------------------------------
  /**
   * evaluate
   * adds the terms
   */
  public int evaluate() throws EvaluationException {
    return left.evaluate() + right.evaluate();
  }
	
  //--------------------------------------------------------------------------------
  /**
   * getKind
   * returns the kind of expression
   */
  public int getKind() {
    int opg = left.getKind();
    int opd = right.getKind();
    // If either side is undefined or in error, the sum is undefined.
    if ( opg == Expression.KIND_UNDEFINED || opg == Expression.KIND_ERROR
         || opd == Expression.KIND_UNDEFINED || opd == Expression.KIND_ERROR ) {
      return Expression.KIND_UNDEFINED;
    }
    else {
      // The sum is relocatable when exactly one side is relocatable, and absolute otherwise.
      if ( opg != opd ) {
        return Expression.KIND_RELOCATABLE;
      }
      else {
        return Expression.KIND_ABSOLUTE;
      }
    }
  }
  
  //--------------------------------------------------------------------------------
  /**
   * getTokens
   * returns the syntactical tokens that are emitted when the object's 
   * textual representation is requested through toString
   */
  protected String[] getTokens() {
    // Tokens are open, operator, close, used to print the expression with brackets.
    return new String[]{"(", "+", ")" };
  }
  
} // end of class AddExpression
