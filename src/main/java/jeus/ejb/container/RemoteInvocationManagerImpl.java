/*
 * Limits how many remote calls may run at once on one container and counts the calls in progress
 * so that a caller can wait for them to drain. beforeInvoke rejects the call if the container is
 * stopped, waits while count has reached maxTicket, takes an active-standby ticket and raises
 * count. afterInvoke returns that ticket, lowers count and wakes one ticket waiter, and it wakes
 * every waitUntilEmpty caller once count reaches zero. All of these steps run under one fair lock.
 * A beforeInvoke that throws leaves count unchanged, so only a successful one is paired with
 * afterInvoke.
 */
package jeus.ejb.container;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import jeus.ejb.EJBLoggers;
import jeus.ejb.baseimpl.RemoteInvocationManager;
import jeus.ejb.ejbserver.ActiveManager;
import jeus.ejb.util.LeftTime;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB12;

public class RemoteInvocationManagerImpl implements RemoteInvocationManager {

    private static final JeusLogger rmiLogger = EJBLoggers.getLogger("jeus.ejb.rmi");
    private static final JeusLogger containerLogger = EJBLoggers.getLogger("jeus.ejb.container");

    /**
     * A fair lock grants access in arrival order, so blocked callers get freed slots roughly first
     * come, first served.
     */
    private final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Signalled once per afterInvoke, because each finished call frees exactly one slot.
     */
    private final Condition ticketCondition = lock.newCondition();
    /**
     * Signalled for all waiters when count drops to zero.
     */
    private final Condition emptyCondition = lock.newCondition();

    private final AbstractContainer container;
    private final String ejbId;
    private final int maxTicket;
    /**
     * The number of calls that have passed beforeInvoke but have not yet reached afterInvoke.
     */
    private int count;

    /**
     * 10 mins
     */
    private static final long TICKET_MAX_WAIT_TIME = 600000;
    
    public RemoteInvocationManagerImpl(AbstractContainer container, int max) {
        this.container = container;
        // Zero or a negative max turns off the limit: for example, max of -5 gives maxTicket 0,
        // and the ticket wait below is skipped.
        if (max <= 0) {
            maxTicket = 0;
        } else {
            maxTicket = max;
        }
        ejbId = container.getEJBId();
    }

    public void beforeInvoke() throws Exception {

        Thread currentThread = Thread.currentThread();
        if (rmiLogger.isLoggable(Level.FINEST)) {
            rmiLogger.log(Level.FINEST, "[{0}][{1}] beforeInvoke", new Object[] { ejbId, currentThread });
        }
        
        // Interruptible, so an interrupted caller leaves with InterruptedException before count is
        // touched.
        lock.lockInterruptibly();
        try {
            /* check corresponding container's isRunning */
            if (!container.isRunning()) {
                if (rmiLogger.isLoggable(JeusMessage_EJB12._9200_LEVEL)) {
                    rmiLogger.log(JeusMessage_EJB12._9200_LEVEL, JeusMessage_EJB12._9200,
                            new Object[] { ejbId, currentThread });
                }
                // Thrown before any ticket is taken, so count is not changed.
                throw new NoSuchObjectException("EJB object is not ready");
            }

            /* acquire ticket for crowd-control. */
            if (maxTicket > 0) {
                // The loop tests again after every wake-up. For example, with maxTicket 2 and
                // count 2 the caller waits; once afterInvoke brings count to 1, it proceeds.
                while (count >= maxTicket) {
                    if (rmiLogger.isLoggable(JeusMessage_EJB12._9201_LEVEL)) {
                        rmiLogger.log(JeusMessage_EJB12._9201_LEVEL, JeusMessage_EJB12._9201,
                                new Object[] { ejbId, currentThread });
                    }
                    // Each pass through the loop waits up to ten more minutes, so a caller that is
                    // woken but still finds no slot can wait longer than ten minutes in total.
                    if (!ticketCondition.await(TICKET_MAX_WAIT_TIME, TimeUnit.MILLISECONDS)) {
                        if (rmiLogger.isLoggable(JeusMessage_EJB12._9202_LEVEL)) {
                            rmiLogger.log(JeusMessage_EJB12._9202_LEVEL, JeusMessage_EJB12._9202,
                                    new Object[] { ejbId, currentThread });
                        }
                        throw new RemoteException("timeout - could not acquire thread ticket");
                    }
                }
            }

            /* acquire ticket for active-standby crowd-control */
            ActiveManager activeManager = ActiveManager.currentActiveManager();
            if (activeManager != null) {
                activeManager.getTicket();
            }

            // Raised only after all the checks and ticket steps have succeeded.
            ++count;
            if (rmiLogger.isLoggable(Level.FINEST)) {
                rmiLogger.log(Level.FINEST, "[{0}][{1}] beforeInvoke count={2}", new Object[] { ejbId, currentThread, count });
            }
        } finally {
            lock.unlock();
        }
    }

    public void afterInvoke() {
        Thread currentThread = Thread.currentThread();
        if (rmiLogger.isLoggable(Level.FINEST)) {
            rmiLogger.log(Level.FINEST, "[{0}][{1}] afterInvoke", new Object[] { ejbId, currentThread });
        }
        
        // A plain lock() is used here so that the decrement cannot be skipped because the thread
        // was interrupted.
        lock.lock();
        try {
            try {
                /* return active-standby ticket */
                ActiveManager activeManager = ActiveManager.currentActiveManager();

                if (activeManager != null) {
                    activeManager.returnTicket();
                }
            } catch (Throwable t) {
                // A failure to return the active-standby ticket is only printed, and the count is
                // still lowered below.
                t.printStackTrace();
            }
            --count;
            assert count >= 0;
            if (rmiLogger.isLoggable(Level.FINEST)) {
                rmiLogger.log(Level.FINEST, "[{0}][{1}] afterInvoke count={2}", new Object[] { ejbId, currentThread, count });
            }
            
            ticketCondition.signal();
            
            if (count == 0) {    // reached empty state
                if (rmiLogger.isLoggable(Level.FINEST)) {
                    rmiLogger.log(Level.FINEST, "[{0}][{1}] afterInvoke notify waiters", new Object[] { ejbId, currentThread });
                }
                emptyCondition.signalAll();
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean waitUntilEmpty(long timeoutMillis) throws InterruptedException {
        // One deadline covers both the lock wait and all the condition waits that follow.
        LeftTime leftTime = new LeftTime(timeoutMillis);

        // Time spent getting the lock counts against the timeout, and failing to get it in time
        // returns false.
        if (lock.tryLock(leftTime.leftTime(), TimeUnit.MILLISECONDS)) {
            if (containerLogger.isLoggable(Level.FINEST)) {
                containerLogger.log(Level.FINEST, "RemoveInvocationManager#waitUntilEmpty - locked");
            }
            try {
                leftTime.check();
                if (count <= 0) {
                    return true;
                }
                
                if (containerLogger.isLoggable(Level.FINEST)) {
                    containerLogger.log(Level.FINEST, "RemoveInvocationManager#waitUntilEmpty - wait for on-going ones");
                }
                
                while (count > 0) {
                    // Each wait uses only the time left; a timeout returns false even though calls
                    // are still running.
                    if (!emptyCondition.await(leftTime.leftTime(), TimeUnit.MILLISECONDS)) {
                        if (containerLogger.isLoggable(Level.FINEST)) {
                            containerLogger.log(Level.FINEST, "RemoveInvocationManager#waitUntilEmpty - condition wait timed out");
                        }
                        return false;
                    }
                }
                return true;
            } finally {
                lock.unlock();
            }
        } else {
            if (containerLogger.isLoggable(Level.FINEST)) {
                containerLogger.log(Level.FINEST, "RemoveInvocationManager#waitUntilEmpty - lock timed out");
            }
            return false;
        }
    }

    public int getMaxTicket() {
        return maxTicket;
    }

    public int getActiveCount() {
        return count;
    }
}
