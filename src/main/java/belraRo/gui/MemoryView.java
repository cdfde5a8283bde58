/*
 * Displays main memory as a two-column table with one row per 16-bit word, showing the address and
 * contents in a radix picked from a combo box. The table model keeps no copy and reads memory each
 * time a cell is drawn. Notifications from the memory (the written address, or null after a reset)
 * and from the processor are moved to the Swing thread and turned into row refreshes: one row when
 * an address is given, every row otherwise.
 */
package belraRo.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.Word16;
import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

/**
 * Vue de la memoire : une ligne par mot (adresse, contenu), affichee dans la base choisie.
 */
public class MemoryView extends JPanel implements Observer {

  private static final Integer[] radixes = { 2, 8, 10, 16 };
  private static final String[] columnNames = { "Adresse", "Contenu" };

  private final Memory memory;
  private int radix = 16;
  private final JTable table;
  private final AbstractTableModel tableModel;
  private final JComboBox radixBox = new JComboBox(radixes);

  public MemoryView(Processor processor) {
    super(new BorderLayout(2,2));
    setBorder(new TitledBorder("Mémoire"));
    this.memory = processor.getMemory();

    this.tableModel = new AbstractTableModel() {
      public int getColumnCount() { return columnNames.length; }
      // Row r stands for the word at address 2r, so the default 65536-byte memory gives 32768
      // rows.
      public int getRowCount() { return memory.getSize() / 2; }
      public String getColumnName(int col) { return columnNames[col]; }
      public Object getValueAt(int row, int col) {
        if (col == 0)
          return Word16.formatValue(2 * row, radix);
        try {
          // Since 2 * row is even and below the size, the word is inside memory; a BusErrorTrap
          // would only leave the cell empty.
          return memory.readWordAt(2 * row).toBaseString(radix);
        }
        catch (BusErrorTrap e) {
          return "";
        }
      }
    };
    this.table = new JTable(tableModel);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setPreferredScrollableViewportSize(new Dimension(220, 300));
    add(new JScrollPane(table), BorderLayout.CENTER);

    // The combo box holds Integer items, so radix is autoboxed to an equal Integer for the initial
    // selection to match.
    radixBox.setSelectedItem(radix);
    radixBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Both columns depend on the radix, so every row is redrawn.
        radix = ((Integer) radixBox.getSelectedItem()).intValue();
        refresh(null);
      }
    });
    Box radixPanel = new Box(BoxLayout.X_AXIS);
    radixPanel.add(new JLabel("Base "));
    radixPanel.add(radixBox);
    add(radixPanel, BorderLayout.NORTH);

    // The processor notifies without an argument, which refreshes the whole table, while memory
    // writes pass their address.
    processor.addObserver(this);
    memory.addObserver(this);
  }

  public int getRadix() {
    return radix;
  }

  /** @return l'adresse du mot selectionne, -1 sans selection */
  public int getSelectedAddress() {
    int row = table.getSelectedRow();
    // A selected row maps back to its word address, for example row 5 gives 0x000A.
    return (row < 0) ? -1 : 2 * row;
  }

  /**
   * arg is final so the Runnable can capture it and pass it to refresh unchanged.
   */
  public void update(Observable observable, final Object arg) {
    // Les notifications viennent aussi du thread d'execution : la table est mise a jour dans le
    // thread graphique.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        refresh(arg);
      }
    });
  }

  // Une adresse ecrite ne rafraichit que sa ligne ; toute autre notification, toute la table.
  // La selection est conservee.
  private void refresh(Object arg) {
    // A byte write at an odd address, for example 7, refreshes row 3 (7 / 2), the word that holds
    // that byte.
    if (arg instanceof Integer)
      tableModel.fireTableRowsUpdated(((Integer) arg) / 2, ((Integer) arg) / 2);
    else
      tableModel.fireTableRowsUpdated(0, tableModel.getRowCount() - 1);
  }
}
