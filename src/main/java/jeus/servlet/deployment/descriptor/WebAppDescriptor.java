package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jeus.descriptor.tool.Descriptor;
import jeus.descriptor.tool.EJBReference;
import jeus.descriptor.tool.EnvironEntry;
import jeus.descriptor.tool.LoginConfig;
import jeus.descriptor.tool.MessageDestinationReference;
import jeus.descriptor.tool.ResourceEnvironReference;
import jeus.descriptor.tool.ResourceReference;
import jeus.descriptor.tool.SecurityConstraint;
import jeus.descriptor.tool.SecurityRole;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.filter.FilterDef;
import jeus.servlet.filter.FilterMap;
import jeus.servlet.filter.util.URLPattern;
import jeus.xml.binding.j2ee.DispatcherType;
import jeus.xml.binding.j2ee.EjbLocalRefType;
import jeus.xml.binding.j2ee.EjbRefType;
import jeus.xml.binding.j2ee.EnvEntryType;
import jeus.xml.binding.j2ee.LifecycleCallbackType;
import jeus.xml.binding.j2ee.MessageDestinationRefType;
import jeus.xml.binding.j2ee.PersistenceContextRefType;
import jeus.xml.binding.j2ee.PersistenceUnitRefType;
import jeus.xml.binding.j2ee.ResourceEnvRefType;
import jeus.xml.binding.j2ee.ResourceRefType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;

/**
 * Holds the parsed web application descriptor. The servlet, mapping, filter, listener and context
 * parameter collections stay null until the first add, and their getters return the live
 * collection or null. Callers must check for null and must expect later changes to show through.
 */
public class WebAppDescriptor extends Descriptor implements Serializable {

    private String servletContextName = null; // display name
    private Vector contextParams = null;

    /**
     * This is Hashtable of ServletDescriptor which has a servlet name as a key.
     * <pre>
     * key = servletDescriptor.servletName (String)
     * value = servletDescriptor (ServletDescriptor)
     * </pre>
     */
    private Hashtable servlets = null;

    /**
     * This is Hashtable of Vectors which has a servlet name as a key.
     * Each Vector has servlet url patterns.
     * <pre>
     * key = servletName (String)
     * value = servletUrlPatterns (Vector of String)
     * </pre>
     */
    private Hashtable servletMappings = null;
    private HashMap filterDefs = null;
    private ArrayList filterMaps = null;
    private ArrayList listeners = null;
    private WebCommonDescriptor webCommonDesc = new WebCommonDescriptor();

    /**
     * Version 2.3
     */
    private transient boolean isWebApp_2_3 = false;
    /**
     * Version 2.4
     */
    private transient boolean isWebApp_2_4 = false;

    /**
     * Version 2.5
     */
    private transient boolean isWebApp_2_5 = true;

    /**
     * Kept as given by the caller; nothing in this class reads it.
     */
    private boolean metadataComplete;

    private WebAppType webApp;

    /**
     * Plain flag set by the caller; this class does not change behaviour on it.
     */
    private boolean isSystemApp = false;

    /**
     * Constructor.
     */
    public WebAppDescriptor() {
    }

    /**
     * This constructor constructs a WebAppDescriptor instance using existing data.
     * @param desc WebAppDescriptor instance.
     */
    protected WebAppDescriptor(WebAppDescriptor desc) {
        // The collections and the common descriptor are shared by reference, not copied, so adding
        // to or destroying either descriptor affects both. Of the version flags only the 2.3 flag
        // is carried over; the others keep this instance's initial values.
        servletContextName = desc.servletContextName;
        contextParams = desc.contextParams;
        servlets = desc.servlets;
        servletMappings = desc.servletMappings;
        filterDefs = desc.filterDefs;
        filterMaps = desc.filterMaps;
        listeners = desc.listeners;
        webCommonDesc = desc.webCommonDesc;
        isWebApp_2_3 = desc.isWebApp_2_3;
    }

    /**
      * Set servlet context name.
      * @param name String The display name.
      */
    public void setServletContextName(String name) {
        servletContextName = name;
    }

    /**
     * Sets defined context param names.
     *
     * @param paramContextParams ContextParamDescriptor[] Its are names and values of
     * defined context parameters.
     */
    public void setContextParams(ContextParamDescriptor[] paramContextParams) {
        if (contextParams == null) {
            contextParams = new Vector();
        }
        // Appends to any parameters already present, without checking for duplicate names. A null
        // array throws NullPointerException.
        for (int i = 0; i < paramContextParams.length; i++) {
            contextParams.addElement(paramContextParams[i]);
        }
    }

    /**
     * Set context parameters.
     * @param name parameter names
     * @param value parameter value
     * @param desc parameter description
     */
    public void addContextParam(String name, String value, String desc) {
        // A parameter without a name or value is skipped. The description may be null.
        if (name == null || value == null) {
            return;
        }

        if (contextParams == null) {
            contextParams = new Vector();
        }

        ContextParamDescriptor contextParam =
                new ContextParamDescriptor(name, value, desc);
        contextParams.addElement(contextParam);
    }

    /**
     * Adds servlet descriptor to the table of ServletDescriptor.
     *
     * @param paramServlet ServletDescriptor to add.
     */
    public void setServletDescriptor(ServletDescriptor paramServlet) {
        if (servlets == null) {
            servlets = new Hashtable();
        }

        // A servlet with the same name replaces the earlier entry. Hashtable throws
        // NullPointerException for a null name.
        servlets.put(paramServlet.getServletName(), paramServlet);
    }

    /**
     * Adds ServletDescriptor array to the table.
     *
     * @param paramServlets ServletDescriptor array. Its are names and values
     * of defined servlets.
     */
    public void setServletDescriptors(ServletDescriptor[] paramServlets) {
        if (servlets == null) {
            servlets = new Hashtable();
        }

        for (int i = 0; i < paramServlets.length; i++) {
            String servletName = paramServlets[i].getServletName();
            // Later array entries win over earlier ones with the same servlet name.
            servlets.put(servletName, paramServlets[i]);
        }
    }

    /**
     * Sets a whole servlet descriptors set.
     *
     * @param paramServlets the whole servlet descriptors set
     */
    public void setServletDescriptors(Hashtable paramServlets) {
        // Replaces the whole table by reference, and entries added earlier through this descriptor
        // are discarded.
        servlets = paramServlets;
    }

    /**
    * Add filters
    * @param filterDefs the list of filters
    */
    public void addFilterDefs(FilterDef[] filterDefs) {
        if(this.filterDefs == null)
            this.filterDefs = new HashMap();
        for (int i = 0; i < filterDefs.length; i++) {
            String filterName = filterDefs[i].getFilterName();
            // A later filter with the same name replaces the earlier definition. HashMap accepts a
            // null name as a key.
            this.filterDefs.put(filterName, filterDefs[i]);
        }
    }

    /**
    * Add a filter
    * @param name name of the filter
    * @param filterDef filterDef
    */
    public void addFilterDef(String name, FilterDef filterDef) {
        if(filterDefs == null)
            filterDefs = new HashMap();
        filterDefs.put(name, filterDef);
    }

    /**
    * Remove a filter
    * @param name name of the filter
    */
    public void removeFilterDef(String name) {
        if(filterDefs == null || filterDefs.isEmpty())
            return;
        filterDefs.remove(name);
    }

    /**
    * Clear all filters
    */
    public void clearFilterDefs() {
        if(filterDefs == null)
            return;
        filterDefs.clear();
        // Clearing empties the map that earlier getFilterDefs callers still hold. Nulling the
        // field then returns it to the lazy state, so the next add starts a fresh map.
        filterDefs = null;
    }

    /**
    * get all filters
    * @return filterDefs Map
    */
    public HashMap getFilterDefs() {
        return filterDefs;
    }


    /**
     * Add filter mapping.
     *
     * @param filterName         filter name to be mapped to an url
     * @param mappingName        url or servlet name
     * @param isUrl              whether mappingName is an url or a servlet name
     * @param dispatchers          list of DispatchType
     */
    public void addFilterMapping(String filterName,
                                 String mappingName,
                                 boolean isUrl,
                                 List dispatchers) {
        // A null filter name or mapping name is dropped silently rather than rejected.
        if (filterName == null || mappingName == null) {
            return;
        }

        FilterMap filterMap = new FilterMap();
        filterMap.setFilterName(filterName);

        if (isUrl) {
            if (isWebApp_2_3) {
                if (!mappingName.startsWith("/")
                        && !mappingName.startsWith("*.")) {
                    mappingName = "/" + mappingName;
                }
            }

            // A rejected pattern throws before the map is stored, so filterMaps is left unchanged.
            if (!URLPattern.isValid(mappingName)) {
                throw new IllegalArgumentException
                        ("Invalid URL Pattern: [" + mappingName + "]");
            }

            filterMap.setURLPattern(mappingName);
        } else {
            filterMap.setServletName(mappingName);
        }

        // With a null list no dispatcher is set on the map. Each listed type's value is passed to
        // setDispatcher in list order.
        if(dispatchers != null) {
	        for(Iterator iter = dispatchers.iterator(); iter.hasNext();) {
                DispatcherType dispatchType = (DispatcherType)iter.next();
                filterMap.setDispatcher(dispatchType.getValue());
	        }
        }

        if (this.filterMaps == null) {
            filterMaps = new ArrayList();
        }

        // Mappings keep the order they were added in. The same filter and pattern added twice
        // yields two entries.
        filterMaps.add(filterMap);
    }

    /**
    * Get the FilterMap list
    * @return ArrayList of FilterMap
    */
    public ArrayList getFilterMappings() {
        return filterMaps;
    }

    /**
     * Clear filter mappings.
     */
    public void clearFilterMapings() {
        if (filterMaps == null) {
            return;
        }

        filterMaps.clear();
        // Clears the list that earlier getFilterMappings callers hold, then resets the field so
        // the next mapping creates a new list.
        filterMaps = null;
    }

    /**
     * Destroy the webappDescriptor instance.
     */
    public void destroy() {
        // Each collection is emptied before its field is dropped, so anyone holding a returned
        // table sees it empty. The common descriptor and the bound WebAppType are left untouched.
        clearFilterDefs();
        clearFilterMapings();

        if (contextParams != null) {
            contextParams.clear();
            contextParams = null;
        }

        if (servlets != null) {
            servlets.clear();
            servlets = null;
        }

        if (servletMappings != null) {
            servletMappings.clear();
            servletMappings = null;
        }

        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Adds webcomp Descriptor to the hash table.
     *
     * @param servletName servlet name.
     * @param desc ServletDescriptor instance.
     */
    public void addServletDescriptor(String servletName,
                                     ServletDescriptor desc) {
        if (servlets == null) {
            servlets = new Hashtable();
        }

        // Uses the given name as the key, which may differ from the descriptor's own servlet name,
        // unlike setServletDescriptor.
        servlets.put(servletName, desc);
    }

    /**
     * Sets servlet mappings.
     *
     * @param servletName The name of servlet.
     * @param urlPattern  The name of url which this servlet use.
     */
    public void addServletMapping(String servletName, String urlPattern) {
        if (servletMappings == null) {
            servletMappings = new Hashtable();
        }

        // Unlike filter mappings, servlet patterns get a leading slash whatever the version, so
        // "foo" becomes "/foo" while "*.jsp" stays as is. A null pattern throws
        // NullPointerException here.
        if (!urlPattern.startsWith("*.") && !urlPattern.startsWith("/")) {
            urlPattern = "/" + urlPattern;
        }

        // All patterns for one servlet accumulate in a single Vector, and duplicates are kept.
        Vector urlPatterns = (Vector) servletMappings.get(servletName);
        if (urlPatterns == null) {
            urlPatterns = new Vector();
            servletMappings.put(servletName, urlPatterns);
        }

        urlPatterns.addElement(urlPattern);
    }

    /**
     * Sets listener descriptors.
     *
     * @param desc new ListenerDescriptor.
     */
    public void addListenerDescriptor(ListenerDescriptor desc) {
        if (listeners == null) {
            listeners = new ArrayList();
        }

        listeners.add(desc);
    }

	private Vector allDispatchFilter = new Vector();


    public void setWebCommonDescriptor(WebCommonDescriptor desc) {
        webCommonDesc = desc;
    }

    /**
     * Sets session time out value.
     *
     * @param timeout session time out time in minutes.
     */
    public void setSessionTimeout(String timeout) {
        // The common descriptor is created with the instance but can be set to null through
        // setWebCommonDescriptor. While it is null, this and the other delegating setters do
        // nothing.
        if (webCommonDesc != null) {
            webCommonDesc.setSessionTimeout(timeout);
        }
    }

    /**
     * Sets mime types.
     *
     * @param extension String mime extension. Its is dummy for the key.
     * @param mimeType  The value to be got.
     */
    public void setMimeMappings(String extension, String mimeType) {
        if (webCommonDesc != null) {
            webCommonDesc.setMimeMappings(extension, mimeType);
        }
    }

    /**
     * Set a list of welcome files.
     *
     * @param paramFileList String[].
     */
    public void setWelcomeFileList(String[] paramFileList) {
        if (webCommonDesc != null) {
            webCommonDesc.setWelcomeFileList(paramFileList);
        }
    }

    /**
     * Add a welcome file to the current list.
     *
     * @param welcomeFile a welcome file
     */
    public void addWelcomeFileList(String welcomeFile) {
        if (webCommonDesc != null) {
            webCommonDesc.addWelcomeFileList(welcomeFile);
        }
    }

    /**
     * Sets error pages.
     *
     * @param key       String error key.
     * @param errorPage String error page location.
     */
    public void addErrorPage(String key, String errorPage) {
        if (webCommonDesc != null) {
            webCommonDesc.addErrorPage(key, errorPage);
        }
    }

    /**
     * Sets tag libs.
     *
     * @param uri      Strign uri path.
     * @param location String real path.
     */
    public void addTaglib(String uri, String location) {
        if (webCommonDesc != null) {
            webCommonDesc.addTaglib(uri, location);
        }
    }

    /**
     * Set security constraints.
     *
     * @param paramConstraints SecurityConstraint[].
     */
    public void setSecurityConstraints(SecurityConstraint[] paramConstraints) {
        if (webCommonDesc != null) {
            webCommonDesc.setSecurityConstraints(paramConstraints);
        }
    }

    /**
     * Sets login config.
     *
     * @param paramLoginConfig LoginConfig instance.
     */
    public void setLoginConfig(LoginConfig paramLoginConfig) {
        if (webCommonDesc != null) {
            webCommonDesc.setLoginConfig(paramLoginConfig);
        }
    }

    /**
     * Sets security roles.
     *
     * @param paramSecurityRoles SecurityRole array.
     */
    public void setSecurityRoles(SecurityRole[] paramSecurityRoles) {
        if (webCommonDesc != null) {
            webCommonDesc.setSecurityRoles(paramSecurityRoles);
        }
    }

    /**
     * Sets environ entries.
     *
     * @param paramEnvironEntries EnvironEntry array.
     */
    public void setEnvironEntries(EnvironEntry[] paramEnvironEntries) {
        if (webCommonDesc != null) {
            webCommonDesc.setEnvironEntries(paramEnvironEntries);
        }
    }

    /**
     * Sets ejb refs.
     *
     * @param paramEJBRefs EJBReference array.
     */
    public void setEJBRefs(EJBReference[] paramEJBRefs) {
        if (webCommonDesc != null) {
            webCommonDesc.setEJBRefs(paramEJBRefs);
        }
    }

    /**
     * Sets ejbLocal refs.
     *
     * @param paramEJBRefs EJBReference array.
     */
    public void setEJBLocalRefs(EJBReference[] paramEJBRefs) {
        if (webCommonDesc != null) {
            webCommonDesc.setEJBLocalRefs(paramEJBRefs);
        }
    }

    /**
     * Gets application name.
     *
     * @return String application name.
     */
    public String getServletContextName() {
        return servletContextName;
    }

    /**
     * Gets context param descriptors.
     *
     * @return Vector The descriptors.
     */
    public Vector getContextParams() {
        return contextParams;
    }

    /**
     * This method returns entire Hashtable of ServletDescriptor.
     *
     * @return Hashtable which the keys are servlet names and the elements are
     * ServletDescriptor instances.
     */
    public Hashtable getServletDescriptors() {
        return servlets;
    }

    /**
     * This method finds a ServletDescriptor with its key.
     *
     * @param servletName String a key value.
     * @return ServletDescriptor
     */
    public ServletDescriptor getServletDescriptor(String servletName) {
        if (servlets != null) {
            return (ServletDescriptor) servlets.get(servletName);
        } else {
            return null;
        }
    }

    /**
     * Gets mappings of servlet and location it uses.
     *
     * @return Hashtable location.
     */
    public Hashtable getServletMappings() {
        return servletMappings;
    }

    /**
     * Gets listener descriptors.
     *
     * @return ArrayList of ListenerDescriptor.
     */
    public ArrayList getListenerDescriptors() {
        return listeners;
    }

    /**
     * Gets web common descriptor.
     *
     * @return WebCommonDescriptor instance.
     */
    public WebCommonDescriptor getWebCommonDescriptor() {
        return webCommonDesc;
    }

    /**
     * Gets session time out value.
     *
     * @return int session time out time in minute.
     */
    public int getSessionTimeout() {
        if (webCommonDesc != null) {
            return webCommonDesc.getSessionTimeout();
        }

        // -1 signals that no common descriptor is present, not a configured timeout.
        return -1;
    }

    /**
     * Gets mime mapping.
     *
     * @return Hashtable mime mappings.
     */
    public Hashtable getMimeMappings() {
        if (webCommonDesc != null) {
            return webCommonDesc.getMimeMappings();
        }

        // Null here and in the other delegating getters means no common descriptor. Callers cannot
        // tell that apart from an empty setting.
        return null;
    }

    /**
     * Gets mime type of the file.
     *
     * @param extension String extension.
     * @return String mime type.
     */
    public String getMimeMapping(String extension) {
        if (webCommonDesc != null) {
            return webCommonDesc.getMimeMapping(extension);
        }

        return null;
    }

    /**
     * Gets a welcome file list.
     *
     * @return Vector welcome file list.
     */
    public Vector getWelcomeFileList() {
        if (webCommonDesc != null) {
            return webCommonDesc.getWelcomeFileList();
        }

        return null;
    }

    /**
     * Gets error pages.
     *
     * @return Hashtable error pages.
     */
    public Hashtable getErrorPages() {
        if (webCommonDesc != null) {
            return webCommonDesc.getErrorPages();
        }

        return null;
    }

    /**
     * Gets error page which corresponds to the key.
     *
     * @param key String error code or exception class name.
     * @return String error page name.
     */
    public String getErrorPage(String key) {
        if (webCommonDesc != null) {
            return webCommonDesc.getErrorPage(key);
        }

        return null;
    }

    /**
     * Gets taglibs.
     *
     * @return Hashtable taglibs.
     */
    public Hashtable getTagLibs() {
        if (webCommonDesc != null) {
            return webCommonDesc.getTagLibs();
        }

        return null;
    }

    /**
     * Gets a real path of taglib which corresponds to uri.
     *
     * @param uri String uri path.
     * @return String real path of taglib.
     */
    public String getTagLib(String uri) {
        if (webCommonDesc != null) {
            return webCommonDesc.getTagLib(uri);
        }

        return null;
    }

    /**
     * <p>Gets resource references.
     *
     * @return ResourceReference[] resource references.
     */
    public ResourceReference[] getResourceRefs() {
        if (webCommonDesc != null) {
            return webCommonDesc.getResourceRefs();
        }

        return null;
    }

    /**
     * <p>Gets administered object resource references.
     *
     * @return ResourceEnvironReference[] administered object resource refercences.
     */
    public ResourceEnvironReference[] getResourceEnvRefs() {
        if (webCommonDesc != null) {
            return webCommonDesc.getResourceEnvRefs();
        }

        return null;
    }

    /**
     * <p>Gets message destination references.
     *
     * @return MessageDestinationReference[] message destination references.
     */
    public MessageDestinationReference[] getMessageDestRefs() {
        if (webCommonDesc != null) {
            return webCommonDesc.getMessageDestRefs();
        }

        return null;
    }

    /**
     * Gets security constraint
     *
     * @return SecurityConstraint[] security constraints.
     */
    public SecurityConstraint[] getSecurityConstraints() {
        if (webCommonDesc != null) {
            return webCommonDesc.getSecurityConstraints();
        }

        return null;
    }

    /**
     * Gets Login config
     *
     * @return LoginConfig LoginConfig.
     */
    public LoginConfig getLoginConfig() {
        if (webCommonDesc != null) {
            return webCommonDesc.getLoginConfig();
        }

        return null;
    }

    /**
     * Gets security roles.
     *
     * @return SecurityRole[] security roles.
     */
    public SecurityRole[] getSecurityRoles() {
        if (webCommonDesc != null) {
            return webCommonDesc.getSecurityRoles();
        }

        return null;
    }

    /**
     * Gets environ entry.
     *
     * @return EnvironEntry[] environ entry.
     */
    public EnvironEntry[] getEnvironEntries() {
        if (webCommonDesc != null) {
            return webCommonDesc.getEnvironEntries();
        }

        return null;
    }

    /**
     * Gets ejb references
     *
     * @return EJBReference[] ejb reference.
     */
    public EJBReference[] getEJBRefs() {
        if (webCommonDesc != null) {
            return webCommonDesc.getEJBRefs();
        }

        return null;
    }

    /**
     * Gets ejbLocal references
     *
     * @return EJBReference[] ejb reference.
     */
    public EJBReference[] getEJBLocalRefs() {
        if (webCommonDesc != null) {
            return webCommonDesc.getEJBLocalRefs();
        }

        return null;
    }

    /**
     * Prints web application descriptor.
     *
     * @param out the Stream for outputting.
     */
    public void printDescriptor(PrintWriter out) {
        out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        out.println("+                                                     +");
        out.println("+            Web Application Information              +");
        out.println("+                                                     +");
        out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        out.println();

        // Sections whose collection was never created are left out of the output rather than
        // printed empty.
        if (contextParams != null) {
            out.println("++ context parameters ++");
            Enumeration elements = contextParams.elements();
            while (elements.hasMoreElements()) {
                ContextParamDescriptor contextParam = (ContextParamDescriptor)
                        elements.nextElement();
                contextParam.printDescriptor(out);
            }
        }

        if (servlets != null) {
            out.println("++ servlets ++");
            // Hashtable enumeration order is unspecified, so servlets are not printed in
            // declaration order.
            Enumeration elements = servlets.elements();
            while (elements.hasMoreElements()) {
                ServletDescriptor servletDesc =
                        (ServletDescriptor) elements.nextElement();
                servletDesc.printDescriptor(out);
            }
        }

        if (webCommonDesc != null) {
            webCommonDesc.printDescriptor(out);
        }
    }

    /**
     * Returns WebApp version is 2.3 or not?
     *
     * @return boolean isWebApp_2_3
     */
    public boolean isWebApp_2_3() {
        return isWebApp_2_3;
    }

    /**
     * Sets WebApp version 2.3 or not?
     *
     * @param isWebApp_2_3 The flag which indicates version is 2.3 or not.
     */
    public void setWebApp_2_3(boolean isWebApp_2_3) {
        // Calling this with either true or false also clears the 2.5 flag, which starts out true.
        // Calling the 2.3 or 2.4 setter in any form therefore turns 2.5 off.
        this.isWebApp_2_3 = isWebApp_2_3;
        isWebApp_2_5 = false;
    }

    /**
     * Returns WebApp version is 2.4 or not?
     *
     * @return boolean isWebApp_2_4
     */
    public boolean isWebApp_2_4() {
        return isWebApp_2_4;
    }

    /**
     * Sets WebApp version 2.4 or not?
     *
     * @param isWebApp_2_4 The flag which indicates version is 2.4 or not.
     */
    public void setWebApp_2_4(boolean isWebApp_2_4) {
        this.isWebApp_2_4 = isWebApp_2_4;
        isWebApp_2_5 = false;
    }

    /**
     * Returns WebApp version is 2.5 or not?
     *
     * @return boolean isWebApp_2_5
     */
    public boolean isWebApp_2_5() {
        return isWebApp_2_5;
    }

    /**
     * Sets WebApp version 2.5 or not?
     *
     * @param isWebApp_2_5 The flag which indicates version is 2.5 or not.
     */
    public void setWebApp_2_5(boolean isWebApp_2_5) {
        this.isWebApp_2_5 = isWebApp_2_5;
    }

    /**
     * Merges servlets and servlet mappings which are not defined yet.
     *
     * @param other The descriptor to merge from.
     */
    public void merge(WebAppDescriptor other) {
        // Merging fills gaps only. A servlet whose name already exists here keeps this side's
        // descriptor. Filters, listeners and context parameters are not merged.
        Hashtable table = other.getServletDescriptors();

        if (table != null) {
            for (Iterator it = table.values().iterator();
                 it.hasNext();) {
                ServletDescriptor desc = (ServletDescriptor) it.next();

                if (getServletDescriptor(desc.getServletName()) == null) {
                    setServletDescriptor(desc);
                }
            }
        }

        table = other.getServletMappings();

        if (table != null) {
            if (servletMappings == null) {
                servletMappings = new Hashtable();
            }

            for (Enumeration keys = table.keys();
                 keys.hasMoreElements();
                    ) {
                String servletName = (String) keys.nextElement();

                // A servlet that already has mappings keeps only its own patterns, because the
                // other side's patterns are not appended. An absent servlet takes the other side's
                // Vector itself, shared rather than copied.
                if (servletMappings.get(servletName) == null) {
                    Vector mapping = (Vector) table.get(servletName);
                    servletMappings.put(servletName, mapping);
                }
            }
        }
    }

    public WebAppType getWebApp() {
        return webApp;
    }

    /**
     * Sets an info
     *
     * @param jaxbElem WebAppType
     */
    public void setWebApp(WebAppType jaxbElem)
            throws StartingException {
        // Only stores the element; nothing in this method throws the declared exception.
        this.webApp = jaxbElem;
    }

    public List<EjbLocalRefType> getEjbLocalRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getEjbLocalRefTypes();
        } else {
            return null;
        }
    }

    public List<EjbRefType> getEjbRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getEjbRefTypes();
        } else {
            return null;
        }
    }

    public List<EnvEntryType> getEnvEntryTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getEnvEntryTypes();
        } else {
            return null;
        }
    }

    public List<MessageDestinationRefType> getMessageDestinationRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getMessageDestinationRefTypes();
        } else {
            return null;
        }
    }

    public List<ResourceEnvRefType> getResourceEnvRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getResourceEnvRefTypes();
        } else {
            return null;
        }
    }

    public List<ResourceRefType> getResourceRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getResourceRefTypes();
        } else {
            return null;
        }
    }

    public List<ServiceRefType> getServiceRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getServiceRefTypes();
        } else {
            return null;
        }
    }

    public List<PersistenceContextRefType> getPersistenceContextRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getPersistenceContextRefTypes();
        } else {
            return null;
        }
    }

    public List<PersistenceUnitRefType> getPersistenceUnitRefTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getPersistenceUnitRefTypes();
        } else {
            return null;
        }
    }

    public List<LifecycleCallbackType> getPostConstructTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getPostConstructTypes();
        } else {
            return null;
        }
    }

    /**
     * Callers use the method name exactly as spelled; it reads the pre-destroy callbacks.
     */
    public List<LifecycleCallbackType> getPreDestoryTypes() {
        if (webCommonDesc != null) {
            return webCommonDesc.getPreDestroyTypes();
        } else {
            return null;
        }
    }

    public boolean isMetadataComplete() {
        return metadataComplete;
    }

    public void setMetadataComplete(boolean metadataComplete) {
        this.metadataComplete = metadataComplete;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean isSystemApp) {
        this.isSystemApp = isSystemApp;
    }
}
