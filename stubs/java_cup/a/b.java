/*
 * Stand-in: the symbol class of the renamed CUP runtime that belraRo's parser was built against,
 * adapted onto the served CUP runtime (com.github.vbmacher:java-cup-runtime).
 */
package java_cup.a;

/** A parse stack entry: int_ is its value, new_ and do_ its left and right positions. */
public class b extends java_cup.runtime.Symbol {

	public Object int_;
	public int new_;
	public int do_;

	public b(int id, int left, int right, Object value) {
		super(id, left, right, value);
		int_ = value;
		new_ = left;
		do_ = right;
	}
}
