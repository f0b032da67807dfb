/*
 * Blocks a caller until a reply packet arrives, the request is cancelled or failed, or a timeout
 * passes, with all state guarded by the object's monitor. Arrival and failure callbacks mark the
 * request canceled, so only the first of them sets the packet or exception. notifyAll then wakes
 * the waiting thread.
 */
package jeus.jms.common.util;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;

/**
 * Simple Synchronous request
 * 
 */
public class JMSSyncRequest implements JMSRequest {
    private boolean canceled;

    private int observerID;

    private JMSException ex;

    private MessageContainer packet;

    public JMSSyncRequest() {}

    public JMSSyncRequest(int observerID) {
        this.observerID = observerID;
    }

    public int getObserverID() {
        return observerID;
    }

    public synchronized MessageContainer waitReply(long timeout) {
        Timer timer = new Timer(timeout);
        try {
            // A negative timeout is replaced by a 2000 ms wait.
            timer.start(timeout < 0 ? 2000 : timeout);
            // Checking remaining() before waiting avoids wait(0), which would block with no limit.
            while ((!canceled) && (!isArrived()) && (timer.remaining() > 0)) {
                wait(timer.remaining());
                timer.elapsed();
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and returns whatever packet is held, possibly null.
            Thread.currentThread().interrupt();
        }
        return packet;
    }

    public synchronized MessageContainer waitResult(long timeout) throws JMSException {
        MessageContainer result = waitReply(timeout);
        if (ex != null) {

            // The stored exception is a JMSException, so the factory returns it unchanged and this
            // message text is not used.
            throw jeus.jms.common.util.JMSExceptionFactory.createJMSException("Exception occurred while waiting reply",
                    ex);
        }
        return result;
    }

    public synchronized boolean messageReady(MessageContainer packet) {
        this.packet = packet;
        notifyAll();
        // Stores the packet without marking the request done, and always reports false.
        return false;
    }

    public synchronized boolean messageArrived(MessageContainer packet) {
        try {
            // The finally block runs after this value is taken, so true means this packet was
            // accepted as the first delivery.
            return !canceled;
        } finally {
            this.packet = canceled ? this.packet : packet;
            canceled = true;
            notifyAll();
        }
    }

    public synchronized boolean messageFailed(MessageContainer packet, JMSException ex) {
        try {
            // Reverse sense from messageArrived: true means the request was already finished and
            // this failure was ignored.
            return canceled;
        } finally {
            this.ex = canceled ? this.ex : ex;
            canceled = true;
            notifyAll();
        }
    }

    public synchronized void cancelByException(JMSException ex) {
        this.ex = ex;
        cancel();
    }

    public synchronized void cancel() {
        canceled = true;
        notifyAll();
    }

    public boolean isArrived() {
        return packet != null;
    }

    public int hashcode() {
        return observerID;
    }

    /**
     * Hashing and equality both use only observerID, keeping them consistent.
     */
    public int hashCode() {
        return hashcode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof JMSSyncRequest)) {
            return false;
        }
        JMSSyncRequest another = (JMSSyncRequest) obj;
        return observerID == another.observerID;
    }

    public String toString() {
        return "SYNC:" + observerID + (isArrived() ? ":" + packet : ":--");
    }
}
