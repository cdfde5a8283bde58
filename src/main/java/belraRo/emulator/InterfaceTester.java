package belraRo.emulator;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import belraRo.gui.BaseFrame;

/**
 * Permet de tester une interface graphique écrite en Java.
 * L'unique paramètre est le nom complet de la classe de l'interface,
 * qui doit avoir un constructeur prenant un titre (java.lang.String).
 */
public class InterfaceTester
{
	public static void testInterface(String[] args){
		// Exactly one argument is required; otherwise the usage is printed and the process exits
		// with status 0.
		if (args.length != 1 ){
			System.out.println("TestInterface : nombre de paramètres incorrect");
			System.out.println("Java iup.TestInterface <nom de la classe de l'interface>");
			System.exit(0);
		}

		final String nomDeClasse = args[0];
		// la construction et la manipulation des composants Swing doit
		// se faire dans le thread graphique
		if (!SwingUtilities.isEventDispatchThread()){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					showInterface(nomDeClasse);
				}
			});
		} else {
			showInterface(nomDeClasse);
		}
	}
	private static void showInterface(String nomDeClasse){
		try {
			// The class named in the argument must extend BaseFrame, otherwise the cast throws
			// ClassCastException, which no catch block below handles.
			Class classe = Class.forName(nomDeClasse);
			java.lang.reflect.Constructor constructeur =
				classe.getConstructor(
					new Class[]{ String.class });
			BaseFrame interfaceGraphique = (BaseFrame)constructeur.newInstance(
				new Object[]{"Test de l'interface " + nomDeClasse});
			interfaceGraphique.setVisible(true);
			
		} catch (ClassNotFoundException ex){
			System.err.println("Classe non trouvee : "+nomDeClasse);
		} catch (NoSuchMethodException ex) {
			// This message names a different signature; the lookup above actually searched for a
			// public constructor taking a String.
			System.err.println("La classe "+nomDeClasse+" n'a pas de méthode uneMethode(java.lang.String,int) ");
		} catch (InstantiationException ex) {
			System.err.println("La classe "+nomDeClasse+" ne peut être instanciée ");
		} catch (IllegalAccessException ex) {
			System.err.println("Le constructeur "+nomDeClasse+"(java.lang.String) de la classe est inaccessible ");
		} catch (InvocationTargetException ex) {
			System.err.println("Le constructeur "+nomDeClasse+"(java.lang.String) de la classe ne peut être invoqué ");
			ex.printStackTrace();
		}
	}
}
