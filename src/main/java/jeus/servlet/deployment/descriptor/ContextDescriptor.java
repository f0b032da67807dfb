/*
 * Holds the settings of one web context. Deployment code fills it in through setters and reads it
 * back through getters. Setters for names and paths check and normalize their input, and throw
 * DescriptorException on bad values. List and map settings are created only on the first add, so
 * their getters return null until something is added. Directory entries for indexing, denied
 * downloads and aliases all pass through correctDirFormat. Auto-reload is stored twice, as a
 * boolean field and inside the optional AutoReloadType, and setAutoReload writes both.
 * printDescriptor writes the main settings to a PrintWriter.
 */
package jeus.servlet.deployment.descriptor;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import jeus.servlet.util.FileUtil;
import jeus.util.message.JeusMessage_WebContainer0;
import jeus.xml.binding.jeusDD.AppEncodingType;
import jeus.xml.binding.jeusDD.AutoReloadType;
import jeus.xml.binding.jeusDD.EnvType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.JspResourceType;
import jeus.xml.binding.jeusDD.PropertiesType;
import jeus.xml.binding.jeusDD.UserLogType;

public class ContextDescriptor implements Serializable {
    private String contextName = null;

    private String contextPath = null;

    private String docBase = null;

    /**
     * Set only by setAutoReload. getAutoReload reads autoReloadType instead, so the two can differ
     * if the type object is replaced after setAutoReload.
     */
    private boolean autoReload = false;

    private boolean checkOnDemand = false;

    private boolean enableJsp = true;

    private Vector addedClassPath = null;

    private Vector<String> libraries = null;

    /**
     * Stays -1 until setMaxInstancePoolSize receives a string that parses as an integer.
     */
    private int maxInstancePoolSize = -1;

    private Vector allowIndexing = null;

    /**
     * Maps a category key such as "file", "extension" or "directory" to a Vector of entries,
     * filled by addDenyDownload.
     */
    private Hashtable denyDownload = null;

    /**
     * Maps a slash-wrapped alias name to an absolute path that always ends with the platform
     * separator.
     */
    private Hashtable aliasing = null;

    private FileCachingDescriptor fileCaching = null;

    private RoleMappingDescriptor roleMapping = null;

    private Hashtable ejbRefs; 
    private Hashtable resRefs;
    private Hashtable resEnvRefs;
    private Hashtable msgDestRefs;
    private List<EnvType> envType;
    private JndiRefType ejbRefType;
    private JndiRefType resRefType;
    private JndiRefType resEnvRefType;
    private JndiRefType messageDestRefType;
    private JeusWebservicesClientDdType serviceRefType;

    private WebAppDescriptor webAppDesc = null;

    private String webServiceURL = null;

    private Hashtable jspConfig;

    private boolean earDeploy = false;
    private boolean warDeploy = false;

    private boolean webinfFirst = false;

    // null means the value was not configured
    private Boolean isFastDeploy = null;
    private Boolean isKeepGenerated = null;

    private String contextGroup;
    private String forcedRequestEncoding;
    private String defaultRequestEncoding;
    private String forcedResponseEncoding;
    private String defaultResponseEncoding;

    private UserLogType logging;

    private JspResourceType jspResource;

    private boolean webddCreated = false;

    private PropertiesType properties;

    private AutoReloadType autoReloadType;

    /**
     * False until setAttachStacktrace runs; that setter then turns it on for any input other than
     * exactly "false".
     */
    private boolean isAttachStacktrace;	
    
	public AutoReloadType getAutoReloadType() {
		return autoReloadType;
	}

	/**
	 * Reports the flag held in autoReloadType as "true" or "false", and "false" when no type
	 * object is set; it does not read the autoReload field.
	 */
	public String getAutoReload() {
		if (autoReloadType != null) {
			return String.valueOf(autoReloadType.isEnableReload());
		}
		return String.valueOf(false);
	}

	public void setAutoReloadType(AutoReloadType autoReloadType) {
		this.autoReloadType = autoReloadType;
	}

    public String toString() {
        return this.contextName;
    }

    /**
     * Trims the name and throws if nothing is left, e.g. "  " throws. A null name is ignored and
     * keeps the current value.
     */
    public void setContextName(String name) throws DescriptorException {
        if (name != null) {
            contextName = name.trim();
            if (contextName.length() == 0) {
                throw new DescriptorException(JeusMessage_WebContainer0._1256);
            }
        }
    }

    public void setContextGroup(String _contextGroupName) {
        contextGroup = _contextGroupName;
    }

    public String getContextGroup() {
        return contextGroup;
    }

    /**
     * The slash check runs before trimming, so "/app " is stored as "/app" while " /app" is
     * rejected. A null path leaves the current value unchanged.
     */
    public void setContextPath(String path) throws DescriptorException {
        if (path != null) {
            if (!path.startsWith("/")) {
                throw new DescriptorException(JeusMessage_WebContainer0._1300, path);
            } else 
                this.contextPath = path.trim();
        }
    }

    /**
     * Uses contextRoot when given and falls back to contextName, adding a leading slash when it is
     * missing, e.g. root "shop" becomes "/shop". The result is then checked by setContextPath. It
     * throws only when both arguments are null.
     */
    public void setContextPathByContextRoot(String contextRoot, String contextName) throws DescriptorException {
        if (contextRoot == null && contextName == null) {
            throw new DescriptorException(JeusMessage_WebContainer0._1301);
        }

        String tempPath;
        if (contextRoot == null) {
            tempPath = contextName;
        } else {
            tempPath = contextRoot;
        }

        if (!tempPath.startsWith("/")) {
            tempPath = "/" + tempPath;
        }

        tempPath = tempPath.trim();

        setContextPath(tempPath);
    }

    /**
     * Requires a non-empty path that passes the FileUtil absolute-path check, then stores it
     * trimmed.
     */
    public void setDocBase(String base) throws DescriptorException {
        if (base == null || base.equals("") || !FileUtil.isAbsolutePath(base)) {
            throw new DescriptorException("Docbase must be set with a absolute path:" + base);
        }

        docBase = base.trim();

        // Where the separator is a backslash, forward slashes are rewritten, e.g. "C:/web/app"
        // becomes "C:\web\app", so the stored path uses a single separator style.
        if (File.separatorChar == '\\') {
            if (docBase.indexOf("/") >= 0) {
                docBase = docBase.replace('/', File.separatorChar);
            }
        }
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case, so null or any other text
     * gives false. The value is also copied into autoReloadType when present, so getAutoReload
     * reports the same flag.
     */
    public void setAutoReload(String reloading) {
        autoReload = Boolean.valueOf(reloading).booleanValue();
        if (autoReloadType != null) {
        	autoReloadType.setEnableReload(autoReload);
        }
    }

    public void setCheckOnDemand(String ondemand) {
        checkOnDemand = Boolean.valueOf(ondemand).booleanValue();
    }

    /**
     * Only the exact string "false" disables JSP; null, "FALSE" or any other text enables it.
     */
    public void setEnableJSP(String enable) {
        if (enable != null && enable.equals("false")) {
            enableJsp = false;
        } else {
            enableJsp = true;
        }
    }

    /**
     * Creates the Vector on the first non-null add. Null entries are skipped and duplicates are
     * kept.
     */
    public void addAddedClassPath(String classPath) {
        if (classPath != null) {
            if (addedClassPath == null) {
                addedClassPath = new Vector();
            }
            addedClassPath.addElement(classPath);
        }
    }

    public void addLibrary(String library) {
        if (library != null) {
            if (libraries == null) {
                libraries = new Vector<String>();
            }
            libraries.addElement(library);
        }
    }

    /**
     * A null or non-numeric size is ignored and the previous value is kept, -1 by default. For
     * example "20" sets 20, while "abc" leaves the value unchanged.
     */
    public void setMaxInstancePoolSize(String size) {
        if (size != null) {
            try {
                maxInstancePoolSize = Integer.parseInt(size);
            } catch (NumberFormatException nfe) {
            }
        }
    }

    /**
     * Each entry is stored with a leading and trailing slash, e.g. "docs" becomes "/docs/".
     */
    public void addAllowIndexing(String dir) {
        if (dir != null) {
            if (allowIndexing == null) {
                allowIndexing = new Vector();
            }
            dir = correctDirFormat(dir);
            allowIndexing.addElement(dir);
        }
    }

    /**
     * Groups values by key, creating the map and each key's Vector on demand. Extension values
     * lose one leading dot, directory values are slash-wrapped and "file" values are kept as
     * given. For example ("extension", ".bak") stores "bak" and ("directory", "WEB-INF") stores
     * "/WEB-INF/". A null value adds nothing.
     */
    public void addDenyDownload(String key, String value) {
        if (value != null) {
            if (denyDownload == null) {
                denyDownload = new Hashtable();
            }
            Vector v = (Vector) denyDownload.get(key);
            if (v == null) {
                v = new Vector();
                denyDownload.put(key, v);
            }

            if (key.equals("extension") && value.startsWith(".")) {
                value = value.substring(1);
            } else if (key.equals("directory")) {
                value = correctDirFormat(value);
            }

            v.addElement(value);
        }
    }

    /**
     * Ignores the call if either argument is null. The alias name is slash-wrapped, the target
     * must be absolute according to java.io.File, and a trailing separator is appended. For
     * example, with "/" as separator, ("img", "/data/img") maps "/img/" to "/data/img/". A
     * repeated name replaces the earlier path.
     */
    public void addAliasing(String name, String path) throws DescriptorException {
        if (name != null && path != null) {
            name = correctDirFormat(name);

            File realpath = new File(path);
            if (!realpath.isAbsolute()) {
                throw new DescriptorException(JeusMessage_WebContainer0._1259, new String[] {
                        name, path });
            }

            if (aliasing == null) {
                aliasing = new Hashtable();
            }

            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }
            aliasing.put(name, path);
        }
    }

    public void setFileCaching(FileCachingDescriptor fc) {
        fileCaching = fc;
    }

    public void setRoleMapping(RoleMappingDescriptor rm) {
        roleMapping = rm;
    }

    public void setEJBRefs(Hashtable refs) {
        ejbRefs = refs;
    }

    public void setResourceRefs(Hashtable refs) {
        resRefs = refs;
    }

    public void setResourceEnvRefs(Hashtable refs) {
        resEnvRefs = refs;
    }
    
    public void setWebAppDescriptor(WebAppDescriptor desc) {
        webAppDesc = desc;
    }

    public void setMessageDestinationRefs(Hashtable refs) {
        msgDestRefs = refs;
    }

    public void setWebServiceURL(String url) {
        this.webServiceURL = url;
    }

    public void setJspConfig(Hashtable jspConf) {
        jspConfig = jspConf;
    }

    public void setEarDeploy(boolean value) {
        earDeploy = value;
    }

    public void setWarDeploy(boolean value) {
        warDeploy = value;
    }

    /**
     * A null value leaves the flag unchanged; otherwise only "true", in any letter case, turns it
     * on.
     */
    public void setWebinfFitst(String value) {
        if (value != null)
            this.webinfFirst = Boolean.valueOf(value).booleanValue();
    }

    public String getContextName() {
        return contextName;
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getDocBase() {
        return docBase;
    }

    public boolean isAutoReload() {
        return autoReload;
    }

    public boolean isCheckOnDemand() {
        return checkOnDemand;
    }

    public boolean isJspEnable() {
        return enableJsp;
    }

    public Vector getAddedClassPath() {
        return addedClassPath;
    }

    public Vector<String> getLibraries() {
        return libraries;
    }

    public int getMaxInstancePoolSize() {
        return maxInstancePoolSize;
    }

    public Vector getAllowIndexing() {
        return allowIndexing;
    }

    public Hashtable getDenyDownload() {
        return denyDownload;
    }

    public Hashtable getAliasing() {
        return aliasing;
    }

    public FileCachingDescriptor getFileCaching() {
        return fileCaching;
    }

    public RoleMappingDescriptor getRoleMapping() {
        return roleMapping;
    }

    public Hashtable getEJBRefs() {
        return ejbRefs;
    }
    
    public Hashtable getResourceRefs() {
        return resRefs;
    }
    
    public Hashtable getResourceEnvRefs() {
        return resEnvRefs;
    }

    public Hashtable getMessageDestinationRefs() {
        return msgDestRefs;
    }

    // ensures the directory starts and ends with "/"
    private String correctDirFormat(String dir) {
        // A value that is already wrapped comes back unchanged, so repeated calls give the same
        // result. An empty string becomes "/".
        String fs = "/";
        if (!dir.startsWith(fs)) {
            dir = fs + dir;
        }
        if (!dir.endsWith(fs)) {
            dir = dir + fs;
        }
        return dir;
    }

    public WebAppDescriptor getWebAppDescriptor() {
        return webAppDesc;
    }

    public String getWebServiceURL() {
        return this.webServiceURL;
    }

    public Hashtable getJspConfig() {
        return jspConfig;
    }

    public boolean isEarDeploy() {
        return earDeploy;
    }

    public boolean isWarDeploy() {
        return warDeploy;
    }

    public boolean isWebinfFirst() {
        return webinfFirst;
    }

    /**
     * Writes the core fields first, then each optional section only when its collection or
     * descriptor is non-null, so unset settings produce no heading.
     */
    public void printDescriptor(PrintWriter out) {
        out.println("<<< Context [" + contextName + "] Information >>>");
        out.println("- context path    : " + contextPath);
        out.println("- document base   : " + docBase);
        out.println("- is ear deploy ? : " + earDeploy);
        out.println("- auto reloading  : ");
        out.println("    + enable      : " + autoReload);
        out.println("    + on demand   : " + checkOnDemand);

        if (addedClassPath != null) {
            out.println("  ++ added classpath ++");
            for (int i = 0; i < addedClassPath.size(); i++) {
                out.println("  - [" + i + "] " + addedClassPath.elementAt(i));
            }
        }


        if (allowIndexing != null) {
            out.println("  ++ allowed directories to be indexed ++");
            for (int i = 0; i < allowIndexing.size(); i++) {
                out.println("  - [" + i + "] " + allowIndexing.elementAt(i));
            }
        }

        if (denyDownload != null) {
            out.println("  ++ denied files and directories to be downloaded ++");

            // Only the "file", "extension" and "directory" keys are printed; entries under any
            // other key are stored but not shown.
            Vector v = (Vector) denyDownload.get("file");
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    out.println("  - [file] " + v.elementAt(i));
                }
            }
            v = (Vector) denyDownload.get("extension");
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    out.println("  - [extension] " + v.elementAt(i));
                }
            }
            v = (Vector) denyDownload.get("directory");
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    out.println("  - [directory] " + v.elementAt(i));
                }
            }
        }

        if (aliasing != null) {
            out.println("  ++ aliasing ++");
            // Hashtable enumeration order is unspecified, so alias lines may appear in any order.
            Enumeration keys = aliasing.keys();
            while (keys.hasMoreElements()) {
                String name = (String) keys.nextElement();
                String path = (String) aliasing.get(name);
                out.println("  - " + name + " => " + path);
            }
        }

        if (fileCaching != null) {
            fileCaching.printDescriptor(out);
        }

        if (roleMapping != null) {
            roleMapping.printDescriptor(out);
        }

        if (jspConfig != null) {
            out.println("- jsp configuration          :");

            Enumeration keys = jspConfig.keys();
            while (keys.hasMoreElements()) {
                String name = (String) keys.nextElement();
                // Each jspConfig value must be a String; a value of any other type fails this
                // cast.
                String value = (String) jspConfig.get(name);
                out.println("    + " + name + " : " + value);
            }
        }

    }

    public String getUserPrincipalForRunAs(String servletName) {
        return null;
    }

    public UserLogType getLogging() {
        return this.logging;
    }

    public void setLogging(UserLogType logging) {
        this.logging = logging;
    }

    public Boolean isFastDeploy() {
        return isFastDeploy;
    }

    public void setFastDeploy(Boolean isFastDeploy) {
        this.isFastDeploy = isFastDeploy;
    }

    public Boolean isKeepGenerated() {
        return isKeepGenerated;
    }

    public void setKeepGenerated(Boolean isKeepGenerated) {
        this.isKeepGenerated = isKeepGenerated;
    }

    public JspResourceType getJspResource() {
        return jspResource;
    }

    public void setJspResource(JspResourceType jspResource) {
        this.jspResource = jspResource;
    }

    public PropertiesType getProperties() {
        return this.properties;
    }
    
    public void setProperties(PropertiesType properties) {
        this.properties = properties;        
    }
    
    public List<EnvType> getEnvType() {
        return envType;
    }

    public void setEnvType(List<EnvType> envType) {
        this.envType = envType;
    }
    
    public JndiRefType getEjbRefType() {
        return ejbRefType;
    }

    public void setEjbRefType(JndiRefType ejbRefType) {
        this.ejbRefType = ejbRefType;
    }

    public JndiRefType getResRefType() {
        return resRefType;
    }

    public void setResRefType(JndiRefType resRefType) {
        this.resRefType = resRefType;
    }

    public JndiRefType getResEnvRefType() {
        return resEnvRefType;
    }

    public void setResEnvRefType(JndiRefType resEnvRefType) {
        this.resEnvRefType = resEnvRefType;
    }

    public JndiRefType getMessageDestRefType() {
        return messageDestRefType;
    }

    public void setMessageDestRefType(JndiRefType messageDestRefType) {
        this.messageDestRefType = messageDestRefType;
    }

    public JeusWebservicesClientDdType getServiceRefType() {
        return serviceRefType;
    }

    public void setServiceRefType(JeusWebservicesClientDdType serviceRefType) {
        this.serviceRefType = serviceRefType;
    }


    /**
     * encoding must not be null. The request and response parts are each applied only when
     * present, and each sets both its forced and its default value. A missing part leaves the
     * earlier values as they were.
     */
    public void setEncoding(AppEncodingType encoding) {
        if(encoding.getRequestEncoding() != null) {
            this.forcedRequestEncoding = encoding.getRequestEncoding().getForced();
            this.defaultRequestEncoding = encoding.getRequestEncoding().getDefault();
        }
        if(encoding.getResponseEncoding() != null) {
            this.forcedResponseEncoding = encoding.getResponseEncoding().getForced();
            this.defaultResponseEncoding = encoding.getResponseEncoding().getDefault();
        }
    }

    /**
     * Follows the same rule as setEnableJSP: only the exact string "false" turns it off, and null
     * or any other text turns it on.
     */
    public void setAttachStacktrace(String attach) {
        if(attach != null && attach.equals("false")) {
            this.isAttachStacktrace = false;
        } else {
            this.isAttachStacktrace = true;
        }
    }

    public boolean isAttachStacktrace() {
        return isAttachStacktrace;
    }    
    
    public String getForcedRequestEncoding() {
        return forcedRequestEncoding;
    }

    public String getDefaultRequestEncoding() {
        return defaultRequestEncoding;
    }

    public String getForcedResponseEncoding() {
        return forcedResponseEncoding;
    }

    public String getDefaultResponseEncoding() {
        return defaultResponseEncoding;
    }

    public boolean isWebddCreated() {
		return webddCreated;
	}

	public void setWebddCreated(boolean webddCreated) {
		this.webddCreated = webddCreated;
	}
}
