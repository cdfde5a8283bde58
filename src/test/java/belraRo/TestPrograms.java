package belraRo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import belraRo.asm.Assembleur;

/** Test helpers: the assembler on a source text, captured standard streams, a launch in a new JVM. */
public final class TestPrograms {

	/** Standard output, standard error and exit status of a run. */
	public static final class Output {
		public final String out, err;
		public final int status;

		Output(String out, String err, int status) {
			this.out = out;
			this.err = err;
			this.status = status;
		}
	}

	public interface Action {
		void run() throws Exception;
	}

	private TestPrograms() {
	}

	/** Runs action with the standard streams redirected; input is what it reads. */
	public static Output capture(String input, Action action) throws Exception {
		// The streams are saved here and restored in finally, so a failing action cannot leave
		// them redirected.
		PrintStream out = System.out, err = System.err;
		InputStream in = System.in;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
		// UTF-8 both ways keeps accented messages comparable with the expected strings.
		System.setOut(new PrintStream(outBytes, true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(errBytes, true, StandardCharsets.UTF_8));
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
			System.setIn(in);
		}
		// The status is always 0 because the action runs in this JVM. Only launch reports a real
		// status.
		return new Output(outBytes.toString(StandardCharsets.UTF_8), errBytes.toString(StandardCharsets.UTF_8), 0);
	}

	/** Writes source to dir/name.asm and assembles it with Assembleur.main; returns the object file. */
	public static File assemble(Path dir, String name, String source, String... options) throws Exception {
		Path file = dir.resolve(name + ".asm");
		Files.writeString(file, source);
		String[] args = new String[options.length + 1];
		System.arraycopy(options, 0, args, 0, options.length);
		args[options.length] = file.toString();
		// Assembler messages are dropped, so a failed assembly shows only as a missing object
		// file.
		capture("", () -> Assembleur.main(args));
		// The object file has the source name without ".asm".
		return dir.resolve(name).toFile();
	}

	/** Runs belraRo.Lanceur with args in a new JVM. */
	public static Output launch(Path dir, String... args) throws IOException, InterruptedException {
		// The child uses the same java executable and class path as the test JVM.
		List<String> command = new ArrayList<>(List.of(
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"belraRo.Lanceur"));
		command.addAll(List.of(args));
		File out = dir.resolve("launch.out").toFile(), err = dir.resolve("launch.err").toFile();
		// The child runs in dir, so relative file names resolve there.
		Process process = new ProcessBuilder(command).directory(dir.toFile())
				.redirectOutput(out).redirectError(err).start();
		int status = process.waitFor();
		// ISO-8859-1 decodes any byte without error.
		return new Output(Files.readString(out.toPath(), StandardCharsets.ISO_8859_1),
				Files.readString(err.toPath(), StandardCharsets.ISO_8859_1), status);
	}
}
