package jeus.deploy.archivist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/**
 * A packed archive being written. Entries are added one at a time; closing the archive finishes
 * the file.
 */
public class OutputJarArchive extends AbstractArchive {
	private JarOutputStream jos;
	private Vector names = new Vector();

	public OutputJarArchive(File file) throws IOException {
		super(file);
		if (this.file.getParentFile() != null)
			this.file.getParentFile().mkdirs();
		jos = new JarOutputStream(new FileOutputStream(this.file));
	}

	/**
	 * The names of the entries written so far.
	 */
	public Enumeration entries() {
		return names.elements();
	}

	public InputStream getEntry(String name) {
		return null;
	}

	public boolean contains(String name) {
		return names.contains(entryName(name));
	}

	public OutputStream addEntry(String name) throws IOException {
		String n = entryName(name);
		jos.putNextEntry(new ZipEntry(n));
		names.add(n);
		return new FilterOutputStream(jos) {
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
			}

			public void close() throws IOException {
				jos.closeEntry();
			}
		};
	}

	public void close() throws IOException {
		jos.close();
	}

	public boolean delete() {
		try {
			close();
		} catch (IOException e) {
		}
		return file.delete() || !file.exists();
	}
}
