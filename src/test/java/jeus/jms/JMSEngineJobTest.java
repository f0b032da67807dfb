/*
 * Drives one node manager JVM, and the JMS engine it boots, through the engine's jobs from this
 * JVM acting as a JMS, JMX and XA client. bootNode writes the node's JEUSMain.xml and the engine's
 * JMSMain.xml, compiles and packages a small web and EJB application, boots the container and
 * opens a JNDI context on the node. The tests then share the static node, stub, JNDI context and
 * connection factory. Later tests rely on the state earlier ones leave behind, such as Q2, Q6 and
 * XQ being empty, so @Order fixes their sequence. Helpers start jmsadmin and standalone brokers as
 * separate JVMs on the node's home copy.
 */
package jeus.jms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.InvalidDestinationException;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.ResourceAllocationException;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XASession;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JMSStats;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.tools.ToolProvider;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.jms.common.comm.BlockingMessageWriter;
import jeus.jms.common.destination.JeusQueue;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.ClientOperations;
import jeus.jms.common.util.JMSXid;
import jeus.jms.server.comm.ServerMessageFabricator;
import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerJobTest;
import jeus.server.NodeManagerProcess;
import jeus.server.service.ContainerManagerService;
import jeus.transaction.TMServer;
import jeus.transaction.TransactionManagerImpl;
import jeus.transaction.XidImpl;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The JMS engine's jobs, run in the processes the program makes: the node manager as its own JVM
 * from a copy of the shipped home, the container it boots with the JMS engine jeus_jms_engine1
 * (its JMSMain.xml below), and this JVM as the JMS client, which finds the connection factory and
 * destinations by JNDI on the node's naming server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JMSEngineJobTest {
	/**
	 * The node manager JVM every test talks to. shutDown closes it once the whole class has run.
	 */
	private static NodeManagerProcess node;
	/**
	 * Controller link used to boot the container and take it down.
	 * persistentMessageSurvivesEngineRestart replaces it with a fresh one, because the node drops
	 * a link that stays idle.
	 */
	private static NodeControllerStub stub;
	private static Context jndi;
	/**
	 * Non-XA factory bound as jms/cf. Each Open makes its connection from it, and it is still used
	 * after the container restarts.
	 */
	private static ConnectionFactory factory;
	/**
	 * Port of the engine's internal service, written into JMSMain.xml. The raw-socket test
	 * connects to it directly.
	 */
	private static int jmsPort;

	/**
	 * Runs once before any test. The config files must be written before node.start, and the
	 * container must be booted before the JNDI lookup, which then waits up to 60 s for jms/cf to
	 * be bound.
	 */
	@BeforeAll
	static void bootNode() throws Exception {
		node = new NodeManagerProcess();
		// Binding port 0 makes the OS pick a free port. The socket is closed right away, so the
		// engine can bind that port itself when it starts.
		try (ServerSocket s = new ServerSocket(0)) {
			jmsPort = s.getLocalPort();
		}
		// The container jeus_container1 runs a jms, a servlet and an ejb engine. applications()
		// runs while this string is built, so the jar and war exist before the file is written.
		Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node><name>jeus</name>"
				+ "<engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>jms</type><name>engine1</name></engine-command>"
				+ "<engine-command><type>servlet</type><name>web1</name></engine-command>"
				+ "<engine-command><type>ejb</type><name>ejb1</name></engine-command>"
				+ "</engine-container></node>" + applications() + "</jeus-system>\n");
		// The directory name jeus_jms_engine1 matches the engine's name in the container. The dead
		// letter queue checked later is named after it.
		Path engine = Files.createDirectories(node.home.resolve("config/jeus/jeus_jms_engine1"));
		// The durable subscriber reader/news on T1 is declared here, so it exists before any
		// client publishes. Q7 gets a limit, and RQ and RRQ get the two local-distribute modes.
		// File storage under jms/filestore lets persistent messages and prepared XA branches
		// survive a restart.
		Files.writeString(engine.resolve("JMSMain.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<jms-server xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<service-config><name>internal</name><server-address>127.0.0.1</server-address><port>" + jmsPort + "</port></service-config>"
				+ "<durable-subscriber><client-id>reader</client-id><name>news</name><destination-name>T1</destination-name></durable-subscriber>"
				+ "<connection-factory><type>nonxa</type><name>cf</name><export-name>jms/cf</export-name></connection-factory>"
				+ "<connection-factory><type>xa</type><name>xacf</name><export-name>jms/xacf</export-name></connection-factory>"
				+ destination("queue", "Q1", "<multiple-receiver>true</multiple-receiver>")
				+ destination("queue", "Q2", "") + destination("queue", "Q3", "") + destination("queue", "Q4", "")
				+ destination("queue", "Q5", "") + destination("queue", "Q6", "") + destination("topic", "T1", "")
				+ destination("queue", "Q7", "<limit>1000</limit>")
				+ destination("queue", "RQ", "<multiple-receiver>true</multiple-receiver><local-distribute>random</local-distribute>")
				+ destination("queue", "RRQ", "<multiple-receiver>true</multiple-receiver><local-distribute>round-robin</local-distribute>")
				+ destination("queue", "DQ", "") + destination("queue", "XQ", "") + destination("queue", "WQ", "")
				+ "<storage><file-storage><path>jms/filestore</path></file-storage></storage>"
				+ "</jms-server>\n");
		// Starts the node manager JVM with no extra options. connect then opens the controller
		// link that boot uses.
		node.start(List.of());
		stub = node.connect();
		stub.boot();
		// The raw Hashtable is the environment type InitialContext takes. The factory class and
		// the provider URL point it at the node's naming server.
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		jndi = new InitialContext(env);
		// lookup keeps retrying until the engine has bound jms/cf, so the first test never races
		// the engine's startup.
		factory = (ConnectionFactory) lookup("jms/cf");
	}

	/**
	 * The war and EJB jar deployed in the broker's container (their JEUSMain.xml entries): the
	 * servlet sends two messages to WQ and receives them through the factory it names (how), or
	 * through an XA session of jms/xacf in user transactions (committed, rolled back, committed),
	 * or has the bean send one through jms/cf.
	 */
	private static String applications() throws Exception {
		// The sources are written as strings, compiled here, and packaged by hand. The test needs
		// no build-time step for the deployed code.
		Path src = Files.createDirectories(node.home.resolve("src"));
		Files.writeString(src.resolve("Sender.java"), "package app; public interface Sender { void send(String text) throws Exception; }");
		Files.writeString(src.resolve("SenderBean.java"), "package app; import javax.jms.*;"
				+ " @javax.ejb.Stateless @javax.ejb.Remote(Sender.class) public class SenderBean implements Sender {"
				+ " public void send(String text) throws Exception { javax.naming.InitialContext ic = new javax.naming.InitialContext();"
				+ "  Connection c = ((ConnectionFactory) ic.lookup(\"jms/cf\")).createConnection();"
				+ "  try { Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);"
				+ "   s.createProducer((Queue) ic.lookup(\"jms/WQ\")).send(s.createTextMessage(text)); } finally { c.close(); } } }");
		// In the servlet, begin() only begins a user transaction and enlists the session's
		// XAResource when the session is an XASession. On the two non-XA paths it does nothing, so
		// sends and receives are auto-acknowledged. On the xa path the expected body "12 null"
		// traces as follows: the committed "1" and "2" are received, the rolled-back send never
		// arrives, and the third receive times out to null.
		Files.writeString(src.resolve("JmsServlet.java"), "package web; import javax.jms.*; import javax.transaction.UserTransaction;"
				+ " public class JmsServlet extends javax.servlet.http.HttpServlet {"
				+ " protected void doGet(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r) throws java.io.IOException {"
				+ "  try { javax.naming.InitialContext ic = new javax.naming.InitialContext(); String how = q.getParameter(\"how\");"
				+ "   if (how.equals(\"bean\")) { ((app.Sender) ic.lookup(\"SenderBean\")).send(\"from bean\"); return; }"
				+ "   UserTransaction ut = (UserTransaction) ic.lookup(\"java:comp/UserTransaction\"); boolean xa = how.equals(\"xa\");"
				+ "   Connection c = xa ? ((XAConnectionFactory) ic.lookup(\"jms/xacf\")).createXAConnection()"
				+ "    : ((ConnectionFactory) ic.lookup(how)).createConnection();"
				+ "   try { c.start(); Session s = xa ? ((XAConnection) c).createXASession() : c.createSession(false, Session.AUTO_ACKNOWLEDGE);"
				+ "    Queue queue = (Queue) ic.lookup(\"jms/WQ\"); MessageProducer p = s.createProducer(queue); MessageConsumer m = s.createConsumer(queue);"
				+ "    begin(ut, s); p.send(s.createTextMessage(\"1\")); p.send(s.createTextMessage(\"2\")); if (xa) ut.commit();"
				+ "    if (xa) { begin(ut, s); p.send(s.createTextMessage(\"rolled back\")); ut.rollback(); }"
				+ "    begin(ut, s); String got = ((TextMessage) m.receive(10000)).getText() + ((TextMessage) m.receive(10000)).getText()"
				+ "     + \" \" + m.receive(1000); if (xa) ut.commit(); r.getWriter().print(got); } finally { c.close(); }"
				+ "  } catch (Exception e) { throw new java.io.IOException(e); } }"
				+ " static void begin(UserTransaction ut, Session s) throws Exception { if (s instanceof XASession) { ut.begin();"
				+ "  jeus.transaction.TxHelper.getTransactionManager().getTransaction().enlistResource(((XASession) s).getXAResource()); } } }");
		// The compiler's class path is this JVM's, so the javax.jms, javax.ejb and javax.servlet
		// types on the test class path resolve.
		Path classes = Files.createDirectories(node.home.resolve("classes"));
		// JavaCompiler.run returns 0 only on success. A compile error fails the whole bootNode
		// before the node starts.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), "-d",
				classes.toString(), src.resolve("Sender.java").toString(), src.resolve("SenderBean.java").toString(),
				src.resolve("JmsServlet.java").toString()));
		Path apps = Files.createDirectories(node.home.resolve("apps"));
		// The EJB jar holds a minimal ejb-jar.xml, the remote interface and the bean. The bean's
		// @Stateless and @Remote annotations describe it.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(apps.resolve("sender.jar")))) {
			jar.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			jar.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes());
			// Both classes are read from the shared output directory and stored under their
			// package paths.
			for (String name : List.of("app/Sender", "app/SenderBean")) {
				jar.putNextEntry(new ZipEntry(name + ".class"));
				jar.write(Files.readAllBytes(classes.resolve(name + ".class")));
			}
		}
		// web.xml maps the servlet to /jms and declares the resource-ref jms/cf. That makes
		// java:comp/env/jms/cf resolvable inside the servlet.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(apps.resolve("jmsweb.war")))) {
			jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>j</servlet-name>"
					+ "<servlet-class>web.JmsServlet</servlet-class></servlet><servlet-mapping><servlet-name>j</servlet-name>"
					+ "<url-pattern>/jms</url-pattern></servlet-mapping><resource-ref><res-ref-name>jms/cf</res-ref-name>"
					+ "<res-type>javax.jms.ConnectionFactory</res-type><res-auth>Container</res-auth></resource-ref></web-app>").getBytes());
			// app/Sender goes into the war too, because the servlet casts the looked-up bean to
			// app.Sender and needs that type in its own class loader.
			for (String name : List.of("app/Sender", "web/JmsServlet")) {
				jar.putNextEntry(new ZipEntry("WEB-INF/classes/" + name + ".class"));
				jar.write(Files.readAllBytes(classes.resolve(name + ".class")));
			}
		}
		// The HTTP listener port is basePort + 40, the same value
		// applicationInTheBrokersContainerUsesItsFactories connects to. The thread pool is 1 to 2
		// threads.
		Files.writeString(Files.createDirectories(node.home.resolve("config/jeus/jeus_servlet_web1")).resolve("WEBMain.xml"),
				"<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-group><group-name>MyGroup</group-name>"
						+ "<webserver-connection><http-listener><listener-id>http1</listener-id><port>" + (node.basePort + 40)
						+ "</port><thread-pool><min>1</min><max>2</max></thread-pool></http-listener></webserver-connection>"
						+ "</context-group></web-container>");
		// Both applications deploy to jeus_container1, the container that also runs the JMS
		// engine.
		String target = "<deployment-target><target><engine-container-name>jeus_container1</engine-container-name></target></deployment-target>";
		// Paths are absolute paths in the node's home copy. The war is deployed as a web component
		// of type COMPONENT.
		return "<application><name>sender</name><path>" + apps.resolve("sender.jar") + "</path>" + target + "</application>"
				+ "<application><name>jmsweb</name><path>" + apps.resolve("jmsweb.war") + "</path>"
				+ "<deployment-type>COMPONENT</deployment-type><web-component/>" + target + "</application>";
	}

	/**
	 * Every destination is exported under jms/ plus its name, so Q1 is bound as jms/Q1. The more
	 * argument is inserted unchanged before the closing tag.
	 */
	private static String destination(String type, String name, String more) {
		return "<destination><type>" + type + "</type><name>" + name + "</name><export-name>jms/" + name + "</export-name>" + more
				+ "</destination>";
	}

	/** waits for the engine to bind the name */
	private static Object lookup(String name) throws Exception {
		// The deadline is 60 s from the first try. Only NameNotFoundException is retried; any
		// other naming error fails immediately.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				return jndi.lookup(name);
			} catch (NameNotFoundException e) {
				// After the deadline, the failure carries the node's output, to show why the
				// engine never bound the name.
				if (System.currentTimeMillis() > end)
					throw new AssertionError("the JMS engine did not bind " + name + ":\n" + node.output(), e);
				Thread.sleep(500);
			}
		}
	}

	/**
	 * node is null only if new NodeManagerProcess() in bootNode failed, so a failed setup skips
	 * the close.
	 */
	@AfterAll
	static void shutDown() throws Exception {
		if (node != null)
			node.close();
	}

	/** a connection closed at the end of a try block */
	private static class Open implements AutoCloseable {
		/**
		 * Each Open owns one connection made from the shared factory and closes it when the try
		 * block ends. Any sessions on it are closed with it.
		 */
		final Connection connection;

		Open() throws Exception {
			connection = factory.createConnection();
		}

		public void close() throws Exception {
			connection.close();
		}
	}

	/**
	 * Used for assertion messages. An exception while reading the node's output becomes that
	 * message's text, so it never hides the assertion itself.
	 */
	private static String output() {
		try {
			return node.output();
		} catch (Exception e) {
			return String.valueOf(e);
		}
	}

	/**
	 * A null message, for example a receive that timed out, stays null, so assertNull and
	 * assertEquals can compare it directly. Any other message must be a TextMessage.
	 */
	private static String text(Message message) throws Exception {
		return message == null ? null : ((TextMessage) message).getText();
	}

	@Test
	@Order(1)
	void queueMessageIsReceivedOnceAndBrowsedWithoutTaking() throws Exception {
		// Q2 must be left empty here, because persistentMessageSurvivesEngineRestart later expects
		// only its own messages on it.
		Queue queue = (Queue) lookup("jms/Q2");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(queue).send(session.createTextMessage("one"));
			// The browser is created and read before connection.start(), so no consumer can have
			// taken the message when the browse sees it.
			QueueBrowser browser = session.createBrowser(queue);
			assertEquals("one", text((Message) Collections.list(browser.getEnumeration()).get(0)));
			connection.start();
			MessageConsumer consumer = session.createConsumer(queue);
			assertEquals("one", text(consumer.receive(10000)));
			assertNull(consumer.receive(500), "a message is received once");
			// The same browser gives a fresh enumeration on each call, which now shows the queue
			// without the message that was received.
			assertFalse(browser.getEnumeration().hasMoreElements(), "the received message left the queue");
		}
	}

	@Test
	@Order(2)
	void twoReceiversShareAQueue() throws Exception {
		// Q1 is configured with multiple-receiver true, so two consumers on one queue are allowed.
		Queue queue = (Queue) lookup("jms/Q1");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.start();
			Session one = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			Session two = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer first = one.createConsumer(queue), second = two.createConsumer(queue);
			MessageProducer producer = one.createProducer(queue);
			// All six messages are sent before either consumer is drained. Both consumers are open
			// at that point, so the broker can give messages to either one.
			for (int i = 0; i < 6; i++)
				producer.send(one.createTextMessage("m" + i));
			Set got = new HashSet();
			int firstCount = 0, secondCount = 0;
			Message m;
			// first is drained until a 1 s receive times out. Anything second then finds must have
			// been handed to second's session, which is why both counts must be non-zero.
			while ((m = first.receive(1000)) != null) {
				// Set.add returns false for a duplicate text, so a message delivered to both
				// consumers fails here.
				assertTrue(got.add(text(m)));
				firstCount++;
			}
			while ((m = second.receive(1000)) != null) {
				assertTrue(got.add(text(m)));
				secondCount++;
			}
			assertEquals(6, got.size());
			assertTrue(firstCount > 0 && secondCount > 0, firstCount + " / " + secondCount);
		}
	}

	/** a multiple-receiver queue spreads 40 messages over two listeners: in turn, or at random */
	@Test
	@Order(2)
	void localDistributeSpreadsMessagesOverListeners() throws Exception {
		// Round-robin over two listeners with 40 messages gives exactly 20 and 20. Random only has
		// to give both listeners at least one.
		assertEquals(List.of(20, 20), spread("jms/RRQ"));
		List<Integer> random = spread("jms/RQ");
		assertTrue(random.get(0) > 0 && random.get(1) > 0, random.toString());
	}

	/** how many of 40 persistent messages each of two listeners on the queue got, each once */
	private static List<Integer> spread(String name) throws Exception {
		Queue queue = (Queue) lookup(name);
		try (Open open = new Open()) {
			Connection connection = open.connection;
			// Each listener is one LinkedBlockingQueue's add method. Each consumer has its own
			// session, so the two listeners can be served separately.
			List<BlockingQueue<Message>> heard = List.of(new LinkedBlockingQueue<>(), new LinkedBlockingQueue<>());
			for (BlockingQueue<Message> listener : heard)
				connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue).setMessageListener(listener::add);
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			// The messages use the producer's default delivery mode, which for JMS is persistent.
			for (int i = 0; i < 40; i++)
				producer.send(session.createTextMessage("m" + i));
			// Waits up to 30 s for all 40 deliveries. The extra 500 ms afterwards gives a
			// duplicate delivery time to arrive, so the set check below can catch it.
			long end = System.currentTimeMillis() + 30000;
			while (heard.get(0).size() + heard.get(1).size() < 40 && System.currentTimeMillis() < end)
				Thread.sleep(100);
			Thread.sleep(500);
			Set got = new HashSet();
			for (BlockingQueue<Message> listener : heard)
				for (Message m : listener)
					assertTrue(got.add(text(m)));
			// 40 distinct texts means every message arrived and none arrived twice. A missing or
			// extra delivery changes either the size or an add result.
			assertEquals(40, got.size());
			return List.of(heard.get(0).size(), heard.get(1).size());
		}
	}

	@Test
	@Order(3)
	void topicReachesEverySubscriberAndDurableOneWhileAway() throws Exception {
		Topic topic = (Topic) lookup("jms/T1");
		try (Open open = new Open(); Open other = new Open()) {
			Connection connection = open.connection, reader = other.connection;
			// The client ID must be set before the connection is used. "reader" matches the
			// client-id of the durable subscriber declared in JMSMain.xml.
			reader.setClientID("reader");
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// own is created with noLocal true, so messages published on this same connection must
			// never reach it.
			MessageConsumer a = session.createConsumer(topic), own = session.createConsumer(topic, null, true);
			BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
			connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(topic).setMessageListener(heard::add);
			session.createProducer(topic).send(session.createTextMessage("hello"));
			// a gets "hello", which proves the publish reached the topic before the noLocal check
			// below waits only 500 ms.
			assertEquals("hello", text(a.receive(10000)));
			assertEquals("hello", text(heard.poll(10, TimeUnit.SECONDS)), "a listener hears it too");
			assertNull(own.receive(500), "a noLocal subscriber does not get its connection's messages");
			// "news" of "reader" is declared in JMSMain.xml: it kept the message
			Session readerSession = reader.createSession(false, Session.AUTO_ACKNOWLEDGE);
			reader.start();
			MessageConsumer durable = readerSession.createDurableSubscriber(topic, "news");
			assertEquals("hello", text(durable.receive(10000)));
			durable.close();
			// Published after the durable consumer is closed. Receiving it on a first shows the
			// broker routed it while the subscription had no consumer.
			session.createProducer(topic).send(session.createTextMessage("while away"));
			assertEquals("while away", text(a.receive(10000)));
			durable = readerSession.createDurableSubscriber(topic, "news");
			assertEquals("while away", text(durable.receive(10000)));
			durable.close();
			// unsubscribe needs the durable consumer closed first. It deletes the stored
			// subscription, so the next createDurableSubscriber makes a new one.
			readerSession.unsubscribe("news");
			session.createProducer(topic).send(session.createTextMessage("after"));
			assertEquals("after", text(a.receive(10000)));
			durable = readerSession.createDurableSubscriber(topic, "news");
			assertNull(durable.receive(500), "a new subscription does not get what was published before it");
		}
	}

	@Test
	@Order(4)
	void selectorLetsOnlyMatchingMessagesThroughAndABadOneIsRefused() throws Exception {
		Queue queue = (Queue) lookup("jms/Q3");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			// Three messages, red, blue, red, each carrying its color as a string property that
			// the selector reads.
			for (String color : new String[] { "red", "blue", "red" }) {
				TextMessage m = session.createTextMessage(color);
				m.setStringProperty("color", color);
				producer.send(m);
			}
			MessageConsumer red = session.createConsumer(queue, "color = 'red'");
			assertEquals("red", text(red.receive(10000)));
			assertEquals("red", text(red.receive(10000)));
			// Both red messages have been taken. A third receive gets nothing, because blue does
			// not match.
			assertNull(red.receive(500));
			// The doubled '=' is not a valid selector, so createConsumer refuses it with
			// InvalidSelectorException.
			assertThrows(InvalidSelectorException.class, () -> session.createConsumer(queue, "color = = 'red'"));
			// blue was left on the queue by the selector, and a consumer without a selector takes
			// it.
			assertEquals("blue", text(session.createConsumer(queue).receive(10000)));
		}
	}

	@Test
	@Order(5)
	void transactedRollbackRedeliversAndCommitMakesVisible() throws Exception {
		Queue queue = (Queue) lookup("jms/Q4");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.start();
			// The transacted session and the auto-acknowledge session share one connection.
			// Visibility is therefore decided by the transaction, not by the connection.
			Session tx = connection.createSession(true, Session.SESSION_TRANSACTED);
			Session plain = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer watcher = plain.createConsumer(queue);
			tx.createProducer(queue).send(tx.createTextMessage("sent"));
			// The transacted send is held until commit, so the plain watcher sees nothing within
			// 500 ms.
			assertNull(watcher.receive(500), "not visible before commit");
			tx.commit();
			assertEquals("sent", text(watcher.receive(10000)));
			// The watcher is closed so it cannot take "taken" or "newer", which the transacted
			// consumer must receive.
			watcher.close();

			plain.createProducer(queue).send(plain.createTextMessage("taken"));
			plain.createProducer(queue).send(plain.createTextMessage("newer"));
			MessageConsumer consumer = tx.createConsumer(queue);
			Message first = consumer.receive(10000);
			assertEquals("taken", text(first));
			assertFalse(first.getJMSRedelivered());
			Thread.sleep(300); // "newer" waits in the consumer
			// Rollback returns "taken" to the queue marked as redelivered. "newer", already
			// waiting in the consumer, must still come after it.
			tx.rollback();
			Message again = consumer.receive(10000);
			assertEquals("taken", text(again));
			assertTrue(again.getJMSRedelivered());
			assertEquals("newer", text(consumer.receive(10000)), "the rolled back message comes before the newer one");
			tx.commit();
			consumer.close();
			// After the commit, the queue holds nothing. The commit acknowledged both "taken" and
			// "newer".
			assertNull(plain.createConsumer(queue).receive(500), "a committed receive took the message");
		}
	}

	@Test
	@Order(6)
	void clientAcknowledgeRedeliversAfterRecover() throws Exception {
		Queue queue = (Queue) lookup("jms/Q5");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.start();
			// In CLIENT_ACKNOWLEDGE mode, nothing is acknowledged until acknowledge() is called on
			// a received message.
			Session session = connection.createSession(false, Session.CLIENT_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			for (String text : new String[] { "a", "b", "c" })
				producer.send(session.createTextMessage(text));
			MessageConsumer consumer = session.createConsumer(queue);
			assertEquals("a", text(consumer.receive(10000)));
			assertEquals("b", text(consumer.receive(10000)));
			// recover() redelivers every unacknowledged message of the session: a and b come
			// again, marked as redelivered, and c follows them.
			session.recover();
			Message again = consumer.receive(10000);
			assertEquals("a", text(again));
			assertTrue(again.getJMSRedelivered());
			assertEquals("b", text(consumer.receive(10000)), "the unacknowledged come again in their order");
			assertEquals("c", text(consumer.receive(10000)), "before the newer one");
			// Acknowledging one message in a CLIENT_ACKNOWLEDGE session acknowledges all messages
			// the session consumed so far: a, b and c. The next recover therefore has nothing to
			// give back.
			again.acknowledge();
			session.recover();
			assertNull(consumer.receive(500), "an acknowledged message is not delivered again");
		}
	}

	/**
	 * What the broker (and the client) reads from the other side is made of the protocol's
	 * classes: a request with its arguments and a refusal with what it links are read, a request
	 * carrying an object of another class is refused.
	 */
	@Test
	@Order(7)
	void messagesAreReadOnlyOfTheProtocolsClasses() throws Exception {
		// The arguments cover an Integer, a JMSXid wrapping an XidImpl and a JeusQueue. The
		// refusal links an XAException, so a nested exception must come back too.
		AdminMessage request = new AdminMessage(ClientOperations.XA_START);
		request.setArguments(new Object[] { 1, new JMSXid(new XidImpl(new byte[] { 1 }, new byte[] { 1 }, 7)), new JeusQueue("b", "Q1") });
		JMSException refusal = new JMSException("XA error");
		refusal.setLinkedException(new XAException(XAException.XAER_NOTA));
		request.setException(refusal);
		// The message is written to bytes as the client would write it and read back by the
		// server-side reader, without any network in between.
		AdminMessage read = (AdminMessage) ServerMessageFabricator.read(BlockingMessageWriter.toBytes(request));
		// XAER_NOTA coming back as the linked exception's errorCode shows the exception chain was
		// read with its fields.
		assertEquals(XAException.XAER_NOTA, ((XAException) read.getException().getLinkedException()).errorCode);
		assertEquals("Q1", ((JeusQueue) read.getArgument(2)).getQueueName());
		// The same request with a java.io.File among its arguments must be refused by the reader
		// with InvalidClassException, not built into an object.
		request.setArguments(new Object[] { 1, new File("x") });
		assertThrows(InvalidClassException.class, () -> ServerMessageFabricator.read(BlockingMessageWriter.toBytes(request)));
	}

	/** A frame of the broker's channel holding an object of no control packet's class closes the connection. */
	@Test
	@Order(7)
	void channelClosesAConnectionSendingAnObjectOfAnotherClass() throws Exception {
		// The body is a serialized java.io.File, which is not one of the control packet classes.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(body)) {
			out.writeObject(new File("x"));
		}
		try (Socket socket = new Socket("127.0.0.1", jmsPort)) {
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// The frame length counts the type byte (1), the int (4) and the body. For a body of N
			// bytes, the value written is N + 5.
			out.writeInt(5 + body.size());
			out.writeByte(0); // a plain message
			out.writeInt(0);
			out.write(body.toByteArray());
			out.flush();
			// The read times out after 10 s. If the broker neither answers nor closes, the test
			// fails instead of hanging.
			socket.setSoTimeout(10000);
			// read() returning -1 means the broker closed the connection. The node's output is
			// shown if it did not.
			assertEquals(-1, socket.getInputStream().read(), output());
		}
	}

	@Test
	@Order(7)
	void expiredMessageIsNotDeliveredAndUnknownDestinationIsRefused() throws Exception {
		Queue queue = (Queue) lookup("jms/Q6");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			// The arguments are non-persistent, priority 4 and a time to live of 200 ms. The 500
			// ms sleep before start() lets "short" expire while no consumer exists.
			producer.send(session.createTextMessage("short"), DeliveryMode.NON_PERSISTENT, 4, 200);
			producer.send(session.createTextMessage("long"));
			Thread.sleep(500);
			connection.start();
			MessageConsumer consumer = session.createConsumer(queue);
			assertEquals("long", text(consumer.receive(10000)));
			// Only "long" is delivered. The expired message is dropped, not handed over late.
			assertNull(consumer.receive(500));

			assertThrows(NameNotFoundException.class, () -> jndi.lookup("jms/nowhere"));
			// createQueue("nowhere") builds a destination object the engine does not serve. Both
			// the consumer and the producer on it are refused with InvalidDestinationException.
			assertThrows(InvalidDestinationException.class, () -> session.createConsumer(session.createQueue("nowhere")));
			assertThrows(InvalidDestinationException.class, () -> session.createProducer(session.createQueue("nowhere")));
		}
	}

	@Test
	@Order(7)
	void fullQueueRefusesAndTakenMessagesFreeIt() throws Exception {
		// Q7 is the queue with the limit element in JMSMain.xml.
		Queue queue = (Queue) lookup("jms/Q7");
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			MessageConsumer consumer = session.createConsumer(queue);
			// Each message is received before the next is sent, so the queue never holds more than
			// one. All 20 sends succeed because taken messages free space.
			for (int i = 0; i < 20; i++) {
				producer.send(session.createTextMessage("m" + i));
				assertEquals("m" + i, text(consumer.receive(10000)));
			}
			// With the consumer closed, nothing drains the queue. Some of the next 20 sends must
			// hit the limit and throw ResourceAllocationException.
			consumer.close();
			assertThrows(ResourceAllocationException.class, () -> {
				for (int i = 0; i < 20; i++)
					producer.send(session.createTextMessage("x"));
			});
		}
	}

	@Test
	@Order(8)
	void persistentMessageSurvivesEngineRestart() throws Exception {
		Queue queue = (Queue) lookup("jms/Q2");
		Topic topic = (Topic) lookup("jms/T1");
		// Counted down by the exception listener when the connection is lost, which shows the
		// engine really went down.
		CountDownLatch lost = new CountDownLatch(1);
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.setExceptionListener(e -> lost.countDown());
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			producer.send(session.createTextMessage("taken"));
			producer.send(session.createTextMessage("kept"));
			// Non-persistent with time to live 0, so it never expires. It can only disappear
			// because the engine went down.
			producer.send(session.createTextMessage("lost"), DeliveryMode.NON_PERSISTENT, 4, 0);
			Session tx = connection.createSession(true, Session.SESSION_TRANSACTED);
			// The transacted send is rolled back, so it must not appear after the restart either.
			tx.createProducer(queue).send(tx.createTextMessage("rolled back"));
			tx.rollback();
			// a durable subscription a client made keeps what was published to it
			try (Open other = new Open()) {
				// The durable subscription "kept" of client "keeper" is created and closed at
				// once. Only the stored subscription is left to keep what is published next.
				other.connection.setClientID("keeper");
				other.connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createDurableSubscriber(topic, "kept").close();
			}
			session.createProducer(topic).send(session.createTextMessage("kept for keeper"));
			connection.start();
			// a receiver that goes without acknowledging gives the messages back; the next takes one
			Session unacknowledged = connection.createSession(false, Session.CLIENT_ACKNOWLEDGE);
			assertEquals("taken", text(unacknowledged.createConsumer(queue).receive(10000)));
			unacknowledged.close();
			MessageConsumer taker = session.createConsumer(queue);
			assertEquals("taken", text(taker.receive(10000)));
			taker.close();
			stub = node.connect(); // the node drops a controller connection idle for 10 s
			// down() makes the node take the container, and with it the engine, down. lost then
			// confirms that this connection saw the drop.
			assertTrue(stub.down(), "the node took its container down");
			assertTrue(lost.await(60, TimeUnit.SECONDS), () -> "the engine went down:\n" + output());
		}
		// Uses the fresh stub from before the shutdown to boot the container again.
		stub.boot();
		long end = System.currentTimeMillis() + 60000;
		// Retries for up to 60 s, catching only JMSException while the engine comes back. A wrong
		// message fails at once through its AssertionError.
		while (true) {
			try (Open open = new Open()) {
			Connection connection = open.connection;
				connection.start();
				MessageConsumer consumer = connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
				// Of the four queued sends only "kept" is left: "taken" was acknowledged, "lost"
				// was non-persistent, and "rolled back" was never committed.
				assertEquals("kept", text(consumer.receive(10000)));
				assertNull(consumer.receive(500), "a non-persistent message is gone with the engine");
				try (Open other = new Open()) {
					other.connection.setClientID("keeper");
					other.connection.start();
					MessageConsumer durable = other.connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
							.createDurableSubscriber(topic, "kept");
					assertEquals("kept for keeper", text(durable.receive(10000)));
				}
				return;
			} catch (javax.jms.JMSException e) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError(node.output(), e);
				Thread.sleep(500);
			}
		}
	}

	/**
	 * jmsadmin, as its own JVM on the engine's container: it lists what the engine serves, makes
	 * a queue a client then uses, shows and resets its statistics, and removes it again.
	 */
	@Test
	@Order(9)
	void jmsadminListsCreatesAndRemoves() throws Exception {
		try (Open open = new Open()) {
			// The connection stays open with the client ID "watcher". It is the JMSRemoteClient
			// entry that entryall must list.
			open.connection.setClientID("watcher");
			// One jmsadmin run lists the server, destinations, factory cf, client entries, the
			// durable reader/news, and the cluster. It creates QA exported as jms/QA, and asks for
			// a destination that does not exist.
			String first = jmsadmin("jmsserver\ndestall\nconf cf\nentryall\ndurable reader news\ncluster\n"
					+ "createdest queue QA jms/QA\ndest nothere\nexit\n");
			assertTrue(first.contains("broker jeus_jms_engine1"), first);
			assertTrue(first.contains("  Q1 (queue) pending ") && first.contains("  T1 (topic) pending "), first);
			assertTrue(first.contains("  cf(nonxa) as jms/cf\n1 connection factories"), first);
			assertTrue(first.matches("(?s).*JMSRemoteClient\\[\\d+\\] from .*"), first);
			assertTrue(first.contains("  reader:news@T1 pending "), first);
			assertTrue(first.contains("0 brokers in the cluster"), first);
			assertTrue(first.contains("queue QA created as jms/QA"), first);
			assertTrue(first.contains("destination 'nothere' does not exist"), first);

			// lookup waits until the engine has bound jms/QA, which shows the created queue is
			// served and bound in JNDI.
			Queue queue = (Queue) lookup("jms/QA");
			Session session = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			producer.send(session.createTextMessage("one"));
			producer.send(session.createTextMessage("two"));
			open.connection.start();
			// Two messages are sent and one is received, so the stat line below shows delivered 1
			// with one still pending.
			assertEquals("one", text(session.createConsumer(queue).receive(10000)));
			session.close();

			// restat resets QA's statistics before stat reads them, so messages count 0. The
			// second removedest must report that QA no longer exists.
			String second = jmsadmin("restat QA\nstat QA\nremovedest QA\nremovedest QA\nexit\n");
			assertTrue(second.matches("(?s).*statistics of QA: messages \\d+, pending \\d, expired 0, delivered 1 .*statistics of QA reset\n"
					+ ".*statistics of QA: messages 0, .*"), second);
			assertTrue(second.contains("destination QA removed") && second.contains("destination 'QA' does not exist"), second);
			Session again = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// Sending to the removed queue through the destination object looked up earlier is
			// refused.
			assertThrows(InvalidDestinationException.class, () -> again.createProducer(queue).send(again.createTextMessage("gone")));
		}
	}

	/** a queue a client makes by a destination string is bound under its export name */
	@Test
	@Order(10)
	void queueMadeByAClientIsFoundByItsExportName() throws Exception {
		try (Open open = new Open(); Open other = new Open()) {
			Session session = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The export-name option in the destination string makes the engine bind the new queue
			// as jms/QM. Sending to it creates it.
			Queue made = session.createQueue("QM?export-name=jms/QM");
			session.createProducer(made).send(session.createTextMessage("to QM"));
			other.connection.start();
			Session otherSession = other.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The other connection finds the queue only through JNDI. This proves the name was
			// bound, not just the queue created.
			assertEquals("to QM", text(otherSession.createConsumer((Queue) lookup("jms/QM")).receive(10000)), output());
		}
	}

	/**
	 * A JMX client on the container's MBean server calls the operations of the engine's
	 * JMSResource MBean: a durable subscription is gone after unsubscribe.
	 */
	@Test
	@Order(11)
	void runtimeMBeanAnswersAJmxClient() throws Exception {
		try (Open open = new Open()) {
			// The durable subscription "gone" of client "jmx" is created and closed here, so only
			// the MBean's unsubscribe can remove it.
			open.connection.setClientID("jmx");
			open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createDurableSubscriber((Topic) lookup("jms/T1"), "gone").close();
		}
		// The JMX connector for jeus_container1 is bound in the node's JNDI. connect() opens it,
		// and finally closes it.
		JMXConnector connector = (JMXConnector) lookup("mgmt/rmbs/jeus_container1");
		connector.connect();
		try {
			MBeanServerConnection server = connector.getMBeanServerConnection();
			// The pattern matches the JMSResource MBean of jeus_container1, and the first match is
			// used.
			ObjectName jms = server.queryNames(new ObjectName("JEUS:j2eeType=JMSResource,J2EEServer=jeus_container1,*"), null)
					.iterator().next();
			// The digest shows a subscription as clientID:name@topic, so "jmx:gone@T1" is the one
			// created above.
			assertTrue(server.getAttribute(jms, "JMSSubscriptionDigest").toString().contains("jmx:gone@T1"));
			// MBean operations are found by name and by parameter types. unsubscribe and
			// setLogLevel both take two Strings.
			String[] twoStrings = { String.class.getName(), String.class.getName() };
			server.invoke(jms, "unsubscribe", new Object[] { "jmx", "gone" }, twoStrings);
			assertFalse(server.getAttribute(jms, "JMSSubscriptionDigest").toString().contains("jmx:gone"));
			// Each row is a destination name followed by an Integer size. Q1 must be among the
			// rows.
			Object[][] sizes = (Object[][]) server.getAttribute(jms, "QueuedWorkSizes");
			assertTrue(Arrays.stream(sizes).anyMatch(row -> row[0].toString().contains("Q1") && row[1] instanceof Integer),
					Arrays.deepToString(sizes));
			server.invoke(jms, "setLogLevel", new Object[] { "jeus.jms", "DEBUG" }, twoStrings);
			server.invoke(jms, "printMemoryLogs", null, null);
			assertNotNull(((JMSStats) server.getAttribute(jms, "stats")).getConnections());
		} finally {
			connector.close();
		}
	}

	/**
	 * A message whose listener keeps throwing is delivered redelivery-limit + 1 times and then
	 * moves to the broker's dead letter queue; one the listener takes on its second delivery stays.
	 */
	@Test
	@Order(12)
	void failingMessageGoesToTheDeadLetterQueue() throws Exception {
		Queue queue = (Queue) lookup("jms/DQ");
		// The client property is set before the connection is created and cleared in finally, so
		// later tests use the default redelivery limit again.
		System.setProperty("jeus.jms.client.redelivery-limit", "2");
		try (Open open = new Open()) {
			Session session = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			producer.send(session.createTextMessage("poison"));
			BlockingQueue<String> calls = new LinkedBlockingQueue<>();
			MessageConsumer listened = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
			// The listener records each delivery as the text plus its redelivered flag. It throws
			// on every delivery except "second true", so a failed delivery is retried.
			listened.setMessageListener(m -> {
				String call;
				try {
					call = text(m) + " " + m.getJMSRedelivered();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				calls.add(call);
				if (!call.equals("second true"))
					throw new RuntimeException("the listener fails on " + call);
			});
			open.connection.start();
			// With the limit 2, "poison" is delivered 3 times: first with redelivered false, then
			// twice with true.
			for (String call : new String[] { "poison false", "poison true", "poison true" })
				assertEquals(call, calls.poll(10, TimeUnit.SECONDS), output());
			// sent once the poison's deliveries are over, as a redelivery may come after a newer message
			producer.send(session.createTextMessage("second"));
			// "second" fails once and is taken on its redelivery, which is below the limit, so it
			// is not moved.
			for (String call : new String[] { "second false", "second true" })
				assertEquals(call, calls.poll(10, TimeUnit.SECONDS), output());
			assertNull(calls.poll(500, TimeUnit.MILLISECONDS), "no more deliveries");
			listened.close();
			assertNull(session.createConsumer(queue).receive(500), "the failed message left its queue");
			// The dead letter queue is named after the engine, jeus_jms_engine1 plus _JMS_DLQ.
			// Only "poison" should be in it.
			MessageConsumer dead = session.createConsumer(session.createQueue("jeus_jms_engine1_JMS_DLQ"));
			assertEquals("poison", text(dead.receive(10000)), output());
			assertNull(dead.receive(500), "the message taken on its second delivery is not moved");
		} finally {
			System.clearProperty("jeus.jms.client.redelivery-limit");
		}
	}

	/**
	 * One producer's 24 messages (bytes, map, object, text; every fourth 20 KB; persistent and
	 * not) reach a new consumer in send order, also after a browse, and a new listener; many
	 * rounds, as a message sent later overtook one still being handed over in few of them.
	 */
	@Test
	@Order(13)
	void newConsumerReceivesOneProducersMessagesInSendOrder() throws Exception {
		Queue queue = (Queue) lookup("jms/Q6");
		List<Integer> sent = new ArrayList<>();
		// sent is 0 to 23, the n property values in send order. got must equal it exactly.
		for (int i = 0; i < 24; i++)
			sent.add(i);
		try (Open open = new Open()) {
			Connection connection = open.connection;
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(queue);
			for (int round = 0; round < 90; round++) {
				for (int i = 0; i < 24; i++) {
					// The type follows i % 4: 0 bytes, 1 map, 2 object holding i, 3 a
					// 20,000-character text. Delivery follows i % 3: for example, i = 3 is a
					// non-persistent 20 KB text and i = 4 a persistent bytes message.
					Message m = i % 4 == 0 ? session.createBytesMessage() : i % 4 == 1 ? session.createMapMessage()
							: i % 4 == 2 ? session.createObjectMessage(i) : session.createTextMessage("x".repeat(20000));
					m.setIntProperty("n", i);
					producer.send(m, i % 3 == 0 ? DeliveryMode.NON_PERSISTENT : DeliveryMode.PERSISTENT, 4, 0);
				}
				// Each round begins with an empty queue, because the previous round received all
				// 24. A browse in rounds 1, 4, 7 and so on must see exactly this round's 24.
				if (round % 3 == 1)
					assertEquals(24, Collections.list(session.createBrowser(queue).getEnumeration()).size());
				// A new session and consumer each round make the consumer arrive after all 24
				// messages are already queued.
				Session receiving = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				MessageConsumer consumer = receiving.createConsumer(queue);
				BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
				// Rounds 2, 5, 8 and so on receive through a listener. The other rounds use
				// synchronous receive.
				if (round % 3 == 2)
					consumer.setMessageListener(heard::add);
				List<Integer> got = new ArrayList<>();
				for (int i = 0; i < 24; i++) {
					Message m = round % 3 == 2 ? heard.poll(10, TimeUnit.SECONDS) : consumer.receive(10000);
					// A missing message is recorded as -1, so the list comparison shows where the
					// gap is instead of failing on null.
					got.add(m == null ? -1 : m.getIntProperty("n"));
				}
				if (round % 3 == 2)
					Thread.sleep(300); // the listener's last acknowledgement goes before the session closes
				receiving.close();
				assertEquals(sent, got, "round " + round);
			}
		}
	}

	/**
	 * An XA session of jms/xacf: what it sends in a branch arrives when the branch commits (after
	 * prepare, or in one phase) and not when it rolls back; what it receives in a rolled back
	 * branch comes again; an unknown branch cannot be prepared.
	 */
	@Test
	@Order(13)
	void xaSessionRunsBranchesOnTheBroker() throws Exception {
		Queue queue = (Queue) lookup("jms/XQ");
		// The XA connection is made from jms/xacf and closed in finally. The plain connection from
		// Open watches the queue outside any branch.
		XAConnection xa = ((XAConnectionFactory) lookup("jms/xacf")).createXAConnection();
		try (Open open = new Open()) {
			xa.start();
			open.connection.start();
			XASession session = xa.createXASession();
			XAResource resource = session.getXAResource();
			MessageProducer producer = session.createProducer(queue);
			Session plain = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer watcher = plain.createConsumer(queue);
			// Each branch is an XidImpl with its own global id byte, the same branch qualifier and
			// format 7. first is {1}, then {2} to {5}, and {9} is never started.
			Xid first = new XidImpl(new byte[] { 1 }, new byte[] { 1 }, 7);
			resource.start(first, XAResource.TMNOFLAGS);
			producer.send(session.createTextMessage("a"));
			producer.send(session.createTextMessage("b"));
			resource.end(first, XAResource.TMSUCCESS);
			// Two-phase commit: end, prepare returning XA_OK, then commit with onePhase false. The
			// watcher sees nothing in between.
			assertEquals(XAResource.XA_OK, resource.prepare(first));
			assertNull(watcher.receive(500), "a prepared branch is not visible");
			resource.commit(first, false);
			assertEquals("a", text(watcher.receive(10000)));
			assertEquals("b", text(watcher.receive(10000)));

			Xid second = new XidImpl(new byte[] { 2 }, new byte[] { 1 }, 7);
			resource.start(second, XAResource.TMNOFLAGS);
			producer.send(session.createTextMessage("rolled back"));
			resource.end(second, XAResource.TMSUCCESS);
			// The second branch is rolled back without prepare, so "rolled back" must never reach
			// the queue.
			resource.rollback(second);
			Xid third = new XidImpl(new byte[] { 3 }, new byte[] { 1 }, 7);
			resource.start(third, XAResource.TMNOFLAGS);
			producer.send(session.createTextMessage("one phase"));
			resource.end(third, XAResource.TMSUCCESS);
			// The third branch commits in one phase, with onePhase true and no prepare. "one
			// phase" must be the watcher's next message.
			resource.commit(third, true);
			assertEquals("one phase", text(watcher.receive(10000)), "the rolled back message did not arrive");
			watcher.close();

			plain.createProducer(queue).send(plain.createTextMessage("taken"));
			// The consumer is on the XA session, so the receive belongs to whichever branch is
			// started.
			MessageConsumer consumer = session.createConsumer(queue);
			Xid fourth = new XidImpl(new byte[] { 4 }, new byte[] { 1 }, 7);
			resource.start(fourth, XAResource.TMNOFLAGS);
			assertEquals("taken", text(consumer.receive(10000)));
			resource.end(fourth, XAResource.TMSUCCESS);
			resource.prepare(fourth);
			// The fourth branch is prepared and then rolled back. That undoes its receive, so
			// "taken" goes back to the queue marked as redelivered.
			resource.rollback(fourth);
			Xid fifth = new XidImpl(new byte[] { 5 }, new byte[] { 1 }, 7);
			resource.start(fifth, XAResource.TMNOFLAGS);
			Message again = consumer.receive(10000);
			assertEquals("taken", text(again));
			assertTrue(again.getJMSRedelivered());
			resource.end(fifth, XAResource.TMSUCCESS);
			// The fifth branch receives "taken" again and commits in one phase. The commit takes
			// the message off the queue.
			resource.commit(fifth, true);
			consumer.close();
			assertNull(plain.createConsumer(queue).receive(500), "a committed receive took the message");

			// prepare on a branch the broker never saw fails with errorCode XAER_NOTA.
			XAException unknown = assertThrows(XAException.class, () -> resource.prepare(new XidImpl(new byte[] { 9 }, new byte[] { 1 }, 7)));
			assertEquals(XAException.XAER_NOTA, unknown.errorCode);
		} finally {
			xa.close();
		}
	}

	/**
	 * A broker run standalone from the home's config/jeus/jeus_jms_alone/JMSMain.xml: the README's
	 * command stops at the licence check; behind it (StandaloneBrokerLauncher) the broker serves a
	 * client through a connection factory on its address, and jmsadmin -s on its service port,
	 * logged in at the broker's own security server, lists, creates and lists again; a wrong
	 * password is refused.
	 */
	@Test
	@Order(14)
	void standaloneBrokerServesAClientAndJmsadmin() throws Exception {
		int port = 0;
		// Looks, up to 50 times, for a free port whose port + 1 and port + 7 are free as well. Any
		// one being taken throws IOException, and the next try picks a new port.
		for (int i = 0; i < 50 && port == 0; i++) {
			try (ServerSocket s = new ServerSocket(0); ServerSocket control = new ServerSocket(s.getLocalPort() + 1);
					ServerSocket security = new ServerSocket(s.getLocalPort() + 7)) {
				// The port is kept only once all three sockets were bound, and the sockets close
				// at the end of the try.
				port = s.getLocalPort();
			} catch (java.io.IOException taken) {
			}
		}
		Path engine = Files.createDirectories(node.home.resolve("config/jeus/jeus_jms_alone"));
		Files.writeString(engine.resolve("JMSMain.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<jms-server xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<service-config><name>internal</name><server-address>127.0.0.1</server-address><port>" + port + "</port></service-config>"
				+ "<connection-factory><type>nonxa</type><name>cf</name><export-name>jms/cf</export-name></connection-factory>"
				+ destination("queue", "SQ", "") + "</jms-server>\n");
		// The test classes' location on disk, taken from the launcher class's code source.
		Path testClasses = Paths.get(StandaloneBrokerLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The launcher class is copied under testboot in its package directory, so adding testboot
		// to the class path makes jeus.jms.StandaloneBrokerLauncher loadable.
		Path boot = Files.createDirectories(node.home.resolve("testboot/jeus/jms"));
		Files.copy(testClasses.resolve("jeus/jms/StandaloneBrokerLauncher.class"), boot.resolve("StandaloneBrokerLauncher.class"),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The broker is started in standalone mode with base port port + 1, one above the JMS
		// service port written to its JMSMain.xml.
		List<String> standalone = List.of("-Djeus.jms.standalone=true", "-Djeus.baseport=" + (port + 1));
		Path log = node.home.resolve("standalone.out");
		Process refused = java(node, node.home.resolve("lib/system/bootstrap.jar").toString(), standalone, "jeus.server.Bootstrapper",
				"jeus.jms.server.JMSServer", "jeus_jms_alone").redirectOutput(log.toFile()).start();
		// The Bootstrapper run must exit by itself within 60 s, and its output must contain the
		// licence refusal.
		assertTrue(refused.waitFor(60, TimeUnit.SECONDS));
		assertTrue(Files.readString(log).contains("Invalid License"), Files.readString(log));

		List<String> options = new ArrayList<>(standalone);
		// The launcher receives the test classes' location through this property.
		options.add("-Djeus.server.classpath.test=" + testClasses);
		// Both processes write to the same log file. The broker's start overwrites the refused
		// run's output.
		Process broker = java(node, node.home.resolve("lib/system/bootstrap.jar") + java.io.File.pathSeparator + node.home.resolve("testboot"),
				options, "jeus.jms.StandaloneBrokerLauncher", "jeus_jms_alone").redirectOutput(log.toFile()).start();
		try {
			ConnectionFactory alone = new jeus.jms.client.facility.factory.JeusConnectionFactory("cf", "nonxa",
					new jeus.jms.common.JMSServiceChannelAddress((short) 0, "jeus_jms_alone", "127.0.0.1", port, null), null);
			Connection connection = null;
			// Retries createConnection every 500 ms for up to 60 s. It fails at once if the broker
			// process has died, showing its log.
			for (long end = System.currentTimeMillis() + 60000; connection == null; Thread.sleep(500)) {
				try {
					connection = alone.createConnection();
				} catch (javax.jms.JMSException notYet) {
					assertTrue(broker.isAlive() && System.currentTimeMillis() < end, notYet + "\n" + Files.readString(log));
				}
			}
			try {
				connection.start();
				Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				Queue queue = session.createQueue("SQ");
				session.createProducer(queue).send(session.createTextMessage("alone"));
				assertEquals("alone", text(session.createConsumer(queue).receive(10000)));
			} finally {
				connection.close();
			}
			// jmsadmin -s reaches the broker on its service port and logs in with the given user
			// and password.
			String admin = jmsadmin(node, "destall\ncreatedest queue QS\ndestall\nexit\n", "-s", "127.0.0.1:" + port,
					"-Uadministrator", "-Pjeusadmin");
			// Besides SQ, the broker serves its own dead letter queue, named after jeus_jms_alone,
			// so the list has 2 destinations. After createdest, it has 3.
			assertTrue(admin.contains("  SQ (queue) pending 0\n  jeus_jms_alone_JMS_DLQ (queue) pending 0\n2 destinations"), admin);
			assertTrue(admin.contains("queue QS created") && admin.contains("  QS (queue) pending 0\n3 destinations"), admin);
			// With a wrong password, the login fails and no destination list is printed.
			String wrong = jmsadmin(node, "destall\nexit\n", "-s", "127.0.0.1:" + port, "-Uadministrator", "-Pwrong");
			assertTrue(wrong.contains("login failed") && !wrong.contains("destinations"), wrong);
		} finally {
			// The broker never exits by itself, so it is killed. The wait makes sure it is gone
			// before the next test.
			broker.destroyForcibly().waitFor();
		}
	}

	/** a JVM on the node's home copy with the JDK exports, the class path and options given */
	private static ProcessBuilder java(NodeManagerProcess node, String classPath, List<String> options, String... mainAndArgs) {
		List<String> cmd = new ArrayList<>();
		// The java binary of the JVM running the tests, so the child uses the same Java version.
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		// JDK_EXPORTS holds space-separated JVM options. Each one becomes its own argument.
		cmd.addAll(Arrays.asList(ContainerManagerService.JDK_EXPORTS.split(" ")));
		cmd.addAll(List.of("-cp", classPath, "-Djeus.home=" + node.home));
		cmd.addAll(options);
		cmd.addAll(Arrays.asList(mainAndArgs));
		// The working directory is the node's home, and stderr is merged into stdout, so one
		// redirect captures all of the child's output.
		return new ProcessBuilder(cmd).directory(node.home.toFile()).redirectErrorStream(true);
	}

	/**
	 * A branch prepared and left undecided when the container goes down is listed by recover
	 * after it boots again (the file storage kept it); committed then, its messages arrive.
	 */
	@Test
	@Order(14)
	void preparedBranchIsRecoveredAfterRestartAndCommitted() throws Exception {
		Queue queue = (Queue) lookup("jms/XQ");
		// This branch's global id {6, 6} differs from every Xid used before, so recover can list
		// exactly this branch.
		Xid xid = new XidImpl(new byte[] { 6, 6 }, new byte[] { 1 }, 7);
		CountDownLatch lost = new CountDownLatch(1);
		XAConnection xa = ((XAConnectionFactory) lookup("jms/xacf")).createXAConnection();
		try {
			xa.setExceptionListener(e -> lost.countDown());
			XASession session = xa.createXASession();
			XAResource resource = session.getXAResource();
			resource.start(xid, XAResource.TMNOFLAGS);
			MessageProducer producer = session.createProducer(queue);
			producer.send(session.createTextMessage("in doubt 1"));
			producer.send(session.createTextMessage("in doubt 2"));
			resource.end(xid, XAResource.TMSUCCESS);
			// After a successful prepare, the branch is left undecided: neither commit nor
			// rollback is called before the container goes down.
			assertEquals(XAResource.XA_OK, resource.prepare(xid));
			// a link of its own: the node drops one left idle for 10 s
			assertTrue(node.connect().down(), "the node took its container down");
			assertTrue(lost.await(60, TimeUnit.SECONDS), () -> "the engine went down:\n" + output());
		} finally {
			xa.close();
		}
		// Boots the container again through a new controller link, then retries for up to 60 s
		// until an XA connection can be made.
		node.connect().boot();
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				xa = ((XAConnectionFactory) lookup("jms/xacf")).createXAConnection();
				break;
			} catch (javax.jms.JMSException e) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError(node.output(), e);
				Thread.sleep(500);
			}
		}
		try (Open open = new Open()) {
			XAResource resource = xa.createXASession().getXAResource();
			// TMSTARTRSCAN | TMENDRSCAN asks for the whole list in one call. It must hold exactly
			// the prepared xid, read back from the file storage.
			assertEquals(List.of(xid), Arrays.asList(resource.recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN)));
			resource.commit(xid, false);
			// After the commit, the branch is no longer in doubt, and recover returns an empty
			// array.
			assertEquals(0, resource.recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN).length);
			open.connection.start();
			MessageConsumer consumer = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
			// The two messages become visible only with this commit after the restart, and they
			// arrive in send order.
			assertEquals("in doubt 1", text(consumer.receive(10000)), output());
			assertEquals("in doubt 2", text(consumer.receive(10000)));
		} finally {
			xa.close();
		}
	}

	/**
	 * A transaction of the transaction manager run in this JVM enlists the XA session's resource
	 * beside an H2 database's: commit makes the message and the row visible, rollback neither.
	 */
	@Test
	@Order(15)
	void jtaTransactionEnlistsTheXaSessionBesideADatabase() throws Exception {
		Queue queue = (Queue) lookup("jms/XQ");
		XAConnection xa = ((XAConnectionFactory) lookup("jms/xacf")).createXAConnection();
		// The properties must be set before TMServer.init. Port 0 lets the transaction manager
		// pick a free port, and its log goes under the node's home.
		System.setProperty("jeus.net.hostname", "127.0.0.1");
		System.setProperty("jeus.tm.port", "0");
		System.setProperty("howl.log.FileDirectory", node.home.resolve("tx").toString());
		TMServer.init(null, true);
		JdbcDataSource db = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive after its connections close. The
		// table and rows therefore outlast each connection.
		db.setURL("jdbc:h2:mem:jta;DB_CLOSE_DELAY=-1");
		db.setUser("sa");
		try (java.sql.Connection c = db.getConnection()) {
			c.createStatement().execute("create table t(v varchar(20))");
		}
		try (Open open = new Open()) {
			// Two rounds, each with a new XA session and a new database XA connection. The first
			// round is committed and the second rolled back, each round's text naming its outcome.
			for (String end : List.of("committed", "rolled back")) {
				XASession session = xa.createXASession();
				javax.sql.XAConnection row = db.getXAConnection();
				TransactionManagerImpl.txManager.begin();
				// Both resources are enlisted in the same global transaction before any work. The
				// send and the insert then belong to its branches.
				TransactionManagerImpl.txManager.getTransaction().enlistResource(session.getXAResource());
				TransactionManagerImpl.txManager.getTransaction().enlistResource(row.getXAResource());
				session.createProducer(queue).send(session.createTextMessage(end));
				try (PreparedStatement insert = row.getConnection().prepareStatement("insert into t values (?)")) {
					insert.setString(1, end);
					insert.executeUpdate();
				}
				if (end.equals("committed"))
					TransactionManagerImpl.txManager.commit();
				else
					TransactionManagerImpl.txManager.rollback();
				row.close();
				session.close();
			}
			open.connection.start();
			MessageConsumer consumer = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
			// Only the committed round's message arrives, and the rolled-back one leaves nothing
			// on XQ.
			assertEquals("committed", text(consumer.receive(10000)));
			assertNull(consumer.receive(500));
			// The table likewise holds only the row of the committed round.
			try (java.sql.Connection c = db.getConnection(); ResultSet rows = c.createStatement().executeQuery("select v from t")) {
				assertTrue(rows.next());
				assertEquals("committed", rows.getString(1));
				assertFalse(rows.next());
			}
		} finally {
			xa.close();
		}
	}

	/**
	 * An application in the broker's own container uses the engine's factories: its servlet's
	 * connection, by the global name and by its resource-ref, sends two messages and receives
	 * both; its XA session does so in committed user transactions, and the rolled back one
	 * delivers nothing; what its bean sends through jms/cf reaches this JVM.
	 */
	@Test
	@Order(1)
	void applicationInTheBrokersContainerUsesItsFactories() throws Exception {
		// The same port the WEBMain.xml written in applications() gives the HTTP listener.
		int http = node.basePort + 40;
		// The servlet is called three ways: by the global name jms/cf, by its resource-ref, and
		// through jms/xacf. Each must answer "12 null".
		for (String how : List.of("jms/cf", "java:comp/env/jms/cf", "xa"))
			assertEquals("12 null", NodeManagerJobTest.http(http, "GET", "/jmsweb/jms?how=" + how, null), how + "\n" + output());
		// The bean path returns an empty body. Its message goes to WQ for this JVM to receive
		// below.
		assertEquals("", NodeManagerJobTest.http(http, "GET", "/jmsweb/jms?how=bean", null), output());
		try (Open open = new Open()) {
			open.connection.start();
			Session session = open.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			assertEquals("from bean", text(session.createConsumer((Queue) lookup("jms/WQ")).receive(10000)));
		}
	}

	/** runs jmsadmin on the engine's container with the commands on its stdin; its output */
	private static String jmsadmin(String commands) throws Exception {
		return jmsadmin(node, commands);
	}

	/** runs jmsadmin on the container jeus_container1 of the node */
	static String jmsadmin(NodeManagerProcess node, String commands) throws Exception {
		// The console's first argument names the target container, followed by the administrator's
		// login.
		return jmsadmin(node, commands, "jeus_container1", "-Uadministrator", "-Pjeusadmin");
	}

	/** runs jmsadmin with the arguments (its target and login) and the commands on its stdin; its output */
	static String jmsadmin(NodeManagerProcess node, String commands, String... args) throws Exception {
		// jmsadmin is started through the Bootstrapper from bootstrap.jar, like the node's own
		// processes, with the JMSConsole class as its main.
		List<String> mainAndArgs = new ArrayList<>(List.of("jeus.server.Bootstrapper", "jeus.jms.console.JMSConsole"));
		mainAndArgs.addAll(Arrays.asList(args));
		Path log = Files.createTempFile(node.home, "jmsadmin", ".log");
		// Security is disabled for the console JVM, and its base port is the node's, so it finds
		// the node's services.
		Process console = java(node, node.home.resolve("lib/system/bootstrap.jar").toString(),
				List.of("-Djeus.security.enable=false", "-Djeus.baseport=" + node.basePort), mainAndArgs.toArray(new String[0]))
				.redirectOutput(log.toFile()).start();
		// The commands go to the console's stdin, which is then closed. After the last command,
		// the console sees end of input instead of waiting.
		console.getOutputStream().write(commands.getBytes());
		console.getOutputStream().close();
		// Waits up to 120 s. destroyForcibly afterwards only matters if the console is still
		// running.
		boolean ended = console.waitFor(120, TimeUnit.SECONDS);
		console.destroyForcibly();
		// Line endings are turned into \n, so the assertions' expected strings match on any
		// platform.
		String output = Files.readString(log).replace("\r\n", "\n");
		// The console must have ended and exited with 0. exitValue is only called when it ended,
		// because && short-circuits.
		assertTrue(ended && console.exitValue() == 0, output);
		return output;
	}
}
