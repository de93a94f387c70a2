/*
 * Drives CustoDataTool end to end from JUnit and checks what it prints or throws. It calls main
 * with command-line arguments, or runImport with a context and an argument map. Helpers write
 * files under a per-test temporary folder, capture standard output around a run, open a connected
 * context and build argument maps from pairs. The cases cover a single metadata file and a zip
 * that holds metadata, properties and a skipped log. They also cover folders with several files or
 * none, the NoCommit option, refused imports and the state they leave the context in, and argument
 * errors raised before any connection.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.ontology_itfs.OntoException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import matrix.db.Context;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CustoDataToolTest {

	/**
	 * A body that may throw checked exceptions, so calls to main and runImport can be passed as
	 * lambdas.
	 */
	interface Run {
		void run() throws Throwable;
	}

	/**
	 * JUnit supplies a fresh temporary folder for each test.
	 */
	@TempDir
	Path _tmp;

	static final String PACKAGE = "<Package Name=\"Pkg\" Uuid=\"u-1\"><Type Name=\"Part\"><Attribute Name=\"Color\"/></Type>"
			+ "<UniqueKey Name=\"Key\" Type=\"Part\" Attributes=\"Color\"/></Package>";

	/** What the run prints. */
	static String printed(Run iRun) throws Throwable {
		// The previous stream is restored in finally, so capture ends even when the run throws;
		// the exception then propagates and nothing is returned.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			iRun.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	String write(String iName, String iContent) throws Exception {
		Path path = _tmp.resolve(iName);
		// Parent folders are created first so names such as zip/Pkg.metadata can be written.
		Files.createDirectories(path.getParent());
		Files.write(path, iContent.getBytes());
		return path.toString();
	}

	/**
	 * Each call opens a new connected context; tests that inspect the context afterwards keep
	 * their own reference.
	 */
	static Context connected() throws Exception {
		Context ctx = new Context("http://localhost:8090");
		ctx.setUser("u");
		ctx.connect();
		return ctx;
	}

	static HashMap<String, String> args(String... iPairs) {
		HashMap<String, String> args = new HashMap<String, String>();
		// Keys are option names without the leading dash, as runImport receives them, e.g.
		// args("file", zip).
		for (int i = 0; i < iPairs.length; i += 2)
			args.put(iPairs[i], iPairs[i + 1]);
		return args;
	}

	@Test
	public void importsAMetadataFileAndCommits() throws Throwable {
		String file = write("Pkg.metadata", PACKAGE);
		// The password goes in on the command line, and the next assertion requires that its value
		// never appears in the output.
		String out = printed(() -> CustoDataTool.main(new String[] {"-user", "u", "-password", "secret", "-host", "http://localhost:8090", "-import", "-file", file}));
		assertFalse(out.contains("secret"), out);
		assertTrue(out.contains(">> Commit with Check : 'true'"), out);
		// The file holds one package and no property file.
		assertTrue(out.contains(">>> 1 package(s) and 0 Properties file(s) imported"), out);
		assertTrue(out.contains(">> Updating indexes ended"), out);
	}

	@Test
	public void importsAZipAndAFolder() throws Throwable {
		String metadata = write("zip/Pkg.metadata", PACKAGE);
		String i18n = write("zip/Pkg.i18n", "# labels\n\nPkg.Part=Part\n");
		String log = write("zip/import.log", "log");
		String zip = _tmp.resolve("Pkg.zip").toString();
		// The log file is zipped along with the others but must not be counted, so one package and
		// one property file are expected.
		new DAuUtilities().createZip(new ArrayList<String>(Arrays.asList(metadata, i18n, log)), zip);
		assertTrue(printed(() -> CustoDataTool.runImport(connected(), false, args("file", zip)))
				.contains(">>> 1 package(s) and 1 Properties file(s) imported"));

		write("folder/Pkg.metadata", PACKAGE);
		// The second package gets its own name and Uuid so that both import; notes.txt is skipped.
		write("folder/Other.metadata", PACKAGE.replace("Pkg", "Other").replace("u-1", "u-2"));
		write("folder/notes.txt", "not imported");
		assertTrue(printed(() -> CustoDataTool.runImport(connected(), false, args("folder", _tmp.resolve("folder").toString())))
				.contains(">>> 2 package(s) and 0 Properties file(s) imported"));

		// An empty folder produces a message instead of an import.
		Files.createDirectories(_tmp.resolve("empty"));
		assertTrue(printed(() -> CustoDataTool.runImport(connected(), false, args("folder", _tmp.resolve("empty").toString())))
				.contains("No metadata files to import"));
	}

	@Test
	public void noCommitAbortsOnTheFrameContext() throws Throwable {
		String file = write("Pkg.metadata", PACKAGE);
		Context ctx = connected();
		// With NoCommit the tool reports that no commit was required, and the context passed in
		// stays connected with no transaction open.
		String out = printed(() -> CustoDataTool.runImport(ctx, true, args("file", file, "NoCommit", "NoCommit")));
		assertTrue(out.contains(">> No Commit required."), out);
		assertFalse(out.contains("Commit with Check"), out);
		assertTrue(ctx.isConnected());
		assertFalse(ctx.isTransactionActive());
	}

	@Test
	public void refusedImportsShutTheContext() throws Throwable {
		String noUuid = write("NoUuid.metadata", PACKAGE.replace(" Uuid=\"u-1\"", ""));
		Context ctx = connected();
		// A missing Uuid fails the import and leaves the context passed in disconnected; with
		// NoUUIDcheck the same file imports.
		OntoException e = assertThrows(OntoException.class, () -> printed(() -> CustoDataTool.runImport(ctx, false, args("file", noUuid))));
		assertTrue(e.getMessage().endsWith("Package Pkg has no Uuid."), e.getMessage());
		assertFalse(ctx.isConnected());
		assertTrue(printed(() -> CustoDataTool.runImport(connected(), false, args("file", noUuid, "NoUUIDcheck", "NoUUIDcheck")))
				.contains(">>> 1 package(s)"));

		String metadata = write("bad/Pkg.metadata", PACKAGE);
		// The second property line has no '=', so the zip is refused even though its metadata is
		// valid.
		String i18n = write("bad/Pkg.i18n", "Pkg.Part=Part\nPkg.Color\n");
		String zip = _tmp.resolve("Bad.zip").toString();
		new DAuUtilities().createZip(new ArrayList<String>(Arrays.asList(metadata, i18n)), zip);
		e = assertThrows(OntoException.class, () -> printed(() -> CustoDataTool.runImport(connected(), false, args("file", zip))));
		assertTrue(e.getMessage().endsWith("Syntax error, this line has no '=' between key and value: Pkg.Color"), e.getMessage());
		write("wrong/Pkg.metadata", PACKAGE);
		write("wrong/Pkg.xml", "<x/>");
		// keepDirs false stores bare names; the .xml entry makes the import refuse the archive,
		// which overwrites the earlier zip path.
		new DAuUtilities().createZip(_tmp.resolve("wrong").toString(), zip, false);
		e = assertThrows(OntoException.class, () -> CustoDataTool.runImport(connected(), false, args("file", zip)));
		assertTrue(e.getMessage().startsWith("Invalid file extension for "), e.getMessage());
	}

	@Test
	public void argumentErrorsStopBeforeConnecting() throws Throwable {
		// Each row is the arguments followed by the expected end of the error message.
		String[][] cases = {
				{"-user", "u", "-bad", "Unknown argument option: -bad"},
				{"-user", "-host", "Must enter a valid value for user."},
				{"-user", "u", "-import", "-export", "Must enter -import or -export but not the two options."},
				{"-user", "u", "-export", "Export is not yet implemented."},
				{"-user", "u", "-import", "-file", "a.txt", "Must enter a file with .metadata or .zip extension."},
				{"-user", "u", "-folder", "f", "-file", "a.zip", "Must enter -file or -folder but not the two options."},
				{"-host", "h", "-file", "a.metadata", "CustoDataTool Connect failed:matrix.util.MatrixException: No user to connect with."}};
		for (String[] c : cases) {
			// The last element, the expected message, is dropped before main receives the
			// arguments.
			Exception e = assertThrows(Exception.class, () -> printed(() -> CustoDataTool.main(Arrays.copyOf(c, c.length - 1))));
			assertTrue(e.getMessage().endsWith(c[c.length - 1]), e.getMessage());
		}
		// A lone -user prints the usage text instead of throwing, unlike -user followed by another
		// option.
		assertTrue(printed(() -> CustoDataTool.main(new String[] {"-user"})).contains("Usage: CustoDataTool"));
	}
}
