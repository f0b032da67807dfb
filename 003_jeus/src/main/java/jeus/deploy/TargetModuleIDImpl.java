package jeus.deploy;

import java.io.Serializable;

import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.ObjectName;

/**
 * A module deployed on a target: the module's MBean name (j2eeType=..,name=module,J2EEServer=..).
 */
public class TargetModuleIDImpl implements TargetModuleID, Serializable {
    private final ObjectName objectName;
    private final Target target;

    public TargetModuleIDImpl(ObjectName objectName, Target target) {
        this.objectName = objectName;
        this.target = target;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public Target getTarget() {
        return target;
    }

    /**
     * The module's name, e.g. "shop" of an application shop.ear.
     */
    public String getModuleID() {
        return objectName.getKeyProperty("name");
    }

    public String getWebURL() {
        return null;
    }

    public TargetModuleID getParentTargetModuleID() {
        return null;
    }

    public TargetModuleID[] getChildTargetModuleID() {
        return null;
    }

    public boolean equals(Object o) {
        return o instanceof TargetModuleIDImpl && objectName.equals(((TargetModuleIDImpl) o).objectName);
    }

    public int hashCode() {
        return objectName.hashCode();
    }

    public String toString() {
        return objectName.toString();
    }
}
