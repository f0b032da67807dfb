/*
 * Holds a session bean's settings as plain fields set by a descriptor reader. The stateful flag
 * decides whether the file DB fields apply at all. For a stateful bean, localFileDB chooses
 * between the local group (path, name, minHole, packingRate) and the remote group (primary and
 * backup names). This class neither enforces that choice nor validates any value.
 */
package jeus.descriptor.ejb;

/**
 * A stateless or stateful session bean; a stateful one keeps its passivated instances in a local
 * file DB (path, name, holes, packing rate) or in a remote primary and backup file DB.
 */
public class EJBSessionDescriptor extends EJBDescriptor {
    /**
     * False by default, so a bean is stateless unless setToStateful(true) is called.
     */
    private boolean stateful;
    /**
     * True by default, so the local file DB group applies until setLocalFileDB(false) switches to
     * the primary and backup names.
     */
    private boolean localFileDB = true;
    private String fileDBPath;
    private String fileDBName;
    /**
     * Starts at 1000, stored and returned as it is.
     */
    private int minHole = 1000;
    /**
     * Starts at 0.5f; no range is enforced here.
     */
    private float packingRate = 0.5f;
    private boolean poolingBeans;
    private String primaryFileDBName;
    private String backupFileDBName;
    /**
     * Starts at 20 unless setConnectionPoolSize replaces it.
     */
    private int connectionPoolSize = 20;

    public boolean isStateful() {
        return stateful;
    }

    public void setToStateful(boolean stateful) {
        // Stores false as well as true, so the same call can turn a bean back to stateless.
        this.stateful = stateful;
    }

    public boolean isLocalFileDB() {
        return localFileDB;
    }

    public void setLocalFileDB(boolean localFileDB) {
        this.localFileDB = localFileDB;
    }

    public String getFileDBPath() {
        return fileDBPath;
    }

    public void setFileDBPath(String fileDBPath) {
        this.fileDBPath = fileDBPath;
    }

    public String getFileDBName() {
        return fileDBName;
    }

    public void setFileDBName(String fileDBName) {
        this.fileDBName = fileDBName;
    }

    public int getMinHole() {
        return minHole;
    }

    public void setMinHole(int minHole) {
        this.minHole = minHole;
    }

    public float getPackingRate() {
        return packingRate;
    }

    public void setPackingRate(float packingRate) {
        this.packingRate = packingRate;
    }

    public boolean isPoolingBeans() {
        return poolingBeans;
    }

    public void setPoolingBeans(boolean poolingBeans) {
        this.poolingBeans = poolingBeans;
    }

    public String getPrimaryFileDBName() {
        return primaryFileDBName;
    }

    public void setPrimaryFileDBName(String primaryFileDBName) {
        this.primaryFileDBName = primaryFileDBName;
    }

    public String getBackupFileDBName() {
        return backupFileDBName;
    }

    public void setBackupFileDBName(String backupFileDBName) {
        this.backupFileDBName = backupFileDBName;
    }

    public int getConnectionPoolSize() {
        return connectionPoolSize;
    }

    public void setConnectionPoolSize(int connectionPoolSize) {
        this.connectionPoolSize = connectionPoolSize;
    }
}
