/*
 * Holds an engine container's transaction manager settings as plain fields that callers read and
 * overwrite. Each timeout has its own getter and setter. The four pool values are read one by one
 * but written together through setTMPool. The recovery log is the only setting not seeded from
 * JeusTMProperties.
 */
package jeus.descriptor.jeusserver;

import java.io.Serializable;

import jeus.util.properties.JeusTMProperties;
import jeus.xml.binding.jeusDD.FileHandlerType;

/**
 * The transaction manager of an engine container: its timeouts (ms), its worker pool and its
 * recovery log. A new descriptor holds the values of the jeus.tm.* system properties.
 */
public class TransactionManagerDescriptor implements Serializable {
    /**
     * The property values are copied when the instance is made, so a later change to the
     * JeusTMProperties fields does not reach a descriptor that already exists.
     */
    private boolean nonBlocking = JeusTMProperties.isNonBlocking;
    private long activeTO = JeusTMProperties.activeTO;
    private long prepareTO = JeusTMProperties.prepareTO;
    private long preparedTO = JeusTMProperties.preparedTO;
    private long commitTO = JeusTMProperties.commitTO;
    private long recoveryTO = JeusTMProperties.recoveryTO;
    private long uncompletedTO = JeusTMProperties.uncompletedTO;
    private int tmMin = JeusTMProperties.tmMin;
    private int tmMax = JeusTMProperties.tmMax;
    private int tmCapacity = JeusTMProperties.tmCapacity;
    private long tmResizingPeriod = JeusTMProperties.tmResizingPeriod;
    /**
     * Stays null until setRecoveryLogDesc is called, since no property seeds it.
     */
    private FileHandlerType recoveryLogDesc;

    public boolean isNonBlocking() {
        return nonBlocking;
    }

    public void setNonBlocking(boolean nonBlocking) {
        this.nonBlocking = nonBlocking;
    }

    public long getTMActiveTO() {
        return activeTO;
    }

    /**
     * Stored as given, with no range check; the same holds for every setter here.
     */
    public void setTMActiveTO(long timeout) {
        activeTO = timeout;
    }

    public long getTMPrepareTO() {
        return prepareTO;
    }

    public void setTMPrepareTO(long timeout) {
        prepareTO = timeout;
    }

    public long getTMPreparedTO() {
        return preparedTO;
    }

    public void setTMPreparedTO(long timeout) {
        preparedTO = timeout;
    }

    public long getTMCommitTO() {
        return commitTO;
    }

    public void setTMCommitTO(long timeout) {
        commitTO = timeout;
    }

    public long getTMRecoveryTO() {
        return recoveryTO;
    }

    public void setTMRecoveryTO(long timeout) {
        recoveryTO = timeout;
    }

    public long getTMUncompletedTO() {
        return uncompletedTO;
    }

    public void setTMUncompletedTO(long timeout) {
        uncompletedTO = timeout;
    }

    public int getTMMin() {
        return tmMin;
    }

    public int getTMMax() {
        return tmMax;
    }

    public int getTMCapacity() {
        return tmCapacity;
    }

    public long getTMResizingPeriod() {
        return tmResizingPeriod;
    }

    /** Sets the worker pool: its bounds, its queue capacity and how often it resizes. */
    public void setTMPool(int min, int max, int capacity, long resizingPeriod) {
        // The four values are replaced as one group. Min, max and capacity are not compared with
        // each other, so keeping them in a sensible order is up to the caller.
        tmMin = min;
        tmMax = max;
        tmCapacity = capacity;
        tmResizingPeriod = resizingPeriod;
    }

    /** the file of the recovery log, or null for the default */
    public FileHandlerType getRecoveryLogDesc() {
        return recoveryLogDesc;
    }

    public void setRecoveryLogDesc(FileHandlerType recoveryLogDesc) {
        this.recoveryLogDesc = recoveryLogDesc;
    }
}
