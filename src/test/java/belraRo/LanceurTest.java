/*
 * Runs the launcher through TestPrograms.launch in a temporary directory and checks its
 * command-line errors. With no argument or an unknown option it must print the usage text and exit
 * with status 1. For the assembler, a missing source or an unknown option must produce the
 * expected messages on standard error.
 */
package belraRo;

import static belraRo.TestPrograms.launch;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belraRo.TestPrograms.Output;

class LanceurTest {

	@TempDir
	Path dir;

	@Test
	void noArgumentOrAnUnknownOptionPrintsTheUsageAndExitsWithOne() throws Exception {
		Output output = launch(dir);
		assertEquals(1, output.status);
		// The last argument is the captured output, which is printed if the check fails.
		assertTrue(output.out.contains("usage : java -jar belraRo.jar -ass arguments"), output.out);
		output = launch(dir, "-x");
		assertEquals(1, output.status);
		assertTrue(output.out.startsWith("Lanceur : option inconnue"), output.out);
	}

	@Test
	void theAssemblerRefusesAMissingSourceAndAnUnknownOption() throws Exception {
		// Only the error stream is checked in these assembler cases; the exit status is not
		// asserted.
		Output output = launch(dir, "-ass");
		assertTrue(output.err.contains("Assembleur : le nom du fichier source est omis"), output.err);
		assertTrue(output.err.contains("usage : java -jar nom_de_l_archive  [-debug] [-alx]"), output.err);
		output = launch(dir, "-ass", "-zz", "f.asm");
		assertTrue(output.err.startsWith("Assembleur : -zz option inconnue"), output.err);
		assertTrue(output.err.contains("usage"), output.err);
	}
}
