package jeus.jms.server.mbean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.JMSClusterEntry;
import jeus.management.j2ee.J2EEManagedObjectSupport;

/**
 * The MBean of a link to a peer broker, under the service channel it runs on.
 */
public class JMSClusterResource extends J2EEManagedObjectSupport {
	private final JMSClusterEntry entry;

	private JMSClusterResource(ObjectName parent, JMSClusterEntry entry) {
		super(parent);
		this.entry = entry;
	}

	public static JMSClusterResource createMBean(String name, ObjectName parent, JMSClusterEntry entry)
			throws InstanceAlreadyExistsException {
		JMSClusterResource resource = new JMSClusterResource(parent, entry);
		resource.createMBean(name, "JMSClusterResource", parent, new String[] { "*" }, null);
		return resource;
	}

	public String getPeerAddress() {
		return entry.getAddress();
	}

	public boolean isClosed() {
		return entry.isClosed();
	}
}
