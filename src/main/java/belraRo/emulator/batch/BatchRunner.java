package belraRo.emulator.batch;

import java.io.File;

import belraRo.emulator.BreakPointList;
import belraRo.emulator.ProgramLoader;
import belraRo.simulator.IoMemory;
import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

/**
 * Execution d'un programme sans fenetre : le code objet produit par l'assembleur est
 * charge dans un processeur autonome, dont la console est le terminal.
 */
public class BatchRunner
{
	/**
	 * args[0] est le fichier objet. Sans nom de fichier, ou si le fichier ne peut etre
	 * lu ou charge, un message est ecrit sur la sortie d'erreur et le processus se termine
	 * avec le statut 1.
	 */
	public static void run(String[] args){
		// Checked before anything is built, since args[0] is read below.
		if (args.length == 0){
			System.err.println("BatchRunner : le nom du fichier objet est omis");
			System.exit(1);
		}
		// Separate 256-byte space used by INP and OUT, apart from this 64 KiB memory.
		Memory memory = new Memory();
		Processor processor = new Processor(memory, new IoMemory(), null, new BreakPointList(), true);
		try {
			new ProgramLoader(processor, memory).loadFromFile(new File(args[0]));
		} catch (Exception e) {
			System.err.println("BatchRunner : impossible de charger " + args[0] + " : " + e);
			System.exit(1);
		}
		// Reached only after a successful load, since every failure exits with status 1.
		processor.run();
	}
}
