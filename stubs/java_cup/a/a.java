/*
 * Stand-in: the scanner interface of the renamed CUP runtime that belraRo's parser was built
 * against, adapted onto the served CUP runtime (com.github.vbmacher:java-cup-runtime).
 */
package java_cup.a;

/** The lexer that the parser reads its tokens from. */
public interface a extends java_cup.runtime.Scanner {
}
