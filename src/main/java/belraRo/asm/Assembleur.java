/*
 * Runs a command-line assembler. main reads leading dash options, makes a 7-bit working copy of
 * the source file, and attaches it through an InputScanner to the inherited parsing machinery.
 * With -alx, main then rewrites a file named after the source into a .alx file. During parsing,
 * action numbers go to an AssemblerActions object built in if_ and handed this instance. Each
 * line's label and instruction are reset by startLine and shown by describe, while errors gather
 * in an ErrorLog that reportFatalError prints in full. do_ must create listing, symbols and errors
 * before startLine, reportBadSymbol or reportFatalError runs, and if_ must run before the
 * dispatcher a(int, ...).
 */
package belraRo.asm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Stack;

/**
 * State is split in two: static fields hold the command-line handling shared by the whole run, and
 * instance fields hold what belongs to one assembly pass (the action object, listing, symbols,
 * error log, current label and instruction).
 */
public class Assembleur extends java_cup.a.d  {
	/**
	 * Built once when the class loads, by passing the concatenated chunks to the inherited static
	 * a(String[]); being static final, the same array is shared by every Assembleur instance and
	 * handed out through char_.
	 */
	protected  static final short[][] actionTable= a(new String[] {
    "\000\315\000\010\004\005\005\004\024\011\001\002\000" +
    "\010\012\315\024\uffda\025\uffda\001\002\000\052\002\uffd6" +
    "\003\uffd6\004\uffd6\005\uffd6\013\uffd6\014\uffd6\015\uffd6\016" +
    "\uffd6\017\uffd6\020\uffd6\021\uffd6\022\uffd6\023\uffd6\024\uffd6" +
    "\026\uffd6\027\uffd6\030\uffd6\031\uffd6\032\uffd6\033\uffd6\001" +
    "\002\000\004\002\317\001\002\000\046\003\066\004\005" +
    "\005\062\013\uffaf\014\uffaf\015\uffaf\016\uffaf\017\uffaf\020" +
    "\uffaf\021\uffaf\022\uffaf\023\uffaf\026\070\027\uffaf\030\uffaf" +
    "\031\uffaf\032\uffad\033\uffaf\001\002\000\010\004\uffdc\005" +
    "\uffdc\024\uffdc\001\002\000\016\005\022\007\023\010\027" +
    "\035\021\041\026\044\025\001\002\000\046\003\uffd8\004" +
    "\uffd8\005\uffd8\013\uffd8\014\uffd8\015\uffd8\016\uffd8\017\uffd8" +
    "\020\uffd8\021\uffd8\022\uffd8\023\uffd8\026\uffd8\027\uffd8\030" +
    "\uffd8\031\uffd8\032\uffd8\033\uffd8\001\002\000\006\024\017" +
    "\025\020\001\002\000\010\004\005\005\004\024\011\001" +
    "\002\000\046\003\uffd7\004\uffd7\005\uffd7\013\uffd7\014\uffd7" +
    "\015\uffd7\016\uffd7\017\uffd7\020\uffd7\021\uffd7\022\uffd7\023" +
    "\uffd7\026\uffd7\027\uffd7\030\uffd7\031\uffd7\032\uffd7\033\uffd7" +
    "\001\002\000\010\004\uffdb\005\uffdb\024\uffdb\001\002\000" +
    "\016\005\022\007\023\010\027\035\021\041\026\044\025" +
    "\001\002\000\020\005\022\006\031\007\023\010\027\035" +
    "\021\041\026\044\025\001\002\000\010\005\053\007\051" +
    "\041\052\001\002\000\022\004\uff9a\034\uff9a\035\uff9a\036" +
    "\uff9a\037\uff9a\040\uff9a\042\uff9a\043\uff9a\001\002\000\022" +
    "\004\uff99\034\uff99\035\uff99\036\uff99\037\uff99\040\uff99\042" +
    "\uff99\043\uff99\001\002\000\022\004\uffa1\034\uffa1\035\uffa1" +
    "\036\037\037\041\040\040\042\uffa1\043\uffa1\001\002\000" +
    "\022\004\uff97\034\uff97\035\uff97\036\uff97\037\uff97\040\uff97" +
    "\042\uff97\043\uff97\001\002\000\016\005\022\007\023\010" +
    "\027\035\021\041\026\044\025\001\002\000\022\004\uff98" +
    "\034\uff98\035\uff98\036\uff98\037\uff98\040\uff98\042\uff98\043" +
    "\uff98\001\002\000\022\004\uff9e\034\uff9e\035\uff9e\036\uff9e" +
    "\037\uff9e\040\uff9e\042\uff9e\043\uff9e\001\002\000\004\004" +
    "\046\001\002\000\010\004\033\034\034\035\035\001\002" +
    "\000\052\002\uffd5\003\uffd5\004\uffd5\005\uffd5\013\uffd5\014" +
    "\uffd5\015\uffd5\016\uffd5\017\uffd5\020\uffd5\021\uffd5\022\uffd5" +
    "\023\uffd5\024\uffd5\026\uffd5\027\uffd5\030\uffd5\031\uffd5\032" +
    "\uffd5\033\uffd5\001\002\000\016\005\022\007\023\010\027" +
    "\035\021\041\026\044\025\001\002\000\016\005\022\007" +
    "\023\010\027\035\021\041\026\044\025\001\002\000\022" +
    "\004\uff9f\034\uff9f\035\uff9f\036\037\037\041\040\040\042" +
    "\uff9f\043\uff9f\001\002\000\016\005\022\007\023\010\027" +
    "\035\021\041\026\044\025\001\002\000\016\005\022\007" +
    "\023\010\027\035\021\041\026\044\025\001\002\000\016" +
    "\005\022\007\023\010\027\035\021\041\026\044\025\001" +
    "\002\000\022\004\uff9b\034\uff9b\035\uff9b\036\uff9b\037\uff9b" +
    "\040\uff9b\042\uff9b\043\uff9b\001\002\000\022\004\uff9c\034" +
    "\uff9c\035\uff9c\036\uff9c\037\uff9c\040\uff9c\042\uff9c\043\uff9c" +
    "\001\002\000\022\004\uff9d\034\uff9d\035\uff9d\036\uff9d\037" +
    "\uff9d\040\uff9d\042\uff9d\043\uff9d\001\002\000\022\004\uffa0" +
    "\034\uffa0\035\uffa0\036\037\037\041\040\040\042\uffa0\043" +
    "\uffa0\001\002\000\052\002\uffd4\003\uffd4\004\uffd4\005\uffd4" +
    "\013\uffd4\014\uffd4\015\uffd4\016\uffd4\017\uffd4\020\uffd4\021" +
    "\uffd4\022\uffd4\023\uffd4\024\uffd4\026\uffd4\027\uffd4\030\uffd4" +
    "\031\uffd4\032\uffd4\033\uffd4\001\002\000\010\034\034\035" +
    "\035\042\050\001\002\000\022\004\uff93\034\uff93\035\uff93" +
    "\036\uff93\037\uff93\040\uff93\042\uff93\043\uff93\001\002\000" +
    "\022\004\uff96\034\uff96\035\uff96\036\uff96\037\uff96\040\uff96" +
    "\042\uff96\043\uff96\001\002\000\016\005\022\007\023\010" +
    "\027\035\021\041\026\044\025\001\002\000\022\004\uff95" +
    "\034\uff95\035\uff95\036\uff95\037\uff95\040\uff95\042\uff95\043" +
    "\uff95\001\002\000\010\034\034\035\035\042\055\001\002" +
    "\000\022\004\uff94\034\uff94\035\uff94\036\uff94\037\uff94\040" +
    "\uff94\042\uff94\043\uff94\001\002\000\010\004\057\034\034" +
    "\035\035\001\002\000\046\003\uffd3\004\uffd3\005\uffd3\013" +
    "\uffd3\014\uffd3\015\uffd3\016\uffd3\017\uffd3\020\uffd3\021\uffd3" +
    "\022\uffd3\023\uffd3\026\uffd3\027\uffd3\030\uffd3\031\uffd3\032" +
    "\uffd3\033\uffd3\001\002\000\010\004\061\034\034\035\035" +
    "\001\002\000\046\003\uffd2\004\uffd2\005\uffd2\013\uffd2\014" +
    "\uffd2\015\uffd2\016\uffd2\017\uffd2\020\uffd2\021\uffd2\022\uffd2" +
    "\023\uffd2\026\uffd2\027\uffd2\030\uffd2\031\uffd2\032\uffd2\033" +
    "\uffd2\001\002\000\050\003\314\004\uffda\005\uffda\012\315" +
    "\013\uffda\014\uffda\015\uffda\016\uffda\017\uffda\020\uffda\021" +
    "\uffda\022\uffda\023\uffda\025\uffda\027\uffda\030\uffda\031\uffda" +
    "\032\uffda\033\uffda\001\002\000\004\032\311\001\002\000" +
    "\050\002\uffcf\003\uffcf\004\uffcf\005\uffcf\013\uffcf\014\uffcf" +
    "\015\uffcf\016\uffcf\017\uffcf\020\uffcf\021\uffcf\022\uffcf\023" +
    "\uffcf\026\uffcf\027\uffcf\030\uffcf\031\uffcf\032\uffcf\033\uffcf" +
    "\001\002\000\034\013\153\014\157\015\154\016\152\017" +
    "\156\020\155\021\163\022\160\023\150\027\151\030\147" +
    "\031\161\033\162\001\002\000\106\005\125\006\110\007" +
    "\123\010\143\011\141\012\131\013\106\014\144\015\102" +
    "\016\130\017\121\020\107\021\104\022\142\023\135\024" +
    "\114\025\127\026\124\027\120\030\133\031\103\032\126" +
    "\033\137\034\117\035\111\036\112\037\105\040\122\041" +
    "\140\042\113\043\115\044\134\045\132\046\145\001\002" +
    "\000\044\004\076\005\077\013\uffb0\014\uffb0\015\uffb0\016" +
    "\uffb0\017\uffb0\020\uffb0\021\uffb0\022\uffb0\023\uffb0\025\020" +
    "\027\uffb0\030\uffb0\031\uffb0\032\uffae\033\uffb0\001\002\000" +
    "\016\005\022\007\023\010\027\035\021\041\026\044\025" +
    "\001\002\000\050\002\uffd1\003\uffd1\004\uffd1\005\uffd1\013" +
    "\uffd1\014\uffd1\015\uffd1\016\uffd1\017\uffd1\020\uffd1\021\uffd1" +
    "\022\uffd1\023\uffd1\026\uffd1\027\uffd1\030\uffd1\031\uffd1\032" +
    "\uffd1\033\uffd1\001\002\000\050\002\000\003\066\004\005" +
    "\005\062\013\uffaf\014\uffaf\015\uffaf\016\uffaf\017\uffaf\020" +
    "\uffaf\021\uffaf\022\uffaf\023\uffaf\026\070\027\uffaf\030\uffaf" +
    "\031\uffaf\032\uffad\033\uffaf\001\002\000\050\002\uffd0\003" +
    "\uffd0\004\uffd0\005\uffd0\013\uffd0\014\uffd0\015\uffd0\016\uffd0" +
    "\017\uffd0\020\uffd0\021\uffd0\022\uffd0\023\uffd0\026\uffd0\027" +
    "\uffd0\030\uffd0\031\uffd0\032\uffd0\033\uffd0\001\002\000\010" +
    "\004\075\034\034\035\035\001\002\000\050\002\uffce\003" +
    "\uffce\004\uffce\005\uffce\013\uffce\014\uffce\015\uffce\016\uffce" +
    "\017\uffce\020\uffce\021\uffce\022\uffce\023\uffce\026\uffce\027" +
    "\uffce\030\uffce\031\uffce\032\uffce\033\uffce\001\002\000\050" +
    "\002\uffb1\003\uffb1\004\uffb1\005\uffb1\013\uffb1\014\uffb1\015" +
    "\uffb1\016\uffb1\017\uffb1\020\uffb1\021\uffb1\022\uffb1\023\uffb1" +
    "\026\uffb1\027\uffb1\030\uffb1\031\uffb1\032\uffb1\033\uffb1\001" +
    "\002\000\004\003\100\001\002\000\004\004\101\001\002" +
    "\000\050\002\uffb2\003\uffb2\004\uffb2\005\uffb2\013\uffb2\014" +
    "\uffb2\015\uffb2\016\uffb2\017\uffb2\020\uffb2\021\uffb2\022\uffb2" +
    "\023\uffb2\026\uffb2\027\uffb2\030\uffb2\031\uffb2\032\uffb2\033" +
    "\uffb2\001\002\000\004\004\ufffa\001\002\000\004\004\uffee" +
    "\001\002\000\004\004\ufff6\001\002\000\004\004\uffe4\001" +
    "\002\000\004\004\ufffc\001\002\000\004\004\ufff7\001\002" +
    "\000\004\004\uffea\001\002\000\004\004\uffe6\001\002\000" +
    "\004\004\uffe5\001\002\000\004\004\uffe1\001\002\000\004" +
    "\004\ufff3\001\002\000\004\004\uffe0\001\002\000\004\004" +
    "\146\001\002\000\004\004\uffe7\001\002\000\004\004\ufff0" +
    "\001\002\000\004\004\ufff8\001\002\000\004\004\uffe3\001" +
    "\002\000\004\004\uffe9\001\002\000\004\004\ufff1\001\002" +
    "\000\004\004\uffeb\001\002\000\004\004\uffed\001\002\000" +
    "\004\004\ufff2\001\002\000\004\004\ufff9\001\002\000\004" +
    "\004\ufffd\001\002\000\004\004\uffde\001\002\000\004\004" +
    "\uffef\001\002\000\004\004\uffdf\001\002\000\004\004\ufff4" +
    "\001\002\000\004\004\uffff\001\002\000\004\004\uffec\001" +
    "\002\000\004\004\uffe2\001\002\000\004\004\ufffe\001\002" +
    "\000\004\004\ufff5\001\002\000\004\004\uffe8\001\002\000" +
    "\004\004\ufffb\001\002\000\004\004\uffdd\001\002\000\050" +
    "\002\uffb4\003\uffb4\004\uffb4\005\uffb4\013\uffb4\014\uffb4\015" +
    "\uffb4\016\uffb4\017\uffb4\020\uffb4\021\uffb4\022\uffb4\023\uffb4" +
    "\026\uffb4\027\uffb4\030\uffb4\031\uffb4\032\uffb4\033\uffb4\001" +
    "\002\000\016\005\022\007\023\010\027\035\021\041\026" +
    "\044\025\001\002\000\020\003\303\005\022\007\023\010" +
    "\027\035\021\041\026\044\025\001\002\000\016\005\022" +
    "\007\023\010\027\035\021\041\026\044\025\001\002\000" +
    "\010\003\271\005\167\006\164\001\002\000\004\004\270" +
    "\001\002\000\022\003\246\005\167\006\164\035\241\036" +
    "\244\041\243\045\242\046\247\001\002\000\010\003\226" +
    "\005\167\006\164\001\002\000\010\003\216\005\167\006" +
    "\164\001\002\000\016\005\022\007\023\010\027\035\021" +
    "\041\026\044\025\001\002\000\006\003\205\045\206\001" +
    "\002\000\016\005\022\007\023\010\027\035\021\041\026" +
    "\044\025\001\002\000\004\011\200\001\002\000\010\003" +
    "\165\005\167\006\164\001\002\000\012\003\uffa3\004\uffa3" +
    "\042\uffa3\043\uffa3\001\002\000\004\004\177\001\002\000" +
    "\006\003\171\043\170\001\002\000\012\003\uffa2\004\uffa2" +
    "\042\uffa2\043\uffa2\001\002\000\006\005\167\006\164\001" +
    "\002\000\004\004\172\001\002\000\050\002\uffba\003\uffba" +
    "\004\uffba\005\uffba\013\uffba\014\uffba\015\uffba\016\uffba\017" +
    "\uffba\020\uffba\021\uffba\022\uffba\023\uffba\026\uffba\027\uffba" +
    "\030\uffba\031\uffba\032\uffba\033\uffba\001\002\000\004\043" +
    "\174\001\002\000\006\005\167\006\164\001\002\000\004" +
    "\004\176\001\002\000\050\002\uffbb\003\uffbb\004\uffbb\005" +
    "\uffbb\013\uffbb\014\uffbb\015\uffbb\016\uffbb\017\uffbb\020\uffbb" +
    "\021\uffbb\022\uffbb\023\uffbb\026\uffbb\027\uffbb\030\uffbb\031" +
    "\uffbb\032\uffbb\033\uffbb\001\002\000\050\002\uffb9\003\uffb9" +
    "\004\uffb9\005\uffb9\013\uffb9\014\uffb9\015\uffb9\016\uffb9\017" +
    "\uffb9\020\uffb9\021\uffb9\022\uffb9\023\uffb9\026\uffb9\027\uffb9" +
    "\030\uffb9\031\uffb9\032\uffb9\033\uffb9\001\002\000\004\004" +
    "\201\001\002\000\050\002\uffc9\003\uffc9\004\uffc9\005\uffc9" +
    "\013\uffc9\014\uffc9\015\uffc9\016\uffc9\017\uffc9\020\uffc9\021" +
    "\uffc9\022\uffc9\023\uffc9\026\uffc9\027\uffc9\030\uffc9\031\uffc9" +
    "\032\uffc9\033\uffc9\001\002\000\010\004\203\034\034\035" +
    "\035\001\002\000\050\002\uffcb\003\uffcb\004\uffcb\005\uffcb" +
    "\013\uffcb\014\uffcb\015\uffcb\016\uffcb\017\uffcb\020\uffcb\021" +
    "\uffcb\022\uffcb\023\uffcb\026\uffcb\027\uffcb\030\uffcb\031\uffcb" +
    "\032\uffcb\033\uffcb\001\002\000\004\004\211\001\002\000" +
    "\004\004\210\001\002\000\016\005\022\007\023\010\027" +
    "\035\021\041\026\044\025\001\002\000\010\004\uffac\034" +
    "\034\035\035\001\002\000\050\002\uffb7\003\uffb7\004\uffb7" +
    "\005\uffb7\013\uffb7\014\uffb7\015\uffb7\016\uffb7\017\uffb7\020" +
    "\uffb7\021\uffb7\022\uffb7\023\uffb7\026\uffb7\027\uffb7\030\uffb7" +
    "\031\uffb7\032\uffb7\033\uffb7\001\002\000\050\002\uffb8\003" +
    "\uffb8\004\uffb8\005\uffb8\013\uffb8\014\uffb8\015\uffb8\016\uffb8" +
    "\017\uffb8\020\uffb8\021\uffb8\022\uffb8\023\uffb8\026\uffb8\027" +
    "\uffb8\030\uffb8\031\uffb8\032\uffb8\033\uffb8\001\002\000\010" +
    "\034\034\035\035\043\213\001\002\000\006\005\167\006" +
    "\164\001\002\000\004\004\215\001\002\000\050\002\uffc7" +
    "\003\uffc7\004\uffc7\005\uffc7\013\uffc7\014\uffc7\015\uffc7\016" +
    "\uffc7\017\uffc7\020\uffc7\021\uffc7\022\uffc7\023\uffc7\026\uffc7" +
    "\027\uffc7\030\uffc7\031\uffc7\032\uffc7\033\uffc7\001\002\000" +
    "\004\004\225\001\002\000\006\003\221\043\220\001\002" +
    "\000\006\005\167\006\164\001\002\000\004\004\222\001" +
    "\002\000\050\002\uffc0\003\uffc0\004\uffc0\005\uffc0\013\uffc0" +
    "\014\uffc0\015\uffc0\016\uffc0\017\uffc0\020\uffc0\021\uffc0\022" +
    "\uffc0\023\uffc0\026\uffc0\027\uffc0\030\uffc0\031\uffc0\032\uffc0" +
    "\033\uffc0\001\002\000\004\004\224\001\002\000\050\002" +
    "\uffc1\003\uffc1\004\uffc1\005\uffc1\013\uffc1\014\uffc1\015\uffc1" +
    "\016\uffc1\017\uffc1\020\uffc1\021\uffc1\022\uffc1\023\uffc1\026" +
    "\uffc1\027\uffc1\030\uffc1\031\uffc1\032\uffc1\033\uffc1\001\002" +
    "\000\050\002\uffbf\003\uffbf\004\uffbf\005\uffbf\013\uffbf\014" +
    "\uffbf\015\uffbf\016\uffbf\017\uffbf\020\uffbf\021\uffbf\022\uffbf" +
    "\023\uffbf\026\uffbf\027\uffbf\030\uffbf\031\uffbf\032\uffbf\033" +
    "\uffbf\001\002\000\004\004\240\001\002\000\006\003\231" +
    "\043\230\001\002\000\006\005\167\006\164\001\002\000" +
    "\004\004\232\001\002\000\050\002\uffbd\003\uffbd\004\uffbd" +
    "\005\uffbd\013\uffbd\014\uffbd\015\uffbd\016\uffbd\017\uffbd\020" +
    "\uffbd\021\uffbd\022\uffbd\023\uffbd\026\uffbd\027\uffbd\030\uffbd" +
    "\031\uffbd\032\uffbd\033\uffbd\001\002\000\004\043\234\001" +
    "\002\000\004\045\235\001\002\000\016\005\022\007\023" +
    "\010\027\035\021\041\026\044\025\001\002\000\010\004" +
    "\237\034\034\035\035\001\002\000\050\002\uffbe\003\uffbe" +
    "\004\uffbe\005\uffbe\013\uffbe\014\uffbe\015\uffbe\016\uffbe\017" +
    "\uffbe\020\uffbe\021\uffbe\022\uffbe\023\uffbe\026\uffbe\027\uffbe" +
    "\030\uffbe\031\uffbe\032\uffbe\033\uffbe\001\002\000\050\002" +
    "\uffbc\003\uffbc\004\uffbc\005\uffbc\013\uffbc\014\uffbc\015\uffbc" +
    "\016\uffbc\017\uffbc\020\uffbc\021\uffbc\022\uffbc\023\uffbc\026" +
    "\uffbc\027\uffbc\030\uffbc\031\uffbc\032\uffbc\033\uffbc\001\002" +
    "\000\004\041\265\001\002\000\016\005\022\007\023\010" +
    "\027\035\021\041\026\044\025\001\002\000\006\005\167" +
    "\006\164\001\002\000\004\041\254\001\002\000\004\004" +
    "\253\001\002\000\004\004\252\001\002\000\016\005\022" +
    "\007\023\010\027\035\021\041\026\044\025\001\002\000" +
    "\004\004\uffa8\001\002\000\010\004\uffaa\034\034\035\035" +
    "\001\002\000\050\002\uffc5\003\uffc5\004\uffc5\005\uffc5\013" +
    "\uffc5\014\uffc5\015\uffc5\016\uffc5\017\uffc5\020\uffc5\021\uffc5" +
    "\022\uffc5\023\uffc5\026\uffc5\027\uffc5\030\uffc5\031\uffc5\032" +
    "\uffc5\033\uffc5\001\002\000\050\002\uffc6\003\uffc6\004\uffc6" +
    "\005\uffc6\013\uffc6\014\uffc6\015\uffc6\016\uffc6\017\uffc6\020" +
    "\uffc6\021\uffc6\022\uffc6\023\uffc6\026\uffc6\027\uffc6\030\uffc6" +
    "\031\uffc6\032\uffc6\033\uffc6\001\002\000\006\005\167\006" +
    "\164\001\002\000\004\042\256\001\002\000\016\005\022" +
    "\007\023\010\027\035\021\041\026\044\025\001\002\000" +
    "\010\004\uffa9\034\034\035\035\001\002\000\004\042\261" +
    "\001\002\000\022\004\uffa7\005\022\007\023\010\027\034" +
    "\262\035\021\041\026\044\025\001\002\000\004\004\uffa5" +
    "\001\002\000\010\004\uffa6\034\034\035\035\001\002\000" +
    "\010\004\uffab\034\034\035\035\001\002\000\006\005\167" +
    "\006\164\001\002\000\004\042\267\001\002\000\004\004" +
    "\uffa4\001\002\000\050\002\uffc8\003\uffc8\004\uffc8\005\uffc8" +
    "\013\uffc8\014\uffc8\015\uffc8\016\uffc8\017\uffc8\020\uffc8\021" +
    "\uffc8\022\uffc8\023\uffc8\026\uffc8\027\uffc8\030\uffc8\031\uffc8" +
    "\032\uffc8\033\uffc8\001\002\000\004\004\300\001\002\000" +
    "\006\003\274\043\273\001\002\000\020\005\167\006\164" +
    "\035\241\036\244\041\243\045\242\046\247\001\002\000" +
    "\004\004\275\001\002\000\050\002\uffc3\003\uffc3\004\uffc3" +
    "\005\uffc3\013\uffc3\014\uffc3\015\uffc3\016\uffc3\017\uffc3\020" +
    "\uffc3\021\uffc3\022\uffc3\023\uffc3\026\uffc3\027\uffc3\030\uffc3" +
    "\031\uffc3\032\uffc3\033\uffc3\001\002\000\004\004\277\001" +
    "\002\000\050\002\uffc4\003\uffc4\004\uffc4\005\uffc4\013\uffc4" +
    "\014\uffc4\015\uffc4\016\uffc4\017\uffc4\020\uffc4\021\uffc4\022" +
    "\uffc4\023\uffc4\026\uffc4\027\uffc4\030\uffc4\031\uffc4\032\uffc4" +
    "\033\uffc4\001\002\000\050\002\uffc2\003\uffc2\004\uffc2\005" +
    "\uffc2\013\uffc2\014\uffc2\015\uffc2\016\uffc2\017\uffc2\020\uffc2" +
    "\021\uffc2\022\uffc2\023\uffc2\026\uffc2\027\uffc2\030\uffc2\031" +
    "\uffc2\032\uffc2\033\uffc2\001\002\000\010\004\302\034\034" +
    "\035\035\001\002\000\050\002\uffcd\003\uffcd\004\uffcd\005" +
    "\uffcd\013\uffcd\014\uffcd\015\uffcd\016\uffcd\017\uffcd\020\uffcd" +
    "\021\uffcd\022\uffcd\023\uffcd\026\uffcd\027\uffcd\030\uffcd\031" +
    "\uffcd\032\uffcd\033\uffcd\001\002\000\004\004\306\001\002" +
    "\000\010\004\305\034\034\035\035\001\002\000\050\002" +
    "\uffb6\003\uffb6\004\uffb6\005\uffb6\013\uffb6\014\uffb6\015\uffb6" +
    "\016\uffb6\017\uffb6\020\uffb6\021\uffb6\022\uffb6\023\uffb6\026" +
    "\uffb6\027\uffb6\030\uffb6\031\uffb6\032\uffb6\033\uffb6\001\002" +
    "\000\050\002\uffb5\003\uffb5\004\uffb5\005\uffb5\013\uffb5\014" +
    "\uffb5\015\uffb5\016\uffb5\017\uffb5\020\uffb5\021\uffb5\022\uffb5" +
    "\023\uffb5\026\uffb5\027\uffb5\030\uffb5\031\uffb5\032\uffb5\033" +
    "\uffb5\001\002\000\010\004\310\034\034\035\035\001\002" +
    "\000\050\002\uffcc\003\uffcc\004\uffcc\005\uffcc\013\uffcc\014" +
    "\uffcc\015\uffcc\016\uffcc\017\uffcc\020\uffcc\021\uffcc\022\uffcc" +
    "\023\uffcc\026\uffcc\027\uffcc\030\uffcc\031\uffcc\032\uffcc\033" +
    "\uffcc\001\002\000\016\005\022\007\023\010\027\035\021" +
    "\041\026\044\025\001\002\000\010\004\313\034\034\035" +
    "\035\001\002\000\050\002\uffca\003\uffca\004\uffca\005\uffca" +
    "\013\uffca\014\uffca\015\uffca\016\uffca\017\uffca\020\uffca\021" +
    "\uffca\022\uffca\023\uffca\026\uffca\027\uffca\030\uffca\031\uffca" +
    "\032\uffca\033\uffca\001\002\000\004\004\316\001\002\000" +
    "\046\004\uffd9\005\uffd9\013\uffd9\014\uffd9\015\uffd9\016\uffd9" +
    "\017\uffd9\020\uffd9\021\uffd9\022\uffd9\023\uffd9\024\uffd9\025" +
    "\uffd9\027\uffd9\030\uffd9\031\uffd9\032\uffd9\033\uffd9\001\002" +
    "\000\050\002\uffb3\003\uffb3\004\uffb3\005\uffb3\013\uffb3\014" +
    "\uffb3\015\uffb3\016\uffb3\017\uffb3\020\uffb3\021\uffb3\022\uffb3" +
    "\023\uffb3\026\uffb3\027\uffb3\030\uffb3\031\uffb3\032\uffb3\033" +
    "\uffb3\001\002\000\004\002\001\001\002"
	});

	/**
	 * Decoded the same way as actionTable and returned by g; the literals joined by + form one
	 * constant string, so each group is a single array element.
	 */
	protected static final short[][]	reduceTable = a(new String[] {
    "\000\157\000\002\002\004\000\002\003\004\000\002\023" +
    "\003\000\002\023\003\000\002\023\003\000\002\023\003" +
    "\000\002\023\003\000\002\023\003\000\002\023\003\000" +
    "\002\023\003\000\002\023\003\000\002\023\003\000\002" +
    "\023\003\000\002\023\003\000\002\023\003\000\002\023" +
    "\003\000\002\023\003\000\002\023\003\000\002\023\003" +
    "\000\002\023\003\000\002\023\003\000\002\023\003\000" +
    "\002\024\003\000\002\024\003\000\002\024\003\000\002" +
    "\024\003\000\002\024\003\000\002\024\003\000\002\024" +
    "\003\000\002\024\003\000\002\024\003\000\002\024\003" +
    "\000\002\024\003\000\002\024\003\000\002\024\003\000" +
    "\002\024\003\000\002\024\003\000\002\022\003\000\002" +
    "\022\004\000\002\021\003\000\002\021\004\000\002\010" +
    "\003\000\002\010\004\000\002\006\003\000\002\006\006" +
    "\000\002\006\006\000\002\007\006\000\002\007\005\000" +
    "\002\004\003\000\002\004\004\000\002\005\003\000\002" +
    "\005\005\000\002\005\006\000\002\005\006\000\002\005" +
    "\006\000\002\005\006\000\002\005\006\000\002\005\005" +
    "\000\002\005\010\000\002\005\006\000\002\005\006\000" +
    "\002\005\010\000\002\005\007\000\002\005\006\000\002" +
    "\005\010\000\002\005\007\000\002\005\006\000\002\005" +
    "\013\000\002\005\007\000\002\005\006\000\002\005\012" +
    "\000\002\005\007\000\002\005\006\000\002\005\006\000" +
    "\002\005\006\000\002\005\006\000\002\005\006\000\002" +
    "\005\005\000\002\005\005\000\002\005\006\000\002\005" +
    "\004\000\002\011\003\000\002\011\002\000\002\012\003" +
    "\000\002\012\002\000\002\015\004\000\002\014\004\000" +
    "\002\014\004\000\002\014\007\000\002\014\003\000\002" +
    "\014\005\000\002\014\006\000\002\014\006\000\002\014" +
    "\006\000\002\013\003\000\002\013\003\000\002\016\003" +
    "\000\002\016\005\000\002\016\005\000\002\017\003\000" +
    "\002\017\005\000\002\017\005\000\002\017\005\000\002" +
    "\020\003\000\002\020\003\000\002\020\003\000\002\020" +
    "\003\000\002\020\004\000\002\020\004\000\002\020\006" +
    "\000\002\020\005"
	});

	/**
	 * Third table, decoded when the class initialises along with the other two and returned by h.
	 */
	protected static final short[][]	gotoTable = a(new String[] {
    "\000\315\000\016\003\005\006\007\007\011\010\006\021" +
    "\012\022\013\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\016\004\071\005\070\006\063\011" +
    "\064\012\062\021\066\001\001\000\002\001\001\000\010" +
    "\016\057\017\023\020\027\001\001\000\002\001\001\000" +
    "\002\001\001\000\010\006\015\007\014\021\012\001\001" +
    "\000\002\001\001\000\002\001\001\000\010\016\055\017" +
    "\023\020\027\001\001\000\010\016\031\017\023\020\027" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\010\016\046" +
    "\017\023\020\027\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\006\017\044\020\027\001\001\000\006\017\035\020" +
    "\027\001\001\000\002\001\001\000\004\020\043\001\001" +
    "\000\004\020\042\001\001\000\004\020\041\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\010\016\053\017\023\020\027" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\006\023\115\024\135" +
    "\001\001\000\002\001\001\000\010\016\073\017\023\020" +
    "\027\001\001\000\002\001\001\000\014\005\072\006\063" +
    "\011\064\012\062\021\066\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\010\016\306\017\023\020\027\001\001\000" +
    "\010\016\303\017\023\020\027\001\001\000\010\016\300" +
    "\017\023\020\027\001\001\000\004\013\271\001\001\000" +
    "\002\001\001\000\006\013\247\014\244\001\001\000\004" +
    "\013\226\001\001\000\004\013\216\001\001\000\010\016" +
    "\211\017\023\020\027\001\001\000\004\015\203\001\001" +
    "\000\010\016\201\017\023\020\027\001\001\000\002\001" +
    "\001\000\004\013\165\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\004\013" +
    "\172\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\004\013\174\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\010\016\206\017\023\020\027" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\004\013\213\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\004\013\222\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\004\013\232" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\010\016\235\017\023\020\027" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\010\016\263\017\023\020\027" +
    "\001\001\000\004\013\257\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\010\016\250\017\023" +
    "\020\027\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\004\013\254\001\001" +
    "\000\002\001\001\000\010\016\256\017\023\020\027\001" +
    "\001\000\002\001\001\000\002\001\001\000\010\016\262" +
    "\017\023\020\027\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\004\013\265\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\006\013\247\014\275\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\010\016\311\017\023\020\027\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001"
	});

	
	// public constructors
	public Assembleur() {
		// main uses this form and only afterwards passes its InputScanner through a(...), so
		// nothing in this constructor depends on the input.
		super() ;
	}

	public Assembleur(java_cup.a.a s) {
		// Forwards its argument unchanged to the matching inherited constructor; main never calls
		// this form.
		super(s) ;
	}
	
	/**
	 * These three accessors return the shared static arrays themselves rather than copies, so a
	 * caller that writes into one changes it for every instance.
	 */
	public short[][] char_() {
		return actionTable ;
	}

	public short[][] g() {
		return reduceTable ;
	}

	public short[][] h() {
		return gotoTable ;
	}

	/**
	 * Set by if_ and null until then, so calling the dispatcher a(int, ...) first fails with a
	 * NullPointerException.
	 */
	protected AssemblerActions actions ;  
	
	/**
	 * Binds the new AssemblerActions to this parser by passing this; calling it again replaces the
	 * previous action object.
	 */
	protected void if_() { // creation de l'action
		actions = new AssemblerActions(this) ;
	}
	
	/**
	 * Does no work itself: the action number, parser, stack and top index go to executeAction
	 * unchanged, and whatever it returns or throws passes straight back to the caller.
	 */
	public java_cup.a.b a(int act_num, java_cup.a.d parser, 
			Stack stack, int top)
		throws Exception {
			
		return  actions.executeAction(act_num, parser, stack, top) ;
	}

	/**
	 * Constant overrides: a, null_ and d return 0 and else_ returns 1, whatever the state of the
	 * instance, so these answers never change during a run.
	 */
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

	/**
	 * Package-private and created fresh in do_; nothing in this class reads it after that.
	 */
	SymbolTable symbols ;

	/**
	 * Public because main reads it after parsing for the origin, the size and the last listing
	 * line; it is null until do_ runs, and startLine, reportFatalError and reportBadSymbol all
	 * dereference it.
	 */
	public Assembler listing ;
	
	/**
	 * Gathers entries from reportBadSymbol and reportFatalError, each tagged with
	 * listing.getListingCount() at the moment it is added; do_ replaces it with a new empty log.
	 */
	ErrorLog errors ;
	
	/**
	 * Replaces all three per-pass objects together, so anything recorded by an earlier pass is
	 * dropped; this must happen before any call that touches listing or errors.
	 */
	public void do_() throws Exception {
		symbols = new SymbolTable() ;
		listing = new Assembler() ;
		errors = new ErrorLog() ;
	}

	/**
	 * Stores the raw text in the listing before clearing label and instruction, so describe never
	 * reports values left over from the previous line.
	 */
	public void startLine(String text) {
		listing.addListingLine(text) ;
		label = "" ;
		instruction = "" ;
	}
	
	/**
	 * Receives the source name without its extension through setSourceName, which main calls after
	 * attaching the scanner and before byte_ or e.
	 */
	String fileName ;
	
	/**
	 * Starts as the empty string rather than null, so describe prints <> instead of <null> before
	 * any line has begun.
	 */
	String label = "" ;
	
	String instruction = "" ;
	
	/**
	 * Stores the value as given; a null would be printed by describe as <null>.
	 */
	public void setLabel(String l) {
		label = l ;
	}
	
	public void setInstruction(String ins) {
		instruction = ins ;
	}

	/**
	 * Example: after setLabel("boucle") and setInstruction("add") it returns " etiquette :
	 * <boucle> code instruction : <add>"; right after startLine both pairs of brackets are empty.
	 */
	public String describe() { // decrit la ligne en cours lue par le scanner
		return " etiquette : <" + label + "> code instruction : <" + instruction + '>' ;
	}

	/**
	 * Order matters: each option's position here is the index of its flag in optionFlags, so
	 * debugIndex and listingIndex must match these positions (0 for -debug, 1 for -alx).
	 */
	private static final String options[] = { "-debug", "-alx" } ;
	
	private static int debugIndex = 0 ;
	
	private static int listingIndex = 1 ;
	
	/**
	 * Allocated by parseOptions with one entry per option and null before that, which is why main
	 * calls parseOptions before reading any flag.
	 */
	private static boolean optionFlags[]  ;

	/**
	 * Searches from the last option down to the first with an exact, case-sensitive equals. For
	 * example "-alx" gives 1 and "-debug" gives 0, while "-ALX" or "-x" leaves i at -1, which
	 * parseOptions treats as unknown.
	 */
	private static int findOption(String option) {
		int i = options.length - 1 ;
		while ((i >= 0) && (!option.equals(options[i])))
			i-- ;
		return i ;
	}
	
	/**
	 * Counts unrecognised options; any value above zero makes main print the usage text and skip
	 * assembly entirely.
	 */
	private static int errorCount = 0 ;

	/**
	 * Consumes arguments only while they begin with '-', stops at the first that does not, and
	 * returns that position. Example: for {"-alx", "-zz", "prog.s"} it sets the -alx flag, reports
	 * -zz, raises errorCount to 1 and returns 2. Repeating an option just sets the same flag
	 * again, and a dash argument after the file name is never examined.
	 */
	private static int parseOptions(String args[]) {
		// A new array on each call, so flags from an earlier call do not carry over; the loop sets
		// the same false values Java already gives a new boolean array.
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
		// Option errors are checked before the file-name check, so an unknown option shows only
		// the usage text even when the file name is also missing.
		int firstFileNameIndex = parseOptions(args) ;
		if (errorCount > 0)
			printUsage() ;
		else if (firstFileNameIndex >= args.length) {
			System.err.println("Assembleur : le nom du fichier source est omis") ;
			printUsage() ;
		}
		else {
			// Only the first non-option argument is used; any later arguments are ignored.
			String mainFileName = args[firstFileNameIndex] ;
			// Only a dot past position 0 counts as an extension: "prog.s" gives the base "prog",
			// while ".s" has its dot at index 0 and is kept whole.
			int extensionIndex = mainFileName.lastIndexOf('.') ;
			String listingFileName ;
			if (extensionIndex > 0)
				listingFileName = mainFileName.substring(0, extensionIndex)  ;
			else
				listingFileName = mainFileName ;
			// The object and listing base names start equal; with -alx, writeObjectFile reads the
			// file with this name and writes the base name plus ".alx".
			String objectFileName = listingFileName ;
			// Example: for "prog.s" the copy is "prog.s.tmp", which the scanner reads in place of
			// the original and which is deleted at the end.
			String sourceCopyFileName = mainFileName + ".tmp" ; // copie de travail
			Assembleur assembler = new Assembleur() ;
			BufferedReader is = null ;
			try {
				// copyAsciiFile closes its writer before returning, so the copy is complete before
				// it is opened for reading; an IOException here skips assembly and reaches the
				// first catch.
				copyAsciiFile(mainFileName, sourceCopyFileName) ;
				is = new BufferedReader(new FileReader(sourceCopyFileName)) ;
				// The scanner is attached and the source name set before byte_ or e is called;
				// -debug selects byte_, otherwise e.
				assembler.a(new InputScanner(is)) ;
				assembler.setSourceName(objectFileName) ;
				if (optionFlags[debugIndex]) {
					assembler.byte_() ;
				}
				else
					assembler.e() ;
				// Runs only when nothing was thrown earlier in this block. For "prog.s" the file
				// "prog" is read, "prog.alx" is written, and then "prog" is deleted.
				if (optionFlags[listingIndex]) {
					writeObjectFile(objectFileName,
									listingFileName + ".alx",
									assembler.listing.getOrigin(),
									assembler.listing.getSize()) ;
					new File(objectFileName).delete() ;
				}
				
			}
			catch (IOException ioe) {
				System.err.println("Assembleur : erreur d'E/S - " + ioe.getMessage()) ;
			}
			catch (AssemblyException le) {
				// An AssemblyException, such as the one thrown by a(String, Object), ends the run
				// here; its message is reported as fatal together with every error already logged.
				assembler.reportFatalError("Exception non capturee dans la ligne " + le.getMessage()) ;
			}
			catch (Exception e) {
				// Any other exception prints the last listing line first, to show where the run
				// stopped, then the message and the stack trace.
				System.err.println("derni\u00e8re ligne  : " + assembler.listing.getLastListingLine()) ;
				System.err.println(e.getMessage()) ;
				e.printStackTrace() ;
			}
			try {
				// la copie de travail est fermee avant d'etre effacee
				if (is != null)
					is.close() ;
			}
			catch (IOException ioe) {
				System.err.println("Assembleur : erreur d'E/S - " + ioe.getMessage()) ;
			}
			// Runs whether the block above succeeded or ended in one of the caught exceptions, so
			// the working copy is removed in both cases.
			new File(sourceCopyFileName).delete() ;
		}
	}


	/**
	 * Writes a copy in which each character keeps only its low 7 bits, so the scanner reads ASCII
	 * only. Example: 'é' (0xE9) & 0x7F gives 0x69, written as 'i'; plain ASCII passes unchanged.
	 * The writer is opened before the reader, so a missing input still creates or truncates the
	 * output file; the resources close in reverse order.
	 */
	public static void copyAsciiFile(String input, String output)
		throws IOException {
			
		try (BufferedWriter os = 
				new BufferedWriter(new FileWriter(output)) ;
			BufferedReader is = 
				new BufferedReader(new FileReader(input))) {
			int c = is.read() ;
			while (c != -1) {
				c = c & 0x007F;
				os.write(c) ;
				// Each completed line is pushed out at its newline; a final line without one is
				// written when try-with-resources closes the writer.
				if (c == '\n') 
					os.flush() ;
				c = is.read() ;
			}
		}
	}
	
	/**
	 * Despite the parameter names, main passes the extension-stripped name as the first argument
	 * (the file read) and that name plus ".alx" as the second (the file written). The output has
	 * two header lines, each a fixed prologue followed by Word16.formatValue of origin and then of
	 * codeSize, then one line per remaining input line. Every line ends in CRLF on any platform.
	 */
	private static void  writeObjectFile(String listingFileName,
										 String objectFileName,
										 int origin,
										 int codeSize) {
		String codePrologue = "0000000000000000" ;
		String LF = "\r\n";

		String line ;
		
		try (BufferedReader is = new BufferedReader(new FileReader(listingFileName)) ;
			BufferedWriter os = new BufferedWriter(new FileWriter(objectFileName))) {
			// The first two input lines are read and discarded, so only the third line onward
			// becomes output; a file with fewer lines yields just the header.
			is.readLine() ;
			is.readLine() ;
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
				// Only the first four characters are read, as hexadecimal: a line starting "0A3F"
				// gives 2623, which is passed to formatValue with 2. A shorter line throws
				// StringIndexOutOfBoundsException and non-hex text throws NumberFormatException;
				// neither is an IOException, so both leave this method and reach main's general
				// catch.
				os.write(Word16.formatValue(Integer.parseInt(line.substring(0, 4), 16), 2)
							+ LF) ;
				os.flush() ;
				line = is.readLine() ;
			}
		}
		catch (IOException ioe){
			// IOExceptions are printed and not rethrown, so main goes on to delete the input file
			// even if the .alx file was only partly written.
			System.err.println("Assembleur : erreur d'E/S - " + ioe.getMessage()) ;
		}
	}

	/**
	 * Stores the name as given; main passes the source name without its extension.
	 */
	public void setSourceName(String fileName) {
		this.fileName = fileName ;
	}
	


	/**
	 * The message is added to the log before the enumeration is taken, so it appears both in the
	 * banner and among the listed messages. Everything goes to standard error, and the method
	 * returns normally; in main, closing and deleting the working copy still follow.
	 */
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

	
	/**
	 * Only adds an entry, tagged with the current listing line count, with the symbol's int_ value
	 * between angle brackets; it prints nothing itself.
	 */
	public void reportBadSymbol(java_cup.a.b symbol) { // enregistre une erreur de symbole errone
		errors.addError(listing.getListingCount(), "symbole errone <"
						+ symbol.int_ + '>') ;
	}

	/**
	 * Ignores theSymbol and turns the message into an AssemblyException; if that exception reaches
	 * main, main passes its message to reportFatalError.
	 */
	public void a(String message, Object theSymbol) throws AssemblyException {
		throw new AssemblyException(message) ;
	}

}
