package jeus.deploy.archivist;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens exploded archives.
 */
public class FileArchiveFactory {

	/**
	 * The directory as a FileArchive; it must exist.
	 */
	public static AbstractArchive openArchiveStatic(String path) throws IOException {
		File dir = new File(path);
		if (!dir.isDirectory())
			throw new FileNotFoundException(path + " is not a directory");
		return new FileArchive(path);
	}

	public static AbstractArchive openArchiveStatic(File dir) throws IOException {
		return openArchiveStatic(dir.getPath());
	}
}
