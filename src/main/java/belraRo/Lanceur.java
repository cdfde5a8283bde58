/*
 * Dispatches the command line to a tool chosen by its first argument. "-ass" and "-batch" pass the
 * remaining arguments, shifted down one slot, to Assembleur.main or BatchRunner.run. "-sim" starts
 * the graphical simulator. An empty command line or an unknown option prints the usage and exits
 * with status 1.
 */
package belraRo;

import belraRo.asm.Assembleur;
import belraRo.emulator.batch.BatchRunner;
import belraRo.emulator.GuiLauncher;

/**
 * Point d'entrée général du belraRo
 * Permet de lancer l'assembleur, le simulateur
 * ou d'exécuter un programme en mode batch.
 */
public class Lanceur
{
	public static void main(String[] args){
		if (args.length == 0 ){
			System.out.println("Lanceur : nombre de paramètres incorrect");
			System.out.println("usage : java -jar belraRo.jar -ass arguments");
			System.out.println("        java -jar belraRo.jar -sim ");
			System.out.println("        java -jar belraRo.jar -batch nom_de_l_executable");
			System.exit(1);
		}
		if ( args[0].equals("-ass")){
			String[] arguments = new String[args.length-1];
			for ( int i = 1 ; i < args.length ; i++ ){
				arguments[i-1] = args[i];
			}
			Assembleur.main(arguments);
		}
		else if ( args[0].equals("-sim")){
			// The array keeps the same length as args: slot 0, which held "-sim", now carries a
			// fixed title, so any further arguments keep their original positions.
			String[] arguments = new String[args.length];
			arguments[0] = "Simulateur microPIUP";
			for ( int i = 1 ; i < args.length ; i++ ){
				arguments[i] = args[i];
			}
			GuiLauncher.start(arguments);
		}
		else if ( args[0].equals("-batch")){
			String[] arguments = new String[args.length-1];
			for ( int i = 1 ; i < args.length ; i++ ){
				arguments[i-1] = args[i];
			}
			BatchRunner.run(arguments);
		}
		else {
			System.out.println("Lanceur : option inconnue");
			System.out.println("usage : java -jar belraRo.jar -ass arguments");
			System.out.println("        java -jar belraRo.jar -sim ");
			System.out.println("        java -jar belraRo.jar -batch nom_de_l_executable");
			System.exit(1);
		}
	}
}
