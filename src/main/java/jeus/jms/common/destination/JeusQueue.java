package jeus.jms.common.destination;

import javax.jms.JMSException;
import javax.jms.Queue;

/**
 * A queue ('Q'). With multiple receivers permitted, messages are spread over its consumers by
 * the local distribute type; in a queue cluster, over the brokers by the distribute type and the
 * local preference (codes 1 server-weighted, 2 consumer-weighted, 3 round-robin, 4 random).
 */
public class JeusQueue extends JeusDestination implements Queue {
	private boolean permitMultipleReceiver;
	private byte localDistributeType = 3;
	private byte distributeType = 3;
	private int preference = 1;

	public JeusQueue() {
	}

	public JeusQueue(String brokerName, String name) {
		super(brokerName, name);
	}

	public byte getType() {
		return 81;
	}

	public String getQueueName() throws JMSException {
		return name;
	}

	public boolean isPermitMultipleReceiver() {
		return permitMultipleReceiver;
	}

	public void setPermitMultipleReceiver(boolean permitMultipleReceiver) {
		this.permitMultipleReceiver = permitMultipleReceiver;
	}

	public byte getLocalDistributeType() {
		return localDistributeType;
	}

	public void setLocalDistributeType(byte localDistributeType) {
		this.localDistributeType = localDistributeType;
	}

	public byte getDistributeType() {
		return distributeType;
	}

	public void setDistributeType(byte distributeType) {
		this.distributeType = distributeType;
	}

	public int getPreference() {
		return preference;
	}

	public void setPreference(int preference) {
		this.preference = preference;
	}
}
