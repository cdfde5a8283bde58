/*
 * Exception raised when a symbol is defined twice; it carries the symbol's name and source line
 * for reporting.
 */
package belraRo.asm;

public class DuplicateDefinitionException extends Exception {
  
  public final String symbolName;
  public final int line;

  public DuplicateDefinitionException(String name,int ln) {
    super("double définition de " + name + " ligne " + ln );
    symbolName = name;
    line = ln;
  }
  
}
