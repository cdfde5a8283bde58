package belraRo.emulator;

import belraRo.gui.AllInOneFrame;

/**
 *Classe responsable du lancement 
 *de l'interface proprement dite
 */
public class GuiLauncher
{
	/**
	 * args is ignored; the window is created and shown on the calling thread.
	 */
	public static void start(String[] args){
		AllInOneFrame frame = new AllInOneFrame("MicroPiup 02/03");
		frame.setVisible(true);
	}
}
