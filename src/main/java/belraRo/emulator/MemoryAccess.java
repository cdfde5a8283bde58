package belraRo.emulator;

import belraRo.simulator.Memory;

/**
 * Interface for 16-bit word accesses to a memory; both accesses report a failed address as a
 * BusErrorTrap.
 */
public interface MemoryAccess
{
	/**
	 * Lecture d'un mot 16 bits à l'adresse donnée en paramètre
	 * @param mem la mémoire accédée
	 * @param address adresse de l'élément à lire
	 * @exception BusErrorTrap 
	 */
	public void loadWord(Memory mem, int address)
		throws BusErrorTrap ;
	
	/**
	 * Ecriture d'un mot 16 bits à l'adresse donnée en paramètre
	 * @param mem la mémoire accédée
	 * @param address adresse de l'élément à écrire
	 * @exception BusErrorTrap 
	 */
	public void storeWord(Memory mem, int address)
		throws BusErrorTrap ;
		
	/**
	 * Rend compte d'une erreur d'accès
	 * @param message message à communiquer à l'utilisateur
	 */
	public void reportError(String message) ;
	
}
