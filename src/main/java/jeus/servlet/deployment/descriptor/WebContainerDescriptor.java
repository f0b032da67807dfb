package jeus.servlet.deployment.descriptor;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The web container of an engine as WEBMain.xml sets it: monitoring periods, standard stream
 * redirection, the shutdown timeout and the context groups, kept in the order they were added.
 */
public class WebContainerDescriptor implements Serializable {
    private ContainerMonitorDescriptor monitorDesc;
    private boolean redirectStdOut = false;
    private boolean redirectStdErr = false;
    /** milliseconds; negative means the default */
    private long shutdownTimeout = -1;
    private Hashtable contextGroupDescs = new Hashtable();
    private Vector contextGroupNames = new Vector();
    private boolean securitySwitch = Boolean.valueOf(System.getProperty("jeus.security.enable", "true")).booleanValue();

    public ContainerMonitorDescriptor getContainerMonitorDescriptor() {
        return monitorDesc;
    }

    public void setContainerMonitorDescriptor(ContainerMonitorDescriptor desc) {
        monitorDesc = desc;
    }

    public boolean isRedirectStdOut() {
        return redirectStdOut;
    }

    public void setRedirectStdOut(String value) {
        redirectStdOut = Boolean.valueOf(value).booleanValue();
    }

    public boolean isRedirectStdErr() {
        return redirectStdErr;
    }

    public void setRedirectStdErr(String value) {
        redirectStdErr = Boolean.valueOf(value).booleanValue();
    }

    public long getShutdownTimeout() {
        return shutdownTimeout;
    }

    /** A value that is not a number (as "null") leaves the timeout as it was. */
    public void setShutdownTimeout(String value) {
        if (value == null)
            return;
        try {
            shutdownTimeout = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
        }
    }

    /** Whether the server runs with security on (system property jeus.security.enable, default true). */
    public boolean getSecuritySwitch() {
        return securitySwitch;
    }

    /** @throws DescriptorException when a group of that name is already there */
    public void addContextGroupDescriptor(String groupName, ContextGroupDescriptor desc) throws DescriptorException {
        if (groupName == null)
            throw new DescriptorException("context group without group-name");
        if (contextGroupDescs.containsKey(groupName))
            throw new DescriptorException("duplicate context group " + groupName);
        contextGroupDescs.put(groupName, desc);
        contextGroupNames.addElement(groupName);
    }

    /** context group descriptors by group name */
    public Hashtable getContextGroupDescriptor() {
        return contextGroupDescs;
    }

    public ContextGroupDescriptor getContextGroupDescriptor(String groupName) {
        return groupName == null ? null : (ContextGroupDescriptor) contextGroupDescs.get(groupName);
    }

    /** group names in the order of WEBMain.xml */
    public Vector getContextGroupNames() {
        return contextGroupNames;
    }
}
