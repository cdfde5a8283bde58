/*
 * Carries out the assembler parser's actions, one per act_num, against a shared Assembleur
 * context. executeAction reads each rule's values from fixed depths of the parser's Stack and
 * returns a new java_cup.a.b that wraps the action's RESULT. Expression actions (cases 96 to 110)
 * build Constant, Symbol and arithmetic Expression trees. Operand actions (cases 85 to 93) pass
 * those trees to context.listing. Statement actions (cases 43 to 80) set the instruction, call a
 * listing emit or encode method, define labels in context.symbols or log errors in context.errors,
 * and then hand the top entry's string to context.startLine. Case 1 prints the diagnostics, the
 * listing, the symbol table and a closing message.
 */
package belraRo.asm;

import java.util.Enumeration;
import java.util.Stack;

/* Semantic actions run by the assembler's parser on each reduction */
  class AssemblerActions {
        /**
         * Appended after a specific syntax message in the error actions. Each message constant
         * starts with a space, and that space is what separates it from the text before it.
         */
        private final String endOfLineMessage =
                " texte ignoré jusqu'à la fin de ligne.";
        /**
         * Logged when setOrigin, reserveWords or reserveBytes throws EvaluationException (cases
         * 46, 47, 52, 53). Unlike the syntax messages, it is added without a context.describe()
         * prefix.
         */
        private final String expressionErrorMessage =
                " impossible de calculer l'expression";
        /**
         * Used by cases 60 and 74, between the describe() text and endOfLineMessage.
         */
        private final String addressSyntaxMessage =
                " notation d'adresse attendue";
        /**
         * Used only by case 76, after describe() and before endOfLineMessage.
         */
        private final String offsetExpectedMessage =
                " déplacement attendu";
        /**
         * Used by cases 63, 66, 69 and 72, which each log it with describe() and endOfLineMessage.
         */
        private final String registerExpectedMessage =
                " registre attendu";
        /**
         * Used by cases 62, 65, 68 and 71, which each log it with describe() and endOfLineMessage.
         */
        private final String commaExpectedMessage =
                " virgule attendue";
        /**
         * Used by cases 77, 78 and 79. Case 79 is the one among them that also sets a label before
         * building the text.
         */
        private final String instructionExpectedMessage =
                " instruction ou directive attendue";
        /**
         * The label is concatenated directly after this constant, so its trailing space separates
         * the two: label LOOP gives " Double definition de LOOP". Cases 44, 45, 46, 80, 81 and 83
         * log it when define throws DuplicateDefinitionException.
         */
        private final String duplicateDefinitionMessage =
                " Double definition de ";
        /**
         * The only mutable state the actions touch. Apart from the fixed message strings, this
         * class keeps no state, so everything passed between reductions lives in context.errors,
         * context.listing and context.symbols, or behind setLabel, setInstruction, startLine and
         * describe.
         */
        private final Assembleur context;

        /**
         * The constructor stores the given context without checking it. A null context therefore
         * fails only at the first action that reads one of its members; cases 0 and 2 to 42 never
         * do.
         */
        AssemblerActions(Assembleur context) {
            this.context = context;
        }

        /**
         * The entry just pushed sits at index top, so elementAt(top-0) is the last entry of the
         * rule and elementAt(top-k) lies k entries below it. elementAt only reads, so no action
         * changes the stack. Each case casts the int_ of the entries it needs, computes RESULT and
         * returns a new java_cup.a.b. The first argument of that entry groups the cases, for
         * example 17 for cases 2 to 21 and 3 for most statement cases. The second argument copies
         * new_ from the deepest entry covered and the third copies do_ from the top one.
         */
        public final java_cup.a.b executeAction(
                                  int                        act_num,
                                  java_cup.a.d                    parser,
                                  Stack                      stack,
                                  int                        top)
                                  throws Exception
                    {
                      /* select the action based on the action number */
                      switch (act_num)
                        {
                          // Passes the int_ of the entry at top-1 up unchanged as RESULT, under 0,
                          // spanning top-1 to top-0. This is the only case that calls a method on
                          // parser, and it does so after building the entry it returns.
                          case 0:
                            {
                              Object RESULT = null;
	int linesleft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int linesright = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Object lines = (Object)((java_cup.a.b)stack.elementAt(top-1)).int_;
		RESULT = lines;
              java_cup.a.b startSymbol = new java_cup.a.b(0,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
              parser.new_();
              return startSymbol;
            }
          // Yields a null RESULT; everything this action does is output, which goes to System.err
          // and System.out in the order below.
          case 1:
            {
              Object RESULT = null;


              		// nbErrors is read once and drives both the message choice and the diagnostics
              		// test further down. Because ?: evaluates only the branch it selects,
              		// writeListing is never called when nbErrors is above 0.
              		int nbErrors = context.errors.getErrorCount();

              		// There are three outcomes. With no errors and the listing still open on
              		// fileName, the success message is chosen. With no errors but the listing not
              		// open, the undefined-symbols message is chosen. With any error, the error
              		// count is shown. writeListing is evaluated here, before printListing below, so
              		// it sees the state before closing.
              		String message = (nbErrors == 0)
              			? (context.listing.writeListing(context.fileName))
              				? "\n\nTermine ...\nFichier résultat : " + context.fileName
              				: "\n\nSymbole(s) indéfini(s). Le code n'est pas généré."
              			: "\n\n"  + nbErrors + " ERREURS ! Le code n'est pas généré" ;

              		// Warnings alone are enough to open the diagnostics block. With 0 errors and 2
              		// warnings, 0 + 2 > 0, so the warning count and every stored message reach
              		// System.err even though the closing message may still report success.
              		int nbw = context.errors.getWarningCount();
              		if ((nbErrors + nbw) > 0)
              			{
              			System.err.println("Nombre d'avertissements : " + nbw);
              			// The Enumeration is walked once, to its end, so messages print in
              			// whatever order getMessages yields them, errors and warnings mixed.
              			Enumeration messages = context.errors.getMessages();
              			System.err.println("########## Erreurs et|ou avertissements");
              			while (messages.hasMoreElements())
              				System.err.println(messages.nextElement());
              			}
              		// The listing is closed whatever the error count, and only after writeListing has
              		// been read for the message.
              		context.listing.printListing();
              		
              				// From here on, output goes to System.out rather than System.err. On a
              				// shared console the two streams can therefore appear interleaved
              				// differently from the order of the calls.
              				System.out.println("\n\n");
              		 
              		// The symbol table is printed through its own toString before the chosen
              		// message, so the message is the last thing this action prints.
              		System.out.println(context.symbols.toString());

              		System.out.println(message);

              // Spans the two top entries under 1 and carries no value.
              return new java_cup.a.b(1,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }

          // Cases 2 to 21 all do the same work. Each casts the top entry's int_ to String and
          // returns it unchanged under 17, keeping that entry's new_ and do_. Only their local
          // names differ, so act_num alone tells them apart.
          case 2:
            {
              Object RESULT = null;
	int comment1left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment1right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	// This cast, like the others in cases 2 to 25, throws ClassCastException if the top entry
	// holds anything other than a String.
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 3:
            {
              Object RESULT = null;
	int comment2left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment2right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 4:
            {
              Object RESULT = null;
	int codeLineleft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int codeLineright = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 5:
            {
              Object RESULT = null;
	int comment1left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment1right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 6:
            {
              Object RESULT = null;
	int comment2left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment2right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same pass-through as case 2; only the local names differ. Cases 10, 13, 16, 19, 20 and
          // 21 have the same body.
          case 7:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same pass-through under 17, here with locals named after commentLine.
          case 8:
            {
              Object RESULT = null;
	int commentLineleft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int commentLineright = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 9:
            {
              Object RESULT = null;
	int comment1left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment1right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 10:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 11:
            {
              Object RESULT = null;
	int comment3left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment3right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 12:
            {
              Object RESULT = null;
	int comment4left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment4right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 13:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 14:
            {
              Object RESULT = null;
	int comment5left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment5right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 15:
            {
              Object RESULT = null;
	int comment6left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment6right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 16:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Cases 17 and 18 repeat the body of case 2 once more under 17, each with its own local
          // names.
          case 17:
            {
              Object RESULT = null;
	int comment9left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment9right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 18:
            {
              Object RESULT = null;
	int comment10left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment10right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 19:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 20:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 21:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(17,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Cases 22 to 25 repeat the pass-through of case 2 but return under 18. This places the
          // top entry's string in the same group as the fixed strings of cases 26 to 36, not with
          // cases 2 to 21.
          case 22:
            {
              Object RESULT = null;
	int comment1left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment1right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 23:
            {
              Object RESULT = null;
	int comment2left = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int comment2right = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 24:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 25:
            {
              Object RESULT = null;
	int tokenLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int tokenRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String token = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = token;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Cases 26 to 36 ignore the top entry's int_ and return a fixed one-character string
          // under 18 instead, still taking new_ and do_ from the top entry. RESULT stays null
          // because the literal goes straight into the constructor. Case 33, for example, always
          // yields "," whatever the top entry holds.
          case 26:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "+");
            }
          case 27:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "-");
            }
          case 28:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "*");
            }
          case 29:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "/");
            }
          case 30:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "%");
            }
          case 31:
            {
              Object RESULT = null;
              // Cases 31 and 32 return "(" and ")" as plain strings. The parenthesized expressions
              // of cases 109 and 110 are built from Expression values elsewhere, not from these
              // strings.
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "(");
            }
          case 32:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, ")");
            }
          case 33:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, ",");
            }
          case 34:
            {
              Object RESULT = null;
              // Cases 34 to 36 return "$", "#" and "@" the same way, with nothing else in this
              // switch reading those strings back.
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "$");
            }
          case 35:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "#");
            }
          case 36:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(18,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, "@");
            }
          // Cases 37 and 38 return a null RESULT under 16. Case 37 covers the top entry alone;
          // case 38 covers two entries, from top-1 to top-0.
          case 37:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(16,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 38:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(16,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Cases 39 and 40 pass a label string up under 15. Case 39 reads it from the top entry.
          case 39:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;
		RESULT = label;
              return (java_cup.a.b)new java_cup.a.b(15,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Here the label is the entry at top-1. The top entry widens the span to two entries but
          // supplies no value.
          case 40:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
		RESULT = label;
              return (java_cup.a.b)new java_cup.a.b(15,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Cases 41 and 42 return null under 6, covering one and two entries respectively.
          case 41:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(6,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 42:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(6,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // No label or instruction is set before startLine here. The top entry's string goes
          // straight to the context, and nothing reaches the listing or the symbol table.
          case 43:
            {
              Object RESULT = null;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(4,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // EQU with an expression. The label comes from top-3, the expression e from top-1 and
          // the source line from top-0; top-2 lies inside the span but supplies no value.
          case 44:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				// setLabel and setInstruction("EQU") run before any define, so an error logged
				// below is raised with this label and instruction already set on the context.
				context.setLabel(label);
				context.setInstruction("EQU");
				try
					{
					// The kind returned by getKind decides what form the label's value takes.
					// Every branch passes getListingCount() as define's third argument.
					int expressionKind = e.getKind();
					
					// An undefined expression is stored as the Expression object e itself, with no
					// evaluate call. KIND_ABSOLUTE stores new Constant(e.evaluate()), and any
					// remaining kind stores new SymbolicConstant(e.evaluate()), so those two
					// branches differ only in the wrapper chosen.
					if (expressionKind == Expression.KIND_UNDEFINED)
						context.symbols.define(label, e, context.listing.getListingCount());
					else if (expressionKind == Expression.KIND_ERROR)
						{
						// In the KIND_ERROR branch, the expression's text is passed to record with
						// -1, and the Object returned is cast to String before it becomes the
						// label's value. The cast therefore needs record to return a String or
						// null.
						String v = e.toString();
						String equ = (String) context.symbols.record(v, -1, context.listing.getListingCount());
						context.symbols.define(label, equ, context.listing.getListingCount());
						}
					else if (expressionKind == Expression.KIND_ABSOLUTE)
						context.symbols.define(label, new Constant(e.evaluate()), context.listing.getListingCount());
					else
						context.symbols.define(label, new SymbolicConstant(e.evaluate()), context.listing.getListingCount());
					}
				catch (DuplicateDefinitionException ex)
					{
					// A second definition of the same label is logged with
					// duplicateDefinitionMessage, and control still reaches startLine, so the
					// following lines are processed as usual.
					context.errors.addError(context.listing.getListingCount(), duplicateDefinitionMessage + label);
					}
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(4,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // EQU with a register. The register string read from top-1 is itself stored as the
          // label's value. Case 95 casts whatever record returns for a label to String, and a
          // String stored here matches that cast.
          case 45:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setLabel(label);
				context.setInstruction("EQU");
				try
					{
					context.symbols.define(label, register, context.listing.getListingCount());
					}
				catch (DuplicateDefinitionException ex)
					{
					context.errors.addError(context.listing.getListingCount(), duplicateDefinitionMessage + label);
					}
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(4,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // ORG with a label: label at top-3, expression at top-1, source line at top-0. Either
          // caught exception is logged, and startLine still runs afterwards.
          case 46:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setLabel(label);
				context.setInstruction("ORG");
				try
					{
					// setOrigin runs first. If it throws EvaluationException, define is skipped,
					// so the label stays undefined and only the expression error is reported. When
					// it succeeds, the label gets a SymbolicConstant of the same expression's
					// value.
					context.listing.setOrigin(e);
					context.symbols.define(label, new SymbolicConstant(e.evaluate()), context.listing.getListingCount());
					}
				catch (EvaluationException ex)
					{
					// This message carries no label and no describe() prefix, so the entry logged
					// for a failing origin expression is the same text whatever the line holds.
					context.errors.addError(context.listing.getListingCount(), expressionErrorMessage);
					}
				catch (DuplicateDefinitionException ex)
					{
					context.errors.addError(context.listing.getListingCount(), duplicateDefinitionMessage + label);
					}
				context.startLine(sourceLine);
			
              // Returned under 5, like the label-free ORG of case 47, whereas the EQU cases 44 and
              // 45 return under 4.
              return (java_cup.a.b)new java_cup.a.b(5,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // ORG without a label. Only the listing origin is affected and nothing is defined, so no
          // duplicate-definition error can arise. The span covers three entries: top-2, the
          // expression at top-1 and the source line at top-0.
          case 47:
            {
              Object RESULT = null;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction("ORG");
				try
					{
					context.listing.setOrigin(e);
					}
				catch (EvaluationException ex)
					{
					context.errors.addError(context.listing.getListingCount(), expressionErrorMessage);
					}
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(5,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Cases 48 and 49 return null under 2, covering one and two entries respectively.
          case 48:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(2,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 49:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(2,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Returns null under 3, the group that most statement cases below also use, covering
          // only the top entry.
          case 50:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // op comes from top-2, e from top-1 and the source line from top-0. Here the span starts
          // at op itself, whereas cases 52 to 56, with the same layout, start one entry lower at
          // top-3.
          case 51:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				// The directive name is recorded as the instruction before any data goes to the
				// listing. setStartExpr here, and emitExpression and deferOperand in cases 54 and
				// 55, are called outside any try. reserveWords and reserveBytes, in cases 52 and 53, are
				// called inside one.
				context.setInstruction(op);
				
				context.listing.setStartExpr(e);
				
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same three-value layout as case 51, but e goes to reserveWords instead of
          // setStartExpr.
          case 52:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				
				try
					{
					// An EvaluationException from reserveWords is reported as an expression error at
					// the current location, and startLine still runs.
					context.listing.reserveWords(e);
					}
				catch (EvaluationException ex)
					{
					context.errors.addError(context.listing.getListingCount(), expressionErrorMessage);
					}
				
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Identical to case 52 except that e goes to reserveBytes. The error handling is the
          // same and uses the same expressionErrorMessage.
          case 53:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				
				try
					{
					context.listing.reserveBytes(e);
					}
				catch (EvaluationException ex)
					{
					context.errors.addError(context.listing.getListingCount(), expressionErrorMessage);
					}
				
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // e goes to emitExpression with no catch around the call, so startLine below is reached
          // only if emitExpression returns normally.
          case 54:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				
				context.listing.emitExpression(e);
				
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same layout and flow as case 54, with deferOperand taking e in place of
          // emitExpression.
          case 55:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int eLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int eRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression e = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				
				context.listing.deferOperand(e);
				
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The middle entry is cast to String rather than to Expression as in cases 51 to 55, so
          // this action gets the operand's text, not a built expression tree.
          case 56:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int textLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int textRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String text = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				
				// In this directive, the entry at top-1 holds the string text passed to
				// emitString, and the top entry starts the next line.
				context.listing.emitString(text);
				
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // An instruction with no operand. op sits at top-1, and the span covers only op and the
          // source line.
          case 57:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				// op serves both as the instruction and as the listing's name.
				context.listing.emitOpcode(op);
				context.startLine(sourceLine);
		
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // op is at top-4, an Expression operand at top-3, a register string at top-1 and the
          // source line at top-0; top-2 supplies no value. The span starts at top-5, one entry
          // below op.
          case 58:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-4)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-4)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-4)).int_;
	int operandLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int operandRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	Expression operand = (Expression)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				// op is passed again here even though setInstruction already received it, so
				// emitRegisterIndexed gets the name directly rather than through the context.
				context.listing.emitRegisterIndexed(op, operand, register);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-5)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // A single CodeElement operand is read from top-1 and passed with op to encodeSimple.
          // The span starts at top-3, one entry below op.
          case 59:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int operandLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operandRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	CodeElement operand = (CodeElement)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.listing.encodeSimple(op, operand);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Error layout with op at top-2 and the source line at top-0. Only describe(),
          // addressSyntaxMessage and endOfLineMessage are logged; no listing method is called, so
          // this line adds nothing to the output code.
          case 60:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				// The text is built from describe() followed by two constants that each begin with
				// a space. A describe() result of X gives "X notation d'adresse attendue texte
				// ignoré jusqu'à la fin de ligne." describe() runs after setInstruction(op) and
				// before startLine.
				context.errors.addError(context.listing.getListingCount(), context.describe() + addressSyntaxMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // op is at top-4, a String operand at top-3 and a CodeElement at top-1. encodeRegister
          // receives them in that order, with the String first.
          case 61:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-4)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-4)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-4)).int_;
	int operand1Left = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int operand1Right = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String operand1 = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int operand2Left = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operand2Right = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	CodeElement operand2 = (CodeElement)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.listing.encodeRegister(op, operand1, operand2);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-5)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Comma error for the layout of case 61: op is at top-3 and the span starts at top-4.
          case 62:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + commaExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-4)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Register error with op at top-2. It follows the same three-step pattern as case 60:
          // set the instruction, log, then startLine.
          case 63:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + registerExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Two String operands, at top-3 and top-1, go to emitRegReg with op; the entry between
          // them at top-2 supplies no value.
          case 64:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-4)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-4)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-4)).int_;
	int operand1Left = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int operand1Right = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String operand1 = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int operand2Left = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operand2Right = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String operand2 = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.listing.emitRegReg(op, operand1, operand2);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-5)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Comma error for the shape of case 64, with op at top-3 and the span from top-4.
          case 65:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + commaExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-4)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Register error for the shape of case 64, with op at top-2.
          case 66:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe()+ registerExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Three operands: Strings at top-6 and top-4 and an Expression at top-1, with op at
          // top-7. The span covers nine entries, from top-8 to top-0.
          case 67:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-7)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-7)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-7)).int_;
	int operand1Left = ((java_cup.a.b)stack.elementAt(top-6)).new_;
	int operand1Right = ((java_cup.a.b)stack.elementAt(top-6)).do_;
	String operand1 = (String)((java_cup.a.b)stack.elementAt(top-6)).int_;
	int operand2Left = ((java_cup.a.b)stack.elementAt(top-4)).new_;
	int operand2Right = ((java_cup.a.b)stack.elementAt(top-4)).do_;
	String operand2 = (String)((java_cup.a.b)stack.elementAt(top-4)).int_;
	int operand3Left = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operand3Right = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression operand3 = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.listing.emitRegRegExpr(op, operand1, operand2, operand3);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-8)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Comma error with op at top-3 and the span from top-4.
          case 68:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + commaExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-4)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Register error with op at top-2 and the span from top-3.
          case 69:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + registerExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Three String operands at top-5, top-3 and top-1, with op at top-6. The span covers
          // eight entries, from top-7 to top-0.
          case 70:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-6)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-6)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-6)).int_;
	int operand1Left = ((java_cup.a.b)stack.elementAt(top-5)).new_;
	int operand1Right = ((java_cup.a.b)stack.elementAt(top-5)).do_;
	String operand1 = (String)((java_cup.a.b)stack.elementAt(top-5)).int_;
	int operand2Left = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int operand2Right = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String operand2 = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int operand3Left = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operand3Right = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String operand3 = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.listing.emitRegRegReg(op, operand1, operand2, operand3);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-7)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Comma error with op at top-3.
          case 71:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + commaExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-4)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Register error with op at top-2.
          case 72:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + registerExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same layout as case 59: op at top-2, CodeElement at top-1, source line at top-0, and
          // the span from top-3.
          case 73:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int operandLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operandRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	CodeElement operand = (CodeElement)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				// A single CodeElement operand goes through encodeJcc here instead of encodeSimple as in
				// case 59.
				context.listing.encodeJcc(op, operand);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Address error with the same layout and message as case 60.
          case 74:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + addressSyntaxMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Branch form whose operand at top-1 is an Expression rather than a CodeElement. It goes
          // straight to emitBranch with op, with no catch around the call.
          case 75:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int operandeLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int operandeRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression operande = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.listing.emitBranch(op, operande);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The only action that logs offsetExpectedMessage. op is at top-2 and the span starts at
          // top-3.
          case 76:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + offsetExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Instruction-expected error covering only op at top-1 and the source line.
          case 77:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + instructionExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same message as case 77, but op is read at top-2 while the span still starts at op
          // itself.
          case 78:
            {
              Object RESULT = null;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + instructionExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The only error action that also calls setLabel. The label is at top-3 and op at top-2,
          // and setLabel runs before setInstruction, so describe() runs after both.
          case 79:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-3)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-3)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-3)).int_;
	int opLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int opRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String op = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setLabel(label);
				context.setInstruction(op);
				context.errors.addError(context.listing.getListingCount(), context.describe() + instructionExpectedMessage + endOfLineMessage);
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Label at top-1, source line at top-0. As in case 79, context.setLabel receives the
          // label before anything else.
          case 80:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;
	int sourceLineLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int sourceLineRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String sourceLine = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setLabel(label);
				// For a label alone on its line, the listing is reset and named after the label.
				// The label is then defined at the current address as a SymbolicConstant.
				// currentAddress is read after alignWord().
				context.setInstruction("");
				context.listing.alignWord();
				context.listing.setLabel(label);
				int currentAddress = context.listing.getPosition();
				try
					{
					// The label's int position is wrapped in SymbolicConstant, not in Constant as
					// for an EQU whose expression is KIND_ABSOLUTE.
					context.symbols.define(label, new SymbolicConstant(currentAddress), context.listing.getListingCount());
					}
				catch (DuplicateDefinitionException ex)
					{
					context.errors.addError(context.listing.getListingCount(), duplicateDefinitionMessage + label);
					}
				context.startLine(sourceLine);
			
              return (java_cup.a.b)new java_cup.a.b(3,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same alignWord, setLabel, getPosition and define sequence as case 80, but without
          // setInstruction or startLine. The result is returned under 7.
          case 81:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setLabel(label);
				context.listing.alignWord();
				context.listing.setLabel(label);
				// The position is read after both alignWord and listing.setLabel, so the value
				// defined is whatever position those calls leave.
				int currentAddress = context.listing.getPosition();
				try
					{
					context.symbols.define(label, new SymbolicConstant(currentAddress), context.listing.getListingCount());
					}
				catch (DuplicateDefinitionException ex)
					{
					context.errors.addError(context.listing.getListingCount(), duplicateDefinitionMessage + label);
					}
				
              return (java_cup.a.b)new java_cup.a.b(7,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // No label: alignWord runs and nothing is defined. The returned entry passes the top
          // entry's do_ as both its second and third argument.
          case 82:
            {
              Object RESULT = null;

				context.listing.alignWord();	
				
              return (java_cup.a.b)new java_cup.a.b(7,((java_cup.a.b)stack.elementAt(top-0)).do_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Defines the label at the position as it stands, without calling alignWord first. With
          // the position at 7, the label gets SymbolicConstant(7) here, while case 81 would call
          // alignWord before reading the position. The result is returned under 8.
          case 83:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				context.setLabel(label);
				int currentAddress = context.listing.getPosition();
				try
					{
					context.symbols.define(label, new SymbolicConstant(currentAddress), context.listing.getListingCount());
					}
				catch (DuplicateDefinitionException ex)
					{
					context.errors.addError(context.listing.getListingCount(), duplicateDefinitionMessage + label);
					}
				
              return (java_cup.a.b)new java_cup.a.b(8,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Returns null under 8, passing the top entry's do_ for both its second and third
          // argument, as case 82 does.
          case 84:
            {
              Object RESULT = null;
              return (java_cup.a.b)new java_cup.a.b(8,((java_cup.a.b)stack.elementAt(top-0)).do_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The value returned by immediate for the Expression at top-0 becomes RESULT. The span
          // starts one entry lower, at top-1, and the result is returned under 11, while case 86
          // makes the same call under 10.
          case 85:
            {
              Object RESULT = null;
	int adresseLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int adresseRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression adresse = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = context.listing.immediate(adresse);
			
              return (java_cup.a.b)new java_cup.a.b(11,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Same call as case 85, with the same one-entry offset for the span, but under 10.
          case 86:
            {
              Object RESULT = null;
	int valueLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int valueRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression value = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = context.listing.immediate(value);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 87:
            {
              Object RESULT = null;
	int adresseIndireteLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int adresseIndireteRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression adresseIndirete = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				// This has the same shape as case 86, but the expression goes through
				// indirect instead of immediate.
				RESULT = context.listing.indirect(adresseIndirete);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The register at top-2 and the offset at top-0 go to registerExpr. The span reaches
          // down to top-4, so five entries are covered, two of them below the register.
          case 88:
            {
              Object RESULT = null;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int offsetLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int offsetRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression offset = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = context.listing.registerExpr(register, offset);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-4)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // A bare register string from the top entry goes to register; the span is that entry
          // alone.
          case 89:
            {
              Object RESULT = null;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = context.listing.register(register);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The register is read at top-1, between two entries that supply no value, and passed to
          // registerReference.
          case 90:
            {
              Object RESULT = null;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;

				RESULT = context.listing.registerReference(register);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Reads the same positions as case 88 (register at top-2, offset at top-0), but the span
          // starts at top-3 and indexedRegister is called instead.
          case 91:
            {
              Object RESULT = null;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int offsetLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int offsetRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression offset = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = context.listing.indexedRegister(register, offset);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The register at top-2 goes to postIncrement; the span covers four entries, from top-3
          // to top-0.
          case 92:
            {
              Object RESULT = null;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-2)).int_;

				RESULT = context.listing.postIncrement(register);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The register is read at top-1 for preDecrement, while the span still starts at top-3.
          case 93:
            {
              Object RESULT = null;
	int registerLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int registerRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	String register = (String)((java_cup.a.b)stack.elementAt(top-1)).int_;

				RESULT = context.listing.preDecrement(register);
			
              return (java_cup.a.b)new java_cup.a.b(10,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Passes a label string up unchanged under 9, the same group as the alias lookup of case
          // 95.
          case 94:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = label;
			
              return (java_cup.a.b)new java_cup.a.b(9,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Resolves a label used where a register is expected. The result is always a String
          // under 9, either the recorded value or the fallback.
          case 95:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;


				try
					{
					// record is called with -1 as its second argument, as in the EQU error branch
					// of case 44. Its Object result is cast to String, which is what sends a
					// non-String value to the catch below.
					RESULT = (String)context.symbols.record(label, -1, context.listing.getListingCount());
					if (RESULT == null)
						{
						// A null result means record gave no value for the label. The logged
						// message names the label so the source line can be traced.
						context.errors.addError(context.listing.getListingCount(), label + " doit être un \"alias\" de registre défini avant usage");
						// fall back to r0 so that assembly can go on
						RESULT = "r0";
						}
					}
				catch (java.lang.ClassCastException ex)
					{
					// Reached when record returns something other than a String. The message
					// differs from the null case, but RESULT gets the same fallback.
					context.errors.addError(context.listing.getListingCount(), label + " doit être un \"alias\" de registre");
					RESULT = "r0";
					}
			
              return (java_cup.a.b)new java_cup.a.b(9,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Passes an Expression up unchanged under 12, the group in which cases 97 and 98 combine
          // two expressions.
          case 96:
            {
              Object RESULT = null;
	int expLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int expRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression exp = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = exp;
			
              return (java_cup.a.b)new java_cup.a.b(12,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // left comes from top-2 and right from top-0. The entry at top-1 is not read, because
          // act_num alone fixes that the node is an AddExpression.
          case 97:
            {
              Object RESULT = null;
	int leftLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int leftRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	Expression left = (Expression)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int rightLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int rightRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression right = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new AddExpression(left, right);
			
              return (java_cup.a.b)new java_cup.a.b(12,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 98:
            {
              Object RESULT = null;
	int leftLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int leftRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	Expression left = (Expression)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int rightLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int rightRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression right = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				// Operand order matters: left minus right, e.g. 10 and 3 give 10 - 3 = 7, not -7.
				RESULT = new SubtractExpression(left, right);
			
              return (java_cup.a.b)new java_cup.a.b(12,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Passes an Expression up unchanged under 13, the group that cases 100 to 102 combine.
          case 99:
            {
              Object RESULT = null;
	int expLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int expRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression exp = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = exp;
			
              return (java_cup.a.b)new java_cup.a.b(13,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Builds a MultiplyExpression from top-2 and top-0, with the middle entry unread, as in
          // case 97.
          case 100:
            {
              Object RESULT = null;
	int leftLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int leftRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	Expression left = (Expression)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int rightLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int rightRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression right = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new MultiplyExpression(left, right);
			
              return (java_cup.a.b)new java_cup.a.b(13,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Builds a ModuloExpression with left first: operands 17 and 5 give ModuloExpression(17,
          // 5), not (5, 17).
          case 101:
            {
              Object RESULT = null;
	int leftLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int leftRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	Expression left = (Expression)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int rightLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int rightRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression right = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new ModuloExpression(left, right);
			
              return (java_cup.a.b)new java_cup.a.b(13,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Builds a Division with left as the first argument and right as the second, in source
          // order.
          case 102:
            {
              Object RESULT = null;
	int leftLeft = ((java_cup.a.b)stack.elementAt(top-2)).new_;
	int leftRight = ((java_cup.a.b)stack.elementAt(top-2)).do_;
	Expression left = (Expression)((java_cup.a.b)stack.elementAt(top-2)).int_;
	int rightLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int rightRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	Expression right = (Expression)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new Division(left, right);
			
              return (java_cup.a.b)new java_cup.a.b(13,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Builds a Symbol from the name and the shared symbol table. No value is looked up or
          // read in this action.
          case 103:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new Symbol(label, context.symbols);
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Uses the one-argument Constant constructor on the token text, unlike case 105, which
          // also passes 16.
          case 104:
            {
              Object RESULT = null;
	int constanteLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int constanteRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String constante = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new Constant(constante);
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          case 105:
            {
              Object RESULT = null;
	// substring(2) keeps everything after the first two characters, so a 6-character token keeps
	// its last 4. A token shorter than 2 characters would make substring throw
	// StringIndexOutOfBoundsException.
	int hexadecimalLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int hexadecimalRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String hexadecimal = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				// drop the two-character prefix and parse the digits in base 16
				RESULT = new Constant(hexadecimal.substring(2), 16);
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The int position is read when this expression is reduced, so a later change of
          // position does not change the number passed to Constant.
          case 106:
            {
              Object RESULT = null;

				RESULT = new Constant(context.listing.getPosition());
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-0)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Prefixes the token text with a minus sign before it goes to Constant: "5" becomes
          // "-5". The span starts at top-1.
          case 107:
            {
              Object RESULT = null;
	int constanteLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int constanteRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String constante = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new Constant("-" + constante);
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Only the label at top-0 is read. It is wrapped in a Symbol on the shared table and
          // then in a NegateExpression.
          case 108:
            {
              Object RESULT = null;
	int labelLeft = ((java_cup.a.b)stack.elementAt(top-0)).new_;
	int labelRight = ((java_cup.a.b)stack.elementAt(top-0)).do_;
	String label = (String)((java_cup.a.b)stack.elementAt(top-0)).int_;

				RESULT = new NegateExpression(new Symbol(label, context.symbols));
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-1)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // The inner expression is at top-1, and the span covers four entries, from top-3 to
          // top-0. The result wraps the inner expression in a NegateExpression.
          case 109:
            {
              Object RESULT = null;
	int expressionLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int expressionRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression expression = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;

				RESULT = new NegateExpression(expression);
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-3)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Returns the inner expression object itself and adds no node, so the surrounding
          // entries only widen the span to top-2.
          case 110:
            {
              Object RESULT = null;
	int expressionLeft = ((java_cup.a.b)stack.elementAt(top-1)).new_;
	int expressionRight = ((java_cup.a.b)stack.elementAt(top-1)).do_;
	Expression expression = (Expression)((java_cup.a.b)stack.elementAt(top-1)).int_;

				RESULT = expression;
			
              return (java_cup.a.b)new java_cup.a.b(14,((java_cup.a.b)stack.elementAt(top-2)).new_, ((java_cup.a.b)stack.elementAt(top-0)).do_, RESULT);
            }
          // Any act_num outside 0 to 110 leaves executeAction with a plain Exception carrying this
          // message.
          default:
            throw new Exception(
               "Invalid action number found in internal parse table");

        }
    }
}
