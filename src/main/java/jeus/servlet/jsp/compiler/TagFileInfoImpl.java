package jeus.servlet.jsp.compiler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.jsp.tagext.TagFileInfo;
import javax.servlet.jsp.tagext.TagInfo;

import jeus.servlet.engine.Context;
import jeus.servlet.jsp.JspEngineException;
import jeus.servlet.jsp.TLDInfo;

/**
 * A tag file of the web application (a ".tag" or ".tagx" under /WEB-INF/tags or named by a
 * TLD), read through its context.
 */
public class TagFileInfoImpl extends TagFileInfo {

	private Context context;
	private TLDInfo tldInfo;

	public TagFileInfoImpl(String name, String path, TagInfo tagInfo, Context context, TLDInfo tldInfo) throws JspEngineException {
		super(name, path, tagInfo);
		if (path == null || !(path.endsWith(".tag") || path.endsWith(".tagx")))
			throw new JspEngineException("not a tag file: " + path);
		this.context = context;
		this.tldInfo = tldInfo;
	}

	public InputStream getInputStream() throws IOException {
		InputStream in = context.getResourceAsStream(getPath());
		if (in == null)
			throw new FileNotFoundException(getPath());
		return in;
	}

	public TLDInfo getTLDInfo() {
		return tldInfo;
	}
}
