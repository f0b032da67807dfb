package jeus.jms.server.mbean;

import java.util.List;

import javax.jms.JMSException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.manager.QueueManager;

/**
 * The MBean of a queue: besides a destination's, the messages it holds can be looked at and
 * removed.
 */
public class JMSQueueDestinationResource extends JMSDestinationResource implements JMSQueueDestinationResourceMBean {
	private JMSQueueDestinationResource(ObjectName parent, QueueManager manager) {
		super(parent, manager);
	}

	public static JMSQueueDestinationResource createMBean(String name, JMSResource parent, QueueManager manager)
			throws InstanceAlreadyExistsException {
		JMSQueueDestinationResource resource = new JMSQueueDestinationResource(parent.getObjectName(), manager);
		resource.createMBean(name, "JMSDestinationResource", parent.getObjectName(), PARENT_KEYS, null);
		return resource;
	}

	public List getMessageInfo(String selector) throws JMSException {
		return ((QueueManager) manager).getMessageInfo(selector);
	}

	public void removeMessage(String id) throws JMSException {
		((QueueManager) manager).removeMessage(id);
	}

	public int removeAllMessage() {
		return ((QueueManager) manager).removeAllMessage();
	}
}
