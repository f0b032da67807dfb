package jeus.jms.common.message.admin;

/**
 * The operations a client connection asks its broker for (and the broker's delivery to it), as
 * admin message operation codes. Arguments travel in the message's argument array, in the order
 * given; a reply carries the result there.
 */
public interface ClientOperations {
	/** transacted (Boolean), acknowledge mode (Integer), XA (Boolean, may be left out) -> session ID (Integer) */
	byte CREATE_SESSION = 60;
	/** session ID (Integer) */
	byte CLOSE_SESSION = 61;
	/** session ID, destination, selector, noLocal (Boolean), durable name or null -> consumer ID */
	byte CREATE_CONSUMER = 62;
	/** consumer ID (Integer) */
	byte CLOSE_CONSUMER = 63;
	/** destination (a queue), selector -> the messages (UserMessage list), without taking them */
	byte BROWSE = 64;
	/** destination: refused when the broker has no such destination */
	byte CHECK_DESTINATION = 65;
	/** session ID */
	byte COMMIT = 66;
	/** session ID */
	byte ROLLBACK = 67;
	/** durable subscription name */
	byte UNSUBSCRIBE = 68;
	/** client ID */
	byte SET_CLIENT_ID = 69;
	/** type ('Q' 81 or 'T' 84) -> temporary destination */
	byte CREATE_TEMPORARY = 72;
	/** temporary destination */
	byte DELETE_TEMPORARY = 73;
	byte CLOSE_CONNECTION = 74;
	/** type, name, export name, multiple receiver (Boolean) -> the destination, made if new */
	byte CREATE_DESTINATION = 75;
	/** session ID, Xid (JMSXid), flags (Integer): the session's work from now on belongs to the branch */
	byte XA_START = 76;
	/** session ID, Xid, flags, timeout in seconds (Integer, 0 for none) */
	byte XA_END = 77;
	/** Xid -> the vote (Integer); this and the following refuse with a JMSException linking the XAException */
	byte XA_PREPARE = 78;
	/** Xid, one phase (Boolean) */
	byte XA_COMMIT = 79;
	/** Xid */
	byte XA_ROLLBACK = 81;
	/** flags -> the prepared branches (Xid[]) */
	byte XA_RECOVER = 82;
	/** Xid */
	byte XA_FORGET = 83;
	/** consumer ID (Integer), whether it has a message listener (Boolean) */
	byte SET_LISTENER = 84;
	/** broker to client: consumer ID and session ID set, the message (UserMessage) */
	byte DELIVER = 80;
}
