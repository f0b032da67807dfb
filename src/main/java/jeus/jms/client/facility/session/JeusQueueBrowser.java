/*
 * Asks the broker for a snapshot of a queue's messages that match the selector and returns them as
 * a Vector enumeration.
 */
package jeus.jms.client.facility.session;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;

import jeus.jms.client.message.JeusMessage;
import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.admin.ClientOperations;

/**
 * Looks at the messages a queue holds, without taking them: each enumeration is what the queue
 * held (and the selector chose) when it was asked for.
 */
public class JeusQueueBrowser implements QueueBrowser {
	private final JeusSession session;
	private final Queue queue;
	private final String selector;
	private boolean closed;

	JeusQueueBrowser(JeusSession session, Queue queue, String selector) {
		this.session = session;
		this.queue = queue;
		this.selector = selector;
	}

	public Queue getQueue() {
		return queue;
	}

	public String getMessageSelector() {
		return selector;
	}

	public Enumeration getEnumeration() throws JMSException {
		if (closed)
			throw new javax.jms.IllegalStateException("the browser is closed");
		// A closed session stops browsing too.
		session.checkClosed();
		// Each call makes a fresh BROWSE request. The messages come back in wire form in argument
		// 0 and are converted without a session.
		List held = (List) session.getJeusConnection().request(ClientOperations.BROWSE, new Object[] { queue, selector }).getArgument(0);
		Vector result = new Vector();
		for (Iterator i = held.iterator(); i.hasNext();)
			result.add(JeusMessage.fromWire((UserMessage) i.next(), null));
		return result.elements();
	}

	public void close() {
		// Closing sends nothing to the broker; later getEnumeration calls fail.
		closed = true;
	}
}
