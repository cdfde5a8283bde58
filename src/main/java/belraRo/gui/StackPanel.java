/*
 * Shows main memory as a two-column table of word addresses and contents, running from the stack
 * pointer (register 15, rounded down to an even address) to an end address, in a selectable radix.
 * It observes both the processor and the memory, and both kinds of notification are forwarded to
 * the Swing event thread. Processor notifications move the top row to follow register 15. Memory
 * notifications refresh one content cell or the whole table. The base-address button moves the end
 * address, after which rows are inserted or removed at the bottom.
 */
package belraRo.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.Word16;
import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

/**
 * Stack visualization.
 */
public class StackPanel extends JPanel implements Observer {
  
  private JScrollPane tableScroll;

  private JTable table;
/**
 * Radix for both columns; it starts at 16 and setBase accepts only 2, 8, 10 or 16.
 */
int base;
  private static final String panelErrorMsg2 = "Erreur de programmation - FenetreMemoire";

  private static final String inputErrorMsg = "Erreur de saisie";
  private static final String notNumberMsg = "Ce n'est pas un nombre !";
  
  private final int columnCount = 2;
  String[] columnNames = { "Adresse", "Contenu" };
  
  /**
   * Even bounds of the shown window; the row count is derived from them, e.g. start 0x100 and end
   * 0x10E give (0x10E-0x100)/2+1 = 8 rows.
   */
  int endAddress, startAddress;
  private JButton baseButton;


  Memory memory;
  private Processor processor;
  private AbstractTableModel tableModel;

  /**
   *
   * @param proc processor whose stack is shown
   * @param endAddress address of end of the stack
   */
  public StackPanel(Processor proc, int endAddress) {
    super(new BorderLayout(2,2));
    this.setBorder(new TitledBorder("Vue de la pile"));
    base = 16;

    this.processor = proc;
    // The table reads the same memory object the processor writes, so its notifications match what
    // is shown.
    this.memory = processor.getMemory();
    // Both sources report to update, and handleMemoryEvent tells them apart by identity.
    this.processor.addObserver(this);
    this.memory.addObserver(this);
    
    // An odd end address is rounded down to its word, e.g. 0x3FFF becomes 0x3FFE.
    this.endAddress = (endAddress/2)*2;
    // registre 15 : sommet de la pile
    this.startAddress = (processor.getRegister(15)
			 .getUnsignedValue()/2)*2;

    this.tableModel = new AbstractTableModel() {
	 public int getColumnCount() { return columnCount; }
	 public int getRowCount() {
	   return (StackPanel.this.endAddress-startAddress)/2 + 1;
	 }
	 public Object getValueAt (int row, int col) {
	   // Row r shows address startAddress + 2r, e.g. row 3 with start 0x200 is 0x206.
	   if (col==0)
	     return Word16.formatValue(startAddress+2*row, base);
	   else { // colonne des contenus
	     try {
	       return memory.readWordAt(startAddress+2*row).toBaseString(base);
	       }
	     catch (BusErrorTrap e) {
	       // A bus error while reading shows an error dialog and returns a blank cell instead of
	       // breaking the table rendering.
	       JOptionPane.showMessageDialog
		 (null, e.getMessage(),
		  panelErrorMsg2, JOptionPane.ERROR_MESSAGE);
	       return "   ";
	     }
	   }
	 }
	 public String getColumnName (int col) {
	   return columnNames[col];
	 }
	 public boolean isCellEditable(int r, int c) {
	   return false;
	 }
       };

      
    this.table = new JTable(this.tableModel);
    table.setShowGrid(true);
    table.setRowSelectionAllowed(false);

    // Largeur des colonnes
    TableColumnModel colModel = table.getColumnModel ();
    colModel.getColumn(0).setPreferredWidth(70);
    for (int col=1; col<columnCount; col++)
      colModel.getColumn(col).setPreferredWidth(50);

    // Couleurs
    table.setSelectionForeground(Color.red);
    table.setSelectionBackground(Color.blue);

    // Taille visible
    table.setPreferredScrollableViewportSize(new Dimension(170, 100));

    // Ajout au panneau
    this.tableScroll = new JScrollPane(table);
    this.add(this.tableScroll,BorderLayout.NORTH);
	
    this.baseButton = new JButton("Adresse de base");
    Box buttonPanel = new Box(BoxLayout.X_AXIS);
    buttonPanel.add(Box.createHorizontalStrut(3));
    buttonPanel.add(this.baseButton);
	
    this.baseButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
					  // The prompt is prefilled with the current register 15 value in the display
					  // radix.
					  String addressString = processor.getRegister(15).toBaseString(getBase());
					  String address = (String)JOptionPane.showInputDialog(StackPanel.this,
							      "entrez l'adresse",
							      "Saisie de l'adresse de base de la pile",
							      JOptionPane.QUESTION_MESSAGE,
							      null, // pas d'icône
							      null, // pas de "selection values"
							      addressString);
					  // The text is parsed in the current radix. Cancel returns null, which makes
					  // parseInt throw, and unparsable text or an address rejected by
					  // scrollToAddress also ends in a beep.
					  try {
					    int pointer = Integer.parseInt(address, getBase());
					    scrollToAddress(pointer);
					  }
					  catch (Exception exc) {
					    Toolkit.getDefaultToolkit().beep();
					  }
					}
				      });

    this.add(buttonPanel, BorderLayout.SOUTH);
  }


  /**
   * On change le mode d'affichage de la mémoire :
   * @param b in 2, 8, 10, 16
   */
  public void setBase(int b) {
    if ((b == 2) || (b == 8) || (b == 10) || (b == 16))
      this.base = b;
    else
      throw new IllegalArgumentException("FenetreMemoire.setBase(int) : "
					 + b + " base incorrecte");
    
    // Every cell's text depends on the radix, so the whole table is refreshed.
    this.tableModel.fireTableDataChanged();
  }

  public int getBase() { return this.base; }
  
  public void update(final Observable observable, final Object arg) {
    // Processor and memory notifications can arrive from the execution thread, so they are posted
    // to the Swing event thread.
    if (!SwingUtilities.isEventDispatchThread()) {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
	      handleMemoryEvent(observable, arg);
	    }
	  });      
    }
    else
      handleMemoryEvent(observable, arg);
  }

  /**
   * Deplace la fin de la zone affichee jusqu'a l'adresse specifiee.
   *
   * @param address adresse à rendre visible
   */
  private void scrollToAddress(int address) {

    // The address must be even, non-negative and inside memory; the button handler turns these
    // exceptions into a beep.
    if (address % 2 != 0)
      throw new IllegalArgumentException("Adresse impaire " + address);
    if (address < 0)
      throw new IllegalArgumentException("Adresse négative " + address);
    if (address >= this.memory.getSize())
      throw new IllegalArgumentException("Adresse hors mémoire " + address);

    // C'est vraiment lourd cote notifications, il va falloir faire mieux.
    if (address < this.startAddress) {
      // Scrolling above the top collapses the window to the single row at that address, e.g. start
      // 0x100, end 0x108, target 0xF0: rows 0 to 4 are reported deleted, then row 0 inserted.
      int oldEndRow = this.endAddress/2;
      oldEndRow -= this.startAddress/2;
      
      this.startAddress = this.endAddress = address;
      this.tableModel.fireTableRowsDeleted(0, oldEndRow);
      this.tableModel.fireTableRowsInserted(0, 0);
    }
    else if (address < this.endAddress) {
      // A target inside the window trims the bottom, e.g. start 0x100, end 0x108, target 0x104:
      // newEndRow 2, oldEndRow 4, so rows 3 to 4 are deleted.
      int newEndRow = address/2;
      newEndRow -= this.startAddress/2;
      int oldEndRow = this.endAddress/2;
      oldEndRow -= this.startAddress/2;

      this.endAddress = address;
      this.tableModel.fireTableRowsDeleted(newEndRow+1, oldEndRow);
    }
    else if (address > this.endAddress) {
      // A target past the end extends it, e.g. end 0x108 to 0x10C with start 0x100 inserts rows 5
      // to 6; a target equal to endAddress changes nothing.
      int newEndRow = address/2;
      newEndRow -= this.startAddress/2;
      int oldEndRow = this.endAddress/2;
      oldEndRow -= this.startAddress/2;

      this.endAddress = address;
      this.tableModel.fireTableRowsInserted(oldEndRow+1, newEndRow);
    }
    
  }

  private void handleMemoryEvent(Observable observable, Object arg) {
    if (observable == this.memory) {
      // A null argument means the whole memory changed; otherwise the argument is the Integer
      // address that was written.
      if (arg == null)
	this.tableModel.fireTableDataChanged();
      else {
	int address = ((Integer)arg).intValue();
	// Writes outside the shown window need no repaint.
	if ((address < startAddress) || (address > endAddress))
	  return;
	
	// The row is counted in words from the top, so an odd address maps to its word, e.g. 0x105
	// with start 0x100 gives row 2.
	int row = address/2;
	row -= startAddress/2;
	this.tableModel.fireTableCellUpdated(row, 1);
      }
    }
    else if (observable == this.processor) {
      int newSp = this.processor.getRegister(15).getUnsignedValue();
      // The stack grew downward, e.g. SP 0x0FC with start 0x100: newBase 0x7E, oldBase 0x80, so
      // rows 0 to 1 are inserted; endAddress is unchanged.
      if (newSp < this.startAddress) {
	int newBase = newSp/2;
	int oldBase = this.startAddress/2;
	this.startAddress = newBase*2;
	// The stack grew downward: rows 0 to oldBase-newBase-1 are reported inserted at the top.
	this.tableModel.fireTableRowsInserted(0, oldBase - newBase - 1);
      }
      else if (newSp > this.startAddress) {
	// The stack shrank, e.g. SP 0x104 with start 0x100 drops rows 0 to 1; an unchanged SP fires
	// nothing.
	int newBase = newSp/2;
	int oldBase = this.startAddress/2;
	this.startAddress = newBase*2;
	// The stack shrank: rows 0 to newBase-oldBase-1 are reported removed from the top.
	this.tableModel.fireTableRowsDeleted(0, newBase - oldBase - 1);
      }
    }
    else
      throw new IllegalArgumentException("Evenement provenant d'une source inattendue " + observable);
  }

}
