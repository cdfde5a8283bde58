/*
 * Checks TableAutomaton on a small recognizer of binary numbers without a leading zero, feeding it
 * strings and reading the state it ends in.
 */
package belraRo.automaton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TableAutomatonTest {

	/** Binary numbers without leading zero: state 0 start, 1 accepting, 2 rejecting. */
	static class BinaryNumber extends TableAutomaton {
		private String text;
		private int position;

		BinaryNumber() {
			firstAcceptState = 1;
			firstRejectState = 2;
			// Rows are states and columns the symbols 0 and 1: from the start a 1 accepts and a 0
			// rejects, state 1 stays on either digit, and state 2 never leaves.
			transitionTable = new int[][] { { 2, 1 }, { 1, 1 }, { 2, 2 } };
		}

		protected void initialize(Object input) {
			text = (String) input;
			position = 0;
		}

		protected int nextSymbol() {
			// The digit character minus '0' is the column, so input must hold only '0' and '1'.
			return position < text.length() ? text.charAt(position++) - '0' : END_OF_INPUT;
		}
	}

	@Test
	void runDrivesTheTableToAnAcceptingOrRejectingState() {
		BinaryNumber automaton = new BinaryNumber();
		assertEquals(1, automaton.run("1011"));
		assertTrue(automaton.isAccepting());
		assertFalse(automaton.isRejecting());
		assertEquals(2, automaton.run("0110"));
		assertTrue(automaton.isRejecting());
		assertFalse(automaton.isAccepting());
		// Empty input never leaves start state 0, which is neither accepting nor rejecting.
		assertEquals(0, automaton.run(""));
		assertFalse(automaton.isAccepting() || automaton.isRejecting());
	}
}
