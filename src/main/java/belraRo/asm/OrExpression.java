package belraRo.asm;

//---------------------------------------------------------------------------------------
/**
 * OrExpression
 * constructs an expression that is made of the binary or of two expressions
 */
//---------------------------------------------------------------------------------------
public class OrExpression extends BinaryNode {
  
  //--------------------------------------------------------------------------------
  /**
   * OrExpression
   * constructor
   */
  public OrExpression(Expression leftExp, Expression rightExp) {
    super(leftExp, rightExp);
  }

  //--------------------------------------------------------------------------------
  /**
   * evaluate
   * does a binary arithmetic or operation on the value
   */
  public int evaluate() throws EvaluationException {
    // The OR applies to the evaluated int values of both sides.
    return left.evaluate() | right.evaluate();
  }
	
  //--------------------------------------------------------------------------------
  /**
   * getKind
   * returns the kind of expression
   */
  public int getKind() {
    int opg = left.getKind();
    int opd = right.getKind();
    // Kinds follow the same rules as AddExpression: an undefined or error side makes the whole
    // undefined.
    if ( opg == Expression.KIND_UNDEFINED || opg == Expression.KIND_ERROR
         || opd == Expression.KIND_UNDEFINED || opd == Expression.KIND_ERROR ) {
      return Expression.KIND_UNDEFINED;
    }
    else {
      // Exactly one relocatable side gives relocatable, and any other pair gives absolute,
      // matching AddExpression.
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
   * returns the textual tokens that represent this function
   */
  protected String[] getTokens() {
    return new String[]{ "(", "|", ")" };
  }
  
} // end of class OrExpression
