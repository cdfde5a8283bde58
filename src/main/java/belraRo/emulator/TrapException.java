package belraRo.emulator;

/**
 * La classe TrapException est la classe mère des exceptions
 * provoquant la génération de trap
 */
public class TrapException extends Exception
{
	
	/**
	 * le numéro du trap associé à cette exception
	 */
	public final int trapNumber;

	/** 
	 * Construction d'une exception trap de numéro trapNumber
	 * @param trapNumber le numéro du trap
	 */
	public TrapException(int trapNumber) {
		// The message embeds the number, e.g. "trap n° 4".
		super("trap n° "+trapNumber);
		this.trapNumber = trapNumber;
	}
}
