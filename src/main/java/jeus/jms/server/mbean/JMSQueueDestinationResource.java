/*
 * Registers a queue's MBean under its JMSResource through a static createMBean, using the parent
 * keys and statistics of the destination base class.
 */
package jeus.jms.server.mbean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.manager.QueueManager;

/**
 * The MBean of a queue of the JMS engine.
 */
public class JMSQueueDestinationResource extends JMSDestinationResource implements JMSQueueDestinationResourceMBean {
	private JMSQueueDestinationResource(ObjectName parent) {
		super(parent);
	}

	public static JMSQueueDestinationResource createMBean(String name, JMSResource parent, QueueManager manager)
			throws InstanceAlreadyExistsException {
		JMSQueueDestinationResource resource = new JMSQueueDestinationResource(parent.getObjectName());
		// It passes the same type strings as JMSDestinationResource.createMBean, so a queue
		// registers as a destination MBean.
		resource.createMBean(name, "JMSDestinationResource", parent.getObjectName(), PARENT_KEYS, "JMSDestinationResource");
		return resource;
	}
}
