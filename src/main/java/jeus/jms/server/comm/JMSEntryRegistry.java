/*
 * Declares the registry the JMS server uses to map connection ids to client entries (local and
 * remote) and broker ids to cluster entries. The get methods declare InvalidDestinationException
 * for unknown ids, while the find methods return a plain lookup result.
 */
package jeus.jms.server.comm;

import javax.jms.InvalidDestinationException;

import jeus.jms.server.JMSClientEntry;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.JMSRemoteClientEntry;

public interface JMSEntryRegistry {
    public boolean registerClientEntry(JMSClientEntry client);
    public boolean unregisterClientEntry(JMSClientEntry client);
    
    public boolean registerRemoteClientEntry(JMSRemoteClientEntry client);
    public boolean unregisterRemoteClientEntry(JMSRemoteClientEntry client);
    
    public boolean registerClusterEntry(short brokerID, JMSClusterEntry client);
    public boolean unregisterClusterEntry(short brokerID, JMSClusterEntry client);

    /**
     * In JMSEntryRegistryImpl, getClientEntry and getClusterEntry throw where the matching find
     * methods return null.
     */
    public JMSClientEntry getClientEntry(long connectionID) throws InvalidDestinationException;
    public JMSClusterEntry getClusterEntry(short brokerID) throws InvalidDestinationException;
    
    public JMSClientEntry findClientEntry(long connectionID);
    public JMSRemoteClientEntry findRemoteClientEntry(long connectionID);
    public JMSClusterEntry findClusterEntry(short brokerID);
    
    public void shutdown();
}
