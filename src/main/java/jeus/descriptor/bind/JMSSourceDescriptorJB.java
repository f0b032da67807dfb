package jeus.descriptor.bind;

import jeus.descriptor.extresource.JMSSourceDescriptor;
import jeus.xml.binding.jeusDD.JmsSourceType;

/**
 * Builds the descriptor of a jms-source element of JEUSMain.xml.
 */
public class JMSSourceDescriptorJB {
    public static JMSSourceDescriptor getJMSDescriptor(JmsSourceType type) {
        return new JMSSourceDescriptor(type);
    }
}
