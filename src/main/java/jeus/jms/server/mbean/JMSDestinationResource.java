package jeus.jms.server.mbean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.mbean.stats.JMSEndpointStatsImpl;
import jeus.management.j2ee.J2EEManagedObjectSupport;

/**
 * The MBean of a destination of the JMS engine, under its JMSResource, with the statistics the
 * destination starts with.
 */
public class JMSDestinationResource extends J2EEManagedObjectSupport {
	protected static final String[] PARENT_KEYS = { "*" };

	protected JMSDestinationResource(ObjectName parent) {
		super(parent);
	}

	public static JMSDestinationResource createMBean(String name, JMSResource parent, DestinationManager manager)
			throws InstanceAlreadyExistsException {
		JMSDestinationResource resource = new JMSDestinationResource(parent.getObjectName());
		resource.createMBean(name, "JMSDestinationResource", parent.getObjectName(), PARENT_KEYS, "JMSDestinationResource");
		return resource;
	}

	/** the statistics a destination starts with */
	public JMSEndpointStatsImpl getinitialStats() {
		return new JMSDestinationStatsImpl();
	}
}
