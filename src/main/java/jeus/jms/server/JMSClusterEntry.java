/*
 * Runs one cluster link between the local JMS broker and a single peer broker over a socket
 * stream. Bytes arriving from the peer are rebuilt into message containers and handed to the base
 * entry. Request packets go through a serial queue to the admin handlers or to a cluster producer,
 * and outgoing packets go through a message writer. The connection callbacks fix the lifecycle:
 * init binds the stream, start registers the entry with the channel and creates the writer, MBean
 * and producer, and prepareShutdown and shutdown undo that. A per-entry consumer table lets the
 * peer's callback messages reach local consumers.
 */
package jeus.jms.server;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.management.InstanceAlreadyExistsException;

import jeus.jms.common.JMSBaseEntry;
import jeus.jms.common.JMSRemoteEntry;
import jeus.jms.common.comm.IntermediateMessageAssembler;
import jeus.jms.common.comm.MessageFabricator;
import jeus.jms.common.comm.MessageWriter;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.CheckDestinationMessage;
import jeus.jms.common.message.admin.RegisterCallbackMessage;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.common.util.SerialExecutable;
import jeus.jms.common.util.SerialExecutionQueue;
import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.comm.JMSBroker;
import jeus.jms.server.comm.JMSServiceChannel;
import jeus.jms.server.comm.ServerMessageFabricator;
import jeus.jms.server.manager.ClusterManager;
import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.manager.DestinationUtil;
import jeus.jms.server.manager.StorageManager;
import jeus.jms.server.manager.ThreadPoolManager;
import jeus.jms.server.mbean.JMSClusterResource;
import jeus.net.AcceptorConnectionListener;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketStream;
import jeus.util.concurrent.SynchronizedBoolean;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public class JMSClusterEntry extends JMSBaseEntry implements JMSRemoteEntry, AcceptorConnectionListener {
    private JMSClusterResource resource;
    protected JMSServiceChannel channel;
    protected SocketStream stream;
    protected MessageWriter writer;
    protected ClusteredPeer peer;
    /**
     * Local consumers keyed by Integer consumer ID; callback admin messages from the peer are
     * dispatched through this table, and init replaces it with an empty Hashtable each time it
     * runs.
     */
    private Map messageConsumers;
    private JMSClusterProducer producer;
    private SerialExecutor serialExecutor;
    /**
     * Receive-side serial queue for request packets; handleRequestMessage passes it to the serial
     * executor together with each request.
     */
    private SerialExecutionQueue recvQueue;
    /**
     * Starts false; prepareShutdown switches it to true, and isClosed reports it.
     */
    protected SynchronizedBoolean closed;
    /**
     * Partial-message assemblers keyed by Integer partial ID, filled and cleared by the three
     * assembler methods below.
     */
    private Map assemblers;
    private MessageFabricator fabricator;

    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");

    /**
     * Takes broker ID and name from the peer but leaves the stream, ID, name, executor, queue and
     * consumer table for init, so the entry is not usable until init has run.
     */
    public JMSClusterEntry(JMSServiceChannel channel, ClusteredPeer peer) {
        super(JMSBroker.getLocalBroker().getRequestManager(),
                JMSBroker.getLocalBroker().getSerialExecutor());
        this.channel = channel;
        this.peer = peer;

        closed = new SynchronizedBoolean(false);
        assemblers = new HashMap();
        brokerID = peer.getBrokerID();
        brokerName = peer.getBrokerName();

        // The fabricator is bound to this entry and used by receiveMessage to turn incoming byte
        // arrays into message containers.
        fabricator = new ServerMessageFabricator(this);
    }

    /**
     * Used when the stream already exists, so no connectionConnected callback will run init.
     */
    public JMSClusterEntry(JMSServiceChannel channel, ClusteredPeer peer, SocketStream stream) throws Exception {
        this(channel, peer);
        init(stream);
    }

    public void init(SocketStream sockStream) {
        id = StorageManager.getNextEntryID();
        // For local broker A and peer B this gives "JMSCluster[A->B]", which toString returns and
        // which names the MBean.
        name = "JMSCluster[" + ClusterManager.LOCAL_BROKER_NAME + "->" + peer.getBrokerName() + "]";
        serialExecutor = new SerialExecutor(ThreadPoolManager.getThreadPool());
        recvQueue = new SerialExecution();
        messageConsumers = new Hashtable();
        stream = sockStream;
        try {
            // The channel timeout is multiplied by 60 * 1000, so it is taken as minutes: a timeout
            // of 5 gives 300000 ms. If this fails, the error is only logged and init goes on.
            stream.getSocket().setSoTimeout(channel.getConnectionTimeout() * 60 * 1000);
        } catch (SocketException e) {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5081_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5081_LEVEL, JeusMessage_JMS5._5081, e.getMessage());
            }
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5082_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5082_LEVEL, JeusMessage_JMS5._5082, e);
            }
        }
    }

    public IntermediateMessageAssembler getMessageAssembler(int partialID) {
        return (IntermediateMessageAssembler) assemblers.get(new Integer(partialID));
    }

    public void addMessageAssembler(int partialID, IntermediateMessageAssembler assembler) {
        assemblers.put(new Integer(partialID), assembler);
    }

    public void removeMessageAssembler(int partialID) {
        assemblers.remove(new Integer(partialID));
    }

    public SocketStream getSocketStream() {
        return stream;
    }

    /**
     * The stream is fixed by init; setSocketStream below ignores its argument to match this false
     * result.
     */
    public boolean isSocketStreamUpdatable() {
        return false;
    }

    public void setSocketStream(SocketStream stream) throws IOException {}

    /////////////////////////////////////////////////////////////////////////
    // AcceptorConnectionListener Interface 
    /////////////////////////////////////////////////////////////////////////
    public void connectionConnected(SocketStream sockStream) throws SocketException {
        // The stream is bound here, but start does not run until connectionAccepted or
        // connectionAllowed.
        init(sockStream);
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5083_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5083_LEVEL, JeusMessage_JMS5._5083, this);
        }
    }

    public void connectionAccepted(SocketStream sockStream, int connectionType, Object piggybackedData) throws Exception {
        AdminMessage reply = (AdminMessage) piggybackedData;
        // Any reply whose operation ID is not 16 has its carried exception thrown, so start is
        // skipped and the link never becomes established.
        if (reply.getOperationID() != 16) {
            throw reply.getException();
        }
        start();
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5084_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5084_LEVEL, JeusMessage_JMS5._5084, this);
        }
    }

    public void connectionEstablished(SocketStream stream) {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5085_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5085_LEVEL, JeusMessage_JMS5._5085, this);
        }
    }

    /**
     * Start runs here without the reply check done in connectionAccepted.
     */
    public void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType, Object piggybackedData) throws IOException {
        start();
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5086_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5086_LEVEL, JeusMessage_JMS5._5086, this);
        }
    }

    public void connectionClosed(Exception exception) {
        connectionClosed(exception, stream);
    }

    /**
     * The socketStream argument is not used; logging picks a message based on whether an exception
     * is present, and then the writer, the channel and the peer are told about the close in that
     * order.
     */
    public void connectionClosed(Exception exception, SocketStream socketStream) {
        if (exception == null) {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5087_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5087_LEVEL, JeusMessage_JMS5._5087, this);
            }
        } else {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5088_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5088_LEVEL, JeusMessage_JMS5._5088, this, exception);
            }
        }
        if (writer != null) {
            writer.connectionClosed();
        }
        channel.failedClusterChannel(this);

        peer.connectionClosed(this);
    }

    /**
     * Every processor goes to the channel's message processor; isReplyPacket and message are not
     * looked at.
     */
    public void runDelegatedTask(Runnable processor, boolean isReplyPacket, Object message) {
        channel.runMessageProcessor(processor);
    }

    /**
     * The object is cast to byte[] and fabricated into a container; a ClassCastException or
     * fabrication error goes to the caller.
     */
    public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception {
        byte[] data = (byte[]) obj;
        MessageContainer message = fabricator.fabricate(data);
        recvData(message);
    }

    /**
     * Every handshake gets an establish message carrying the local broker name, whatever the
     * message type or incoming data.
     */
    public Object getPiggybackData(int msgType, SocketStream sockStream, Object piggybackedData) {
        return MessageUtil.createServerEstablishMessage(ClusterManager.LOCAL_BROKER_NAME);
    }

    public void writeDone(SocketStream sockStream) {}

    /**
     * Requires init to have set the stream and name. Creating the writer after registering with
     * the channel and before registerMBean means sendData has a writer once the producer exists.
     */
    public void start() {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5089_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5089_LEVEL, JeusMessage_JMS5._5089, this);
        }

        channel.registerClusterEntry(peer.getBrokerID(), this);
        writer = channel.createMessageWriter(this, stream);
        writer.startExecution();

        // start declares no checked exception, so an MBean registration failure is rethrown as a
        // RuntimeException, and peer.established is then never reached.
        try {
            registerMBean();
        } catch (JMSException e) {
            throw new RuntimeException(e);
        }

        peer.established(this);
    }

    public void prepareShutdown() {
        // When commit(false, true) returns false, the method returns before logging, flushing or
        // unregistering; this is what makes the call from shutdown after an earlier
        // prepareShutdown do nothing more.
        if (closed.commit(false, true) == false) {
            return;
        }
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5090_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5090_LEVEL, JeusMessage_JMS5._5090, this);
        }
        // Flushing before prepareShutdown sends queued packets before the writer starts to wind
        // down; writer is null when start never ran.
        if (writer != null) {
            writer.flush();
            writer.prepareShutdown();
        }
        unregisterClusterChannel();
    }

    public void unregisterClusterChannel() {
        channel.unregisterClusterEntry(peer.getBrokerID(), this);
        peer.shutdown(this);
    }

    /**
     * Order: flag and unregister first, then stop the writer, then destroy the MBean and producer.
     */
    public void shutdown() {
        prepareShutdown();
        if (writer != null) {
            writer.shutdown();
        }
        unregisterMBean();
    }

    public void shutdownAll() {
        shutdown();
    }

    public String getAddress() {
        return peer.getHostName() + ":" + peer.getPort();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Management Methods
    ///////////////////////////////////////////////////////////////////////////

    private void registerMBean() throws JMSException {
        // The resource is assigned before the producer is built, so the producer's
        // getParentMBeanObject already returns it when the producer's constructor registers its
        // own MBean; the producer's connection ID is this entry's ID.
        try {
            resource = JMSClusterResource.createMBean(name, channel.getObjectName(), this);
            producer = new JMSClusterProducer(null, this, id);
        } catch (InstanceAlreadyExistsException e) {
            // A duplicate MBean name becomes a ResourceAllocationException, which start wraps in a
            // RuntimeException.
            throw new ResourceAllocationException("exception occurred creating mbean for cluster entry by " + e);
        }
    }

    private void unregisterMBean() {
        // Null checks let this run safely when start never completed; both fields are cleared so a
        // second call does nothing.
        if (resource != null) {
            resource.destroyMBean();
            resource = null;
        }
        if (producer != null) {
            producer.shutdown();
            producer = null;
        }
    }

    public JMSClusterResource getMBeanObject() {
        return resource;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods for JMSBaseEntry 
    ///////////////////////////////////////////////////////////////////////////

    public boolean isNeedRouting(MessageContainer packet) {
        boolean needRouting;
        // In SAF-engine mode no routing is done and the packet's routing flag is left as it is.
        if (JMSServer.isSAFEngine()) {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5091_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5091_LEVEL, JeusMessage_JMS5._5091);
            }
            return false;
        } else {
            // Server routing is set when the packet's broker ID differs from the base entry's
            // broker, e.g. 2 against 1 sets it, 1 against 1 clears it; the return value is the
            // packet's overall routing flag, not just this comparison.
            needRouting = packet.getBrokerID() != broker.getBrokerID();
            packet.setServerRouting(needRouting);
        }
        return packet.isRouting();
    }

    public boolean isRemote() {
        return true;
    }

    public void sendData(MessageContainer message) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5092_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5092_LEVEL, JeusMessage_JMS5._5092, new Object[] { message, this });
        }
        // Stamps the peer's broker ID on the outgoing message before it is queued.
        message.setBrokerID(peer.getBrokerID());

        try {
            // Queued through the writer on this entry's serial executor; any failure, including a
            // missing writer before start, comes back as a JMSException with the cause attached.
            writer.enqueue(serialExecutor, message);
        } catch (Exception e) {
            throw JMSExceptionFactory.createJMSException("failed to send " + message + " for " + e.getMessage(), e);
        }
    }

    public void recvData(MessageContainer message) {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5093_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5093_LEVEL, JeusMessage_JMS5._5093, new Object[] { message, this });
        }
        handleArrivedMessage(message);
    }

    /**
     * Bypasses the writer's queue; failures become a JMSException that carries only the cause's
     * text.
     */
    public void sendDirect(MessageContainer packet) throws JMSException {
        try {
            writer.executeDirect(packet);
        } catch (Exception e) {
            throw new JMSException("failed to send for " + e.toString());
        }
    }

    public boolean isClosed() {
        return closed.get();
    }

    public void handleRequestMessage(MessageContainer packet) {
        // an answer no request here waits for (to one the peer carries out unanswered) ends here
        if (!packet.isRequestMessage()) {
            logger.fine(this + " dropped the answer " + packet);
            return;
        }
        // Each request is run through the SerialExecution callbacks below, with its failures sent
        // back through handleMissingMessage.
        serialExecutor.execute(recvQueue, packet);
    }

    /**
     * A lookup failure is passed to the handler instead of thrown, so the caller sees it through
     * the same path as a send failure.
     */
    public void handleRouting(MessageHandler handler, MessageContainer packet) {
        try {
            JMSBaseEntry target = getRoutingEntry(packet);
            target.sendRoutingRequest(handler, packet);
        } catch (JMSException ex) {
            handler.handleException(packet, ex);
        }
    }

    /**
     * Server-routed packets go to the cluster entry for their broker ID; all others go to the
     * client entry for their entry ID.
     */
    public JMSBaseEntry getRoutingEntry(MessageContainer data) throws JMSException {
        if (data.isServerRouting()) {
            return channel.getClusterEntry(data.getBrokerID());
        }
        return channel.getClientEntry(data.getEntryID());
    }

    public void handleMissingMessage(MessageContainer packet, JMSException ex) {
        // Only requests get an error reply; other packets are dropped without notice. The reply is
        // built from the request's meta header, and a failure to send it is logged, not thrown.
        if (packet.isRequestMessage()) {
            AdminMessage result = MessageUtil.createAdminMessage(packet.getMetaHeader());
            result.setException(ex);
            try {
                sendReplyMessage(result);
            } catch (JMSException e) {
                if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5094_LEVEL)) {
                    LogUtils.log(logger, JeusMessage_JMS5._5094_LEVEL, JeusMessage_JMS5._5094, new Object[] { packet, e.getMessage() });
                }
            }
        }
    }

    /**
     * Queue callbacks: execute processes one request, and exception turns its JMSException into an
     * error reply to the peer.
     */
    private class SerialExecution extends SerialExecutable {

        public void execute(MessageContainer packet) throws JMSException {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5100_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5100_LEVEL, JeusMessage_JMS5._5100, new Object[] { packet, JMSClusterEntry.this });
            }
            handleRequest(packet);
        }

        public void exception(MessageContainer packet, JMSException e) {
            if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5101_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS5._5101_LEVEL, JeusMessage_JMS5._5101, (Object) new Object[] { packet, JMSClusterEntry.this }, (Throwable) e);
            }
            handleMissingMessage(packet, e);
        }

        public String toString() {
            return JMSClusterEntry.this.name + ".RCV.QUEUE[" + size() + "]";
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods for handling JMS request message from remote broker by serially 
    ///////////////////////////////////////////////////////////////////////////

    private void handleRequest(MessageContainer packet) throws JMSException {
        // The packet is restamped with the local broker ID before dispatch. Non-admin packets go
        // to the producer, which exists only after start has run registerMBean.
        packet.setBrokerID(ClusterManager.LOCAL_BROKER_ID);
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5095_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5095_LEVEL, JeusMessage_JMS5._5095, packet);
        }
        if (packet.isAdminMessage()) {
            handleAdminMessage((AdminMessage) packet);
        } else {
            producer.handleMessage(packet);
        }
    }

    private void handleAdminMessage(AdminMessage message) throws JMSException {
        // Operation 21 is a destination check and 112 a callback registration; every other
        // operation is sent on by local target ID.
        switch (message.getOperationID()) {
        case 21:
            checkDestination((CheckDestinationMessage) message);
            break;
        case 112:
            handleConsumerCallback((RegisterCallbackMessage) message);
            break;
        default:
            handleFacilityAdminMessage(message);
            break;
        }
    }

    private void handleFacilityAdminMessage(AdminMessage message) throws JMSException {
        // Only target 31 is handled; getConsumer throws for an unknown ID, which reaches
        // SerialExecution.exception and sends an error reply. Other targets are ignored with no
        // reply.
        switch (message.getLocalTargetID()) {
        case 31:
            AbstractConsumer consumer = getConsumer(message.getConsumerID());
            consumer.handleMessage(message);
            break;
        default:
            break;
        }
    }

    /**
     * Only InvalidDestinationException counts as not found; other lookup errors go to the caller.
     * The same message object is sent back through sendData with its exists flag set.
     */
    private void checkDestination(CheckDestinationMessage message) throws JMSException {
        String destName = message.getDestinationName();
        try {
            DestinationUtil.getLocalDestinationManager(destName);
            message.setExists(true);
        } catch (InvalidDestinationException e) {
            // It is not found destination in this broker.
            message.setExists(false);
        }
        sendData(message);
    }

    private void handleConsumerCallback(RegisterCallbackMessage callback) throws JMSException {

        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5096_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5096_LEVEL, JeusMessage_JMS5._5096, callback);
        }

        String destName = callback.getDestinationName();
        // A missing local destination throws here, so the peer gets an error reply rather than a
        // registration.
        DestinationManager manager = DestinationUtil.getLocalDestinationManager(destName);
        manager.registerCallback(callback.getConsumerID(), this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods for managing consumer for callback for cluster 
    ///////////////////////////////////////////////////////////////////////////
    public void registerConsumer(int consumerID, AbstractConsumer consumer) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5097_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5097_LEVEL, JeusMessage_JMS5._5097, new Object[] { consumer, new Integer(consumerID) });
        }
        // The consumer is stored before the request goes out, so a callback arriving soon after
        // can be found.
        messageConsumers.put(new Integer(consumerID), consumer);
        registerConsumerCallback(consumer);
    }

    /**
     * Builds a callback registration for the consumer's destination with target 31, the peer's
     * broker ID and the consumer ID, and sends it as a request.
     */
    private void registerConsumerCallback(AbstractConsumer consumer) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5098_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5098_LEVEL, JeusMessage_JMS5._5098, consumer);
        }

        String destName = consumer.getSubscriptionManager().getDestinationName();
        RegisterCallbackMessage register = new RegisterCallbackMessage(destName);
        register.setTargetID((byte) 31);
        register.setBrokerID(peer.getBrokerID());
        register.setConsumerID(consumer.getConsumerID());
        sendRequestMessage(register);
    }

    /**
     * Unlike findConsumer, which returns null, this throws a JMSException for an unknown ID.
     */
    public AbstractConsumer getConsumer(int consumerID) throws JMSException {
        AbstractConsumer consumer = findConsumer(consumerID);
        if (consumer == null)
            throw new JMSException("invalid consumer id " + consumerID);
        return consumer;
    }

    public AbstractConsumer findConsumer(int consumerID) {
        return (AbstractConsumer) messageConsumers.get(new Integer(consumerID));
    }

    /**
     * Removing an unknown ID does nothing.
     */
    public void consumerClosed(int consumerID) {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5099_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5099_LEVEL, JeusMessage_JMS5._5099, new Integer(consumerID));
        }
        messageConsumers.remove(new Integer(consumerID));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utility methods 
    ///////////////////////////////////////////////////////////////////////////
    public ClusteredPeer getClusteredPeer() {
        return peer;
    }

    public boolean useDirectByteBuffer() {
        return channel.useDirectByteBuffer();
    }

    public String toString() {
        return name;
    }
}
