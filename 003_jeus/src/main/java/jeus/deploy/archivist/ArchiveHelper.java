package jeus.deploy.archivist;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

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
