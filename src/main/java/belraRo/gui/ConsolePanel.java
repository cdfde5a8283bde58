package belraRo.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.MemoryAccess;
import belraRo.simulator.Memory;

/** Simulated console for the microcomputer
 * allows to represent virtual I/O
 */
public class ConsolePanel extends JPanel implements MemoryAccess {
  
  private JScrollPane scrollPane;
  private JTextArea outputArea;
  private JButton newLineButton = new JButton("Nouvelle ligne");
  private Box buttonBox;
  
  // hangup protection
  private String inputText;
  private String outputText;
  private boolean waiting;

  private Runnable inputTask;
  private Runnable outputTask;

  public ConsolePanel(int rows, int columns) {
    super(new BorderLayout(5,5));
    newLineButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        outputArea.append("\n");
      }
    });
    buttonBox = new Box(BoxLayout.X_AXIS);
    buttonBox.add(newLineButton);
    add(buttonBox,BorderLayout.NORTH);
    outputArea = new JTextArea(rows,columns);
    outputArea.setEditable(false);
    scrollPane = new JScrollPane(outputArea);
    add(scrollPane,BorderLayout.CENTER);
    setBorder(new TitledBorder("Sortie standard"));
    
    // Runs on the event thread; a cancelled dialog leaves inputText null, and waiting is cleared
    // either way so the caller stops polling.
    inputTask = new Runnable() {
      public void run() {
        inputText =  JOptionPane.showInputDialog ( null, "entrez un texte", "Saisie sur l'entree standard", JOptionPane.QUESTION_MESSAGE );
        setWaiting(false);
      }
    };

    outputTask = new Runnable() {
      public void run() {
        outputArea.append(getOutputText());
        setWaiting(false);
      }
    };
  }
  
  // for the 1/2 hangup protection
  private synchronized void setWaiting(boolean state) {
    waiting = state;
  }
  
  // for the 2/2 hangup protection
  private synchronized boolean isWaiting() {
    return waiting;
  }
  
  // hangup protection bis
  private synchronized void setOutputText(StringBuffer theData) {
    outputText = new String(theData);
  }

  // hangup protection ter
  private synchronized String getOutputText() {
    return outputText;
  }

  //---------------------------------------------------------------------------------------
  /**
   *  storeWord
   *  called by the sub-processor when STORE metacode is found
   */
  public void storeWord ( Memory mem, int addr ) throws BusErrorTrap {
    // Set before the request is queued so the poll loop cannot see a stale false, and the text
    // of an earlier call is dropped so that it is never written again.
    inputText = null;
    setWaiting(true);
    // send a swing-friendly request to the GUI and wait for an
    // answer. Hangup protection Java standard procedure.
    if ( !SwingUtilities.isEventDispatchThread() ) {
      SwingUtilities.invokeLater(inputTask);
    }
    else {
      // On the event thread the dialog runs inline, since polling there would block the very
      // thread that must clear the flag.
      inputTask.run();
    }

    /* hangup protection 2/2 */
    try {
      // Polls every 100 ms until the dialog finishes; an interrupt ends the wait early, and
      // inputText may then still be null.
      Thread.sleep(100);
      while ( isWaiting() ) {
        Thread.sleep(100);
      }
    }
    catch ( InterruptedException exc ) {
      /* if any exception cancel wait */
    }
    /* put the retrieved word into target memory */
    if ( inputText != null ) {
	    // Each character is written as one byte, one address per character; for "AB" at 100, bytes
	    // go to 100 and 101 and the terminating zero to 102.
	    for ( int n = 0, car; n < inputText.length(); n++ ) {
	      // write each character to memory
	      car = inputText.charAt(n);
        // A write outside memory raises BusErrorTrap and stops before the terminator is written.
        mem.writeByteAt(addr, car);
	      addr++;
      }
    }
    // terminate the word with a zero byte at the following position (addr)
    mem.writeByteAt(addr, 0);
  }
  
  
  //---------------------------------------------------------------------------------------
  /**
   *  loadWord
   *  called when LOAD metacode is found
   */
  public void loadWord ( Memory mem, int addr  ) throws BusErrorTrap {
    // read the first character
    int car = mem.readByte(addr).getUnsignedValue();
    // Reads bytes until a zero byte; with no zero byte in reach, reading continues until the
    // memory raises BusErrorTrap.
    StringBuffer value = new StringBuffer(100);
    
    // the word is terminated by a zero byte
    while ( car != 0 ) {
      value.append((char) car);
      addr++;
      car = mem.readByte(addr).getUnsignedValue();
    }
    // The text is handed over before waiting is set and the task queued, so the event thread never
    // appends stale text.
    setOutputText(value);
    setWaiting(true);

    // swing-friendly request
    if ( !SwingUtilities.isEventDispatchThread() ) {
      SwingUtilities.invokeLater(outputTask);
    }
    else {
      outputTask.run();
    }
    /* hangup protection 2/2 */
    try {
      Thread.sleep(100);
      while ( isWaiting() ) {
        Thread.sleep(100);
      }
    }
    catch ( InterruptedException exc ) {
      /* if any exception cancel wait */
    }
  }


  /**
   * Appends with no added line break; the caller supplies any.
   */
  public void reportError ( final String message ) {    
    if ( !SwingUtilities.isEventDispatchThread() ) {
      SwingUtilities.invokeLater(
        new Runnable() { public void run() { outputArea.append(message); } }
      );
    }
    else {
      outputArea.append(message);
    }
  }
}
