/*
 * Stores one context group's settings. Only setGroupName, addConnectionDescriptor and
 * addVirtualHostDescriptor check their input, rejecting empty names and duplicates with
 * DescriptorException; every other setter stores what it is given. The getters return the live
 * tables and vectors, not copies. printDescriptor writes the group, then each listener and each
 * named virtual host.
 */
package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jeus.xml.binding.jeusDD.LoggingType;
import jeus.xml.binding.jeusDD.PropertiesType;
import jeus.xml.binding.jeusDD.SessionConfigType;

/**
 * A context group of the web container as WEBMain.xml sets it: its listeners (connection
 * descriptors by listener id), its virtual hosts, encodings, JSP settings, logging, session
 * config, response headers and properties. Every group has a default virtual host.
 */
public class ContextGroupDescriptor implements Serializable {
    /**
     * Null until setGroupName; the error messages of addConnectionDescriptor embed it, so they
     * show "null" if listeners are added first.
     */
    private String groupName;
    /**
     * Listener id to ConnectionDescriptor; a null descriptor would make Hashtable.put throw
     * NullPointerException.
     */
    private Hashtable connectionDescs = new Hashtable();
    /**
     * Built with the group and kept apart from the named hosts, so it is never null and never in
     * the vector.
     */
    private VirtualHostDescriptor defaultVirtualHost = new VirtualHostDescriptor(true);
    /**
     * Named virtual hosts in the order added.
     */
    private Vector virtualHosts = new Vector();

    /**
     * Encodings are stored as given without checks; null means that level is unset.
     */
    private String forcedRequestUrlEncoding;
    private String forcedRequestEncoding;
    private String forcedResponseEncoding;
    private String defaultRequestUrlEncoding;
    private String defaultRequestEncoding;
    private String defaultResponseEncoding;
    private boolean strictPostDataEncoding = false;
    private boolean disableDefaultContext = false;

    /**
     * Null until setJspConfig is called.
     */
    private Hashtable jspConfig;
    private LoggingType logging;
    private boolean attachStacktraceOnError = false;
    private SessionConfigType sessionDescType;
    /**
     * Starts empty; setResponseHeaderDescriptor replaces it wholesale.
     */
    private ResponseHeaderDescriptor responseHeader = new ResponseHeaderDescriptor();
    private PropertiesType properties;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String name) throws DescriptorException {
        // A whitespace-only name such as "  " is rejected; " g1 " is stored as "g1".
        if (name == null || name.trim().length() == 0)
            throw new DescriptorException("empty context group name");
        groupName = name.trim();
    }

    /**
     * @throws DescriptorException when the listener id is missing or already used in this group
     */
    public void addConnectionDescriptor(String listenerId, ConnectionDescriptor desc) throws DescriptorException {
        if (listenerId == null)
            throw new DescriptorException("listener without listener-id in context group " + groupName);
        // Checked before put, so a second listener with the same id fails instead of replacing the
        // first.
        if (connectionDescs.containsKey(listenerId))
            throw new DescriptorException("duplicate listener-id " + listenerId + " in context group " + groupName);
        connectionDescs.put(listenerId, desc);
    }

    /** connection descriptors by listener id */
    public Hashtable getConnectionDescriptor() {
        // The live table: callers that change it change the group.
        return connectionDescs;
    }

    public VirtualHostDescriptor getDefaultVirtualHostDescriptor() {
        return defaultVirtualHost;
    }

    /** @throws DescriptorException when a virtual host of that name is already there */
    public void addVirtualHostDescriptor(VirtualHostDescriptor desc) throws DescriptorException {
        // A linear scan keyed on the stored host's name: a stored host with a null name never
        // clashes, so null-named hosts are all added, and the default host is not compared because
        // it is not in the vector.
        for (Enumeration e = virtualHosts.elements(); e.hasMoreElements();) {
            VirtualHostDescriptor other = (VirtualHostDescriptor) e.nextElement();
            if (other.getVirtualHostName() != null && other.getVirtualHostName().equals(desc.getVirtualHostName()))
                throw new DescriptorException("duplicate virtual host " + desc.getVirtualHostName());
        }
        virtualHosts.addElement(desc);
    }

    /** the named virtual hosts, without the default one */
    public Vector getVirtualHostDescriptors() {
        // The live vector, in insertion order.
        return virtualHosts;
    }

    public boolean isDisableDefaultContext() {
        return disableDefaultContext;
    }

    public boolean getStrictPostDataEncoding() {
        return strictPostDataEncoding;
    }

    public String getForcedRequestUrlEncoding() {
        return forcedRequestUrlEncoding;
    }

    public void setForcedRequestUrlEncoding(String s) {
        forcedRequestUrlEncoding = s;
    }

    public String getForcedRequestEncoding() {
        return forcedRequestEncoding;
    }

    public void setForcedRequestEncoding(String s) {
        forcedRequestEncoding = s;
    }

    public String getForcedResponseEncoding() {
        return forcedResponseEncoding;
    }

    public void setForcedResponseEncoding(String s) {
        forcedResponseEncoding = s;
    }

    public String getDefaultRequestUrlEncoding() {
        return defaultRequestUrlEncoding;
    }

    public void setDefaultRequestUrlEncoding(String s) {
        defaultRequestUrlEncoding = s;
    }

    public String getDefaultRequestEncoding() {
        return defaultRequestEncoding;
    }

    public void setDefaultRequestEncoding(String s) {
        defaultRequestEncoding = s;
    }

    public String getDefaultResponseEncoding() {
        return defaultResponseEncoding;
    }

    public void setDefaultResponseEncoding(String s) {
        defaultResponseEncoding = s;
    }

    /** JSP engine settings by name ("JspWorkDir", "KeepGenerated", ...), or null */
    public Hashtable getJspConfig() {
        return jspConfig;
    }

    public void setJspConfig(Hashtable jspConfig) {
        this.jspConfig = jspConfig;
    }

    public LoggingType getLogging() {
        return logging;
    }

    public void setLogging(LoggingType logging) {
        this.logging = logging;
    }

    public boolean isAttachStacktraceOnError() {
        return attachStacktraceOnError;
    }

    public void setAttachStacktraceOnError(String attach) {
        // Boolean.valueOf yields true only for "true" in any case; null or "yes" yield false.
        attachStacktraceOnError = Boolean.valueOf(attach).booleanValue();
    }

    public SessionConfigType getSessionDescType() {
        return sessionDescType;
    }

    public void setSessionDesc(SessionConfigType sessionConfig) {
        sessionDescType = sessionConfig;
    }

    /** never null: a group without a response-header element adds no header */
    public ResponseHeaderDescriptor getResponseHeaderDescriptor() {
        return responseHeader;
    }

    public void setResponseHeaderDescriptor(ResponseHeaderDescriptor desc) {
        responseHeader = desc;
    }

    public PropertiesType getProperties() {
        return properties;
    }

    public void setProperties(PropertiesType properties) {
        this.properties = properties;
    }

    public void printDescriptor(PrintWriter out) {
        out.println("<<< Context Group [" + groupName + "] >>>");
        // Hashtable enumeration need not follow insertion order, so listeners may print in a
        // different order than configured; virtual hosts print in added order, and the default
        // host is not printed.
        for (Enumeration e = connectionDescs.elements(); e.hasMoreElements();)
            ((ConnectionDescriptor) e.nextElement()).printDescriptor(out);
        for (Enumeration e = virtualHosts.elements(); e.hasMoreElements();)
            ((VirtualHostDescriptor) e.nextElement()).printDescriptor(out);
    }
}
