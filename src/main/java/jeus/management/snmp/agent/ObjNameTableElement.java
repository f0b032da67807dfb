package jeus.management.snmp.agent;

import javax.management.ObjectName;

/**
 * An MBean the agent serves leaves for, with the class name its MIB entries were found under.
 */
public class ObjNameTableElement {
    private final ObjectName objectName;
    private final String mbeanName;

    public ObjNameTableElement(ObjectName objectName, String mbeanName) {
        this.objectName = objectName;
        this.mbeanName = mbeanName;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public String getMbeanName() {
        return mbeanName;
    }
}
