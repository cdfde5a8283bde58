package belraRo.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belraRo.simulator.Processor;

/**
 * Panneau de contrôle - permet de faire une remise à zéro du processeur et
 * de provoquer l'une des 32 interruptions.
 * Cette dernière fonction permet de tester sa routine de traitement d'interruptions.
 */
public class ControlPanel extends JPanel {

  private static final String panelErrorMsg = "Erreur de programmation - PanneauDeControle";

  /** Lien vers le processeur geré par l'interface */
  private Processor processor;

  //--------------------------- INTERRUPTION
  /**
   * Bloc d'action concernant l'interruption
   */
  private JPanel irqPanel;

  private JSlider irqSlider;
  private JButton irqButton;

  //--------------------------- RESET
  /**
   * Bloc d'action concernant le reset du processeur
   */
  private Box resetBox;

  private JButton resetButton;
  

  /**
   * Construit le panneau de controle.
   *
   * @param processor processeur qui reagira au panneau
   */
  public ControlPanel(Processor processor) {

    super(new BorderLayout(2,2));
    this.processor = processor;

    this.irqPanel = new JPanel(new BorderLayout(2,2));
    irqPanel.setBorder(new TitledBorder("Envoi d'une interruption"));
    // 32 interrupt levels, numbered 0 to 31.
    this.irqSlider = new JSlider(0, 32 - 1, 0);
    this.irqSlider.setLabelTable(this.irqSlider.createStandardLabels(4));
    irqSlider.setPaintLabels(true);
    this.irqPanel.add(irqSlider, BorderLayout.WEST);
    String irqValue = Integer.toString(irqSlider.getValue());
    // Pads one-digit numbers so every label has the form "IRQ nn", e.g. 5 gives "IRQ 05".
    String label
      = "IRQ " + ((irqValue.length() == 1) ? "0" : "") + irqValue;
    // The label is always exactly 6 characters for 0 to 31, so the substring keeps the whole text.
    this.irqButton = new JButton(label.substring(0,6));
    // The action command carries the bare decimal number that the click handler parses back.
    this.irqButton.setActionCommand(irqValue);
    this.irqPanel.add(irqButton, BorderLayout.EAST);

    
    this.irqSlider.addChangeListener(new ChangeListener() {
				       public void stateChanged(ChangeEvent event) {
					 String irqValue
					   = Integer.toString(irqSlider.getValue());
					 String label =
					   "IRQ " + ((irqValue.length() == 1) ? "0" : "")
					   + irqValue;
					 // Same formatting as at construction; button text and command follow the
					 // slider as it moves.
					 irqButton.setText(label.substring(0, 6));
					 irqButton.setActionCommand(irqValue);
				       }
				     });
	
    this.irqButton.addActionListener(new ActionListener() {
				       public void actionPerformed(ActionEvent e) {
					 // The parse cannot fail: the command is always written from the slider's
					 // integer value.
					 ControlPanel.this.processor.raiseInterrupt
					   (Integer.parseInt(irqButton.getActionCommand()));
				       }
    				     });
    this.add(irqPanel, BorderLayout.NORTH);

    
    this.resetBox =  new Box(BoxLayout.X_AXIS);
    resetBox.setBorder(new TitledBorder("Initialisation du processeur"));
    this.resetButton = new JButton("Reset");
    this.resetButton.addActionListener(new ActionListener() {
					 public void actionPerformed(ActionEvent e) {
					   // Reset is sent straight to the processor with no confirmation, unlike the
					   // menu actions in BaseFrame.
					   ControlPanel.this.processor.reset();
					 }
				       });
    resetBox.add(Box.createHorizontalStrut(3));
    resetBox.add(this.resetButton);
    this.add(resetBox, BorderLayout.SOUTH);
  }

}
