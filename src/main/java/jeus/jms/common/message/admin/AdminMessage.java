package jeus.jms.common.message.admin;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;

/**
 * A message of the protocol itself rather than of a user: requests, replies and notifications
 * between clients and brokers, each with its operation code. Besides the operation it carries the
 * consumer it is about, the facility it is addressed to, and a boolean and an int argument whose
 * meaning depends on the operation.
 */
public class AdminMessage extends MessageContainer {
	private final byte operation;
	private byte targetID;
	private int consumerID;
	private boolean booleanFlag;
	private int integerFlag;
	/** set on a reply when the request failed */
	private JMSException exception;
	/** the operation's arguments on a request, its result on a reply */
	private Object[] arguments;

	public AdminMessage(byte operation) {
		this.operation = operation;
	}

	public byte getOperationID() {
		return operation;
	}

	public byte getTargetID() {
		return targetID;
	}

	public void setTargetID(byte targetID) {
		this.targetID = targetID;
	}

	public int getConsumerID() {
		return consumerID;
	}

	public void setConsumerID(int consumerID) {
		this.consumerID = consumerID;
	}

	public boolean getBooleanFlag() {
		return booleanFlag;
	}

	public void setBooleanFlag(boolean booleanFlag) {
		this.booleanFlag = booleanFlag;
	}

	public int getIntegerFlag() {
		return integerFlag;
	}

	public void setIntegerFlag(int integerFlag) {
		this.integerFlag = integerFlag;
	}

	public JMSException getException() {
		return exception;
	}

	public void setException(JMSException exception) {
		this.exception = exception;
	}

	public boolean isAdminMessage() {
		return true;
	}

	/** the facility the message is addressed to on the receiving side */
	public byte getLocalTargetID() {
		return targetID;
	}

	public Object[] getArguments() {
		return arguments;
	}

	public Object getArgument(int index) {
		return arguments == null || index >= arguments.length ? null : arguments[index];
	}

	/** the values must be serializable: they travel with the message */
	public void setArguments(Object[] arguments) {
		this.arguments = arguments;
	}

	public static String getAdminMessageName(byte operation) {
		switch (operation) {
		case 13: return "CREATE_CLIENT_ENTRY";
		case 14: return "CREATE_CLUSTER_ENTRY";
		case 16: return "ESTABLISH_ACK";
		case 17: return "ESTABLISH_NACK";
		case 21: return "CHECK_DESTINATION";
		case 49: return "RECOVER";
		case 50: return "ACKNOWLEDGE";
		case 52: return "FAILED";
		case 112: return "REGISTER_CALLBACK";
		default: return "OPERATION_" + operation;
		}
	}

	public String toString() {
		return getClass().getName() + "[" + getAdminMessageName(operation) + ", observer " + getObserverID() + "]";
	}
}
