package jeus.jms.common;

import javax.jms.JMSException;

import jeus.jms.common.message.admin.AdminMessage;

/**
 * One end of a JMS link (a client connection or a peer broker) that requests can be sent through.
 */
public interface JMSEntry {
	void sendRequestMessage(AdminMessage request) throws JMSException;
}
