package belraRo.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import belraRo.emulator.Word16;

/**
 * Fenetre principale du simulateur, regroupant tous les panneaux :
 * le CPU, l'etat et les points d'arret a gauche, la memoire au centre
 * et la console, le panneau de controle et la pile a droite.
 */
public class AllInOneFrame extends BaseFrame {

  protected static final String frameErrorMsg = "Erreur de programmation - InterfaceToutEnUn";

  /** Observer of CPU */
  protected CpuPanel processorView;

  /** Observer of memory window */
  protected MemoryView memoryView;

  /** Memory toolbar */
  protected MemoryToolbar memoryToolbar;

  /** Status panel */
  protected StatusPanel statusPanel;

  /** Breakpoints watching window */
  protected BreakpointView breakpointView;

  /** Interrupts and reset */
  protected ControlPanel controlPanel;

  /** Stack watching window */
  protected StackPanel stackPanel;

  /**
   * Make the window.
   *
   * @param title
   */
  public AllInOneFrame(String title) {
    super(title);

    // All views share the processor built by BaseFrame, so they observe the same state.
    this.processorView  = new CpuPanel(this.processor);
    this.memoryView     = new MemoryView(this.processor);
    this.memoryToolbar  = new MemoryToolbar(this.processor);
    this.statusPanel    = new StatusPanel(this.processor);
    // The breakpoint view reads the same list the processor checks during execution.
    this.breakpointView = new BreakpointView(this.breakpoints);
    this.controlPanel   = new ControlPanel(this.processor);
    // The stack is shown down to the last word of memory.
    this.stackPanel     = new StackPanel(this.processor, this.memory.getSize() - 2);
	
    // Un container generique vers le content pane de la fenetre
    Container frameContentPane = this.getContentPane();
  
    // Ajout du CPU a gauche
    JPanel utilityPanel = new JPanel(new BorderLayout(5, 5));
    utilityPanel.add(this.processorView, BorderLayout.CENTER);
    utilityPanel.add(this.statusPanel, BorderLayout.NORTH);
    utilityPanel.add(this.breakpointView, BorderLayout.SOUTH);
    frameContentPane.add(utilityPanel, BorderLayout.WEST);

    // Ajout de la memoire au centre
    JPanel centerPanel = new JPanel(new BorderLayout(5, 5));
    centerPanel.add(this.memoryView, BorderLayout.CENTER);
    centerPanel.add(this.memoryToolbar, BorderLayout.SOUTH);
    frameContentPane.add(centerPanel, BorderLayout.CENTER);

    // Ajout du Display, du panneau de controle et de la pile a droite
    JPanel eastPanel = new JPanel(new BorderLayout(5, 5));
    eastPanel.add(this.controlPanel, BorderLayout.NORTH);
    eastPanel.add(this.display, BorderLayout.CENTER);
    eastPanel.add(this.stackPanel, BorderLayout.SOUTH);
    frameContentPane.add(eastPanel, BorderLayout.EAST);
    
    // Sizes the frame to its panels' preferred sizes before it is shown.
    this.pack();
    this.setVisible(true);
  }

  /**
   * Add a break point.
   */
  protected void addBreakpoint() {
    // The selected address is offered as the default, written in the radix the memory view
    // currently uses.
    String addressString = Word16.formatValue(memoryView.getSelectedAddress(),
					      memoryView.getRadix());
    String[] options = {addressString};
  
    String ret = (String)JOptionPane.showInputDialog(this,
						   "entrez l'adresse",
						   "Saisie d'un point d'arret",
						   JOptionPane.QUESTION_MESSAGE,
						   null, // pas d'icone
						   null, // no selection value
						   addressString);
    if (ret != null) { // if the user confirmed the input
      // The typed text is parsed in that same radix, e.g. "1A" in radix 16 gives 26; text that is
      // not a number in that radix is reported in an error dialog.
      try {
        this.breakpoints.add(Integer.parseInt(ret, memoryView.getRadix()));
      }
      catch (NumberFormatException numberEx) {
        JOptionPane.showMessageDialog(this, numberEx.getMessage(),
                                      problemTitle, JOptionPane.ERROR_MESSAGE);
      }
    }
    
  }

  /**
   * Remove a break point.
   */
  protected void removeBreakpoint() {
    int selectedIndex = breakpointView.getSelectedIndex();
  
    // Beeps when nothing is selected (-1) or the index is past the end of the list.
    if ((selectedIndex < 0) ||
	(selectedIndex >= this.breakpoints.getSize())) {
      Toolkit.getDefaultToolkit().beep();
    }
    else {
      this.breakpoints.remove(selectedIndex);
    }
  }
  

  /**
   * Charge le compteur ordinal avec l'adresse selectionnee dans la
   * fenetre memoire. Si aucune adresse n'est selectionnee un beep se fait entendre.
   */
  protected void loadPc() {
    int selectedAddress = memoryView.getSelectedAddress();

    // -1 from the memory view means no address is selected.
    if (selectedAddress == -1)
      Toolkit.getDefaultToolkit().beep();
    else {
      this.processor.setPc(selectedAddress);
      // Observers are notified by hand so the CPU view shows the new PC at once.
      this.processor.notifyObservers();
    }

  }

}
