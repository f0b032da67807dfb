package jeus.ejb.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of the EJB modules' classes (implementations, stubs) that the server registers
 * as its EJB root loader. It can tell its class path, so that tools compiling against those
 * classes can use it.
 */
public class JeusRemoteClassLoader extends URLClassLoader {

	public JeusRemoteClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	/**
	 * The loader's locations as a class path string, file URLs as file paths, joined by the path
	 * separator; empty when the loader has no location.
	 */
	public String getClassPath() {
		StringBuffer buf = new StringBuffer();
		URL[] urls = getURLs();
		for (int i = 0; i < urls.length; i++) {
			if (buf.length() > 0)
				buf.append(File.pathSeparator);
			if ("file".equals(urls[i].getProtocol()))
				buf.append(filePath(urls[i]));
			else
				buf.append(urls[i].toString());
		}
		return buf.toString();
	}

	private static String filePath(URL url) {
		try {
			return new File(url.toURI()).getPath();
		} catch (URISyntaxException e) {
			return new File(url.getPath()).getPath();
		} catch (IllegalArgumentException e) {
			return new File(url.getPath()).getPath();
		}
	}
}
