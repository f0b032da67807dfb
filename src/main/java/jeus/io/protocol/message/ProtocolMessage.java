package jeus.io.protocol.message;

/**
 * One unit of the message protocol: the content with its type and, for requests and replies,
 * the request ID that pairs them.
 */
public class ProtocolMessage {
	public static final byte PLAIN = 0;

	public static final byte REQUEST = 1;

	public static final byte REPLY = 2;

	private final byte type;

	private final int requestID;

	private final Object content;

	public ProtocolMessage(byte type, int requestID, Object content) {
		this.type = type;
		this.requestID = requestID;
		this.content = content;
	}

	public byte getType() {
		return type;
	}

	public int getRequestID() {
		return requestID;
	}

	public Object getContent() {
		return content;
	}
}
