/*
 * Checks Memory's byte and word access, the notifications it sends to observers, and the bus
 * errors it throws for odd word addresses and out-of-range addresses.
 */
package belraRo.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import belraRo.emulator.BusErrorTrap;

class MemoryTest {

	@Test
	void wordsAreBigEndianAndWritesAreNotified() throws Exception {
		Memory memory = new Memory();
		List<Object> notified = new ArrayList<>();
		memory.addObserver((observable, arg) -> notified.add(arg));
		memory.writeWordAt(0x10, 0xABCD);
		memory.writeByteAt(0x13, 0x42);
		assertEquals(0xAB, memory.readByte(0x10).getValue());
		assertEquals(0xCD, memory.readByte(0x11).getValue());
		// The word at 0x12 has a zero high byte at 0x12 and 0x42 at 0x13, so big-endian order
		// gives 0x0042.
		assertEquals(0x0042, memory.readWordAt(0x12).getValue());
		memory.reset();
		assertEquals(0, memory.readWordAt(0x10).getValue());
		// Each write notifies its address, once for a whole word, and reset notifies null.
		assertEquals(List.of(0x10, 0x13), notified.subList(0, 2));
		assertEquals(null, notified.get(2));
	}

	@Test
	void oddWordsAndAddressesOutsideTheMemoryAreBusErrors() {
		Memory memory = new Memory();
		assertThrows(BusErrorTrap.class, () -> memory.readWordAt(0x11));
		assertThrows(BusErrorTrap.class, () -> memory.writeWordAt(0x11, 1));
		// 65536 and -1 both lie outside the 16-bit address range; IoMemory has no word at 256.
		assertThrows(BusErrorTrap.class, () -> memory.readByte(65536));
		assertThrows(BusErrorTrap.class, () -> memory.writeByteAt(-1, 0));
		assertThrows(BusErrorTrap.class, () -> new IoMemory().readWordAt(256));
	}
}
