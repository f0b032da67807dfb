package jeus.ejb.interop.csi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.rmi.PortableRemoteObject;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExtHelper;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;

/**
 * A stateless bean exported over IIOP from a container the node manager boots with
 * interoperability on: a client ORB in another JVM looks it up in the container's CosNaming
 * service (the node's CosNaming port) and calls it, its requests carrying a CSIv2 GSSUP user name
 * and password of the node's shipped administrator; the right password makes that user the bean's
 * caller, a wrong one is refused.
 */
public class IIOPExportJobTest {
	/** the RMI-IIOP business interface of the bean */
	public interface Caller extends Remote {
		String caller() throws RemoteException;
	}

	private static final String BEAN = "package iiop; import javax.annotation.Resource; import javax.ejb.*;"
			+ " @Stateless @Remote(jeus.ejb.interop.csi.IIOPExportJobTest.Caller.class)"
			+ " public class CallerBean implements jeus.ejb.interop.csi.IIOPExportJobTest.Caller {"
			+ " @Resource SessionContext ctx; public String caller() { return ctx.getCallerPrincipal().getName(); } }";

	private static final String JEUS_EJB_DD = "<jeus-ejb-dd xmlns='http://www.tmaxsoft.com/xml/ns/jeus'><beanlist><jeus-bean>"
			+ "<ejb-name>CallerBean</ejb-name><export-iiop><only-iiop>false</only-iiop></export-iiop></jeus-bean></beanlist></jeus-ejb-dd>";

	private static final String JEUS_MAIN = "<jeus-system xmlns='http://www.tmaxsoft.com/xml/ns/jeus'><node><name>jeus</name>"
			+ "<engine-container><name>jeus_container1</name><enable-interop/>"
			+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container></node>"
			+ "<application><name>iiop</name><path>iiop.jar</path><deployment-target><target>"
			+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
			+ "</jeus-system>";

	@Test
	void clientOrbCallsTheBeanAsTheGssupUserAndAWrongPasswordIsRefused() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			Path src = Files.createDirectories(node.home.resolve("iiopsrc/iiop"));
			Files.writeString(src.resolve("CallerBean.java"), BEAN);
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
					System.getProperty("java.class.path"), "-d", src.getParent().toString(), src.resolve("CallerBean.java").toString()));
			Path apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("iiop.jar").toFile()))) {
				entry(out, "META-INF/ejb-jar.xml", "<ejb-jar xmlns='http://java.sun.com/xml/ns/javaee' version='3.0'/>".getBytes("UTF-8"));
				entry(out, "META-INF/jeus-ejb-dd.xml", JEUS_EJB_DD.getBytes("UTF-8"));
				entry(out, "iiop/CallerBean.class", Files.readAllBytes(src.resolve("CallerBean.class")));
			}
			Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN);
			node.start(List.of());
			NodeControllerStub stub = node.connect();
			try {
				assertNotNull(stub.boot(), node.output());
			} finally {
				stub.disconnect();
			}
			String port = String.valueOf(node.basePort + 4);
			String right = client(node, port, "jeusadmin");
			assertTrue(right.endsWith("\nadministrator"), right + node.output());
			String wrong = client(node, port, "wrong");
			assertTrue(wrong.contains("NO_PERMISSION"), wrong);
		}
	}

	private static void entry(JarOutputStream out, String name, byte[] content) throws Exception {
		out.putNextEntry(new ZipEntry(name));
		out.write(content);
	}

	/** what the client JVM printed: at the end the caller the bean saw, or what the call threw */
	private static String client(NodeManagerProcess node, String port, String password) throws Exception {
		Process client = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-cp", System.getProperty("java.class.path"),
				Client.class.getName(), port, "administrator", password).redirectErrorStream(true).start();
		CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> {
			try {
				return new String(client.getInputStream().readAllBytes());
			} catch (java.io.IOException e) {
				return e.toString();
			}
		});
		if (!client.waitFor(60, TimeUnit.SECONDS)) {
			client.destroyForcibly();
		}
		assertEquals(0, client.waitFor(), out.get() + node.output());
		return "\n" + out.get().trim();
	}

	/** a client ORB whose requests carry the GSSUP user and password of its arguments */
	public static class Client {
		public static void main(String[] args) throws Exception {
			ServerSideRequestInterceptorFor5Test.user = args[1];
			ServerSideRequestInterceptorFor5Test.password = args[2];
			Properties props = new Properties();
			props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
			props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
			props.put("org.omg.CORBA.ORBInitialPort", args[0]);
			props.put("org.omg.PortableInterceptor.ORBInitializerClass."
					+ ServerSideRequestInterceptorFor5Test.ClientInit.class.getName(), "");
			ORB orb = ORB.init(new String[0], props);
			ServerSideRequestInterceptorFor5Test.clientOrb = orb;
			try {
				Object ref = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService")).resolve_str("CallerBean");
				System.out.println(((Caller) PortableRemoteObject.narrow(ref, Caller.class)).caller());
			} catch (Exception e) {
				System.out.println(e);
			}
			System.exit(0);
		}
	}
}
