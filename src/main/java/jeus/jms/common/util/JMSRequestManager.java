/*
 * Tracks pending JMSRequest objects by integer observer ID. Replies or failures can be routed to
 * them, and outstanding ones can be cancelled singly, by a collection of IDs, or all at once. IDs
 * come from getNextObserverID and must then be registered. Every map access is synchronized on the
 * manager, and each per-ID cancel path removes the entry before calling the request.
 */
package jeus.jms.common.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;

/**
 * Handler of JMSRequest
 * 
 */
public class JMSRequestManager {
    private Map observers;

    private BoundedInteger sequence;

    public JMSRequestManager() {
        sequence = BoundedInteger.getIncrementor();
        observers = new HashMap();
    }

    /**
     * Not synchronized and registers nothing; the caller pairs the ID with registerObserver.
     */
    public int getNextObserverID() {
        return sequence.getNextValue();
    }

    public synchronized void registerObserver(int observerID, JMSRequest request) {
        observers.put(new Integer(observerID), request);
    }

    public synchronized JMSRequest removeObserver(int observerID) {
        return (JMSRequest) observers.remove(new Integer(observerID));
    }

    public synchronized boolean isValidRequest(int observerID) {
        return observers.containsKey(new Integer(observerID));
    }

    public synchronized void cancelObserver(int observerID) {
        cancelObserver(new Integer(observerID));
    }

    /**
     * Removing first means a second cancel for the same ID finds nothing and does nothing. Request
     * callbacks run while the manager's lock is held.
     */
    public synchronized void cancelObserver(Integer observerID) {
        JMSRequest request = (JMSRequest) observers.remove(observerID);
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * IDs must be Integer objects; an unknown ID is ignored.
     */
    public synchronized void cancelObservers(Collection obsevers) {
        Iterator it = obsevers.iterator();
        while (it.hasNext()) {
            cancelObserver((Integer) it.next());
        }
    }

    public synchronized void cancelObserverByException(Integer observerID, JMSException ex) {
        JMSRequest request = (JMSRequest) observers.remove(observerID);
        if (request != null) {
            request.cancelByException(ex);
        }
    }

    public synchronized void cancelObserversByException(Collection obsevers, JMSException ex) {
        Iterator it = obsevers.iterator();
        while (it.hasNext()) {
            cancelObserverByException((Integer) it.next(), ex);
        }
    }

    public synchronized void cancelObserversByException(JMSException ex) {
        Iterator it = observers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            JMSRequest request = (JMSRequest) entry.getValue();
            // Removing through the iterator before the callback keeps the map iteration valid.
            it.remove();
            if (request != null) {
                request.cancelByException(ex);
            }
        }
    }

    public synchronized void cancelObservers() {
        Iterator it = observers.values().iterator();
        JMSRequest request;
        while (it.hasNext()) {
            request = (JMSRequest) it.next();
            request.cancel();
        }

        // Cleared only after the loop, unlike the per-ID paths that remove before cancelling.
        observers.clear();
    }

    public synchronized Map removeAll() {
        try {
            // The copy is made before the finally block clears the map, so the caller gets every
            // entry that was present.
            return getAll();
        } finally {
            observers.clear();
        }
    }

    public synchronized Map getAll() {
        return new HashMap(observers);
    }
}
