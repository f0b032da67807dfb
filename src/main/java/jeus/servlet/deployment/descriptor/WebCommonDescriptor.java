/*
 * Holds the settings shared by a web application's deployment descriptor: a session timeout,
 * lookup tables for MIME types, error pages and tag libraries, an ordered welcome-file list,
 * arrays of security and reference entries, and lists of XML binding reference types. The tables
 * and the welcome list start null and are created on their first successful add, so every getter
 * for them returns null until something has been stored. The array and list setters replace the
 * stored reference wholesale and do no checking. printDescriptor writes a text summary of the
 * timeout and the four lazily built collections.
 */
package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import jeus.descriptor.tool.EJBReference;
import jeus.descriptor.tool.EnvironEntry;
import jeus.descriptor.tool.LoginConfig;
import jeus.descriptor.tool.MessageDestinationReference;
import jeus.descriptor.tool.ResourceEnvironReference;
import jeus.descriptor.tool.ResourceReference;
import jeus.descriptor.tool.SecurityConstraint;
import jeus.descriptor.tool.SecurityRole;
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

/**
 * Mutable holder with no reset method: entries added through the add and map setters accumulate
 * for the object's lifetime, while array and list setters overwrite.
 */
public class WebCommonDescriptor implements Serializable {

  /**
   * Integer.MIN_VALUE marks "never set"; getSessionTimeout returns it unchanged, so callers must
   * treat that value as absent.
   */
  private int sessionTimeout = Integer.MIN_VALUE;
  /**
   * Maps extension strings to MIME type strings; Hashtable rejects null keys and values, which is
   * why setMimeMappings guards both.
   */
  private Hashtable mimeMappings = null;
  /**
   * Keeps welcome files in insertion order and keeps duplicates.
   */
  private Vector welcomeFileList = null;
  /**
   * Maps an error key string to a page location; a repeated key replaces the earlier page.
   */
  private Hashtable errorPages = null;
  private Hashtable tagLibs = null;
  /**
   * The arrays below are kept as the exact references passed to their setters, so later changes to
   * a caller's array show up here; any of them may be null.
   */
  private ResourceEnvironReference resourceEnvRefs[] = null;
  private ResourceReference resourceRefs[] = null;
  private SecurityConstraint securityConstraints[] = null;
  private LoginConfig loginConfig = null;
  private SecurityRole securityRoles[] = null;
  private EnvironEntry environEntries[] = null;
  private EJBReference ejbRefs[] = null;
  private EJBReference ejbLocalRefs[] = null;
  private MessageDestinationReference messageDestRefs[] = null;

  /**
   * Package-private lists of binding types, set and returned as the same list objects with no
   * copying or null check.
   */
  List<EnvEntryType> envEntryTypes = null;
  List<EjbRefType> ejbRefTypes = null;
  List<EjbLocalRefType> ejbLocalRefTypes = null;
  List<ServiceRefType> serviceRefTypes = null;
  List<ResourceRefType> resourceRefTypes = null;
  List<ResourceEnvRefType> resourceEnvRefTypes = null;
  List<MessageDestinationRefType> messageDestinationRefTypes = null;
  List<PersistenceContextRefType> persistenceContextRefTypes = null;
  List<PersistenceUnitRefType> persistenceUnitRefTypes = null;
  List<LifecycleCallbackType> postConstructTypes = null;
  List<LifecycleCallbackType> preDestroyTypes = null;

  public WebCommonDescriptor() {
  }// end of WebCommonDescriptor()

  ////////////////////////////Setter Methods/////////////////////////////
  public void setSessionTimeout(String timeout) {
    // A null argument leaves the current timeout untouched.
    if (timeout != null) {
      try {
        // An unparsable value such as "30m" throws NumberFormatException, which is swallowed, so
        // the previous value stays (Integer.MIN_VALUE if none was set); "30" stores 30.
        sessionTimeout = Integer.parseInt(timeout);
      }// end of try()
      catch (NumberFormatException nfe) {
      }// end of catch()
    }// end of if()
  }// end of setSessionTimeout()

  public void setMimeMappings(String extension, String mimeType) {
    // Pairs with a null part are dropped silently instead of letting Hashtable.put throw
    // NullPointerException.
    if (extension != null && mimeType != null) {
      if (mimeMappings == null)
        mimeMappings = new Hashtable();

      // Calling again with the same extension overwrites the earlier MIME type.
      mimeMappings.put(extension, mimeType);
    }// end of if()
  }// end of setMimeMappings()

  /**
   * Appends to any existing list rather than replacing it: two calls with {"index.html"} leave two
   * entries. A null array throws NullPointerException at the length check.
   */
  public void setWelcomeFileList(String paramFileList[]) {
    if (welcomeFileList == null)
      welcomeFileList = new Vector();

    for (int i = 0; i < paramFileList.length; i++) {
      // Unlike addWelcomeFileList, null elements are not filtered here; Vector stores them as they
      // are.
      welcomeFileList.addElement(paramFileList[i]);
    }// end of for()
  }// end of setWelcomeFileList()

  public void addWelcomeFileList(String welcomeFile) {
    if (welcomeFile != null) {
      if (welcomeFileList == null)
        welcomeFileList = new Vector();
      welcomeFileList.addElement(welcomeFile);
    }// end of if()
  }// end of addWelcomeFileList()

  /**
   * Both parts must be non-null or the call does nothing; the table is built only when a pair is
   * actually stored.
   */
  public void addErrorPage(String key, String errorPage) {
    if (key != null && errorPage != null) {
      if (errorPages == null)
        errorPages = new Hashtable();

      errorPages.put(key, errorPage);
    }// end of if()
  }// end of addErrorPage()

  /**
   * Same rule as addErrorPage: null uri or location is ignored, and a repeated uri replaces its
   * location.
   */
  public void addTaglib(String uri, String location) {
    if (uri != null && location != null) {
      if (tagLibs == null)
        tagLibs = new Hashtable();

      tagLibs.put(uri, location);
    }// end of if()
  }// end of addTaglib()

  /**
   * Replaces any previous array outright; there is no merging of reference arrays.
   */
  public void setResourceRefs(ResourceReference refs[]) {
    resourceRefs = refs;
  }// end of setResourceRefs()

  public void setResourceEnvRefs(ResourceEnvironReference refs[]) {
    resourceEnvRefs = refs;
  }// end of setResourceEnvRefs()

  public void setSecurityConstraints(SecurityConstraint paramConstraints[]) {
    securityConstraints = paramConstraints;
  }// end of setSecurityConstraints()

  public void setLoginConfig(LoginConfig paramLoginConfig) {
    loginConfig = paramLoginConfig;
  }// end of setLoginConfig()  

  public void setSecurityRoles(SecurityRole paramSecurityRoles[]) {
    securityRoles = paramSecurityRoles;
  }// end of setSecurityRoles()  

  public void setEnvironEntries(EnvironEntry paramEnvironEntries[]) {
    environEntries = paramEnvironEntries;
  }// end of setEnvironEntries()  

  public void setEJBRefs(EJBReference paramEJBRefs[]) {
    ejbRefs = paramEJBRefs;
  }// end of setEJBRefs()  


  public void setEJBLocalRefs(EJBReference paramEJBRefs[]) {
    ejbLocalRefs = paramEJBRefs;
  }// end of setEJBLocalRefs()  

  public void setMessageDestRefs(MessageDestinationReference paramMessageDestRefs[]) {
    messageDestRefs = paramMessageDestRefs;
  }// end of setMessageDestRefs()

  ////////////////////////////Getter Methods/////////////////////////////

  public int getSessionTimeout() {
    return sessionTimeout;
  }// end of getSessionTimeout()

  /**
   * Returns the live table, so caller edits change this descriptor; null until the first mapping
   * is stored.
   */
  public Hashtable getMimeMappings() {
    return mimeMappings;
  }// end of getMimeMappings()

  /**
   * Returns null both when no table exists and when the extension is not mapped; with a table
   * present, a null extension makes Hashtable.get throw NullPointerException.
   */
  public String getMimeMapping(String extension) {
    if (mimeMappings != null)
      return (String) mimeMappings.get(extension);
    else
      return null;
  }// end of getMimeMapping()

  public Vector getWelcomeFileList() {
    return welcomeFileList;
  }// end of getWelcomeFileList()

  public Hashtable getErrorPages() {
    return errorPages;
  }// end of getErrorPages()

  /**
   * Same lookup pattern as getMimeMapping: null for no table or unknown key, NullPointerException
   * for a null key once the table exists.
   */
  public String getErrorPage(String key) {
    if (errorPages != null) {
      return (String) errorPages.get(key);
    }// end of if()

    return null;
  }// end of getErrorPage()

  public Hashtable getTagLibs() {
    return tagLibs;
  }// end of getTagLibs()

  /**
   * Null when no tag libraries were added or the uri is unknown.
   */
  public String getTagLib(String uri) {
    if (tagLibs != null) {
      return (String) tagLibs.get(uri);
    }// end of if()

    return null;
  }// end of getTagLib()

  public ResourceReference[] getResourceRefs() {
    return resourceRefs;
  }// end of getResourceRefs()

  public ResourceEnvironReference[] getResourceEnvRefs() {
    return resourceEnvRefs;
  }// end of getResourceEnvRefs()

  public SecurityConstraint[] getSecurityConstraints() {
    return securityConstraints;
  }// end of getSecurityConstraints()

  public LoginConfig getLoginConfig() {
    return loginConfig;
  }// end of getLoginConfig()

  public SecurityRole[] getSecurityRoles(){
    return securityRoles;
  }// end of getSecurityRoles()

  public EnvironEntry[] getEnvironEntries() {
    return environEntries;
  }// end of getEnvironEntries()

  public EJBReference[] getEJBRefs() {
    return ejbRefs;
  }// end of getEJBRefs()
  public EJBReference[] getEJBLocalRefs() {
    return ejbLocalRefs;
  }// end of getEJBLocalRefs()
  
  public MessageDestinationReference[] getMessageDestRefs() {
    return messageDestRefs;
  }// end of getMessageDestRefs()

  /**
   * Always prints the timeout, even when unset, so an unset descriptor shows -2147483648. A
   * section is skipped when its collection is null. Reference arrays and binding-type lists are
   * not printed.
   */
  public void printDescriptor(PrintWriter out) {
    out.println("- common web application information");
    out.println("  - session timeout : " + sessionTimeout);

    //welcome file list
    if (welcomeFileList != null) {
      out.println("  ++ welcome file list ++");
      // Welcome files print in the order they were added.
      Enumeration welcomeFiles = welcomeFileList.elements();
      String welcomeFile;
      while (welcomeFiles.hasMoreElements()) {
        welcomeFile = (String) welcomeFiles.nextElement();
        out.println("  - " + welcomeFile);
      }// end of while()
    }// end of if()

    //error pages
    if (errorPages != null) {
      out.println("  ++ error pages ++");
      // Hashtable key enumeration has no defined order, so error pages, tag libraries and MIME
      // mappings may print in any order; each value is fetched by its key.
      Enumeration errorKeys = errorPages.keys();
      String error;
      String page;
      while (errorKeys.hasMoreElements()) {
        error = (String) errorKeys.nextElement();
        page = (String) errorPages.get(error);
        out.println("  - " + error + " : " + page);
      }// end of while()
    }// end of if()

    //tag libraries
    if (tagLibs != null) {
      out.println("  ++ tag libraries ++");
      Enumeration tagUris = tagLibs.keys();
      String uri;
      String location;
      while (tagUris.hasMoreElements()) {
        uri = (String) tagUris.nextElement();
        location = (String) tagLibs.get(uri);
        out.println("  - " + uri + " : " + location);
      }// end of while()
    }// end of if()

    //mime mapping
    if (mimeMappings != null) {
      out.println("  ++ mime mappings ++");
      Enumeration mimeExtensions = mimeMappings.keys();
      String extension;
      String mimeType;
      while (mimeExtensions.hasMoreElements()) {
        extension = (String) mimeExtensions.nextElement();
        mimeType = (String) mimeMappings.get(extension);
        out.println("  - " + extension + " : " + mimeType);
      }// end of while()
    }// end of if()
  }// end of printDescriptor()

  /**
   * The binding-type accessors below are plain field reads and writes; a null list is stored and
   * returned as given.
   */
  public List<EjbLocalRefType> getEjbLocalRefTypes() {
    return ejbLocalRefTypes;
  }

  public void setEjbLocalRefTypes(List<EjbLocalRefType> ejbLocalRefTypes) {
    this.ejbLocalRefTypes = ejbLocalRefTypes;
  }

  public List<EjbRefType> getEjbRefTypes() {
    return ejbRefTypes;
  }

  public void setEjbRefTypes(List<EjbRefType> ejbRefTypes) {
    this.ejbRefTypes = ejbRefTypes;
  }

  public List<EnvEntryType> getEnvEntryTypes() {
    return envEntryTypes;
  }

  public void setEnvEntryTypes(List<EnvEntryType> envEntryTypes) {
    this.envEntryTypes = envEntryTypes;
  }

  public List<MessageDestinationRefType> getMessageDestinationRefTypes() {
    return messageDestinationRefTypes;
  }

  public void setMessageDestinationRefTypes(List<MessageDestinationRefType> messageDestinationRefTypes) {
    this.messageDestinationRefTypes = messageDestinationRefTypes;
  }

  public List<ResourceEnvRefType> getResourceEnvRefTypes() {
    return resourceEnvRefTypes;
  }

  public void setResourceEnvRefTypes(List<ResourceEnvRefType> resourceEnvRefTypes) {
    this.resourceEnvRefTypes = resourceEnvRefTypes;
  }

  public List<ResourceRefType> getResourceRefTypes() {
    return resourceRefTypes;
  }

  public void setResourceRefTypes(List<ResourceRefType> resourceRefTypes) {
    this.resourceRefTypes = resourceRefTypes;
  }

  public List<ServiceRefType> getServiceRefTypes() {
    return serviceRefTypes;
  }

  public void setServiceRefTypes(List<ServiceRefType> serviceRefTypes) {
    this.serviceRefTypes = serviceRefTypes;
  }

  public List<PersistenceContextRefType> getPersistenceContextRefTypes() {
    return persistenceContextRefTypes;
  }

  public void setPersistenceContextRefTypes(List<PersistenceContextRefType> persistenceContextRefTypes) {
    this.persistenceContextRefTypes = persistenceContextRefTypes;
  }

  public List<PersistenceUnitRefType> getPersistenceUnitRefTypes() {
    return persistenceUnitRefTypes;
  }

  public void setPersistenceUnitRefTypes(List<PersistenceUnitRefType> persistenceUnitRefTypes) {
    this.persistenceUnitRefTypes = persistenceUnitRefTypes;
  }

  /**
   * Post-construct and pre-destroy callbacks share the LifecycleCallbackType element type and are
   * kept in separate lists.
   */
  public List<LifecycleCallbackType> getPostConstructTypes() {
    return postConstructTypes;
  }

  public void setPostConstructTypes(List<LifecycleCallbackType> postConstructTypes) {
    this.postConstructTypes = postConstructTypes;
  }

  public List<LifecycleCallbackType> getPreDestroyTypes() {
    return preDestroyTypes;
  }

  /**
   * Assigns the given list as is, with no copying, merging or null check.
   */
  public void setPreDestroyTypes(List<LifecycleCallbackType> preDestroyTypes) {
    this.preDestroyTypes = preDestroyTypes;
  }
  
  
}// end of WebCommonDescriptor class
