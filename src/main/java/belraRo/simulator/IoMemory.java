package belraRo.simulator;

/**
 * Memoire d'entrees-sorties du simulateur (256 octets), distincte de la memoire centrale,
 * lue et ecrite par les instructions INP et OUT, avec les memes regles d'acces.
 */
public class IoMemory extends Memory {

	public IoMemory() {
		// Addresses 0 to 255; the last word starts at 254.
		super(256);
	}
}
