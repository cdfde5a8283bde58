/*
 * Stand-in: the LR parser class of the renamed CUP runtime that belraRo's parser was built
 * against, adapted onto the served CUP runtime (com.github.vbmacher:java-cup-runtime), which does
 * the parsing. Each renamed member hands on to the runtime member it stands for.
 */
package java_cup.a;

import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

public abstract class d extends lr_parser {

	/** Makes every symbol the runtime creates (start, error, end of file) a b, as the actions cast them. */
	private static class Factory implements SymbolFactory {
		public Symbol newSymbol(String name, int id, Symbol left, Symbol right, Object value) {
			return new b(id, left.left, right.right, value);
		}
		public Symbol newSymbol(String name, int id, Symbol left, Symbol right) {
			return newSymbol(name, id, left, right, null);
		}
		public Symbol newSymbol(String name, int id, Symbol left, Object value) {
			return new b(id, left.right, left.right, value);
		}
		public Symbol newSymbol(String name, int id, Object value) {
			return new b(id, -1, -1, value);
		}
		public Symbol newSymbol(String name, int id) {
			return newSymbol(name, id, null);
		}
		public Symbol startSymbol(String name, int id, int state) {
			Symbol start = newSymbol(name, id);
			start.parse_state = state;
			return start;
		}
	}

	public d() {
		super(new Factory());
	}

	public d(a scanner) {
		super(scanner, new Factory());
	}

	/** action table */
	public abstract short[][] char_();

	/** production table */
	public abstract short[][] g();

	/** reduce (goto) table */
	public abstract short[][] h();

	/** init_actions */
	protected abstract void if_() throws Exception;

	/** do_action */
	public abstract b a(int act, d parser, Stack stack, int top) throws Exception;

	/** start_state */
	public abstract int a();

	/** start_production */
	public abstract int null_();

	/** EOF_sym */
	public abstract int d();

	/** error_sym */
	public abstract int else_();

	/** user_init */
	public void do_() throws Exception {
	}

	/** report_fatal_error */
	public void a(String message, Object info) throws Exception {
		super.report_fatal_error(message, info);
	}

	/** parse */
	public Symbol e() throws Exception {
		return parse();
	}

	/** debug_parse */
	public Symbol byte_() throws Exception {
		return debug_parse();
	}

	/** setScanner */
	public void a(a scanner) {
		setScanner(scanner);
	}

	/** done_parsing */
	public void new_() {
		done_parsing();
	}

	/** unpackFromStrings */
	protected static short[][] a(String[] packed) {
		return unpackFromStrings(packed);
	}

	public short[][] action_table() { return char_(); }
	public short[][] production_table() { return g(); }
	public short[][] reduce_table() { return h(); }
	protected void init_actions() throws Exception { if_(); }
	public Symbol do_action(int act, lr_parser parser, Stack stack, int top) throws Exception {
		return a(act, (d) parser, stack, top);
	}
	public int start_state() { return a(); }
	public int start_production() { return null_(); }
	public int EOF_sym() { return d(); }
	public int error_sym() { return else_(); }
	public void user_init() throws Exception { do_(); }
	public void report_fatal_error(String message, Object info) throws Exception { a(message, info); }

	/**
	 * Reports the error only: the served runtime would also list the expected tokens by reflection
	 * on a symbol class, which the renamed runtime never asked its parsers to name.
	 */
	public void syntax_error(Symbol token) {
		report_error("Syntax error", token);
	}
}
