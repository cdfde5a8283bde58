/*
 * Trap exception with trap number 1, stored by TrapException.
 */
package belraRo.emulator;

/** 
 * Trap numéro 1
 */
public class TraceTrap extends TrapException
{
	
	public TraceTrap() {
		super(1);
	}
	
}
