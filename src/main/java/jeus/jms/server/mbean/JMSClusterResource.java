package jeus.jms.server.mbean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.JMSClusterEntry;
import jeus.management.j2ee.J2EEManagedObjectSupport;

/**
 * The MBean of a link to a peer broker, under the service channel it runs on.
 */
public class JMSClusterResource extends J2EEManagedObjectSupport {
	private JMSClusterResource(ObjectName parent) {
		super(parent);
	}

	public static JMSClusterResource createMBean(String name, ObjectName parent, JMSClusterEntry entry)
			throws InstanceAlreadyExistsException {
		JMSClusterResource resource = new JMSClusterResource(parent);
		resource.createMBean(name, "JMSClusterResource", parent, new String[] { "*" }, "JMSClusterResource");
		return resource;
	}
}
