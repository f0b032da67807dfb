/*
 * Tracks, in order, the messages a consumer has taken but not yet acknowledged, and turns consume,
 * failure, acknowledge and recover calls into MessageHandleEvent notifications sent through the
 * ClientMessageQueue source, each stamped with the session ID. messageConsuming appends to
 * consumedList. messageConsumed removes and acknowledges messages one at a time in the automatic
 * modes (-1, AUTO_ACKNOWLEDGE, DUPS_OK_ACKNOWLEDGE). acknowledge(boolean) sends everything from
 * lastCommitIndex onward as one batch. clearConsumed(true) only moves lastCommitIndex to the end
 * of the list, while clearConsumed(false) empties the list and resets the index to zero.
 */
package jeus.jms.common.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.Session;

import jeus.jms.client.facility.consumer.ClientMessageQueue;
import jeus.jms.common.message.ClientMessage;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.MessageHandleEvent;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS1;

/**
 * AcknowledgeManager provides the mechanism to handle CLIENT_ACKNOWLEDGE
 * session's acknowledging;
 */
public class AcknowledgeManager {

	/**
	 * Number of leading consumedList entries already covered by a transacted acknowledge; entries
	 * from this index onward are still pending. Example: 5 consumed, transacted acknowledge sets
	 * it to 5; after 2 more are consumed, the next acknowledge sends only entries 5 and 6.
	 */
	private int lastCommitIndex;
	private LinkedList consumedList;
	private ClientMessageQueue source;
	private int sessionID;

	public AcknowledgeManager(int sessionID, ClientMessageQueue source) {
		this.sessionID = sessionID;
		this.source = source;

		this.consumedList = new LinkedList();
	}

	/**
	 * Only appends in arrival order; nothing is sent to the source here.
	 */
	public void messageConsuming(int ackmode, ClientMessage message) {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1121_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1121_LEVEL,
					JeusMessage_JMS1._1121, new Object[] {
							message.getMessageID(), source,
							new Integer(ackmode) });
		}

		consumedList.add(message);
	}

	/**
	 * Only logs; the consumed list is not touched.
	 */
	public void onMessage(MessageListener listener, ClientMessage message) {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1122_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1122_LEVEL,
					JeusMessage_JMS1._1122, new Object[] {
							message.getMessageID(), source,
							listener.getClass() });
		}
	}

	public void messageConsumed(int ackmode, ClientMessage message)
			throws JMSException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1123_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1123_LEVEL,
					JeusMessage_JMS1._1123, new Object[] {
							message.getMessageID(), source, this,
							new Integer(ackmode) });
		}

		// Transacted sessions keep the message for a later batch acknowledge, and
		// CLIENT_ACKNOWLEDGE has no case, so its messages stay until acknowledge(boolean) or a
		// recover.
		switch (ackmode) {
		case Session.SESSION_TRANSACTED:
			break;

		case -1:
		case Session.AUTO_ACKNOWLEDGE:
		case Session.DUPS_OK_ACKNOWLEDGE:
			// The message is acknowledged only if it was still in the list, so a repeated call for
			// the same message sends nothing; under -1 it is removed but acknowledged only when
			// its type is 70, and DUPS_OK marks the event delayed.
			if (consumedList.remove(message)) {
				if (ackmode == -1
						&& message.getMessageType() != 70)
					break;
				acknowledge(message, ackmode == Session.DUPS_OK_ACKNOWLEDGE);
			}
			break;
		}
	}

	public void handleRuntimeException(int ackmode, RuntimeException re,
			ClientMessage message) throws JMSException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1124_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1124_LEVEL,
					JeusMessage_JMS1._1124, new Object[] {
							message.getMessageID(), source, this });
		}

		// In the automatic modes (and under -1 only for type 70), a message still in the list
		// within its redelivery limit goes back to the source. Otherwise an event of type 52 is
		// sent. Example: delivery count 3 with limit 3 is recovered, count 4 is not. Other -1
		// messages fall through to the logging cases.
		switch (ackmode) {
		case -1:
		case Session.AUTO_ACKNOWLEDGE:
		case Session.DUPS_OK_ACKNOWLEDGE:
			if (ackmode != -1
					|| message.getMessageType() == 70) {
				if (consumedList.remove(message)
						&& message.getDeliveryCount() <= message
								.getRedeliveryLimit()) {
					source.recover(source, message);
					return;
				} else {
					final MessageHandleEvent event = MessageUtil
							.createEventMessage(
									(byte) 52,
									message);
					notifyEvent(event);
					return;
				}
			}
			// other messages in this mode are only logged

		case Session.SESSION_TRANSACTED:
		case Session.CLIENT_ACKNOWLEDGE:
			if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1125_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS1._1125_LEVEL,
						JeusMessage_JMS1._1125, message, re);
			}
			break;
		}
	}

	private void acknowledge(ClientMessage message, boolean delayed)
			throws JMSException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1126_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1126_LEVEL,
					JeusMessage_JMS1._1126, new Object[] {
							message.getMessageID(), source });
		}

		MessageHandleEvent event = source.createMessageEvent(
				(byte) 50, message);
		event.setDelayed(delayed);
		notifyEvent(event);
	}

	/**
	 * Does nothing when no message has been consumed past lastCommitIndex; otherwise it sends one
	 * type 50 event for the pending tail and then either advances the index (transacted) or clears
	 * the list.
	 */
	public void acknowledge(boolean transacted) throws JMSException {
		if (lastCommitIndex >= consumedList.size())
			return;

		// subList is a view backed by consumedList, so clearConsumed has to run after the event is
		// sent; clearing first would empty the batch.
		List target = consumedList.subList(lastCommitIndex, consumedList.size());
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1127_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1127_LEVEL,
					JeusMessage_JMS1._1127, new Object[] { getMessageIDs(target),
							source, (transacted ? "transacted" : "not transacted") });
		}

		MessageHandleEvent event = source.createMessageEvent(
				(byte) 50, target);
		event.setTransacted(transacted);
		notifyEvent(event);

		clearConsumed(transacted);
	}

	/**
	 * Hands every consumed message back to the source, including those before lastCommitIndex, and
	 * then clears the list.
	 */
	public void recoverLocal() {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1128_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1128_LEVEL,
					JeusMessage_JMS1._1128, new Object[] { getMessageIDs(consumedList), source });
		}

		source.recover(source, consumedList);

		clearConsumed(false);
	}

	public void recoverRemote() throws JMSException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1129_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1129_LEVEL,
					JeusMessage_JMS1._1129, new Object[] { getMessageIDs(consumedList),
							source });
		}

		// The type 49 event is sent only when no transacted acknowledge has advanced
		// lastCommitIndex; the list is cleared in both cases.
		if (lastCommitIndex == 0) {
			MessageHandleEvent event = source.createMessageEvent(
					(byte) 49, consumedList);
			notifyEvent(event);
		}
		clearConsumed(false);
	}

	public void clearConsumed(boolean transacted) {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1130_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS1._1130_LEVEL,
					JeusMessage_JMS1._1130, new Object[] {source, this,
							(transacted ? "transacted" : "not transacted") });
		}
		
		if (transacted) {
			lastCommitIndex = consumedList.size();
		} else {
			consumedList.clear();
			lastCommitIndex = 0;
		}
	}

	public boolean isEmpty() {
		return consumedList.isEmpty();
	}

	/**
	 * Every outgoing event gets this manager's session ID before it is sent.
	 */
	private void notifyEvent(MessageHandleEvent event) throws JMSException {
		event.setSessionID(sessionID);
		source.sendNotifyMessage(event);
	}

	/**
	 * Builds a string such as "[id1, id2]"; an empty list gives "[]".
	 */
	private String getMessageIDs(List consumed) {
		StringBuffer buf = new StringBuffer();

		buf.append("[");

		for (Iterator i = consumed.iterator(); i.hasNext();) {
			ClientMessage o = (ClientMessage) i.next();

			buf.append(o.getMessageID());
			if (i.hasNext()) {
				buf.append(", ");
			}
		}

		buf.append("]");

		return buf.toString();
	}

	public String toString() {
		return getMessageIDs(consumedList);
	}

	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
}
