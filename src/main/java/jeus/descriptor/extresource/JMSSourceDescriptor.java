package jeus.descriptor.extresource;

import java.io.Serializable;

import jeus.xml.binding.jeusDD.JmsSourceType;

/**
 * A JMS resource of another vendor (jms-source of JEUSMain.xml) that the server binds under its
 * export name.
 */
public class JMSSourceDescriptor implements Serializable {
    private final JmsSourceType source;

    public JMSSourceDescriptor(JmsSourceType source) {
        this.source = source;
    }

    public String getExportName() {
        return source.getExportName();
    }

    /** the whole jms-source element: vendor, factory class, resource type, queue or topic */
    public JmsSourceType getJmsSource() {
        return source;
    }
}
