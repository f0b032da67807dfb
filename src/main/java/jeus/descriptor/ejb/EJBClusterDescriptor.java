package jeus.descriptor.ejb;

import java.io.Serializable;
import java.util.Vector;

/**
 * A bean's clustering: whether its home is clustered, and the idempotent methods of its home and
 * remote interfaces that may fail over (null: that component does not fail over).
 */
public class EJBClusterDescriptor implements Serializable {
    private boolean homeClustered;
    private Vector homeIdempotentMethods;
    private Vector remoteIdempotentMethods;

    public boolean isHomeClustered() {
        return homeClustered;
    }

    public void setHomeClustered(boolean homeClustered) {
        this.homeClustered = homeClustered;
    }

    public Vector getEJBHomeIdempotentMethods() {
        return homeIdempotentMethods;
    }

    public void setEJBHomeIdempotentMethods(Vector methods) {
        homeIdempotentMethods = methods;
    }

    public Vector getEJBRemoteIdempotentMethods() {
        return remoteIdempotentMethods;
    }

    public void setEJBRemoteIdempotentMethods(Vector methods) {
        remoteIdempotentMethods = methods;
    }
}
