package jeus.jms.server.mbean;

import javax.jms.JMSException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.jms.server.comm.JMSServiceChannel;
import jeus.jms.server.util.JaxbUtil;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.xml.binding.jeusDD.ServiceConfig;

/**
 * The MBean of a service channel of the JMS engine, under its JMSResource: the settings the
 * channel runs with (client limit, keep-alive time of a client whose socket went, whether clients
 * must log in), which an administrator may change.
 */
public class JMSServiceChannelMo extends J2EEManagedObjectSupport {
	private final JMSServiceChannel channel;
	private int clientLimit;
	private int keepAliveTime;
	private boolean checkSecurity;

	private JMSServiceChannelMo(ObjectName parent, JMSServiceChannel channel, ServiceConfig descriptor) {
		super(parent);
		this.channel = channel;
		this.clientLimit = JaxbUtil.getWithDefault(descriptor.getClientLimit(), descriptor.getDefaultClientLimit());
		this.keepAliveTime = JaxbUtil.getWithDefault(descriptor.getClientKeepaliveTimeout(), descriptor.getDefaultClientKeepaliveTimeout());
		this.checkSecurity = JaxbUtil.getWithDefault(descriptor.isCheckSecurity(), descriptor.getDefaultCheckSecurity());
	}

	public static JMSServiceChannelMo createMBean(String name, JMSResource parent, JMSServiceChannel channel,
			ServiceConfig descriptor) throws JMSException {
		JMSServiceChannelMo mbean = new JMSServiceChannelMo(parent.getObjectName(), channel, descriptor);
		try {
			mbean.createMBean(name, "JMSServiceChannel", parent.getObjectName(), new String[] { "*" }, "JMSServiceChannel");
		} catch (InstanceAlreadyExistsException e) {
			throw new JMSException("the service channel " + name + " exists already");
		}
		return mbean;
	}

	public int getClientLimit() {
		return clientLimit;
	}

	/** in seconds */
	public int getKeepAliveTime() {
		return keepAliveTime;
	}

	public boolean isCheckSecurity() {
		return checkSecurity;
	}
}
