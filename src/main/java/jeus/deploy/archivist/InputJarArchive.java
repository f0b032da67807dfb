package jeus.deploy.archivist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A packed archive opened for reading.
 */
public class InputJarArchive extends AbstractArchive {
	private JarFile jarFile;
	private boolean closed;

	public InputJarArchive(File file) throws IOException {
		super(file);
		jarFile = new JarFile(this.file);
	}

	/** the jar, opened again when it was closed (a closed archive can still be read) */
	private JarFile jar() {
		if (closed) {
			try {
				jarFile = new JarFile(this.file);
			} catch (IOException e) {
				throw new IllegalStateException("cannot open " + file + " again", e);
			}
			closed = false;
		}
		return jarFile;
	}

	public Enumeration entries() {
		Vector names = new Vector();
		Enumeration e = jar().entries();
		while (e.hasMoreElements()) {
			JarEntry entry = (JarEntry) e.nextElement();
			if (!entry.isDirectory())
				names.add(entry.getName());
		}
		return names.elements();
	}

	public InputStream getEntry(String name) throws IOException {
		JarEntry entry = jar().getJarEntry(entryName(name));
		return entry == null ? null : jarFile.getInputStream(entry);
	}

	public boolean contains(String name) {
		return jar().getJarEntry(entryName(name)) != null;
	}

	public OutputStream addEntry(String name) throws IOException {
		throw new IOException(getArchiveUri() + " is opened for reading");
	}

	/**
	 * Unpacks the archive into the directory dirName of the home archive; each file keeps its
	 * entry's time (a JSP stays older than the class precompiled for it).
	 */
	public void extractArchive(FileArchive home, String dirName) throws IOException {
		Enumeration names = entries();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			InputStream is = getEntry(name);
			OutputStream os = home.addEntry(dirName + "/" + name);
			try {
				ArchiveHelper.copy(is, os);
			} finally {
				ArchiveHelper.close(is);
				ArchiveHelper.close(os);
			}
			long time = jarFile.getJarEntry(entryName(name)).getTime();
			if (time > 0)
				home.getFile(dirName + "/" + name).setLastModified(time);
		}
	}

	public void close() throws IOException {
		closed = true;
		jarFile.close();
	}

	public boolean delete() {
		try {
			close();
		} catch (IOException e) {
		}
		return file.delete() || !file.exists();
	}
}
