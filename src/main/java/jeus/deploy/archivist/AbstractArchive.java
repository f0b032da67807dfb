package jeus.deploy.archivist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * A module archive: a packed jar (war, ear, rar...) or an exploded directory. Entries are named by
 * their path inside the archive with '/' between the parts; either separator is accepted in a
 * name given.
 */
public abstract class AbstractArchive {
	public static final AbstractArchive[] nullArray = new AbstractArchive[0];

	protected File file;

	private CodeSource codeSource;
	private PermissionCollection permissionCollection;

	protected AbstractArchive(File file) {
		this.file = file.getAbsoluteFile();
	}

	/**
	 * An archive that lies in no file of its own.
	 */
	protected AbstractArchive() {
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

	/**
	 * The entry, itself a packed archive (a module of an ear, a jar of a war...), read into memory.
	 */
	public AbstractArchive getEmbeddedArchive(String name) throws IOException {
		InputStream is = getEntry(name);
		if (is == null)
			throw new IOException(name + " is not found in " + getArchiveUri());
		try {
			return new MemoryMappedArchive(is, getArchiveUri() + "/" + entryName(name));
		} finally {
			is.close();
		}
	}

	/**
	 * The archive's META-INF/MANIFEST.MF, or null when it has none.
	 */
	public Manifest getManifest() throws IOException {
		InputStream is = getEntry(JarFile.MANIFEST_NAME);
		if (is == null)
			return null;
		try {
			return new Manifest(is);
		} finally {
			is.close();
		}
	}

	/**
	 * Where the classes of the archive come from, for the class loader that loads them.
	 */
	public CodeSource getCodeSource() {
		return codeSource;
	}

	public void setCodeSource(CodeSource codeSource) {
		this.codeSource = codeSource;
	}

	/**
	 * The permissions the classes of the archive get, or null for the class loader's own.
	 */
	public PermissionCollection getPermissionCollection() {
		return permissionCollection;
	}

	public void setPermissionCollection(PermissionCollection permissionCollection) {
		this.permissionCollection = permissionCollection;
	}

	protected static String entryName(String name) {
		String n = name.replace('\\', '/');
		while (n.startsWith("/"))
			n = n.substring(1);
		return n;
	}
}
