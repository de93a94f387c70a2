/*
 * Runs MaskGeneration.generateMask on a package built from dynamic proxies and checks the mask
 * file it writes. answering() fails the test on any method it was not given, so the listed pairs
 * are exactly the calls the generator makes. One type, Part, with three attributes becomes a mask
 * in which entity and attribute names carry the package prefix. A package whose publish status is
 * 'No' is refused.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.ontology_itfs.OntoException;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import matrix.db.Context;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MaskGeneration as its caller uses it: the package is handed in, here as proxies that answer only
 * what MaskGeneration asks.
 */
public class MaskGenerationTest {

	@TempDir
	Path _tmp;

	/**
	 * Arguments come in pairs, a method name then its answer; calls are matched by name only, so
	 * overloads share one answer and arguments are ignored.
	 */
	static <T> T answering(Class<T> iType, Object... iAnswers) {
		Map<String, Object> answers = new HashMap<String, Object>();
		for (int i = 0; i < iAnswers.length; i += 2)
			answers.put((String) iAnswers[i], iAnswers[i + 1]);
		return iType.cast(Proxy.newProxyInstance(iType.getClassLoader(), new Class<?>[] {iType}, (proxy, method, args) -> {
			// The method name is the failure message, so a failed test shows which call was not
			// expected.
			assertTrue(answers.containsKey(method.getName()), method.getName());
			return answers.get(method.getName());
		}));
	}

	static IDAuAttribute attribute(String iName, String iType, String iAccess, String iDefault, String... iRange) {
		return answering(IDAuAttribute.class, "getName", iName, "getAttrInfos", answering(IDAuAttrInfos.class, "getType", iType,
				"getUserAccess", iAccess, "getEMatrixInputDefaultValue", iDefault, "getEMatrixRangeValues", new ArrayList<String>(Arrays.asList(iRange))));
	}

	static IDAuPackage pkg(String iStatus, IDAuType iType) {
		DAuData data = new DAuData();
		// The type list ends with a null, so the generator is expected to skip null entries.
		data.TYPELIST = new ArrayList<IDAuType>(Arrays.asList(iType, null));
		data.INSTANCELIST = new ArrayList<IDAuType>();
		data.EXTENSIONLIST = new ArrayList<IDAuExtension>();
		// The prefix ABC is put before each entity and attribute name in the mask.
		return answering(IDAuPackage.class, "getPublishStatus", iStatus, "getName", "Pkg", "getPrefix", "ABC", "getAllTypesOrExtensions", data);
	}

	@Test
	public void writesTheMaskOfAType() throws Exception {
		String released = "12/18/2026 10:30:00 AM";
		// The date default is expected in the mask as epoch seconds, that is the generic parse
		// divided by 1000.
		long seconds = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(released).getTime() / 1000;
		IDAuType part = answering(IDAuType.class, "getName", "Part", "getAttributes", new ArrayList<IDAuAttribute>(Arrays.asList(
				attribute("Color", "string", "ReadWrite", "Red", "Red", "Blue"),
				attribute("Secret", "string", "None", ""),
				attribute("Released", "Date", "ReadOnly", released))));
		Context ctx = CustoDataToolTest.connected();

		// The mask is written to the given folder as prefix, package name and '.mask'.
		String mask = MaskGeneration.generateMask(ctx, pkg("Yes", part), _tmp.toString());
		assertEquals(_tmp.resolve("ABCPkg.mask").toString(), mask);
		// Secret, whose access is None, appears nowhere; Color (ReadWrite) is Y on Create and
		// Write where Released (ReadOnly) is N, both are Y on Query, EZQuery, Read and List, and
		// Tree lists none. Range values follow their ATTR line as VALUE lines.
		String expected = "MASK DEFAULT\n"
				+ "// --------------------------------------------------\nENTITY ABCPart @Inherits \n// --------------------------------------------------\n"
				+ "ATTR ABCColor;N;Y;Red;$\nVALUE Red\nVALUE Blue\nATTR ABCReleased;N;N;" + seconds + ";$\n"
				+ "FUNC Create\nFATTR ABCColor;Y\nFATTR ABCReleased;N\n"
				+ "FUNC Query\nFATTR ABCColor;Y\nFATTR ABCReleased;Y\n"
				+ "FUNC EZQuery\nFATTR ABCColor;Y\nFATTR ABCReleased;Y\n"
				+ "FUNC Write\nFATTR ABCColor;Y\nFATTR ABCReleased;N\n"
				+ "FUNC Read\nFATTR ABCColor;Y\nFATTR ABCReleased;Y\n"
				+ "FUNC Tree\n"
				+ "FUNC List\nFATTR ABCColor;Y\nFATTR ABCReleased;Y\n";
		String written = new String(Files.readAllBytes(Paths.get(mask)));
		// Only the start of the header is fixed, and the text between it and the expected body is
		// not compared.
		assertTrue(written.startsWith("// ===="), written);
		assertTrue(written.endsWith(expected), written);

		// Status 'No' stops generation, with the package name in the message.
		OntoException e = assertThrows(OntoException.class, () -> MaskGeneration.generateMask(ctx, pkg("No", part), _tmp.toString()));
		assertEquals("Pkg package is not yet completely deployed", e.getMessage());
	}
}
