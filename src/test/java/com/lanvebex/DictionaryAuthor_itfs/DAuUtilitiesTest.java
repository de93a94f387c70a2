/*
 * Checks the static helpers of DAuUtilities one group at a time: name and character validation,
 * splitting and syntax checking of NLS keys, string resources with %val% substitution, date
 * conversion, number and elapsed-time formatting, HTML escaping, list comparison, role checks,
 * application switching, file writing and name printing. Tests that need a session get a connected
 * Context from CustoDataToolTest.connected(). They share no other state, since each test builds
 * its own inputs. Each expected value is worked out from the inputs, so any change in a helper's
 * output format fails as a plain string mismatch.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.ontology_itfs.IOntoNamedConcept;
import com.lanvebex.ontology_itfs.OntoException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import matrix.db.Context;

import org.junit.jupiter.api.Test;

public class DAuUtilitiesTest {

	@Test
	public void nameChecksAcceptAndRefuse() throws Exception {
		// A name that starts with a letter may hold spaces, underscores, digits, '-', ':' and '/',
		// and checkName returns normally for it.
		DAuUtilities.checkName("My Pkg_1-a:b/c");
		// The same '-' is refused when it comes first, and the message must begin with the error
		// tag and quote the whole name.
		OntoException e = assertThrows(OntoException.class, () -> DAuUtilities.checkName("-Pkg"));
		assertTrue(e.getMessage().startsWith("<<ERROR>>: Name contains forbidden characters : '-Pkg'"));
		// A one-letter name is refused as well.
		assertThrows(OntoException.class, () -> DAuUtilities.checkName("P"));
		// 129 characters is one more than the 128 named in the expected message.
		char[] longName = new char[129];
		Arrays.fill(longName, 'a');
		e = assertThrows(OntoException.class, () -> DAuUtilities.checkName(new String(longName)));
		assertEquals("<<ERROR>>: Name length exceeds 128 characters", e.getMessage());

		// checkRestrictedCharacters allows letters, digits and '_' but not a space, and the
		// WithDot variant also allows '.', though not as the first character.
		DAuUtilities.checkRestrictedCharacters("Abc_1");
		assertThrows(OntoException.class, () -> DAuUtilities.checkRestrictedCharacters("Ab c"));
		DAuUtilities.checkRestrictedCharactersWithDot("Abc.d");
		assertThrows(OntoException.class, () -> DAuUtilities.checkRestrictedCharactersWithDot(".Abc"));
		// Range values accept a single letter and a decimal with a unit and '/', but not a leading
		// minus sign.
		DAuUtilities.checkRangeValueCharacters("v");
		DAuUtilities.checkRangeValueCharacters("1.5 mm/s");
		assertThrows(OntoException.class, () -> DAuUtilities.checkRangeValueCharacters("-1"));
	}

	@Test
	public void nlsKeysAreSplitAndChecked() {
		// A two-part key splits on its dots, while a three-part key is refused with null.
		assertArrayEquals(new String[] {"Pkg", "Attr"}, DAuUtilities.getKeyTabFromNlsKey("Pkg.Attr"));
		assertNull(DAuUtilities.getKeyTabFromNlsKey("Pkg.Type.Attr"));
		// With 'Range' as the seventh part, everything after it stays one element, so this key
		// gives eight elements with '1.5.2' last; with 'Range' as the fourth part the key is
		// refused with null.
		assertArrayEquals(new String[] {"a", "b", "c", "d", "e", "f", "Range", "1.5.2"},
				DAuUtilities.getKeyTabFromNlsKey("a.b.c.d.e.f.Range.1.5.2"));
		assertNull(DAuUtilities.getKeyTabFromNlsKey("a.b.c.Range.1.5.2.3.4.5"));

		// checkSyntaxError returns the resource key of the problem it finds (no '=', more than one
		// '=', or too many dots), and an empty string for a well-formed line.
		assertEquals("emxDataSpecialization.ErrMsg.NoEgal", DAuUtilities.checkSyntaxError("Pkg.Attr"));
		assertEquals("emxDataSpecialization.ErrMsg.MultipleEgal", DAuUtilities.checkSyntaxError("Pkg.Attr=a=b"));
		assertEquals("emxDataSpecialization.ErrMsg.TooManyPoint", DAuUtilities.checkSyntaxError("Pkg.Type.Attr=a"));
		assertEquals("", DAuUtilities.checkSyntaxError("Pkg.Attr=a"));
	}

	@Test
	public void stringResourcesReplaceValues() throws Exception {
		Context ctx = CustoDataToolTest.connected();
		// Each %val% is filled in order from the given values: with none both stay, one string
		// fills only the first, and a list fills both; a missing key gives an empty string with or
		// without values.
		assertEquals("%val% and %val%", DAuUtilities.getPackagesMngtStringResource(ctx, "Test.TwoValues"));
		assertEquals("x and %val%", DAuUtilities.getPackagesMngtStringResource(ctx, "Test.TwoValues", "x"));
		assertEquals("x and y", DAuUtilities.getPackagesMngtStringResource(ctx, "Test.TwoValues", new ArrayList<String>(Arrays.asList("x", "y"))));
		assertEquals("", DAuUtilities.getPackagesMngtStringResource(ctx, "Test.Missing", "x"));
		assertEquals("", DAuUtilities.getSpecializationStringResource(ctx, "Test.Missing"));
	}

	@Test
	public void datesConvert() throws Exception {
		Context ctx = CustoDataToolTest.connected();
		// The generic format is MM/dd/yyyy hh:mm:ss a in US English, and the expected seconds are
		// that same parse divided by 1000 with the fraction dropped.
		String generic = "12/18/2026 10:30:00 AM";
		Date date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(generic);
		assertEquals(Long.toString(date.getTime() / 1000), DAuUtilities.convertM1DateToSeconds(ctx, generic));
		// Text that does not parse comes back unchanged instead of raising an error.
		assertEquals("not a date", DAuUtilities.convertM1DateToSeconds(ctx, "not a date"));

		assertEquals(Long.toString(date.getTime()), DAuUtilities.convertToMillisecondes(ctx, generic));
		// A MEDIUM date carries no time of day, so formatting and reparsing it lands on midnight;
		// the expected value is that reparsed date, not date.getTime().
		DateFormat local = DateFormat.getDateInstance(DateFormat.MEDIUM, ctx.getLocale());
		String localDate = local.format(date);
		assertEquals(Long.toString(local.parse(localDate).getTime()), DAuUtilities.convertToMillisecondes(ctx, localDate));
	}

	@Test
	public void numbersAndTimesFormat() throws Exception {
		// 1.5E3 is written as 1500 with six decimals in the default locale, which is why
		// String.format builds the expected text; non-numeric and empty input come back unchanged.
		assertEquals(String.format("%.6f", 1500.0), DAuUtilities.shortenRealValues("1.5E3"));
		assertEquals("abc", DAuUtilities.shortenRealValues("abc"));
		assertEquals("", DAuUtilities.shortenRealValues(""));

		// 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1, that is one day, hour, minute,
		// second and millisecond, printed as days:hours:minutes:seconds.millis.
		assertEquals("01:01:01:01.001", DAuUtilities.ellapsedTime(90061001L));
		// With two dates the difference is used: 3500 - 1000 = 2500 ms gives 02.500.
		assertEquals("00:00:00:02.500", DAuUtilities.ellapsedTime(new Date(1000), new Date(3500)));
	}

	@Test
	public void helpers() throws Exception {
		// Spaces become &#160;, double quotes &quot;, '&' &amp; and single quotes &#180;, and null
		// passes through as null.
		assertEquals("a&#160;&quot;b&quot;&#160;&amp;&#160;&#180;c&#180;", DAuUtilities.escapeToHTML("a \"b\" & 'c'"));
		assertNull(DAuUtilities.escapeToHTML(null));

		// isEqual compares members only, so duplicates and order don't matter, but a member
		// missing from either side makes it false.
		assertTrue(DAuUtilities.isEqual(Arrays.asList("a", "b", "b"), Arrays.asList("b", "a")));
		assertFalse(DAuUtilities.isEqual(Arrays.asList("a", "b"), Arrays.asList("a")));
		assertFalse(DAuUtilities.isEqual(Arrays.asList("a"), Arrays.asList("a", "c")));

		Context ctx = CustoDataToolTest.connected();
		assertEquals("DataCustoPolicy", DAuCustoDictionary.POLICY(ctx));
		// Roles carry a 'ctx::' prefix and an organization suffix, so the role checks must look
		// past both; a Domain Expert is not an admin.
		ctx.setRole("ctx::Domain Expert.Org.Default");
		assertTrue(DAuUtilities.isDomainExpertRole(ctx));
		assertFalse(DAuUtilities.isAdminRole(ctx));
		ctx.setRole("ctx::VPLMAdmin.Org.Default");
		assertTrue(DAuUtilities.isAdminRole(ctx));

		// The first call finds no application, sets VPLM and returns the flags as given; the
		// second call, with VPLM already set, returns 'false' and 'VPLM' instead.
		ArrayList<String> flags = DAuUtilities.setContextApplication(ctx, new ArrayList<String>(Arrays.asList("true", "")));
		assertEquals("VPLM", ctx.getApplication());
		assertEquals(Arrays.asList("true", ""), flags);
		flags = DAuUtilities.setContextApplication(ctx, new ArrayList<String>(Arrays.asList("true", "")));
		assertEquals(Arrays.asList("false", "VPLM"), flags);
		// Handing back the flags from the second call leaves VPLM set.
		DAuUtilities.resetContextApplication(ctx, flags);
		assertEquals("VPLM", ctx.getApplication());

		String dir = Files.createTempDirectory("dau").toString();
		// writeToFile returns the path of the file it wrote under the given folder, and the file
		// must hold the buffer's text exactly.
		String path = DAuUtilities.writeToFile(ctx, "out.txt", dir, new StringBuffer("text"));
		assertEquals("text", new String(Files.readAllBytes(Paths.get(path))));
	}

	@Test
	public void printListNamesPrintsNamedConcepts() throws Exception {
		// Each lambda supplies the name that is printed for its concept.
		ArrayList<IOntoNamedConcept> concepts = new ArrayList<IOntoNamedConcept>();
		concepts.add(c -> "First");
		concepts.add(c -> "Second");
		// System.out is swapped for a buffer and put back in finally, so later tests keep the
		// console even if a call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// With 4, the header and each name are printed; with 9, only the header; with a null
			// list, nothing at all.
			DAuUtilities.printListNames(CustoDataToolTest.connected(), "Concepts", concepts, 4);
			DAuUtilities.printListNames(CustoDataToolTest.connected(), "Ignored", concepts, 9);
			DAuUtilities.printListNames(CustoDataToolTest.connected(), "Nothing", null, 4);
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		assertEquals(".... Printing : Concepts" + nl + "First" + nl + "Second" + nl + ".... Printing : Ignored" + nl, printed.toString());
	}
}
