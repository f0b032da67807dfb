/*
 * Base manager for one destination. It accepts messages through produce, which checks the closed
 * state and capacity, assigns an ID, queue time and event listener, and persists through
 * DestinationMessageManager when the subclass requires it; a JMSException during produce undoes
 * this. messageEvent dispatches each lifecycle event to a hook. ARRIVED copies the message, adds
 * its size to the memory counter and queues it on DistributionExecutable, which the SerialExecutor
 * runs to call the subclass's distribute. The constructor stores only the destination, so
 * initialize must run before messages are handled. Enlisted transactions block destination
 * updates.
 */
package jeus.jms.server.manager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.jms.TransactionInProgressException;
import javax.management.ObjectName;

import jeus.jms.common.JMSBaseEntry;
import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.comm.ClusteredPeer;
import jeus.jms.server.mbean.JMSDestinationResource;
import jeus.jms.server.mbean.JMSDestinationStatsImpl;
import jeus.jms.server.mbean.JMSResource;
import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.jms.server.message.MessageMonitor;
import jeus.jms.server.message.MessageStatsProvider;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageTransactionContext;
import jeus.jms.server.transaction.TransactionalWorks;
import jeus.jms.server.util.MessageLifecycle;
import jeus.jms.server.util.ServerSerialExecutable;
import jeus.security.util.LoginUtil;
import jeus.util.LinkedHashMap;
import jeus.util.concurrent.SynchronizedBoolean;
import jeus.util.concurrent.SynchronizedInt;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public abstract class DestinationManager implements TransactedDestination, MessageMonitor, Takeoverable {
	protected String managerName;

	/**
	 * Tested by checkClosed and startDistribution; initialize creates it as false, and nothing in
	 * this class sets it to true.
	 */
	protected SynchronizedBoolean closed;

	/**
	 * Raw set of enlisted TransactionalWorks, created on the first enlist; while it is non-empty,
	 * checkUpdatable refuses changes.
	 */
	private Set participating;

	/**
	 * Running total of the occupied size of arrived messages, compared with lowMark, highMark and
	 * limit.
	 */
	protected SynchronizedInt current;
	
	/**
	 * Until initialize runs, all three thresholds are Integer.MAX_VALUE (lowMark and limit copy
	 * highMark in declaration order), so no capacity check can fail.
	 */
	protected int highMark = Integer.MAX_VALUE;
	protected int lowMark = highMark;
	protected int limit = highMark;
    protected int consumerLimit;

    protected final String exportName;

	protected final JeusDestination destination;

	protected DistributionExecutable executable;

	protected SerialExecutor executor;

	protected MessageStatsProvider stats;

	protected JMSDestinationResource resource;

    protected ClusterCallbackManager callbacks;

    protected DestinationMessageManager messageManager;

	protected static final JeusLogger logger = JeusLogger.getLogger(
			"jeus.jms.server.manager");

	/**
	 * Insertion-ordered map keyed by message ID, wrapped for synchronized access; recovery puts
	 * PENDING messages here.
	 */
	protected Map pendingQueue = Collections.synchronizedMap(new LinkedHashMap());

	DestinationManager(JeusDestination destination) {
		this.destination = destination;
        exportName = destination.getExportName();
	}

	void initialize(){
		callbacks = new ClusterCallbackManager();

		executable = new DistributionExecutable();
		// Every execute call on this executor submits the same DistributionExecutable instance.
		executor = new SerialExecutor(ThreadPoolManager.getThreadPool());
		stats = new MessageStatsProvider();
		current = new SynchronizedInt(0);
		closed = new SynchronizedBoolean(false);
		
		// The destination's configured values replace the Integer.MAX_VALUE defaults.
		limit = destination.getLimit();
		lowMark = destination.getLowMark();
		highMark = destination.getHighMark();
        consumerLimit = destination.getConsumerLimit();
	}

    void activated(SubscriptionManager subscription) {}

	public int getQueuedWorkSize(){
		return executable.queuedWorks();
	}

	public void checkUpdatable(byte type) throws JMSException {
		// The transaction check runs first, so TransactionInProgressException takes precedence
		// over a type mismatch.
		checkTransacted();
		if (destination.getType() != type)
			throw new InvalidDestinationException("impossible to change type of active destination");
	}

	public void checkUpperLayer(){}

	public void update(JeusDestination newDestination) throws JMSException {}

	public void setupRelay() throws JMSException{
		List relays = destination.getRelays();

		if(relays == null || relays.isEmpty())return;

		byte type = destination.getRelayType();
		for(Iterator it = relays.iterator(); it.hasNext();){
			String name = (String) it.next();
			// The local broker is skipped so that the destination does not relay to itself.
			if(name.equals(ClusterManager.LOCAL_BROKER_NAME))continue;

			ClusteredPeer peer = ClusterManager.getClusterPeer(name);
			// Each remote peer receives a subscription manager built by the subclass for the relay
			// type.
			SubscriptionManager relay = createSubscriptionManager(peer, type, name);
			peer.addClusteredSubscription(relay);
		}
	}

	abstract SubscriptionManager createSubscriptionManager(SubscriptionContext context, byte type, String relayName) throws JMSException;

	public void enqueue(ServerMessage message) {
		// A JMSException from produce is only logged, so enqueue never throws it; the ARRIVED or
		// SCHEDULED event in finally fires even when produce failed.
		try{
			produce(message);
		}catch(JMSException ex){
			if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6131_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6131_LEVEL, JeusMessage_JMS5._6131, new Object[] {message, this, ex.getMessage()});
			}
		}finally{
			// 1 = scheduled, 0 = arrived
			message.messageEvent(message.isScheduled()?MessageEvent.SCHEDULED:MessageEvent.ARRIVED);
		}
	}

	public void startDistribution(){
        // After close, distribution is not started again.
        if(!closed.get())executor.execute(executable);
    }

	public void produce(ServerMessage message) throws JMSException {

		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6132_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6132_LEVEL, JeusMessage_JMS5._6132, new Object[] {message, this});
		}

		try{
			// A null context selects the non-transactional prepare; a JMSException from prepare or
			// commit triggers rollback before it is rethrown.
			prepareProduce(null, message);
			commitProduce(message);
		}catch(JMSException e){
			rollbackProduce(message);
			throw e;
		}
	}
	
	public boolean prepareProduce(StorageTransactionContext context, ServerMessage message) throws JMSException {

		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6133_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6133_LEVEL, JeusMessage_JMS5._6133, message);
		}
		
		// Closed state and capacity are checked before an ID is drawn, so a rejected message uses
		// up no ID.
		checkClosed();
		checkCapacity();		
		
		message.setId(StorageManager.getNextMessageID(message.getMessageType()));
		message.setDestinationEventListener(this);
		message.setQueuedTime(System.currentTimeMillis());

		// Storage is prepared only for a message not yet persisted that the subclass wants
		// persisted; the result is prepare's return value, and false in every other case.
		if(!message.isPersisted() && needPersistent(message)){
			if(context != null)return messageManager.prepare(context, message, destination.getVersion());
			return messageManager.prepare(message, destination.getVersion());
		}
		return false;
	}

	public void commitProduce(ServerMessage message){
		
		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6134_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6134_LEVEL, JeusMessage_JMS5._6134, message.getMessageID());
		}
		
		messageManager.commit(message);
	}

	public void rollbackProduce(ServerMessage message){

		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6135_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6135_LEVEL, JeusMessage_JMS5._6135, message.getMessageID());
		}
	
		// Undoes the three fields prepareProduce set, using -1 as the unset value.
		message.setId(-1);
		message.setDestinationEventListener(null);
		message.setQueuedTime(-1);

		messageManager.rollback(message);
	}

	public void recoveredProduce(ServerMessage message, byte lifecycle) {
		
		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6136_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6136_LEVEL, JeusMessage_JMS5._6136, new Object[] {message, MessageLifecycle.getStringValue(lifecycle)});
		}

		// A recovered message is re-attached to this manager before it is placed by its stored
		// lifecycle state; any other state gets only the listener.
		message.setDestinationEventListener(this);

		switch(lifecycle){
			case MessageLifecycle.SCHEDULED:
                // A scheduled message is re-armed to fire SCHEDULE_DUE at its stored scheduled
                // time.
                Scheduler.scheduleMessageEventTo(message, MessageEvent.SCHEDULE_DUE, message.getScheduledTime());
				break;
			case MessageLifecycle.QUEUED:
                // A queued message goes straight to the executable, without the ARRIVED path's
                // copy and memory accounting.
                executable.startWork(message);
				break;
			case MessageLifecycle.PENDING:
				pendingQueue.put(message.getMessageID(), message);
				break;
			case MessageLifecycle.DISTRIBUTED:
				message.endDistribute();
				break;
			case MessageLifecycle.DEQUEUED:
                executable.dequeueMessage(message);
				break;
		}
	}

    public void messageEvent(ServerMessage message, byte event) {
		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6137_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6137_LEVEL, JeusMessage_JMS5._6137, new Object[] { MessageEvent.getEventType(event),message.getMessageID(), this });
		}

		// Events not listed here are ignored.
		switch(event){
			case MessageEvent.ARRIVED:
				messageArrived(message);
				break;
			case MessageEvent.SCHEDULED:
				messageScheduled(message);
				break;
			case MessageEvent.DISTRIBUTED:
				messageDistributed(message);
				break;
			case MessageEvent.COMPLETED:
				messageCompleted(message);
				break;
			case MessageEvent.NOT_DISTRIBUTED:
				messageNotDistributed(message);
				break;
			case MessageEvent.NOT_DISTRIBUTED_LOCAL:
				messageNotDistributedLocal(message);
				break;
			case MessageEvent.EXPIRED:
				messageExpired(message);
				break;
			case MessageEvent.FAILED:
				messageFailed(message);
				break;
		}
	}

	void messageArrived(ServerMessage message){
		// The shallow copy, not the caller's object, is what gets counted, recorded and queued;
		// execute then schedules a distribution run.
		message = message.getShallowCopy();
		changeMemoryUsage(message.occupied());
		stats.messageArrived(message);
		executable.enqueueWork(message);
		executor.execute(executable);
	}


	void messageScheduled(ServerMessage message){messageManager.scheduled(message);}
	void messageCompleted(ServerMessage message){
		stats.messageDelivered(message);
		messageManager.completed(message);
	}


	void messageDistributed(ServerMessage message){messageManager.distributed(message);}
	/**
	 * Both not-distributed hooks do nothing in this class.
	 */
	void messageNotDistributed(ServerMessage message){}
	void messageNotDistributedLocal(ServerMessage message){}
	void messageExpired(ServerMessage message){
		messageManager.expired(message);
		stats.messageExpired(message);
	}

	void messageFailed(ServerMessage message){
		// Failed messages leave this destination's store and are enqueued on the dead letter
		// queue's manager, which runs that manager's own produce path (and stores them anew).
		messageManager.rollback(message);
		DestinationManager manager = DestinationUtil.getDeadLetterQueue();
		manager.enqueue(message);
		
	}

	abstract void registerMBean(JMSResource resource) throws JMSException;

	abstract boolean distribute(ServerMessage message);
	abstract boolean needPersistent(ServerMessage message);
	
	abstract SubscriptionManager addSubscriber(SubscriptionContext context, long id, String subscriberName, boolean clientIDSet, boolean noLocal) throws JMSException;
	abstract void removeSubscriber(long id);

    public abstract boolean isQueue();

    public abstract List getJMSConsumers();

    public abstract byte getDistributionPolicy();

    public abstract void refresh();

    public abstract void shutdown();

    public abstract void shutdownForced();

    void clearResources(){
		// The JNDI binding is removed before the MBean is destroyed.
		unbindDestination();
		destoryMBean();
	}

    /** binds as the engine does at its start, also on a broker thread that runs a client's request */
    void bindDestination() throws JMSException {
        // The code subject is logged in only for the rebind; the finally block logs out even if
        // the rebind throws.
        LoginUtil.loginCodeSubjectWithRuntimeException();
        try {
            AdministeredObjectBinder.rebind(exportName, destination);
        } finally {
            LoginUtil.logoutWithRuntimeException();
        }
    }

    void unbindDestination(){
        AdministeredObjectBinder.unbindGracefully(exportName);
    }

	private void destoryMBean(){
		if(resource != null){
			resource.destroyMBean();
			// Setting resource to null makes a second call a no-op.
			resource = null;
		}
	}


    public void registerCallback(int localSubscriberID, JMSBaseEntry connection) {
        callbacks.registerCallback(localSubscriberID, connection);
        // start is called again on every registration.
        callbacks.start();
	}

    public boolean receiverRegistable(){
        return true;
    }

    public synchronized void enlisted(TransactionalWorks tx) {
		if(participating == null)
			participating = new HashSet();
		
		participating.add(tx);
	}

	public synchronized void delisted(TransactionalWorks tx) {
		// A delist with no earlier enlist is a no-op.
		if(participating == null)
			return;
		
		participating.remove(tx);
	}

	private synchronized void checkTransacted() throws TransactionInProgressException{
		if(participating != null && !participating.isEmpty())
			throw new TransactionInProgressException("destination is particiating in transaction");
	}

	public void changeMemoryUsage(int delta){

		if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6138_LEVEL)) {
            // The text uses the value before the change; for example, current 100 and delta -30
            // give "100 - 30" and 70.
            LogUtils.log(logger, JeusMessage_JMS5._6138_LEVEL, JeusMessage_JMS5._6138, new Object[] { this, current.get() + ((delta > 0) ? " + " : " - ") + Math.abs(delta), new Integer(current.get() + delta) });
		}

        // delta is negative when memory is released.
        current.increment(delta);
	}

	public boolean exceedLowMark(){
        // The thresholds are inclusive: with limit 1000, a total of exactly 1000 already counts as
        // exceeded and checkCapacity rejects the next message.
        return (current.get() >= lowMark);
    }

	public boolean exceedHighMark(){
        return (current.get() >= highMark);
    }

	public boolean exceedLimit(){
        return (current.get() >= limit);
    }

	public void checkClosed() throws InvalidDestinationException{
        if(closed.get()) throw new InvalidDestinationException("Destination is already closed");
    }

	public void checkCapacity() throws ResourceAllocationException{
        if(exceedLimit()) throw new ResourceAllocationException("destinaion " + this + " is overflowing limit capacity " + limit);
    }

	public JeusDestination getDestination() {
		return destination;
	}

    public String getDestinationName() {
        return destination.getLocalName();
    }
	
	public long getId() {
		return destination.getId();
	}	

	public ObjectName getObjectName(){
		return resource.getObjectName();
	}

	public boolean isCosed() {
		return closed.get();
	}

    public long getPendingMessageCount(){
		// Before initialize, stats is null and the count is 0; otherwise the subclass's refresh
		// runs before the count is read.
		if(stats != null){
			refresh();
			return stats.getPendingMessageCount().getCount();
		}
		return 0;
    }

	public long getMessageCount(){
		return stats.getMessageCount().getCount();
    }

    public long getExpiredMessageCount() {
        return stats.getExpiredMessageCount().getCount();
    }

    public long getMessageWaitMaxTime(){
		return stats.getMessageWaitTime().getMaxTime();
    }

    public long getMessageWaitMinTime(){
		return stats.getMessageWaitTime().getMinTime();
    }

    public long getMessageWaitTotalTime(){
		return stats.getMessageWaitTime().getTotalTime();
    }

    public boolean equals(Object obj){
		if(!(obj instanceof DestinationManager))return false;
		DestinationManager another = (DestinationManager) obj;
		// Two managers are equal when their destinations are equal, whatever their other state.
		return destination.equals(another.destination);
	}

	public String toString(){
		return managerName;
	}

    /** the statistics counted now, the pending count brought up to date */
    public JMSEndpointStatsImpl getStats(){
		// Called only for its side effect of refreshing the pending count.
		getPendingMessageCount();
		return stats.getStats();
    }

    public JMSEndpointStatsImpl resetMessageStats(){
		return stats.createTemporaryStats(new JMSDestinationStatsImpl());
    }

	/**
	 * Bridges ServerSerialExecutable to this manager: execute calls distribute, and postExecution
	 * turns the result into a message event.
	 */
	class DistributionExecutable extends ServerSerialExecutable{
		/** a message is distributed or held before a receiver that comes takes the held ones */
		public synchronized boolean startWork(ServerMessage message){
			// Synchronized on the executable instance; apart from that, it does what the
			// superclass does.
			return super.startWork(message);
		}

		public boolean execute(ServerMessage message){
			return DestinationManager.this.distribute(message);
		}

		public boolean postExecution(ServerMessage message, int result){
			// result 0 means success: 2 = distributed, 3 = not distributed
			message.messageEvent(result == 0?MessageEvent.DISTRIBUTED:MessageEvent.NOT_DISTRIBUTED);
			return super.postExecution(message, result);
		}
	}
}
