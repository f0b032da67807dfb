/*
 * Handles the server side of a new connection, using the CreateEntryMessage that arrives with the
 * handshake to build a remote entry. Operation 13 builds a client entry; operation 14 builds a
 * cluster entry, which becomes a relay client entry when the broker name is "JEUS_MQ_SAF_ENGINE".
 * connectionAllowed drives all of this: unless the request is XA recovery, it checks that the
 * local broker is ready, creates the entry, and writes an establish ack or nack back on the same
 * stream. Afterwards, network callbacks are forwarded to the stored entry. Until an entry exists,
 * they are dropped or sent to the channel.
 */
package jeus.jms.server.comm;

import java.io.IOException;
import java.net.SocketException;

import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;

import jeus.jms.common.JMSRemoteEntry;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.CreateEntryMessage;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.JMSRelayClientEntry;
import jeus.jms.server.JMSRemoteClientEntry;
import jeus.jms.server.manager.ClusterManager;
import jeus.jms.server.manager.RelayClientManager;
import jeus.net.AcceptorConnectionListener;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketStream;
import jeus.util.concurrent.Sync;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

/**
 * This is AcceptorConnectionListener of JMSRemoteEntry
 */
class JMSRemoteEntryAcceptor implements AcceptorConnectionListener {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");

    /**
     * Shared with every entry this acceptor builds, and used to run delegated tasks before an
     * entry exists.
     */
    private JMSServiceChannel channel;
    /**
     * Set in connectionAllowed before any reply is written. The ack and nack writers and the entry
     * factories all read it, and connectionClosed clears it.
     */
    private SocketStream stream;

    /**
     * Stays null until createRemoteEntry succeeds, and becomes null again after connectionClosed.
     */
    private JMSRemoteEntry entry;
    
    public JMSRemoteEntryAcceptor(JMSServiceChannel channel) {
        this.channel = channel;
    } 

    /**
     * No action here; setup happens in connectionAllowed.
     */
    public void connectionConnected(SocketStream sockStream) throws SocketException {
    }

    public void connectionAccepted(SocketStream sockStream, int connectionType, Object piggybackedData) throws Exception {
    }

    /**
     * Before an entry exists, the processor runs on the channel, and isReplyPacket and message are
     * ignored.
     */
    public void runDelegatedTask(Runnable processor, boolean isReplyPacket, Object message) {
        if(entry != null)
            entry.runDelegatedTask(processor, isReplyPacket, message);
        else
            channel.runMessageProcessor(processor);
    }

    public Object getPiggybackData(int msgType, SocketStream sockStream, Object piggybackedData) {
        if(entry != null)
            return entry.getPiggybackData(msgType, sockStream, piggybackedData);
        else
            return null;
    }

    /**
     * Write completions and received messages are discarded while no entry is set.
     */
    public void writeDone(SocketStream sockStream) {
        if(entry != null)
            entry.writeDone(sockStream);
    }
    
    public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception {
        if(entry != null)
            entry.receiveMessage(obj, sockStream, controlInfo);
    }
    
    /**
     * Forwards the close, then clears both fields, so later callbacks fall into the no-entry
     * branches.
     */
    public void connectionClosed(Exception exception, SocketStream socketStream) {
        if(entry != null)
            entry.connectionClosed(exception, socketStream);

        entry = null;
        this.stream = null;
    }

    public void connectionEstablished(SocketStream sockStream) {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5881_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5881_LEVEL, JeusMessage_JMS5._5881 , sockStream);
        }
    }

    public void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType, Object piggybackedData) throws IOException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5882_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5882_LEVEL, JeusMessage_JMS5._5882, sockStream);
        }

        // Stored first because sendFailure, sendReply and the entry factories all write to or pass
        // this field.
        this.stream = sockStream;
        // The piggybacked data must be a CreateEntryMessage; otherwise a ClassCastException
        // escapes before any reply is sent.
        CreateEntryMessage msg = (CreateEntryMessage)piggybackedData;
        long entryId = msg.getEntryID();
        
        // XA recovery requests skip the readiness check and may connect while the broker lock is
        // held.
        if (!msg.isXaRecovery()) {
            try {
                // attempt(0) does not wait: if the read lock cannot be taken at once, the request
                // gets a nack and an IOException. The lock is released immediately, so it only
                // tests readiness and is not held while the entry is built.
                Sync lock = JMSBroker.getLocalBroker().getLock().readLock();
                if(!lock.attempt(0)) {
                    JMSException notPrepared = new JMSException("JMS Server is not prepared yet. Creating new JMSRemoteEntry is not allowed.");
                    sendFailure(packet, entryId, notPrepared);
                    throw new IOException(notPrepared.getMessage());
                }
                lock.release();
            }
            catch (InterruptedException e) {
                // An interrupted attempt is also answered with a nack before the connection is
                // refused.
                sendFailure(packet, entryId, JMSExceptionFactory.createJMSException(e.getMessage(), e));
                throw new IOException(e.getMessage());
            }
        }
        
        try {
            // If the new entry is itself an AcceptorConnectionListener, it receives the same
            // connectionAllowed call.
            entry = createRemoteEntry(packet, msg); 
            if(entry != null && entry instanceof AcceptorConnectionListener)
                ((AcceptorConnectionListener) entry).connectionAllowed(sockStream, packet, connectionType, piggybackedData);
        }
        catch (Exception e) {
            // JMS failures are reported back to the connecting side before the connection is refused.
            if (e instanceof JMSException) {
                // Here entry is set only when the entry's own connectionAllowed failed; its id
                // then replaces the requested id in the nack, and it is shut down.
                if (entry != null) {
                    entryId = entry.getId();
                    entry.shutdown();
                }
                
                sendFailure(packet, entryId, (JMSException) e);
            }

            // Every failure reaches the caller as an IOException carrying only the message;
            // non-JMS exceptions get no nack.
            throw new IOException(e.getMessage());
        }
    }

    private JMSRemoteEntry createRemoteEntry(NetworkControlPacket packet, CreateEntryMessage msg) throws Exception {
        byte optID = msg.getOperationID();
        // Any operation id other than 13 or 14 ends in ResourceAllocationException, whose message
        // names the operation through AdminMessage.
        if (optID == 13)
            return createClientEntry(packet, msg);
        else if (optID == 14)
           return createClusterEntry(packet, msg);
           
        throw new ResourceAllocationException("'" + AdminMessage.getAdminMessageName(optID) + "' is not supported opcode.");
    }
    
    private JMSClusterEntry createClusterEntry(NetworkControlPacket packet, CreateEntryMessage msg) throws Exception {
        String brokerName = msg.getBrokerName();
        
        // The relay path takes its peer from RelayClientManager, bound to this channel and stream,
        // instead of from ClusterManager.
        if (brokerName.equals("JEUS_MQ_SAF_ENGINE")) {
            ClusteredPeer client = RelayClientManager.getClusteredPeer(channel, brokerName, stream);
            return acquireRelayClientEntry(packet, client);
        } else {
            ClusteredPeer peer = ClusterManager.getClusterPeer(brokerName);
            JMSClusterEntry entry = null;
            try {
                // When peer.accepted() is false, the connection is refused with a
                // ResourceAllocationException, and the catch marks the peer with acceptFailed
                // before rethrowing.
                if (peer.accepted()) 
                    entry = acquireClusterEntry(packet, peer);
                else
                    throw new ResourceAllocationException("This connection should be closed because the opposite accepted connection from this server");
            }
            catch (Exception e) {
                if (entry != null) 
                    entry.shutdownAll();

                peer.acceptFailed();
                throw e;
            }

            // acceptSuccess is reached only after acquireClusterEntry has written the ack.
            peer.acceptSuccess();
            return entry;
        }
    }
    
    private JMSRemoteClientEntry createClientEntry(NetworkControlPacket packet, CreateEntryMessage msg) throws Exception {
        int brokerID = msg.getBrokerID();
        // A request id is honoured only from the local broker id; any other broker gets -1, which
        // forces a fresh entry.
        long requestID = (brokerID == ClusterManager.LOCAL_BROKER_ID) ? msg.getRequestID() : -1;

        return acquireClientEntry(packet, requestID, msg.getIntegerFlag());
    }

    private JMSRemoteClientEntry acquireClientEntry(NetworkControlPacket packet, long requestID, int transfer) throws Exception {
        JMSRemoteClientEntry entry = null;

        // Example: requestID -1 builds a new entry and acks with its id and flag false. requestID
        // 42 with a matching entry whose stream can be updated reattaches that entry and acks 42
        // with flag true. Otherwise a new entry is built and acked with its own id.
        if (requestID == -1L) {
            entry = createClientEntry(stream, transfer);
            sendReply(packet, entry);
        }
        else {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5883_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5883_LEVEL, JeusMessage_JMS5._5883, Long.valueOf(requestID));
            }

            entry = channel.findRemoteClientEntry(requestID);
            if (entry != null && entry.isSocketStreamUpdatable()) {
                if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5884_LEVEL)) {
                    LogUtils.log(logger, JeusMessage_JMS5._5884_LEVEL, JeusMessage_JMS5._5884
                            , new Object[] { Long.valueOf(requestID), entry });
                }

                // The entry is cancelled on the channel before it receives the new stream.
                channel.cancelClientChannel(entry);
                entry.setSocketStream(stream);
                sendReply(packet, requestID, true);
            }
            else {
                entry = createClientEntry(stream, transfer);
                if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5885_LEVEL)) {
                    LogUtils.log(logger, JeusMessage_JMS5._5885_LEVEL, JeusMessage_JMS5._5885
                            , new Object[] { Long.valueOf(requestID), entry });
                }
                sendReply(packet, entry);
            }
        }
        return entry;
    }

    private JMSRelayClientEntry acquireRelayClientEntry(NetworkControlPacket packet, ClusteredPeer client) throws Exception {
        JMSRelayClientEntry entry = createRelayClientEntry(client);
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5886_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5886_LEVEL, JeusMessage_JMS5._5886
                    , new Object[] { client.getBrokerName(), entry });
        }
        sendReply(packet, entry);
        return entry;
    }
    
    private JMSClusterEntry acquireClusterEntry(NetworkControlPacket packet, ClusteredPeer peer) throws Exception {
        JMSClusterEntry entry = createClusterEntry(peer);
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5887_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5887_LEVEL, JeusMessage_JMS5._5887
                    , new Object[] { peer.getBrokerName(), entry });
        }
        try {
            // If the ack fails, the entry is shut down before the error propagates, so no
            // half-established cluster entry remains.
            sendReply(packet, entry.getId(), false);
        }
        catch (Exception e) {
            entry.shutdownAll();
            throw e;
        }
        return entry;
    }

    private void sendReply(NetworkControlPacket packet, long id, boolean isReconnected) throws IOException {
        // The ack carries the local broker name and id plus the reconnection flag, and reuses the
        // incoming control packet to carry the reply.
        AdminMessage msg = MessageUtil.createEstablishAckMessage(ClusterManager.LOCAL_BROKER_NAME, id);
        msg.setBrokerID(ClusterManager.LOCAL_BROKER_ID);
        msg.setBooleanFlag(isReconnected);

        packet.setData(msg);
        stream.write(packet);
    }

    /** Acknowledges a newly built entry; if the ack cannot be written, the entry is shut down. */
    private void sendReply(NetworkControlPacket packet, JMSRemoteEntry entry) throws IOException {
        try {
            sendReply(packet, entry.getId(), false);
        }
        catch (IOException e) {
            entry.shutdownAll();
            throw e;
        }
    }

    /**
     * The nack carries the exception so the connecting side can see the cause; it is written on
     * the stored stream.
     */
    private void sendFailure(NetworkControlPacket packet, long id, JMSException exception) throws IOException {
        AdminMessage msg = MessageUtil.createEstablishNackMessage(ClusterManager.LOCAL_BROKER_NAME, id);
        msg.setException(exception);
        packet.setData(msg);
        stream.write(packet);
    }
    
    private JMSRemoteClientEntry createClientEntry(SocketStream stream, int transfer) throws Exception {
        // Availability is checked before anything is built, so a refusal leaves no entry to clean
        // up.
        channel.checkAvailable();
        JMSRemoteClientEntry entry = new JMSRemoteClientEntry(channel);
        // The client entry receives the stream and is then initialised; relay and cluster entries
        // below are not given an init call.
        entry.connectionEstablished(stream);
        entry.init();

        return entry;
    }

    private JMSRelayClientEntry createRelayClientEntry(ClusteredPeer peer) throws Exception {
        // The relay entry receives both the peer and the stored stream, and is told the connection
        // is established.
        JMSRelayClientEntry entry = new JMSRelayClientEntry(channel, peer, stream);
        entry.connectionEstablished(stream);
        return entry;
    }

    private JMSClusterEntry createClusterEntry(ClusteredPeer peer) throws Exception {
        JMSClusterEntry entry = new JMSClusterEntry(channel, peer, stream);
        entry.connectionEstablished(stream);
        return entry;
    }
}
