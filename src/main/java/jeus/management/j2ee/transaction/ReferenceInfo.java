package jeus.management.j2ee.transaction;

import java.io.Serializable;

import jeus.transaction.XAResourceFactory;

/**
 * An XA resource the transaction manager knows: the factory that opens it, the name it is
 * exported under, and the log record that keeps it for recovery (the handback, only in the
 * process that wrote it).
 */
public class ReferenceInfo implements Serializable {
    private final XAResourceFactory resourceReference;
    private final String exportName;
    private final transient Object handback;
    private final long time;

    /** a resource to recover now, kept in no log */
    public ReferenceInfo(XAResourceFactory resourceReference) {
        this(resourceReference, null, null, System.currentTimeMillis());
    }

    /**
     * @param time when the resource was logged (the server start time for current resources)
     */
    public ReferenceInfo(XAResourceFactory resourceReference, String exportName, Object handback, long time) {
        this.resourceReference = resourceReference;
        this.exportName = exportName;
        this.handback = handback;
        this.time = time;
    }

    public XAResourceFactory getResourceReference() {
        return resourceReference;
    }

    public String getExportName() {
        return exportName;
    }

    public Object getHandback() {
        return handback;
    }

    public long getTime() {
        return time;
    }

    public String toString() {
        return "ReferenceInfo[" + exportName + ", " + resourceReference + "]";
    }
}
