/*
 * Tests the command-line MO compiler on a case where an MO node names a type that the type schema
 * does not define. A minimal MO schema, a type schema with one simple type and an MO file are
 * written into a temporary folder. moCompile must then report failure, and no tree file may appear
 * in the output folder.
 */
package com.samsung.magicinfo.protocol.compiler;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The MO compiler of the command line. */
public class MainControllerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes text as UTF-8 to a new file in the per-test folder and returns its path. newFile
	 * fails if the name is already taken in this test.
	 */
	private String file(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getPath();
	}

	/** An MO file whose node has a type the type schema does not name is reported as failed, and no tree is written. */
	@Test
	public void treeWithUnknownTypeIsNotCompiled() throws Exception {
		String moSchema = file("mo.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xs:element name=\"MOSCHEMA\"><xs:complexType><xs:sequence><xs:element ref=\"OBJECT\"/></xs:sequence></xs:complexType></xs:element>"
				+ "<xs:element name=\"OBJECT\"><xs:complexType><xs:sequence><xs:element name=\"NAME\" type=\"xs:string\"/>"
				+ "<xs:element name=\"TYPE\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element></xs:schema>");
		String typeSchema = file("type.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:simpleType name=\"Percent\">"
				+ "<xs:restriction base=\"xs:int\"><xs:minInclusive value=\"0\"/><xs:maxInclusive value=\"100\"/></xs:restriction></xs:simpleType></xs:schema>");
		// The TYPE value "Percentage" differs from the only type the schema defines, "Percent",
		// and this is the unknown type under test.
		String mo = file("mo.xml", "<MOSCHEMA><OBJECT><NAME>Volume</NAME><TYPE>Percentage</TYPE></OBJECT></MOSCHEMA>");
		String dest = folder.newFolder("out").getPath();

		assertFalse(new MainController().moCompile(mo, moSchema, typeSchema, dest, true, true, false, false, false));
		assertFalse(new File(dest, "motree.ser").exists());
	}
}
