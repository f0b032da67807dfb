/*
 * Builds the JMS server configuration for a local store-and-forward broker named
 * JEUS_MQ_SAF_ENGINE from a remote server's configuration. The static generate call wraps the
 * remote configuration in a one-off instance, and getSAFConfiguration clones it and then
 * overwrites its parts with objects made by the create methods. Those methods only read the remote
 * configuration held in the one field. The cluster methods branch the same way: with no remote
 * server cluster, a single broker named "remote" is assumed from the first service config;
 * otherwise every remote cluster member is used and the local engine is added last.
 */
package jeus.jms.server.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;

import jeus.jms.common.JMSProperties;
import jeus.xml.binding.jeusDD.ClusterDistributeType;
import jeus.xml.binding.jeusDD.DbStorageType;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.DestinationTypeType;
import jeus.xml.binding.jeusDD.EmbeddedType;
import jeus.xml.binding.jeusDD.JmsServerClusterType;
import jeus.xml.binding.jeusDD.JmsServerInfoType;
import jeus.xml.binding.jeusDD.JmsServerType;
import jeus.xml.binding.jeusDD.JmsThreadPoolType;
import jeus.xml.binding.jeusDD.QueueClusterType;
import jeus.xml.binding.jeusDD.RelayTypeType;
import jeus.xml.binding.jeusDD.ServiceConfig;
import jeus.xml.binding.jeusDD.StorageType;
import jeus.xml.binding.jeusDD.TopicClusterType;

class SAFConfigGenerator
{
	private static final String LOCAL_SERVICE_NAME = "internal";
	
	private static final String LOCAL_BROKER_ADDRESS = "127.0.0.1";
	
	/**
	 * The queue and topic cluster names are shared with createDestinations, which points each
	 * local destination at them, so both sides must use the same values.
	 */
	private static final String QUEUE_CLUSTER_NAME = "queue-relay";
	private static final String QUEUE_CLUSTER_DISTRIBUTE_POLICY = "round-robin";
	private static final String TOPIC_CLUSTER_NAME = "topic-relay";
	private static final String TOPIC_RELAY_POLICY = "durable";
	
	/**
	 * Must match in two places: the broker name in createServerCluster and the cluster targets
	 * when the remote side has no server cluster.
	 */
	private static final String DEFAULT_REMOTE_BROKER_NAME = "remote";
	
	private static final short DEFAULT_REMOTE_BROKER_ID = 0;
	private static final short DEFAULT_LOCAL_BROKER_ID = 1;
	private static final int CONNECTION_INTERVAL = 4000;
	private static final int THREAD_POOL_MIN_SIZE = 5;
	private static final int THREAD_POOL_MAX_SIZE = 10;
	
	private JmsServerType remoteConfig;
	
	
	/**
	 * 주어진 remoteConfig에 대한 SAF configuration을 만들어서 return한다.
	 * 
	 * @param remoteConfig SAF servers configuration
	 * @return SAF configuration
	 * @throws JAXBException JAXB 사용시 예외가 발생할 경우
	 * */
	public static JmsServerType generate(JmsServerType remoteConfig)
			throws JAXBException {
		SAFConfigGenerator generator = new SAFConfigGenerator(remoteConfig);
		return generator.getSAFConfiguration();
	}
	
	/** 생성자 */
	private SAFConfigGenerator(JmsServerType remoteConfig) {
		this.remoteConfig = remoteConfig;
	}
	
	/**
	 * JmsServer configuration 객체를 생성해서 return한다.
	 * 
	 * @return JmsServerType
	 * @throws JAXBException JAXB 사용시 예외가 발생할 경우
	 * */
	private JmsServerType getSAFConfiguration() throws JAXBException {
		// Cloning keeps every remote setting that is not replaced below; each list is cleared
		// before it is refilled, so none of the remote entries survive.
		JmsServerType config = remoteConfig.cloneJmsServerType();
		
		config.setBrokerName("JEUS_MQ_SAF_ENGINE");
		config.setThreadPool(createThreadPool());
		config.setJmsServerCluster(createServerCluster());
		config.setStorage(createStorage());
		
		List serviceConfigs  = config.getServiceConfig();
		serviceConfigs.clear();
		serviceConfigs.add(createServiceConfig());
		
		List queueClusters  = config.getQueueCluster();
		queueClusters.clear();
		queueClusters.add(createQueueCluster());
		
		List topicClusters = config.getTopicCluster();
		topicClusters.clear();
		topicClusters.add(createTopicCluster());
		
		List destinations = config.getDestination();
		destinations.clear();
		destinations.addAll(createDestinations());
		
		// The access log and the connection factories are removed from the clone rather than taken
		// over from the remote side.
		config.setAccessLog(null);
		config.unsetConnectionFactory();
		
		// Runs after every replacement above, so it works on the finished configuration.
		config.fillDefault();
		
		return config;
	}
	
	/**
	 * ServiceConfig 객체를 생성한다.
	 * 
	 * @return ServiceConfig
	 * */
	private ServiceConfig createServiceConfig() {
		ServiceConfig serviceConfig = new ServiceConfig();
		
		serviceConfig.setName(LOCAL_SERVICE_NAME);
		serviceConfig.setPort(new Integer(JMSProperties.SAF_ENGINE_PORT));
		
		return serviceConfig;
	}
	
	/**
	 * JmsThreadPool 객체를 생성한다.
	 * 
	 * @return JmsThreadPoolType
	 * */
	private JmsThreadPoolType createThreadPool() {
		JmsThreadPoolType jmsThreadPool = new JmsThreadPoolType();
		
		jmsThreadPool.setMin(new Integer(THREAD_POOL_MIN_SIZE));
		jmsThreadPool.setMax(new Integer(THREAD_POOL_MAX_SIZE));
		
		return jmsThreadPool;
	}
	
	/**
	 * JmsServerCluster 객체를 생성한다.
	 * 
	 * @return JmsServerClusterType
	 * */
	private JmsServerClusterType createServerCluster() {
		JmsServerClusterType jmsServerCluster = new JmsServerClusterType();
		JmsServerClusterType remoteCluster = remoteConfig.getJmsServerCluster();
		if (remoteCluster == null) {
			// Only the first service config is read; an empty service list makes get(0) throw
			// IndexOutOfBoundsException.
			ServiceConfig remoteServiceConfig = remoteConfig.getServiceConfig().get(0);
			JmsServerInfoType remoteServerInfo = new JmsServerInfoType();
			remoteServerInfo.setBrokerName(DEFAULT_REMOTE_BROKER_NAME);
			remoteServerInfo.setBrokerId(DEFAULT_REMOTE_BROKER_ID);
			remoteServerInfo.setIpAddress(remoteServiceConfig.getServerAddress());
			remoteServerInfo.setJmsPort(remoteServiceConfig.getPort());
			remoteServerInfo.setConnectionInterval(new Integer(CONNECTION_INTERVAL));
			
			jmsServerCluster.getJmsServerInfo().add(remoteServerInfo);
		
			JmsServerInfoType localServerInfo = new JmsServerInfoType();
			localServerInfo.setBrokerName("JEUS_MQ_SAF_ENGINE");
			localServerInfo.setBrokerId(DEFAULT_LOCAL_BROKER_ID);
			localServerInfo.setIpAddress(LOCAL_BROKER_ADDRESS);
			localServerInfo.setJmsPort(new Integer(JMSProperties.SAF_ENGINE_PORT));
			localServerInfo.setConnectionInterval(new Integer(CONNECTION_INTERVAL));
		
			jmsServerCluster.getJmsServerInfo().add(localServerInfo);	
		} else {
			// Starting at -1 makes the local id 0 when the remote cluster lists no servers.
			short maxBrokerId = -1;
			Iterator iter = remoteCluster.getJmsServerInfo().iterator();
			while (iter.hasNext()) {
				JmsServerInfoType remoteServerInfo = (JmsServerInfoType)iter.next();
				// The remote server entries are added as the same objects, not copies.
				jmsServerCluster.getJmsServerInfo().add(remoteServerInfo);
				
				if (maxBrokerId < remoteServerInfo.getBrokerId())
					maxBrokerId = remoteServerInfo.getBrokerId();
			}
			
			JmsServerInfoType localServerInfo = new JmsServerInfoType();
			localServerInfo.setBrokerName("JEUS_MQ_SAF_ENGINE");
			// The local broker gets the next free id; for example, remote ids 0, 3 and 1 give a
			// local id of 4. A maximum of 32767 wraps to -32768 through the short cast.
			localServerInfo.setBrokerId((short)(maxBrokerId + 1));
			localServerInfo.setIpAddress(LOCAL_BROKER_ADDRESS);
			localServerInfo.setJmsPort(new Integer(JMSProperties.SAF_ENGINE_PORT));
			localServerInfo.setConnectionInterval(new Integer(CONNECTION_INTERVAL));
		
			jmsServerCluster.getJmsServerInfo().add(localServerInfo);
		}
		
		return jmsServerCluster;
	}
	
	/**
	 * QueueCluster 객체를 생성한다.
	 * 
	 * @return QueueClusterType
	 * */
	private QueueClusterType createQueueCluster() {
		QueueClusterType queueCluster = new QueueClusterType();
		queueCluster.setQueueClusterName(QUEUE_CLUSTER_NAME);
		queueCluster.setClusterDistribute(ClusterDistributeType.fromValue(QUEUE_CLUSTER_DISTRIBUTE_POLICY));
		
		// Targets follow the remote cluster's order, with the local engine appended last; for
		// example, remote brokers "a" and "b" give the targets a, b, JEUS_MQ_SAF_ENGINE.
		JmsServerClusterType remoteCluster = remoteConfig.getJmsServerCluster();
		if (remoteCluster == null) {
			queueCluster.getTarget().add(DEFAULT_REMOTE_BROKER_NAME);
		} else {
			Iterator iter = remoteCluster.getJmsServerInfo().iterator();
			while (iter.hasNext()) {
				JmsServerInfoType remoteServerInfo = (JmsServerInfoType)iter.next();
				queueCluster.getTarget().add(remoteServerInfo.getBrokerName());
			}
		}
		queueCluster.getTarget().add("JEUS_MQ_SAF_ENGINE");
		
		return queueCluster;
	}
	
	/**
	 * TopicCluster 객체를 생성한다.
	 * 
	 * @return TopicClusterType
	 * */
	private TopicClusterType createTopicCluster() {
		TopicClusterType topicCluster = new TopicClusterType();
		topicCluster.setTopicClusterName(TOPIC_CLUSTER_NAME);
		topicCluster.setRelayType(RelayTypeType.fromValue(TOPIC_RELAY_POLICY));
		
		// Same target list as the queue cluster, so both clusters cover the same brokers.
		JmsServerClusterType remoteCluster = remoteConfig.getJmsServerCluster();
		if (remoteCluster == null) {
			topicCluster.getTarget().add(DEFAULT_REMOTE_BROKER_NAME);
		} else {
			Iterator iter = remoteCluster.getJmsServerInfo().iterator();
			while (iter.hasNext()) {
				JmsServerInfoType remoteServerInfo = (JmsServerInfoType)iter.next();
				topicCluster.getTarget().add(remoteServerInfo.getBrokerName());
			}
		}
		topicCluster.getTarget().add("JEUS_MQ_SAF_ENGINE");
		
		return topicCluster;
	}
	
	/**
	 * Destination 객체들을 생성한다.
	 * 
	 * @return Collection of DestinationType
	 * */
	private Collection createDestinations() {
		// Makes one local destination per remote destination, keeping its name and type; the
		// remote list itself is left unchanged.
		List remoteDestinations = remoteConfig.getDestination();
		List destinations = new ArrayList();
		Iterator iter = remoteDestinations.iterator();
		while (iter.hasNext()) {
			DestinationType remoteDest = (DestinationType)iter.next();
			// The type goes through its string value and back, so the local destination gets the
			// same enum constant without sharing the remote object.
			String type = remoteDest.getType().value();
			DestinationType dest = new DestinationType();
			dest.setType(DestinationTypeType.fromValue(type));
			dest.setName(remoteDest.getName());
			// Only "queue" gets the queue cluster and multiple receivers; every other type value
			// is joined to the topic cluster.
			if (type.equals("queue")) {
				dest.setMultipleReceiver(Boolean.TRUE);
				dest.setQueueClusterName(QUEUE_CLUSTER_NAME);
			} else
				dest.setTopicClusterName(TOPIC_CLUSTER_NAME);
			
			destinations.add(dest);
		}
		return destinations;
	}
	
	/**
	 * Storage 객채를 생성한다.
	 * 
	 * @return StorageType
	 * */
	private StorageType createStorage() {
		// The storage is an embedded database with a default EmbeddedType, whatever storage the
		// remote configuration had.
		DbStorageType dbStorage = new DbStorageType();
		dbStorage.setEmbedded(new EmbeddedType());
		
		StorageType storage = new StorageType();
		storage.setDbStorage(dbStorage);
		
		return storage;
	}
}
