/*
 * Swing panel that shows and edits a simulated processor's general registers, program counter and
 * instruction register. It subscribes to the processor as an Observer, and update routes each
 * notification onto the event dispatch thread, where refresh rewrites every field from the
 * processor. Pressing Enter in a field parses its text into the shared inputWord: hexadecimal for
 * the registers and PC, binary for the IR. The value is then written to the processor and
 * notifyObservers is called. Parse failures are shown in an error dialog instead.
 */
package belraRo.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import belraRo.emulator.BreakPointList;
import belraRo.emulator.Word16;
import belraRo.simulator.IoMemory;
import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

//-------------------------------------------------------------------------------------------
/**
 *  CpuPanel is a panel containing all relevant registers of the microprocessor
 */
//-------------------------------------------------------------------------------------------
public class CpuPanel extends JPanel implements Observer {
  
  private static final String programmingErrorTitle = "Erreur de programmation - FenetreCPU";
  /**
   * Dialog title used by every field listener when the typed text cannot be parsed.
   */
  private static final String inputErrorTitle = "Erreur de saisie";

  /**
   * Enter handler for one register field; the index fixed at construction selects both the text
   * field that is read and the processor register that is written.
   */
  class RegisterListener implements ActionListener {
    
     private final int index;
    
     RegisterListener(int registerIndex) {
       index = registerIndex;
     }
    
     /**
      * Reads the field as hexadecimal, so typing "1F" sets register index to 31, then notifies
      * observers of the processor.
      */
     public void actionPerformed(ActionEvent event) {
       try {
         String text = registerFields[index].getText();
         // put the value in the input word
         inputWord.setValueFromString(text, 16);
         // put the register value from the input word
         processor.setRegister(index,inputWord);
         processor.notifyObservers();
       }
       catch ( NumberFormatException e ) {
         JOptionPane.showMessageDialog(  CpuPanel.this, e.getMessage(), inputErrorTitle, JOptionPane.ERROR_MESSAGE   );
       }
     }
   }
   
  /**
   * Scratch word reused by every listener as the value handed to the processor; listeners run on
   * the event thread, so they do not overlap.
   */
  private final Word16 inputWord = new Word16(0);
  private JPanel registersPanel;
  /**
   * One field and one label per processor register, sized from getRegisterCount; position n in
   * each array matches register n.
   */
  private JTextField[] registerFields;
  private JLabel[] registerLabels;
  private JPanel statusPanel;
  private JLabel pcLabel;
  private JTextField pcField;
  private JLabel irLabel;
  private JTextField irField;
  private JLabel stateLabel;
  private Processor processor;

  //---------------------------------------------------------------------------------------
  /**
   * CpuPanel
   * constructor
   * creates the panel contents and lays out the window
   */
  public CpuPanel(Processor targetCPU) {
    super(new BorderLayout(4,4));
    setBorder(new TitledBorder("Processeur"));
    this.processor = targetCPU;
    processor.addObserver(this);
    // create the elements in the panel
    registersPanel = new JPanel(new GridLayout(0,4, 4,4));
    registerFields = new JTextField[processor.getRegisterCount()];
    registerLabels = new JLabel[processor.getRegisterCount()];
    // Label and field are added in pairs to the four-column grid, so each row shows two registers;
    // eight registers fill four rows.
    for ( int n = 0; n < registerFields.length; n++ ) {
      registerFields[n] = new JTextField("");
      registerFields[n].addActionListener(new RegisterListener(n));
      registerLabels[n] = new JLabel(processor.getRegisterName(n), JLabel.RIGHT);
      // add register to the form
      registersPanel.add(registerLabels[n]);
      registersPanel.add(registerFields[n]);
    }
    registersPanel.setBorder(new TitledBorder("registres"));
    
    // Two columns: each row pairs a right-aligned label with its field.
    statusPanel = new JPanel(new GridLayout(0,2, 4,4));
    pcLabel = new JLabel(processor.getPcLabel(), JLabel.RIGHT);
    statusPanel.add(pcLabel);
    pcField = new JTextField("");
    pcField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        try {
          // get the field contents and put them into the input word
          String text = pcField.getText();
          // The PC is entered in hexadecimal, like the general registers.
          inputWord.setValueFromString(text, 16);
          processor.setPc(inputWord);
          processor.notifyObservers();
        }
        catch ( NumberFormatException e ) {
          JOptionPane.showMessageDialog(CpuPanel.this,e.getMessage(),inputErrorTitle,JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    statusPanel.add(pcField);
    
    irLabel = new JLabel(processor.getIrLabel(), JLabel.RIGHT);
    statusPanel.add(irLabel);
    irField = new JTextField("");
    irField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        try {
           String text = irField.getText();
           // Compares the raw character count with the word's bit count; for example, 17
           // characters against a count of 16 only beeps and writes nothing, but observers are
           // still notified.
           if (text.length() > inputWord.getBitCount()) {
        	   // if more bits entered than fit in register, beep
               Toolkit.getDefaultToolkit().beep(); 
           }
           else {
               // The IR is entered in binary, so "101" stores 5.
               inputWord.setValueFromString(text, 2);
               processor.setIr(inputWord);
           }
           processor.notifyObservers();
        }
        catch ( NumberFormatException e ) {
          JOptionPane.showMessageDialog(CpuPanel.this,e.getMessage(),inputErrorTitle,JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    statusPanel.add(irField);

    // Empty filler cell, so the state label sits in the right-hand column.
    statusPanel.add(new JLabel(""));
    // The state lines are joined with no separator into a single label text; refresh never changes
    // it after this.
    String[] stateLines = processor.getStateLines();
    String stateText = "";
    for ( int n = 0; n < stateLines.length; n++ ) {
      stateText = stateText + stateLines[n];
    }
    stateLabel = new JLabel(stateText);
    statusPanel.add(stateLabel);
    statusPanel.setBorder(new TitledBorder("Etat programme"));
    
    add(registersPanel,BorderLayout.CENTER);
    add(statusPanel,BorderLayout.NORTH);
    // display current register and program state
    refresh();
    setVisible(true);
    setRegistersEditable(true);
    
  } // end of constructor
  
  //---------------------------------------------------------------------------------------
  /**
   *  update
   *  called when observable signals new data
   */
  public void update ( Observable observed, Object arg ) {
    // Notifications can come from a thread other than the event thread, so refresh is queued
    // there; when already on it, refresh runs at once.
    if ( !SwingUtilities.isEventDispatchThread() ) {
      SwingUtilities.invokeLater(
      new Runnable() {
        public void run() {
          refresh();
        }
      }
      );
    }
    else {
      refresh();
    }
  }
  
  //---------------------------------------------------------------------------------------
  /**
   *  refresh
   *  updates the contents of the registers to the display after a signal from observable
   */
  protected void refresh() {
    // Fields are editable only while processor.isRunning() returns false.
    setRegistersEditable(!processor.isRunning());

    // update all registers
    for ( int n = 0; n < registerFields.length; n++ ) {
      // Registers and PC are shown in hexadecimal and the IR in binary, matching the radix each
      // listener parses, so displayed text can be edited and re-entered as is.
      registerFields[n].setText(processor.getRegister(n).toBaseString(16));
    }
      
    // update program state
    irField.setText(processor.getIr().toBaseString(2));
    pcField.setText(processor.getPc().toBaseString(16));
  }
  
  /**
   * Affects every register field plus the PC and IR fields; the state label is not editable in any
   * case.
   */
  private void setRegistersEditable ( boolean on ) {
    for ( int n = 0; n < registerFields.length; n++ ) {
      registerFields[n].setEditable(on);
    }
    pcField.setEditable(on);
    irField.setEditable(on);
  }
    
  //---------------------------------------------------------------------------------------
  /**
   *  main
   *  test function creating a Panel to test its capability
   */
  public static void main ( String[] args ) {
    // Standalone check: wires the panel to a processor built on fresh memories and shows it in a
    // packed frame.
    Processor cpu = new Processor(new Memory(),new IoMemory(),null,new BreakPointList(),true);
    CpuPanel reg = new CpuPanel(cpu);
    JFrame frm = new JFrame("Test de FenetreCPU");
    frm.getContentPane().add(reg);
    frm.pack();
    frm.setVisible(true);
  }
  
} // end of class CpuPanel
