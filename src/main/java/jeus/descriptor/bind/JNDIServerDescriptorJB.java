package jeus.descriptor.bind;

import jeus.descriptor.jeusserver.JNDIServerDescriptor;
import jeus.xml.binding.jeusDD.NamingServerType;

/**
 * Builds the naming server descriptor from the naming-server element of JEUSMain.xml.
 */
public class JNDIServerDescriptorJB {
    /** null when JEUSMain.xml has no naming-server element */
    public static JNDIServerDescriptor getJNDIServerDescriptor(NamingServerType type) {
        if (type == null) {
            return null;
        }
        JNDIServerDescriptor desc = new JNDIServerDescriptor();
        desc.setNamingServer(type);
        return desc;
    }
}
