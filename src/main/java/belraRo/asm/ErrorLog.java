package belraRo.asm;

import java.util.Enumeration;
import java.util.Vector;

//-------------------------------------------------------------------------------------------
/**
 * ErrorLog
 * gathers error/warning messages
 */
//-------------------------------------------------------------------------------------------
public class ErrorLog {

  /**
   * Messages are kept in the order they were added, with errors and warnings mixed.
   */
  private Vector messages = new Vector(100);
  private int errorCount = 0;
  private int warningCount = 0;
	
  //--------------------------------------------------------------------------------
  /**
   * addError
   * adds an error
   */
  public void addError ( int line, String errorMessage ) {
    messages.add("ligne " + line + " " + "Erreur : " + errorMessage);
    // Counted apart from the message list so callers can test for errors without scanning the
    // text.
    errorCount++;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * addWarning
   * adds a warning
   */
  public void addWarning ( int line, String warningMessage ) {
    messages.add("ligne " + line + " " + "Attention : " + warningMessage);
    warningCount++;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * getErrorCount
   * returns the error count
   */
  public int getErrorCount() {
    return errorCount;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * getWarningCount
   * returns the warning count
   */
  public int getWarningCount() {
    return warningCount;
  }
	
  //--------------------------------------------------------------------------------
  /**
   * getMessages
   * returns an enumeration of all messages in the log
   */
  public Enumeration getMessages() {
    // The enumeration is backed by the live list, so messages added while it is read may show up
    // in it.
    return messages.elements();
  }
	
} // end of class ErrorLog
