package belraRo.asm;

//---------------------------------------------------------------------------------------
/**
 * EvaluationException 
 * a subclass of Exception handles errors that occur during an evaluation process
 */
//---------------------------------------------------------------------------------------
public class EvaluationException extends Exception {

	//--------------------------------------------------------------------------------
	/**
	 * EvaluationException
	 * constructor
	 */
	public EvaluationException(String message) {
		// The message is shown as given; the callers here build it in French.
		super(message);
	}
}
