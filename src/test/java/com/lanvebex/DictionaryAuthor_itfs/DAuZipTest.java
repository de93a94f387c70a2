/*
 * Exercises the zip helpers of a DAuUtilities instance on a small folder built in a JUnit
 * temporary directory, with one file at the top and one in a sub-folder. Archives are written to
 * disk or to byte arrays, then unpacked by readZip into a fresh sub-folder of the exchange folder
 * that getCustoTmpDir returns. The extracted paths are made relative before they are compared.
 * Further tests zip a session's NLS folder and feed importFiles a hand-built multipart upload,
 * whose single file or zip entries end up in the exchange folder.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import matrix.db.Context;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DAuZipTest {

	/**
	 * JUnit gives each test its own folder and deletes it afterwards.
	 */
	@TempDir
	Path _tmp;

	DAuUtilities _util = new DAuUtilities();

	/**
	 * Builds src/a.metadata holding 'A' and src/sub/b.i18n holding 'B', and returns src.
	 */
	private Path folder() throws Exception {
		Files.createDirectories(_tmp.resolve("src/sub"));
		Files.write(_tmp.resolve("src/a.metadata"), "A".getBytes());
		Files.write(_tmp.resolve("src/sub/b.i18n"), "B".getBytes());
		return _tmp.resolve("src");
	}

	/** Extracted paths, relative to the exchange sub-folder, sorted. */
	private List<String> names(List<String> extracted, String sub) {
		// Each path is cut after the exchange folder, the sub-folder and a separator, and
		// separators become '/', so the expected lists read the same on every platform.
		List<String> names = new ArrayList<String>();
		for (String path : extracted)
			names.add(path.substring((_util.getCustoTmpDir() + sub + File.separator).length()).replace(File.separatorChar, '/'));
		// Sorting makes the check independent of the order readZip returns paths in.
		Collections.sort(names);
		return names;
	}

	private String sub() {
		// nanoTime gives each extraction its own sub-folder, so steps and runs don't see each
		// other's files in the shared exchange folder.
		return "zipTest_" + System.nanoTime();
	}

	@Test
	public void zipRoundTrips() throws Exception {
		String src = folder().toString();
		// names() relies on this trailing separator when it appends the sub-folder straight after
		// the exchange folder.
		assertTrue(_util.getCustoTmpDir().endsWith("DicoAuthorXChange" + File.separator));

		String kept = _tmp.resolve("kept.zip").toString(), sub = sub();
		// With true the folder structure is kept, so the nested file comes back as sub/b.i18n.
		_util.createZip(src, kept, true);
		List<String> extracted = _util.readZip(kept, true, sub);
		assertEquals(Arrays.asList("a.metadata", "sub/b.i18n"), names(extracted, sub));
		assertEquals("B", new String(Files.readAllBytes(new File(_util.getCustoTmpDir() + sub, "sub/b.i18n").toPath())));
		// The extracted tree is removed together with its files.
		_util.deleteDirectory(_util.getCustoTmpDir() + sub);
		assertFalse(new File(_util.getCustoTmpDir() + sub).exists());

		String flat = _tmp.resolve("flat.zip").toString();
		// With false each file is stored under its name alone, so sub/b.i18n flattens to b.i18n.
		_util.createZip(src, flat, false);
		sub = sub();
		assertEquals(Arrays.asList("a.metadata", "b.i18n"), names(_util.readZip(flat, true, sub), sub));

		String listed = _tmp.resolve("listed.zip").toString();
		// Given a list of files, only those are zipped, each by name without its folders.
		_util.createZip(new ArrayList<String>(Arrays.asList(src + "/sub/b.i18n")), listed);
		sub = sub();
		assertEquals(Arrays.asList("b.i18n"), names(_util.readZip(listed, false, sub), sub));

		// The in-memory variant returns the archive as bytes, and readZip then reads a range of
		// that array.
		byte[] bytes = _util.createZip(src);
		sub = sub();
		assertEquals(Arrays.asList("a.metadata", "sub/b.i18n"), names(_util.readZip(bytes, 0, bytes.length, sub), sub));
		bytes = _util.createZip(new ArrayList<String>(Arrays.asList(src + "/sub/b.i18n")));
		// entries() reads the names from the archive itself, without extracting anything.
		assertEquals(Arrays.asList("b.i18n"), entries(bytes));
	}

	private List<String> entries(byte[] zip) throws Exception {
		List<String> names = new ArrayList<String>();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
		for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry())
			names.add(e.getName());
		return names;
	}

	@Test
	public void createZipForNLSKeepsPathsBelowTheSessionFolder() throws Exception {
		Context ctx = CustoDataToolTest.connected();
		String tmp = _util.getCustoTmpDir();
		// The session folder sits beside the exchange folder under CATNls, named after the session
		// id with ':' replaced by '_', so an id 'u:3' gives 'u_3'.
		File session = new File(tmp.substring(0, tmp.indexOf("DicoAuthorXChange")) + "CATNls" + File.separator
				+ ctx.getSession().getSessionId().replace(":", "_"));
		new File(session, "fr").mkdirs();
		Files.write(new File(session, "fr/Pkg.CATNls").toPath(), "k=v".getBytes());
		// Entry names are expected relative to the session folder, so the language sub-folder
		// stays in the path.
		assertEquals(Arrays.asList("fr/Pkg.CATNls"), entries(_util.createZipForNLS(ctx, session.getPath())));
		// No descriptor is left open on the listed file.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath().endsWith("Pkg.CATNls"));
		_util.deleteDirectory(session.getPath());
	}

	private byte[] multipart(String fileName, byte[] content) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Builds a one-part multipart/form-data body with boundary XyZ, encoded in ISO-8859-1 like
		// the charset given to importFiles; the filename carries a Windows path of which only the
		// last part is expected back.
		body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"C:\\in\\" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		body.write(content);
		body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.ISO_8859_1));
		return body.toByteArray();
	}

	private ArrayList<String> upload(byte[] body) throws Exception {
		return _util.importFiles("ISO-8859-1", "multipart/form-data; boundary=XyZ", new ByteArrayInputStream(body), body.length, false);
	}

	@Test
	public void importFilesWritesTheUploadToTheExchangeFolder() throws Exception {
		ArrayList<String> files = upload(multipart("p.metadata", "<Package Name=\"P\"/>".getBytes()));
		assertEquals(1, files.size());
		// A single file is saved in the exchange folder as its name followed by '_' and a suffix.
		assertTrue(files.get(0).startsWith(_util.getCustoTmpDir() + "p.metadata_"));
		assertEquals("<Package Name=\"P\"/>", new String(Files.readAllBytes(new File(files.get(0)).toPath())));

		byte[] zip = _util.createZip(folder().toString());
		// A zip upload is unpacked, so each of its two entries comes back as a file of its own.
		files = upload(multipart("p.zip", zip));
		assertEquals(2, files.size());
		Collections.sort(files);
		assertTrue(files.get(0).endsWith("a.metadata"));
		assertEquals("B", new String(Files.readAllBytes(new File(files.get(1)).toPath())));

		// An upload ending in .txt is refused with this message.
		Exception e = assertThrows(Exception.class, () -> upload(multipart("p.txt", "x".getBytes())));
		assertEquals("Invalid file extension for import.", e.getMessage());
	}
}
