package jeus.jms;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import jeus.jms.client.facility.factory.JeusConnectionFactory;
import jeus.jms.common.JMSServiceChannelAddress;
import jeus.server.NodeManagerProcess;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Two JMS brokers joined as a cluster, each the JMS engine of the container of its own node
 * manager (both from copies of the shipped home), this JVM their client: the brokers list each
 * other in jms-server-cluster and share the clustered queue CQ and topic CT; B's node also runs a
 * SAF engine that forwards to A.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JMSClusterJobTest {
	private static final int[] PORTS = new int[2];
	private static int SAF_PORT;
	private static final Broker[] BROKERS = new Broker[2];

	/** one node with its container and broker, and this JVM's JNDI context on its naming server */
	private static class Broker {
		final NodeManagerProcess node;
		Context jndi;

		Broker(int index) throws Exception {
			node = new NodeManagerProcess();
			// broker B's node also runs the SAF engine, in a container of its own, of broker A's configuration
			// (the cluster given as A alone, the broker it forwards to)
			String saf = "<engine-container><name>jeus_container2</name><command-option>-Djeus.jms.saf-engine=true -Djeus.jms.saf.port="
					+ SAF_PORT + "</command-option><engine-command><type>jms</type><name>saf</name></engine-command></engine-container>";
			Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node><name>jeus</name>"
					+ "<engine-container><name>jeus_container1</name>"
					+ "<engine-command><type>jms</type><name>engine1</name></engine-command>"
					+ "</engine-container>" + (index == 1 ? saf : "") + "</node></jeus-system>\n");
			Path engine = Files.createDirectories(node.home.resolve("config/jeus/jeus_jms_engine1"));
			Files.writeString(engine.resolve("JMSMain.xml"), jmsMain(index, info(0) + info(1)));
			if (index == 1)
				Files.writeString(Files.createDirectories(node.home.resolve("config/jeus/jeus_jms_saf")).resolve("JMSMain.xml"),
						jmsMain(0, info(0)));
		}

		private String jmsMain(int index, String cluster) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<jms-server xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><broker-name>broker" + (char) ('A' + index) + "</broker-name>"
					+ "<service-config><name>internal</name><server-address>127.0.0.1</server-address><port>" + PORTS[index]
					+ "</port></service-config>"
					+ "<connection-factory><type>nonxa</type><name>cf</name><export-name>jms/cf</export-name></connection-factory>"
					+ "<destination><type>queue</type><name>CQ</name><export-name>jms/CQ</export-name>"
					+ "<multiple-receiver>true</multiple-receiver><queue-cluster-name>qc</queue-cluster-name></destination>"
					+ "<destination><type>queue</type><name>SQ</name><export-name>jms/SQ</export-name>"
					+ "<multiple-receiver>true</multiple-receiver><queue-cluster-name>qs</queue-cluster-name></destination>"
					+ "<destination><type>queue</type><name>WQ</name><export-name>jms/WQ</export-name>"
					+ "<multiple-receiver>true</multiple-receiver><queue-cluster-name>qw</queue-cluster-name></destination>"
					+ "<destination><type>queue</type><name>LQ</name><export-name>jms/LQ</export-name></destination>"
					+ "<destination><type>topic</type><name>CT</name><export-name>jms/CT</export-name><topic-cluster-name>tc</topic-cluster-name></destination>"
					+ "<queue-cluster><queue-cluster-name>qc</queue-cluster-name><target>brokerA</target><target>brokerB</target></queue-cluster>"
					+ "<queue-cluster><queue-cluster-name>qs</queue-cluster-name><cluster-distribute>server-weighted</cluster-distribute>"
					+ "<local-preference>3</local-preference><target>brokerA</target><target>brokerB</target></queue-cluster>"
					+ "<queue-cluster><queue-cluster-name>qw</queue-cluster-name><cluster-distribute>consumer-weighted</cluster-distribute>"
					+ "<target>brokerA</target><target>brokerB</target></queue-cluster>"
					+ "<topic-cluster><topic-cluster-name>tc</topic-cluster-name><target>brokerA</target><target>brokerB</target></topic-cluster>"
					+ "<storage><file-storage><path>jms-store</path></file-storage></storage>"
					+ "<jms-server-cluster>" + cluster + "</jms-server-cluster>"
					+ "</jms-server>\n";
		}

		void boot() throws Exception {
			node.start(List.of());
			node.connect().boot();
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
			jndi = new InitialContext(env);
		}

		/** waits for the engine to bind the name */
		Object lookup(String name) throws Exception {
			long end = System.currentTimeMillis() + 60000;
			while (true) {
				try {
					return jndi.lookup(name);
				} catch (NameNotFoundException e) {
					if (System.currentTimeMillis() > end)
						throw new AssertionError(name + " not bound:\n" + node.output(), e);
					Thread.sleep(500);
				}
			}
		}

		Open connect() throws Exception {
			Connection connection = ((ConnectionFactory) lookup("jms/cf")).createConnection();
			connection.start();
			return new Open(connection);
		}

		String output() {
			try {
				return node.output();
			} catch (Exception e) {
				return String.valueOf(e);
			}
		}
	}

	/** a started connection, closed at the end of a try block */
	private static class Open implements AutoCloseable {
		final Connection connection;

		Open(Connection connection) {
			this.connection = connection;
		}

		Session session() throws Exception {
			return connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		}

		public void close() throws Exception {
			connection.close();
		}
	}

	private static String info(int index) {
		return "<jms-server-info><broker-name>broker" + (char) ('A' + index) + "</broker-name><broker-id>" + (index + 1)
				+ "</broker-id><ip-address>127.0.0.1</ip-address><jms-port>" + PORTS[index]
				+ "</jms-port><connection-interval>500</connection-interval></jms-server-info>";
	}

	@BeforeAll
	static void bootBrokers() throws Exception {
		for (int i = 0; i < 2; i++) {
			try (ServerSocket s = new ServerSocket(0)) {
				PORTS[i] = s.getLocalPort();
			}
		}
		try (ServerSocket s = new ServerSocket(0)) {
			SAF_PORT = s.getLocalPort();
		}
		for (int i = 0; i < 2; i++)
			BROKERS[i] = new Broker(i);
		for (int i = 0; i < 2; i++)
			BROKERS[i].boot();
	}

	@AfterAll
	static void shutDown() throws Exception {
		for (int i = 0; i < 2; i++)
			if (BROKERS[i] != null)
				BROKERS[i].node.close();
	}

	private static String text(Message message) throws Exception {
		return message == null ? null : ((TextMessage) message).getText();
	}

	/** what a receiver on the one broker gets of what is sent to the clustered queue on the other */
	@Test
	@Order(1)
	void messageSentToOneBrokerIsReceivedFromTheOther() throws Exception {
		Broker a = BROKERS[0], b = BROKERS[1];
		try (Open toA = a.connect(); Open toB = b.connect()) {
			MessageConsumer receiver = toB.session().createConsumer((Queue) b.lookup("jms/CQ"));
			Session onA = toA.session();
			onA.createProducer((Queue) a.lookup("jms/CQ")).send(onA.createTextMessage("across"));
			assertEquals("across", text(receiver.receive(20000)), a.output() + "\n-----\n" + b.output());
		}
	}

	/** a message published to the clustered topic on one broker reaches the subscribers of both, once */
	@Test
	@Order(2)
	void publishedOnOneBrokerReachesTheSubscribersOfBoth() throws Exception {
		Broker a = BROKERS[0], b = BROKERS[1];
		try (Open toA = a.connect(); Open toB = b.connect()) {
			Session onA = toA.session();
			MessageConsumer subscriberA = onA.createConsumer((Topic) a.lookup("jms/CT"));
			MessageConsumer subscriberB = toB.session().createConsumer((Topic) b.lookup("jms/CT"));
			onA.createProducer((Topic) a.lookup("jms/CT")).send(onA.createTextMessage("from A"));
			assertEquals("from A", text(subscriberB.receive(20000)));
			assertEquals("from A", text(subscriberA.receive(20000)));
			assertNull(subscriberA.receive(1000), "a relayed message does not come back");
			assertNull(subscriberB.receive(500));
		}
	}

	/**
	 * A client of the SAF engine (on its address, as the engine binds no factory) sends to its
	 * copy of CQ; the engine forwards the message to broker A, where a receiver of CQ gets it.
	 */
	@Test
	@Order(3)
	void safEngineForwardsToTheBroker() throws Exception {
		Broker a = BROKERS[0];
		try (Open toA = a.connect()) {
			MessageConsumer receiver = toA.session().createConsumer((Queue) a.lookup("jms/CQ"));
			sendToSAF("kept");
			assertEquals("kept", text(receiver.receive(30000)), a.output() + "\n-----\n" + BROKERS[1].output());
		}
	}

	private static void sendToSAF(String text) throws Exception {
		try (Open toSAF = new Open(new JeusConnectionFactory("saf", "nonxa",
				new JMSServiceChannelAddress((short) 2, "JEUS_MQ_SAF_ENGINE", "127.0.0.1", SAF_PORT, null), null).createConnection())) {
			Session session = toSAF.session();
			session.createProducer(session.createQueue("CQ")).send(session.createTextMessage(text));
		}
	}

	/**
	 * jmsadmin on broker A shows the cluster and hands what waits on A's own queue LQ over to
	 * broker B, where a receiver of LQ gets it; then A's container goes down with persistent
	 * messages waiting on LQ, and B takes them over too.
	 */
	@Test
	@Order(4)
	void takeoverHandsTheWaitingMessagesToThePeer() throws Exception {
		Broker a = BROKERS[0], b = BROKERS[1];
		sendToLQ(a, "w1", "w2");
		String console = JMSEngineJobTest.jmsadmin(a.node, "cluster\ntakeover nobroker\ntakeover brokerB\nexit\n");
		assertTrue(console.contains("  brokerA(1) 127.0.0.1:" + PORTS[0] + " weight 1 local\n"), console);
		assertTrue(console.contains("  brokerB(2) 127.0.0.1:" + PORTS[1] + " weight 1 established\n"), console);
		assertTrue(console.contains("2 brokers in the cluster"), console);
		assertTrue(console.contains("invalid peer name [nobroker]"), console);
		assertTrue(console.contains("2 messages taken over by brokerB"), console);
		assertEquals(Set.of("w1", "w2"), receiveFromLQ(b, 2), b.output());
		sendToLQ(a, "d1", "d2");
		assertTrue(a.node.connect().down(), a.output());
		Path stored = b.node.home.resolve("jms-store/queue-LQ");
		for (long end = System.currentTimeMillis() + 10000; stored(stored) != 2 && System.currentTimeMillis() < end;)
			Thread.sleep(200); // until B has dropped what was received from it
		assertEquals(2, stored(stored), "B keeps what it took over in its store");
		assertEquals(Set.of("d1", "d2"), receiveFromLQ(b, 2), a.output() + "\n-----\n" + b.output());
	}

	private static long stored(Path dir) throws Exception {
		if (!Files.isDirectory(dir))
			return 0;
		try (var files = Files.list(dir)) {
			return files.count();
		}
	}

	private static void sendToLQ(Broker broker, String... texts) throws Exception {
		try (Open open = broker.connect()) {
			Session session = open.session();
			MessageProducer producer = session.createProducer((Queue) broker.lookup("jms/LQ"));
			for (String text : texts)
				producer.send(session.createTextMessage(text));
		}
	}

	private static Set<String> receiveFromLQ(Broker broker, int count) throws Exception {
		try (Open open = broker.connect()) {
			MessageConsumer receiver = open.session().createConsumer((Queue) broker.lookup("jms/LQ"));
			Set<String> got = new HashSet<>();
			for (int i = 0; i < count; i++)
				got.add(text(receiver.receive(20000)));
			assertNull(receiver.receive(500));
			return got;
		}
	}

	/**
	 * What the SAF engine is sent while broker A is down it keeps in its storage, through a
	 * restart of its own container, and forwards when A is booted again; A joins the cluster
	 * again: what is sent to CQ on B reaches a receiver on A too. What B took over does not come
	 * back from A's store.
	 */
	@Test
	@Order(5)
	void brokerBackGetsWhatWasKeptAndJoinsTheClusterAgain() throws Exception {
		Broker a = BROKERS[0], b = BROKERS[1];
		sendToSAF("stored");
		ProcessHandle saf = b.node.process().descendants()
				.filter(p -> p.info().commandLine().orElse("").contains("jeus_container2")).findFirst().orElseThrow();
		b.node.connect().restartContainer("jeus_container2");
		assertTrue(saf.onExit().get(60, java.util.concurrent.TimeUnit.SECONDS) != null);
		for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(500)) {
			try (java.net.Socket up = new java.net.Socket("127.0.0.1", SAF_PORT)) {
				break;
			} catch (java.io.IOException e) {
				assertTrue(System.currentTimeMillis() < end, b.output());
			}
		}
		a.node.connect().boot();
		try (Open toA = a.connect(); Open toB = b.connect()) {
			MessageConsumer receiver = toA.session().createConsumer((Queue) a.lookup("jms/CQ"));
			assertEquals("stored", text(receiver.receive(30000)), a.output() + "\n-----\n" + b.output());
			Session onB = toB.session();
			onB.createProducer((Queue) b.lookup("jms/CQ")).send(onB.createTextMessage("again"));
			assertEquals("again", text(receiver.receive(20000)), a.output() + "\n-----\n" + b.output());
			assertNull(toA.session().createConsumer((Queue) a.lookup("jms/LQ")).receive(1000));
		}
	}

	/**
	 * With only a receiver on broker A, what is sent to a clustered queue on A is shared with a
	 * listener on B as the queue cluster's cluster-distribute says: CQ's round-robin alternates,
	 * SQ's server-weighted with local-preference 3 keeps three of four on A; each message is
	 * received once. A listener on A keeps them all on A.
	 */
	@Test
	@Order(6)
	void clusterDistributeSharesWhatIsSentBesideAReceiver() throws Exception {
		assertEquals("20/20", spread("jms/CQ", false));
		assertEquals("30/10", spread("jms/SQ", false));
		assertEquals("40/0", spread("jms/SQ", true));
	}

	/** how many of 40 messages sent to the queue on A the consumer on A and a listener on B get, as "A/B" */
	private static String spread(String name, boolean listenerOnA) throws Exception {
		Broker a = BROKERS[0], b = BROKERS[1];
		List<String> onA = Collections.synchronizedList(new ArrayList<>()), onB = Collections.synchronizedList(new ArrayList<>());
		try (Open toA = a.connect(); Open toB = b.connect()) {
			toB.session().createConsumer((Queue) b.lookup(name)).setMessageListener(into(onB));
			MessageConsumer receiver = toA.session().createConsumer((Queue) a.lookup(name));
			if (listenerOnA)
				receiver.setMessageListener(into(onA));
			Session session = toA.session();
			MessageProducer producer = session.createProducer((Queue) a.lookup(name));
			Set<String> sent = new HashSet<>();
			for (int i = 0; i < 40; i++) {
				sent.add(name + i);
				producer.send(session.createTextMessage(name + i));
			}
			for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && onA.size() + onB.size() < 40;) {
				Message message = listenerOnA ? null : receiver.receive(200);
				if (message != null)
					onA.add(text(message));
				else if (listenerOnA)
					Thread.sleep(200);
			}
			Thread.sleep(1000); // what came twice is here by now
			assertNull(listenerOnA ? null : receiver.receiveNoWait());
			Set<String> got = new HashSet<>(onA);
			got.addAll(onB);
			assertEquals(sent, got, a.output() + "\n-----\n" + b.output());
			assertEquals(40, onA.size() + onB.size(), "each message once");
			return onA.size() + "/" + onB.size();
		}
	}

	/**
	 * Broker A, booted again beside a listener that was on B before it, shares what is sent to
	 * the consumer-weighted queue WQ on A between its receiver and that listener, one each.
	 */
	@Test
	@Order(7)
	void consumerWeightedCountsThePeersReceiversFromBeforeTheLink() throws Exception {
		Broker a = BROKERS[0], b = BROKERS[1];
		List<String> onB = Collections.synchronizedList(new ArrayList<>());
		try (Open toB = b.connect()) {
			toB.session().createConsumer((Queue) b.lookup("jms/WQ")).setMessageListener(into(onB));
			assertTrue(a.node.connect().down(), a.output());
			a.node.connect().boot();
			for (long end = System.currentTimeMillis() + 30000; !JMSEngineJobTest.jmsadmin(a.node, "cluster\nexit\n").contains(" established\n");)
				assertTrue(System.currentTimeMillis() < end, a.output());
			try (Open toA = a.connect()) {
				MessageConsumer receiver = toA.session().createConsumer((Queue) a.lookup("jms/WQ"));
				Session session = toA.session();
				MessageProducer producer = session.createProducer((Queue) a.lookup("jms/WQ"));
				for (int i = 0; i < 40; i++)
					producer.send(session.createTextMessage("WQ" + i));
				int onA = 0;
				for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && onA + onB.size() < 40;)
					if (receiver.receive(200) != null)
						onA++;
				assertEquals("20/20", onA + "/" + onB.size(), a.output() + "\n-----\n" + b.output());
			}
		}
	}

	private static MessageListener into(List<String> got) {
		return message -> {
			try {
				got.add(text(message));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
	}
}
