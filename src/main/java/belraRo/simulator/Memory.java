package belraRo.simulator;

import java.util.Observable;

import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.Word16;

/**
 * Memoire centrale du simulateur : 65536 octets adresses un par un.
 * Un mot occupe deux octets, l'octet de poids fort a l'adresse paire.
 * Un acces a un mot d'adresse impaire, ou hors de la memoire, provoque une erreur de bus.
 * Chaque ecriture notifie ses observateurs avec l'adresse ecrite (Integer),
 * une remise a zero les notifie avec null.
 */
public class Memory extends Observable {

	private final byte[] bytes;

	public Memory() {
		this(65536);
	}

	protected Memory(int size) {
		bytes = new byte[size];
	}

	public int getSize() {
		return bytes.length;
	}

	public void reset() {
		java.util.Arrays.fill(bytes, (byte) 0);
		// Without setChanged, notifyObservers would notify no one.
		setChanged();
		notifyObservers(null);
	}

	public Word16 readByte(int address) throws BusErrorTrap {
		checkAddress(address, 1);
		// The mask gives 0 to 255 instead of a sign-extended negative value.
		return new Word16(bytes[address] & 0xFF);
	}

	public void writeByteAt(int address, int value) throws BusErrorTrap {
		checkAddress(address, 1);
		bytes[address] = (byte) value;
		written(address);
	}

	public Word16 readWordAt(int address) throws BusErrorTrap {
		checkAddress(address, 2);
		// High byte comes first: 0x12 at 0x100 and 0x34 at 0x101 read as 0x1234.
		return new Word16(((bytes[address] & 0xFF) << 8) | (bytes[address + 1] & 0xFF));
	}

	public void writeWordAt(int address, int value) throws BusErrorTrap {
		checkAddress(address, 2);
		// Bits above 16 are dropped by the byte casts.
		bytes[address] = (byte) (value >> 8);
		bytes[address + 1] = (byte) value;
		written(address);
	}

	private void checkAddress(int address, int size) throws BusErrorTrap {
		// For bytes, address % 1 is always 0, so only the bounds apply. For words, 0x0FFF is
		// misaligned and 65535 is out of range, while 65534 is accepted.
		if (address < 0 || address + size > bytes.length || address % size != 0)
			throw new BusErrorTrap();
	}

	private void written(int address) {
		setChanged();
		// A byte write reports its own address, which can be odd.
		notifyObservers(Integer.valueOf(address));
	}
}
