package jeus.deploy.archivist;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A packed archive held in memory: read whole from a stream (an uploaded module, a deployment
 * plan, a module inside an ear). Entries added later are kept in memory too.
 */
public class MemoryMappedArchive extends AbstractArchive {
	private final Map entries = Collections.synchronizedMap(new LinkedHashMap());
	private final String uri;

	/**
	 * Reads the jar (zip) stream to its end; the stream is not closed.
	 */
	public MemoryMappedArchive(InputStream in) throws IOException {
		this(in, "");
	}

	/**
	 * @param uri the name the archive goes by, e.g. "/apps/shop.ear/shop-web.war"
	 */
	public MemoryMappedArchive(InputStream in, String uri) throws IOException {
		this.uri = uri;
		ZipInputStream zin = new ZipInputStream(in);
		ZipEntry entry;
		while ((entry = zin.getNextEntry()) != null) {
			if (entry.isDirectory())
				continue;
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			ArchiveHelper.copy(zin, buf);
			entries.put(entryName(entry.getName()), buf.toByteArray());
		}
	}

	public String getArchiveUri() {
		return uri;
	}

	public URL getArchiveUrl() {
		throw new IllegalStateException(uri + " lies in memory");
	}

	public boolean exists() {
		return true;
	}

	public java.util.Enumeration entries() {
		synchronized (entries) {
			return new Vector(entries.keySet()).elements();
		}
	}

	public InputStream getEntry(String name) {
		byte[] content = (byte[]) entries.get(entryName(name));
		return content == null ? null : new ByteArrayInputStream(content);
	}

	public boolean contains(String name) {
		return entries.containsKey(entryName(name));
	}

	public OutputStream addEntry(String name) {
		final String n = entryName(name);
		return new ByteArrayOutputStream() {
			public void close() {
				entries.put(n, toByteArray());
			}
		};
	}

	public void close() {
	}

	public boolean delete() {
		entries.clear();
		return true;
	}
}
