package belraRo.emulator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import belraRo.simulator.Memory;
import belraRo.simulator.Processor;

/**
 * Chargement d'un code objet en mémoire.
 * La première ligne est l'adresse de chargement du code,
 * la seconde l'adresse d'exécution (valeur initiale du pc),
 * les lignes suivantes les contenus des mots à mettre en mémoire.
 */
public class ProgramLoader
{
	private Processor machine;
	private Memory memory;

	public ProgramLoader(Processor machine, Memory memory){
		super();
		this.machine = machine;
		this.memory = memory;
	}
	
	/**
	 * The reader is not closed here; the caller keeps ownership of it.
	 */
	public void loadFromReader(BufferedReader brInput)
		throws IOException, BusErrorTrap
	{
		Word16 pcInit = new Word16(0);
		String strLine;
		int iAdr;

		// lecture de l'adresse de chargement du programme
		strLine = brInput.readLine();
		// Only the first four characters of each line are read as hexadecimal. A line shorter than
		// four characters throws StringIndexOutOfBoundsException, and a missing line throws
		// NullPointerException.
		iAdr = Integer.parseInt( strLine.substring(0,4), 16 );

		// lecture de l'adresse d'exécution du programme
		strLine = brInput.readLine();
		pcInit.setValueFromString( strLine.substring(0,4), 16 );

		// lecture des contenus des mots
		strLine = brInput.readLine();

		while (strLine != null){
			int iContenu = Integer.parseInt( strLine.substring(0,4), 16 );
			memory.writeWordAt(iAdr,iContenu);

			// Words are two bytes apart, so consecutive lines go to addresses iAdr, iAdr+2, iAdr+4
			// and so on.
			iAdr = iAdr + 2;
			strLine = brInput.readLine();
		}
	
		// The pc is set only after every word has been written; any exception before this point
		// leaves the pc unchanged and the memory partly loaded.
		machine.setPc(pcInit);
		machine.notifyObservers();
	}
	
	public void loadFromFile(File input)
		throws IOException, BusErrorTrap
	{
		Word16 pcInit = new Word16(0);
	
		// The file is closed whether the load succeeds or throws.
		try (BufferedReader brInput = new BufferedReader(
			new FileReader(input)
		)) {

			String strLine;
			int iAdr;

			// lecture de l'adresse de chargement du programme
			strLine = brInput.readLine();
			iAdr = Integer.parseInt( strLine.substring(0,4), 16 );

			// lecture de l'adresse d'exécution du programme
			strLine = brInput.readLine();
			pcInit.setValueFromString( strLine.substring(0,4), 16 );

			// lecture des contenus des mots
			strLine = brInput.readLine();

			while (strLine != null){
				int iContenu = Integer.parseInt( strLine.substring(0,4), 16 );
				memory.writeWordAt(iAdr,iContenu);

				iAdr = iAdr + 2;
				strLine = brInput.readLine();
			}
		}
		machine.setPc(pcInit);
		// Unlike loadFromReader, the observers receive the loaded file.
		machine.notifyObservers(input);
	}
		
}
