package jeus.jms.common.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.CreateEntryMessage;
import jeus.jms.common.message.admin.MessageHandleEvent;

/**
 * Builds the protocol messages that speak about user messages.
 */
public class MessageUtil {
	public static AdminMessage createAdminMessage(byte operation) {
		return new AdminMessage(operation);
	}

	/**
	 * The reply to a request: the same operation, addressed to the observer waiting for it.
	 */
	public static AdminMessage createAdminMessage(MessageContainer.MetaHeader header) {
		AdminMessage reply = new AdminMessage(header.getOperation());
		header.apply(reply);
		return reply;
	}

	/**
	 * What a broker connecting to a peer hands it: a request for a cluster entry (operation 14)
	 * of the named broker.
	 */
	public static CreateEntryMessage createServerEstablishMessage(String brokerName) {
		return new CreateEntryMessage((byte) 14, brokerName);
	}

	/**
	 * The answer of a broker that took a connection (operation 16): its name, and the ID of the
	 * entry made for the connection as the entry ID.
	 */
	public static AdminMessage createEstablishAckMessage(String brokerName, long entryID) {
		return createEstablishMessage((byte) 16, brokerName, entryID);
	}

	/**
	 * The answer of a broker that refused a connection (operation 17, any operation but 16 is a
	 * refusal); the caller sets the exception.
	 */
	public static AdminMessage createEstablishNackMessage(String brokerName, long entryID) {
		return createEstablishMessage((byte) 17, brokerName, entryID);
	}

	private static AdminMessage createEstablishMessage(byte operation, String brokerName, long entryID) {
		CreateEntryMessage msg = new CreateEntryMessage(operation, brokerName);
		msg.setEntryID(entryID);
		return msg;
	}

	public static MessageHandleEvent createEventMessage(byte eventType, UserMessage message) {
		return new MessageHandleEvent(eventType, Collections.singletonList(message.getMessageID()));
	}

	public static MessageHandleEvent createEventMessage(byte eventType, List messages) {
		List ids = new ArrayList(messages.size());
		for (Iterator i = messages.iterator(); i.hasNext();)
			ids.add(((UserMessage) i.next()).getMessageID());
		return new MessageHandleEvent(eventType, ids);
	}
}
