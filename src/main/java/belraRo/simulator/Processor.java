package belraRo.simulator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Observable;

import belraRo.emulator.BreakPointList;
import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.IllegalInstructionTrap;
import belraRo.emulator.MemoryAccess;
import belraRo.emulator.TraceTrap;
import belraRo.emulator.TrapException;
import belraRo.emulator.Word16;

/**
 * Processeur 16 bits du simulateur : registres R0 a R15 (R15 pointeur de pile, la pile
 * descend), PC, IR et registre d'etat SR. Il execute le code produit par belraRo.asm.Assembler.
 * Les observateurs sont prevenus au debut et a la fin d'une execution et a chaque modification
 * faite depuis l'interface.
 */
public class Processor extends Observable implements Runnable {

	// Bits de SR : les cinq drapeaux de Word16 (ordre de flagsString), I (interruptions) et T (trace)
	private static final int ZERO = 1, CARRY = 2, OVERFLOW = 4, NEGATIVE = 8, SHIFT_OUT = 16;
	private static final int INTERRUPTS = 0x100, TRACE = 0x200;

	/**
	 * push lowers SP by 2 before writing, so SP always points at the last word pushed.
	 */
	private static final int STACK_POINTER = 15;
	// Metacodes du TRP : ecriture et lecture d'une chaine sur la console
	private static final int PRINT_TRAP = 64, READ_TRAP = 65;

	private final Memory memory;
	private final IoMemory ioMemory;
	private final MemoryAccess display;
	private final BreakPointList breakpoints;

	private final Word16[] registers = new Word16[16];
	private final Word16 pc = new Word16(0);
	private final Word16 ir = new Word16(0);
	private int sr;

	/**
	 * The execution thread reads these while other threads write them, hence volatile.
	 */
	private volatile boolean running;
	private volatile boolean stopRequested;
	/**
	 * -1 means no interrupt is pending. It is guarded by this object's monitor, and a second raise
	 * before the run loop reads it replaces the first.
	 */
	private int pendingInterrupt = -1;
	/**
	 * Taken before fetch advances PC, so report names the faulting instruction and not the
	 * following word.
	 */
	private int instructionAddress;

	// Entree standard du processeur autonome, ouverte a la premiere lecture
	private BufferedReader input;

	/**
	 * @param display console des metacodes et des erreurs ; ignoree si standalone
	 * @param standalone sans interface : console et erreurs sur les flux standard
	 */
	public Processor(Memory memory, IoMemory ioMemory, MemoryAccess display,
			BreakPointList breakpoints, boolean standalone) {
		this.memory = memory;
		this.ioMemory = ioMemory;
		// In standalone mode the display argument is ignored.
		this.display = standalone ? new StandardConsole() : display;
		this.breakpoints = breakpoints;
		for (int n = 0; n < registers.length; n++)
			registers[n] = new Word16(0);
	}

	public Memory getMemory() { return memory; }
	public int getRegisterCount() { return registers.length; }
	public String getRegisterName(int n) { return "R" + n; }
	public String getPcLabel() { return "PC"; }
	public String getIrLabel() { return "IR"; }
	public String[] getStateLines() { return new String[] { "SR : ", "Z C V N X I T" }; }

	public Word16 getRegister(int n) { return registers[n]; }
	public void setRegister(int n, Word16 value) { registers[n].setValue(value.getValue()); }
	public Word16 getPc() { return pc; }
	public void setPc(Word16 value) { pc.setValue(value.getValue()); }
	public void setPc(int value) { pc.setValue(value); }
	public Word16 getIr() { return ir; }
	public void setIr(Word16 value) { ir.setValue(value.getValue()); }
	/** @return SR : bits 0 a 4 Z C V N X, bit 8 I, bit 9 T */
	public int getSr() { return sr; }

	public boolean isRunning() { return running; }
	public void setStopRequested(boolean requested) { stopRequested = requested; }
	public void halt() { setStopRequested(true); }

	/** Remise a zero des registres, du PC, de IR et de SR. */
	public void reset() {
		pc.setValue(0);
		ir.setValue(0);
		sr = 0;
		resetRegisters();
	}

	public void resetRegisters() {
		for (int n = 0; n < registers.length; n++)
			registers[n].setValue(0);
		notifyObservers();
	}

	/** Les observateurs sont toujours prevenus, sans appel prealable a setChanged. */
	@Override
	public void notifyObservers(Object arg) {
		setChanged();
		super.notifyObservers(arg);
	}

	/**
	 * Interruption n : servie entre deux instructions pendant une execution, tout de suite
	 * a l'arret, ignoree quand I est a 0.
	 */
	public synchronized void raiseInterrupt(int n) {
		// During a run the interrupt is only recorded, and the run loop serves it before the next
		// instruction.
		if (running) {
			pendingInterrupt = n;
			return;
		}
		try {
			interrupt(n);
		} catch (BusErrorTrap trap) {
			report(trap);
		}
		notifyObservers();
	}

	/** Execute a partir du PC jusqu'a HLT, un trap, une demande d'arret ou un point d'arret. */
	public void run() {
		running = true;
		notifyObservers();
		try {
			// The breakpoint test is skipped for the first instruction, so a run started on a
			// breakpoint address gets past it.
			for (boolean first = true; !stopRequested; first = false) {
				if (!first && breakpoints.contains(pc.getUnsignedValue()))
					break;
				int n;
				// Reading and clearing under the monitor means an interrupt raised at the same
				// moment is neither lost nor served twice.
				synchronized (this) {
					n = pendingInterrupt;
					pendingInterrupt = -1;
				}
				// The interrupt is served before execute, so the next instruction executed is the
				// handler's first.
				interrupt(n);
				execute();
				// While T is set, the run ends after each instruction.
				if ((sr & TRACE) != 0)
					throw new TraceTrap();
			}
		} catch (TrapException trap) {
			report(trap);
		} finally {
			// Clearing the request here keeps an earlier HLT or halt from stopping the next run at
			// once.
			stopRequested = false;
			running = false;
			notifyObservers();
		}
	}

	private void report(TrapException trap) {
		display.reportError(trap.getMessage() + " à l'adresse "
				+ Word16.formatValue(instructionAddress, 16) + "\n");
	}

	/** Entree dans le traitement n (trap ou interruption) : empile PC puis SR, I a 0, PC = vecteur n. */
	private void enterTrap(int n) throws BusErrorTrap {
		// PC is pushed before SR because RTI pops SR first and then PC.
		push(pc.getValue());
		push(sr);
		sr &= ~INTERRUPTS;
		// Vector n is the word at address 2n. For example, trap 3 jumps to the word read at 6.
		pc.setValue(memory.readWordAt(2 * n).getValue());
	}

	private void interrupt(int n) throws BusErrorTrap {
		if (n >= 0 && (sr & INTERRUPTS) != 0)
			enterTrap(n);
	}

	private void push(int value) throws BusErrorTrap {
		Word16 sp = registers[STACK_POINTER];
		// The stack grows downward: SP 0x0100 becomes 0x00FE.
		sp.setValue(sp.getValue() - 2);
		memory.writeWordAt(sp.getUnsignedValue(), value);
	}

	private int pop() throws BusErrorTrap {
		Word16 sp = registers[STACK_POINTER];
		int value = memory.readWordAt(sp.getUnsignedValue()).getValue();
		sp.setValue(sp.getValue() + 2);
		return value;
	}

	/** Lit le mot a l'adresse PC et avance PC. */
	private int fetch() throws BusErrorTrap {
		int word = memory.readWordAt(pc.getUnsignedValue()).getUnsignedValue();
		pc.setValue(pc.getValue() + 2);
		return word;
	}

	private void execute() throws TrapException {
		instructionAddress = pc.getUnsignedValue();
		int word = fetch();
		ir.setValue(word);
		// Fields are op bits 15-12, a 11-8, b 7-4 and c 3-0. For example, 0x4f12 gives op 4, a 15,
		// b 1, c 2, which is CMP R1, R2.
		int op = word >> 12, a = (word >> 8) & 0xF, b = (word >> 4) & 0xF, c = word & 0xF;
		switch (op) {
		case 0:
			// With op 0, bit 7 selects Jcc with condition a. Otherwise a of 8 or more selects an
			// operand instruction and a below 8 a control one.
			if ((word & 0x80) != 0) { // Jcc
				int target = decodeOperand(word, 2);
				if (condition(a))
					pc.setValue(target);
			}
			else if (a >= 8)
				executeOperandInstruction(a, word);
			else
				executeControl(a);
			break;
		case 1: // Bcc
			if (condition(a))
				pc.setValue(pc.getValue() + (byte) word);
			break;
		case 2: // LDQ
			// The low byte is sign-extended: 0x38ff adds -1 and 0x2805 loads 5.
			load(registers[a], (byte) word);
			break;
		case 3: // ADQ
			Word16 sum = new Word16(registers[a]);
			sum.add(new Word16((byte) word));
			setResult(registers[a], sum);
			break;
		case 4:
			executeTwoRegisters(a, registers[b], registers[c]);
			break;
		case 5: // LDB, STB
		case 6: // LDW, STW
			// Op 5 moves bytes and op 6 moves words. Bit 7 set means load, and clear means store.
			int size = (op == 5) ? 1 : 2;
			if ((word & 0x80) != 0)
				load(registers[a], readOperand(word, size));
			else
				writeOperand(word, size, registers[a]);
			break;
		case 7:
			throw new IllegalInstructionTrap();
		default:
			executeThreeRegisters(op, registers[a], registers[b], registers[c]);
		}
	}

	// NOP HLT RTS RTI CLC STC DSI ENI
	private void executeControl(int a) throws BusErrorTrap {
		switch (a) {
		case 1: halt(); break;
		case 2: pc.setValue(pop()); break;
		// RTI pops in the reverse order of enterTrap: SR first, then PC.
		case 3: sr = pop(); pc.setValue(pop()); break;
		case 4: sr &= ~CARRY; break;
		case 5: sr |= CARRY; break;
		case 6: sr &= ~INTERRUPTS; break;
		case 7: sr |= INTERRUPTS; break;
		}
	}

	// JPA JEA JSR TRP TST TSR MSR MPC
	private void executeOperandInstruction(int a, int word) throws TrapException {
		switch (a) {
		case 8: pc.setValue(decodeOperand(word, 2)); break;
		case 9: pc.setValue(memory.readWordAt(decodeOperand(word, 2)).getValue()); break;
		case 10:
			int target = decodeOperand(word, 2);
			push(pc.getValue());
			pc.setValue(target);
			break;
		case 11:
			int n = readOperand(word, 2);
			// Metacodes 64 and 65 go to the console without entering a trap. R0 holds the address
			// of the string or buffer.
			if (n == PRINT_TRAP)
				display.loadWord(memory, registers[0].getUnsignedValue());
			else if (n == READ_TRAP)
				display.storeWord(memory, registers[0].getUnsignedValue());
			else
				enterTrap(n);
			break;
		// TST loads into a scratch word, so only the flags change.
		case 12: load(new Word16(0), readOperand(word, 2)); break;
		case 13: writeOperand(word, 2, new Word16(sr)); break;
		case 14: sr = readOperand(word, 2) & 0xFFFF; break;
		// decodeOperand runs before PC is read, so MPC stores the address after the whole
		// instruction, including any extension word.
		default: writeOperand(word, 2, pc);
		}
	}

	// source Rb, destination Rc
	private void executeTwoRegisters(int a, Word16 source, Word16 destination) throws TrapException {
		Word16 result = new Word16(destination);
		switch (a) {
		case 0x0: // RLC
		case 0x1: // RRC
			int value = destination.getUnsignedValue();
			boolean carry = (sr & CARRY) != 0;
			// This is a 17-bit rotation through C. A count of zero or less leaves the value
			// unchanged and C as it was.
			for (int i = 0; i < source.getValue(); i++) {
				boolean out = (a == 0) ? value >= 0x8000 : (value & 1) != 0;
				value = (a == 0) ? ((value << 1) & 0xFFFF) | (carry ? 1 : 0)
						: (value >> 1) | (carry ? 0x8000 : 0);
				carry = out;
			}
			destination.setValue(value);
			// C, V and X all receive the last bit rotated out.
			setFlags(destination.isZero(), carry, carry, destination.isNegative(), carry);
			return;
		case 0x2: result.logicalShift(-source.getValue()); break; // SRL
		case 0x3: result.arithmeticShift(-source.getValue()); break; // SRA
		case 0x4: result.copyFrom(source); result.not(); break;
		// SBB computes Rc = Rc - Rb - C.
		case 0x5: destination.setValue(addWithCarry(destination, source, true)); return; // SBB
		case 0x6: result.logicalShift(source.getValue()); break; // SHL
		case 0x7: result.copyFrom(source); result.negate(); break;
		case 0x8: load(destination, ioMemory.readWordAt(source.getUnsignedValue()).getValue()); return;
		case 0x9: ioMemory.writeWordAt(destination.getUnsignedValue(), source.getValue()); return;
		case 0xA: // SWB
			int swapped = source.getUnsignedValue();
			// Swaps the two bytes, so 0x1234 becomes 0x3412.
			load(destination, ((swapped & 0xFF) << 8) | (swapped >> 8));
			return;
		case 0xB: // SWW
			int saved = source.getValue();
			source.setValue(destination.getValue());
			destination.setValue(saved);
			return;
		// ANI and ADI read their constant from the word after the instruction, and fetch moves PC
		// past it.
		case 0xC: result.copyFrom(source); result.and(new Word16(fetch())); break;
		case 0xE: result.copyFrom(source); result.add(new Word16(fetch())); break;
		case 0xF: // CMP
			result.copyFrom(source);
			// This computes Rb - Rc. Only the flags are kept, because the result goes to a scratch
			// word.
			result.subtract(destination);
			setResult(new Word16(0), result);
			return;
		default:
			throw new IllegalInstructionTrap();
		}
		setResult(destination, result);
	}

	// ADC XOR DIV MUL AND OR ADD SUB : Rc = Ra op Rb
	private void executeThreeRegisters(int op, Word16 ra, Word16 rb, Word16 rc) throws TrapException {
		Word16 result = new Word16(ra);
		switch (op) {
		case 0x8: rc.setValue(addWithCarry(ra, rb, false)); return;
		case 0x9: result.xor(rb); break;
		case 0xA:
			// Division by zero is an illegal instruction, raised before any register changes.
			if (rb.getValue() == 0)
				throw new IllegalInstructionTrap();
			result.divide(rb);
			// The remainder goes to Ra and the quotient to Rc. Ra was copied into result first, so
			// it can be overwritten here.
			ra.setValue(result.getRemainder().getValue());
			break;
		case 0xB: result.multiply(rb); break;
		case 0xC: result.and(rb); break;
		case 0xD: result.or(rb); break;
		case 0xE: result.add(rb); break;
		default: result.subtract(rb);
		}
		setResult(rc, result);
	}

	/** x + y + C, ou x - y - C (C est alors l'emprunt), drapeaux compris. */
	private int addWithCarry(Word16 x, Word16 y, boolean subtract) {
		int sign = subtract ? -1 : 1;
		// In subtraction C is a borrow and is subtracted.
		int carry = (sr & CARRY) != 0 ? sign : 0;
		int signed = x.getValue() + sign * y.getValue() + carry;
		int unsigned = x.getUnsignedValue() + sign * y.getUnsignedValue() + carry;
		Word16 result = new Word16(signed);
		// C is set when the unsigned result leaves 0..0xFFFF and V when the signed one leaves
		// -32768..32767. For example, 0xFFFF + 1 sets C but not V.
		setFlags(result.isZero(), unsigned < 0 || unsigned > 0xFFFF,
				signed < -32768 || signed > 32767, result.isNegative(), false);
		return signed;
	}

	/**
	 * Codes 4 to 7 are signed comparisons using N and V, and 8 to 11 are unsigned ones using C.
	 * Codes 14 and 15 are illegal.
	 */
	private boolean condition(int code) throws IllegalInstructionTrap {
		boolean z = (sr & ZERO) != 0, c = (sr & CARRY) != 0;
		boolean v = (sr & OVERFLOW) != 0, n = (sr & NEGATIVE) != 0;
		switch (code) {
		case 0: return false;
		case 1: return true;
		case 2: return z;
		case 3: return !z;
		case 4: return n == v;
		case 5: return z || n != v;
		case 6: return !z && n == v;
		case 7: return n != v;
		case 8: return !c;
		case 9: return c || z;
		case 10: return !c && !z;
		case 11: return c;
		case 12: return v;
		case 13: return !v;
		default: throw new IllegalInstructionTrap();
		}
	}

	/**
	 * Decode l'operande (mode bits 6-4, registre bits 3-0) : la valeur e en mode 0, le contenu
	 * du registre en mode 1, l'adresse designee dans les modes 2 a 7.
	 */
	private int decodeOperand(int word, int size) throws BusErrorTrap {
		Word16 register = registers[word & 0xF];
		int address = register.getUnsignedValue();
		switch ((word >> 4) & 7) {
		// Modes 0 and 5 both return the extension word, as a value in mode 0 and as an address in
		// mode 5.
		case 0: return fetch();
		case 1: // le registre lui-meme
		case 2: return address;
		// Post-increment and pre-decrement step by the operand size: 1 for a byte, 2 for a word.
		case 3: register.setValue(address + size); return address;
		case 4: register.setValue(address - size); return register.getUnsignedValue();
		case 5: return fetch();
		// Indexed addresses wrap at 16 bits: 0xFFF0 + 0x20 gives 0x0010.
		case 6: return (address + fetch()) & 0xFFFF;
		default: return memory.readWordAt((address + fetch()) & 0xFFFF).getUnsignedValue();
		}
	}

	/** Valeur de l'operande : un octet non signe si size vaut 1. */
	private int readOperand(int word, int size) throws BusErrorTrap {
		int operand = decodeOperand(word, size);
		// Modes 0 and 1 give the value itself. A byte operand keeps only its low 8 bits, unsigned.
		if (((word >> 4) & 7) <= 1)
			return (size == 1) ? operand & 0xFF : operand;
		return (size == 1) ? memory.readByte(operand).getValue() : memory.readWordAt(operand).getValue();
	}

	/** Ecrit source dans l'operande ; un operande immediat est illegal. */
	private void writeOperand(int word, int size, Word16 source) throws TrapException {
		int mode = (word >> 4) & 7;
		// This is checked before decodeOperand, so no register is stepped and no extension word is
		// fetched.
		if (mode == 0)
			throw new IllegalInstructionTrap();
		int operand = decodeOperand(word, size);
		int value = (size == 1) ? source.getValue() & 0xFF : source.getValue();
		// A byte store into a register replaces the whole register with the zero-extended low
		// byte.
		if (mode == 1)
			registers[word & 0xF].setValue(value);
		else if (size == 1)
			memory.writeByteAt(operand, value);
		else
			memory.writeWordAt(operand, value);
	}

	/** Chargement : Z et N selon la valeur, C, V et X a 0. */
	private void load(Word16 destination, int value) {
		destination.setValue(value);
		setFlags(destination.isZero(), false, false, destination.isNegative(), false);
	}

	/** Resultat d'une operation : destination recoit result et SR ses cinq drapeaux. */
	private void setResult(Word16 destination, Word16 result) {
		destination.setValue(result.getValue());
		setFlags(result.isZero(), result.isCarry(), result.isOverflow(), result.isNegative(),
				result.isShiftOut());
	}

	private void setFlags(boolean z, boolean c, boolean v, boolean n, boolean x) {
		sr = (sr & ~0x1F) | (z ? ZERO : 0) | (c ? CARRY : 0) | (v ? OVERFLOW : 0)
				| (n ? NEGATIVE : 0) | (x ? SHIFT_OUT : 0);
	}

	/** Console du processeur autonome : les flux standard. */
	private class StandardConsole implements MemoryAccess {
		public void loadWord(Memory mem, int address) throws BusErrorTrap {
			// Prints bytes up to the first zero byte.
			for (int c = mem.readByte(address).getValue(); c != 0; c = mem.readByte(++address).getValue())
				System.out.print((char) c);
			System.out.flush();
		}

		public void storeWord(Memory mem, int address) throws BusErrorTrap {
			String text = null;
			try {
				// The reader is kept across calls, so input buffered by one read is still there
				// for the next TRP 65.
				if (input == null)
					input = new BufferedReader(new InputStreamReader(System.in));
				text = input.readLine();
			} catch (IOException e) {
				// comme une fin de fichier : chaine vide
			}
			// At end of input, or after an IOException, only the terminating zero is written.
			// readLine leaves out the line break.
			for (int n = 0; text != null && n < text.length(); n++)
				mem.writeByteAt(address++, text.charAt(n));
			mem.writeByteAt(address, 0);
		}

		public void reportError(String message) {
			System.err.print(message);
		}
	}
}
