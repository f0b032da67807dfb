/*
 * Keeps two maps guarded by this object's monitor: one from connection ids to client entries,
 * which remote clients share under the same getId() key, and one from broker ids to cluster
 * entries. Register and unregister report whether the map changed. The find methods return null
 * for unknown ids, and the get methods turn that null into InvalidDestinationException. Shutdown
 * calls shutdownAll on every entry before clearing both maps, and the list methods return
 * unmodifiable copies.
 */
package jeus.jms.server.comm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jms.InvalidDestinationException;

import jeus.jms.server.JMSClientEntry;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.JMSRemoteClientEntry;

public class JMSEntryRegistryImpl implements JMSEntryRegistry {
    /**
     * Keys are boxed Long connection ids, so local and remote entries with equal ids overwrite
     * each other.
     */
    private Map clients = new HashMap();
    /**
     * Keys are boxed Short broker ids, each mapping to one cluster entry.
     */
    private Map peers = new HashMap();
    public synchronized boolean registerClientEntry(JMSClientEntry client) {
        // Returns true only when the id was free; a duplicate id still replaces the old entry but
        // returns false.
        return clients.put(new Long(client.getId()), client) == null;
    }

    public synchronized boolean unregisterClientEntry(JMSClientEntry client) {
        return clients.remove(new Long(client.getId())) != null;
    }

    /**
     * Remote entries go into the same clients map; the nested synchronized call reenters the lock
     * this thread already holds.
     */
    public synchronized boolean registerRemoteClientEntry(JMSRemoteClientEntry client) {
        return registerClientEntry(client);
    }

    public synchronized boolean unregisterRemoteClientEntry(JMSRemoteClientEntry client) {
        return unregisterClientEntry(client);
    }

    /**
     * As with clients, a second entry for the same broker id replaces the first and the call
     * returns false.
     */
    public synchronized boolean registerClusterEntry(short brokerID, JMSClusterEntry client) {
        return peers.put(new Short(brokerID), client) == null;
    }

    /**
     * Uses identity, not equals: if broker 3 maps to entry A, unregisterClusterEntry(3, B) returns
     * false and leaves A in place.
     */
    public synchronized boolean unregisterClusterEntry(short brokerID, JMSClusterEntry client) {
        // Only the broker's own link is removed, not another link to the same broker.
        return peers.get(new Short(brokerID)) == client && peers.remove(new Short(brokerID)) != null;
    }

    public JMSClientEntry getClientEntry(long connectionID) throws InvalidDestinationException {
        JMSClientEntry client = findClientEntry(connectionID);
        if (client == null) {
            throw new InvalidDestinationException("invalid destination id [" + connectionID + "]");
        }
        return client;
    }

    public JMSClusterEntry getClusterEntry(short brokerID) throws InvalidDestinationException {
        JMSClusterEntry peer = findClusterEntry(brokerID);
        if (peer == null) {
            throw new InvalidDestinationException("invalid broker id [" + brokerID + "]");
        }
        return peer;
    }

    public synchronized JMSClientEntry findClientEntry(long connectionID) {
        return (JMSClientEntry) clients.get(new Long(connectionID));
    }

    /**
     * Returns null both for an unknown id and for a registered entry whose isRemote() is false.
     */
    public JMSRemoteClientEntry findRemoteClientEntry(long connectionID) {
        JMSClientEntry client = findClientEntry(connectionID);
        if (client != null) {
            if (client.isRemote()) {
                return (JMSRemoteClientEntry) client;
            }
        }
        return null;
    }

    public synchronized JMSClusterEntry findClusterEntry(short brokerID) {
        return (JMSClusterEntry) peers.get(new Short(brokerID));
    }
    
    public synchronized int getClientSize() {
        return clients.size();
    }
    
    public synchronized int getPeerSize() {
        return peers.size();
    }

    public synchronized void shutdown() {
        shutdownClients(); 
        shutdownPeers();
    }
    
    /**
     * Callers must hold this object's lock, as shutdown does. If shutdownAll removes entries from
     * the map, iterating the live values view would throw ConcurrentModificationException; looping
     * over an array copy avoids that.
     */
    void shutdownClients() {
        JMSClientEntry[] array = (JMSClientEntry[])clients.values().toArray(new JMSClientEntry[0]);
        for (int i = 0; i < array.length; i++) {
            array[i].shutdownAll();
        }
        clients.clear();
    }
    
    /**
     * Same pattern and locking rule as shutdownClients, applied to the cluster peers.
     */
    void shutdownPeers() {
        JMSClusterEntry[] array = (JMSClusterEntry[])peers.values().toArray(new JMSClusterEntry[0]);
        for (int i = 0; i < array.length; i++) {
            array[i].shutdownAll();
        }
        peers.clear();
    }

    /**
     * This is a read-only snapshot of the map values, taken while holding the registry lock.
     */
    public synchronized Collection getClientList() {
        return Collections.unmodifiableCollection(new ArrayList(clients.values()));
    }

    /**
     * Returns a copy for the same reason as getClientList, so callers can iterate without holding
     * the lock.
     */
    public synchronized Collection getClusterList() {
        return Collections.unmodifiableCollection(new ArrayList(peers.values()));
    }
}
