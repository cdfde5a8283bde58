package belraRo.asm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Stack;

public class Assembleur extends java_cup.a.d  {
	protected  static final short[][] actionTable= a(new String[] {
	""	});

	protected static final short[][]	reduceTable = a(new String[] {
	""	});

	protected static final short[][]	gotoTable = a(new String[] { 
	""	});

	
	// public constructors
	public Assembleur() {
		super() ;
	}

	public Assembleur(java_cup.a.a s) {
		super(s) ;
	}
	
	public short[][] char_() {
		return actionTable ;
	}

	public short[][] g() {
		return reduceTable ;
	}

	public short[][] h() {
		return gotoTable ;
	}

	protected AssemblerActions actions ;  
	
	protected void if_() { // creation de l'action
		actions = new AssemblerActions(this) ;
	}
	
	public java_cup.a.b a(int act_num, java_cup.a.d parser, 
			Stack stack, int top)
		throws Exception {
			
		return  actions.executeAction(act_num, parser, stack, top) ;
	}

	public int a() {
		return 0 ;
	}

	public int null_() {
		return 0 ;
	}

	public int d() {
		return 0 ;
	}

	public int else_() {
		return 1 ;
	}

	SymbolTable symbols ;

	public Listing listing ;
	
	ErrorReporter errors ;
	
	public void do_() throws Exception {
		symbols = new SymbolTable() ;
		listing = new Listing() ;
		errors = new ErrorReporter() ;
	}

	public void startLine(String text) {
		listing.addListingLine(text) ;
		label = "" ;
		instruction = "" ;
	}
	
	String fileName ;
	
	String label = "" ;
	
	String instruction = "" ;
	
	public void setLabel(String l) {
		label = l ;
	}
	
	public void setInstruction(String ins) {
		instruction = ins ;
	}

	public String describe() { // decrit la ligne en cours lue par le scanner
		return " etiquette : <" + label + "> code instruction : <" + instruction + '>' ;
	}

	private static final String options[] = { "-debug", "" } ;
	
	private static int debugIndex = 0 ;
	
	private static int listingIndex = 1 ;
	
	private static boolean optionFlags[]  ;

	private static int findOption(String option) {
		int i = options.length - 1 ;
		while ((i >= 0) && (!option.equals(options[i])))
			i-- ;
		return i ;
	}
	
	private static int errorCount = 0 ;

	private static int parseOptions(String args[]) {
		optionFlags = new boolean[options.length] ;
		for (int i = 0 ; i < optionFlags.length ; i++)
			optionFlags[i] = false ;
		int i = 0 ;
		while (( i < args.length) && (args[i].charAt(0) == '-')) {
			int k = findOption(args[i]) ;
			if (k >= 0)
				optionFlags[k] = true ;
			else {
				System.err.println("Assembleur : " + args[i] + " option inconnue ") ;
				errorCount++ ;
			}
			i++ ;
		}
		return i ;
	}
	
	public static void printUsage() {
		System.err.println("usage : java -jar nom_de_l_archive  [-debug] [-alx] nomDuFichierSource ") ;
	}

	public static void main(String[] args) {
		int firstFileNameIndex = parseOptions(args) ;
		if (errorCount > 0)
			printUsage() ;
		else if (firstFileNameIndex >= args.length) {
			System.err.println("Assembleur : le nom du fichier source est omis") ;
			printUsage() ;
		}
		else {
			File f = null ;
			File f1 = null ;
			String mainFileName = args[firstFileNameIndex] ;
			int extensionIndex = mainFileName.lastIndexOf('.') ;
			String listingFileName ;
			if (extensionIndex > 0)
				listingFileName = mainFileName.substring(0, extensionIndex)  ;
			else
				listingFileName = mainFileName ;
			String objectFileName = listingFileName + "" ;
			String sourceCopyFileName = mainFileName + "" ; // copie de travail
			Assembleur assembler = new Assembleur() ;
			try {
				copyAsciiFile(mainFileName, sourceCopyFileName) ;
				BufferedReader is = new BufferedReader(new FileReader(sourceCopyFileName)) ;
				assembler.a(new InputScanner(is)) ;
				assembler.setSourceName(objectFileName) ;
				if (optionFlags[debugIndex]) {
					assembler.byte_() ;
				}
				else
					assembler.e() ;
				if (optionFlags[listingIndex]) {
					writeObjectFile(objectFileName,
									listingFileName + "",
									assembler.listing.getOrigin(),
									assembler.listing.getSize()) ;
					f = new File(objectFileName) ;
					f.delete() ;
				}
				
			}
			catch (IOException ioe) {
				System.err.println("Assembleur : erreur d'E/S - " + ioe.getMessage()) ;
			}
			catch (AssemblerException le) {
				assembler.reportFatalError("Exception non capturee dans la ligne ") ;
			}
			catch (Exception e) {
				System.err.println("derni\u00e8re ligne  : " + assembler.listing.getLastListingLine()) ;
				System.err.println(e.getMessage()) ;
				e.printStackTrace() ;
			}
			f1 = new File(sourceCopyFileName) ;
			f1.delete() ;
		}
	}


	public static void copyAsciiFile(String input, String output)
		throws IOException {
			
		BufferedWriter os = 
			new BufferedWriter(new FileWriter(output)) ;
		BufferedReader is = 
			new BufferedReader(new FileReader(input)) ;
		int c = is.read() ;
		while (c != -1) {
			c = c & 0x007F;
			os.write(c) ;
			if (c == '\n') 
				os.flush() ;
			c = is.read() ;
		}
		os.close() ;
		is.close() ;
	}
	
	private static void  writeObjectFile(String listingFileName,
										 String objectFileName,
										 int origin,
										 int codeSize) {
		String codePrologue = "0000000000000000" ;
		String LF = "\r\n";

		BufferedReader is ;
		BufferedWriter os ;
		String line ;
		
		try {
			is = new BufferedReader(new FileReader(listingFileName)) ;
			is.readLine() ;
			is.readLine() ;
			os = new BufferedWriter(new FileWriter(objectFileName)) ;
			os.write(codePrologue) ;
			os.write(Word16.formatValue(origin,2)) ;
			os.write(LF) ;
			os.flush() ;
			os.write("0000000000000000") ;
			os.write(Word16.formatValue(codeSize, 2)) ;
			os.write(LF) ;
			os.flush();
			line = is.readLine() ;
			while (line != null) {
				os.write(Word16.formatValue(Integer.parseInt(line.substring(0, 4), 16), 2)
							+ LF) ;
				os.flush() ;
				line = is.readLine() ;
			}
			is.close() ;
			os.close() ;
		}
		catch (IOException ioe){
			System.err.println("Assembleur : erreur d'E/S - " + ioe.getMessage()) ;
		}
	}

	public void setSourceName(String fileName) {
		this.fileName = fileName ;
	}
	


	public void reportFatalError(String message) { // affichage de message d'erreurs fatales
		errors.addError(listing.getListingCount(), message) ;
		Enumeration messages = errors.getMessages() ;
		System.err.println("########## ERREUR FATALE ligne "
						   + listing.getListingCount() + " :" + message + " ###############") ;
		while (messages.hasMoreElements())
			System.err.println(messages.nextElement()) ;
		System.err.println("Nombre d'erreurs : " + errors.getErrorCount()) ;
		System.err.println("Nombre d'avertissements : " + errors.getWarningCount()) ;		
	}

	
	public void reportBadSymbol(java_cup.a.b symbol) { // enregistre une erreur de symbole errone
		errors.addError(listing.getListingCount(), "symbole errone <"
						+ symbol.int_ + '>') ;
	}

	public void a(String message, Object theSymbol) throws AssemblerException {
		java_cup.a.b symbol = (java_cup.a.b)theSymbol ;
		throw new AssemblerException(message) ;
	}

}
