package jeus.jms.server.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jeus.jms.server.JMSServer;
import jeus.jms.server.manager.ClusterManager;
import jeus.util.JeusProperties;
import jeus.xml.binding.jeusDD.JmsServerClusterType;
import jeus.xml.binding.jeusDD.JmsServerType;
import jeus.xml.binding.jeusDD.JmsThreadPoolType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.StorageType;
import jeus.xml.binding.jeusDD.SystemLoggingType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.xml.sax.SAXException;

/**
 * The configuration of a JMS engine, its JMSMain.xml (config/<node>/<engine>/JMSMain.xml, the
 * jms-server element of the jeusDD binding): the broker's name (the engine's name when it gives
 * none), service channels, thread pool, storage, destinations, durable subscribers, connection
 * factories and cluster. Changes an administrator makes at run time are written back with save.
 */
public class JMSConfig {
	public static final String FILE_NAME = "JMSMain.xml";
	private static final String PACKAGE = "jeus.xml.binding.jeusDD";

	private final JmsServerType descriptor;
	private final File file;

	public JMSConfig(String engineName, JmsServerType descriptor, File file) {
		this.descriptor = descriptor;
		this.file = file;
		ClusterManager.LOCAL_BROKER_NAME = descriptor.getBrokerName() != null ? descriptor.getBrokerName() : engineName;
	}

	/** The JMSMain.xml of the engine "<node>_jms_<name>". */
	public static JMSConfig load(String engineName) throws JAXBException, IOException {
		int pos = engineName.indexOf("_jms_");
		String node = pos < 0 ? engineName : engineName.substring(0, pos);
		File file = new File(JeusProperties.JEUS_CONFIG_HOME, node + File.separator + engineName + File.separator + FILE_NAME);
		return load(engineName, file);
	}

	public static JMSConfig load(String engineName, File file) throws JAXBException, IOException {
		if (!file.isFile())
			throw new IOException("the JMS engine " + engineName + " has no " + file);
		Object read = JAXBContextFactory.getContext(PACKAGE).createUnmarshaller().unmarshal(file);
		JmsServerType descriptor = (JmsServerType) (read instanceof JAXBElement ? ((JAXBElement) read).getValue() : read);
		// a SAF engine's file is the remote broker's configuration, which its own is made of
		if (JMSServer.isSAFEngine())
			return new JMSConfig(engineName, SAFConfigGenerator.generate(descriptor), null);
		return new JMSConfig(engineName, descriptor, file);
	}


	public String getBrokerName() {
		return ClusterManager.LOCAL_BROKER_NAME;
	}

	public JmsThreadPoolType getThreadPool() {
		return descriptor.getThreadPool();
	}

	public List getServiceConfig() {
		return descriptor.getServiceConfig();
	}

	public JmsServerClusterType getCluster() {
		return descriptor.getJmsServerCluster();
	}

	public List getQueueClusterConfig() {
		return descriptor.isSetQueueCluster() ? descriptor.getQueueCluster() : new ArrayList();
	}

	public List getTopicClusterConfig() {
		return descriptor.isSetTopicCluster() ? descriptor.getTopicCluster() : new ArrayList();
	}

	public StorageType getStorage() {
		return descriptor.getStorage();
	}

	public List getDestinations() {
		return descriptor.getDestination();
	}

	public List getDurables() {
		return descriptor.getDurableSubscriber();
	}

	public List getFactories() {
		return descriptor.getConnectionFactory();
	}

	public SystemLoggingType getAccessLog() {
		return descriptor.getAccessLog();
	}

	/**
	 * Writes the configuration back to its file.
	 *
	 * @param verbose
	 *            whether what is written is also printed
	 */
	public void save(boolean verbose) throws JAXBException, IOException, SAXException {
		if (file == null)
			throw new IOException("the configuration was not read from a file");
		Marshaller marshaller = JAXBContextFactory.getContext(PACKAGE).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		Object element = new ObjectFactory().createJmsServer(descriptor);
		OutputStream out = new FileOutputStream(file);
		try {
			marshaller.marshal(element, out);
		} finally {
			out.close();
		}
		if (verbose)
			marshaller.marshal(element, System.out);
	}
}
