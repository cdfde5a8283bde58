package belraRo.emulator;

/**
 * Trap numéro 4, associé à une instruction illégale.
 */
public class IllegalInstructionTrap extends TrapException
{

	/**
	 * The trap number passed here is 4.
	 */
	public IllegalInstructionTrap() {
		super(4);
	}
	
}
