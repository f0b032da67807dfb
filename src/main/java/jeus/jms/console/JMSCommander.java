/*
 * Administers a JMS engine's destinations and connection factories through a JMSResource MBean
 * proxy. login installs client security for the engine's node, logs in to SYSTEM_DOMAIN, opens an
 * MEJBUtility for that node and then calls init, which finds the proxy. Every other method uses
 * that proxy, so login must succeed before any of them. The create, delete and add methods catch
 * every Throwable, print a line and return false, so a caller learns of failure only from the
 * boolean.
 */
package jeus.jms.console;

import java.io.IOException;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.management.ObjectName;

import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.server.mbean.JMSResourceMBean;
import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.util.IllegalJeusSystemNameException;
import jeus.util.JeusRuntimeException;
import jeus.util.SecurityUtil;
import jeus.util.StringUtil;

/**
 * JMSCommander manages destinations and connection factories of a JMS engine through its JMSResource MBean.
 */
public class JMSCommander {
	private static final String[] TARGET_CONTAINERS = new String[] { "default", "container1" };
	private String engineName;
	private MEJBUtility utility;
	private JMSResourceMBean jmsMbean;

	public JMSCommander(String engineName) {
		this.engineName = engineName;
	}

	public void login(String userName, String password) throws JMSException, IllegalJeusSystemNameException {
		String host = StringUtil.getNodeNameFromEngineName(this.engineName);
		SecurityUtil.installClientSecurity(host);

		try {
			// Logging in comes before the MEJBUtility lookup, and both failure kinds are wrapped
			// into JMSException with the same message.
			LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", userName, password));
		} catch (ServiceException e) {
			throw JMSExceptionFactory.createJMSException("failed to login.", e);
		} catch (jeus.security.base.SecurityException e) {
			throw JMSExceptionFactory.createJMSException("failed to login.", e);
		}

		Hashtable env = new Hashtable();
		env.put("java.naming.provider.url", host);
		env.put("java.naming.factory.initial", "jeus.jndi.JEUSContextFactory");

		try {
			this.utility = MEJBUtility.getMEJBUtility(env);
		} catch (JMXManagerException ex) {
			JMSException e = new JMSException("JMX Exception");
			e.setLinkedException(ex);
			throw e;
		}

		// init is reached only after the utility is set, since every MBean query goes through it.
		this.init();
	}

	public void logout() throws JMSException {
		try {
			LoginService.logout();
		} catch (ServiceException e) {
			throw JMSExceptionFactory.createJMSException("failed to logout.", e);
		} catch (jeus.security.base.SecurityException e) {
			throw JMSExceptionFactory.createJMSException("failed to logout.", e);
		}
	}

	private void init() throws IllegalJeusSystemNameException {
		String hostName = StringUtil.getNodeNameFromEngineName(this.engineName);

		// Builds container names from the engine's node name: for node n1 they are n1_default and
		// then n1_container1, searched in that order.
		String[] target_node_containers = new String[TARGET_CONTAINERS.length];
		for (int i = 0; i < TARGET_CONTAINERS.length; i++) {
			target_node_containers[i] = hostName + "_" + TARGET_CONTAINERS[i];
		}

		for (int k = 0; k < target_node_containers.length; k++) {
			String containerName = target_node_containers[k];

			ObjectName[] jmsResources;
			try {
				jmsResources = JMXUtility.queryMBean(utility, containerName, "JMSResource", null, this.engineName, null, null);
			} catch (IOException e) {
				continue;
			}

			if (jmsResources == null) {
				continue;
			}

			for (int i = 0; i < jmsResources.length; i++) {
				ObjectName name = jmsResources[i];

				// The first non-null proxy wins, and the outer loop stops as soon as one is found.
				JMSResourceMBean _jmsMbean = JMXUtility.getProxy(utility, name, JMSResourceMBean.class,
				        false);
				if (_jmsMbean != null) {
					this.jmsMbean = _jmsMbean;

					break;
				}
			}

			if (this.jmsMbean != null) {
				break;
			}
		}

		// With no proxy in any container the error is printed and thrown as an unchecked
		// exception, which login's callers receive directly.
		if (this.jmsMbean == null) {
			System.out.println("No jms resource found with the name of " + this.engineName);
			throw new JeusRuntimeException("No jms resource found with the name of " + this.engineName);
		}
	}

	public boolean createQueue(String queueName, String jndiName, String brokerName) {
		try {
			this.jmsMbean.addQueueDestination(queueName, jndiName, brokerName);
		} catch (Throwable e) {
			System.out.println("[JMS] JMSCommander error in createQueue");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean createQueue(String queueName, String jndiName) {
		// Passes null as the broker name.
		return this.createQueue(queueName, jndiName, null);
	}

	public boolean createTopic(String topicName, String jndiName) {
		try {
			this.jmsMbean.addTopicDestination(topicName, jndiName, null);
		} catch (Throwable e) {
			System.out.println("[JMS] JMSCommander error in createTopic");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean deleteQueue(String queueName) {
		// Queues and topics are removed alike, by destination name only.
		return this.deleteDestination(queueName);
	}

	public boolean deleteTopic(String topicName) {
		return this.deleteDestination(topicName);
	}

	public boolean deleteDestination(String destination) {
		try {
			this.jmsMbean.removeDestination(destination);
		} catch (Throwable e) {
			System.out.println("[JMS] JMSCommander error removing destination " + destination);
			return false;
		}
		return true;
	}

	public boolean addConnectionFactory(String type, String name, String jndiName, int maxThreadNumber, String clientID) {
		try {
			this.jmsMbean.addConnectionFactory(type, name, jndiName, maxThreadNumber, clientID);
		} catch (Throwable e) {
			System.out.println("[JMS] JMSCommander error adding connection factory " + name);
			return false;
		}
		return true;
	}

	public boolean addQueueConnectionFactory(String factoryName, String jndiName) {
		// The shorter overloads pass -1 as maxThreadNumber and, for queues, null as clientID.
		return this.addConnectionFactory("queue", factoryName, jndiName, -1, null);
	}

	public boolean addQueueConnectionFactory(String factoryName, String jndiName, int maxThreads) {
		return this.addConnectionFactory("queue", factoryName, jndiName, maxThreads, null);
	}

	public boolean addTopicConnectionFactory(String factoryName, String jndiName, String clientID) {
		return this.addConnectionFactory("topic", factoryName, jndiName, -1, clientID);
	}

	public boolean addTopicConnectionFactory(String factoryName, String jndiName, int maxThreads, String clientID) {
		return this.addConnectionFactory("topic", factoryName, jndiName, maxThreads, clientID);
	}

	public boolean deleteConnectionFactory(String factoryName) {
		try {
			this.jmsMbean.removeConnectionFactory(factoryName);
		} catch (Throwable e) {
			System.out.println("[JMS] JMSCommander error adding connection factory " + factoryName);
			return false;
		}
		return true;
	}
}
