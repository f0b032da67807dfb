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
     * The module's MBean name as a string, e.g. "JEUS:j2eeType=J2EEApplication,name=shop,J2EEServer=n1_c1"
     * (the admin console reads the module's type, name and server from it).
     */
    public String getModuleID() {
        return objectName.toString();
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
