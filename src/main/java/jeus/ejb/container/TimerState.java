/*
 * Holds the bookkeeping for one EJB timer: its id, info payload, first expiration, interval,
 * owning container and optional primary key, plus a lifecycle state and a transaction state. The
 * scheduling side calls scheduled, rescheduled, delivered and cancelled to move the lifecycle
 * among SCHEDULED, BEING_DELIVERED and CANCELED, and keeps the pending task so the next timeout
 * can be read from it. The transaction side calls setTransaction when the timer is created or
 * cancelled inside a transaction, and setCommitted once that settles. doesExistForTransaction and
 * isCancelled then decide what a given transaction sees. Equality and hashing rest only on
 * timerId.
 */
package jeus.ejb.container;

import java.io.Serializable;
import java.util.Date;

import javax.transaction.Transaction;

import jeus.ejb.BeanContainer;

/**
 * TimerState, which is designed to manage Timer State information, has this class is created per one timer.
 * It also has information of related state and its state includes following state: CREATED, SCHEDULED, BEING_DELIVERED, CANCELED.
 *
 */
public class TimerState {
    /**
     * These codes double as indexes into timerstate, so their values must stay 0 to 3 in the same
     * order as the names.
     */
    private static final int CREATED = 0;
    private static final int SCHEDULED = 1;
    private static final int BEING_DELIVERED = 2;
    private static final int CANCELED = 3;
    public static final String[] timerstate =
            {"CREATED", "SCHEDULED", "BEING_DELIVERED",
                    "CANCELED"};


    protected Long timerId;
    private Serializable info;
    private Date initialExpiration;
    private BeanContainer container;
    private Object pkey;

    /**
     * A timer stays CREATED until the first scheduled call, and no method here moves it back to
     * CREATED.
     */
    private int state = CREATED;
    private long intervalDuration;
    private EJBTimerTask currentTask = null;
    private int numExpirations; // used internally, not neccessarily correct.
    private int numFailedDeliveries; // number of attempts to deliver it resulted in an exception
    private ClassLoader loader;

    private boolean isEnableDurable;
    private boolean isCommitted;

    // Transactional variables.
    private Transaction transaction;
    /**
     * With no initializer this starts at 0, which is WAIT_NONE.
     */
    private int transactionState;

    /**
     * These codes index txstate in toString, so values and name order must stay aligned.
     */
    private static final int WAIT_NONE = 0;
    private static final int WAIT_CREATE = 1;
    private static final int WAIT_CANCEL = 2;
    private static final int WAIT_CREATE_CANCEL = 3;
    public static final String[] txstate =
            {"WAIT_NONE", "WAIT_CREATE", "WAIT_CANCEL",
                    "WAIT_CREATE_CANCEL"};

    public TimerState(Long timerId, Serializable info,
                      Date initialExpiration, long intervalDuration, BeanContainer container,
                      Object pkey, boolean isEnableDurable) {
        this.timerId = timerId;
        this.info = info;
        this.initialExpiration = initialExpiration;
        this.intervalDuration = intervalDuration;
        this.pkey = pkey;
        this.container = container;
        this.isEnableDurable = isEnableDurable;
    }

    public void setClassLoader(ClassLoader loader) {
        this.loader = loader;
    }

    public Long getTimerId() {
        return timerId;
    }

    public Serializable getInfo() {
        return info;
    }

    public Date getInitialExpiration() {
        return initialExpiration;
    }

    public BeanContainer getContainer() {
        return container;
    }

    public void setContainer(BeanContainer container) {
        this.container = container;
    }

    public Object getPrimaryKey() {
        return pkey;
    }

    public long getIntervalDuration() {
        return intervalDuration;
    }

    /**
     * Resets the failure count, so a freshly scheduled timer never reports isRescheduled.
     */
    public void scheduled(EJBTimerTask timerTask) {
        currentTask = timerTask;
        state = SCHEDULED;
        numFailedDeliveries = 0;
    }

    /**
     * Each retry after a failed delivery adds one to the failure count; after two failed attempts
     * the count is 2 and isRescheduled is true.
     */
    public void rescheduled(EJBTimerTask timerTask) {
        currentTask = timerTask;
        state = SCHEDULED;
        numFailedDeliveries++;
    }

    /**
     * An expiration is counted only when no failure preceded it since the last scheduled call, so
     * a retry that finally succeeds is not counted a second time.
     */
    public void delivered() {
        currentTask = null;

        if (numFailedDeliveries == 0) {
            numExpirations++;
        }

        state = BEING_DELIVERED;
    }

    public void cancelled() {
        currentTask = null;
        state = CANCELED;
    }

    public EJBTimerTask getCurrentTimerTask() {
        return currentTask;
    }

    /**
     * Returns true if the timed object was an entity bean.
     */
    public boolean isEntity() {
        return pkey != null;
    }

    /**
     * Outside CANCELED this is always false. A cancel still pending (WAIT_CANCEL) counts only for
     * the cancelling transaction, and every other transaction state counts for all callers.
     */
    public boolean isCancelled(Transaction transaction) {
        if (state == CANCELED) {
            switch (transactionState) {
                case WAIT_CANCEL:
                    return this.transaction.equals(transaction);
                case WAIT_CREATE_CANCEL:
                    return true;
                default:
                    return true;
            }
        }

        return false;
    }

    public boolean isCreated() {
        return state == CREATED;
    }

    public boolean isBeingDelivered() {
        return state == BEING_DELIVERED;
    }

    public boolean isScheduled() {
        return state == SCHEDULED;
    }

    public boolean isRescheduled() {
        return isScheduled() && numFailedDeliveries > 0;
    }

    public int getNumFailedDeliveryCount() {
        return numFailedDeliveries;
    }

    /**
     * The timeout comes from the task installed by scheduled or rescheduled; in any state other
     * than SCHEDULED this throws instead.
     */
    public Date getNextTimeout() {
        if (!isScheduled() && !isRescheduled()) {
            throw new IllegalStateException();
        }
        return currentTask.getTimeout();
    }

    /**
     * The result turns negative once the timeout has passed: a timeout at 10:00:05 read at
     * 10:00:07 gives -2000.
     */
    public long getTimeRemaining() {
        Date timeout = getNextTimeout();
        Date now = new Date();
        return timeout.getTime() - now.getTime();
    }

    /**
     * An interval of zero or less marks a single-action timer.
     */
    public boolean isPeriodic() {
        return intervalDuration > 0;
    }

    /**
     * Hashing and equality use only timerId, so two instances with the same id collide in hash
     * sets; timerId must not be null.
     */
    public int hashCode() {
        return timerId.hashCode();
    }

    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof TimerState) {
            result = timerId.equals(((TimerState) other).timerId);
        }
        return result;
    }


    public ClassLoader getClassLoader() {
        return loader;
    }

    /**
     * Synchronized because notifyAll needs this monitor; it wakes any thread waiting on this
     * object once the pending transaction is settled.
     */
    public synchronized void setCommitted() {
        transaction = null;
        transactionState = WAIT_NONE;
        this.notifyAll();
    }

    /**
     * Creation always sets WAIT_CREATE. A cancel moves WAIT_NONE to WAIT_CANCEL and WAIT_CREATE to
     * WAIT_CREATE_CANCEL, and leaves the state alone if it is already a cancel state, though the
     * stored transaction is still replaced.
     */
    public synchronized void setTransaction(Transaction transaction, boolean created) {
        this.transaction = transaction;

        if (created) {
            transactionState = WAIT_CREATE;
        } else {
            if (transactionState == WAIT_NONE)
                transactionState = WAIT_CANCEL;
            else if (transactionState == WAIT_CREATE)
                transactionState = WAIT_CREATE_CANCEL;
        }
    }

    /**
     * A settled timer is visible to everyone. A pending creation is visible only to its own
     * transaction, and a pending cancel to everyone but the canceller. A timer created and
     * cancelled in one transaction is visible to no one.
     */
    public synchronized boolean doesExistForTransaction(Transaction transaction) {

        switch (transactionState) {
            case WAIT_NONE:
                return true;
            case WAIT_CREATE:
                return this.transaction.equals(transaction);
            case WAIT_CANCEL:
                return !this.transaction.equals(transaction);
            case WAIT_CREATE_CANCEL:
                return false;
        }

        // Reached only if transactionState holds a value outside the four known codes.
        return true;
    }

    public boolean isEnableDurable() {
        return isEnableDurable;
    }

    public boolean isWaitCanceled() {
        return transactionState == WAIT_CANCEL;
    }

    /**
     * The tx state name is printed only while a transaction is recorded; otherwise the text is
     * "null".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        if (pkey != null) {
            buffer.append("pkey : ").append(pkey).append(", ");
        }

        if (currentTask != null) {
            buffer.append("currentTask : ").append(currentTask).append(", ");
        }

        if (currentTask != null) {
            buffer.append("state : ").append(timerstate[state]).append(", ");
        }

        buffer.append("tx state : ");
        if (transaction != null) {
            buffer.append(txstate[transactionState]);
        } else {
            buffer.append("null");
        }

        return buffer.toString();
    }
}
