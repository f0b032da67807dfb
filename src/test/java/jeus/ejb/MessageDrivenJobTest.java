package jeus.ejb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.tools.ToolProvider;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.jupiter.api.Test;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;

/**
 * A message-driven bean fed by a resource adapter, in a container the node manager boots: the
 * adapter (its classes below, on the server class path) is deployed as a RAR of JEUSMain.xml, the
 * EJB jar after it; the container activates the bean's endpoint on the adapter its jeus-bean
 * names, and the adapter delivers the messages its activation-config lists, each in the
 * transaction the container begins with the adapter's XAResource, again when that rolled back.
 * The bean binds what it saw in the node's naming server for this JVM to read, as the administrator:
 * the node has security on as shipped, and a delivery runs as anonymous.
 * A delivery whose bean marks it rollback-only or throws is rolled back and delivered again.
 * Each delivery runs through the module's default interceptor, which has an env-entry of
 * ejb-jar.xml and an @EJB of a session bean of the module injected.
 */
public class MessageDrivenJobTest {
	/** the bean marks the first delivery of "again" rollback-only and fails the first of "fail" */
	private static final String BEAN = "package mdb; import javax.annotation.Resource; import javax.ejb.MessageDrivenContext;"
			+ " public class TextBean implements jeus.ejb.MessageDrivenJobTest.TextListener {"
			+ " static final StringBuilder seen = new StringBuilder(); @Resource MessageDrivenContext ctx;"
			+ " public void onText(String text) throws Exception {"
			+ "  boolean first = seen.indexOf(text) < 0; seen.append(text).append(' ');"
			+ "  HelperBean.bind(\"mdbSeen\", seen.toString().trim());"
			+ "  if (text.equals(\"again\") && first) ctx.setRollbackOnly();"
			+ "  if (text.equals(\"fail\") && first) throw new IllegalStateException(text); } }";

	/**
	 * the module's default interceptor: marks each delivery (+ once its post-construct callback ran)
	 * and binds what its environment gave it
	 */
	private static final String INTERCEPTOR = "package mdb; import javax.interceptor.*; public class Mark {"
			+ " static final StringBuilder marked = new StringBuilder(); boolean made;"
			+ " @javax.annotation.Resource(name = \"greeting\") String greeting; @javax.ejb.EJB Helper helper;"
			+ " @javax.annotation.PostConstruct void made(InvocationContext c) throws Exception { made = true; c.proceed(); }"
			+ " @AroundInvoke Object mark(InvocationContext c) throws Exception {"
			+ "  marked.append(made ? '+' : '?').append(c.getParameters()[0]).append(' ');"
			+ "  HelperBean.bind(\"mdbMarked\", marked.toString().trim()); HelperBean.bind(\"mdbEnv\", \"greeting=\" + greeting"
			+ "   + \" helper=\" + helper.help() + \" lookup=\" + new javax.naming.InitialContext().lookup(\"java:comp/env/greeting\"));"
			+ "  return c.proceed(); } }";

	/** the session bean the interceptor's @EJB gets (its local view, left out of the default interceptor) */
	private static final String HELPER = "package mdb; public interface Helper { String help(); }";

	/** its bean; bind binds as the administrator (with security on, anonymous may not bind) */
	private static final String HELPER_BEAN = "package mdb; @javax.ejb.Stateless @javax.interceptor.ExcludeDefaultInterceptors"
			+ " public class HelperBean implements Helper { public String help() { return \"helper-hello\"; }"
			+ " static void bind(String name, String value) throws Exception { java.util.Hashtable<String, String> env = new java.util.Hashtable<>();"
			+ "  env.put(javax.naming.Context.SECURITY_PRINCIPAL, \"administrator\"); env.put(javax.naming.Context.SECURITY_CREDENTIALS, \"jeusadmin\");"
			+ "  javax.naming.Context ctx = new javax.naming.InitialContext(env); try { ctx.rebind(name, value); } finally { ctx.close(); } } }";

	private static final String EJB_JAR = "<ejb-jar xmlns='http://java.sun.com/xml/ns/javaee' version='3.0'><enterprise-beans>"
			+ "<message-driven><ejb-name>TextBean</ejb-name><ejb-class>mdb.TextBean</ejb-class>"
			+ "<messaging-type>" + TextListener.class.getName() + "</messaging-type><activation-config>"
			+ "<activation-config-property><activation-config-property-name>messages</activation-config-property-name>"
			+ "<activation-config-property-value>one,two,again,fail</activation-config-property-value></activation-config-property>"
			+ "</activation-config></message-driven></enterprise-beans><interceptors><interceptor><interceptor-class>mdb.Mark"
			+ "</interceptor-class><env-entry><env-entry-name>greeting</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"
			+ "<env-entry-value>hello-from-dd</env-entry-value></env-entry></interceptor></interceptors><assembly-descriptor><interceptor-binding>"
			+ "<ejb-name>*</ejb-name><interceptor-class>mdb.Mark</interceptor-class></interceptor-binding></assembly-descriptor></ejb-jar>";

	private static final String JEUS_EJB_DD = "<jeus-ejb-dd xmlns='http://www.tmaxsoft.com/xml/ns/jeus'><beanlist><jeus-bean>"
			+ "<ejb-name>TextBean</ejb-name><mdb-resource-adapter-name>textra</mdb-resource-adapter-name></jeus-bean></beanlist></jeus-ejb-dd>";

	private static final String RA_XML = "<connector xmlns='http://java.sun.com/xml/ns/j2ee' version='1.5'>"
			+ "<vendor-name>test</vendor-name><eis-type>text</eis-type><resourceadapter-version>1.0</resourceadapter-version>"
			+ "<resourceadapter><resourceadapter-class>" + TextAdapter.class.getName() + "</resourceadapter-class>"
			+ "<inbound-resourceadapter><messageadapter><messagelistener><messagelistener-type>" + TextListener.class.getName()
			+ "</messagelistener-type><activationspec><activationspec-class>" + TextSpec.class.getName()
			+ "</activationspec-class></activationspec></messagelistener></messageadapter></inbound-resourceadapter>"
			+ "</resourceadapter></connector>";

	private static final String JEUS_MAIN = "<jeus-system xmlns='http://www.tmaxsoft.com/xml/ns/jeus'><node><name>jeus</name>"
			+ "<engine-container><name>jeus_container1</name>"
			+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container></node>"
			+ application("textra.rar") + application("mdb.jar") + "</jeus-system>";

	private static String application(String path) {
		return "<application><name>" + path.substring(0, path.indexOf('.')) + "</name><path>" + path + "</path>"
				+ "<deployment-target><target><engine-container-name>jeus_container1</engine-container-name></target>"
				+ "</deployment-target></application>";
	}

	@Test
	void adapterDeliversToTheBeanAndDeliversARolledBackOrFailedMessageAgain() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			Path src = Files.createDirectories(node.home.resolve("mdbsrc/mdb"));
			Files.writeString(src.resolve("TextBean.java"), BEAN);
			Files.writeString(src.resolve("Mark.java"), INTERCEPTOR);
			Files.writeString(src.resolve("Helper.java"), HELPER);
			Files.writeString(src.resolve("HelperBean.java"), HELPER_BEAN);
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
					"-d", src.getParent().toString(), src.resolve("TextBean.java").toString(), src.resolve("Mark.java").toString(),
					src.resolve("Helper.java").toString(), src.resolve("HelperBean.java").toString()));
			Path apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("mdb.jar").toFile()))) {
				entry(out, "META-INF/ejb-jar.xml", EJB_JAR.getBytes("UTF-8"));
				entry(out, "META-INF/jeus-ejb-dd.xml", JEUS_EJB_DD.getBytes("UTF-8"));
				entry(out, "mdb/TextBean.class", Files.readAllBytes(src.resolve("TextBean.class")));
				entry(out, "mdb/Mark.class", Files.readAllBytes(src.resolve("Mark.class")));
				entry(out, "mdb/Helper.class", Files.readAllBytes(src.resolve("Helper.class")));
				entry(out, "mdb/HelperBean.class", Files.readAllBytes(src.resolve("HelperBean.class")));
			}
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("textra.rar").toFile()))) {
				entry(out, "META-INF/ra.xml", RA_XML.getBytes("UTF-8"));
				entry(out, "META-INF/jeus-connector-dd.xml", ("<jeus-connector-dd xmlns='http://www.tmaxsoft.com/xml/ns/jeus'>"
						+ "<module-name>textra</module-name></jeus-connector-dd>").getBytes("UTF-8"));
			}
			Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN);
			node.start(List.of());
			NodeControllerStub stub = node.connect();
			try {
				assertNotNull(stub.boot(), node.output());
			} finally {
				stub.disconnect();
			}
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
			InitialContext ctx = new InitialContext(env);
			Object seen = null;
			for (long end = System.currentTimeMillis() + 60000; !"one two again again fail fail".equals(seen)
					&& System.currentTimeMillis() < end; Thread.sleep(300)) {
				try {
					seen = ctx.lookup("mdbSeen");
				} catch (javax.naming.NameNotFoundException notYet) {
				}
			}
			assertEquals("one two again again fail fail", seen, node.output());
			assertEquals("+one +two +again +again +fail +fail", ctx.lookup("mdbMarked"));
			assertEquals("greeting=hello-from-dd helper=helper-hello lookup=hello-from-dd", ctx.lookup("mdbEnv"));
		}
	}

	private static void entry(JarOutputStream out, String name, byte[] content) throws Exception {
		out.putNextEntry(new ZipEntry(name));
		out.write(content);
	}

	/** the adapter's message listener */
	public interface TextListener {
		void onText(String text) throws Exception;
	}

	/** the messages an endpoint gets, comma-separated */
	public static class TextSpec implements ActivationSpec {
		private String messages;
		private ResourceAdapter adapter;

		public String getMessages() {
			return messages;
		}

		public void setMessages(String messages) {
			this.messages = messages;
		}

		public void validate() {
			if (messages == null)
				throw new IllegalStateException("no messages");
		}

		public ResourceAdapter getResourceAdapter() {
			return adapter;
		}

		public void setResourceAdapter(ResourceAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/**
	 * Delivers the spec's messages in order on a thread of its own, each to a new endpoint with an
	 * XAResource of its own, again while the delivery's transaction rolled that resource back.
	 */
	public static class TextAdapter implements ResourceAdapter {
		public void start(BootstrapContext ctx) {
		}

		public void stop() {
		}

		public void endpointActivation(MessageEndpointFactory factory, ActivationSpec spec) throws ResourceException {
			Thread delivery = new Thread(() -> {
				try {
					Method onText = TextListener.class.getMethod("onText", String.class);
					for (String text : ((TextSpec) spec).getMessages().split(",")) {
						for (int attempt = 0; attempt < 3; attempt++) {
							Branch branch = new Branch();
							MessageEndpoint endpoint = factory.createEndpoint(branch);
							try {
								endpoint.beforeDelivery(onText);
								try {
									((TextListener) endpoint).onText(text);
								} catch (Exception failed) {
									// the delivery's transaction rolls back
								}
								endpoint.afterDelivery();
							} finally {
								endpoint.release();
							}
							if (!branch.rolledBack)
								break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, "text delivery");
			delivery.setDaemon(true);
			delivery.start();
		}

		public void endpointDeactivation(MessageEndpointFactory factory, ActivationSpec spec) {
		}

		public XAResource[] getXAResources(ActivationSpec[] specs) {
			return null;
		}
	}

	/** the adapter's side of one delivery's transaction */
	static class Branch implements XAResource {
		volatile boolean rolledBack;

		public void start(Xid xid, int flags) {
		}

		public void end(Xid xid, int flags) {
		}

		public int prepare(Xid xid) {
			return XA_OK;
		}

		public void commit(Xid xid, boolean onePhase) {
		}

		public void rollback(Xid xid) {
			rolledBack = true;
		}

		public void forget(Xid xid) {
		}

		public Xid[] recover(int flag) {
			return new Xid[0];
		}

		public boolean isSameRM(XAResource other) {
			return other == this;
		}

		public int getTransactionTimeout() {
			return 0;
		}

		public boolean setTransactionTimeout(int seconds) {
			return false;
		}
	}
}
