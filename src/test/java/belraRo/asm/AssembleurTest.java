/*
 * Tests the assembler end to end through Assembleur.main on files in a temporary directory. It
 * checks the object file it writes, the messages on standard output and the errors on standard
 * error. Object words are read back as the first four characters of each line, so expected values
 * are hexadecimal word text. Expression kinds and the symbol table are also checked directly,
 * without a source file.
 */
package belraRo.asm;

import static belraRo.TestPrograms.assemble;
import static belraRo.TestPrograms.capture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belraRo.TestPrograms.Output;

class AssembleurTest {

	@TempDir
	Path dir;

	/**
	 * A source holding each line form the assembler accepts: EQU constants and a register alias,
	 * labels with and without a colon, a label alone on its line, data and reservation directives,
	 * every operand notation, and a mnemonic in lower case.
	 */
	private static final String EVERY_LINE_KIND = String.join("\n",
			"; toutes les sortes de lignes",
			"TAILLE  EQU 4",
			"compte  EQU R3          ; alias de registre",
			"",
			"base:   ORG 0x200",
			"        START debut",
			"table   WORD 0x1234",
			"octets  BYTE 7",
			"        BYTE 8",
			"zone    RSW 2",
			"tampon  RSB 1",
			"texte   STRING \"AB\"",
			"debut:  LDW R1, #TAILLE",
			"        LDW R2, R1",
			"        ldw r4, (R5)",
			"        LDB R4, (R5)+",
			"        STW R4, -(R15)",
			"        STW R4, @zone",
			"        LDW R6, (R5)4",
			"        LDW R7, *(R5)2",
			"        ADD R1, R2, compte",
			"        CMP R1, R2",
			"        ANI R1, R2, #0xFF",
			"        LDQ 5, R8",
			"        ADQ -1, R8",
			"boucle",
			"        BNE boucle-$-2",
			"        JEQ #debut",
			"        JSR @sp",
			"        TRP #3",
			"        NOP",
			"        HLT",
			"sp      RTS") + "\n";

	/**
	 * Reads an object file in ISO-8859-1 and keeps the first four characters of each line; a line
	 * shorter than four characters would make substring throw.
	 */
	private static List<String> words(File objectFile) throws Exception {
		return Files.readAllLines(objectFile.toPath(), StandardCharsets.ISO_8859_1).stream()
				.map(line -> line.substring(0, 4)).collect(Collectors.toList());
	}

	@Test
	void assemblesEveryLineKindIntoTheObjectFile() throws Exception {
		Path source = dir.resolve("prog.asm");
		Files.writeString(source, EVERY_LINE_KIND);
		// The assembler runs in-process with its streams captured; the object file is the source
		// path without its .asm suffix.
		Output output = capture("", () -> Assembleur.main(new String[] { source.toString() }));

		assertTrue(output.out.contains("Fichier résultat : " + dir.resolve("prog")), output.out + output.err);
		// The list opens with the origin 0x200 and the start address 0x20c of debut, which JEQ
		// #debut encodes again further on. Worked examples: #TAILLE gives the extension word 0004,
		// LDQ 5, R8 is 2805 and ADQ -1, R8 is 38ff. BNE boucle-$-2 sits at 0x230 with boucle also
		// at 0x230, so its displacement is -2, giving 13fe. sp lands at 0x242, the word after
		// JSR's 0a50.
		assertEquals(List.of("0200", "020c",
				"1234", "0708", "0000", "0000", "4142", "0000",
				"6180", "0004", "6291", "64a5", "54b5", "644f", "6450", "0204",
				"66e5", "0004", "67f5", "0002", "e123", "4f12", "4c12", "00ff",
				"2805", "38ff", "13fe", "0280", "020c", "0a50", "0242", "0b00", "0003",
				"0000", "0100", "0200"), words(dir.resolve("prog").toFile()));
		// Assembling must leave the source text unchanged and add only the object file to the
		// directory.
		assertEquals(EVERY_LINE_KIND, Files.readString(source));
		assertEquals(List.of("prog", "prog.asm"), Files.list(dir).map(p -> p.getFileName().toString()).sorted()
				.collect(Collectors.toList()));
	}

	@Test
	void alxWritesTheBitsFormAndDebugTracesTheParse() throws Exception {
		String source = "        ORG 0x10\n        NOP\n        HLT\n";
		// With -alx the output goes to a .alx file of binary text instead of the object file: two
		// 32-bit lines with the origin 0x10 first, then one 16-bit line per code word, NOP all
		// zeros and HLT 0000000100000000.
		assemble(dir, "bits", source, "-alx");
		assertFalse(dir.resolve("bits").toFile().exists());
		assertEquals(List.of("00000000000000000000000000010000", "00000000000000000000000000000100",
				"0000000000000000", "0000000100000000"),
				Files.readAllLines(dir.resolve("bits.alx")));

		Files.writeString(dir.resolve("trace.asm"), source);
		// -debug makes the parser trace its reductions on standard error without changing the code
		// produced.
		Output output = capture("", () -> Assembleur.main(new String[] { "-debug", dir.resolve("trace.asm").toString() }));
		assertTrue(output.err.contains("# Reduce with prod"), output.err);
		assertEquals(List.of("0010", "0000", "0000", "0100"), words(dir.resolve("trace").toFile()));
	}

	@Test
	void reportsEachSyntaxErrorWithItsLineAndWritesNoCode() throws Exception {
		Path source = dir.resolve("faux.asm");
		// Each faulty line is followed by a valid one so every error keeps its own line number;
		// the two x lines make a duplicate label, reported at the second.
		Files.writeString(source, String.join("\n",
				"        ORG 0x100",
				"        JPA #",
				"        NOP",
				"        ADD R1, R2",
				"        NOP",
				"        LDW 5, R1",
				"        NOP",
				"        BNE",
				"        NOP",
				"        FOO R1",
				"        NOP",
				"x       NOP",
				"x       NOP",
				"        LDW R1, alias",
				"        NOP ?",
				"        HLT") + "\n");
		Output output = capture("", () -> Assembleur.main(new String[] { source.toString() }));

		for (String expected : new String[] {
				"ligne 2 Erreur :  etiquette : <> code instruction : <JPA> notation d'adresse attendue",
				"ligne 4 Erreur :  etiquette : <> code instruction : <ADD> virgule attendue",
				"ligne 6 Erreur :  etiquette : <> code instruction : <LDW> registre attendu",
				"ligne 8 Erreur :  etiquette : <> code instruction : <BNE> déplacement attendu",
				"ligne 10 Erreur :  etiquette : <> code instruction : <FOO> instruction ou directive attendue",
				"ligne 13 Erreur :  Double definition de x",
				"ligne 14 Erreur : alias doit être un \"alias\" de registre défini avant usage",
				"ligne 15 Erreur :  etiquette : <> code instruction : <?> instruction ou directive attendue" })
			assertTrue(output.err.contains(expected), expected + "\n" + output.err);
		// Eight errors are counted, one per faulty line, and any of them stops the object file
		// from being written.
		assertTrue(output.out.contains("8 ERREURS ! Le code n'est pas généré"), output.out);
		assertFalse(dir.resolve("faux").toFile().exists());
	}

	@Test
	void aSumOrBitwiseOperationIsRelocatableWithExactlyOneRelocatableSide() {
		// SymbolicConstant gives a relocatable operand here and Constant an absolute one.
		Expression constant = new Constant(2), label = new SymbolicConstant(0x100);
		for (Expression kinds : new Expression[] { new AddExpression(constant, constant),
				new OrExpression(constant, constant), new AndExpression(constant, constant) })
			assertEquals(Expression.KIND_ABSOLUTE, kinds.getKind(), kinds.toString());
		// One relocatable operand on either side makes add, or and and relocatable; two
		// relocatable sides are not asserted.
		for (Expression kinds : new Expression[] { new AddExpression(constant, label),
				new AddExpression(label, constant), new OrExpression(constant, label),
				new AndExpression(label, constant) })
			assertEquals(Expression.KIND_RELOCATABLE, kinds.getKind(), kinds.toString());
	}

	@Test
	void theSymbolTableListsAValueOfAnyType() throws Exception {
		SymbolTable symbols = new SymbolTable();
		// Each entry is listed as a tab, its name, " : " and the value's text, here the Class
		// object.
		symbols.define("classe", Integer.class, 1);
		assertTrue(symbols.toString().contains("\tclasse : class java.lang.Integer\n"), symbols.toString());
	}

	@Test
	void undefinedSymbolGeneratesNoCode() throws Exception {
		Path source = dir.resolve("indefini.asm");
		// nullePart is referenced but never defined, which alone stops the code from being
		// written.
		Files.writeString(source, "        ORG 0\n        JPA #nullePart\n");
		Output output = capture("", () -> Assembleur.main(new String[] { source.toString() }));
		assertTrue(output.out.contains("Symbole(s) indéfini(s). Le code n'est pas généré."), output.out);
		assertFalse(dir.resolve("indefini").toFile().exists());
	}
}
