package jeus.jms.common.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.MessageHandleEvent;

/**
 * Builds the protocol messages that speak about user messages.
 */
public class MessageUtil {
	public static AdminMessage createAdminMessage(byte operation) {
		return new AdminMessage(operation);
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
