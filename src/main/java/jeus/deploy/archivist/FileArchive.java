package jeus.deploy.archivist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/**
 * An exploded archive: a directory whose files are the entries.
 */
public class FileArchive extends AbstractArchive {

	public FileArchive(String path) {
		super(new File(path));
	}

	public Enumeration entries() {
		Vector names = new Vector();
		list(file, "", names);
		return names.elements();
	}

	private static void list(File dir, String prefix, Vector names) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				list(files[i], prefix + files[i].getName() + "/", names);
			else
				names.add(prefix + files[i].getName());
		}
	}

	private File entryFile(String name) {
		return new File(file, entryName(name).replace('/', File.separatorChar));
	}

	/**
	 * The file of the entry (which need not exist).
	 */
	public File getFile(String name) {
		return entryFile(name);
	}

	public InputStream getEntry(String name) throws IOException {
		File f = entryFile(name);
		return f.isFile() ? new FileInputStream(f) : null;
	}

	public boolean contains(String name) {
		return entryFile(name).exists();
	}

	public OutputStream addEntry(String name) throws IOException {
		File f = entryFile(name);
		f.getParentFile().mkdirs();
		return new FileOutputStream(f);
	}

	/**
	 * Removes the entry, a file or a whole directory; an entry that stays is an IOException.
	 */
	public boolean deleteEntry(String name) throws IOException {
		if (!deleteAll(entryFile(name)))
			throw new IOException("cannot delete " + entryFile(name));
		return true;
	}

	/**
	 * The entry as an archive of its own: a directory entry as a FileArchive, a file entry as a jar.
	 */
	public AbstractArchive getEmbeddedArchive(String name) throws IOException {
		File f = entryFile(name);
		if (f.isDirectory())
			return new FileArchive(f.getPath());
		return getEmbeddedJarArchive(name);
	}

	public InputJarArchive getEmbeddedJarArchive(String name) throws IOException {
		File f = entryFile(name);
		if (!f.isFile())
			throw new FileNotFoundException(f.getPath());
		return new InputJarArchive(f);
	}

	/**
	 * Packs the directory's entries into the jar fileName inside the target directory, each with
	 * its file's time.
	 */
	public void jarArchive(FileArchive target, String fileName) throws IOException {
		File jar = target.entryFile(fileName);
		jar.getParentFile().mkdirs();
		JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
		try {
			Enumeration names = entries();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				ZipEntry entry = new ZipEntry(name);
				entry.setTime(entryFile(name).lastModified());
				jos.putNextEntry(entry);
				InputStream is = getEntry(name);
				try {
					ArchiveHelper.copy(is, jos);
				} finally {
					is.close();
				}
				jos.closeEntry();
			}
		} finally {
			jos.close();
		}
	}

	public void close() throws IOException {
	}

	public boolean delete() {
		return deleteAll(file);
	}

	static boolean deleteAll(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++)
				deleteAll(files[i]);
		}
		return f.delete() || !f.exists();
	}
}
