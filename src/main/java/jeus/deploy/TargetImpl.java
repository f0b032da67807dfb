/*
 * Identifies a deployment target by an engine container's MBean ObjectName. The target's name,
 * description, equality and hash are all derived from that one ObjectName.
 */
package jeus.deploy;

import java.io.Serializable;

import javax.enterprise.deploy.spi.Target;
import javax.management.ObjectName;

/**
 * A deployment target: an engine container's J2EEServer MBean (j2eeType=J2EEServer,name=container).
 */
public class TargetImpl implements Target, Serializable {
    private final ObjectName objectName;

    public TargetImpl(ObjectName objectName) {
        this.objectName = objectName;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    /**
     * The engine container's name, e.g. "node1_default".
     */
    public String getContainerName() {
        // getKeyProperty returns null when the ObjectName has no "name" key.
        return objectName.getKeyProperty("name");
    }

    public String getName() {
        return getContainerName();
    }

    public String getDescription() {
        return objectName.toString();
    }

    /**
     * Equality by ObjectName, kept consistent with hashCode, lets targets act as set members and
     * map keys.
     */
    public boolean equals(Object o) {
        return o instanceof TargetImpl && objectName.equals(((TargetImpl) o).objectName);
    }

    public int hashCode() {
        return objectName.hashCode();
    }

    public String toString() {
        return getName();
    }
}
