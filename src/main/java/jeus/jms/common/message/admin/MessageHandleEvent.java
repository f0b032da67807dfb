package jeus.jms.common.message.admin;

import java.util.List;

/**
 * Tells the broker what a session did with the messages it received: acknowledged them, asked for
 * them again, or gave up on them. The event type is the operation code.
 */
public class MessageHandleEvent extends AdminMessage {
	/** the messages handled, as their MessageIDs */
	private final List messageIDs;
	private int sessionID;
	private boolean delayed;
	private boolean transacted;

	public MessageHandleEvent(byte eventType, List messageIDs) {
		super(eventType);
		this.messageIDs = messageIDs;
	}

	public List getMessageIDs() {
		return messageIDs;
	}

	public int getSessionID() {
		return sessionID;
	}

	public void setSessionID(int sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * A delayed event may be held back and sent with later ones (lazy acknowledgement).
	 */
	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}

	public boolean isTransacted() {
		return transacted;
	}

	public void setTransacted(boolean transacted) {
		this.transacted = transacted;
	}

	public String toString() {
		return "MessageHandleEvent[" + getOperationID() + ", session " + sessionID + ", " + messageIDs + "]";
	}
}
