package belraRo.asm;

//---------------------------------------------------------------------------------------
/**
 * Symbol 
 * represents an identifier
 * can be considered as an expression thanks to its lookup attribute
 */
//---------------------------------------------------------------------------------------
public class Symbol extends Expression {
  
  /**
   * Both checks run before any field is set, so a rejected Symbol is never partly built.
   */
  public static final String EMPTY_NAME_MESSAGE = "Identificateur incorrect (null ou vide) ";
  public static final String NULL_TABLE_MESSAGE = "Table des identificateurs indéfinie (null) ";

  private SymbolTable table;
  private String name;

  //---------------------------------------------------------------------------------------
  /**
   * Symbol 
   * constructor
   * @param name the identifier
   * @param table table containing the identifier
   */
  public Symbol(String name,SymbolTable table) {    
    if ( name == null || name.length() == 0 ) {
      throw new IllegalArgumentException(EMPTY_NAME_MESSAGE);
    }
    if ( table == null ) {
      throw new IllegalArgumentException(NULL_TABLE_MESSAGE);
    }
    this.table = table;
    this.name = name;
  }
  
  //---------------------------------------------------------------------------------------
  /**
   * Symbol 
   * constructor
   * @param name the identifier
   * the table is left undefined
   */
  public Symbol(String name) {
    // Built with no table; lookup, evaluate and getKind fail until setTable is called.
    if ( name == null || name.length() == 0 ) {
      throw new IllegalArgumentException(EMPTY_NAME_MESSAGE);
    }
    table = null;
    this.name = name;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * setTable
   * changes the table
   */
  public void setTable(SymbolTable table) {
    if ( table == null ) {
      throw new IllegalArgumentException(NULL_TABLE_MESSAGE);
    }
    this.table = table;
  }
  
  //--------------------------------------------------------------------------------
  /**
   * getTable
   * returns the table in use
   */
  public SymbolTable getTable() {
    return table;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * evaluate
   * evaluates the expression that is the symbol
   */
  public int evaluate() throws EvaluationException {
    Expression x = null;
    try {
      // A bound object that is not an Expression gives ClassCastException, reported as an
      // evaluation error like an unbound name.
      x = (Expression) lookup();
      if ( x == null ) {
    	  throw new EvaluationException(name + " : valeur incalculable");
      }
      return x.evaluate();
    }
    catch ( ClassCastException e ) {
      throw new EvaluationException(name + " : valeur incalculable");
    }
  }
	
  //--------------------------------------------------------------------------------
  /**
   * getKind
   * returns the kind of expression
   */
  public int getKind() {
    Expression x = null;
    int kind = Expression.KIND_UNDEFINED;
    try {
      // An unbound name gives KIND_UNDEFINED, while a binding of the wrong type gives KIND_ERROR.
      x = (Expression) lookup();
      if ( x != null ) {
        kind = x.getKind();
      }
    }
    catch ( ClassCastException e ) {
      kind = Expression.KIND_ERROR;
    }
    return kind;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * lookup
   * returns the object that is bound to this symbol in the table
   */
  public Object lookup() {
    return table.get(name);
  }
	
  //---------------------------------------------------------------------------------------
  /**
   * toString
   * renders the expression in a textual manner
   */
  public String toString() {
    return name;
  }

  //--------------------------------------------------------------------------------
  /**
   * getTokens
   * returns the syntactical tokens that are emitted when the object's 
   * textual representation is requested through toString
   * Not meaningful in this case
   */
  protected String[] getTokens() {
    // Returns null because toString gives the bare name.
    return null;
  }
    
} // end of class Symbol
