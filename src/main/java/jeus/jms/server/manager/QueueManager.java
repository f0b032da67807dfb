/*
 * Abstract manager for a queue destination. It holds the messages available for delivery in a
 * DestinationQueue and stores them through a QueueMessageManager; both are created in initialize,
 * which the constructor calls. trigger and activated move queued messages into the inherited
 * executable and run it through the executor. Messages the distributors could not place are parked
 * back in the queue. Administrative calls browse, describe, remove, requeue or hand over the
 * queued and pending messages, using MessageID strings and JMS selectors.
 */
package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.management.InstanceAlreadyExistsException;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.MessageInfo;
import jeus.jms.common.message.selector.MessageCheck;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.mbean.JMSQueueDestinationResource;
import jeus.jms.server.mbean.JMSResource;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageException;
import jeus.jms.server.util.ExecutionCycle;
import jeus.util.LinkedHashMap;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public abstract class QueueManager extends DestinationManager {
  // contains the available messages for delivery to consumers.
  private DestinationQueue msgQueue;

  /**
   * Resets the distribution state, flags the message as redelivered unless it is new, requeues it
   * in storage and then hands it to messageArrived for delivery again.
   */
  public void requeuePendingMessage(ServerMessage msg, boolean newone) {
    msg.endDistribute();
    if(!newone)
      msg.setJMSRedelivered(true);
    messageManager.requeue(msg);
    messageArrived(msg);
  }

  public QueueManager(JeusDestination queue) {
    super(queue);
    initialize();
  }

  void initialize() {
    // Parent initialization runs first, then the queue and the queue-specific message manager are
    // created.
    super.initialize();
    msgQueue = new DestinationQueue(destination);
    messageManager = new QueueMessageManager(destination);
  }

  void registerMBean(JMSResource parent) throws JMSException {
    bindDestination();

    try {
      resource = JMSQueueDestinationResource.createMBean(destination.getLocalName(), parent, this);
      stats.init(resource.getinitialStats());
    } catch(InstanceAlreadyExistsException e) {
      e.printStackTrace();
      shutdown();
      throw new ResourceAllocationException("exception occurred creating mbean for "+this);
    }
  }

  SubscriptionManager createSubscriptionManager(SubscriptionContext subscriptionContext, 
  		byte relayType, String peerName) throws JMSException {
    // The subscription is added through SubscriptionUtil with this manager and the fixed arguments
    // null, false and true, whatever relayType and peerName are.
    return SubscriptionUtil.addSubscription(subscriptionContext, this, null, false, true);
  }

  // start the delivery to the receivers.
  void trigger() {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6001_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6001_LEVEL, JeusMessage_JMS5._6001, this);
    // All messages parked in the queue move into the executable; the executor's flag is true only
    // when there is work to run.
    executable.recover(msgQueue.removeQueuedMessages());
    executor.execute(executable, !executable.isEmpty());
    callbacks.resume();
  }

  void activated(SubscriptionManager manager) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6002_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6002_LEVEL, JeusMessage_JMS5._6002, new Object[]{this, manager});

    // for already dispatched subscription, only resume the receiving.
    // for newly added subscription, enqueue all the queued messages for delivery.
    if(manager.isDispatchable()) {
      // Moving queued messages is done while holding the executable's lock, and execution is
      // requested only for a dispatchable subscription.
      synchronized (executable) {
        executable.recover(msgQueue.removeQueuedMessages());
      }
      executor.execute(executable, !executable.isEmpty());
    }
    // acknowledges the additional receiver is available.
    callbacks.resume();		/* because a new receiver is arrived */
  }

  public void shutdownForced() {
    // Only proceeds when the closed flag commits from false to true; otherwise nothing is changed.
    if(! closed.commit(false, true))
      return;

    // The queue is suspended and its unacknowledged messages are returned before it is drained,
    // then each drained message is marked completed in storage.
    msgQueue.setSuspend(true);
    msgQueue.returnUnackedMessages();
    Iterator it = msgQueue.removeQueuedMessages().iterator();
    while(it.hasNext()) {
      ServerMessage message = (ServerMessage)it.next();
      messageManager.completed(message);
    }
    msgQueue.clearAll();
    clearResources();
  }

  boolean needPersistent(ServerMessage message) {
    // Persists when the message itself is persistent or when the current count is strictly above
    // highMark, e.g. highMark 1000 and current 1001 persist even a non-persistent message, while
    // 1000 does not.
    return message.isPersistent() || current.get() > highMark;
  }


  void messageNotDistributed(ServerMessage message) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6003_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6003_LEVEL, JeusMessage_JMS5._6003,
          new Object[]{this, message.getMessageID()});
    // The false flag marks the message as not placed by any distributor; the local variant below
    // passes true.
    msgQueue.dispatchMessage(message, false);
  }

  void messageNotDistributedLocal(ServerMessage message) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6004_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6004_LEVEL, JeusMessage_JMS5._6004,
          new Object[]{this, message.getMessageID()});
    msgQueue.dispatchMessage(message, true);
  }

	ServerMessage acquireMessage(final MessageSink selector, MessageRequest request) {
		// The request is wrapped so that a message handed over runs one ExecutionCycle that
		// enqueues it into the sink.
		MessageRequest indirect = new IndirectMessageRequest(selector, request) {
			public void execute(ServerMessage message) {
				new ExecutionCycle() {
					public boolean execute(ServerMessage message) {
						return selector.enqueueMessage(message);
					}

					public boolean postExecution(ServerMessage message, int result) {
						// A result of 0 records DISTRIBUTED; any other result records
						// NOT_DISTRIBUTED_LOCAL before the default post-processing.
						message.messageEvent(result == 0 ? MessageEvent.DISTRIBUTED : MessageEvent.NOT_DISTRIBUTED_LOCAL);
						return super.postExecution(message, result);
					}
				}.startWork(message);
			}
		};

		// Returns whatever the queue's synchronous acquisition yields for this wrapped request.
		return msgQueue.acquireSyncMessage(indirect);
	}

  public List browse(String sel) throws JMSException {
    // Closed managers reject browsing, and the selector is parsed before the emptiness check.
    checkClosed();
    MessageCheck check = new MessageCheck(sel);
    if (msgQueue.isEmpty())
      return Collections.EMPTY_LIST;

    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6005_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6005_LEVEL, JeusMessage_JMS5._6005,
          new Object[]{this, new Integer(msgQueue.getQueueSize())});
    // it will return the client's message instances, hence, maintains the delivering count.
    // these instances will not have the body.
    ArrayList result = new ArrayList();
    List messages;
    messages = msgQueue.getQueue();
    Iterator it = messages.iterator();
    while (it.hasNext()) {
      // Any exception from the selector test or the copy aborts the whole browse as a
      // JMSException, and the partial result is discarded.
      try {
        ServerMessage msg = (ServerMessage) it.next();
        if (check.isSelectedMessage(msg))
          result.add(msg.getClientMessageCopy());
      }
      catch (Exception e) {
        throw JMSExceptionFactory
            .createJMSException("failed to browse queue "+this, e);
      }

    }
    return result; // instances.
  }

  void recoveredEnqueue(ServerMessage message){
    // Recovered messages go straight into the executable without passing the distributors.
    executable.enqueueWork(message);
  }

  void recoveredDeliver(ServerMessage message){
    // Unlike recoveredEnqueue, the message is flagged redelivered before it is queued for
    // execution.
    message.setJMSRedelivered(true);
    executable.enqueueWork(message);
  }

  // to the local distributions, remove from messagePool.
  void messageExpired(ServerMessage message) {
    // The message is taken out of the local queue before the parent's expiration handling runs.
    msgQueue.removeMessage(message.getMessageID());
    super.messageExpired(message);
  }

  // return this node's message for processing (to prevent from loss).
  void recoverMessage(ServerMessage message) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6006_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6006_LEVEL, JeusMessage_JMS5._6006,
          new Object[]{this, message.getMessageID()});
    // because of send originally to other brokers. the message is not in message list so
    // in local only case, the call to recoverAcknowledge()
    // does not cause the duplicate of messages.
    executable.recover(message);
  }

  void recoverMessages(LinkedHashMap unackeds) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6007_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6007_LEVEL, JeusMessage_JMS5._6007,
          new Object[]{this, unackeds.keySet()});
    // All unacknowledged messages in the map are recovered in one call; only the keys are logged.
    executable.recover(unackeds.values());
  }

  void recoverAcknowledge(ServerMessage message) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6008_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6008_LEVEL, JeusMessage_JMS5._6008,
          new Object[]{this, message.getMessageID()});
    msgQueue.recoverAcknowledge(message);
  }

  void recoverAcknowledges(LinkedHashMap acks) {
    if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6009_LEVEL))
      LogUtils.log(logger, JeusMessage_JMS5._6009_LEVEL, JeusMessage_JMS5._6009,
          new Object[]{this, acks.keySet()});
    msgQueue.recoverAcknowledges(acks);
  }

  public void refresh()
  {
    stats.setPendingMessageCount(msgQueue.getQueueSize());
  }


  public boolean isQueue() {
    return true;
  }

  public int getRemainingMessages() {
    return msgQueue.getQueueSize();
  }

  // pendingQueue is not consumed by the consumers.
  public int getRemainingPendingMessages() {
    return pendingQueue.size();
  }

  public int removeAllMessage() {
    // The same drain as shutdownForced, but each message is completed with false and the queue is
    // resumed afterwards, so the manager stays usable.
    msgQueue.setSuspend(true);
    msgQueue.returnUnackedMessages();
    Iterator it = msgQueue.removeQueuedMessages().iterator();
    while(it.hasNext()) {
      ServerMessage message = (ServerMessage)it.next();
      messageManager.completed(message, false);
    }
    // The returned count is the value clearAll reports.
    int size =  msgQueue.clearAll();
    msgQueue.setSuspend(false);
    pendingQueue.clear();
    // A storage failure while deleting this destination's messages is only logged; the count is
    // still returned.
    try	{
      messageManager.deleteAllMessages(destination);
    } catch(StorageException e)	{
    	if(LogUtils.isLoggable(logger, JeusMessage_JMS5._6010_LEVEL))
        LogUtils.log(logger, JeusMessage_JMS5._6010_LEVEL, JeusMessage_JMS5._6010, e);
    }
    return size;
  }

  public void removeMessage(String id) throws JMSException {
    MessageID mid = MessageID.parseMessageID(id);
    // A message that is not in the queue causes a JMSException, and only a message that was found
    // is marked completed.
    ServerMessage msg = msgQueue.removeMessage(mid);
    if(msg == null)
      throw new JMSException("not existing message " + mid);
    messageManager.completed(msg);
  }

  public void requeuePendingMessage(String id, boolean newone)
      throws JMSException {
    // With an id, one pending message is taken out and requeued; a missing id causes a
    // JMSException. With null, every pending message is requeued and the pending map is cleared
    // afterwards.
    if (id != null) {
      MessageID mid = MessageID.parseMessageID(id);
      ServerMessage message = (ServerMessage) pendingQueue.remove(mid);
      if(message == null)
        throw new JMSException("not existing message " + mid);
      requeuePendingMessage(message, newone);
    }
    else {
      Iterator i = pendingQueue.values().iterator();
      while (i.hasNext()) {
        ServerMessage msg = (ServerMessage) i.next();
        requeuePendingMessage(msg, newone);
      }
      pendingQueue.clear();
    }
  }

  public List getMessageInfo(String sel) throws JMSException {
    return getMessageInfoInQueue(msgQueue.getQueue(), sel);
  }

  public List getPendingMessageInfo(String sel) throws JMSException {
    return getMessageInfoInQueue(pendingQueue.values(), sel);
  }

  /**
   * Shared by the queued and pending listings; each message that matches the selector becomes a
   * MessageInfo of its own message type.
   */
  private List getMessageInfoInQueue(Collection msgs, String sel)
          throws JMSException {
    MessageCheck check = new MessageCheck(sel);
    List result = new ArrayList();
    Iterator it = msgs.iterator();
    while (it.hasNext()) {
      ServerMessage message = (ServerMessage) it.next();
      if (check.isSelectedMessage(message))
        result.add(MessageInfo
        .createMessageInfo(message.getMessageType(), message));
    }
    return result;
  }

  public long takeover(MessageHandler handler, JMSClusterEntry entry) throws Exception {
    // The queue size is read before the handover; if a takeover throws, the exception propagates
    // and the collection is not cleared.
    long total = msgQueue.getQueueSize();
    TakeoverUtil.takeover(msgQueue.getQueue(), handler, entry);
    msgQueue.clearAll();

    Collection msgs = pendingQueue.values();
    // The total covers queued and pending messages, e.g. 10 queued plus 3 pending return 13.
    total += msgs.size();
    TakeoverUtil.takeover(msgs, handler, entry);
    pendingQueue.clear();

    return total;
  }
}
