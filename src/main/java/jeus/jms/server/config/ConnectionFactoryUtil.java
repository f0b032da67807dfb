/*
 * Keeps the engine's connection factory MBeans in a static synchronized map, keyed by factory
 * name. init must run first: it sets the JMSResource that every later MBean is created against,
 * and it empties the map. createFactory finds its channel on the local broker, so the broker's
 * channels must already exist. start, getDigest and shutdown each work on a copy of the values, so
 * they do not see factories added or removed while they run.
 */
package jeus.jms.server.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import jeus.jms.client.facility.factory.JeusConnectionFactory;
import jeus.jms.client.facility.factory.JeusXAConnectionFactory;
import jeus.jms.common.JMSServiceChannelAddress;
import jeus.jms.server.comm.JMSBroker;
import jeus.jms.server.comm.JMSServiceChannel;
import jeus.jms.server.mbean.JMSConnectionFactoryResource;
import jeus.jms.server.mbean.JMSResource;
import jeus.util.LinkedHashMap;
import jeus.xml.binding.jeusDD.ConnectionFactoryType;
import jeus.xml.binding.jeusDD.FactoryTypeType;

/**
 * The connection factories of the engine, by name: each is made from its descriptor for the
 * service channel it names (the first one when it names none) and bound in JNDI once the engine
 * is started.
 */
public class ConnectionFactoryUtil {
	/**
	 * Null until init is called.
	 */
	private static JMSResource resource;
	/** name -> JMSConnectionFactoryResource */
	private static final Map factories = Collections.synchronizedMap(new LinkedHashMap());

	public static void init(JMSResource jmsResource) {
		resource = jmsResource;
		factories.clear();
	}

	public static JMSConnectionFactoryResource createFactory(ConnectionFactoryType type) throws JMSException {
		// A duplicate name is rejected before any channel lookup or factory is created.
		if (factories.containsKey(type.getName()))
			throw new JMSException("connection factory " + type.getName() + " exists already");
		// With no service named, the broker's first channel is used; a named service the broker
		// lacks gives null and the exception below.
		JMSServiceChannel channel = type.getService() == null ? JMSBroker.getLocalBroker().getFirstChannel()
				: JMSBroker.getLocalBroker().getServiceChannel(type.getService());
		if (channel == null)
			throw new JMSException("no service channel " + type.getService() + " for the connection factory " + type.getName());
		JMSServiceChannelAddress address = channel.getServiceChannelAddress();
		// An unset type becomes "nonxa". Only kinds beginning with "xa" get the XA factory;
		// "nonxa" begins with "n", so it gets the plain one.
		String kind = type.getType() == null ? "nonxa" : type.getType().value();
		JeusConnectionFactory factory = kind.startsWith("xa") ? new JeusXAConnectionFactory(type.getName(), kind, address, type.getClientId())
				: new JeusConnectionFactory(type.getName(), kind, address, type.getClientId());
		JMSConnectionFactoryResource mbean = JMSConnectionFactoryResource.createMBean(resource, type, factory);
		// Stored only after createMBean succeeds, so a failure there registers nothing.
		factories.put(type.getName(), mbean);
		return mbean;
	}

	public static ConnectionFactoryType createFactoryType(String type, String factoryName, String exportName, String clientID,
			int maxThread) {
		// The service is left unset, so createFactory binds a factory made from this descriptor to
		// the broker's first channel.
		ConnectionFactoryType descriptor = new ConnectionFactoryType();
		descriptor.setType(FactoryTypeType.fromValue(type));
		descriptor.setName(factoryName);
		descriptor.setExportName(exportName);
		descriptor.setClientId(clientID);
		return descriptor;
	}

	/** Binds the factories not started yet. */
	public static void start() throws JMSException {
		for (Iterator i = getAll().iterator(); i.hasNext();)
			((JMSConnectionFactoryResource) i.next()).start();
	}

	private static List getAll() {
		synchronized (factories) {
			// Copies the values under the map's monitor, so callers can iterate without holding
			// it.
			return new ArrayList(factories.values());
		}
	}

	public static List getDigest() {
		List result = new ArrayList();
		for (Iterator i = getAll().iterator(); i.hasNext();)
			result.add(i.next().toString());
		return result;
	}

	public static void destroyConnectionFactory(String name) throws JMSException {
		// Removed before destroy, so the name is free even if destroy fails.
		JMSConnectionFactoryResource mbean = (JMSConnectionFactoryResource) factories.remove(name);
		if (mbean == null)
			throw new JMSException("no connection factory " + name);
		mbean.destroy();
	}

	public static void shutdown() {
		for (Iterator i = getAll().iterator(); i.hasNext();)
			((JMSConnectionFactoryResource) i.next()).destroy();
		// Clearing after the loop also drops any factory added while it ran, and that factory is
		// not destroyed.
		factories.clear();
	}
}
