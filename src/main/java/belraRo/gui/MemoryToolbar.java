/*
 * Lets the user write one 16-bit word into the processor's memory. When the button is pressed, the
 * hexadecimal address and value are parsed and the word is stored through Memory.writeWordAt,
 * which also notifies the memory's observers. Bad input or a refused address is shown in an error
 * dialog, and nothing is written.
 */
package belraRo.gui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.Word16;
import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

/**
 * Ecriture d'un mot en memoire : adresse et valeur en hexadecimal.
 */
public class MemoryToolbar extends JPanel {

  private static final String inputErrorTitle = "Erreur de saisie";

  private final Memory memory;
  private final JTextField addressField = new JTextField(5);
  private final JTextField valueField = new JTextField(5);
  private final JButton writeButton = new JButton("Ecrire");

  public MemoryToolbar(Processor processor) {
    super(new FlowLayout(FlowLayout.LEFT, 4, 2));
    setBorder(new TitledBorder("Ecriture en mémoire (hexadécimal)"));
    this.memory = processor.getMemory();
    add(new JLabel("Adresse"));
    add(addressField);
    add(new JLabel("Valeur"));
    add(valueField);
    add(writeButton);
    writeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        writeWord();
      }
    });
  }

  private void writeWord() {
    try {
      Word16 value = new Word16();
      // The value is parsed before the address, so a bad value is reported even when the address
      // is also wrong.
      value.setValueFromString(valueField.getText().trim(), 16);
      // writeWordAt refuses an odd, negative (parseInt accepts a leading minus) or out-of-range
      // address with a BusErrorTrap. For example, FFFF is odd and is refused, while FFFE is
      // accepted.
      memory.writeWordAt(Integer.parseInt(addressField.getText().trim(), 16), value.getValue());
    }
    catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), inputErrorTitle, JOptionPane.ERROR_MESSAGE);
    }
    catch (BusErrorTrap e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), inputErrorTitle, JOptionPane.ERROR_MESSAGE);
    }
  }
}
