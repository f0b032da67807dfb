package jeus.jms.server.mbean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.management.j2ee.J2EEManagedObjectSupport;

/**
 * The MBean of a destination of the JMS engine, under its JMSResource: its name, type and what it
 * holds, and its statistics.
 */
public class JMSDestinationResource extends J2EEManagedObjectSupport {
	protected static final String[] PARENT_KEYS = { "*" };

	protected final DestinationManager manager;

	protected JMSDestinationResource(ObjectName parent, DestinationManager manager) {
		super(parent);
		this.manager = manager;
	}

	public static JMSDestinationResource createMBean(String name, JMSResource parent, DestinationManager manager)
			throws InstanceAlreadyExistsException {
		JMSDestinationResource resource = new JMSDestinationResource(parent.getObjectName(), manager);
		resource.createMBean(name, "JMSDestinationResource", parent.getObjectName(), PARENT_KEYS, null);
		return resource;
	}

	/** the statistics a destination starts with */
	public JMSEndpointStatsImpl getinitialStats() {
		return new JMSDestinationStatsImpl();
	}

	public String getDestinationName() {
		return manager.getDestinationName();
	}

	public boolean isQueue() {
		return manager.isQueue();
	}

	public long getPendingMessageCount() {
		return manager.getPendingMessageCount();
	}

	public long getMessageCount() {
		return manager.getMessageCount();
	}
}
