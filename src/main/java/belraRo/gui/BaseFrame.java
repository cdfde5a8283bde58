/*
 * Builds the simulator's shared core, which is a processor wired to main memory, I/O memory, a
 * console panel and a breakpoint list, and adds File, Execution and Help menus whose items call
 * protected handlers. Subclasses supply the breakpoint add and remove handlers and PC loading, and
 * they lay out the panels. The frame observes the processor. runProgram marks the frame running,
 * switches the menus to their running state and starts the processor on a new thread. When the
 * processor later notifies while not running, update switches the menus back on the Swing event
 * thread. The running flag and the enabled state of the items change together only through
 * setRunState.
 */
package belraRo.gui;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import belraRo.emulator.BreakPointList;
import belraRo.emulator.BusErrorTrap;
import belraRo.emulator.ProgramLoader;
import belraRo.simulator.IoMemory;
import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

/**
 * Fenetre de base du simulateur.<br>
 * Elle cree le processeur, les memoires, la console et la barre de menus,
 * et traite les actions communes. Les sous-classes decident des panneaux
 * a afficher.
 */
public abstract class BaseFrame extends JFrame implements Observer {
	
	/** Numero de la version */
	protected static final String version = "12/07/2004";

	/** Barre de menus de l'interface */
	protected JMenuBar menuBar;
  
	/** Groupe Fichier */
	protected JMenu fileMenu;

	protected JMenuItem openItem;
	protected JMenuItem resetMemoryItem;
	protected JMenuItem resetIoItem;
	protected JMenuItem quitItem;

	/** Groupe Execution */
	protected JMenu runMenu;

	protected JMenuItem runItem;
	protected JMenuItem stopItem;
	protected JMenuItem addBreakpointItem;
	protected JMenuItem removeBreakpointItem;
	protected JMenuItem resetRegistersItem;
	protected JMenuItem loadPcItem;

	/** Groupe Aide */
	protected JMenu helpMenu;

	protected JMenuItem aboutItem;
	protected JMenuItem documentationItem;
  
	protected static final String baseErrorMsg = "Erreur de programmation - InterfaceDeBase";
	protected static final String problemTitle = "Probleme !!!";

	/**
	 * Created by the constructor and shared with subclasses; they are already set when a subclass
	 * constructor body runs, so subclasses can build their panels from them.
	 */
	protected Processor   processor;
	protected Memory      memory;
	protected IoMemory    ioMemory;
	protected ProgramLoader loader;
	protected BreakPointList breakpoints;

	/**
	 * True from runProgram until a processor notification arrives while the processor is stopped;
	 * it decides whether Run starts a thread or halts the processor.
	 */
	protected boolean running;

	protected ConsolePanel display;

	public static final String userDir = System.getProperty("user.dir");
	/**
	 * Starting folder of the file chooser; it is updated only after a load completes without an
	 * exception, so a failed load keeps the previous folder.
	 */
	protected File currentDir;
  
	/**
	 * Builds the frame.
	 *
	 * @param title title of the frame
	 */
	protected BaseFrame(final String title) {
		super(title);
		currentDir = new File(userDir); // Répertoire courant pour les opérations de lecture
		running = false;
		breakpoints = new BreakPointList();

		memory = new Memory();
		ioMemory = new IoMemory();
	  
		// The console is handed to the processor below and is also placed in the window by the
		// subclass layout.
		this.display = new ConsolePanel(5, 15);
	  
		// Both memories, the console and the breakpoint list must exist before this call, because
		// the processor receives them here.
		this.processor = new Processor(memory,
			   ioMemory,
			   display,
			   this.breakpoints,
			   false);

		// Puts the processor in its initial state before the loader is attached and before any
		// program is read.
		this.processor.reset();
		this.loader   = new ProgramLoader(processor, memory);

		// Permet de quitter l'application a la fermeture de la fenetre
		this.addWindowListener(new WindowAdapter() {
								 @Override
								 public void windowClosing(WindowEvent event) {
								   // Closing the window ends the program the same way as the Quit
								   // item does.
								   exitApp();
								 }
							   });

		getContentPane();

		// Barre de menus
		menuBar = new JMenuBar();

		// Fichier
		fileMenu = new JMenu("  Fichier  ");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		openItem= new JMenuItem("Lire fichier programme ...");
		openItem.setMnemonic(KeyEvent.VK_L);
		fileMenu.add(openItem);
		resetMemoryItem = new JMenuItem("RAZ memoire et points d'arret");
		resetMemoryItem.setMnemonic(KeyEvent.VK_R);
		fileMenu.add(resetMemoryItem);
		resetIoItem = new JMenuItem("RAZ memoire d'E/S");
		resetIoItem.setMnemonic(KeyEvent.VK_Z);
		fileMenu.add(resetIoItem);
		fileMenu.addSeparator();
		quitItem = new JMenuItem("Quitter");
		quitItem.setMnemonic(KeyEvent.VK_Q);
		quitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.ALT_MASK));
		fileMenu.add(quitItem);
		menuBar.add(fileMenu);

		// Execution
		runMenu = new JMenu("  Execution  ");
		runMenu.setMnemonic(KeyEvent.VK_E);
		runItem = new JMenuItem("Executer");
		runItem.setMnemonic(KeyEvent.VK_X);
		runItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.ALT_MASK));
		runMenu.add(runItem);
		stopItem = new JMenuItem("Stopper");
		stopItem.setMnemonic(KeyEvent.VK_S);
		stopItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.ALT_MASK));
		runMenu.add(stopItem);
		runMenu.addSeparator();
		addBreakpointItem = new JMenuItem("Ajouter un point d'arret ...");
		addBreakpointItem.setMnemonic(KeyEvent.VK_A);
		runMenu.add(addBreakpointItem);
		removeBreakpointItem= new JMenuItem("Retirer un point d'arret");
		removeBreakpointItem.setMnemonic(KeyEvent.VK_R);
		runMenu.add(removeBreakpointItem);
		runMenu.addSeparator();
		resetRegistersItem= new JMenuItem("Remise à zéro des registres");
		resetRegistersItem.setMnemonic(KeyEvent.VK_Z);
		runMenu.add(resetRegistersItem);
		loadPcItem = new JMenuItem("Chargement du PC");
		loadPcItem.setMnemonic(KeyEvent.VK_C);
		runMenu.add(loadPcItem);
		menuBar.add(runMenu);

		// Aide
		helpMenu = new JMenu("  Aide  ");
		helpMenu.setMnemonic(KeyEvent.VK_A);
		aboutItem= new JMenuItem("A propos...");
		aboutItem.setMnemonic(KeyEvent.VK_A);
		helpMenu.add(aboutItem);
		helpMenu.addSeparator();
		documentationItem = new JMenuItem("Documentation");
		documentationItem.setMnemonic(KeyEvent.VK_D);
		helpMenu.add(documentationItem);
		menuBar.add(helpMenu);

		setJMenuBar(menuBar);

		// Listeners sur les elements du menu
		openItem.addActionListener(new ActionListener() {
									 public void actionPerformed(ActionEvent event) {
									   openProgram();
									 }
								   });
		resetMemoryItem.addActionListener(new ActionListener() {
											public void actionPerformed(ActionEvent event) {
											  resetMemory();
											}
										  });
		resetIoItem.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent event) {
										  resetIo();
										}
									  });
		quitItem.addActionListener(new ActionListener() {
									 public void actionPerformed(ActionEvent event) {
									   exitApp();
									 }
								   });


		runItem.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent event) {
									  runProgram();
									}
								  });
		stopItem.addActionListener(new ActionListener() {
									 public void actionPerformed(ActionEvent event) {
									   stopProgram();
									 }
								   });
		addBreakpointItem.addActionListener(new ActionListener() {
											  public void actionPerformed(ActionEvent event) {
												addBreakpoint();
											  }
											});
		removeBreakpointItem.addActionListener(new ActionListener() {
												 public void actionPerformed(ActionEvent event) {
												   removeBreakpoint();
												 }
											   });

		resetRegistersItem.addActionListener(new ActionListener () {
											   public void actionPerformed(ActionEvent event) {
												 resetRegisters();
											   }
											 });

		loadPcItem.addActionListener(new ActionListener() {
									   public void actionPerformed(ActionEvent event) {
										 loadPc();
									   }
									 });


		aboutItem.addActionListener(new ActionListener() {
									  public void actionPerformed(ActionEvent event) {
										showAbout();
									  }
									});
		documentationItem.addActionListener(new ActionListener() {
											  public void actionPerformed(ActionEvent event) {
												showDocumentation();
											  }
											});
		// The menus start in the stopped state: Stop is disabled and the other run and edit items
		// are enabled.
		this.updateMenus(false);

		// The processor is observed only after every menu item exists, because update reaches
		// updateMenus, which touches each item.
		processor.addObserver(this);

	}


	/**
	 * Appelee lorsque le processeur le notifie.
	 */
	@Override
	public void update(Observable observable, Object object) {
		// Only reacts while the processor reports itself stopped; notifications during a run
		// leave the menus untouched.
		if (!processor.isRunning()) {
			// Notifications can come from the execution thread started by runProgram, and Swing
			// components must be changed on the event thread, so the menu update is posted there
			// instead.
			if (!SwingUtilities.isEventDispatchThread()) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
					  setRunState(false);
					}
				});
			}
			else {
				setRunState(false); // Le thread d'execution vient de changer le status du processeur
			}
		}
	}

	/**
	 * Lecture d'un programme
	 */	
	protected void openProgram() {
		JFileChooser fileChooser = new JFileChooser(currentDir);
		fileChooser.setDialogTitle("Charger un fichier programme");

		// A null parent lets the dialog be placed without reference to this frame.
		int returnVal = fileChooser.showOpenDialog(null);
		try {

			// Cancelling the chooser loads nothing and leaves memory and the current folder
			// unchanged.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile();
				// The loader can fail with an I/O error, a bus error trap or a badly formed
				// number; each case is shown in an error dialog and its stack trace is printed.
				loader.loadFromFile(file);
				currentDir = fileChooser.getCurrentDirectory();
			}
		}
		catch (IOException ioEx) {
			JOptionPane.showMessageDialog(null, ioEx.getMessage(),
						  problemTitle, JOptionPane.ERROR_MESSAGE);
			ioEx.printStackTrace();
		}
		catch (BusErrorTrap trapEx) {
			JOptionPane.showMessageDialog(null, trapEx.getMessage(),
						  problemTitle, JOptionPane.ERROR_MESSAGE);
			trapEx.printStackTrace();
		}
		catch (NumberFormatException numberEx) {
			JOptionPane.showMessageDialog(null, numberEx.getMessage(),
						  problemTitle, JOptionPane.ERROR_MESSAGE);
			numberEx.printStackTrace();
		}

	}
  
	/**
	 * Remise à zero de la mémoire et des points d'arret.
	 */	
	protected void resetMemory() {
		int confirmation = JOptionPane.showConfirmDialog(null,
							   "Voulez-vous vraiment remettre a zero la memoire ?",
							   "Attention",
							   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); 
		if (confirmation == JOptionPane.NO_OPTION)
			return; // Annulation

		// The breakpoints are cleared together with main memory, so no breakpoint outlives the
		// program it was set for.
		this.memory.reset();
		this.breakpoints.clear();
	}

	/**
	 * Remise à zero de la mémoire de E/S.
	 */	
	protected void resetIo() {
		int confirmation = JOptionPane.showConfirmDialog(null,
							   "Voulez-vous vraiment remettre a zero la memoire d'E/S?",
							   "Attention",
							   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); 
		if (confirmation == JOptionPane.NO_OPTION)
			return; // Annulation

		this.ioMemory.reset();
	}

	/**
	 * Quitte l'application.
	 */	
	protected void exitApp() {
		// Ends the JVM immediately, even if an execution thread is still running.
		System.exit(0);
	}

	/**
	 * Lance l'execution dans un nouveau thread, ou l'arrete si elle est en cours.
	 */	
	protected void runProgram() {
		// While a program runs, Run asks the processor to halt instead of starting a second
		// thread.
		if (this.running == true) {
			processor.halt();
		}
		else {
			// The menus switch to the running state before the thread starts; the processor's own
			// notifications switch them back once it reports that it has stopped.
			this.setRunState(true);
		  
			// The processor is the Runnable, so each Run starts a new thread that executes it.
			Thread execThread= new Thread(this.processor);
			execThread.start();
		}
	}
  
	/**
	 * Demande l'arret de l'execution.
	 */	
	protected void stopProgram() {
		// Only raises the stop request and notifies observers; the running flag is cleared by
		// update, and only once the processor reports that it is no longer running.
		this.processor.setStopRequested(true);
		this.processor.notifyObservers();
	}

	/**
	 * Ajout d'un breakpoint.
	 */	
	abstract protected void addBreakpoint();

	/**
	 * Enléve un breakpoint.
	 */	
	abstract protected void removeBreakpoint();

	/**
	 * RAZ des registres.
	 */	
	protected void resetRegisters() {
		// Only the registers are reset here; memory and breakpoints stay as they are.
		this.processor.resetRegisters();
	}
  
	/**
	 * RAZ du processeur.
	 */	
	protected void resetProcessor() {
		this.processor.reset();
	}
  
	/**
	 * Chargement du PC.
	 */	
	abstract protected void loadPc();

	/**
	 * Met les menus dans l'etat correspondant a l'execution (ou non) d'un programme.
	 */	
	protected void setRunState(boolean newRunState) {
		// Keeping the flag and the menus in one place means runProgram and update always agree on
		// the current state.
		this.running = newRunState;
		this.updateMenus(newRunState);
	}
  
	/**
	 * Active ou desactive les elements du menu selon l'etat d'execution.
	 */
	private void updateMenus(boolean newRunState) {
		// Quit, About and Documentation are not listed, so they stay enabled in both states; only
		// Stop follows the opposite rule.
		openItem.setEnabled(!newRunState);
		resetMemoryItem.setEnabled(!newRunState);
		resetIoItem.setEnabled(!newRunState);
		runItem.setEnabled(!newRunState);
		stopItem.setEnabled(newRunState);
		addBreakpointItem.setEnabled(!newRunState);
		removeBreakpointItem.setEnabled(!newRunState);
		resetRegistersItem.setEnabled(!newRunState);
		loadPcItem.setEnabled(!newRunState);
	}

	/**
	 * Affiche les about.
	 */
	protected void showAbout() {
		JOptionPane.showMessageDialog(null,
					  "Simulateur.\n" +
					  "Version " + version + "\n" +
					  "Par J. DUVAL & M. LEBLANC (IDC 1999/2000)",
					  "A propos...",
					  JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Affichage de la documentation : le README livre dans l'archive.
	 */
	protected void showDocumentation(){
		// This default text is shown when the resource is missing or cannot be read.
		String text = "Documentation introuvable (README.md)";
		// README.md is looked up at the classpath root; a missing resource gives null rather than
		// an exception, and try-with-resources closes the stream.
		try (InputStream in = BaseFrame.class.getResourceAsStream("/README.md")) {
			if (in != null)
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException ioEx) {
			// le message par defaut est affiche
		}
		// The text is shown read-only in a 30-row, 80-column area inside a scroll pane, so long
		// documents remain readable in the dialog.
		JTextArea area = new JTextArea(text, 30, 80);
		area.setEditable(false);
		JOptionPane.showMessageDialog(this, new JScrollPane(area), "Documentation",
					  JOptionPane.INFORMATION_MESSAGE);
	}
  
}
