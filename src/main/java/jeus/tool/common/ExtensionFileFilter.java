package jeus.tool.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files with one of the given extensions
 * (compared without the dot and ignoring case).
 */
public class ExtensionFileFilter extends FileFilter {
	private String[] extensions;
	private String description;

	public ExtensionFileFilter(String extension, String description) {
		this(new String[] { extension }, description);
	}

	public ExtensionFileFilter(String[] extensions) {
		this(extensions, null);
	}

	public ExtensionFileFilter(String[] extensions, String description) {
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			String ext = extensions[i];
			this.extensions[i] = ext.startsWith(".") ? ext.substring(1) : ext;
		}
		this.description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return false;
		String ext = name.substring(dot + 1);
		for (int i = 0; i < extensions.length; i++) {
			if (extensions[i].equalsIgnoreCase(ext))
				return true;
		}
		return false;
	}

	/**
	 * The given description, or the extensions as "*.a, *.b".
	 */
	public String getDescription() {
		if (description != null)
			return description;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < extensions.length; i++) {
			if (i > 0)
				buf.append(", ");
			buf.append("*.").append(extensions[i]);
		}
		return buf.toString();
	}
}
