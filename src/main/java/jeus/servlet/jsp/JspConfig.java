package jeus.servlet.jsp;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;

import jeus.servlet.engine.Context;
import jeus.xml.binding.j2ee.WebAppType;

/**
 * JSP settings of one context, read from the init parameters the servlet manager builds out of
 * the context's JSP configuration ("JspWorkDir", "CompileOutputDir", "classpath", "JavaCompiler",
 * "CompileOption", "KeepGenerated", "CompileEncoding", "DefaultPageEncoding",
 * "ForcedPageEncoding").
 */
public class JspConfig {

	private ServletConfig config;
	private JspPropertyMapper jspPropertyMapper;
	private HashMap tagLocationToUri;
	private String docBase;

	public JspConfig(ServletConfig config, Context context) {
		this.config = config;
		this.docBase = context == null ? null : context.getDocBase();
		WebAppType webApp = null;
		if (context != null && context.getWebAppDesc() != null)
			webApp = context.getWebAppDesc().getWebApp();
		this.jspPropertyMapper = new JspPropertyMapper(webApp);

		// "/WEB-INF/x.tld" -> uri, the reverse of the context's taglib uri -> location table
		Map taglibs = context == null ? null : context.getTaglibConfigs();
		if (taglibs != null) {
			tagLocationToUri = new HashMap();
			for (Iterator it = taglibs.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String location = (String) e.getValue();
				if (location != null && !location.startsWith("/"))
					location = "/WEB-INF/" + location;
				tagLocationToUri.put(location, e.getKey());
			}
		}
	}

	public String getParameter(String name) {
		return config == null ? null : config.getInitParameter(name);
	}

	public String getClassPath() {
		return getParameter("classpath");
	}

	public String getJavaCompiler() {
		return getParameter("JavaCompiler");
	}

	public String getCompileOption() {
		return getParameter("CompileOption");
	}

	/**
	 * Falls back to the work directory when no output directory is set.
	 */
	public String getCompileOutputDir() {
		String dir = getParameter("CompileOutputDir");
		if (dir == null || dir.length() == 0)
			dir = getJspWorkDir().getPath();
		return dir;
	}

	/**
	 * Without a setting the application's WEB-INF/classes is used, as the JSP reloader does.
	 */
	public File getJspWorkDir() {
		String dir = getParameter("JspWorkDir");
		if (dir == null || dir.length() == 0)
			dir = docBase + File.separator + "WEB-INF" + File.separator + "classes";
		return new File(dir);
	}

	public boolean isKeepGenerated() {
		return Boolean.valueOf(getParameter("KeepGenerated")).booleanValue();
	}

	public String getCompileEncoding() {
		return getParameter("CompileEncoding");
	}

	public String getDefaultPageEncoding() {
		return getParameter("DefaultPageEncoding");
	}

	public String getForcedPageEncoding() {
		return getParameter("ForcedPageEncoding");
	}

	public HashMap getTagLocationToUri() {
		return tagLocationToUri;
	}

	public JspPropertyMapper getJspPropertyMapper() {
		return jspPropertyMapper;
	}

	public void clean() {
		if (jspPropertyMapper != null) {
			jspPropertyMapper.clean();
			jspPropertyMapper = null;
		}
		tagLocationToUri = null;
		config = null;
	}
}
