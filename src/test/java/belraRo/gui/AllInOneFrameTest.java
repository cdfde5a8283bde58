/*
 * Drives AllInOneFrame through its Swing components on the event thread: loading and running a
 * program, stopping a run, the memory view's radix and selection, breakpoints, register fields and
 * the memory toolbar. Components are found by type in the component tree and picked by index, so
 * the tests rely on the order in which the frame adds them. Modal dialogs are answered from the
 * test thread while the action that opened them waits on the event thread.
 */
package belraRo.gui;

import static belraRo.TestPrograms.assemble;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import belraRo.TestPrograms.Action;

class AllInOneFrameTest {

	@TempDir
	Path dir;

	private AllInOneFrame frame;

	/**
	 * Runs action with invokeAndWait, so its effects are visible on return; a checked exception
	 * comes back wrapped in a RuntimeException.
	 */
	private static void onEventThread(Action action) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Depth-first search that collects root and every descendant of the given type, parents before
	 * children, in each container's order.
	 */
	private static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents())
				found.addAll(find(child, type));
		return found;
	}

	/** Waits for the modal dialog that an action queued on the event thread opened, answers it. */
	private static String answerDialog(Object input) throws Exception {
		// Polls every 20 ms with no limit, so a dialog that never opens hangs the test. The action
		// must be queued with invokeLater, since invokeAndWait would block on the modal dialog.
		while (true) {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isVisible()) {
					JOptionPane pane = find(window, JOptionPane.class).get(0);
					onEventThread(() -> {
						// Setting the value closes the dialog as an OK answer, with input as the
						// typed text.
						pane.setInputValue(input);
						pane.setValue(JOptionPane.OK_OPTION);
					});
					return String.valueOf(pane.getMessage());
				}
			Thread.sleep(20);
		}
	}

	/** Waits until the run that Executer started has put the menus back in the idle state. */
	private void awaitIdle() throws Exception {
		// The run menu item is enabled again only once the run is over.
		do
			Thread.sleep(10);
		while (!frame.runItem.isEnabled());
		// Two empty rounds on the event thread let updates queued at the end of the run be
		// processed before the views are read.
		onEventThread(() -> { });
		onEventThread(() -> { });
	}

	@BeforeEach
	void open() throws Exception {
		onEventThread(() -> frame = new AllInOneFrame("test"));
	}

	@AfterEach
	void close() throws Exception {
		onEventThread(() -> frame.dispose());
	}

	@Test
	void loadsAndRunsAProgramThenShowsItsOutputAndIdleMenus() throws Exception {
		File program = assemble(dir, "prog", String.join("\n",
				"        ORG 0x100",
				"        START debut",
				"message STRING \"Bonjour\"",
				"debut   LDW R0, #message",
				"        TRP #64",
				"        LDQ 42, R3",
				"        HLT") + "\n");
		onEventThread(() -> frame.loader.loadFromFile(program));
		// The PC is at debut, 0x100 plus the 8 bytes the string takes. Row 0x80 of the memory
		// table is address 0x100, two bytes per row, holding "Bo".
		assertEquals(0x108, frame.processor.getPc().getValue());
		assertEquals("426f", find(frame.memoryView, JTable.class).get(0).getValueAt(0x80, 1));

		onEventThread(() -> frame.runItem.doClick());
		awaitIdle();
		assertEquals("Bonjour", find(frame.display, JTextArea.class).get(0).getText());
		assertTrue(frame.runItem.isEnabled() && frame.openItem.isEnabled());
		assertFalse(frame.stopItem.isEnabled());
		// The fourth text field is R3; 42 is shown as 002a, and the field is editable again once
		// idle.
		JTextField r3 = find(frame.processorView, JTextField.class).get(3);
		assertEquals("002a", r3.getText());
		assertTrue(r3.isEditable());
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void executerDuringARunStopsIt() throws Exception {
		File program = assemble(dir, "boucle", "        ORG 0x100\nboucle  BRA boucle-$-2\n");
		onEventThread(() -> frame.loader.loadFromFile(program));
		onEventThread(() -> frame.runItem.doClick());
		// Waiting until the processor runs makes runProgram act as a stop rather than a new start.
		while (!frame.processor.isRunning())
			Thread.sleep(5);
		onEventThread(() -> frame.runProgram());
		awaitIdle();
		assertFalse(frame.processor.isRunning());
	}

	@Test
	void theMemoryViewRadixAndSelectionDriveBreakpointsAndThePc() throws Exception {
		JTable table = find(frame.memoryView, JTable.class).get(0);
		onEventThread(() -> find(frame.memoryView, JComboBox.class).get(0).setSelectedItem(2));
		assertEquals(2, frame.memoryView.getRadix());
		// In radix 2, column 0 shows row 3's address, 6, in 16 binary digits, so each row covers
		// two bytes.
		assertEquals("0000000000000110", table.getValueAt(3, 0));

		onEventThread(() -> frame.loadPc());
		// With no row selected the selected address is -1 and loadPc leaves the PC at 0.
		assertEquals(-1, frame.memoryView.getSelectedAddress());
		assertEquals(0, frame.processor.getPc().getValue());
		onEventThread(() -> table.setRowSelectionInterval(3, 3));
		assertEquals(6, frame.memoryView.getSelectedAddress());
		onEventThread(() -> frame.loadPc());
		assertEquals(6, frame.processor.getPc().getValue());

		// invokeLater because addBreakpoint blocks in its modal dialog; the answer 11010 is read
		// in radix 2 as 26.
		SwingUtilities.invokeLater(() -> frame.addBreakpoint());
		assertEquals("entrez l'adresse", answerDialog("11010"));
		onEventThread(() -> { });
		assertEquals(26, frame.breakpoints.getAddress(0));
		// Without a selection in the breakpoint list nothing is removed.
		onEventThread(() -> frame.removeBreakpoint());
		assertEquals(1, frame.breakpoints.getSize());
		onEventThread(() -> find(frame.breakpointView, JList.class).get(0).setSelectedIndex(0));
		onEventThread(() -> frame.removeBreakpoint());
		assertEquals(0, frame.breakpoints.getSize());
	}

	@Test
	void registerFieldsAndTheToolbarWriteWhatIsTyped() throws Exception {
		List<JTextField> fields = find(frame.processorView, JTextField.class);
		onEventThread(() -> {
			fields.get(2).setText("1f");
			// Register fields are read in hexadecimal: 1f writes 0x1F to R2.
			fields.get(2).postActionEvent();
		});
		assertEquals(0x1F, frame.processor.getRegister(2).getValue());
		SwingUtilities.invokeLater(() -> {
			fields.get(2).setText("zz");
			fields.get(2).postActionEvent();
		});
		// A text that is not a number opens a dialog with the NumberFormatException message and
		// leaves the register as it was.
		assertTrue(answerDialog(null).startsWith("For input string: \"zz\""));
		onEventThread(() -> { });
		assertEquals(0x1F, frame.processor.getRegister(2).getValue());

		List<JTextField> toolbar = find(frame.memoryToolbar, JTextField.class);
		onEventThread(() -> {
			// The first toolbar field is an address and the second a value, both hexadecimal: beef
			// goes to address 0x10, which is row 8.
			toolbar.get(0).setText("10");
			toolbar.get(1).setText("beef");
			find(frame.memoryToolbar, JButton.class).get(0).doClick();
		});
		onEventThread(() -> { });
		assertEquals("beef", find(frame.memoryView, JTable.class).get(0).getValueAt(8, 1));
	}
}
