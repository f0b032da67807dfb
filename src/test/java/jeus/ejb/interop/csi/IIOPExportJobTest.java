/*
 * Boots a node in a separate process with a generated EJB jar, then runs each scenario in a fresh
 * client JVM whose printed output the tests match. boot compiles the three bean sources against
 * the test classpath, packs them with deployment descriptors into the application home, writes the
 * node config and boots through the node controller. client spawns a java process with the
 * CosNaming port as its first argument and returns its trimmed output. The nested main classes
 * share static ORB, codec and transaction-context fields that their interceptors and dynamic
 * servants read and write. All tests share one node, which is closed once after them.
 */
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

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CosTransactions.CoordinatorHelper;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.PropagationContextHelper;
import org.omg.CosTransactions.RecoveryCoordinatorHelper;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.TransIdentity;
import org.omg.CosTransactions.otid_t;
import org.omg.IOP.Codec;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;

/**
 * Session beans exported over IIOP from a container the node manager boots with
 * interoperability on: a client ORB in another JVM looks the EJB 2.x home of one up in the
 * container's CosNaming service (the node's CosNaming port), narrows it, creates the bean's object
 * and calls it, and calls the other's RMI-IIOP business interface found there, its requests carrying a CSIv2 GSSUP user name
 * and password of the node's shipped administrator; the right password makes that user the bean's
 * caller, a wrong one is refused. A call made in the client's own OTS transaction takes part in it:
 * the bean's work commits or rolls back as the client ends it. Each object the stateful bean's
 * home creates is a session of its own, which its remove ends.
 */
public class IIOPExportJobTest {
	/** the EJB 2.x remote home of the bean */
	public interface CallerHome extends EJBHome {
		CallerObject create() throws CreateException, RemoteException;
	}

	public interface CallerObject extends EJBObject {
		String caller() throws RemoteException;

		/** how the transaction of the call before ended */
		String outcome() throws RemoteException;

		/** calls the object of the IOR in its transaction, which ends as told ("none": outside it) */
		void call(String ior, String end) throws RemoteException;
	}

	/** the EJB 2.x remote home of the stateful bean */
	public interface TallyHome extends EJBHome {
		/**
		 * start becomes the bean's initial total through ejbCreate(int).
		 */
		Tally create(int start) throws CreateException, RemoteException;
	}

	public interface Tally extends EJBObject {
		int add(int n) throws RemoteException;
	}

	/** the RMI-IIOP business interface of the other bean */
	public interface Caller extends Remote {
		String caller() throws RemoteException;
	}

	/**
	 * Source of the stateless bean compiled at boot. outcome returns how the previous call's
	 * transaction ended, then registers a synchronization on the current one so its end is stored
	 * in the static last. call suspends the transaction for "none", pings the given IOR through
	 * the container's ORB, and marks the transaction rollback-only for "rollback".
	 */
	private static final String BEAN = "package iiop; import javax.annotation.Resource; import javax.ejb.*;"
			+ " @Stateless @RemoteHome(jeus.ejb.interop.csi.IIOPExportJobTest.CallerHome.class)"
			+ " public class CallerBean {"
			+ " static String last = \"none\"; @Resource SessionContext ctx;"
			+ " public String caller() { return ctx.getCallerPrincipal().getName(); }"
			+ " public String outcome() { String before = last; try {"
			+ "  jeus.transaction.TxHelper.getTransactionManager().getTransaction().registerSynchronization("
			+ "   new javax.transaction.Synchronization() { public void beforeCompletion() {}"
			+ "    public void afterCompletion(int s) { last = s == javax.transaction.Status.STATUS_COMMITTED ? \"committed\" : \"rolledback\"; } });"
			+ " } catch (Exception e) { throw new EJBException(e); } return before; }"
			+ " public void call(String ior, String end) { try { javax.transaction.TransactionManager tm = jeus.transaction.TxHelper.getTransactionManager();"
			+ "  javax.transaction.Transaction tx = end.equals(\"none\") ? tm.suspend() : null;"
			+ "  ((org.omg.CORBA.ORB) new javax.naming.InitialContext().lookup(\"java:comp/ORB\")).string_to_object(ior)._request(\"ping\").invoke();"
			+ "  if (tx != null) tm.resume(tx); if (end.equals(\"rollback\")) ctx.setRollbackOnly();"
			+ " } catch (Exception e) { throw new EJBException(e); } } }";

	/**
	 * Source of the bean reached through the RMI-IIOP business interface; clients resolve it by
	 * its bean name, BusinessBean.
	 */
	private static final String BUSINESS_BEAN = "package iiop; import javax.annotation.Resource; import javax.ejb.*;"
			+ " @Stateless @Remote(jeus.ejb.interop.csi.IIOPExportJobTest.Caller.class)"
			+ " public class BusinessBean implements jeus.ejb.interop.csi.IIOPExportJobTest.Caller { @Resource SessionContext ctx;"
			+ " public String caller() { return ctx.getCallerPrincipal().getName(); } }";

	/**
	 * Source of the stateful bean: each instance starts at ejbCreate's argument and add
	 * accumulates onto it, so create(10) then add(2) and add(1) returns 12 and then 13.
	 */
	private static final String TALLY_BEAN = "package iiop; @javax.ejb.Stateful @javax.ejb.RemoteHome(jeus.ejb.interop.csi.IIOPExportJobTest.TallyHome.class)"
			+ " public class TallyBean { int total; public void ejbCreate(int start) { total = start; } public int add(int n) { return total += n; } }";

	/**
	 * Exports each of the three beans over IIOP, with only-iiop set to false for each.
	 */
	private static final String JEUS_EJB_DD = "<jeus-ejb-dd xmlns='http://www.tmaxsoft.com/xml/ns/jeus'><beanlist>"
			+ "<jeus-bean><ejb-name>CallerBean</ejb-name><export-iiop><only-iiop>false</only-iiop></export-iiop></jeus-bean>"
			+ "<jeus-bean><ejb-name>BusinessBean</ejb-name><export-iiop><only-iiop>false</only-iiop></export-iiop></jeus-bean>"
			+ "<jeus-bean><ejb-name>TallyBean</ejb-name><export-iiop><only-iiop>false</only-iiop></export-iiop></jeus-bean>"
			+ "</beanlist></jeus-ejb-dd>";

	/**
	 * Node config with one engine container that has interop enabled and an EJB engine, plus the
	 * iiop.jar application targeted at that container.
	 */
	private static final String JEUS_MAIN = "<jeus-system xmlns='http://www.tmaxsoft.com/xml/ns/jeus'><node><name>jeus</name>"
			+ "<engine-container><name>jeus_container1</name><enable-interop/>"
			+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container></node>"
			+ "<application><name>iiop</name><path>iiop.jar</path><deployment-target><target>"
			+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
			+ "</jeus-system>";

	/**
	 * Shared by all tests: created and started in boot, closed in down.
	 */
	private static NodeManagerProcess node;
	private static String port;

	@BeforeAll
	static void boot() throws Exception {
		node = new NodeManagerProcess();
		// Sources go under iiopsrc/iiop, so compiling with -d iiopsrc writes the classes beside
		// them in package iiop, where the jar loop reads them.
		Path src = Files.createDirectories(node.home.resolve("iiopsrc/iiop"));
		Files.writeString(src.resolve("CallerBean.java"), BEAN);
		Files.writeString(src.resolve("BusinessBean.java"), BUSINESS_BEAN);
		Files.writeString(src.resolve("TallyBean.java"), TALLY_BEAN);
		// Compiles against the test's own classpath, since the beans name this class's nested
		// interfaces; a result of 0 means no errors.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
				"-d", src.getParent().toString(), src.resolve("CallerBean.java").toString(), src.resolve("BusinessBean.java").toString(),
				src.resolve("TallyBean.java").toString()));
		Path apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("iiop.jar").toFile()))) {
			// The ejb-jar descriptor has no content, so the beans are declared only by their
			// annotations.
			entry(out, "META-INF/ejb-jar.xml", "<ejb-jar xmlns='http://java.sun.com/xml/ns/javaee' version='3.0'/>".getBytes("UTF-8"));
			entry(out, "META-INF/jeus-ejb-dd.xml", JEUS_EJB_DD.getBytes("UTF-8"));
			// CallerBean$1 is the anonymous synchronization class inside outcome. Without it, that
			// method could not load its class when it runs in the container.
			for (String name : new String[] {"CallerBean", "CallerBean$1", "BusinessBean", "TallyBean"}) {
				entry(out, "iiop/" + name + ".class", Files.readAllBytes(src.resolve(name + ".class")));
			}
		}
		Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN);
		node.start(List.of());
		NodeControllerStub stub = node.connect();
		try {
			// A null boot result fails the setup, with the node's output as the message.
			assertNotNull(stub.boot(), node.output());
		} finally {
			stub.disconnect();
		}
		// The CosNaming port that every client JVM passes as its ORB initial port; it sits at a
		// fixed offset from the node's base port.
		port = String.valueOf(node.basePort + 4);
	}

	@AfterAll
	static void down() throws Exception {
		// Null if boot failed before creating the node.
		if (node != null) {
			node.close();
		}
	}

	@Test
	void clientOrbCallsTheBeanAsTheGssupUserAndAWrongPasswordIsRefused() throws Exception {
		String right = client(Client.class, "administrator", "jeusadmin");
		// The right password gives three lines: the caller seen through a home found in CosNaming,
		// through that home's handle, and through the business interface. Each must be the GSSUP
		// user.
		assertTrue(right.endsWith("\nadministrator\nadministrator\nadministrator"), right + node.output());
		String wrong = client(Client.class, "administrator", "wrong");
		// The client prints the exception it catches, so a refused login appears as the
		// NO_PERMISSION system exception's text.
		assertTrue(wrong.contains("NO_PERMISSION"), wrong);
	}

	@Test
	void callInTheClientsOtsTransactionCommitsAndRollsBackWithIt() throws Exception {
		String out = client(TxClient.class);
		// TxClient prints, after ending each of its transactions, what outcome reports for that
		// transaction.
		assertTrue(out.contains("after commit committed") && out.contains("after rollback rolledback"), out + node.output());
	}

	@Test
	void beanCallsToAForeignOrbCarryItsTransactionWhoseEndReachesTheResourceRegisteredWithIt() throws Exception {
		String out = client(ForeignClient.class);
		// ForeignClient prints what its servant saw for each bean call. For commit and rollback it
		// prints a context and the resource call the container made. When the bean suspended its
		// transaction first, it prints no context. For commit the test expects a single
		// commit_one_phase, not prepare then commit.
		assertTrue(out.endsWith("\ncontext 2608\nresource commit_one_phase\ncontext 2608\nresource rollback\nno context"), out + node.output());
	}

	@Test
	void clientOrbCreatesStatefulObjectsEachWithItsOwnSessionAndRemoveEndsOne() throws Exception {
		String out = client(TallyClient.class, "administrator", "jeusadmin");
		// one, created from 10, gives 12 then 13, and two, created from 100, gives 105, so the
		// sessions keep separate totals. After remove, the next add must fail naming
		// NoSuchEJBException, and the stateless bean still sees the GSSUP user.
		assertTrue(out.endsWith("\n12,13,105\nremoved true\nadministrator"), out + node.output());
	}

	private static void entry(JarOutputStream out, String name, byte[] content) throws Exception {
		// The entry is never closed here; the next putNextEntry or the stream's close finishes it.
		out.putNextEntry(new ZipEntry(name));
		out.write(content);
	}

	/** what the client JVM (the main class, given the CosNaming port and the arguments) printed */
	private static String client(Class<?> main, String... args) throws Exception {
		// Runs java from the running JVM's home with this test's classpath. The port always comes
		// first, followed by the main's own arguments.
		List<String> command = new java.util.ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-cp", System.getProperty("java.class.path"),
				main.getName(), port));
		command.addAll(List.of(args));
		// Standard error is merged into standard output, so stack traces reach the returned text.
		Process client = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Output is drained on another thread so a full pipe cannot stall the child while waitFor
		// blocks.
		CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> {
			try {
				return new String(client.getInputStream().readAllBytes());
			} catch (java.io.IOException e) {
				return e.toString();
			}
		});
		// A client still running after 60 s is killed; its exit code is then not 0, so the next
		// assertion fails and shows its output.
		if (!client.waitFor(60, TimeUnit.SECONDS)) {
			client.destroyForcibly();
		}
		assertEquals(0, client.waitFor(), out.get() + node.output());
		// The leading newline lets tests match the first printed line with endsWith on a string
		// starting with a newline.
		return "\n" + out.get().trim();
	}

	/** a client ORB whose requests carry the GSSUP user and password of its arguments */
	public static class Client {
		static NamingContextExt names(String[] args) throws Exception {
			// Stored before ORB.init, which runs the initializer registered below.
			ServerSideRequestInterceptorFor5Test.user = args[1];
			ServerSideRequestInterceptorFor5Test.password = args[2];
			Properties props = new Properties();
			props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
			props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
			props.put("org.omg.CORBA.ORBInitialPort", args[0]);
			// The ORBInitializerClass. prefix followed by a class name registers that initializer;
			// the property's value is not used.
			props.put("org.omg.PortableInterceptor.ORBInitializerClass."
					+ ServerSideRequestInterceptorFor5Test.ClientInit.class.getName(), "");
			ORB orb = ORB.init(new String[0], props);
			ServerSideRequestInterceptorFor5Test.clientOrb = orb;
			// NameService resolves to the container's CosNaming service at the port given as the
			// first argument.
			return NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
		}

		public static void main(String[] args) throws Exception {
			try {
				NamingContextExt names = names(args);
				// narrow, not a plain cast, turns the CORBA reference into the RMI-IIOP stub of
				// the home interface.
				CallerHome home = (CallerHome) PortableRemoteObject.narrow(names.resolve_str("CallerBean"), CallerHome.class);
				System.out.println(home.create().caller());
				// the home's handle over IIOP holds its IIOP reference
				System.out.println(((CallerHome) PortableRemoteObject.narrow(home.getHomeHandle().getEJBHome(), CallerHome.class)).create().caller());
				System.out.println(((Caller) PortableRemoteObject.narrow(names.resolve_str("BusinessBean"), Caller.class)).caller());
			} catch (Exception e) {
				// Failures are printed, not thrown, so the JVM still exits with 0 and the test
				// reads the exception's text.
				System.out.println(e);
			}
			System.exit(0);
		}
	}

	/** creates two objects of the stateful bean's IIOP home, removes one and calls it, then calls the stateless bean */
	public static class TallyClient {
		public static void main(String[] args) throws Exception {
			try {
				NamingContextExt names = Client.names(args);
				TallyHome home = (TallyHome) PortableRemoteObject.narrow(names.resolve_str("TallyBean"), TallyHome.class);
				Tally one = home.create(10), two = home.create(100);
				// Operands are evaluated left to right, so this prints 12,13,105.
				System.out.println(one.add(2) + "," + one.add(1) + "," + two.add(5));
				one.remove();
				try {
					System.out.println("not removed " + one.add(1));
				} catch (RemoteException e) {
					// Prints only whether the remote exception's message names NoSuchEJBException.
					System.out.println("removed " + e.getMessage().contains("NoSuchEJBException"));
				}
				System.out.println(((Caller) PortableRemoteObject.narrow(names.resolve_str("BusinessBean"), Caller.class)).caller());
			} catch (Exception e) {
				System.out.println(e);
			}
			System.exit(0);
		}
	}

	/**
	 * A foreign ORB whose object, called by the bean, registers a resource with the coordinator of
	 * the context the call carries; the resource prints what the container's end of the transaction
	 * asks of it.
	 */
	public static class ForeignClient {
		/**
		 * The propagation context decoded from the latest incoming request, or null when it
		 * carried none; the servant reads it right after.
		 */
		static PropagationContext context;

		public static class Init extends LocalObject implements ORBInitializer {
			public void pre_init(ORBInitInfo info) {
			}

			public void post_init(ORBInitInfo info) {
				try {
					// Shares TxClient's codec field, as this client also shares TxClient's orb
					// field.
					TxClient.codec = ServerSideRequestInterceptorFor5Test.codec(info);
					info.add_server_request_interceptor(new ContextReader());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}

		static class ContextReader extends LocalObject implements ServerRequestInterceptor {
			public String name() {
				return "tx-reader";
			}

			public void destroy() {
			}

			public void receive_request_service_contexts(ServerRequestInfo ri) {
				try {
					// Service context 0 holds the propagated transaction context. A request
					// without it raises BAD_PARAM, which leaves context null so the servant prints
					// no context.
					context = PropagationContextHelper.extract(TxClient.codec.decode_value(ri.get_request_service_context(0).context_data,
							PropagationContextHelper.type()));
				} catch (org.omg.CORBA.BAD_PARAM e) {
					context = null;
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}

			public void receive_request(ServerRequestInfo ri) {
			}

			public void send_reply(ServerRequestInfo ri) {
			}

			public void send_exception(ServerRequestInfo ri) {
			}

			public void send_other(ServerRequestInfo ri) {
			}
		}

		/** the object the bean calls, and the resource it registers; each prints what it is asked */
		static class Servant extends DynamicImplementation {
			/**
			 * Advertises the Resource repository id, so the reference can be narrowed to a
			 * Resource and registered.
			 */
			public String[] _all_interfaces(POA poa, byte[] objectId) {
				return new String[] {ResourceHelper.id()};
			}

			public void invoke(ServerRequest request) {
				// An empty argument list is read for every operation; ping and the resource
				// operations seen here take no arguments.
				request.arguments(TxClient.orb.create_list(0));
				if (!request.operation().equals("ping")) {
					System.out.println("resource " + request.operation());
					// prepare must return a vote; VoteCommit lets a two-phase commit go on.
					if (request.operation().equals("prepare")) {
						Any vote = TxClient.orb.create_any();
						org.omg.CosTransactions.VoteHelper.insert(vote, org.omg.CosTransactions.Vote.VoteCommit);
						request.set_result(vote);
					}
				} else if (context == null) {
					System.out.println("no context");
				} else {
					System.out.println("context " + Integer.toHexString(context.current.otid.formatID));
					try {
						// Registers this same object, as a Resource, with the coordinator in the
						// call's context, so the container's end of the transaction calls it back
						// with commit or rollback.
						context.current.coord.register_resource(ResourceHelper.narrow(_this_object()));
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}

		public static void main(String[] args) throws Exception {
			Properties props = new Properties();
			props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
			props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
			props.put("org.omg.CORBA.ORBInitialPort", args[0]);
			props.put("org.omg.PortableInterceptor.ORBInitializerClass." + Init.class.getName(), "");
			// Also stored in TxClient.orb because the servant creates its argument lists and anys
			// through that field.
			ORB orb = TxClient.orb = ORB.init(new String[0], props);
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			// Activating the POA manager lets the servant take the bean's ping and the later
			// resource calls.
			poa.the_POAManager().activate();
			String ior = orb.object_to_string(poa.servant_to_reference(new Servant()));
			CallerObject bean = ((CallerHome) PortableRemoteObject.narrow(NamingContextExtHelper.narrow(
					orb.resolve_initial_references("NameService")).resolve_str("CallerBean"), CallerHome.class)).create();
			// Each end makes one bean call: the bean pings the servant inside its transaction and
			// then commits, marks rollback-only, or suspends the transaction before the ping.
			for (String end : new String[] {"commit", "rollback", "none"}) {
				bean.call(ior, end);
			}
			System.exit(0);
		}
	}

	/**
	 * A client ORB with a transaction of its own, as a foreign OTS: a coordinator of its own takes
	 * the resource the container registers, and its requests carry the transaction's context while
	 * one is current; it then commits (prepare, commit) or rolls back that resource.
	 */
	public static class TxClient {
		/**
		 * The ORB, the codec, the context to send (null means none) and the resource the container
		 * registered are shared between the interceptor, the coordinator and main.
		 */
		static ORB orb;
		static Codec codec;
		static PropagationContext current;
		static Resource registered;

		public static class Init extends LocalObject implements ORBInitializer {
			public void pre_init(ORBInitInfo info) {
			}

			public void post_init(ORBInitInfo info) {
				try {
					codec = ServerSideRequestInterceptorFor5Test.codec(info);
					info.add_client_request_interceptor(new ContextSender());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}

		static class ContextSender extends LocalObject implements ClientRequestInterceptor {
			public String name() {
				return "tx-client";
			}

			public void destroy() {
			}

			public void send_request(ClientRequestInfo ri) {
				// A context is attached only while main has one set; all other requests go out
				// without it.
				if (current != null) {
					Any any = orb.create_any();
					PropagationContextHelper.insert(any, current);
					try {
						// Context id 0 carries the propagation context, and true replaces any
						// context with that id already on the request.
						ri.add_request_service_context(new ServiceContext(0, codec.encode_value(any)), true);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			}

			public void send_poll(ClientRequestInfo ri) {
			}

			public void receive_reply(ClientRequestInfo ri) {
			}

			public void receive_exception(ClientRequestInfo ri) {
			}

			public void receive_other(ClientRequestInfo ri) {
			}
		}

		/** takes register_resource only */
		static class Coordinator extends DynamicImplementation {
			public String[] _all_interfaces(POA poa, byte[] objectId) {
				return new String[] {CoordinatorHelper.id()};
			}

			public void invoke(ServerRequest request) {
				// register_resource's single in argument is declared with the Resource type so the
				// ORB can unmarshal it. It is stored for main to end the transaction later.
				NVList args = orb.create_list(1);
				Any resource = orb.create_any();
				resource.type(ResourceHelper.type());
				args.add_value("r", resource, ARG_IN.value);
				request.arguments(args);
				registered = ResourceHelper.extract(resource);
				Any result = orb.create_any();
				RecoveryCoordinatorHelper.insert(result, null);
				request.set_result(result);
			}
		}

		public static void main(String[] args) throws Exception {
			Properties props = new Properties();
			props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
			props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
			props.put("org.omg.CORBA.ORBInitialPort", args[0]);
			props.put("org.omg.PortableInterceptor.ORBInitializerClass." + Init.class.getName(), "");
			orb = ORB.init(new String[0], props);
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			poa.the_POAManager().activate();
			// This local coordinator goes into each context's TransIdentity, so the container
			// registers its resource here.
			org.omg.CosTransactions.Coordinator coordinator = CoordinatorHelper.narrow(poa.servant_to_reference(new Coordinator()));
			CallerObject bean = ((CallerHome) PortableRemoteObject.narrow(NamingContextExtHelper.narrow(
					orb.resolve_initial_references("NameService")).resolve_str("CallerBean"), CallerHome.class)).create();
			for (String end : new String[] {"commit", "rollback"}) {
				// A fresh random 24-byte transaction id for each round keeps the two transactions
				// distinct.
				byte[] tid = new byte[24];
				new java.util.Random().nextBytes(tid);
				current = new PropagationContext(0, new TransIdentity(coordinator, null, new otid_t(0x4a54, 0, tid)),
						new TransIdentity[0], orb.create_any());
				// This call carries the context and runs in the imported transaction. It registers
				// the synchronization whose result the second outcome call reports.
				bean.outcome();
				// Cleared first so that prepare, commit, rollback and the next outcome call go out
				// outside the transaction.
				current = null;
				if (end.equals("commit")) {
					// Acting as the coordinator: a two-phase commit of the registered resource for
					// commit, a rollback otherwise.
					registered.prepare();
					registered.commit();
				} else {
					registered.rollback();
				}
				// outcome reports how the previous call's transaction ended, so this prints
				// committed or rolledback.
				System.out.println("after " + end + " " + bean.outcome());
			}
			System.exit(0);
		}
	}
}
