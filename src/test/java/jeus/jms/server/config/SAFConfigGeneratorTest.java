/*
 * Checks the broker configuration that SAFConfigGenerator.generate derives from a remote broker's
 * JmsServerType. The first test expects a broker named JEUS_MQ_SAF_ENGINE with one internal
 * service, a cluster listing the remote peers before the engine, and queue and topic relay
 * clusters that the copied destinations join. remote() builds the input: broker mq1 with a client
 * service on localhost:9741, a queue orders and a topic news. The second test gives the remote a
 * cluster of its own and checks the ID and target order the engine takes in it.
 */
package jeus.jms.server.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import jeus.jms.common.JMSProperties;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.DestinationTypeType;
import jeus.xml.binding.jeusDD.JmsServerClusterType;
import jeus.xml.binding.jeusDD.JmsServerInfoType;
import jeus.xml.binding.jeusDD.JmsServerType;
import jeus.xml.binding.jeusDD.QueueClusterType;
import jeus.xml.binding.jeusDD.ServiceConfig;
import jeus.xml.binding.jeusDD.TopicClusterType;

import org.junit.jupiter.api.Test;

class SAFConfigGeneratorTest {
    private static JmsServerType remote() {
        JmsServerType remote = new JmsServerType();
        remote.setBrokerName("mq1");
        ServiceConfig service = new ServiceConfig();
        service.setName("client");
        service.setServerAddress("localhost");
        service.setPort(Integer.valueOf(9741));
        remote.getServiceConfig().add(service);
        // Each pair is a destination type value and a name, in the order the generated
        // destinations are expected back.
        for (String[] d : new String[][] {{"queue", "orders"}, {"topic", "news"}}) {
            DestinationType dest = new DestinationType();
            dest.setType(DestinationTypeType.fromValue(d[0]));
            dest.setName(d[1]);
            remote.getDestination().add(dest);
        }
        return remote;
    }

    @Test
    void engineJoinsSingleRemoteBroker() throws Exception {
        JmsServerType saf = SAFConfigGenerator.generate(remote());

        assertEquals("JEUS_MQ_SAF_ENGINE", saf.getBrokerName());
        // Only the internal service is present, so the remote's client service is not copied; its
        // port is JMSProperties.SAF_ENGINE_PORT.
        ServiceConfig internal = (ServiceConfig) saf.getServiceConfig().get(0);
        assertEquals(1, saf.getServiceConfig().size());
        assertEquals("internal", internal.getName());
        assertEquals(Integer.valueOf(JMSProperties.SAF_ENGINE_PORT), internal.getPort());
        assertEquals(Integer.valueOf(5), saf.getThreadPool().getMin());
        assertEquals(Integer.valueOf(10), saf.getThreadPool().getMax());

        List peers = saf.getJmsServerCluster().getJmsServerInfo();
        JmsServerInfoType remotePeer = (JmsServerInfoType) peers.get(0), local = (JmsServerInfoType) peers.get(1);
        assertEquals("remote", remotePeer.getBrokerName());
        assertEquals(0, remotePeer.getBrokerId().shortValue());
        assertEquals("localhost", remotePeer.getIpAddress());
        assertEquals(Integer.valueOf(9741), remotePeer.getJmsPort());
        assertEquals(1, local.getBrokerId().shortValue());
        assertEquals("127.0.0.1", local.getIpAddress());

        QueueClusterType queues = (QueueClusterType) saf.getQueueCluster().get(0);
        assertEquals("queue-relay", queues.getQueueClusterName());
        // The targets are the peer names in peer-list order, ending with the engine.
        assertEquals(Arrays.asList("remote", "JEUS_MQ_SAF_ENGINE"), queues.getTarget());
        assertEquals("durable", ((TopicClusterType) saf.getTopicCluster().get(0)).getRelayType().value());

        DestinationType orders = (DestinationType) saf.getDestination().get(0);
        DestinationType news = (DestinationType) saf.getDestination().get(1);
        // The copied queue becomes multiple-receiver and joins queue-relay; the topic joins
        // topic-relay.
        assertEquals(Boolean.TRUE, orders.isMultipleReceiver());
        assertEquals("queue-relay", orders.getQueueClusterName());
        assertEquals("topic-relay", news.getTopicClusterName());
        // The engine gets embedded database storage, no access log and no connection factories.
        assertNotNull(saf.getStorage().getDbStorage().getEmbedded());
        assertNull(saf.getAccessLog());
        assertTrue(saf.getConnectionFactory().isEmpty());
    }

    @Test
    void engineTakesNextIdInRemoteCluster() throws Exception {
        JmsServerType remote = remote();
        JmsServerClusterType cluster = new JmsServerClusterType();
        // IDs are given out of order, 3 then 0, so the engine's ID cannot simply follow the last
        // entry.
        for (int id : new int[] {3, 0}) {
            JmsServerInfoType peer = new JmsServerInfoType();
            peer.setBrokerName("mq" + id);
            peer.setBrokerId(Short.valueOf((short) id));
            cluster.getJmsServerInfo().add(peer);
        }
        remote.setJmsServerCluster(cluster);

        JmsServerType saf = SAFConfigGenerator.generate(remote);
        List peers = saf.getJmsServerCluster().getJmsServerInfo();
        assertEquals(3, peers.size());
        // The engine takes one above the highest existing ID, 3 + 1 = 4, not the peer count; the
        // remote's peers keep their names and order, and no peer named remote is added.
        assertEquals(4, ((JmsServerInfoType) peers.get(2)).getBrokerId().shortValue());
        assertEquals(Arrays.asList("mq3", "mq0", "JEUS_MQ_SAF_ENGINE"),
                ((TopicClusterType) saf.getTopicCluster().get(0)).getTarget());
    }
}
