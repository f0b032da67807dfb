package jeus.deploy.archivist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

/**
 * A module archive: a packed jar (war, ear, rar...) or an exploded directory. Entries are named by
 * their path inside the archive with '/' between the parts; either separator is accepted in a
 * name given.
 */
public abstract class AbstractArchive {
	protected File file;

	protected AbstractArchive(File file) {
		this.file = file.getAbsoluteFile();
	}

	/**
	 * The archive's absolute file path.
	 */
	public String getArchiveUri() {
		return file.getPath();
	}

	public URL getArchiveUrl() {
		try {
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public boolean exists() {
		return file.exists();
	}

	/**
	 * The names of the archive's file entries (not of its directories).
	 */
	public abstract Enumeration entries();

	/**
	 * The entry's content, or null when there is no such entry.
	 */
	public abstract InputStream getEntry(String name) throws IOException;

	public abstract boolean contains(String name) throws IOException;

	/**
	 * A stream that writes the named entry; closing it ends the entry.
	 */
	public abstract OutputStream addEntry(String name) throws IOException;

	public abstract void close() throws IOException;

	/**
	 * Closes and removes the archive; true when it is gone.
	 */
	public abstract boolean delete();

	protected static String entryName(String name) {
		String n = name.replace('\\', '/');
		while (n.startsWith("/"))
			n = n.substring(1);
		return n;
	}
}
