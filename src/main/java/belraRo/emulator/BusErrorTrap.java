package belraRo.emulator;

/**
 * Trap signalant une erreur d'accès au bus.
 */
public class BusErrorTrap extends TrapException
{
  
  /** 
   * Construction d'un trap signifiant une erreur de bus (trap numéro 0)
   */
  public BusErrorTrap() {
    // The default constructor always uses trap number 0.
    super(0);
  }
  
  /**
   * Construction d'un trap de numéro donné
   * @param trapNumber le numéro du trap
   */
  public BusErrorTrap(int trapNumber) {
    // Allows a bus error to carry a trap number other than 0.
    super(trapNumber);
  }
}
