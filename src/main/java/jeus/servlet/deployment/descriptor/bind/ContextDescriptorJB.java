/*
 * Turns a JEUS web deployment descriptor (jeus-web-dd XML) into a ContextDescriptor. Both static
 * getContextDescriptor methods parse the XML through WebRuntimeDDFile into a bound ContextType and
 * call fillDefault on it. getContextDescriptor0 then copies each section of that tree into a plain
 * ContextDescriptor and wraps it in a ContextDescriptorJB. The wrapper forwards the
 * ContextDescriptor getters and setters it overrides to the wrapped descriptor. It keeps the bound
 * element and the session config type itself, which the run-as lookup and printing read.
 * setDescritpor must run before any forwarding method is used, because contextDesc starts out
 * null.
 */
package jeus.servlet.deployment.descriptor.bind;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jeus.deploy.io.runtime.WebRuntimeDDFile;
import jeus.service.library.ClassPathEntry;
import jeus.service.library.LibraryManager;
import jeus.service.library.LibraryNotFoundException;
import jeus.service.library.LibraryRef;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.DescriptorException;
import jeus.servlet.deployment.descriptor.FileCachingDescriptor;
import jeus.servlet.deployment.descriptor.RoleMappingDescriptor;
import jeus.servlet.deployment.descriptor.SessionDescriptor;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.tool.common.xml.XMLConverterException;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer0;
import jeus.xml.binding.jeusDD.AddedClasspathType;
import jeus.xml.binding.jeusDD.AliasType;
import jeus.xml.binding.jeusDD.AliasingType;
import jeus.xml.binding.jeusDD.AllowIndexingType;
import jeus.xml.binding.jeusDD.AppEncodingType;
import jeus.xml.binding.jeusDD.AutoReloadType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.DenyDownloadType;
import jeus.xml.binding.jeusDD.EnvType;
import jeus.xml.binding.jeusDD.FileCachingType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;
import jeus.xml.binding.jeusDD.JndiInfoType;
import jeus.xml.binding.jeusDD.JndiRefType;
import jeus.xml.binding.jeusDD.JspEngineType;
import jeus.xml.binding.jeusDD.JspResourceType;
import jeus.xml.binding.jeusDD.LibraryRefType;
import jeus.xml.binding.jeusDD.LibraryRefVersionType;
import jeus.xml.binding.jeusDD.PropertiesType;
import jeus.xml.binding.jeusDD.RoleMappingType;
import jeus.xml.binding.jeusDD.RolePermissionType;
import jeus.xml.binding.jeusDD.ServletType;
import jeus.xml.binding.jeusDD.SessionConfigType;
import jeus.xml.binding.jeusDD.UserLogType;

/**
 * A wrapper that pairs a converted ContextDescriptor with the XML tree it came from. The
 * overridden members read and write the wrapped instance, not the state this object inherits from
 * ContextDescriptor, so both views agree only through contextDesc.
 */
public class ContextDescriptorJB extends ContextDescriptor implements Serializable, BindedDescriptor {
    /**
     * The bound jeus-web-dd tree that was converted, set by getContextDescriptor0.
     * getUserPrincipalForRunAs returns null while it is unset.
     */
    private ContextType webDDElem;
    /**
     * The descriptor that every forwarding method calls. It is set once through setDescritpor
     * during conversion.
     */
    private ContextDescriptor contextDesc;
    /**
     * Session settings kept on the wrapper rather than in contextDesc. Only printDescriptor and
     * getSessionDescType read them.
     */
    private SessionConfigType sessionDescType;

    /**
     * Gives only the wrapped descriptor's text, so the session config type is not part of it,
     * unlike printDescriptor.
     */
    @Override
    public String toString() {
        return contextDesc.toString();
    }

    @Override
    public void setContextName(String name) throws DescriptorException {
        contextDesc.setContextName(name);
    }

    @Override
    public void setContextPath(String path) throws DescriptorException {
        contextDesc.setContextPath(path);
    }

    @Override
    public void setDocBase(String base) throws DescriptorException {
        contextDesc.setDocBase(base);
    }

    @Override
    public void setAutoReload(String reloading) {
        contextDesc.setAutoReload(reloading);
    }

    @Override
    public void setAttachStacktrace(String attach) {
        contextDesc.setAttachStacktrace(attach);
    }

    @Override
    public void setCheckOnDemand(String ondemand) {
        contextDesc.setCheckOnDemand(ondemand);
    }

    /**
     * Not marked as an override. It still writes the same flag that the overriding isWebinfFirst
     * reads back, through the wrapped descriptor's setWebinfFitst.
     */
    public void setWebinfFirst(String webinfFirst) {
        contextDesc.setWebinfFitst(webinfFirst);
    }

    @Override
    public void setEnableJSP(String enable) {
        contextDesc.setEnableJSP(enable);
    }

    @Override
    public void addAddedClassPath(String classPath) {
        contextDesc.addAddedClassPath(classPath);
    }

    @Override
    public void setMaxInstancePoolSize(String size) {
        contextDesc.setMaxInstancePoolSize(size);
    }

    @Override
    public void addAllowIndexing(String dir) {
        contextDesc.addAllowIndexing(dir);
    }

    @Override
    public void addDenyDownload(String key, String value) {
        contextDesc.addDenyDownload(key, value);
    }

    @Override
    public void addAliasing(String name, String path) throws DescriptorException {
        contextDesc.addAliasing(name, path);
    }

    @Override
    public void setFileCaching(FileCachingDescriptor fc) {
        contextDesc.setFileCaching(fc);
    }

    @Override
    public void setRoleMapping(RoleMappingDescriptor rm) {
        contextDesc.setRoleMapping(rm);
    }

    @Override
    public void setEJBRefs(Hashtable refs) {
        contextDesc.setEJBRefs(refs);
    }

    @Override
    public void setResourceRefs(Hashtable refs) {
        contextDesc.setResourceRefs(refs);
    }

    @Override
    public void setResourceEnvRefs(Hashtable refs) {
        contextDesc.setResourceEnvRefs(refs);
    }

    @Override
    public void setWebAppDescriptor(WebAppDescriptor desc) {
        contextDesc.setWebAppDescriptor(desc);
    }

    @Override
    public void setWebServiceURL(String url) {
        contextDesc.setWebServiceURL(url);
    }

    @Override
    public void setJspConfig(Hashtable table) {
        contextDesc.setJspConfig(table);
    }

    /**
     * Stored only on this wrapper, so the wrapped ContextDescriptor never sees this value.
     */
    public void setSessionDescType(SessionConfigType sessionDescType) {
        this.sessionDescType = sessionDescType;
    }

    @Override
    public String getContextName() {
        return contextDesc.getContextName();
    }

    @Override
    public String getContextPath() {
        return contextDesc.getContextPath();
    }

    @Override
    public String getDocBase() {
        return contextDesc.getDocBase();
    }

    @Override
    public boolean isAutoReload() {
        return contextDesc.isAutoReload();
    }

    @Override
    public boolean isAttachStacktrace() {
        return contextDesc.isAttachStacktrace();
    }

    @Override
    public boolean isCheckOnDemand() {
        return contextDesc.isCheckOnDemand();
    }

    @Override
    public boolean isJspEnable() {
        return contextDesc.isJspEnable();
    }

    @Override
    public boolean isWebinfFirst() {
        return contextDesc.isWebinfFirst();
    }

    @Override
    public Vector getAddedClassPath() {
        return contextDesc.getAddedClassPath();
    }

    @Override
    public Vector getLibraries() {
        return contextDesc.getLibraries();
    }

    @Override
    public int getMaxInstancePoolSize() {
        return contextDesc.getMaxInstancePoolSize();
    }

    @Override
    public Vector getAllowIndexing() {
        return contextDesc.getAllowIndexing();
    }

    @Override
    public Hashtable getDenyDownload() {
        return contextDesc.getDenyDownload();
    }

    @Override
    public Hashtable getAliasing() {
        return contextDesc.getAliasing();
    }

    @Override
    public FileCachingDescriptor getFileCaching() {
        return contextDesc.getFileCaching();
    }

    @Override
    public RoleMappingDescriptor getRoleMapping() {
        return contextDesc.getRoleMapping();
    }

    @Override
    public Hashtable getEJBRefs() {
        return contextDesc.getEJBRefs();
    }

    @Override
    public Hashtable getResourceRefs() {
        return contextDesc.getResourceRefs();
    }

    @Override
    public Hashtable getResourceEnvRefs() {
        return contextDesc.getResourceEnvRefs();
    }

    @Override
    public Hashtable getMessageDestinationRefs() {
        return contextDesc.getMessageDestinationRefs();
    }

    @Override
    public WebAppDescriptor getWebAppDescriptor() {
        return contextDesc.getWebAppDescriptor();
    }

    @Override
    public String getWebServiceURL() {
        return contextDesc.getWebServiceURL();
    }

    @Override
    public Hashtable getJspConfig() {
        return contextDesc.getJspConfig();
    }

    public SessionConfigType getSessionDescType() {
        return sessionDescType;
    }

    @Override
    public UserLogType getLogging() {
        return contextDesc.getLogging();
    }

    @Override
    public void setLogging(UserLogType logging) {
        contextDesc.setLogging(logging);
    }

    @Override
    public JspResourceType getJspResource() {
        return contextDesc.getJspResource();
    }

    @Override
    public void setJspResource(JspResourceType jspResource) {
        contextDesc.setJspResource(jspResource);
    }

    @Override
    public PropertiesType getProperties() {
        return contextDesc.getProperties();
    }

    @Override
    public void setProperties(PropertiesType properties) {
        contextDesc.setProperties(properties);
    }

    @Override
    public void printDescriptor(PrintWriter out) {
        // Prints the wrapped descriptor first, so the session information always comes after its
        // output.
        contextDesc.printDescriptor(out);

        // A null result means there is nothing to describe for the session config, and nothing is
        // appended.
        String sessionDescriptorTypeInfo = SessionDescriptor.getSessionDescriptorTypeInformation(sessionDescType);
        if (sessionDescriptorTypeInfo != null) {
            out.println(sessionDescriptorTypeInfo);
        }
    }

    /**
     * Returns the same bound tree the descriptor was built from, not a copy made by this class.
     */
    public ContextType getElement() {
        return webDDElem;
    }

    public void setElement(ContextType element) {
        this.webDDElem = element;
    }

    /**
     * Must be called before any forwarding method, since those methods dereference contextDesc
     * directly.
     */
    public void setDescritpor(ContextDescriptor _contextDesc) {
        this.contextDesc = _contextDesc;
    }

    /**
     * Finds the run-as principal in two ways. If the descriptor declares servlets, the first
     * servlet whose name matches gives its run-as identity's principal. The role mapping is
     * searched only when the servlet list is empty. With no bound element the result is null.
     */
    @Override
    public String getUserPrincipalForRunAs(String servletName) {
        String principalName = null;

        if (webDDElem == null) {
            return principalName;
        }

        List servlets = webDDElem.getServlet();

        Iterator iter = servlets.iterator();
        while (iter.hasNext()) {
            ServletType servlet = (ServletType) iter.next();

            // The break keeps the first servlet with a matching name. If no name matches, the
            // result stays null and the role-mapping search is skipped, because servlets is not
            // empty.
            if (servlet.getServletName().equals(servletName)) {
                principalName = servlet.getRunAsIdentity().getPrincipalName();
                break;
            }
        }

        // Fall back to the role mapping when no servlet is declared
        if (servlets.size() == 0 && webDDElem.getRoleMapping() != null) {
            RoleMappingType roleMapping = webDDElem.getRoleMapping();
            List<RolePermissionType> rolePermissionList = roleMapping.getRolePermission();

            Iterator<RolePermissionType> permissionIter = rolePermissionList.iterator();
            // This loop has no break, so when several permissions share the role, the last one
            // wins. For example, permissions (role "A", principals [p1]) and (role "A", principals
            // [p2]) give p2 for servletName "A".
            while (permissionIter.hasNext()) {
                RolePermissionType permission = permissionIter.next();
                // The servlet name is matched against the role name, and only the first principal
                // listed for that permission is taken.
                if (servletName.equals(permission.getRole())) {
                    principalName = permission.getPrincipal().get(0);
                }
            }
        }

        return principalName;
    }

    /**
     * Builds a descriptor from an already opened stream. The stream is closed in the finally block
     * whether parsing succeeds or fails, so the caller must not reuse it. The context path comes
     * only from the XML; this variant has no fallback path.
     */
    public static ContextDescriptor getContextDescriptor(String contextName, InputStream is)
            throws XMLConverterException {
        ContextType _jeusWebDD;
        try {
            _jeusWebDD = (ContextType) new WebRuntimeDDFile(contextName).getDeploymentDescriptor(is);
            _jeusWebDD.fillDefault();
        } catch (Exception e) {
            // Any failure while parsing, casting to ContextType or filling defaults is printed and
            // rethrown as XMLConverterException. Only the message is kept, not the cause.
            e.printStackTrace();
            throw new XMLConverterException(e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The conversion runs outside the try block, so its own XMLConverterException reaches the
        // caller without being wrapped again.
        return getContextDescriptor0(_jeusWebDD, contextName);
    }
    
    /**
     * Reads the descriptor from a file in configDir. For example, configDir "/conf" and
     * contextName "shop" give "/conf/jeus-web-dd_shop.xml", or "/conf/jeus-web-dd.xml" when
     * useDefaultXMLName is true, on a system whose separator is "/".
     */
    public static ContextDescriptor getContextDescriptor(String contextName, String contextPath, String configDir,
            boolean useDefaultXMLName) throws XMLConverterException {
        // Adds the separator only when it is missing, so "/conf" and "/conf/" lead to the same
        // path.
        if (!configDir.endsWith(File.separator)) {
            configDir = configDir + File.separator;
        }

        String fullpath = configDir;
        if (useDefaultXMLName) {
            fullpath = fullpath + "jeus-web-dd" + ".xml";
        } else {
            fullpath = fullpath + "jeus-web-dd_" + contextName + ".xml";
        }

        ContextType _jeusWebDD;
        FileInputStream fis = null;
        try {
            // A missing or unreadable file throws here and is reported as XMLConverterException by
            // the catch below.
            fis = new FileInputStream(fullpath);
            _jeusWebDD = (ContextType) new WebRuntimeDDFile(contextName).getDeploymentDescriptor(fis);
            _jeusWebDD.fillDefault();
        } catch (Exception e) {
            e.printStackTrace();
            throw new XMLConverterException(e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        ContextDescriptor ctxDesc = getContextDescriptor0(_jeusWebDD, contextName);
        try {
            // The name is set again on the returned wrapper, which passes it on to the wrapped
            // descriptor.
            ctxDesc.setContextName(contextName);
        
            // the context path from jeus-web-dd.xml wins; the given path is used only when it has none.
            // if both are not set, throw exception.
            if (contextPath == null && ctxDesc.getContextPath() == null) {
                // Thrown when neither the caller nor the XML supplies a context path. This
                // XMLConverterException is not caught by the DescriptorException handler below and
                // reaches the caller as it is.
                throw new XMLConverterException(JeusMessage_WebContainer0._1257);
            }
            String ctxPathDD = ctxDesc.getContextPath();
            // A path that is only whitespace counts as unset. For example, "  " in the XML is
            // replaced by the contextPath argument.
            if (ctxPathDD == null || ctxPathDD.trim().equals("")) {
                ctxDesc.setContextPath(contextPath);
            }
        
            return ctxDesc;
        } catch(DescriptorException de) {
            // Setter failures are rethrown as XMLConverterException, keeping the cause of the
            // DescriptorException.
            throw new XMLConverterException(de.getMessage(), de.getCause());
        }
    
    }

    /**
     * Copies each section of the bound tree into a new ContextDescriptor and returns it wrapped in
     * a ContextDescriptorJB. Name and path are set first because their failures abort the
     * conversion with their own messages. Most later sections are copied only when present, so
     * anything absent keeps the descriptor's own value.
     */
    private static ContextDescriptor getContextDescriptor0(ContextType _contextType, String contextName)
            throws XMLConverterException {
        ContextDescriptor desc = new ContextDescriptor();

        try {
            desc.setContextName(contextName);
        } catch (DescriptorException e) {
            e.printStackTrace();
            // A rejected context name is reported with message _1202, and a rejected context path
            // with _1223 below, each with the context name attached.
            throw new XMLConverterException(JeusMessage_WebContainer0._1202, contextName, e);
        }

        try {
            desc.setContextPath(_contextType.getContextPath());
        } catch (DescriptorException e) {
            throw new XMLConverterException(JeusMessage_WebContainer0._1223, contextName, e);
        }

        desc.setLogging(_contextType.getUserLog());

        // The descriptor's setters take strings, so boolean and numeric values from the tree go
        // through String.valueOf. For example, true becomes "true".
        desc.setEnableJSP(String.valueOf(_contextType.isEnableJsp()));

        AutoReloadType autoreloadConf = _contextType.getAutoReload();
        // Reload and check-on-demand are set only when an auto-reload element exists. The element
        // itself is also stored for later readers.
        if (autoreloadConf != null) {
            desc.setAutoReload(String.valueOf(autoreloadConf.isEnableReload()));
            desc.setCheckOnDemand(String.valueOf(autoreloadConf.isCheckOnDemand()));
            desc.setAutoReloadType(autoreloadConf);
        }

        desc.setWebinfFitst(String.valueOf(_contextType.isWebinfFirst()));
        desc.setMaxInstancePoolSize(String.valueOf(_contextType.getMaxInstancePoolSize()));

        // Only the JSP engine options marked as set go into the table, under fixed keys. For
        // example, keep-generated alone set to true gives {"KeepGenerated"="true"}. An engine
        // element with no options set leaves the JSP config untouched, because an empty table is
        // never stored.
        JspEngineType jspEngineType = _contextType.getJspEngine();
        if (jspEngineType != null) {
            Hashtable table = new Hashtable();
            if (jspEngineType.isSetKeepGenerated()) {
                table.put("KeepGenerated", String.valueOf(jspEngineType.isKeepGenerated()));
            }

            if (jspEngineType.isSetCompileEncoding()) {
                table.put("CompileEncoding", jspEngineType.getCompileEncoding());
            }

            if (jspEngineType.isSetJavaCompiler()) {
                table.put("JavaCompiler", jspEngineType.getJavaCompiler());
            }

            if (jspEngineType.isSetCheckIncludedJspfile()) {
                table.put("CheckIncludedJspFile", String.valueOf(jspEngineType.isCheckIncludedJspfile()));
            }

            if (jspEngineType.isSetJspWorkDir()) {
                table.put("JspWorkDir", jspEngineType.getJspWorkDir());
            }

            if (jspEngineType.isSetCompileOutputDir()) {
                table.put("CompileOutputDir", jspEngineType.getCompileOutputDir());
            }

            if (jspEngineType.isSetCompileOption()) {
                table.put("CompileOption", jspEngineType.getCompileOption());
            }

            if (table.size() > 0) {
                desc.setJspConfig(table);
            }
        }

        // Extra classpath entries are added in the order the XML lists them.
        AddedClasspathType _addedClasspath = _contextType.getAddedClasspath();
        if (_addedClasspath != null) {
            List _paths = _addedClasspath.getClassPath();
            if (_paths != null) {
                for (int i = 0; i < _paths.size(); i++) {
                    String classPath = (String) _paths.get(i);
                    desc.addAddedClassPath(classPath);
                }
            }
        }

        // The LibraryManager is refreshed before any reference is resolved. Each library reference
        // expands to its class path entries, which are added as libraries. A null entry list skips
        // that reference. A LibraryNotFoundException aborts the whole conversion as an
        // XMLConverterException.
        if (_contextType.isSetLibraryRef()) {
            LibraryManager libraryManager = LibraryManager.getInstance();
            libraryManager.refresh();
            for (LibraryRefType _libRef : _contextType.getLibraryRef()) {
                LibraryRef ref = new LibraryRef(_libRef);

                try {
                    List<ClassPathEntry> entries = libraryManager.getClassPathEntries(ref);
                    if (entries == null) {
                        continue;
                    }
                    for (ClassPathEntry entry : entries) {
                        desc.addLibrary(entry.getPath());
                    }
                } catch (LibraryNotFoundException ex) {
                    throw new XMLConverterException(ex.getMessage(), ex);
                }
            }
        }

        List<LibraryRefType> _libRefs = _contextType.getLibraryRef();
        for (LibraryRefType _libRef : _libRefs) {
            String libName = _libRef.getLibraryName();

            String specVer = null;
            LibraryRefVersionType _specVer = _libRef.getSpecificationVersion();
            if (_specVer != null) {
                specVer = _specVer.getValue();
            }

            String implVer = null;
            LibraryRefVersionType _implVer = _libRef.getImplementationVersion();
            if (_implVer != null) {
                implVer = _implVer.getValue();
            }
        }

        // Each directory listed under allow-indexing is added to the descriptor one at a time.
        AllowIndexingType _allowIndex = _contextType.getAllowIndexing();
        if (_allowIndex != null) {
            List _dirs = _allowIndex.getDirectory();
            for (int i = 0; i < _dirs.size(); i++) {
                String directory = (String) _dirs.get(i);
                desc.addAllowIndexing(directory);
            }
        }

        // Deny-download entries share one store and are told apart by the key "file", "extension"
        // or "directory" passed with each value.
        DenyDownloadType _denyDownload = _contextType.getDenyDownload();
        if (_denyDownload != null) {
            List files = _denyDownload.getFile();
            if (files != null && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    String file = (String) files.get(i);
                    desc.addDenyDownload("file", file);
                }
            }

            List extensions = _denyDownload.getExtension();
            if (extensions != null && extensions.size() > 0) {
                for (int i = 0; i < extensions.size(); i++) {
                    String extension = (String) extensions.get(i);
                    desc.addDenyDownload("extension", extension);
                }
            }

            List directories = _denyDownload.getDirectory();
            for (int i = 0; i < directories.size(); i++) {
                String directory = (String) directories.get(i);
                desc.addDenyDownload("directory", directory);
            }
        }

        // A rejected alias only prints its localized error and is skipped. The remaining aliases
        // are still added, unlike a bad name or path, which aborts the conversion.
        AliasingType aliasType = _contextType.getAliasing();
        if (aliasType != null) {
            List aliasList = aliasType.getAlias();
            if (aliasType != null && aliasList.size() > 0) {
                for (int i = 0; i < aliasList.size(); i++) {
                    AliasType alias = (AliasType) aliasList.get(i);
                    String aliasName = alias.getAliasName();
                    String realPath = alias.getRealPath();
                    try {
                        desc.addAliasing(aliasName, realPath);
                    } catch (DescriptorException de) {
                        System.out.println(ErrorMsgManager.getLocalizedString(de));
                    }
                }
            }
        }

        // A caching descriptor is built only when the element exists. Its limits go in as strings
        // and its directories are added in the listed order.
        FileCachingType fileCachingType = _contextType.getFileCaching();
        if (fileCachingType != null) {
            FileCachingDescriptor fcDesc = new FileCachingDescriptor();
            fcDesc.setMaxCacheMemory(String.valueOf(fileCachingType.getMaxCacheMemory()));
            fcDesc.setMaxIdleTime(String.valueOf(fileCachingType.getMaxIdleTime()));
            List dirs = fileCachingType.getDirectory();
            if (dirs != null && dirs.size() > 0) {
                for (int i = 0; i < dirs.size(); i++) {
                    String s = (String) dirs.get(i);
                    fcDesc.addCachingDirectory(s);
                }
            }
            desc.setFileCaching(fcDesc);
        }

        desc.setEnvType(_contextType.getEnv());

        // For each JNDI reference kind, the raw bound element is always stored, even when null.
        // The name-to-export mapping is built only when the element exists.
        JndiRefType _ejbRefs = _contextType.getEjbRef();
        desc.setEjbRefType(_ejbRefs);
        if (_ejbRefs != null) {
            desc.setEJBRefs(getJNDIInfoMapping(_ejbRefs.getJndiInfo()));
        }

        JndiRefType _resRefs = _contextType.getResRef();
        desc.setResRefType(_resRefs);
        if (_resRefs != null) {
            desc.setResourceRefs(getJNDIInfoMapping(_resRefs.getJndiInfo()));
        }

        JndiRefType _resEnvRefs = _contextType.getResEnvRef();
        desc.setResEnvRefType(_resEnvRefs);
        if (_resEnvRefs != null) {
            desc.setResourceEnvRefs(getJNDIInfoMapping(_resEnvRefs.getJndiInfo()));
        }

        JndiRefType _msgDestRefs = _contextType.getMessageDestinationRef();
        desc.setMessageDestRefType(_msgDestRefs);
        if (_msgDestRefs != null) {
            desc.setMessageDestinationRefs(getJNDIInfoMapping(_msgDestRefs.getJndiInfo()));
        }

        desc.setServiceRefType(_contextType.getServiceRef());

        // Keep-generated and fast-deploy are set only when the XML states them explicitly, as
        // Boolean objects. Otherwise the descriptor's own value stays.
        if (_contextType.isSetKeepGenerated()) {
            desc.setKeepGenerated(_contextType.isKeepGenerated() ? Boolean.TRUE : Boolean.FALSE);
        }
        
        if (_contextType.isSetFastDeploy()) {
            desc.setFastDeploy(_contextType.isFastDeploy() ? Boolean.TRUE : Boolean.FALSE);
        }

        JspResourceType _jspResource = _contextType.getJspResource();
        // A JSP resource element is taken only when it names a provider class.
        if(_jspResource != null && _jspResource.isSetProviderClass()) {
            desc.setJspResource(_jspResource);
        }

        PropertiesType _properties = _contextType.getProperties();
        if(_properties != null) {
            desc.setProperties(_properties);
        }

        AppEncodingType _appEncoding = _contextType.getEncoding();
        if(_appEncoding != null) {
            desc.setEncoding(_appEncoding);
        }

        // Unlike the optional sections above, attach-stacktrace is always written from the
        // element's value.
        desc.setAttachStacktrace(String.valueOf(_contextType.isAttachStacktraceOnError()));
        
        // The wrapper gets the converted descriptor, the bound tree and the session config.
        // Callers of both public getContextDescriptor methods receive this wrapper.
        ContextDescriptorJB descJB = new ContextDescriptorJB();
        descJB.setDescritpor(desc);
        descJB.setElement(_contextType);
        descJB.setSessionDescType(_contextType.getSessionConfig());

        return descJB;
    }

    /**
     * Maps each refName to its exportName. It returns null for a null or empty list, and skips
     * entries where either name is null or empty. A later entry with the same refName overwrites
     * an earlier one. For example, ("jdbc/a","ds1"), ("","x"), ("jdbc/a","ds2") give
     * {"jdbc/a"="ds2"}. A non-empty list whose entries are all skipped returns an empty table, not
     * null.
     */
    public static Hashtable getJNDIInfoMapping(List jndiList) {
        if (jndiList == null || jndiList.size() == 0) {
            return null;
        }

        Hashtable refs = new Hashtable();
        for (int i = 0; i < jndiList.size(); i++) {
            JndiInfoType jndiInfoType = (JndiInfoType) jndiList.get(i);
            String exportName = jndiInfoType.getExportName();
            String refName = jndiInfoType.getRefName();
            if (refName == null || refName.equals("")) {
                continue;
            }

            if (exportName == null || exportName.equals("")) {
                continue;
            }

            refs.put(refName, exportName);
        }

        return refs;
    }

    /**
     * Context group and the encoding getters below return whatever the wrapped descriptor holds,
     * including values derived from the encoding element set during conversion.
     */
    @Override
    public String getContextGroup() {
        return contextDesc.getContextGroup();
    }

    @Override
    public String getForcedRequestEncoding() {
        return contextDesc.getForcedRequestEncoding();
    }

    @Override
    public String getDefaultRequestEncoding() {
        return contextDesc.getDefaultRequestEncoding();
    }

    @Override
    public String getForcedResponseEncoding() {
        return contextDesc.getForcedResponseEncoding();
    }

    @Override
    public String getDefaultResponseEncoding() {
        return contextDesc.getDefaultResponseEncoding();
    }

    @Override
    public void setContextGroup(String contextGroup) {
        contextDesc.setContextGroup(contextGroup);
    }

    /**
     * These getters return the raw bound elements stored during conversion. Each one is null when
     * its section was missing from the XML.
     */
    @Override
    public List<EnvType> getEnvType() {
        return contextDesc.getEnvType();
    }

    @Override
    public JndiRefType getEjbRefType() {
        return contextDesc.getEjbRefType();
    }

    @Override
    public JndiRefType getResRefType() {
        return contextDesc.getResRefType();
    }

    @Override
    public JndiRefType getResEnvRefType() {
        return contextDesc.getResEnvRefType();
    }

    @Override
    public JndiRefType getMessageDestRefType() {
        return contextDesc.getMessageDestRefType();
    }

    @Override
    public JeusWebservicesClientDdType getServiceRefType() {
        return contextDesc.getServiceRefType();
    }
}
