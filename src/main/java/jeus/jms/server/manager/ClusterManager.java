/*
 * Builds and holds a static registry of clustered peer brokers, keyed by broker name, from the
 * cluster descriptor. initClusteredBroker must run before start: it picks the cluster service
 * channel and makes one ClusteredPeer for each server entry. It finds the local entry by
 * LOCAL_BROKER_NAME and writes that broker's ID into the address of every local service channel.
 * initClusterConfig separately stores queue and topic cluster policies by name for later lookup.
 * start starts every peer except the local one, and shutdown stops all of them.
 */
package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import jeus.jms.common.JMSServiceChannelAddress;
import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.comm.JMSBroker;
import jeus.jms.server.comm.JMSServiceChannel;
import jeus.jms.server.util.JaxbUtil;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;
import jeus.xml.binding.jeusDD.JmsServerClusterType;
import jeus.xml.binding.jeusDD.JmsServerInfoType;
import jeus.xml.binding.jeusDD.QueueClusterType;
import jeus.xml.binding.jeusDD.TopicClusterType;

public class ClusterManager {
    /**
     * Must be set before initClusteredBroker, which calls equals on it to find the local entry.
     */
    public static String LOCAL_BROKER_NAME;
    /**
     * Stays 0 until initClusteredBroker copies it from the matched local peer.
     */
    public static short  LOCAL_BROKER_ID;
    
    private static JMSServiceChannel channel;
    
    private static ClusteredPeer local;  
    /**
     * Null until initClusteredBroker runs; start, findClusterPeer and getClusteredPeers treat null
     * as having no cluster.
     */
    private static HashMap clusteres;
    /**
     * Filled by initClusterConfig; a later policy with the same name replaces the earlier one.
     */
    private static HashMap queueConfigs = new HashMap(3);
    private static HashMap topicConfigs = new HashMap(3);
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
 
    public static void start() {
        if (clusteres == null) {
            return;
        }
        
        Iterator it = getClusteredPeers().iterator();
        while (it.hasNext()) {
            ClusteredPeer peer = (ClusteredPeer) it.next();
            // The local broker's own entry is also in the map, so it is skipped here.
            if (peer.getBrokerID() == LOCAL_BROKER_ID) continue;
            peer.start();
        }
    }

    /** The broker stops: no peer is connected again. */
    public static void shutdown() {
        Iterator it = getClusteredPeers().iterator();
        while (it.hasNext()) {
            ((ClusteredPeer) it.next()).stop();
        }
    }

    public static void initClusteredBroker(JmsServerClusterType descriptor) throws JMSException {
        clusteres = new HashMap(3);
        JMSBroker broker = JMSBroker.getLocalBroker();
        // Uses the channel named by the descriptor's cluster service if one is set, and otherwise
        // the broker's first channel.
        channel = (descriptor.isSetClusterService())? broker.getServiceChannel(descriptor.getClusterService()) : broker.getFirstChannel();
        List list = descriptor.getJmsServerInfo();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            JmsServerInfoType peerType = (JmsServerInfoType) it.next();
            short peerBrokerID = peerType.getBrokerId();
            String peerBrokerName = peerType.getBrokerName();
            // A missing port becomes 0.
            int peerServiceChannelPort = JaxbUtil.getWithDefault(peerType.getJmsPort(), 0);
            String peerServiceChannelHostName = peerType.getIpAddress();
            String virtualID = null;
     
            // When one-port is in effect, whether set explicitly or by default, the peer gets a
            // virtual ID derived from its broker name; otherwise it gets null.
            if (JaxbUtil.getWithDefault(peerType.isOneport(), peerType.getDefaultOneport())) {
                virtualID = JMSServiceChannelAddress.createVirtualID(peerBrokerName);
            } else {
                virtualID = null;
            }

            int peerWeight = JaxbUtil.getWithDefault(peerType.getWeight(), peerType.getDefaultWeight());
            int connectionInterval = JaxbUtil.getWithDefault(peerType.getConnectionInterval(), peerType.getDefaultConnectionInterval());

            ClusteredPeer peer = new ClusteredPeer(channel, peerBrokerID, peerBrokerName,  
                                                   peerServiceChannelHostName, 
                                                   peerServiceChannelPort, virtualID,
                                                   connectionInterval, peerWeight, peerType.getSslConfiguration());
            
            // remember the entry that describes this broker
            if (LOCAL_BROKER_NAME.equals(peerBrokerName)) {
                local = peer;
            }
            
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6271_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._6271_LEVEL, JeusMessage_JMS5._6271, peer);
            }
            
            
            // register the peer under its broker name
            addClusterPeer(peerBrokerName, peer);
        }
        
        // This check runs only after every entry has been registered, so a descriptor with no
        // entry matching the local name still fills the map before init fails.
        if (local == null) {
            throw new JMSException("local descriptor information is missing"); 
        }
        LOCAL_BROKER_ID = local.getBrokerID();

        // update brokerIDs of clustering address
        Map channelMap = JMSBroker.getLocalBroker().getServiceChannels();
        JMSServiceChannel[] channels = (JMSServiceChannel[]) channelMap.values().toArray(new JMSServiceChannel[0]);
        // Every local service channel gets the local broker ID, not only the clustering channel.
        for(int i=0; i<channels.length; i++) {
            channels[i].getServiceChannelAddress().setBrokerID(ClusterManager.LOCAL_BROKER_ID);                
        }
    }
	
    public static void initClusterConfig(List queue, List topic) {
        Iterator it = queue.iterator();
        while (it.hasNext()) {
            QueueClusterType qconf = (QueueClusterType) it.next();
            queueConfigs.put(qconf.getQueueClusterName(), qconf);
        }
        
        Iterator it2 = topic.iterator();
        while (it2.hasNext()) {
            TopicClusterType tconf = (TopicClusterType) it2.next();
            topicConfigs.put(tconf.getTopicClusterName(), tconf);
        }
    }
    
    // =========================================================================
    // Peer information and its management functions.
    // =========================================================================
    public synchronized static void addClusterPeer(String name, ClusteredPeer peer) throws JMSException {
        // check if already exist
        if (clusteres.containsKey(name)) {
            // A duplicate broker name in the descriptor reaches here through initClusteredBroker
            // and aborts its initialization.
            throw new JMSException("invalid cluster configuration");
        }
        clusteres.put(name, peer);
    }

    public synchronized static void removeClusterPeer(String name) {
        clusteres.remove(name);
    }

    public synchronized static ClusteredPeer findClusterPeer(String peerName) {
        // Returns null both before initialization and for an unknown name; getClusterPeer turns
        // that null into an exception.
        return (clusteres == null) ? null : ((ClusteredPeer)clusteres.get(peerName));
    }

    public static ClusteredPeer getClusterPeer(String peerName) throws JMSException {
        ClusteredPeer peer = findClusterPeer(peerName);
        if (peer == null) { // cannot find this peer
            throw new JMSException("invalid peer name [" + peerName + "]");   
        }
        return peer;
    }
    
    public static QueueClusterType getQueueClusterPeers(String qconfName) throws JMSException {
        QueueClusterType queueType = (QueueClusterType) queueConfigs.get(qconfName);
        if (queueType == null) {
            throw new JMSException("invalid queue cluster policy [" + qconfName + "]");
        }
        return queueType;
    }

    public static TopicClusterType getTopicClusterPeers(String tconfName) throws JMSException {
        TopicClusterType topicType = (TopicClusterType) topicConfigs.get(tconfName);
        if (topicType == null) {
            throw new JMSException("invalid topic cluster policy [" + tconfName + "]");
        }
        return topicType;
    }
    
    public static int getLocalWeight() {
        // Gives a weight of 1 until the local peer has been found.
        return (local == null) ? 1 : local.getWeight();
    }

    public static JMSServiceChannelAddress getClusteringAddress() throws JMSException {
        // channel is set only by initClusteredBroker, so this needs that call first.
        return channel.getServiceChannelAddress();
    }

    /**
     * Returns a new list, so start, shutdown and the other helpers can loop over it without
     * holding the class lock or seeing later changes.
     */
    public synchronized static ArrayList getClusteredPeers() {
        if (clusteres == null) {
            return new ArrayList();
        }
        
        ArrayList list = new ArrayList();
        Iterator i = clusteres.values().iterator();
        while (i.hasNext()) {
            ClusteredPeer peer = (ClusteredPeer) i.next();
            list.add(peer);
        }
        return list;
    }

    public static ArrayList getClusteredPeersInfo() {
        ArrayList infos = new ArrayList();
        Iterator i = getClusteredPeers().iterator();
        while(i.hasNext()) {
            ClusteredPeer peer = (ClusteredPeer) i.next();
            infos.add(peer.getClusterInfo());
        }
        return infos;
    }

    /**
     * Collecting into a HashSet keeps only one copy of addresses that are equal.
     */
    public static HashSet getClueteredPeersAddresses() {
        HashSet addrset = new HashSet();
        Iterator i = getClusteredPeers().iterator();
        while(i.hasNext()) {
            ClusteredPeer peer = (ClusteredPeer) i.next();
            addrset.add(peer.getAddress());
        }
        return addrset;
    }

}
