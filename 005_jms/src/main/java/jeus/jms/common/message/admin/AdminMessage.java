package jeus.jms.common.message.admin;

import jeus.jms.common.message.MessageContainer;

/**
 * A message of the protocol itself rather than of a user: requests, replies and notifications
 * between clients and brokers, each with its operation code.
 */
public abstract class AdminMessage extends MessageContainer {
	private final byte operation;

	protected AdminMessage(byte operation) {
		this.operation = operation;
	}

	public byte getOperation() {
		return operation;
	}
}
