/*
 * Turns the taglib URIs that JSP pages use into parsed TLDInfo objects, and collects tag files,
 * for one web application. The constructor scans eagerly. It puts the tag compile output directory
 * on the context class path and empties a temp directory. It then reads every .tld entry in jars
 * under /WEB-INF/lib, groups .tag/.tagx files by directory, and reads .tld files under /WEB-INF.
 * getTLDInfo reads the web.xml taglib mappings on its first successful call, checks the tables in
 * a fixed order, and otherwise resolves the URI as a local path, a zip, or a remote URL. clean
 * empties every table and leaves engine and context null.
 */
package jeus.servlet.jsp;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import jeus.servlet.engine.Context;
import jeus.servlet.jsp.compiler.TagFileInfoImpl;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapProperties;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer5;
import jeus.util.message.JeusMessage_WebContainer5_4;

public final class TLDManager {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.jsp");

	public final static String TLD = "META-INF/taglib.tld";

	private JspEngine engine;
	private Context context;

	/**
	 * Keyed by taglib URI; holds TLDs found under /WEB-INF, web.xml mappings and results cached by
	 * getTLDInfoWithLocation, and is the first table getTLDInfo consults.
	 */
	private Hashtable tldInfos;
	/**
	 * Keyed by the URI declared inside each TLD found in a /WEB-INF/lib jar; when two jars declare
	 * the same URI, the later one replaces the earlier.
	 */
	private Hashtable taglibMappingFromJarFile;
	/**
	 * Keyed by the full remote URL, so each URL is downloaded and parsed at most once while the
	 * entry stays.
	 */
	private Hashtable remoteTLDCache;

	/**
	 * Supplies temp file name suffixes for downloads; only read and written inside the
	 * uniqueNumberSync lock.
	 */
	private int uniqueNumber;
	
	private File tempDir;
	
	private Object uniqueNumberSync;
	
	private String tagCompileOutDir;
	/**
	 * Maps a tag directory path such as "/WEB-INF/tags/util" (no trailing slash) to one TLDInfo
	 * holding all tag files in it.
	 */
	private HashMap tagDirs;
	/**
	 * Maps a taglib URI to the /WEB-INF resource path of the .tld that declares it, for lookups
	 * that miss the parsed tables.
	 */
	private HashMap tagUriLocation;
	/**
	 * Set only after initWebDotXml returns normally, so a failing web.xml location is retried on
	 * the next getTLDInfo call.
	 */
	private boolean webDotXmlInitialized;
	
	TLDManager(JspEngine engine) {
		this.tldInfos = new Hashtable();
		this.taglibMappingFromJarFile = new Hashtable();
		this.remoteTLDCache = new Hashtable();
		this.uniqueNumberSync = new Object();
		this.webDotXmlInitialized = false;
		this.tagDirs = new HashMap();
		this.tagUriLocation = new HashMap();
		this.engine = engine;
		this.context = engine.getContext();
		this.uniqueNumber = 0;
		// initClassPath and initTempDir need engine and context, so both fields are set first;
		// initTempDir must run before any remote TLD is fetched into tempDir.
		initClassPath();
		initTempDir();
		initTaglibMappingFromJarFile();
		initTagFiles();
		initTldUrls();
	}
	
	public void clean() {
		clearTLDInfoTable(tldInfos);
		clearTLDInfoTable(taglibMappingFromJarFile);
		clearTLDInfoTable(remoteTLDCache);		
		if (tagDirs != null) {
			// Iterates over a clone's keys so entries can be removed from the live map without
			// disturbing the iteration.
			HashMap tagDirsTemp = (HashMap) tagDirs.clone();
			Iterator iter = tagDirsTemp.keySet().iterator();
			while (iter.hasNext()) {
				TLDInfo tldTemp = (TLDInfo) tagDirs.remove((String)iter.next());
				if (tldTemp != null) {
					tldTemp.clean();
				}
			}
			tagDirs = null;
			tagDirsTemp.clear();
		}
		
		if (tagUriLocation != null) {
			tagUriLocation.clear();
			tagUriLocation = null;
		} 
		
		context = null;
		engine = null;
	}
	
	private void clearTLDInfoTable(Hashtable table) {
		if (table == null) 
			return;
		Hashtable tableTemp = (Hashtable) table.clone();
		Iterator iter = tableTemp.keySet().iterator();
		while (iter.hasNext()) {
			TLDInfo tldTemp = (TLDInfo) table.remove((String)iter.next());
			if (tldTemp != null) {
				tldTemp.clean();
			}
		}
		// This nulls only the parameter; the field passed in still refers to the now empty table.
		table = null;
		tableTemp.clear();
	}
	
	private void initClassPath() {
		// A trailing separator is stripped first, so "/var/out/" and "/var/out" both give
		// "/var/out/jeus_tagwork/".
		String compileoutdir = engine.getJspConfig().getCompileOutputDir();
		if (compileoutdir.endsWith("/") || compileoutdir.endsWith("\\"))
			compileoutdir = compileoutdir.substring(0, compileoutdir.length() - 1);
		tagCompileOutDir = compileoutdir + File.separator + "jeus_tagwork" + File.separator;
		File tmp = new File(tagCompileOutDir);
		if (!tmp.exists())
			tmp.mkdirs();
		
		try {
			String path = tagCompileOutDir;
			if (!path.startsWith(File.separator))
				path = "/" + path;
			URL libURL = new URL("file://" + path);
			context.getContextLoader().addClassPath(libURL);
		} catch (MalformedURLException mue) {
			if (logger.isLoggable(JeusMessage_WebContainer5._5358_LEVEL)) {
				logger.log(JeusMessage_WebContainer5._5358_LEVEL,
						JeusMessage_WebContainer5._5358 , tagCompileOutDir, mue);		
			}
			// On a bad URL the directory exists but is left off the class path; construction
			// continues.
			return;
		}
		
	}
	
	private void initTldUrls() {
		Set dirlist = context.getResourcePathsAll("/WEB-INF");
		if (dirlist == null)
			return;
		for (Iterator iterator = dirlist.iterator(); iterator.hasNext();) {
			String fname = (String) iterator.next();
			if (fname.endsWith(".tld")) {
				InputStream in = context.getResourceAsStream(fname);
				try {
					// The whole .tld is buffered in memory before parsing so the resource stream
					// can be closed in finally whether or not parsing succeeds.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] tmpBuf = new byte[1024];
					int howMuchRead;
					while((howMuchRead = in.read(tmpBuf, 0, 1024)) > 0) 
						baos.write(tmpBuf, 0, howMuchRead);
					baos.close();
					ByteArrayInputStream bais = new ByteArrayInputStream(baos
							.toByteArray());
					

					TLDInfo tli;
					try {
						
						tli = new TLDInfo(context, bais, null, true, fname);
						String _uri = tli.getURI();
						// The URI declared in the TLD wins; only when it has none is the JSP
						// config's location-to-URI map consulted. A TLD with no URI from either
						// source is parsed but not registered.
						if (_uri != null)
							tagUriLocation.put(_uri, fname);
						// no URI in the TLD itself: fall back to the configured location mapping
						else {
							HashMap tagLocationToUri = engine.getJspConfig().getTagLocationToUri();
							if (tagLocationToUri != null) {
								_uri = (String) tagLocationToUri.get(fname);
								if (_uri != null)
									tagUriLocation.put(_uri, fname);
							}
						}
						if (_uri != null)
							tldInfos.put(_uri, tli);						
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException ignore) {
						}
					}
				}
			}
		}		
	}
	
	private void initWebDotXml() throws JspEngineException{
		Hashtable taglibMap = context.getTaglibConfigs();
		if (taglibMap == null)
			return;

		String uri;
		String location;
		TLDInfo info;
		Enumeration keys = taglibMap.keys();
		while(keys.hasMoreElements()) {
			uri = (String) keys.nextElement();
			location = (String) taglibMap.get(uri);
			// Each location is resolved relative to /WEB-INF/ and stored under its web.xml URI,
			// replacing any entry with that URI from initTldUrls. A failure propagates out of
			// getTLDInfo.
			info = getTLDInfoWithURI(location, "/WEB-INF/");
			tldInfos.put(uri, info);
		}
		
	}
	
	private int getUniqueNumber(){
		int r;
		synchronized(uniqueNumberSync) {
			// Results run from 1 up to Integer.MAX_VALUE; after MAX_VALUE is returned the counter
			// is reset to 0, so the next call returns 1 again.
			r = ++uniqueNumber;
			if (uniqueNumber == Integer.MAX_VALUE)
				uniqueNumber = 0;
		}
		return r;
	}
	
	private void initTempDir(){
		tempDir = new File(context.getAttribute("javax.servlet.context.tempdir")
						   + File.separator + "_taglib_");
		
		// Files left in the directory by an earlier run are deleted; File.delete removes only
		// plain files and empty directories.
		tempDir.mkdirs();
		String[] garbages = tempDir.list();
		
		if (garbages!=null && garbages.length>0){
			for(int i=0;i<garbages.length;i++){
				new File(tempDir, garbages[i]).delete();
			}
		}
	}
	
	private void initTagFiles() {
		Set dirlist = context.getResourcePathsAll("/WEB-INF/tags");
		if (dirlist == null)
			return;
		TagFileInfoImpl _tagFile;
		TLDInfo _tagfiles;
		String	_dirName, onlyFileName;
		for (Iterator iterator = dirlist.iterator(); iterator.hasNext();) {
			String fname = (String) iterator.next();
			if (fname.endsWith(".tag") || fname.endsWith(".tagx")){
				// For "/WEB-INF/tags/util/box.tagx" this gives directory "/WEB-INF/tags/util" and
				// name "box", since lastIndexOf(".tag") also matches inside ".tagx".
				int _lastIndex			=	fname.lastIndexOf(".tag");
				int _lastIndexSeparator	=	fname.lastIndexOf('/');
				_dirName				=	fname.substring(0, _lastIndexSeparator);
				onlyFileName			=	fname.substring(_lastIndexSeparator + 1, _lastIndex);
				_tagFile				=	null;
				try {
					_tagFile			=	new TagFileInfoImpl(onlyFileName,fname,null,context, null);
				} catch (JspEngineException jee) {
					if (logger.isLoggable(JeusMessage_WebContainer5._5340_LEVEL)) {
						logger.log(JeusMessage_WebContainer5._5340_LEVEL,
								JeusMessage_WebContainer5._5340 , fname, jee);		
					}
					// A tag file that cannot be read is logged and skipped; a failure to add it to
					// its directory's TLDInfo is skipped silently.
					continue;
				}
				
				_tagfiles = (TLDInfo) tagDirs.get(_dirName);
				try {
					if ( _tagfiles == null){
	    				_tagfiles		=	new TLDInfo(context, _dirName);
						tagDirs.put(_dirName, _tagfiles);
	    			}
					_tagfiles.addTagFileInfo(_tagFile);
				} catch (JspEngineException jee) {
					continue;
				}
			}
		}	
	}
	
	public TLDInfo getTagFiles(String _tagdir) {
		// Returns null after clean, and for any path that does not match a directory key exactly.
		return (tagDirs == null) ? null : (TLDInfo) tagDirs.get(_tagdir);
	}
	
	public String getTagCompileOutDir() {
		return tagCompileOutDir;
	}

	private void initTaglibMappingFromJarFile() {
		Set dirlist = context.getResourcePathsAll("/WEB-INF/lib");
		// With no lib resources an empty set is used, so the loop simply does nothing.
		if (dirlist == null)
			dirlist = new TreeSet();

		for (Iterator iterator = dirlist.iterator(); iterator.hasNext(); ) {
			String fname = (String) iterator.next();
			if (fname.endsWith(".jar")) {
				try {
					InputStream in = null;

					// Only paths under /WEB-INF/lib (read as context resources) or under JEUS_HOME
					// (read as plain files) are opened; any other jar path is skipped.
					if (fname.startsWith("/WEB-INF/lib")) {
						in = context.getResourceAsStream(fname);
					}
					else if(fname.startsWith(JeusBootstrapProperties.JEUS_HOME)) {
						in = new FileInputStream(new File(fname));
					}

					if(in == null)
						continue;

					ZipInputStream zin = null;

					boolean tldFound = false;
					try {
						zin = new ZipInputStream(in);
					} catch (Exception ne) {
						if (logger.isLoggable(JeusMessage_WebContainer5._5341_LEVEL)) {
							logger.log(JeusMessage_WebContainer5._5341_LEVEL,
									JeusMessage_WebContainer5._5340 , fname, ne);		
						}
						continue;
					}

					ZipEntry entry;
					try {
					while ((entry = zin.getNextEntry()) != null) {
						if (entry.getName().endsWith(".tld")) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							// The entry is copied byte by byte until available() reports 0, which
							// ZipInputStream does once the current entry's end is reached.
							while (zin.available() != 0) {
								int b = zin.read();
								if (b == -1)
									break;
								baos.write(b);
							}
							baos.close();
							ByteArrayInputStream bais = new ByteArrayInputStream(baos
									.toByteArray());
	
							TLDInfo tli;
							try {
								tli = new TLDInfo(context, bais, null, true, fname);
								// Every .tld entry in the jar is registered, not only
								// META-INF/taglib.tld; entries that fail to parse are ignored.
								taglibMappingFromJarFile.put(tli.getURI(),tli);
							} catch (Exception e) {}
						} 
					}
					zin.closeEntry();
					} finally {
						zin.close();
						in.close();
					}
				} catch (IOException ioe) {
					if (logger.isLoggable(JeusMessage_WebContainer5_4._5497_LEVEL)) {
						logger.log(JeusMessage_WebContainer5_4._5497_LEVEL,
								JeusMessage_WebContainer5_4._5497 , fname, ioe);		
					}
				}
			}
		}
	}

	/**
	 * Lookup order: web.xml mappings and /WEB-INF TLDs, then jar TLDs, then a web.xml location,
	 * then a /WEB-INF .tld location, and last the URI itself treated as a path or URL. Only the
	 * location-based results are cached in tldInfos.
	 */
	public TLDInfo getTLDInfo(String uri, String jspURI)
	throws JspEngineException {
		if (!webDotXmlInitialized){
			initWebDotXml();
			webDotXmlInitialized = true;
		}
		TLDInfo info;
		info = (TLDInfo) tldInfos.get(uri);
		if (info != null)
			return info;

		info = (TLDInfo) taglibMappingFromJarFile.get(uri);
		if (info != null)
			return info;

		Hashtable taglibMap = context.getTaglibConfigs();
		String location;
		location = (taglibMap==null)?null:(String)taglibMap.get(uri);
		
		if (location == null) 
			location = (String) tagUriLocation.get(uri);
				
		if (location == null)
			return getTLDInfoWithURI(uri, jspURI);
		
		return getTLDInfoWithLocation(location, uri, jspURI);
	}

	/**
	 * Whether the URI is that of a tag library the application has: a TLD's uri (under WEB-INF or
	 * in a jar) or a taglib-uri of web.xml. Nothing is read or fetched for it.
	 */
	public boolean isKnownURI(String uri) {
		Hashtable taglibMap = context.getTaglibConfigs();
		return tldInfos.containsKey(uri) || taglibMappingFromJarFile.containsKey(uri) || tagUriLocation.containsKey(uri)
				|| taglibMap != null && taglibMap.containsKey(uri);
	}

	private TLDInfo getTLDInfoWithLocation(String location, String uri, String jspURI)
	throws JspEngineException {
		
		// The location is always resolved against "/WEB-INF/", whatever page asked, and the result
		// is cached under the taglib URI so the next lookup hits tldInfos.
		TLDInfo info = getTLDInfoWithURI(location, "/WEB-INF/");
		// return info itself, a kind of cache effect...
		tldInfos.put(uri, info);
		return info;
	}
	
	private TLDInfo getTLDInfoWithURI(String uri, String jspURI)
	throws JspEngineException {
		
		TLDInfo info = null;
		String absPath;
		File file;
		
		// For "/tlds/a.tld" docBase/tlds/a.tld is tried first, then docBase/WEB-INF/tlds/a.tld if
		// that file does not exist.
		if (uri.startsWith("/")) {
			absPath = context.getDocBase() + File.separator + uri;
			file = new File(absPath);
			if (!file.exists() && !uri.startsWith("/WEB-INF")) {
				absPath = context.getDocBase() + "/WEB-INF" + uri;
				file = new File(absPath);
			}

			info = getLocalTLD(file);
		} else if (uri.indexOf("://") < 0) {
			// relative path, resolved against the JSP's directory
			
			absPath = null;
			// jspURI must contain "/". For "/shop/cart.jsp" this leaves "/shop", so "x.tld" maps
			// to docBase/shop/x.tld, falling back to docBase/WEB-INF/shop/x.tld; for "/WEB-INF/"
			// it leaves "/WEB-INF".
			jspURI = jspURI.substring(0, jspURI.lastIndexOf("/"));
			if (jspURI.equals("/"))
				absPath = context.getDocBase() + File.separator + uri;
			else 
				absPath = context.getDocBase() + jspURI + File.separator + uri;
			
			file = new File(absPath);
			if (!file.exists() && !uri.startsWith("WEB-INF")) {
				if (jspURI.equals("/"))
					absPath = context.getDocBase() + "/WEB-INF" + File.separator + uri;
				else 
					absPath = context.getDocBase() + "/WEB-INF" + jspURI + File.separator + uri;
				
				file = new File(absPath);
			}

			info = getLocalTLD(file);

		} else {
		
			// remote URL
			info = getRemoteTLD(uri);

		}

		return info;
	}

	private TLDInfo getLocalTLD(File file)
	throws JspEngineException {

		TLDInfo info = null;

		boolean isZip = false;

		// Opening the file as a ZipFile decides the branch; a missing file also fails here and
		// then fails again in the non-zip branch, where it becomes a JspEngineException.
		try {
			new ZipFile(file).close();
			isZip = true;
		} catch (IOException e) {
			isZip = false;
		}

		//zipped jar file
		if (isZip) {
			ByteArrayOutputStream baos = null;
			ByteArrayInputStream bais = null;

			ZipInputStream zin = null;
			try {
				zin = new ZipInputStream(new FileInputStream(file));
				ZipEntry entry;
				while ((entry = zin.getNextEntry()) != null) {

					// Only META-INF/taglib.tld is read from an archive; an archive without it ends
					// in the JspEngineException below.
					if (entry.getName().equals(TLD)) {
						baos = new ByteArrayOutputStream();

						while (zin.available() != 0) {
							int b = zin.read();
							if (b == -1)
								break;

							baos.write(b);
						}
						baos.close();
						bais = new ByteArrayInputStream(baos.toByteArray());

						info = new TLDInfo(context, bais, file.toString(), true);
						zin.closeEntry();
						break;
					}
					zin.closeEntry();
				}
				zin.close();

			} catch (IOException e) {
				throw new JspEngineException(ErrorMsgManager.getLocalizedString(
					JeusMessage_WebContainer5_4._5498,
					file.toString()), e);

			} finally {
				if (zin != null) {
					try {
						zin.close();
					} catch (IOException ignore) {
					}
				}
			}
			if (info == null) {
				throw new JspEngineException(ErrorMsgManager.getLocalizedString(
					JeusMessage_WebContainer5_4._5498,
					file.toString()));
			}

		}
		//not zipped
		else {
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				info = new TLDInfo(context, in, file.toString(), false);
			} catch (IOException e) {
				throw new JspEngineException(ErrorMsgManager.getLocalizedString(
					JeusMessage_WebContainer5_4._5498,
					file.toString()), e);
			}
		}
		return info;
	}

	private TLDInfo getRemoteTLD(String full_path)
	throws JspEngineException {

		TLDInfo info = (TLDInfo) remoteTLDCache.get(full_path);
		if (info != null) {
			return info;
		}

		// Each download gets its own file, such as "_taglib_3" in tempDir, marked for deletion
		// when the JVM exits.
		int unique = getUniqueNumber();
		
		String localFileName = "_taglib_" + unique;
	
		File localFile = new File(tempDir, localFileName);

		try {
			localFile.createNewFile();
		} catch (IOException ioe) {
			throw new JspEngineException(ErrorMsgManager.getLocalizedString(
				JeusMessage_WebContainer5_4._5496,
				localFile.toString()), ioe);
		}
		
		localFile.deleteOnExit();

		//fetch remote file and copy locally
		try {
			URL url = new URL(full_path);
			InputStream in = new BufferedInputStream(url.openStream());
			try {
				copy(in, localFile);
			} finally {
				in.close();
			}

		} catch (MalformedURLException mue) {
			throw new JspEngineException(ErrorMsgManager.getLocalizedString(
				JeusMessage_WebContainer5_4._5495,
				full_path), mue);
		} catch (FileNotFoundException fnfe) {
			throw new JspEngineException(ErrorMsgManager.getLocalizedString(
				JeusMessage_WebContainer5_4._5494,
				full_path), new IOException(fnfe.getMessage()));
		} catch (IOException e) {
			throw new JspEngineException(ErrorMsgManager.getLocalizedString(
				JeusMessage_WebContainer5_4._5493,
				full_path), e);
		}

		// The downloaded copy is parsed like any local file, so a remote jar is searched for
		// META-INF/taglib.tld exactly as a local one is.
		info = getLocalTLD(localFile);

		remoteTLDCache.put(full_path, info);

		//a taglib fetched as a jar is added to the context classpath
		if (info.isFromZipFile())
			context.getContextLoader().addClassPath(info.getRealLocation());

		return info;
	}

	/**
	 * Copies in 1 KB chunks until end of stream and always closes the output file; closing the
	 * input is left to the caller.
	 */
	private void copy(InputStream in, File file)
	throws IOException, FileNotFoundException {
		byte[] buf = new byte[1024];
		int nRead;
		FileOutputStream out = new FileOutputStream(file);

		try {
			while ((nRead = in.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, nRead);
			}
		} finally {
			out.close();
		}
	}
}
