/*
 * Wraps a configured connection factory as a managed object under a JMS resource and controls when
 * clients can look it up. createMBean registers the MBean and turns a name clash into a
 * JMSException. start binds the factory under its export name, and destroy unbinds it only if
 * start got that far, then removes the MBean. Both share the started flag under the instance lock,
 * so repeated start or destroy calls do no extra binding work.
 */
package jeus.jms.server.mbean;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.manager.AdministeredObjectBinder;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.xml.binding.jeusDD.ConnectionFactoryType;

/**
 * The MBean of a connection factory of the JMS engine, under its JMSResource. Started, it binds
 * the factory clients look up under its export name; destroyed, it unbinds it.
 */
public class JMSConnectionFactoryResource extends J2EEManagedObjectSupport {
	private final ConnectionFactoryType descriptor;
	private final ConnectionFactory factory;
	private boolean started;

	private JMSConnectionFactoryResource(ObjectName parent, ConnectionFactoryType descriptor, ConnectionFactory factory) {
		super(parent);
		this.descriptor = descriptor;
		this.factory = factory;
	}

	public static JMSConnectionFactoryResource createMBean(JMSResource parent, ConnectionFactoryType descriptor,
			ConnectionFactory factory) throws JMSException {
		JMSConnectionFactoryResource resource = new JMSConnectionFactoryResource(parent.getObjectName(), descriptor, factory);
		try {
			resource.createMBean(descriptor.getName(), "JMSConnectionFactoryResource", parent.getObjectName(), new String[] { "*" },
					"JMSConnectionFactoryResource");
		} catch (InstanceAlreadyExistsException e) {
			throw new JMSException("connection factory " + descriptor.getName() + " exists already");
		}
		return resource;
	}

	public String getName() {
		return descriptor.getName();
	}

	public String getExportName() {
		// A descriptor with no export name falls back to the factory name, so a factory named cf
		// with no export name is bound as cf.
		return descriptor.getExportName() == null ? descriptor.getName() : descriptor.getExportName();
	}

	public String getFactoryType() {
		// A descriptor with no type counts as nonxa; that value appears in toString and is what
		// getFactoryType reports.
		return descriptor.getType() == null ? "nonxa" : descriptor.getType().value();
	}

	/** Binds the factory in JNDI under its export name. */
	public synchronized void start() throws JMSException {
		if (started)
			return;
		AdministeredObjectBinder.rebind(getExportName(), factory);
		// The flag is set only after rebind returns, so a rebind that throws leaves the factory
		// unstarted and a later start tries again.
		started = true;
	}

	public synchronized void destroy() {
		// Unbinding only when started keeps destroy from removing a name this instance never
		// bound. Clearing the flag afterwards lets a later start bind again.
		if (started)
			AdministeredObjectBinder.unbindGracefully(getExportName());
		started = false;
		destroyMBean();
	}

	public String toString() {
		return getName() + "(" + getFactoryType() + ") as " + getExportName();
	}
}
