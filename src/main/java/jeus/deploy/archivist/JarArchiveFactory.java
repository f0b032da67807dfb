package jeus.deploy.archivist;

import java.io.File;
import java.io.IOException;

/**
 * Opens packed archives for reading and creates new ones.
 */
public class JarArchiveFactory {

	public static AbstractArchive openArchiveStatic(String path) throws IOException {
		return new InputJarArchive(new File(path));
	}

	public static AbstractArchive openArchiveStatic(File file) throws IOException {
		return new InputJarArchive(file);
	}

	/**
	 * A new, empty jar at the path, replacing any file there.
	 */
	public static AbstractArchive createArchiveStatic(String path) throws IOException {
		return new OutputJarArchive(new File(path));
	}
}
