/*
 * Shows the status-register flags as seven name=bit labels plus a running or stopped label, in a
 * grid with one column per flag. SR and the running state are read from the processor again on
 * each refresh: once at construction, then after every processor notification, which is
 * rescheduled on the Swing event thread.
 */
package belraRo.gui;

import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import belraRo.simulator.Processor;

/**
 * Drapeaux du registre d'etat et etat d'execution du processeur.
 */
public class StatusPanel extends JPanel implements Observer {

  private static final String[] flagNames = { "Z", "C", "V", "N", "X", "I", "T" };
  private static final int[] flagBits = { 0, 1, 2, 3, 4, 8, 9 };

  private final Processor processor;
  private final JLabel[] flagLabels = new JLabel[flagNames.length];
  private final JLabel stateLabel = new JLabel();

  public StatusPanel(Processor processor) {
    // With zero rows the grid grows as needed: the seven flag labels fill the first row and the
    // state label starts a second one.
    super(new GridLayout(0, flagNames.length, 4, 2));
    setBorder(new TitledBorder("Etat"));
    this.processor = processor;
    for (int n = 0; n < flagNames.length; n++) {
      flagLabels[n] = new JLabel("", JLabel.CENTER);
      add(flagLabels[n]);
    }
    add(stateLabel);
    processor.addObserver(this);
    refresh();
  }

  public void update(Observable observable, Object arg) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        refresh();
      }
    });
  }

  private void refresh() {
    int sr = processor.getSr();
    for (int n = 0; n < flagNames.length; n++)
      flagLabels[n].setText(flagNames[n] + "=" + ((sr >> flagBits[n]) & 1));
    stateLabel.setText(processor.isRunning() ? "en cours" : "arrêté");
  }
}
