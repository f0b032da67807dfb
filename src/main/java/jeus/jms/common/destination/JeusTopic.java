/*
 * Topic destination: its type byte 84 ('T') leads its wire form and takes part in equals, and
 * getTopicName returns the local name.
 */
package jeus.jms.common.destination;

import javax.jms.JMSException;
import javax.jms.Topic;

/**
 * A topic ('T').
 */
public class JeusTopic extends JeusDestination implements Topic {
	public JeusTopic() {
	}

	public JeusTopic(String brokerName, String name) {
		super(brokerName, name);
	}

	public byte getType() {
		return 84;
	}

	public String getTopicName() throws JMSException {
		return name;
	}
}
