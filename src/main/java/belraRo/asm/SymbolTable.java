package belraRo.asm;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** This class represents a symbol table.  It serves both as a
 *  declaration environment for use during assembly and to check during
 *  execution that all symbols have been defined within a program.<P>
 *
 *  The values associated with symbols are Java <CODE>Object</CODE>s and thus can
 *  be quite general.  In particular, they be Java classes or of class
 *  <CODE>belraRo.asm.Expression</CODE>.
 */

public class SymbolTable {
    
    private Hashtable table = new Hashtable(100);
    
    /**
     * Creates an entry in the symbol table for a specified identifier if that
     * identifier is not already in the symbol table or associates a value to
     * the identifier if permitted. If the identifier already had an associated
     * value, then an exception is thrown.
     * <BR>
     * There can only be one value associated with any given identifier.
     * However, a symbol can be redefined multiple times provided the values
     * assigned to it at all times except the most recent definition are <CODE>null</CODE>.
     * @param identifier The name for the symbol.
     * @param value The value to be assigned. This value can be any <CODE>Java</CODE> object.
     * @param lineNo The number of the line that indicates where the assignment of the value occurs.
     */
    public void define( String identifier, Object value, int lineNo )
    throws DuplicateDefinitionException {
        
        if ( identifier == null || identifier.length() == 0 ||
                value == null || lineNo < 0 )
            throw new IllegalArgumentException(
            "paramètre null,  chaîne vide ou numéro de ligne < 0");
        
        // At most one Entry exists per identifier; later calls update that entry rather than
        // replacing it.
        Entry entry = ( Entry )table.get( identifier );
        
        if ( entry == null )
            table.put( identifier, new Entry( value, lineNo ));
        else if ( ! entry.assignValue( value, lineNo ))
            throw new DuplicateDefinitionException( identifier, lineNo );
    }
    
    /**
     * Creates an entry in the symbol table for an identifier if the identifier
     * does not exist in the table or associates a line number with the
     * identifier if the latter already exists.
     * @param identifier A text that identify the symbol.
     * @param lineNo The number of the line where the symbol was used.
     * @param defLineNo The number of the line where the symbol was declared.
     * @return The value associated with the symbol. The value can be <CODE>null</CODE>.
     */
    public Object record( String identifier, int lineNo, int defLineNo ) {
        
        // Unlike define, a negative use line number is not rejected here; only defLineNo is
        // checked.
        if ( identifier == null || identifier.length() == 0 ||
                defLineNo < 0 )
            throw new IllegalArgumentException(
            "paramètre null,  chaîne vide ou numéro de ligne < 0");
        
        Object value = null;
        Entry entry  = ( Entry )table.get( identifier );
        
        // A first reference creates an entry with a null value, which is what marks the symbol as
        // declared but undefined.
        if ( entry == null )
            table.put( identifier, new Entry( lineNo, defLineNo ));
        else {
            value = entry.value;
            entry.addUse( lineNo );
            // Each call appends both lines, so repeated references leave duplicate line numbers in
            // the lists.
            entry.addDefinition( defLineNo );
        }
        return value;
    }
    
    /**
     * Get the value associated with an identifier.
     * @return The value associated with the symbol. The value can be <CODE>null</CODE>.
     */
    public Object get( String identifier ) {
        
        if ( identifier == null || identifier.length() == 0 )
            throw new IllegalArgumentException(
            "paramètre null ou chaîne vide");
        
        Object value = null;
        Entry entry  = ( Entry )table.get( identifier );
        
        if ( entry != null )
            value = entry.value;
        
        return value;
    }
    
    /** @return An enumeration of the source lines that caused the symbol to be defined. */
    public Enumeration getDefinitionLines( String identifier ) {
        
        if ( identifier == null || identifier.length() == 0 )
            throw new IllegalArgumentException(
            "paramètre null ou chaîne vide");
        
        // Null is returned for an unknown identifier, not an empty enumeration.
        Enumeration defs = null;
        Entry entry      = ( Entry )table.get( identifier );
        
        if ( entry != null )
            defs = entry.definitions.elements();
        return defs;
    }
    
    /** @return An enumeration of the source lines that referenced the symbol. */
    public Enumeration getUseLines( String identifier ) {
        
        if ( identifier == null || identifier.length() == 0 )
            throw new IllegalArgumentException(
            "paramètre null ou chaîne vide");
        
        // Null is returned for an unknown identifier, not an empty enumeration.
        Enumeration uses = null;
        Entry entry      = ( Entry )table.get( identifier );
        
        if ( entry != null )
            uses = entry.uses.elements();
        return uses;
    }
    
    /**
     * @return <CODE>true</CODE> if the symbol is present in the table.
     * The symbol may not yet be defined
     */
    public boolean isDeclared( String identifier ) {
        
        if ( identifier == null || identifier.length() == 0 )
            throw new IllegalArgumentException(
            "paramètre null ou chaîne vide");
        
        // True even when the value is still null, unlike getDefinedNames.
        return table.containsKey( identifier );
    }
    
    /** @return An enumeration of all the symbols in the table. */
    public Enumeration getAllNames() {
        // Hashtable key order is unspecified, so listings are not sorted.
        return table.keys();
    }
    
    /** @return An enumeration of all defined symbols in the table. */
    public Enumeration getDefinedNames() {
        
        Vector defined    = new Vector( 100 );
        Enumeration names = table.keys();
        while ( names.hasMoreElements() ) {
            String name = ( String )names.nextElement();
            // A symbol counts as defined exactly when its stored value is non-null.
            if ( get( name ) != null )
                defined.add( name );
        }
        return defined.elements();
    }
    
    /** @return An enumeration of all undefined symbols in the table. */
    public Enumeration getUndefinedNames() {
        
        Vector undefined  = new Vector( 100 );
        Enumeration names = table.keys();
        while ( names.hasMoreElements() ) {
            String name = ( String )names.nextElement();
            if ( get( name ) == null )
                undefined.add( name );
        }
        return undefined.elements();
    }
    
    /**
     * A formatted listing of the symbol table showing its defined and undefined
     * symbols.  For the defined symbols, the value assigned to the symbol is
     * shown.  If the value is an <CODE>Expression</CODE>, then the latter is evaluated
     * and its value shown.  The value in the decimal format as well as in the
     * hexadecimal format is shown.
     */
    public String toString() {
        
        String text = "Tables des identificateurs \n";
        String line  = "";
        
        Enumeration names = getDefinedNames();
        while ( names.hasMoreElements() ) {
            
            String name = ( String )names.nextElement();
            String valueText;
            
            try {
                // Si c'est une expression, calculer sa valeur
                Expression expr = ( Expression )get( name );
                int value       = expr.evaluate();
                valueText       = Integer.toString( value ) + " (0x" + Integer
                .toHexString( value )
                + ")\n";
            }
            catch ( ClassCastException e1 ) {
                // Assumer que c'est une chaîne
                valueText = get( name ) + "\n";
            }
            catch ( EvaluationException e2 ) {
                // A value that cannot be evaluated yet is listed with an empty value rather than
                // aborting the listing.
                valueText = "\n";
            }
            line += "\t" + name + " : " + valueText;
        }
        // Each section header is emitted only if it has at least one symbol.
        if ( line.length() > 0 )
            text += "    identificateurs définis :\n" + line;
        
        String undefinedLines = "";
        Enumeration undefNames = getUndefinedNames();
        while ( undefNames.hasMoreElements() ) {
            String name = ( String )undefNames.nextElement();
            undefinedLines += "\t" + name + "\n";
        }
        if ( undefinedLines.length() > 0 )
            text += "    identificateurs non définis :\n" + undefinedLines;
        
        return text;
    }
    
    /**
     * An entry in the symbol table.  A symbol table entry defines the symbol's
     * name, its value, and the source lines in which the symbol was used or
     * assigned a value.
     */
    private class Entry {
        Object value;
        Vector uses;
        Vector definitions;
        
        /**
         * Sets the value and definition line first, then records the single use line.
         */
        Entry( Object value, int lineNo, int defLineNo ) {
            this( value, defLineNo );
            uses.add( new Integer( lineNo ));
        }
        
        Entry( int lineNo, int defLineNo ) {
            // Note the argument order: lineNo is the use line and defLineNo the definition line.
            this( null, lineNo, defLineNo );
        }
        
        Entry( Object value, int defLineNo ) {
            this.value = value;
            definitions    = new Vector( 10 );
            definitions.add( new Integer( defLineNo ));
            uses = new Vector( 10 );
        }
        
        void addUse( int lineNo ) {
            uses.add( new Integer( lineNo ));
        }
        
        void addDefinition( int defLineNo ) {
            definitions.add( new Integer( defLineNo ));
        }
        
        /**
         * Assignment succeeds only once per entry; the line is appended to the definitions
         * alongside any earlier declaration lines.
         */
        boolean assignValue( Object value, int lineNo ) {
            boolean success = true;
            if ( this.value != null )
                success = false;
            else {
                this.value = value;
                definitions.add( new Integer( lineNo ));
            }
            return success;
        }
    }
}
