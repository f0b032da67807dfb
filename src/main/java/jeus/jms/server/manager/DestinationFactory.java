/*
 * Builds JeusDestination objects from three sources: a type byte with optional externalized state,
 * a deployment descriptor DestinationType, or explicit arguments. It also picks the
 * DestinationManager subclass for a destination. Queue and topic are told apart by the bytes 81
 * and 84 throughout. Descriptor settings are resolved against their descriptor defaults through
 * JaxbUtil.getWithDefault. Cluster settings come from ClusterManager, and the relay targets set
 * here are what DestinationManager.setupRelay later turns into subscriptions.
 */
package jeus.jms.server.manager;

import java.io.DataInput;
import java.io.IOException;

import javax.jms.JMSException;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.destination.JeusQueue;
import jeus.jms.common.destination.JeusTopic;
import jeus.jms.server.util.JaxbUtil;
import jeus.xml.binding.jeusDD.ClusterDistributeType;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.LocalDistributeType;
import jeus.xml.binding.jeusDD.QueueClusterType;
import jeus.xml.binding.jeusDD.TopicClusterType;

public class DestinationFactory {
	/**
	 * Throws IOException rather than JMSException for an unknown byte, because this path is used
	 * while reading destinations from a stream.
	 */
	public static JeusDestination createDestination(byte type) throws IOException {
		switch (type) {
			case 81: // 'Q' : queue
				return new JeusQueue();
			case 84: // 'T' : topic
				return new JeusTopic();
			default :
				throw new IOException("invalid destination type " + type);
		}
	}

	public static JeusDestination createDestination(byte type, DataInput input) throws IOException {
		JeusDestination dest = createDestination(type);
		// The destination is built empty first and its state is then filled from the stream, so
		// the type byte must precede the externalized data.
		dest.readExternal(input);
		return dest;
	}

	public static JeusDestination createDestination(DestinationType dest) throws JMSException {
        String type = dest.getType().value();

        // The type string is compared case-insensitively, and any value other than "Queue"
        // produces a topic.
        JeusDestination destination = type.equalsIgnoreCase("Queue")?setupQueue(dest):setupTopic(dest);

        // When no export name is given, the destination name is used, so both queues and topics
        // are always bound under some name.
        String exportName = dest.getExportName() == null ? dest.getName() : dest.getExportName();
        destination.setExportName(exportName);
        // Limit, low mark and high mark become the memory thresholds that
        // DestinationManager.initialize copies into its capacity checks.
        destination.setLimit(JaxbUtil.getWithDefault(dest.getLimit(), dest.getDefaultLimit()));
        destination.setLowMark(JaxbUtil.getWithDefault(dest.getLowMark(), dest.getDefaultLowMark()));
        destination.setHighMark(JaxbUtil.getWithDefault(dest.getHighMark(), dest.getDefaultHighMark()));

        // Flow Control
        destination.setMaxPendingLimit(JaxbUtil.getWithDefault(dest.getMaxPendingLimit(), dest.getDefaultMaxPendingLimit()));
        destination.setResumeDispatchFactor(JaxbUtil.getWithDefault(dest.getResumeDispatchFactor(), dest.getDefaultResumeDispatchFactor()));
        return destination;
    }

    private static JeusDestination setupQueue(DestinationType dest) throws JMSException {
        String brokerName = dest.getBrokerName();
        String destinationName = dest.getName();
        JeusQueue queue = new JeusQueue(brokerName, destinationName);

        // The queue object is already built, but a clustered queue that names a broker is
        // rejected, and that object is then discarded.
        if(brokerName != null && dest.isSetQueueClusterName())throw new JMSException("The broker name should not be set if the destination is clustered : " + destinationName);

        boolean multipleReceiver = JaxbUtil.getWithDefault(dest.isMultipleReceiver(), dest.getDefaultMultipleReceiver());
        // The local distribute type is read only when multiple receivers are permitted; otherwise
        // the queue keeps its own default.
        if(multipleReceiver) {
            queue.setPermitMultipleReceiver(multipleReceiver);
            String distributeType = (JaxbUtil.getWithDefault(dest.getLocalDistribute(), dest.getDefaultLocalDistribute())).value();
            queue.setLocalDistributeType(getDistributeTypeValue(distributeType));
        }

        if(dest.isSetQueueClusterName()) {
            // The cluster is looked up by name, and its targets become the queue's relays.
            QueueClusterType cluster = ClusterManager.getQueueClusterPeers(dest.getQueueClusterName());
            queue.setRelays(cluster.getTarget());

            String clusterDistributeType = (JaxbUtil.getWithDefault(
                    cluster.getClusterDistribute(), cluster.getDefaultClusterDistribute())).value();
            // A descriptor value of "round-robin", for example, becomes distribute type 3.
            byte distributeType = getDistributeTypeValue(clusterDistributeType);
            queue.setDistributeType(distributeType);

            int preference = JaxbUtil.getWithDefault(cluster.getLocalPreference(), cluster.getDefaultLocalPreference());
            queue.setPreference(preference);
        }

        queue.setConsumerLimit(JaxbUtil.getWithDefault(dest.getConsumerLimit(), dest.getDefaultConsumerLimit()));
        return queue;
    }

    private static JeusDestination setupTopic(DestinationType dest) throws JMSException {
        String brokerName = dest.getBrokerName();
        String destinationName = dest.getName();
        JeusTopic topic = new JeusTopic(brokerName, destinationName);


        if(dest.isSetTopicClusterName()) {
            // Topics follow the same rule as queues, but it is checked only when a topic cluster
            // name is set.
            if(brokerName != null)throw new JMSException("The broker name should not be set if the destination is clustered : " + destinationName);
            TopicClusterType cluster = ClusterManager.getTopicClusterPeers(dest.getTopicClusterName());
            topic.setRelays(cluster.getTarget());
        }
        topic.setConsumerLimit(JaxbUtil.getWithDefault(dest.getConsumerLimit(), dest.getDefaultConsumerLimit()));
        return topic;
    }

    /**
     * Sets only the name, export name, broker and, for queues, multiple receivers; limits, marks
     * and cluster relays keep the destination's own defaults.
     */
    public static JeusDestination createDestination(byte type, String name, String exportName, boolean multipleReceiver, String brokerName) throws JMSException {
		switch (type) {
			case 81:{
                JeusQueue queue = new JeusQueue(brokerName, name);
                queue.setExportName(exportName);
                queue.setPermitMultipleReceiver(multipleReceiver);
                return queue;
            }
			case 84:{
                JeusTopic topic = new JeusTopic(brokerName, name);
                topic.setExportName(exportName);
                return topic;
            }
			default :
				throw new JMSException("invalid destination type " + type);
		}
	}

	/**
	 * The casts rely on the type byte matching the object's class: byte 81 must come from a
	 * JeusQueue and byte 84 from a JeusTopic.
	 */
	public static DestinationManager createDestinationManager(JeusDestination dest) throws JMSException {
		byte type = dest.getType();
		switch (type) {
			case 81 :
				return createQueueManager((JeusQueue) dest);
			case 84 :
				return createTopicManager((JeusTopic) dest);
			default:
				throw new JMSException("invalid destination type " + type);
		}
	}

    private static DestinationManager createQueueManager(JeusQueue queue) {
        // A queue that permits several receivers gets MultipleQueueManager; every other queue gets
        // SingleQueueManager.
        if(queue.isPermitMultipleReceiver())return new MultipleQueueManager(queue);
        return new SingleQueueManager(queue);
    }

    private static DestinationManager createTopicManager(JeusTopic topic) {
        return new TopicManager(topic);
    }

    /**
     * Maps distribution names case-insensitively to codes 1 to 4; "Random", for example, gives 4,
     * and any other text throws JMSException.
     */
    private static byte getDistributeTypeValue(String value) throws JMSException {
        if(value.equalsIgnoreCase("server-weighted"))return 1;
        if(value.equalsIgnoreCase("consumer-weighted"))return 2;
        if(value.equalsIgnoreCase("round-robin"))return 3;
        if(value.equalsIgnoreCase("random"))return 4;

        throw new JMSException("invalid distribution type value " + value);
    }
}
