/*
 * Tests BatchRunner, which runs an object file with the program's input and output on the standard
 * streams. A good run is made in-process; failures are run in a separate JVM so their exit status
 * can be read.
 */
package belraRo.emulator.batch;

import static belraRo.TestPrograms.assemble;
import static belraRo.TestPrograms.capture;
import static belraRo.TestPrograms.launch;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belraRo.TestPrograms.Output;

class BatchRunnerTest {

	@TempDir
	Path dir;

	@Test
	void runsAnObjectFileOnTheStandardStreams() throws Exception {
		File echo = assemble(dir, "echo", String.join("\n",
				"        ORG 0x100",
				"        START debut",
				"tampon  RSB 20",
				"debut   LDW R0, #tampon",
				"        TRP #65",
				"        TRP #64",
				"        WORD 0x7000") + "\n");
		// TRP #65 fills the buffer from the first input line and TRP #64 prints it without its
		// newline; the WORD 0x7000 after them ends the run with trap 4 at its own address on
		// standard error.
		Output output = capture("bonjour\nreste\n", () -> BatchRunner.run(new String[] { echo.getPath() }));
		assertEquals("bonjour", output.out);
		assertEquals("trap n° 4 à l'adresse 0134\n", output.err);
	}

	@Test
	void aMissingOrUnreadableFileEndsWithStatusOne() throws Exception {
		// launch is needed here, since capture always reports status 0.
		Output output = launch(dir, "-batch", "absent");
		assertEquals(1, output.status);
		assertTrue(output.err.startsWith("BatchRunner : impossible de charger absent"), output.err);
		output = launch(dir, "-batch");
		assertEquals(1, output.status);
		assertTrue(output.err.contains("le nom du fichier objet est omis"), output.err);
	}
}
