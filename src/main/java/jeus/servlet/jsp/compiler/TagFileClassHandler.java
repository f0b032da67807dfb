/*
 * Works out, once in the constructor, the package and simple name of a tag file's handler class
 * from its context path. From these it gives the full class name and the .java path under the
 * output directory where the tag file's source is written.
 */
package jeus.servlet.jsp.compiler;

import java.io.File;

/**
 * Names the handler class of a tag file and where its source goes. The class lives in package
 * "jeus_tagwork" plus the tag file's directories, e.g. "/WEB-INF/tags/util/x.tag" gives
 * jeus_tagwork.web_inf.tags.util.x_tag under the output directory.
 */
public class TagFileClassHandler {

	private TagFileInfoImpl tagFileInfo;
	private String outputDir;
	private String packageName;
	private String className;

	public TagFileClassHandler(TagFileInfoImpl tagFileInfo, String outputDir) {
		this.tagFileInfo = tagFileInfo;
		this.outputDir = outputDir;
		String path = tagFileInfo.getPath();
		int slash = path.lastIndexOf('/');
		StringBuffer pkg = new StringBuffer("jeus_tagwork");
		// For "a.tag", which has no slash, slash is -1 and the prefix is empty, so the package
		// stays "jeus_tagwork". The empty first piece left by a leading "/" is skipped too.
		String[] dirs = path.substring(0, Math.max(slash, 0)).split("/");
		for (int i = 0; i < dirs.length; i++)
			if (dirs[i].length() > 0)
				pkg.append('.').append(javaName(dirs[i].toLowerCase()));
		this.packageName = pkg.toString();
		this.className = javaName(path.substring(slash + 1));
	}

	private static String javaName(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Any character not allowed in its position becomes '_', so "1x.tag" gives "_x_tag".
			// Directory names are lowercased first, but the file name is not.
			b.append(i == 0 ? (Character.isJavaIdentifierStart(c) ? c : '_') : (Character.isJavaIdentifierPart(c) ? c : '_'));
		}
		return b.toString();
	}

	public TagFileInfoImpl getTagFileInfo() {
		return tagFileInfo;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public String getHandlerClassName() {
		return packageName + "." + className;
	}

	public String getHandlerJavaFileName() {
		String dir = outputDir.endsWith(File.separator) ? outputDir : outputDir + File.separator;
		// With outputDir "/out" on a '/' separator system, "/WEB-INF/tags/util/x.tag" gives
		// "/out/jeus_tagwork/web_inf/tags/util/x_tag.java".
		return dir + getHandlerClassName().replace('.', File.separatorChar) + ".java";
	}
}
