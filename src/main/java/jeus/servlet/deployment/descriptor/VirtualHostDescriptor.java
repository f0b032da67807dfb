package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import jeus.xml.binding.jeusDD.PropertiesType;

/**
 * A virtual host of a context group: its name, the host names it answers to and the contexts
 * deployed on it. The default virtual host of a group has no host names and takes every request
 * no other host matches.
 */
public class VirtualHostDescriptor implements Serializable {
    private String virtualHostName;
    private boolean defaultVirtualHost;
    private Vector hostNames = new Vector();
    private Vector contextDescriptors = new Vector();
    private PropertiesType properties;

    public VirtualHostDescriptor() {
    }

    /** @param defaultVirtualHost whether this is the group's default host */
    public VirtualHostDescriptor(boolean defaultVirtualHost) {
        this.defaultVirtualHost = defaultVirtualHost;
        if (defaultVirtualHost)
            virtualHostName = "default";
    }

    public boolean isDefaultVirtualHost() {
        return defaultVirtualHost;
    }

    public String getVirtualHostName() {
        return virtualHostName;
    }

    public void setVirtualHostName(String name) throws DescriptorException {
        if (name == null || name.trim().length() == 0)
            throw new DescriptorException("empty virtual host name");
        virtualHostName = name.trim();
    }

    /** Host names are kept lower case, as request host names compare case-insensitively. */
    public void addHostName(String hostName) {
        if (hostName != null && hostName.trim().length() > 0) {
            String name = hostName.trim().toLowerCase();
            if (!hostNames.contains(name))
                hostNames.addElement(name);
        }
    }

    public Vector getHostNames() {
        return hostNames;
    }

    public PropertiesType getProperties() {
        return properties;
    }

    public void setProperties(PropertiesType properties) {
        this.properties = properties;
    }

    /** @throws DescriptorException when the context has no name or one of that name is already here */
    public void addContextDescriptor(ContextDescriptor desc) throws DescriptorException {
        String name = desc.getContextName();
        if (name == null)
            throw new DescriptorException("context without a name on virtual host " + virtualHostName);
        for (int i = 0; i < contextDescriptors.size(); i++) {
            if (name.equals(((ContextDescriptor) contextDescriptors.elementAt(i)).getContextName()))
                throw new DescriptorException("context " + name + " is already on virtual host " + virtualHostName);
        }
        contextDescriptors.addElement(desc);
    }

    /** Removes every descriptor of the named context. */
    public void removeContextDescriptor(String contextName) {
        for (int i = contextDescriptors.size() - 1; i >= 0; i--) {
            ContextDescriptor desc = (ContextDescriptor) contextDescriptors.elementAt(i);
            if (contextName != null && contextName.equals(desc.getContextName()))
                contextDescriptors.removeElementAt(i);
        }
    }

    public Vector getContextDescriptors() {
        return contextDescriptors;
    }

    public void printDescriptor(PrintWriter out) {
        out.println("  ++ virtual host [" + virtualHostName + "] ++");
        for (Enumeration e = hostNames.elements(); e.hasMoreElements();)
            out.println("  - host name : " + e.nextElement());
    }
}
