package belraRo.emulator;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * Liste des adresses de points d'arrêt, sous forme de modèle
 * de liste pouvant piloter une interface graphique.
 * Les adresses sont affichées dans une base de représentation donnée.
 */
public class BreakPointList
	extends AbstractListModel
{	
	private Vector breakPoints;
	private int base;

	/**
	 * Construction d'une liste de breakPoints ; par défaut
	 * l'affichage est en base 16 (hexadécimal)
	 */
	public BreakPointList(){
		// 0x10 is base 16.
		this(0x10);
	}

	/**
	 * Construction d'une liste de breakPoints affichée dans une base
	 * donnée en paramètre
	 * @param base la base de représentation
	 */
	public BreakPointList(int base){
		super();
		if (base == 2 || base == 8 || base == 10 || base == 16){
			this.base = base;
		} else {
			throw new IllegalArgumentException(
				"BreakPoints.setBase(int) : "+base+" base incorrecte");
		}
		breakPoints = new Vector();
	}
	
	/**
	 * Suppression de tous les breakPoints
	 */
	public void clear(){
		// The size is read before clearing because the removal event needs the old last index.
		int size = getSize();
		if (size > 0){
			breakPoints.clear();
			fireIntervalRemoved(this,0,size-1);
		}
	}
	
	/** 
	 * Ajout d'une valeur de breakPoint, si elle n'est pas déjà présente
	 * @param breakPoint la valeur ajoutée
	 */
	public void add(int breakPoint){
		Integer iBreakPoint = new Integer(breakPoint);
		// Duplicates are ignored silently and fire no event. Addresses are kept in insertion
		// order, unsorted.
		if (breakPoints.contains(iBreakPoint) == false){
			breakPoints.add(iBreakPoint);
			int index = breakPoints.size() - 1;
			fireIntervalAdded(this,index,index);
		}
	}
	
	/**
	 * retire de la liste le breakPoint dont l'indice est donné en paramètre
	 * un indice hors de la liste est ignoré
	 * @param index l'indice du breakPoint à enlever
	 */
	public void remove(int index){
		// This is a position in the list, not an address.
		if (0 <= index && index < breakPoints.size()){
			breakPoints.removeElementAt(index);
			fireIntervalRemoved(this,index,index);
		}
	}

	/**
	 * Rend le breakPoint dont la position dans la liste est donnée en paramètre,
	 * formaté dans la base courante
	 * @param index indice du breakPoint à fournir
	 */
	public Object getElementAt(int index){
		// The address is formatted the same way as a word, so negative addresses show their low 16
		// bits in base 2 and 16.
		return Word16.formatValue(getAddress(index),base);
	}

	/**
	 * Rend l'adresse du breakPoint dans la liste à la position donnée en paramètre
	 *  @param index indice du breakPoint à fournir
	 *  @return l'adresse du breakPoint à cette position
	 */
	public int getAddress(int index){
		return getAddressObject(index).intValue();
	}

	/**
	 * Rend l'objet Integer correspondant au breakPoint dans la liste à la position donnée en paramètre
	 * @param index indice du breakPoint à fournir
	 * @return l'Integer correspondant au breakPoint
	 */
	public Integer getAddressObject(int index){
		// An index outside the list throws ArrayIndexOutOfBoundsException.
		return (Integer)breakPoints.elementAt(index);
	}

	/** 
	 * @param adresse	valeur recherchée
	 * @return true si l'adresse donnée en paramètre est celle d'un breakPoint
	 */
	public boolean contains(int adresse){
		Integer iAdresse = new Integer(adresse);
		return breakPoints.contains(iAdresse);
	}

	/**
	 * @return le nombre de breakPoints
	 */
	public int getSize(){
		return breakPoints.size();
	}

	/** 
	 * @param b valeur de la base de représentation
	 * @precondition  b = 2, 8, 10 ou 16
	 * @postcondition la représentation de la liste est exprimée en base b
	 */
	public void setBase(int b){
		if (b == 2 || b == 8 || b == 10 || b == 16){
			base = b;
			// Every row is notified as changed because each one is redisplayed in the new base.
			fireContentsChanged(this,0,getSize()-1);
		} else {
			throw new IllegalArgumentException(
				"BreakPoints.setBase(int) : "+b+" base incorrecte");
		}
	}
	
	/**
	 * @return la base;
	 * @see #setBase(int)
	 */
	public int getBase(){
		return base;	
	}
}
