/*
 * Exercises DAuManager through IDAuManager as DAuManagerAccess hands it out, importing metadata
 * files written to a temporary folder. One test imports two files of the same package and checks
 * merging, the draining of the index set, reindexing and key activation. It then repeats the
 * import on a second manager with deleteAbsent, where the second file replaces the first. The
 * other test checks which files are refused and that turning off the UUID check lets a changed
 * Uuid through.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.ontology_itfs.OntoException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import matrix.db.Context;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manager as CustoDataTool joins it: flags set first, then importFiles, activation and index.
 */
public class DAuManagerTest {

	@TempDir
	Path _tmp;

	/**
	 * Files are named by position, 0.metadata, 1.metadata and so on, so a later call in the same
	 * test overwrites the files of an earlier one.
	 */
	private ArrayList<String> files(String... iContents) throws Exception {
		ArrayList<String> files = new ArrayList<String>();
		for (int i = 0; i < iContents.length; i++) {
			Path path = _tmp.resolve(i + ".metadata");
			Files.write(path, iContents[i].getBytes());
			files.add(path.toString());
		}
		return files;
	}

	static final String FIRST = "<Package Name=\"Pkg\" Uuid=\"u-1\"><Type Name=\"Part\"><Attribute Name=\"Color\"/></Type></Package>";
	/**
	 * SECOND adds an extension and two keys; FinishKey also names Size, which Finish does not
	 * carry.
	 */
	static final String SECOND = "<Package Name=\"Pkg\" Uuid=\"u-1\"><Extension Name=\"Finish\"><Attribute Name=\"Gloss\"/></Extension>"
			+ "<UniqueKey Name=\"PartKey\" Type=\"Part\" Attributes=\"Color\"/>"
			+ "<UniqueKey Name=\"FinishKey\" Type=\"Finish\" Attributes=\"Gloss Size\"/></Package>";

	@Test
	public void packagesImportedTwiceMergeOrAreReplaced() throws Exception {
		Context ctx = CustoDataToolTest.connected();
		IDAuManager merging = DAuManagerAccess.getDAuManager();
		merging.importFiles(ctx, files(FIRST, SECOND));
		// The package name is listed once per imported file.
		assertEquals(Arrays.asList("Pkg", "Pkg"), merging.getImportedPackages());
		assertEquals(Collections.singletonMap("Pkg", "Part Finish"), merging.UpdateIndexForPackages(ctx, "Batch"));
		// The first call drained the pending set, so a second call returns nothing.
		assertEquals(Collections.emptyMap(), merging.UpdateIndexForPackages(ctx, "Batch"));
		merging.setReindexing();
		// After setReindexing every held package is returned even with nothing pending.
		assertEquals(Collections.singletonMap("Pkg", "Part Finish"), merging.UpdateIndexForPackages(ctx, "Batch"));

		assertEquals(Arrays.asList("PartKey", "FinishKey"), merging.getUniquekeyToActivate());
		merging.activateUniquekeyOfImport(ctx);
		assertEquals(Arrays.asList("PartKey"), merging.getActivatedUniquekey());
		assertEquals(Arrays.asList("FinishKey"), merging.getDisabledUniquekey());

		IDAuManager replacing = DAuManagerAccess.getDAuManager();
		replacing.setDeleteAbsent();
		replacing.importFiles(ctx, files(FIRST, SECOND));
		// Under deleteAbsent SECOND replaces FIRST's record, so Part is gone and both keys end up
		// disabled.
		assertEquals(Collections.singletonMap("Pkg", "Finish"), replacing.UpdateIndexForPackages(ctx, "Batch"));
		replacing.activateUniquekeyOfImport(ctx);
		assertEquals(Arrays.asList("PartKey", "FinishKey"), replacing.getDisabledUniquekey());
	}

	@Test
	public void packagesAreRefused() throws Exception {
		Context ctx = CustoDataToolTest.connected();
		IDAuManager manager = DAuManagerAccess.getDAuManager();
		// The second file's Uuid differs from the one held, which was set by the first file of
		// this same call.
		OntoException e = assertThrows(OntoException.class, () -> manager.importFiles(ctx, files(FIRST, FIRST.replace("u-1", "u-2"))));
		assertEquals("Package Pkg is held with Uuid u-1, not u-2.", e.getMessage());
		// A leading dash makes the package name invalid.
		assertThrows(OntoException.class, () -> manager.importFiles(ctx, files(FIRST.replace("Pkg", "-Pkg"))));
		// A root element other than Package is refused.
		assertThrows(OntoException.class, () -> manager.importFiles(ctx, files("<Type Name=\"Part\"/>")));
		// Malformed XML fails with the parser's exception, so only Exception is expected.
		assertThrows(Exception.class, () -> manager.importFiles(ctx, files("<Package")));
		manager.setNoUUIDcheck();
		// With the check off, the changed Uuid merges into the held Pkg and counts as one package.
		assertEquals(1, manager.importFiles(ctx, files(FIRST.replace("u-1", "u-2"))).get("metadata").intValue());
	}
}
