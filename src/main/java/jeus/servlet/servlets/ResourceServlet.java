/*
 * Serves the static files and directories of one web application. Each request's path is taken
 * from the request, or from the include attributes for an include, and resolved through the
 * context to a file or URL. The result is then streamed, listed as a directory, sent on to a
 * welcome file, or answered with 404. init reads the context descriptor once into arrays of
 * listable directories and download-deny rules, an optional ResourceCache and the welcome files;
 * serveFile, serveDir and getWelcomeFile only read these arrays. When a JSP resource provider
 * exists, files are copied from it into the document base before serving, and paths passed to
 * resourceModified are copied again on their next request. execute wraps the work in context
 * switching, security and the filter chain, which ends in executeServlet and doGet.
 */
package jeus.servlet.servlets;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.FileCachingDescriptor;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.RequestUtil;
import jeus.servlet.engine.ServletWrapper;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.filter.FilterChainImpl;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.filter.FilterMap;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.jsp.resource.JspResourceProvider;
import jeus.servlet.loader.ResourceCache;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.servlet.property.WebProperties;
import jeus.sessionmanager.util.SessionManagerUtil;
import jeus.util.ErrorMsgManager;
import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer5_4;
import jeus.util.message.JeusMessage_WebContainer8;

/**
 * This class provides page, static resource service. 
 */
public class ResourceServlet extends HttpServlet implements ExecutionWrapper {
	private final static JeusLogger logger = JeusLogger.getLogger("jeus.servlet.servlets");

	/**
	 * Set in init from the servlet context, which must be the container's Context; every request
	 * resolves resources, real paths and MIME types through it.
	 */
	private Context context;

	/**
	 * Used by getWelcomeFile to test whether a welcome-file path maps to a servlet; init fails
	 * when the context has none.
	 */
	private ServletManager servletManager;

	private String datePattern = "dd-MMM-yyyyy HH:mm";

	/**
	 * Formats last-modified times in directory listings.
	 */
	private DateFormat dateFormat = new SimpleDateFormat(datePattern);

	/**
	 * Ordered welcome file names; null when the context lists none, in which case getWelcomeFile
	 * returns null and directories fall through to a listing.
	 */
	private String[] welcomeFiles = null;

	/**
	 * Directories, taken after the context path, whose listings may be shown; null means serveDir
	 * answers 403 for every directory.
	 */
	private String[] allowedDirs = null;

	/**
	 * Paths refused with 404 when the request URI equals the context path plus one of them.
	 */
	private String[] denyDownloadFiles = null;

	/**
	 * Suffixes matched against the end of the file's path; a match gives 404.
	 */
	private String[] denyDownloadExts = null;

	/**
	 * Directories refused for direct requests; init always appends /WEB-INF/ and /META-INF/, so
	 * this array is never null after init.
	 */
	private String[] denyDownloadDirs = null;

	// context path of this web application
	private String contextPath;

	/**
	 * Cache of resource bytes, created only when file caching lists at least one caching
	 * directory; null means files are read from disk on each request.
	 */
	private ResourceCache rc;

	/**
	 * Paths reported through resourceModified that must be copied again from the JSP resource
	 * provider on their next request; each path is held once.
	 */
	private Vector modifiedResources = new Vector();

	/**
	 * Reads the context descriptor once and fills the lookup arrays; it throws ServletException
	 * when the context has no servlet manager, before anything else is read.
	 */
	public void init() throws ServletException {
		this.context = (Context) getServletContext();
		this.servletManager = context.getServletManager();
		if (this.servletManager == null) {
			throw new ServletException("the servlet manager must be initialized");
		}

		this.contextPath = context.getContextPath();

		ContextDescriptor contextDesc = context.getContextDescriptor();
		// The alias table is only passed on to the resource cache's init.
		Hashtable aliasList = contextDesc.getAliasing();

		// get allowed directory list
		java.util.Vector dirList = contextDesc.getAllowIndexing();

		// An empty allow-indexing list leaves allowedDirs null, so no directory can be listed.
		if (dirList != null && !dirList.isEmpty()) {
			this.allowedDirs = new String[dirList.size()];
			dirList.copyInto(allowedDirs);
		}

		// get files to deny downloads
		Hashtable denyDownload = contextDesc.getDenyDownload();
		java.util.Vector fileList = null;

		if (denyDownload != null) {
			fileList = (java.util.Vector) denyDownload.get("file");
		}
		
		// A missing deny-download table or entry becomes an empty list, which leaves the array
		// null and skips that check in serveFile.
		if (fileList == null) {
			fileList = new java.util.Vector();
		} 

		if (fileList != null && !fileList.isEmpty()) {
			this.denyDownloadFiles = new String[fileList.size()];
			fileList.copyInto(denyDownloadFiles);
		}

		// get extensions to deny downloads
		java.util.Vector extList = null;
		if (denyDownload != null) {
			extList = (java.util.Vector) denyDownload.get("extension");
		} 

		if (extList == null) {
			extList = new java.util.Vector();
		} 

		if (extList != null && !extList.isEmpty()) {
			this.denyDownloadExts = new String[extList.size()];
			extList.copyInto(denyDownloadExts);
		}

		// get directories to deny downloads
		dirList = null;
		if (denyDownload != null) {
			dirList = (java.util.Vector) denyDownload.get("directory");
		} 

		if (dirList == null) {
			dirList = new java.util.Vector();
		} 

		// These two directories are denied for every application, so direct requests into them get
		// 404 even when the descriptor lists no directories.
		dirList.addElement("/WEB-INF/");
		dirList.addElement("/META-INF/");
		if (dirList != null && !dirList.isEmpty()) {
			this.denyDownloadDirs = new String[dirList.size()];
			dirList.copyInto(denyDownloadDirs);
		}

		// With case-insensitive file names every rule list is lowercased here once, because
		// serveFile lowercases the URI and file name before comparing.
		if (JspServletWrapper.FILENAME_IGNORECASE) {
			utilConvertStringCase(allowedDirs, false); //false is lowercase

			utilConvertStringCase(denyDownloadFiles, false);
			utilConvertStringCase(denyDownloadExts, false);
			utilConvertStringCase(denyDownloadDirs, false);
		}

		// get file caching info
		FileCachingDescriptor fileCaching = contextDesc.getFileCaching();
		if (fileCaching != null) {
			// get caching directory list
			Vector cdir = fileCaching.getCachingDirectory();
			// Caching is set up only when at least one caching directory is given; an empty list
			// leaves rc null.
			if (cdir != null && cdir.size() > 0) {
				this.rc = new ResourceCache(fileCaching.getMaxCacheMemory(), fileCaching.getMaxIdleTime(),
						fileCaching.getCachingDirectory());
				this.rc.init(context, aliasList);
			}

		}

		// get welcome files from context (user content descriptor)
		Vector files = context.getWelcomeFiles();
		// A null or empty list leaves welcomeFiles null.
		if (files != null && !files.isEmpty()) {
			int size = files.size();
			welcomeFiles = new String[size];
			for (int i = 0; i < size; i++) {
				welcomeFiles[i] = (String) files.elementAt(i);
			}
		}
	}

	/**
	 * Replaces the welcome file list; null or empty input keeps the current list rather than
	 * clearing it.
	 */
	public synchronized void setWelcomeFiles(Vector files) {
		if (files != null && !files.isEmpty()) {
			int size = files.size();
			welcomeFiles = new String[size];
			for (int i = 0; i < size; i++) {
				welcomeFiles[i] = (String) files.elementAt(i);
			}
		}
	}

	/**
	 * Resolves the resource for one dispatch and chooses how to serve it: file URLs are checked as
	 * real files, war URLs are rebuilt from the document base, and other protocols are streamed
	 * through serveURL. A missing resource ends in 404 carrying the URI the client first sent.
	 */
	public void doGet(HttpServletRequest request,
			HttpServletResponse response, int dispatchType) throws ServletException, IOException {
		String pathInfo = request.getPathInfo();
		String servletPath = request.getServletPath();
		String requestURI = request.getRequestURI();
		// Error messages use the URI of the outermost container request, so an include or forward
		// still reports what the client asked for.
		String originalRequestURI = originalRequestURI(request);

		URL url = null;
		// dispatch type 4: include
		boolean isIncluded = (dispatchType == FilterMap.INCLUDE);

		/*
		 * begin set pathInfo, servletPath, requestURI
		 */
		if (isIncluded == true) {
			//filter include. servlet include
			pathInfo = (String)request.getAttribute("javax.servlet.include.path_info");
			servletPath = (String)request.getAttribute("javax.servlet.include.servlet_path");
			// On an include the request still holds the including page's paths, so the target's
			// paths come from the standard include attributes, and the included context path is
			// removed from the included request URI.
			String _cpath = (String)request.getAttribute("javax.servlet.include.context_path");
			requestURI = (String)request.getAttribute("javax.servlet.include.request_uri");
			requestURI = RequestUtil.removeContextPathFromRequestURI(_cpath, requestURI);
		}

		// Null parts become empty so the checks below need no null tests.
		if (pathInfo == null) {
			pathInfo = "";
		}
		if (servletPath == null) {
			servletPath = "";
		}

		//path mapping에서 pathInfo가 ""이 될 수 있음. 이때는 servletPath를 pathInfo로 사용한다.
		if (pathInfo.equals("")) {
			pathInfo = servletPath;
		}

		// ServletContext.getResource expects a path beginning with '/'; e.g. servlet path
		// 'index.html' with empty path info becomes '/index.html'.
		if (pathInfo.startsWith("/") == false) {
			pathInfo = "/" + pathInfo;
		}
		/*
		 * end set pathInfo, servletPath, requestURI
		 */

		if (url == null) {
			url = context.getResource(pathInfo);
		}

		JspResourceProvider provider = context.getJspResourceProvider();
		// Without a JSP resource provider, a file is served only when it already exists under the
		// document base.
		if (provider == null) {
			// original servlet
			if (url != null) {
				if (url.getProtocol().equalsIgnoreCase("file")) {
					File f;
					f = new File(context.getRealPath(pathInfo));

					if (f.exists()) {
						// A path that names a regular file but ends in '/', '\\' or '.' is
						// answered with 404 rather than served, so only the exact file name
						// reaches serveFile.
						if (f.isFile() && (pathInfo.endsWith("/") || pathInfo.endsWith("\\") || pathInfo.endsWith("."))) {
							response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
						} else {
							processFile(f, requestURI, pathInfo, request, response, dispatchType);
						}
					} else {
						response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
					}
				}else if(url.getProtocol().equalsIgnoreCase("war")) {
					// A war URL is not opened directly; the path is appended to the document base
					// URL and that URL is streamed instead.
					String documentBase = context.getCtxDocBase().toString();
					URL mappedURL = new URL(documentBase + pathInfo);
					serveURL(mappedURL, requestURI, request, response);
				}else {
					serveURL(url, requestURI, request, response);
				}
			} else {
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
			}
		} else {
			// resources supplied by the JSP resource provider
			if (url != null) {
				if (url.getProtocol().equalsIgnoreCase("file")) {
					File f;
					// With a provider, the local copy lives under the file part of the document
					// base URL.
					f = new File(context.getCtxDocBase().getFile() + pathInfo);

					// A resource flagged by resourceModified is copied from the provider over the
					// local file before serving, then unflagged; a failed copy is only logged, and
					// whatever file is on disk is then served.
					if (this.modifiedResources.contains(pathInfo)) {
						try {
							// mkdirs creates any missing parent directories so the
							// FileOutputStream can open.
							f.getParentFile().mkdirs();
							FileUtils.copy(provider.getResource(pathInfo), new FileOutputStream(f));
							this.modifiedResources.remove(pathInfo);
							if (logger.isLoggable(JeusMessage_WebContainer5_4._5686_LEVEL))
								logger.log(JeusMessage_WebContainer5_4._5686_LEVEL, JeusMessage_WebContainer5_4._5686, new String[] {
										pathInfo, f.getCanonicalPath() });
						} catch (java.io.IOException e) {
							if (logger.isLoggable(JeusMessage_WebContainer5_4._5692_LEVEL))
								logger.log(JeusMessage_WebContainer5_4._5692_LEVEL, JeusMessage_WebContainer5_4._5692, pathInfo, e);
						}
					}

					if (f.exists()) {
						if (f.isFile() && (pathInfo.endsWith("/") || pathInfo.endsWith("\\") || pathInfo.endsWith("."))) {
							response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
						} else {
							processFile(f, requestURI, pathInfo, request, response, dispatchType);
						}
					} else {
						// When no local file exists yet, it is fetched from the provider, written
						// to disk and served; any I/O failure in that step ends in 404.
						try {
							f.getParentFile().mkdirs();
							FileUtils.copy(provider.getResource(pathInfo), new FileOutputStream(f));
							if (logger.isLoggable(JeusMessage_WebContainer5_4._5687_LEVEL))
								logger.log(JeusMessage_WebContainer5_4._5687_LEVEL, JeusMessage_WebContainer5_4._5687, new String[] {
										pathInfo, f.getCanonicalPath() });
							processFile(f, requestURI, pathInfo, request, response, dispatchType);
						} catch (java.io.IOException e) {
							if (logger.isLoggable(JeusMessage_WebContainer5_4._5692_LEVEL))
								logger.log(JeusMessage_WebContainer5_4._5692_LEVEL, JeusMessage_WebContainer5_4._5692, pathInfo, e);
							response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
						}
					}
				}else if(url.getProtocol().equalsIgnoreCase("war")) {
					String documentBase = context.getCtxDocBase().toString();
					URL mappedURL = new URL(documentBase + pathInfo);
					serveURL(mappedURL, requestURI, request, response);
				}else {
					serveURL(url, requestURI, request, response);
				}
			} else {
				// When the context itself has no such resource, the provider is asked directly and
				// its content is written at the real path before serving.
				String realPath = context.getRealPath(pathInfo);
				File f = new File(realPath);
				try {
					f.getParentFile().mkdirs();
					FileUtils.copy(provider.getResource(pathInfo), new FileOutputStream(f));
					if (logger.isLoggable(JeusMessage_WebContainer5_4._5688_LEVEL))
						logger.log(JeusMessage_WebContainer5_4._5688_LEVEL, JeusMessage_WebContainer5_4._5688, new String[] {
								pathInfo, realPath });
					processFile(f, requestURI, pathInfo, request, response, dispatchType);
				} catch (java.io.IOException e) {
					if (logger.isLoggable(JeusMessage_WebContainer5_4._5692_LEVEL))
						logger.log(JeusMessage_WebContainer5_4._5692_LEVEL, JeusMessage_WebContainer5_4._5692, pathInfo, e);
					response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
				}
			}
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

	/**
	 * Directories go to a welcome file when one is found, otherwise to a listing; anything else
	 * goes to serveFile with a null cache key override, so the request URI is used as the key.
	 */
	private void processFile(File file, 
			String requestURI, String pathInfo, 
			HttpServletRequest request, 
			HttpServletResponse response, 
			int dispatchType) 
					throws ServletException, IOException {
		if (file.isDirectory()) {
			String welcomeFile = getWelcomeFile(pathInfo, file);
			if (welcomeFile != null) {
				String redirectedURI = null;
				// Joins the request URI and welcome name with one slash when neither side has one;
				// e.g. '/app/docs' and 'index.html' give '/app/docs/index.html'.
				if (!requestURI.endsWith("/") && !welcomeFile.startsWith("/")) {
					redirectedURI = requestURI + "/" + welcomeFile;
				} else {
					redirectedURI = requestURI + welcomeFile;
				}

				// Delimiters are kept as tokens, so slashes stay as they are, spaces become %20
				// instead of URLEncoder's '+', and each other segment is URL-encoded; e.g. '/my
				// docs/a b.html' gives '/my%20docs/a%20b.html'.
				StringTokenizer tokenizer = new StringTokenizer(redirectedURI, "/ ", true);

				StringBuffer encodedURI = new StringBuffer();
				while (tokenizer.hasMoreElements()) {
					String tok = tokenizer.nextToken();
					if (tok.equals("/")) {
						encodedURI.append(tok);
					} else if (tok.equals(" ")) {
						encodedURI.append("%20");
					} else {
						encodedURI.append(java.net.URLEncoder.encode(tok));
					}
				}

				WebProperties props = context.getContextProperties();
				// the query string may be null
				String qstr = request.getQueryString();
				// The context property chooses between a client redirect and a server-side
				// forward; both keep the query string.
				if (props.WELCOMEFILE_SENDREDIRECT.value) {
					if(qstr != null)
						response.sendRedirect(encodedURI.toString() + "?" + qstr);
					else
						response.sendRedirect(encodedURI.toString());
				} else {
					String url = encodedURI.toString();
					if(qstr != null)
						url = url + "?" + qstr;

					String relpath = url;
					// E.g. '/app/docs/index.html' with context path '/app' becomes
					// '/docs/index.html' for the dispatcher.
					int len = contextPath.length();
					if (len > 1) {//contextPath == "/" 가 아닌 경우에만 mapping path에서 제외
						relpath= relpath.substring(len);
					}

					// A null dispatcher gives 404 with the target URL as the message.
					RequestDispatcher dispatcher = context.getRequestDispatcher(relpath);
					if(dispatcher != null)
						dispatcher.forward(request, response);
					else
						response.sendError(HttpServletResponse.SC_NOT_FOUND, url);


				}
			} else {
				serveDir(file, requestURI, request, response);
			}
		} else {
			serveFile(file, null, requestURI, request, response, dispatchType);
		}
	}

	/**
	 * Returns the lookup path extended by the first welcome file found in that directory, or null
	 * when the path is null, cannot be resolved, is not a file URL, is not an existing directory,
	 * or holds no welcome file. Servlet-mapped welcome names are not tried here because pathInfo
	 * is passed as null.
	 */
	public String checkWelcomeFile(String lookupPath) {
		if (lookupPath == null) {
			return null;
		}

		URL url = null;

		try {
			url = context.getResource(lookupPath);
		} catch (Exception e) { 
			return null; 
		}

		if (url != null && url.getProtocol().equalsIgnoreCase("file")) {
			File f;
			// The URL's file part is used directly as the local path.
			f = new File(url.getFile());

			if (f.exists()) {
				if (f.isDirectory()) {
					String welcomeFile = getWelcomeFile(null, f);
					if (welcomeFile != null) {
						if (!lookupPath.endsWith("/")) {
							return lookupPath + "/"	+ welcomeFile;
						}
						return lookupPath + welcomeFile;
					} 
				}
			}
		}
		return null;
	}

	/**
	 * First picks the first listed welcome file that exists in the directory. If none exists and a
	 * path is given, each name is checked against the servlet mappings under that path; that loop
	 * does not break, so when several names map, the last one in the list is chosen.
	 */
	private String getWelcomeFile(String pathInfo, File file) {
		String welcomeFile = null;
		if (welcomeFiles == null) {
			return null;
		}

		for (int i = 0; i < welcomeFiles.length; i++) {
			String fileName = welcomeFiles[i];
			File f = new File(file, fileName);
			if (f.exists()) {
				welcomeFile = fileName;
				break;
			}
		}

		//welcome file이 load되지 않았는 경우 servlet과 매핑이 담당할 수 있으면 처리하도록 한다
		if (welcomeFile == null && pathInfo != null) {
			if (!pathInfo.endsWith("/")) {
				pathInfo = pathInfo + "/";
			}
			for (int i = 0; i < welcomeFiles.length; i++) {
				String fileName = welcomeFiles[i];
				String urlpattern = pathInfo + fileName;
				if (this.servletManager.lookupPathMappedServlet(urlpattern) != null) {
					welcomeFile = fileName;
				}
			}
		}

		return welcomeFile;
	}

	/**
	 * Streams a URL the context returned, taking content type and length from the connection; a
	 * missing content type falls back to text/html. Any IOException, including one on opening,
	 * ends in 404.
	 */
	private void serveURL(URL url, String requestURI, HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		try {
			URLConnection con = url.openConnection();
			con.connect();

			String contentType = con.getContentType();
			int contentLength = con.getContentLength();
			String lastModified = Long.toString(con.getLastModified());

			response.setContentType((contentType != null) ? contentType : "text/html");
			response.setContentLength((contentLength >= 0) ? contentLength : 0);
			response.setHeader("Last-Modified", (lastModified != null) ? lastModified : "");

			InputStream in = con.getInputStream();
			serveStream(in, response);
			in.close();

		} catch (IOException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: "	+ originalRequestURI(request));
		}
	}

	/**
	 * Applies the deny rules, then for direct requests the conditional headers, and sends the file
	 * whole, from the cache, or as a byte range. A non-null fileName replaces the request URI as
	 * the cache key.
	 */
	private void serveFile(File file, 
			String fileName,
			String requestURI, 
			HttpServletRequest request, 
			HttpServletResponse response, 
			int dispatchType) throws IOException, ServletException {
		// dispatch type 4: include, 2: forward
		boolean isIncluded = (dispatchType == FilterMap.INCLUDE);
		boolean isForwarded = (dispatchType == FilterMap.FORWARD);

		String filename = file.toString();
		long fileLength = file.length();
		long fileLastModified = file.lastModified();

		String newRequestURI = null;
		String newFileName = null;
		String newContextPath = null;
		final String originalRequestURI = originalRequestURI(request); 

		// Comparisons below use lowercased copies when file names are case-insensitive; init
		// lowercased the rule arrays to match.
		if (JspServletWrapper.FILENAME_IGNORECASE == true) {
			newRequestURI = requestURI.toLowerCase();
			newFileName = filename.toLowerCase();
			newContextPath = contextPath.toLowerCase();

		} else {
			newRequestURI = requestURI;
			newFileName = filename;
			newContextPath = contextPath;
		}

		if (denyDownloadFiles != null) {
			for (int i = 0; i < denyDownloadFiles.length; i++) {
				// A denied file must match the whole request URI after the context path; e.g. with
				// context '/app' and entry '/secret.txt', only '/app/secret.txt' is refused.
				if (newRequestURI.equals(newContextPath	+ denyDownloadFiles[i])) {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
					return;
				}
			}
		}

		if (denyDownloadExts != null) {
			for (int i = 0; i < denyDownloadExts.length; i++) {
				// Extensions are checked against the file system path, not the URI, so a denied
				// suffix is refused even through an include or forward.
				if (newFileName.endsWith(denyDownloadExts[i])) {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
					return;
				}
			}
		}

		// Directory rules and conditional headers apply only to direct requests; includes and
		// forwards may read files under /WEB-INF/ and /META-INF/.
		if (!isIncluded && !isForwarded) {
			if (JspServletWrapper.FILENAME_IGNORECASE == false) {
				if (denyDownloadDirs != null) {
					for (int i = 0; i < denyDownloadDirs.length; i++) {
						// Case-sensitive mode refuses any URI that contains a denied directory,
						// both slashes included, anywhere in it.
						if (newRequestURI.indexOf(denyDownloadDirs[i]) >= 0) {
							response.sendError(HttpServletResponse.SC_NOT_FOUND);
							return;
						}
					}
				}

			} else {
				if (denyDownloadDirs != null) {
					for (int i = 0; i < denyDownloadDirs.length; i++) {
						// Case-insensitive mode drops the trailing slash, skips any dots after the
						// name and then requires a slash; e.g. '/web-inf./web.xml' and
						// '/web-inf/web.xml' are both refused, while '/web-infx/a' is not.
						String dirname = denyDownloadDirs[i]
								.substring(0, denyDownloadDirs[i].length() - 1);
						int pos = newRequestURI.indexOf(dirname);
						if (pos >= 0) {
							int len = newRequestURI.length();
							int j;
							for (j = pos + dirname.length(); j < len; j++) {
								char ch = newRequestURI.charAt(j);
								if (ch == '/') {
									response.sendError(HttpServletResponse.SC_NOT_FOUND);
									return;

								} else if (ch == '.') {
									continue;
								} else {
									break;
								}
							}
						}
					}
				}
			}

			// False means a 304 status was set or 412 was sent, so nothing more is written.
			if (!checkIfHeaders(request, response, fileLength, fileLastModified)) {
				return;
			}
		}

		String mimeType;
		mimeType = context.getMimeType(file.getName());

		// Files whose type the context does not know are served as text/plain.
		if (mimeType == null) {
			mimeType = "text/plain";
		}

		boolean isHeadCommand = "HEAD".equals(request.getMethod());

		response.setContentType(mimeType);
		// Content-Length is set as an int here, so the long file length goes through
		// SessionManagerUtil.safeCasting.
		response.setContentLength(SessionManagerUtil.safeCasting(file.length()));
		response.setDateHeader("Last-Modified", file.lastModified());


		// HEAD stops after the headers, so it gets the same headers as GET with no body.
		if (isHeadCommand) {
			return;
		}

		// Any Range header moves to the ranged path, which also bypasses the cache.
		String range = request.getHeader("range");

		boolean rangeEnabled;

		if (range == null) {
			rangeEnabled = false;
		} else {
			rangeEnabled = true;
		}

		FileInputStream in = null;

		if (!rangeEnabled) {
			// A cache miss, shown by null bytes, falls back to streaming the file from disk.
			if (rc != null) {
				// using cache
				try {
					String searchPath = null;
					if (fileName != null) {
						searchPath = fileName;

					} else {
						searchPath = requestURI;
					}

					byte[] bs = rc.getResourceAsBytes(searchPath);
					if (bs != null) {
						serveBytes(bs, response);
					} else {
						in = new FileInputStream(file);
						serveStream(in, response);
					}

				} catch (FileNotFoundException e) {
					response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);	
				} catch (SocketException e) {
					// ignored
				} finally {
					if (in != null) {
						in.close();
					}
				}

			} else {
				// without cache
				in = new FileInputStream(file);
				try {
					serveStream(in, response);
				} catch (FileNotFoundException e) {
					response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
				} catch (SocketException e) {
					// ignored
				} finally {
					if (in != null) {
						in.close();
					}
				}
			}

		} else {
			// with range header
			in = new FileInputStream(file);
			try {
				serveRangedFile(in, response, range, file);

			} catch (FileNotFoundException e) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "File Not Found: " + originalRequestURI);
			} catch (SocketException e) {
				// ignored
			} finally {
				if (in != null) {
					in.close();
				}
			}
		}
	}

	/**
	 * Serves the specified bytes to the client, fulfilling the specified
	 * request.  It is assumed that the response headers have already
	 * been set.
	 * @param bs resources to be sent.
	 * @param response the servlet response.
	 * @exception IOException
	 * @exception ServletException
	 */
	private void serveBytes(byte[] bs, HttpServletResponse response) throws IOException, ServletException {
		try {
			ServletOutputStream out = response.getOutputStream();
			out.write(bs, 0, bs.length);

		} catch (IllegalStateException ise) {
			// If a writer was already taken from the response, getOutputStream throws
			// IllegalStateException, so the bytes are decoded with the response's character
			// encoding and written as text; an unknown encoding becomes ServletException.
			try {
				PrintWriter writer = response.getWriter();
				String res = new String(bs, response.getCharacterEncoding());
				writer.write(res);
			} catch (java.io.UnsupportedEncodingException uee) {
				throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8404, response.getCharacterEncoding()), uee);
			}
		}
	}

	/**
	 * Serves the specified InputStream to the client, fulfilling the
	 * specified request.  It is assumed that the response headers have
	 * already been set.
	 */
	private void serveStream(InputStream in, HttpServletResponse response) throws IOException {
		try {
			ServletOutputStream out = response.getOutputStream();
			serveStreamAsStream(in, out);
		} catch (IllegalStateException ise) {
			// Same fallback as serveBytes: when a writer is already in use the stream is read as
			// characters with the platform default charset.
			PrintWriter out = response.getWriter();
			serveStreamAsWriter(in, out);
		}
	}

	/**
	 * Serves only the first range of the header; later pairs are parsed but not used. A start of
	 * -1 marks the suffix form and an end of -1 the open form, and the missing bound is filled
	 * from the file size. The status is 206 for part of the file, 200 for the whole file and 416
	 * otherwise.
	 */
	private void serveRangedFile(FileInputStream in, HttpServletResponse response, 
			String range, File file)
					throws IOException {
		final long fileSize = file.length();

		ServletOutputStream out = response.getOutputStream();

		byte[] buf = new byte[2048];
		char[] cbuf = new char[2048];
		int read = 0;
		int count = 0;

		Vector offsets = parseRangeHeader(range);

		// Null comes from a header not starting with 'bytes' or a part without a dash; fewer than
		// two entries means no range was given.
		if (offsets == null || offsets.size() < 2) {
			response.setStatus(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE);
			out.flush(); 
			return;
		}

		// Non-numeric bounds make parseInt throw NumberFormatException, which leaves this method.
		int start = Integer.parseInt((String) offsets.get(0));
		int end = Integer.parseInt((String) offsets.get(1));

		if (start == -1) {
			start = SessionManagerUtil.safeCasting(fileSize - end);

		} else if (end == -1) {
			// E.g. 'bytes=500-' on a 1000-byte file sets end to 999, so 500 bytes go out with
			// Content-Range 'bytes 500-999/1000'.
			end = SessionManagerUtil.safeCasting(fileSize - 1);
		}

		int transRange = end - start + 1;

		// E.g. 'bytes=0-999' on a 1000-byte file gives transRange 1000 and status 200;
		// 'bytes=0-1999' gives 2000 and 416.
		if (transRange < fileSize) {
			response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
		} else if (transRange == fileSize) {
			response.setStatus(HttpServletResponse.SC_OK);
		} else {
			response.setStatus(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE);
			out.flush(); 
			return;
		}

		// Bounds past the end of the file are refused even when the length test passed, e.g.
		// 'bytes=1500-1600' on a 1000-byte file.
		if (end >= fileSize || start >= fileSize) {
			response.setStatus(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE);
			out.flush(); 
			return;
		}

		response.setContentLength(transRange);

		StringBuffer rangeValueBuffer = new StringBuffer();
		rangeValueBuffer.append("bytes ");
		rangeValueBuffer.append(start);
		rangeValueBuffer.append("-");
		rangeValueBuffer.append(end);
		rangeValueBuffer.append("/");
		rangeValueBuffer.append(fileSize);
		response.setHeader("Content-Range", rangeValueBuffer.toString());

		try {
			// Ranges longer than the 2048-byte buffer are copied in a loop that counts bytes and
			// trims the last read to stop at transRange; e.g. 5000 bytes go out as 2048, 2048 and
			// then 904 of the third read.
			if (transRange > buf.length) { //if more than one packet			
				in.skip(start);
				while ((read = in.read(buf)) != -1) {
					count += read;
					if (count > transRange) {
						int len = read - (count - transRange);
						out.write(buf, 0, len );
						break;
					} 
					out.write(buf, 0, read);
				}
			} else { // only one packet
				in.skip(start);
				read = in.read(buf, 0, transRange);
				if(read != -1)        
					out.write(buf, 0, transRange);
			}
		} catch (IllegalStateException ise) {
			// When a writer is already in use, the file is read as characters with the platform
			// default charset and written to it instead.
			PrintWriter outWriter = response.getWriter();
			InputStreamReader r = new InputStreamReader(in);

			if (transRange > cbuf.length) { //if more than one packet			
				while ((read = r.read(cbuf)) != -1) {
					count += read;
					if (count > transRange) {
						int len = read - (count - transRange);
						outWriter.write(cbuf, 0, len );
						break;
					} 
					outWriter.write(cbuf, 0, read);
				}
			} else { // only one packet
				r.skip(start);
				read = r.read(cbuf, 0, transRange);
				if(read != -1)        
					outWriter.write(cbuf, 0, transRange);
			}
		}
		buf = null;
		cbuf = null;

	}

	/**
	 * Returns start and end strings in pairs, two per comma-separated part, with '-1' marking a
	 * missing bound; e.g. 'bytes=0-99, 200-' gives ['0','99','200','-1']. Null is returned when
	 * the header does not start with 'bytes' or a part has no dash.
	 */
	private Vector parseRangeHeader(String range) {
		Vector offsets = new Vector();

		if (!range.startsWith("bytes")) {
			return null;
		}
		String rangeString;

		// Both 'bytes=' and a bare 'bytes' prefix are accepted.
		if (range.indexOf('=') != -1) {
			rangeString = range.substring(range.indexOf('=') + 1).trim();
		} else {
			rangeString = range.substring(range.indexOf("bytes") + "bytes".length()).trim();
		}

		StringTokenizer rangeToken = new StringTokenizer(rangeString, ",");

		while (rangeToken.hasMoreTokens()) {
			String token = rangeToken.nextToken();
			token = token.trim();

			int dashIndex = token.indexOf('-');
			String start;
			String end;

			// E.g. '-500' gives ('-1','500') and '500-' gives ('500','-1'); a lone '-' matches
			// this first case and gives an empty end string.
			if (dashIndex == 0) {
				start = "-1";
				end = token.substring(1);
			} else if (dashIndex == (token.length() - 1)) {
				start = (token.substring(0, dashIndex));
				end = "-1";
			} else if (dashIndex == -1) {
				return null;
			} else {
				start = (token.substring(0, dashIndex));
				end = (token.substring(dashIndex + 1));
			}

			offsets.add(start);
			offsets.add(end);
		}
		return offsets;
	}

	/**
	 * Copies until end of stream in 1 KB chunks; neither stream is closed here, so callers close
	 * the input.
	 */
	private void serveStreamAsStream(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[1024];
		int read = 0;
		while ((read = in.read(buf)) != -1) {
			out.write(buf, 0, read);
		}
	}

	/**
	 * Bytes are decoded with the platform default charset before characters are written.
	 */
	private void serveStreamAsWriter(InputStream in, PrintWriter out) throws IOException {
		InputStreamReader r = new InputStreamReader(in);
		char[] buf = new char[1024];
		int read = 0;
		while ((read = r.read(buf)) != -1) {
			out.write(buf, 0, read);
		}
	}

	/**
	 * True when the URI begins with the context path plus an allowed directory; e.g. context
	 * '/app' and entry '/pub/' allow '/app/pub/' and '/app/pub/x/'. On platforms whose file
	 * separator is not '/', the URI is lowercased before the test.
	 */
	private boolean isAllowedDir(String requestURI) {
		boolean isUnix = java.io.File.separator.equals("/");

		if (isUnix == false) {
			requestURI = requestURI.toLowerCase();
		}

		for (int i = 0; i < allowedDirs.length; i++) {
			String allowedDir = contextPath + allowedDirs[i];
			int pos = requestURI.indexOf(allowedDir);
			if (pos == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds an HTML table of the directory's subdirectories and then its files, with a parent
	 * link unless the URI is '/', and streams it; a URI outside allowedDirs gets 403.
	 */
	private void serveDir(File file, String requestURI, HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		String slashedRequestURI = null;
		// Links are formed by appending names, so the base URI needs a trailing slash; '/app/docs'
		// becomes '/app/docs/'.
		if (requestURI.endsWith("/")) {
			slashedRequestURI = requestURI;
		} else {
			slashedRequestURI = requestURI + "/";
		}

		// check the include dispatch type
		boolean inInclude = false;
		// When this attribute is present the listing is placed inside another page, so the content
		// type and the html, head and body wrappers are left out.
		Object o = request.getAttribute("javax.servlet.dispatch.request_uri");
		if (o != null) {	//inner jsp include dispatch type
			inInclude = true;
		} 

		if (allowedDirs != null && (isAllowedDir(slashedRequestURI) == true)) {
			Vector dirs = new Vector();
			Vector files = new Vector();

			String[] fileNames = file.list();
			String docBase = context.getCtxDocBase().getFile();
			if (!docBase.endsWith("/")) {
				docBase = docBase + "/";
			}
			for (int i = 0; i < fileNames.length; i++) {
				String fileName = fileNames[i];
				File f = new File(file, fileName);
				if (f.isDirectory()) {
					dirs.addElement(f);
				} else {
					files.addElement(f);
				}
			}

			StringBuffer buf = new StringBuffer();
			if (!inInclude) { // not include dispatch type
				response.setContentType("text/html");
				buf.append("<html>\r\n");
				buf.append("<head>\r\n");
				// Each URI and file name placed in the markup goes through escapeHtml.
				buf.append("<title>Index of "+ escapeHtml(requestURI)); 
				buf.append("</title>\r\n</head><body bgcolor=white>\r\n");
			}

			buf.append("<h2>Index of " + escapeHtml(requestURI) + "</h2>");
			buf.append("<table cellpadding=3 align=left>");
			buf.append("<tr bgcolor=#B0E2FF><td><b><center>Name</center></b></td>\r\n");
			buf.append("<td><b><center>Size</center></b></td>\r\n");
			buf.append("<td><b><center>Last modified</center></b></td></tr>\r\n");

			if (!requestURI.equals("/")) {
				String toPath = requestURI;

				if (toPath.endsWith("/")) {
					toPath = toPath.substring(0, toPath.length() - 1);
				}

				// The parent link drops the last path segment; e.g. '/app/docs/' becomes '/app',
				// and '/docs' becomes '/'.
				toPath = toPath.substring(0, toPath.lastIndexOf("/"));
				if (toPath.length() == 0) {
					toPath = "/";
				}

				// The parent row's date is taken from the parent directory on disk.
				File f = new File(file.getParent());
				buf.append("<tr><td><b>[DIR]</b>&nbsp;");
				buf.append("<tt><a href=\""+ escapeHtml(toPath) + "\">Parent Directory" + "</a>&nbsp;&nbsp</tt>\r\n");
				buf.append("</td><td><center>-</center></td>");
				buf.append("<td align=right><tt>&nbsp;&nbsp;");
				buf.append(dateFormat.format(new Date(f.lastModified())));
				buf.append("&nbsp;&nbsp;</tt></td></tr>\r\n");
			}

			// directory list
			if (dirs.size() > 0) {
				for (Enumeration e = dirs.elements(); e.hasMoreElements(); ) {
					File f = (File)e.nextElement();
					String fileName = f.getName();
					buf.append("<tr><td><b>[DIR]</b>&nbsp;");
					buf.append("<tt><a href=\"" + escapeHtml(slashedRequestURI + fileName) + "\">" + escapeHtml(fileName) + "/</a>&nbsp;&nbsp;</tt>\r\n");
					buf.append("</td><td><center>-</center></td>");
					buf.append("<td align=right><tt>&nbsp;&nbsp;");
					buf.append(dateFormat.format(new Date(f.lastModified())));
					buf.append("&nbsp;&nbsp;</tt></td></tr>\r\n");
				}
				buf.append("\r\n");
			} 

			// files 
			if (files.size() > 0) {
				for (Enumeration e = files.elements(); e.hasMoreElements(); ) {
					buf.append("<tr");
					buf.append("><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n");

					File f = (File)e.nextElement();
					String fileName = f.getName();

					buf.append("<tt><a href=\"" + escapeHtml(slashedRequestURI + fileName) + "\">" + escapeHtml(fileName) + "</a>");
					buf.append("&nbsp;&nbsp;<tt>");
					buf.append("</td></td>\r\n<td align=right><tt>&nbsp;&nbsp;");
					int filesize = SessionManagerUtil.safeCasting(f.length());
					// Sizes are shown as whole KB plus one digit from the remainder divided by
					// 103; e.g. 1536 bytes gives 1.4 KB, and any non-empty file under 103 bytes
					// shows 0.1 KB.
					int leftside = filesize / 1024;
					int rightside = (filesize % 1024) / 103;
					if (leftside == 0 && rightside == 0 && filesize != 0) {
						rightside = 1;
					}
					buf.append(leftside + "." + rightside + " KB");
					buf.append("&nbsp;&nbsp;</tt></td>");
					buf.append("<td align=right><tt>&nbsp;&nbsp;");
					buf.append(dateFormat.format(new Date(f.lastModified())));
					buf.append("&nbsp;&nbsp;</tt></td></tr>\r\n");
				}
				buf.append("\r\n");
			}

			buf.append("<tr><td colspan=3 bgcolor=#ffffff>&nbsp;</td></tr>");
			buf.append("<tr><td colspan=3 bgcolor=#FDF5E6>");
			buf.append("<b><i>&nbsp;&nbsp;&nbsp;&nbsp;");
			buf.append("</b></i></td></tr></table>");
			if (!inInclude) {
				buf.append("</body></html>\r\n");
			}

			String output = buf.toString();
			// getBytes uses the platform default charset, the same one serveStream uses if it must
			// fall back to a writer.
			byte[] bytes = output.getBytes();
			ByteArrayInputStream in = new ByteArrayInputStream(bytes);
			serveStream(in, response);

		} else { 
			// Directories not allowed for listing, and every directory when allowedDirs is null,
			// get 403.
			response.sendError(HttpServletResponse.SC_FORBIDDEN, "Permission denied: "
					+ originalRequestURI(request));
		}
	}

	/** The URI the request came with, from the container's request under any dispatch wrappers. */
	private static String originalRequestURI(ServletRequest request) {
		while (request instanceof javax.servlet.ServletRequestWrapper)
			request = ((javax.servlet.ServletRequestWrapper) request).getRequest();
		// The unwrapped request is cast to the container's own request class, so any other
		// innermost request type throws ClassCastException.
		return ((jeus.servlet.engine.HttpServletRequestImpl) request).getOriginalRequestURI();
	}

	/**
	 * Replaces the five characters with HTML meaning by entities; e.g. 'a<b&"' becomes
	 * 'a&lt;b&amp;&quot;'. Null stays null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getName() {
		return "jeus.servlet.servlets.ResourceServlet";
	}

	/**
	 * Always true, marking this wrapper as the static resource servlet.
	 */
	public boolean isResourceServlet() {
		return true;
	}

	public String getClassName() {
		return getName();
	}

	/**
	 * Runs one request from the engine: calls WebAppContextSwitch.preContextSwitch with the
	 * context's loader, enters the request context and security, marks the dispatch as REQUEST,
	 * then runs the filter chain or, with no filters, executeServlet. The finally blocks undo
	 * these steps in reverse order, even on an exception or early return.
	 */
	public void execute(jeus.servlet.engine.HttpServletRequestImpl request,
			jeus.servlet.engine.HttpServletResponseImpl response) throws ServletException, IOException {

		WebAppContextSwitch.preContextSwitch(this.context.getContextLoader());
		request.enterContext();
		int security = 0;
		try {
			security = ServletWrapper.enterSecurity(this.context, request, response);
			// A negative result ends the request here without serving; the outer finally still
			// leaves security and the context.
			if (security < 0) {
				return;
			}
			// executeServlet reads this attribute to pick the dispatch type.
			request.setAttribute(
					"jeus.web.DISPATCHER_TYPE",
					FilterFactory.REQUEST_INTEGER);
			request.setAttribute(
					"jeus.web.DISPATCHER_REQUEST_PATH", 
					request.getLookupPath());
			FilterFactory factory = FilterFactory.getInstance();
			FilterChainImpl filterChain = factory.createFilterChain(request, this);

			try {
				if (filterChain != null) {
					filterChain.doFilter(request, response);
				} else {
					executeServlet(request, response);
				}

			} finally {
				if (filterChain != null) {
					// The chain is released even when a filter throws.
					filterChain.release();
				}
			}
		} finally {
			ServletWrapper.leaveSecurity(security);
			request.leaveContext();
			WebAppContextSwitch.postContextSwitch();
		}
	}

	/**
	 * Without the dispatcher-type attribute the call counts as a plain REQUEST, which turns on the
	 * deny-directory and conditional-header checks in serveFile.
	 */
	public void executeServlet(ServletRequest req, ServletResponse res)
			throws ServletException, IOException {
		// dispatch type 8: request
		int dispatchType = FilterMap.REQUEST;
		Integer disInt = (Integer) req.getAttribute("jeus.web.DISPATCHER_TYPE");
		if (disInt != null) {
			dispatchType = disInt.intValue();
		}

		HttpServletRequest request = null;
		HttpServletResponse response = null;
		try {
			request  = (HttpServletRequest) req;
			response = (HttpServletResponse) res;
		} catch (ClassCastException e) {
			throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer8._8403));
		}

		doGet(request, response, dispatchType);
	}

	public ServletManager getServletManager() {
		return servletManager;
	}

	/**
	 * Converts each entry in place; a null array is left as null.
	 */
	private void utilConvertStringCase(String[] stringArray, boolean toUpperCase) {
		if (stringArray == null) {
			return;
		}

		for (int i = 0; i < stringArray.length; i++) {
			if (toUpperCase) {
				stringArray[i] = stringArray[i].toUpperCase();
			} else {
				stringArray[i] = stringArray[i].toLowerCase();
			}
		}
	}

	/**
	 * Marks a path so doGet copies it again from the JSP resource provider on its next request; a
	 * path already marked is not added twice.
	 */
	public void resourceModified(String resource) {
		if (!this.modifiedResources.contains(resource)) {
			this.modifiedResources.add(resource);
		}
	}

	/**
	 * Runs If-Match, If-Modified-Since, If-None-Match and If-Unmodified-Since in that order and
	 * stops at the first that fails; the failing check has already set 304 or sent 412.
	 */
	private boolean checkIfHeaders(HttpServletRequest request, HttpServletResponse response, 
			long fileLength, long fileLastModified)
			throws IOException {
		return checkIfMatch(request, response, fileLength, fileLastModified)
		&& checkIfModifiedSince(request, response, fileLastModified)
		&& checkIfNoneMatch(request, response, fileLength, fileLastModified)
		&& checkIfUnmodifiedSince(request, response, fileLastModified);
	}


	/**
	 * Passes when the header is absent or contains '*'; otherwise one comma-separated tag must
	 * equal the weak ETag exactly, or 412 is sent. E.g. for a 120-byte file changed at time 5000,
	 * only 'W/"120-5000"' matches.
	 */
	private boolean checkIfMatch(HttpServletRequest request, HttpServletResponse response, 
			long fileLength, long fileLastModified)
			throws IOException {
		String eTag = getETag(fileLength, fileLastModified);
		String headerValue = request.getHeader("If-Match");
		if (headerValue != null) {
			if (headerValue.indexOf('*') == -1) {
				StringTokenizer commaTokenizer = new StringTokenizer(headerValue, ",");

				boolean conditionSatisfied = false;
				while (!conditionSatisfied && commaTokenizer.hasMoreTokens()) {
					String currentToken = commaTokenizer.nextToken();
					if (currentToken.trim().equals(eTag)) {
						conditionSatisfied = true;		
					}
				}

				// If none of the given ETags match, 412 Precondition failed is sent back
				if (!conditionSatisfied) {
					response.sendError(HttpServletResponse.SC_PRECONDITION_FAILED);
					return false;					
				}
			}
		}
		return true;
	}


	/**
	 * If modified since
	 * @param request Servlet request
	 * @param response Servlet response
	 * @return boolean true if the resource meets this precondition, and false if it does not.
	 */
	private boolean checkIfModifiedSince(HttpServletRequest request, HttpServletResponse response,
			long fileLastModified) {
		try {
			long headerValue = request.getDateHeader("If-Modified-Since");
			// The 1000 ms allowance covers HTTP dates having whole-second precision; e.g. a file
			// changed at 10,500 ms still counts as unmodified for a header of 10,000 ms.
			if (headerValue != -1) {
				// If an If-None-Match header has been specified, if modified since is ignored.
				if ((request.getHeader("If-None-Match") == null)	&& (fileLastModified <= headerValue + 1000)) {
					// The entity has not been modified since the date specified by the client.
					// This is not an error case.
					response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
					return false;
				}
			}
		} catch(IllegalArgumentException illegalArgument) {
			// An unparsable date makes getDateHeader throw IllegalArgumentException, and the
			// header is then ignored.
			return true;
		}
		return true;
	}

	/**
	 * If none match.
	 * @param request Servlet request.
	 * @param response Servlet response.
	 * @return true if no matching ETags were found. 
	 */ 
	private boolean checkIfNoneMatch(HttpServletRequest request, HttpServletResponse response,
			long fileLength, long fileLastModified)
			throws IOException {
		String eTag = getETag(fileLength, fileLastModified);
		String headerValue  = request.getHeader("If-None-Match");
		if (headerValue != null) {
			boolean conditionSatisfied = false;
			// '*' matches any existing file; other values are compared tag by tag as in
			// checkIfMatch.
			if (!headerValue.equals("*")) {
				StringTokenizer commaTokenizer = new StringTokenizer(headerValue, ",");
				while (!conditionSatisfied && commaTokenizer.hasMoreTokens()) {
					String currentToken = commaTokenizer.nextToken();
					if (currentToken.trim().equals(eTag)) {
						conditionSatisfied = true;	
					}
				}
			} else
				conditionSatisfied = true;

			if (conditionSatisfied) {
				// A match gives 304 for GET and HEAD and 412 for any other method.
				if (!"GET".equals(request.getMethod())  && !"HEAD".equals(request.getMethod())) {
					response.sendError(HttpServletResponse.SC_PRECONDITION_FAILED);
					return false;
				} else {
					// Resource has not been modified
					response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * If unmodified since
	 * @param request Servlet request.
	 * @param response Servlet response.
	 * @return true if the resource has been unmodified since the date specified by the request,
	 *         or false is the resource has been modified.
	 */
	private boolean checkIfUnmodifiedSince(HttpServletRequest request, HttpServletResponse response,
			long fileLastModified) throws IOException {
		try {
			long headerValue = request.getDateHeader("If-Unmodified-Since");
			if (headerValue != -1) {
				// Same one-second allowance: 412 is sent only when the file is more than 1000 ms
				// newer than the given date.
				if (fileLastModified > headerValue + 1000) {
					// The entity has been modified since the date specified by the client.
					response.sendError(HttpServletResponse.SC_PRECONDITION_FAILED);
					return false;
				}
			}
		} catch(IllegalArgumentException illegalArgument) {
			return true;
		}
		return true;
	}

	/**
	 * Weak tag built from length and modification time; e.g. length 120 and time 5000 give
	 * W/"120-5000", so a change to either gives a new tag.
	 */
	private String getETag(long fileLength, long fileLastModified) {
		return "W/\"" + fileLength + "-" +  fileLastModified + "\"";
	}


}
