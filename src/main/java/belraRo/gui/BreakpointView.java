/*
 * Shows the breakpoint list in a titled, scrolling panel where at most one entry can be selected,
 * and reports that selection by index.
 */
package belraRo.gui;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import belraRo.emulator.BreakPointList;

/**
 * Liste des points d'arret.
 */
public class BreakpointView extends JPanel {

  private final JList list;

  public BreakpointView(BreakPointList breakpoints) {
    super(new BorderLayout());
    setBorder(new TitledBorder("Points d'arrêt"));
    // The JList is built directly on the BreakPointList, so getSelectedIndex counts positions in
    // that list.
    list = new JList(breakpoints);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Four rows stay visible and the rest scroll.
    list.setVisibleRowCount(4);
    add(new JScrollPane(list), BorderLayout.CENTER);
  }

  /** @return l'indice du point d'arret selectionne, -1 sans selection */
  public int getSelectedIndex() {
    return list.getSelectedIndex();
  }
}
