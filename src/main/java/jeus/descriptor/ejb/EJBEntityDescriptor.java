/*
 * Holds the deployment settings of one entity bean as plain fields that a descriptor reader fills
 * through the setters and the container reads through the getters. No method here checks or
 * combines values, so the code ranges in the class comment are kept only by the callers.
 */
package jeus.descriptor.ejb;

import java.util.Vector;

/**
 * A bean-managed or container-managed entity bean. Engine types: 1 exclusive access, 2 single
 * object, 3 multiple object; sub-engine types: 1 read locking, 2 write locking, 3 optimistic
 * update, 4 write locking with find (-1 for bean-managed persistence).
 */
public class EJBEntityDescriptor extends EJBDescriptor {
    private boolean conManaged;
    private EJBDBInfo dbInfo;
    /**
     * Starts at 2, and the class has no setter for it, so getCMPVersion returns 2 for every
     * instance.
     */
    private int cmpVersion = 2;
    /**
     * Defaults to 0, which is not one of the listed engine codes, so a reader must set it.
     */
    private int engineType;
    private int entityCacheSize;
    /**
     * Defaults to 0 like engineType; -1 is the value meant for bean-managed persistence, so it
     * should agree with conManaged.
     */
    private int subEngineType;
    private boolean initCaching;
    /**
     * Stays 10 unless setFetchSize is called.
     */
    private int fetchSize = 10;
    /**
     * Starts as an empty Vector, so getNMMethods never returns null unless setNMMethods stored
     * null.
     */
    private Vector nmMethods = new Vector();
    private boolean enableInstantQL;

    public boolean isConManaged() {
        return conManaged;
    }

    public void setIsConManaged(boolean conManaged) {
        this.conManaged = conManaged;
    }

    public EJBDBInfo getEJBDBInfo() {
        return dbInfo;
    }

    public void setEJBDBInfo(EJBDBInfo dbInfo) {
        this.dbInfo = dbInfo;
    }

    public int getCMPVersion() {
        return cmpVersion;
    }

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public int getEntityCacheSize() {
        return entityCacheSize;
    }

    public void setEntityCacheSize(int entityCacheSize) {
        this.entityCacheSize = entityCacheSize;
    }

    public int getSubEngineType() {
        return subEngineType;
    }

    public void setSubEngineType(int subEngineType) {
        this.subEngineType = subEngineType;
    }

    public boolean isInitCaching() {
        return initCaching;
    }

    public void setInitCaching(boolean initCaching) {
        this.initCaching = initCaching;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    /** the non-modifying methods */
    public Vector getNMMethods() {
        // Returns the live Vector, so adding to it changes this descriptor directly.
        return nmMethods;
    }

    public void setNMMethods(Vector nmMethods) {
        // Keeps the given reference without copying, and stores null as it is.
        this.nmMethods = nmMethods;
    }

    public void setEnableInstantQL(boolean enableInstantQL) {
        this.enableInstantQL = enableInstantQL;
    }
}
