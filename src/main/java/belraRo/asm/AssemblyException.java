package belraRo.asm;

/** Erreur d'assemblage.
 */
public class AssemblyException extends Exception {

  /** Construit une exception d'assemblage.
   * @param message Message d'erreur d'assemblage.
   */
  public AssemblyException(String message) {
    // The message is the only information carried by the exception.
    super(message);
  }
}
