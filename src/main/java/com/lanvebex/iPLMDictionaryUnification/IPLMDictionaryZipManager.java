package com.lanvebex.iPLMDictionaryUnification;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes and reads the zip archives exchanged by the dictionary: archives of a folder or of a list
 * of files, as a file or as bytes, and extraction into the exchange folder.
 */
public class IPLMDictionaryZipManager {

	/**
	 * Zips every file under directory into outputFile. Entries keep their path below directory
	 * when keepDirs is set, else their bare name.
	 */
	public void createZip(String directory, String outputFile, boolean keepDirs) throws Exception {
		writeFolder(directory, new FileOutputStream(outputFile), keepDirs);
	}

	/**
	 * Zips the listed files into outputFile, by bare name.
	 */
	public void createZip(ArrayList<String> files, String outputFile) throws Exception {
		writeFiles(files, new FileOutputStream(outputFile));
	}

	/**
	 * The archive of every file under directory, paths kept, as bytes.
	 */
	public byte[] createZip(String directory) throws Exception {
		ByteArrayOutputStream baOut = new ByteArrayOutputStream();
		writeFolder(directory, baOut, true);
		return baOut.toByteArray();
	}

	/**
	 * The archive of the listed files, by bare name, as bytes.
	 */
	public byte[] createZip(ArrayList<String> files) throws Exception {
		ByteArrayOutputStream baOut = new ByteArrayOutputStream();
		writeFiles(files, baOut);
		return baOut.toByteArray();
	}

	public byte[] fileToByteArray(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}

	/**
	 * Extracts zipFile into getCustoTmpDir(), or into its sub-folder gTmpZipPath when that is not
	 * null, and returns the extracted paths. With onlyTYPFiles, folder entries are not listed.
	 */
	public ArrayList<String> readZip(String zipFile, boolean onlyTYPFiles, String gTmpZipPath) throws Exception {
		return extract(new FileInputStream(zipFile), onlyTYPFiles, gTmpZipPath);
	}

	/**
	 * Extracts the archive held in data from start, for length bytes, and returns the extracted
	 * files' paths.
	 */
	public ArrayList<String> readZip(byte[] data, int start, int length, String gTmpZipPath) throws Exception {
		return extract(new ByteArrayInputStream(data, start, length), true, gTmpZipPath);
	}

	/**
	 * The system temp folder, ending with the file separator.
	 */
	public String getCustoTmpDir() {
		String tmpDir = System.getProperty("java.io.tmpdir");
		if (!tmpDir.endsWith(File.separator))
			tmpDir += File.separator;
		return tmpDir;
	}

	private void writeFolder(String directory, OutputStream out, boolean keepDirs) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(out);
		try {
			addFolder(zip, new File(directory), new File(directory), keepDirs);
		} finally {
			zip.close();
		}
	}

	private void addFolder(ZipOutputStream zip, File root, File folder, boolean keepDirs) throws IOException {
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				addFolder(zip, root, files[i], keepDirs);
			else
				addEntry(zip, keepDirs ? root.toURI().relativize(files[i].toURI()).getPath() : files[i].getName(), files[i]);
		}
	}

	private void writeFiles(ArrayList<String> files, OutputStream out) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(out);
		try {
			for (String file : files) {
				File f = new File(file);
				addEntry(zip, f.getName(), f);
			}
		} finally {
			zip.close();
		}
	}

	private void addEntry(ZipOutputStream zip, String name, File file) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(fileToByteArray(file.getPath()));
		zip.closeEntry();
	}

	private ArrayList<String> extract(InputStream in, boolean onlyTYPFiles, String gTmpZipPath) throws IOException {
		String dir = getCustoTmpDir();
		if (gTmpZipPath != null)
			dir += gTmpZipPath + File.separator;
		ArrayList<String> extracted = new ArrayList<String>();
		ZipInputStream zip = new ZipInputStream(in);
		try {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				File out = new File(dir + entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					if (onlyTYPFiles)
						continue;
				} else {
					out.getParentFile().mkdirs();
					Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				extracted.add(out.getPath());
			}
		} finally {
			zip.close();
		}
		return extracted;
	}
}
