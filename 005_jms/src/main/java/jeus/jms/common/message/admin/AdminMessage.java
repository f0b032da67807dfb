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
}
