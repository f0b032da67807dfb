package jeus.deploy.archivist;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * Copying between archives and streams.
 */
public class ArchiveHelper {

	/**
	 * Copies every entry of the source archive to the destination, except the named ones.
	 */
	public static void copy(AbstractArchive source, AbstractArchive dest, String[] excludes) throws IOException {
		Set skip = new HashSet();
		for (int i = 0; excludes != null && i < excludes.length; i++)
			skip.add(AbstractArchive.entryName(excludes[i]));
		Enumeration names = source.entries();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			if (skip.contains(AbstractArchive.entryName(name)))
				continue;
			InputStream is = source.getEntry(name);
			OutputStream os = dest.addEntry(name);
			try {
				copy(is, os);
				os.close();
				os = null;
			} finally {
				close(is);
				close(os);
			}
		}
	}

	/**
	 * Copies the stream to the end; neither is closed.
	 */
	public static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = is.read(buf)) > 0)
			os.write(buf, 0, n);
	}

	/**
	 * Writes the stream as the entry of the given name (either separator) and closes the stream.
	 */
	public static void copy(InputStream is, String entryName, JarOutputStream jos) throws IOException {
		try {
			jos.putNextEntry(new ZipEntry(AbstractArchive.entryName(entryName)));
			copy(is, jos);
			jos.closeEntry();
		} finally {
			close(is);
		}
	}

	/**
	 * Writes the archive's manifest to the jar, unless the archive has none or the jar has one
	 * already.
	 */
	public static void copyManifest(AbstractArchive archive, JarOutputStream jos) throws IOException {
		Manifest m = archive.getManifest();
		if (m == null)
			return;
		try {
			jos.putNextEntry(new ZipEntry(JarFile.MANIFEST_NAME));
		} catch (ZipException duplicate) {
			return;
		}
		m.write(jos);
		jos.closeEntry();
	}

	/**
	 * Unpacks the packed entry uri of the home (e.g. "lib/db.rar") into the directory named as the
	 * entry without the extension ("lib/db"), and opens that directory.
	 */
	public static FileArchive extractArchive(FileArchive home, String uri, String extension) throws IOException {
		int index = uri.lastIndexOf(extension);
		String dirName = index > 0 ? uri.substring(0, index) : uri;
		InputJarArchive jar = home.getEmbeddedJarArchive(uri);
		try {
			jar.extractArchive(home, dirName);
		} finally {
			jar.close();
		}
		return (FileArchive) home.getEmbeddedArchive(dirName);
	}

	/**
	 * Closes the stream, ignoring a null one and a failure to close.
	 */
	public static void close(InputStream is) {
		if (is == null)
			return;
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	public static void close(OutputStream os) {
		if (os == null)
			return;
		try {
			os.close();
		} catch (IOException e) {
		}
	}
}
