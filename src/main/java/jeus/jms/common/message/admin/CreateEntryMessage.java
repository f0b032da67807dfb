package jeus.jms.common.message.admin;

/**
 * What a connecting side hands the broker it connects to: operation 13 asks for a client entry,
 * 14 for a cluster entry of the named broker. A client that reconnects gives the ID of the entry
 * it had (its request ID) and the ID of the broker that gave it; a connection opened only to
 * recover XA transactions says so.
 */
public class CreateEntryMessage extends AdminMessage {
	private final String brokerName;
	private long requestID = -1;
	private boolean xaRecovery;

	public CreateEntryMessage(byte operation, String brokerName) {
		super(operation);
		this.brokerName = brokerName;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public long getRequestID() {
		return requestID;
	}

	public boolean isXaRecovery() {
		return xaRecovery;
	}

	public void setRequestID(long requestID) {
		this.requestID = requestID;
	}
}
