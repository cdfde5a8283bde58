/*
 * Runs assembled programs on a Processor with its own Memory, then checks registers, the status
 * register, memory and trap messages. Programs are assembled into a temporary file and loaded by
 * ProgramLoader. They run on the test thread or, where an interrupt or stop request must arrive
 * mid-run, on a thread of their own. The class timeout keeps a program that never halts from
 * hanging the build.
 */
package belraRo.simulator;

import static belraRo.TestPrograms.assemble;
import static belraRo.TestPrograms.capture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import belraRo.TestPrograms.Output;
import belraRo.emulator.BreakPointList;
import belraRo.emulator.ProgramLoader;

@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ProcessorTest {

	@TempDir
	Path dir;

	/**
	 * Shared with every processor that load builds, so a test adds breakpoints before loading.
	 */
	private final BreakPointList breakpoints = new BreakPointList();
	/**
	 * Kept across runs in a test so assertions can read what the program stored.
	 */
	private final Memory memory = new Memory();
	/**
	 * Streams of the latest run, replaced by each call to run.
	 */
	private Output output;

	/** Assembles source and loads it into a standalone processor. */
	private Processor load(String source) throws Exception {
		// Each load makes a new processor on the same memory, so a later program overwrites an
		// earlier one where they overlap.
		Processor processor = new Processor(memory, new IoMemory(), null, breakpoints, true);
		new ProgramLoader(processor, memory).loadFromFile(assemble(dir, "test", source + "\n"));
		return processor;
	}

	private Processor run(String source) throws Exception {
		Processor processor = load(source);
		// Runs on the test thread until the program halts, faults or reaches a breakpoint.
		output = capture("", processor::run);
		return processor;
	}

	private static int register(Processor processor, int n) {
		// Unsigned, so 0x8000 compares as 32768 rather than as a negative value.
		return processor.getRegister(n).getUnsignedValue();
	}

	private static Thread start(Processor processor) throws InterruptedException {
		Thread thread = new Thread(processor);
		thread.start();
		// Waiting until the processor reports it runs keeps a following interrupt or stop request
		// from arriving before the run starts.
		while (!processor.isRunning())
			Thread.sleep(5);
		return thread;
	}

	@Test
	void runsAnAssembledProgram() throws Exception {
		// R9 counts down from 5 while R8 counts up, so the BNE loop runs five times. The JLE is
		// not taken, the subroutine sets R10 and returns, and the message is printed. R15 ends
		// where it started because JSR and RTS balance.
		Processor processor = run(String.join("\n",
				"        ORG 0x100",
				"        START debut",
				"debut   LDW R15, #0x1000",
				"        LDQ 0, R8",
				"        LDQ 5, R9",
				"boucle  ADQ 1, R8",
				"        ADQ -1, R9",
				"        BNE boucle-$-2",
				"        CMP R8, R9",
				"        JLE #fin",
				"        JSR @sousprog",
				"        LDW R0, #msg",
				"        TRP #64",
				"fin     HLT",
				"sousprog LDQ 42, R10",
				"        RTS",
				"msg     STRING \"ok\""));
		assertEquals(5, register(processor, 8));
		assertEquals(0, register(processor, 9));
		assertEquals(42, register(processor, 10));
		assertEquals(0x1000, register(processor, 15));
		assertEquals("ok", output.out);
		assertFalse(processor.isRunning());
	}

	@Test
	void aluInstructionsSetTheirResultAndFlags() throws Exception {
		// SR bits: Z 1, C 2, V 4, N 8, X 16
		Processor processor = run(String.join("\n",
				"        ORG 0x100",
				"        LDW R1, #0x7FFF",
				"        LDQ 1, R2",
				"        ADD R1, R2, R3",
				"        TSR R4",
				"        SUB R2, R1, R5",
				"        TSR R6",
				"        LDQ 7, R7",
				"        LDQ 2, R8",
				"        DIV R7, R8, R9",
				"        MUL R9, R8, R10",
				"        STC",
				"        ADC R8, R8, R11",
				"        STC",
				"        SBB R2, R8",
				"        TSR R12",
				"        LDW R13, #0x8001",
				"        RLC R2, R13",
				"        TSR R14",
				"        HLT"));
		// 0x7FFF + 1 overflows into 0x8000 with V and N set.
		assertEquals(0x8000, register(processor, 3));
		assertEquals(4 | 8, register(processor, 4));
		// SUB R2, R1, R5 is 1 - 0x7FFF, giving 0x8002 with a borrow in C and N set.
		assertEquals(0x8002, register(processor, 5));
		assertEquals(2 | 8, register(processor, 6));
		// DIV 7 / 2 puts the quotient 3 in R9 and the remainder 1 back in R7; MUL then gives 3 * 2
		// = 6.
		assertEquals(3, register(processor, 9));
		assertEquals(1, register(processor, 7));
		assertEquals(6, register(processor, 10));
		// ADC with C set is 2 + 2 + 1. SBB R2, R8 with C set is 2 - 1 - 1, so R8 is zero and only
		// Z is left in R12.
		assertEquals(5, register(processor, 11));
		assertEquals(0, register(processor, 8));
		assertEquals(1, register(processor, 12));
		// RLC by R2 = 1 moves the top bit of 0x8001 out into C and gives 0x0002.
		assertEquals(0x0002, register(processor, 13));
		assertEquals(2 | 4 | 16, register(processor, 14));

		processor = run(String.join("\n",
				"        ORG 0x100",
				"        LDQ 1, R1",
				"        LDW R2, #0x8000",
				"        SRA R1, R2",
				"        LDW R3, #0x8000",
				"        SRL R1, R3",
				"        LDW R4, #0x0101",
				"        SHL R1, R4",
				"        NOT R1, R5",
				"        NEG R1, R6",
				"        LDW R7, #0x1234",
				"        SWB R7, R8",
				"        ANI R7, R9, #0xFF",
				"        ADI R7, R10, #0x10",
				"        LDQ -1, R11",
				"        SWW R11, R1",
				"        LDW R12, #0x0F0F",
				"        LDW R13, #0x00FF",
				"        AND R12, R13, R14",
				"        XOR R12, R13, R15",
				"        OR  R12, R13, R12",
				"        CLC",
				"        RRC R11, R13",
				"        CMP R11, R12",
				"        HLT"));
		// SRA keeps the sign bit, turning 0x8000 into 0xC000, while SRL shifts in a zero, giving
		// 0x4000.
		assertEquals(0xC000, register(processor, 2));
		assertEquals(0x4000, register(processor, 3));
		assertEquals(0x0202, register(processor, 4));
		// NOT 1 is 0xFFFE and NEG 1 is 0xFFFF.
		assertEquals(0xFFFE, register(processor, 5));
		assertEquals(0xFFFF, register(processor, 6));
		// SWB swaps the bytes of 0x1234. ANI and ADI combine R7 with an immediate: 0x1234 & 0xFF =
		// 0x34 and 0x1234 + 0x10 = 0x1244.
		assertEquals(0x3412, register(processor, 8));
		assertEquals(0x0034, register(processor, 9));
		assertEquals(0x1244, register(processor, 10));
		// SWW exchanged R11 = -1 with R1 = 1.
		assertEquals(0x0001, register(processor, 11));
		assertEquals(0xFFFF, register(processor, 1));
		// 0x0F0F with 0x00FF: AND gives 0x000F, XOR gives 0x0FF0, and OR gives 0x0FFF, written
		// back to R12.
		assertEquals(0x000F, register(processor, 14));
		assertEquals(0x0FF0, register(processor, 15));
		assertEquals(0x0FFF, register(processor, 12));
		// RRC by R11 = 1 with C cleared turns 0x00FF into 0x007F.
		assertEquals(0x007F, register(processor, 13));
		// 1 - 0x0FFF: borrow and negative
		assertEquals(2 | 8, processor.getSr());

		// -0 is 0 without overflow
		processor = run("        ORG 0x100\n        LDQ 0, R1\n        NEG R1, R2\n        HLT");
		assertEquals(1, processor.getSr());
	}

	@ParameterizedTest
	@CsvSource({ "BMP, 0, true", "BRA, 0, true", "BEQ, 1, true", "BEQ, 0, false", "BNE, 0, true",
			"BNE, 1, false", "BGE, 12, true", "BGE, 8, false", "BLE, 1, true", "BLE, 4, true", "BLE, 12, false",
			"BGT, 0, true", "BGT, 1, false", "BLW, 8, true", "BLW, 12, false", "BAE, 0, true", "BCC, 2, false",
			"BBE, 2, true", "BBE, 1, true", "BBE, 0, false", "BAB, 0, true", "BAB, 1, false", "BCS, 2, true",
			"BBL, 0, false", "BVS, 4, true", "BVC, 4, false", "JEQ, 1, true", "JNE, 1, false" })
	void conditionalJumpsFollowTheFlags(String instruction, int sr, boolean taken) throws Exception {
		// MSR sets the SR from the CSV value (Z 1, C 2, V 4, N 8). B forms take a displacement
		// counted from the address after the 2-byte branch; J forms take an absolute address.
		String target = instruction.startsWith("J") ? " #pris" : " pris-$-2";
		Processor processor = run(String.join("\n",
				"        ORG 0x100",
				"        MSR #" + sr,
				"        " + instruction + target,
				"        HLT",
				"pris    HLT"));
		// A branch at 0x104 takes 2 bytes and a jump 4, so pris is at 0x108 or 0x10A, and the PC
		// ends just past the HLT that ran. Example: BGE with N and V set (12) is taken and ends at
		// 0x10A; with N alone (8) it is not taken and ends at 0x108.
		int end = instruction.startsWith("J") ? 0x10C : 0x10A;
		assertEquals(taken ? end : end - 2, processor.getPc().getUnsignedValue());
	}

	@Test
	void operandModesLoadAndStoreWordsAndBytes() throws Exception {
		Processor processor = run(String.join("\n",
				"        ORG 0x100",
				"        START debut",
				"donnees WORD 0x1111",
				"        WORD 0x2222",
				"ptr     WORD donnees",
				"octets  STRING \"AZ\"",
				"res     RSB 4",
				"debut   LDW R1, #donnees",
				"        LDW R2, (R1)",
				"        LDW R3, (R1)+",
				"        LDW R4, (R1)",
				"        LDW R5, -(R1)",
				"        LDW R6, (R1)2",
				"        LDW R7, *(R1)4",
				"        LDW R8, @ptr",
				"        LDW R9, #octets",
				"        LDB R10, (R9)+",
				"        LDB R11, (R9)",
				"        LDW R12, #res",
				"        STW R6, (R12)+",
				"        STB R11, (R12)",
				"        STW R2, @res+4",
				"        STB R10, R13",
				"        STW R4, -(R12)",
				"        HLT"));
		// R1 goes to 0x102 after (R1)+ and back to 0x100 after -(R1). (R1)2 then reads 0x2222 at
		// 0x102, and *(R1)4 reads the word at 0x104, 0x100, then the word there, 0x1111. @ptr
		// loads ptr's own content, 0x100.
		assertEquals(0x100, register(processor, 1));
		assertEquals(0x1111, register(processor, 2));
		assertEquals(0x1111, register(processor, 3));
		assertEquals(0x2222, register(processor, 4));
		assertEquals(0x1111, register(processor, 5));
		assertEquals(0x2222, register(processor, 6));
		assertEquals(0x1111, register(processor, 7));
		assertEquals(0x100, register(processor, 8));
		// octets is at 0x106; LDB (R9)+ reads 'A' and steps one byte.
		assertEquals(0x107, register(processor, 9));
		assertEquals('A', register(processor, 10));
		assertEquals('Z', register(processor, 11));
		assertEquals('A', register(processor, 13));
		// res is at 0x10A. (R12)+ stores 0x2222 there and moves R12 to 0x10C, STB puts 'Z' at
		// 0x10C, and @res+4 writes 0x1111 at 0x10E. -(R12) steps back to 0x10A and writes 0x2222
		// there again.
		assertEquals(0x10A, register(processor, 12));
		assertEquals(0x2222, memory.readWordAt(0x10A).getUnsignedValue());
		// The byte store fills the high half of the word at 0x10C, since words are big-endian.
		assertEquals(0x5A00, memory.readWordAt(0x10C).getUnsignedValue());
		assertEquals(0x1111, memory.readWordAt(0x10E).getUnsignedValue());
	}

	@Test
	void trapsAndInterruptsGoThroughTheirVector() throws Exception {
		// The word at address 10 is the vector of number 5, handler, and the word at 12 that of
		// number 6, irq; debut follows at 0x0E.
		Processor processor = load(String.join("\n",
				"        ORG 0",
				"        RSW 10",
				"        WORD handler",
				"        WORD irq",
				"        START debut",
				"debut   LDW R15, #0x1000",
				"        ENI",
				"        TRP #5",
				"        TSR R4",
				"boucle  BMP boucle-$-2",
				"handler LDQ 9, R3",
				"        RTI",
				"irq     LDQ 7, R5",
				"        ENI",
				"        HLT"));
		processor.raiseInterrupt(5); // at rest with I clear: ignored
		// The PC is still at debut.
		assertEquals(0x0E, processor.getPc().getValue());
		Thread thread = start(processor);
		// ENI sets the bit 0x100 that TSR copies to R4, so R4 turns nonzero once the trap handler
		// has returned.
		while (register(processor, 4) == 0)
			Thread.sleep(5);
		// Interrupt 6 leads to irq, which sets R5, enables interrupts again and halts, ending the
		// thread.
		processor.raiseInterrupt(6);
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertEquals(9, register(processor, 3));
		assertEquals(0x100, register(processor, 4));
		assertEquals(7, register(processor, 5));
		// The RTI removed the trap's frame, but irq never returns, so two words stay on the stack
		// below 0x1000.
		assertEquals(0x1000 - 4, register(processor, 15));

		// at rest with I set: served at once
		int pc = processor.getPc().getValue();
		processor.raiseInterrupt(5);
		assertEquals(memory.readWordAt(10).getValue(), processor.getPc().getValue());
		assertEquals(pc, memory.readWordAt(0x1000 - 6).getValue());
		assertEquals(0, processor.getSr() & 0x100);
	}

	@Test
	void runStopsAtBreakpointsAndOnStopRequest() throws Exception {
		breakpoints.add(0x104);
		Processor processor = run("        ORG 0x100\n        NOP\n        NOP\n        NOP\n        HLT");
		// The run stops before the instruction at the breakpoint, the third NOP.
		assertEquals(0x104, processor.getPc().getValue());
		// A run started on a breakpoint goes past it and ends after the HLT at 0x106.
		output = capture("", processor::run);
		assertEquals(0x108, processor.getPc().getValue());

		processor = load("        ORG 0x100\nboucle  BRA boucle-$-2");
		Thread thread = start(processor);
		// The loop never ends on its own, so the thread must still be alive after 50 ms;
		// setStopRequested ends it.
		Thread.sleep(50);
		assertTrue(thread.isAlive());
		processor.setStopRequested(true);
		thread.join(5000);
		assertFalse(thread.isAlive() || processor.isRunning());
	}

	@Test
	void faultsStopTheRunWithTheirTrapMessage() throws Exception {
		run("        ORG 0x100\n        NOP\n        WORD 0x7000\n        HLT");
		// Each fault ends the run and prints its trap number and the faulting instruction's
		// address: the word 0x7000 gives trap 4 at 0x102.
		assertEquals("trap n° 4 à l'adresse 0102\n", output.err);
		run("        ORG 0x100\n        LDQ 3, R1\n        LDW R2, (R1)\n        HLT");
		// A word read at the odd address 3 gives trap 0.
		assertEquals("trap n° 0 à l'adresse 0102\n", output.err);
		run("        ORG 0x100\n        STW R1, #4\n        HLT");
		// Storing to an immediate and dividing by R2, still 0, give trap 4 as well.
		assertEquals("trap n° 4 à l'adresse 0100\n", output.err);
		run("        ORG 0x100\n        DIV R1, R2, R3\n        HLT");
		assertEquals("trap n° 4 à l'adresse 0100\n", output.err);

		Processor processor = run("        ORG 0x100\n        MSR #0x200\n        NOP\n        HLT");
		// Setting SR bit 0x200 stops the run with trap 1 after the MSR at 0x100. Running again
		// executes the NOP at 0x104 and stops the same way, leaving the PC at the HLT at 0x106.
		assertEquals("trap n° 1 à l'adresse 0100\n", output.err);
		output = capture("", processor::run);
		assertEquals("trap n° 1 à l'adresse 0104\n", output.err);
		assertEquals(0x106, processor.getPc().getValue());
	}
}
