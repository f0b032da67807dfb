/*
 * Boots a node with two EJB containers, two H2 databases served over TCP and two beans that are
 * compiled and packed at startup. It then runs transactions from separate client JVMs and checks
 * which rows each database holds. The boot step creates table t in each database, compiles
 * SOURCES, writes store.jar and front.jar into the app home and writes the node configuration
 * before starting the node. Each test runs TxClient through startClient or client with a mode
 * argument, then reads the rows back or reads JTAResource MBean statistics. The crash test halts
 * the front container inside a commit, reads its log, restarts it with the databases down and
 * finishes the transaction through the MBean.
 */
package jeus.transaction;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.tools.ToolProvider;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A client JVM's transaction over a bean in one container that writes to its XA data source and
 * calls a bean in the other container that writes to the other's: both databases (H2 over TCP on
 * loopback, the data sources of JEUSMain.xml) commit, or neither keeps the row.
 */
class TwoDatabasesJobTest {
	/**
	 * Keys are paths under ejbsrc, so each key's directory must match its package. StoreBean
	 * inserts its argument into ds1. FrontBean inserts into ds2 and then calls StoreBean, which
	 * writes ds1 in the other container. For the value "crash" it instead enlists Halt first and
	 * writes ds2 and ds1 itself, so all in-doubt branches belong to the front container. Halt
	 * votes XA_OK in prepare, so the transaction reaches commit, where Halt creates the file
	 * halted under jeus.home and halts the JVM.
	 */
	private static final Map<String, String> SOURCES = Map.of(
			"store/Store.java", "package store; public interface Store { void put(String v) throws Exception; }",
			"store/StoreBean.java", "package store; import javax.ejb.*;"
					+ " @Stateless @Remote(Store.class) public class StoreBean implements Store {"
					+ " public void put(String v) throws Exception {"
					+ "  javax.sql.DataSource ds = (javax.sql.DataSource) new javax.naming.InitialContext().lookup(\"ds1\");"
					+ "  try (java.sql.Connection c = ds.getConnection(); java.sql.PreparedStatement s = c.prepareStatement(\"insert into t values (?)\")) {"
					+ "   s.setString(1, v); s.executeUpdate(); } } }",
			"front/Front.java", "package front; public interface Front { void put(String v) throws Exception; }",
			"front/FrontBean.java", "package front; import javax.ejb.*;"
					+ " @Stateless @Remote(Front.class) public class FrontBean implements Front {"
					+ " public void put(String v) throws Exception { javax.naming.InitialContext ic = new javax.naming.InitialContext();"
					// a crash: both databases are written here, after the resource that stops the container in the commit
					+ "  boolean crash = v.equals(\"crash\");"
					+ "  if (crash) jeus.transaction.TxHelper.getTransactionManager().getTransaction().enlistResource(new Halt());"
					+ "  for (String name : crash ? new String[] {\"ds2\", \"ds1\"} : new String[] {\"ds2\"}) {"
					+ "   javax.sql.DataSource ds = (javax.sql.DataSource) ic.lookup(name);"
					+ "   try (java.sql.Connection c = ds.getConnection(); java.sql.PreparedStatement s = c.prepareStatement(\"insert into t values (?)\")) {"
					+ "    s.setString(1, v); s.executeUpdate(); } }"
					+ "  if (!crash) ((store.Store) ic.lookup(\"StoreBean\")).put(v); }"
					// the first resource of a transaction: its commit stops the container dead, the others left in doubt
					+ " public static class Halt implements javax.transaction.xa.XAResource {"
					+ "  public void commit(javax.transaction.xa.Xid x, boolean one) { try { java.nio.file.Files.createFile("
					+ "   java.nio.file.Paths.get(System.getProperty(\"jeus.home\"), \"halted\")); } catch (Exception e) {} Runtime.getRuntime().halt(1); }"
					+ "  public int prepare(javax.transaction.xa.Xid x) { return XA_OK; } public void rollback(javax.transaction.xa.Xid x) {}"
					+ "  public void start(javax.transaction.xa.Xid x, int f) {} public void end(javax.transaction.xa.Xid x, int f) {}"
					+ "  public void forget(javax.transaction.xa.Xid x) {} public javax.transaction.xa.Xid[] recover(int f) { return new javax.transaction.xa.Xid[0]; }"
					+ "  public boolean isSameRM(javax.transaction.xa.XAResource r) { return r == this; }"
					+ "  public int getTransactionTimeout() { return 0; } public boolean setTransactionTimeout(int s) { return false; } } }");

	/**
	 * Shared by all tests; its home holds the databases, compiled classes, app jars, configuration
	 * and the halted marker.
	 */
	private static NodeManagerProcess node;
	/**
	 * The crash test stops this server and assigns a new one on the same port, so down() stops
	 * whichever is current.
	 */
	private static org.h2.tools.Server db;
	private static String dbUrl;
	/**
	 * boot writes store.jar and front.jar here, and startClient puts front.jar on the client's
	 * class path.
	 */
	private static Path apps;

	/**
	 * Export name and database name are both name, so the beans' JNDI names ds1 and ds2 map to the
	 * databases of the same names; dbUrl must be set before this is called.
	 */
	private static String dataSource(String name) {
		return "<database><vendor>others</vendor><export-name>" + name + "</export-name>"
				+ "<data-source-class-name>org.h2.jdbcx.JdbcDataSource</data-source-class-name>"
				+ "<data-source-type>XADataSource</data-source-type><user>sa</user><password>sa</password>"
				+ "<property><name>url</name><type>java.lang.String</type><value>" + dbUrl + name + "</value></property>"
				+ "</database>";
	}

	/**
	 * Order matters: the databases and tables exist before the node starts, the classes are
	 * compiled before they are jarred, and the configuration is written before node.start reads
	 * it.
	 */
	@BeforeAll
	static void boot() throws Exception {
		node = new NodeManagerProcess();
		int port;
		// Binding port 0 lets the OS pick a free port, and the socket is closed so that H2 can
		// bind the same port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// -ifNotExists lets the first connection to ds1 or ds2 create that database under the
		// node's db directory.
		db = org.h2.tools.Server.createTcpServer("-tcpPort", String.valueOf(port), "-tcpAllowOthers", "-ifNotExists",
				"-baseDir", Files.createDirectories(node.home.resolve("db")).toString()).start();
		dbUrl = "jdbc:h2:tcp://127.0.0.1:" + port + "/";
		for (String name : List.of("ds1", "ds2")) {
			// Each database gets table t before the node starts, so the beans' inserts find it.
			try (Connection c = DriverManager.getConnection(dbUrl + name, "sa", "sa")) {
				c.createStatement().execute("create table t(v varchar(20))");
			}
		}

		Path classes = Files.createDirectories(node.home.resolve("ejbsrc"));
		// The test class path lets javac resolve the javax.ejb annotations and TxHelper used in
		// the bean sources.
		List<String> javac = new ArrayList<>(List.of("-cp", System.getProperty("java.class.path"), "-d", classes.toString()));
		for (Map.Entry<String, String> source : SOURCES.entrySet()) {
			Path file = classes.resolve(source.getKey());
			Files.createDirectories(file.getParent());
			Files.writeString(file, source.getValue());
			javac.add(file.toString());
		}
		// A nonzero compiler result fails the boot before anything is packed.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
		apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
		// Each row is a jar name followed by the classes it holds. front.jar also carries
		// store/Store because FrontBean casts the StoreBean lookup to it, and FrontBean$Halt
		// because the nested class compiles to its own file.
		for (String[] jar : new String[][] {{"store.jar", "store/Store", "store/StoreBean"},
				{"front.jar", "front/Front", "front/FrontBean", "front/FrontBean$Halt", "store/Store"}}) {
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve(jar[0]).toFile()))) {
				// The descriptor is empty, so the beans are described only by their @Stateless and
				// @Remote annotations.
				out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
				out.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes("UTF-8"));
				for (int i = 1; i < jar.length; i++) {
					out.putNextEntry(new ZipEntry(jar[i] + ".class"));
					out.write(Files.readAllBytes(classes.resolve(jar[i] + ".class")));
				}
			}
		}
		// store is deployed to jeus_container1 and front to jeus_container2, so each non-crash
		// front call crosses containers; both data sources are defined once for the node.
		Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container>"
				+ "<engine-container><name>jeus_container2</name>"
				+ "<engine-command><type>ejb</type><name>engine2</name></engine-command></engine-container></node>"
				+ "<resource><data-source>" + dataSource("ds1") + dataSource("ds2") + "</data-source></resource>"
				+ "<application><name>store</name><path>store.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
				+ "<application><name>front</name><path>front.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container2</engine-container-name></target></deployment-target></application>"
				+ "</jeus-system>");
		// The path of the jar holding JdbcDataSource, passed to the node in a system property so
		// the servers can load the data source class.
		String h2 = new File(org.h2.jdbcx.JdbcDataSource.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		node.start(List.of("-Djeus.security.enable=false", "-Djeus.server.classpath.h2=" + h2));
		NodeControllerStub stub = node.connect();
		try {
			// One entry is expected per container; the node's output becomes the failure message.
			assertEquals(2, stub.boot().size(), node.output());
		} finally {
			stub.disconnect();
		}
	}

	@AfterAll
	static void down() throws Exception {
		// The null checks cover a boot that failed before these fields were set.
		if (node != null) {
			node.close();
		}
		if (db != null) {
			db.stop();
		}
	}

	/**
	 * Sorted values of t, read over a new connection on each call; callers that call this
	 * repeatedly run a fresh query each time.
	 */
	private static List<String> rows(String name) throws Exception {
		List<String> rows = new ArrayList<>();
		try (Connection c = DriverManager.getConnection(dbUrl + name, "sa", "sa");
				ResultSet rs = c.createStatement().executeQuery("select v from t order by v")) {
			while (rs.next()) {
				rows.add(rs.getString(1));
			}
		}
		return rows;
	}

	/** starts TxClient in its own JVM with the beans' interfaces */
	private static Process startClient(String... args) throws Exception {
		// the node's home: its vhost.properties names the node whose MBean server the interposed manager asks
		List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djeus.home=" + node.home, "-cp",
				System.getProperty("java.class.path") + File.pathSeparator + apps.resolve("front.jar"), TxClient.class.getName(),
				"127.0.0.1:" + node.basePort));
		// Arguments follow the provider address, so TxClient reads args[1] as the value, args[2]
		// as the mode and args[3] as the prepare mode's xid number.
		cmd.addAll(List.of(args));
		// Error output is merged into standard output so that one reader drains both.
		return new ProcessBuilder(cmd).redirectErrorStream(true).start();
	}

	/** runs TxClient in its own JVM; its output */
	private static String client(String... args) throws Exception {
		Process p = startClient(args);
		// Output is drained on another thread while waiting, so a full pipe cannot block the
		// child.
		CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> {
			try {
				return new String(p.getInputStream().readAllBytes());
			} catch (java.io.IOException e) {
				return e.toString();
			}
		});
		// After 90 seconds the child is killed; the waitFor below then gives a nonzero status, and
		// the assertion fails with both outputs.
		if (!p.waitFor(90, TimeUnit.SECONDS)) {
			p.destroyForcibly();
		}
		// TxClient reaches System.exit(0) only after its mode has finished; an exception escaping
		// main gives a nonzero status.
		assertEquals(0, p.waitFor(), out.get() + node.output());
		return out.get();
	}

	@Test
	void aClientTransactionCommitsBothDatabasesAndARollbackLeavesBothUnchanged() throws Exception {
		// Because FrontBean writes ds2 and StoreBean writes ds1, each database must hold kept and
		// not dropped.
		client("kept", "commit");
		client("dropped", "rollback");
		for (String name : List.of("ds1", "ds2")) {
			assertTrue(rows(name).contains("kept") && !rows(name).contains("dropped"), name + rows(name) + node.output());
		}
	}

	@Test
	void aContainerStoppedInsideACommitLeavesTheTransactionInDoubtAndTheJtaResourceMBeanCompletesItOnBothDatabases() throws Exception {
		// This process is not waited for, because its container halts mid-commit; finally destroys
		// it.
		Process crashing = startClient("crash", "commit");
		try {
			Path halted = node.home.resolve("halted");
			// Polls every 200 ms for up to 60 s for the marker that Halt's commit creates just
			// before the halt.
			for (long end = System.currentTimeMillis() + 60000; !Files.exists(halted);) {
				assertTrue(System.currentTimeMillis() < end, node.output());
				Thread.sleep(200);
			}
			// the log the container wrote in the node's working directory
			String dump = "";
			// Every 500 ms for up to 30 s, the log manager is run in a fresh JVM over
			// jeus_container2's log until the log reports one incomplete transaction.
			for (long end = System.currentTimeMillis() + 30000; !dump.contains("Incomplete transaction, length : 1");) {
				assertTrue(System.currentTimeMillis() < end, dump);
				Thread.sleep(500);
				dump = TxTestProcess.run(0, "jeus.transaction.logging.HowlLogManager", node.home.toString(), "jeus_container2");
			}
			// The log holds a commit decision naming both data sources, yet neither database has
			// the row, since the halt came before either branch committed.
			assertTrue(dump.contains("decision for the tx : COMMIT"), dump);
			assertTrue(dump.contains("ds1") && dump.contains("ds2"), dump);
			assertFalse(rows("ds1").contains("crash") || rows("ds2").contains("crash"), rows("ds1") + " " + rows("ds2"));
		} finally {
			crashing.destroyForcibly();
		}
		// the container comes back while the databases are down: the transaction stays in doubt
		int port = db.getPort();
		db.stop();
		NodeControllerStub stub = node.connect();
		try {
			// The container restarts while the databases are down, so its recovery cannot finish
			// the branches.
			stub.restartContainer("jeus_container2");
		} finally {
			stub.disconnect();
		}
		// the restarted container's JTAResource MBean
		javax.management.remote.JMXConnector connector = null;
		javax.management.MBeanServerConnection server = null;
		javax.management.ObjectName jta = null;
		// Retries every 500 ms for up to 60 s, because right after the restart the management
		// connector may not be bound or the MBean may not be registered; any exception counts as
		// not ready.
		for (long end = System.currentTimeMillis() + 60000; jta == null;) {
			try {
				connector = (javax.management.remote.JMXConnector) lookup("mgmt/rmbs/jeus_container2");
				connector.connect();
				server = connector.getMBeanServerConnection();
				jta = server.queryNames(new javax.management.ObjectName("*:j2eeType=JTAResource,*"), null).iterator().next();
			} catch (Exception e) {
				assertTrue(System.currentTimeMillis() < end, e + node.output());
				Thread.sleep(500);
			}
		}
		try {
			// Exactly one in-doubt entry is expected, and its text ends with the logged decision,
			// COMMIT.
			String[] inDoubt = (String[]) server.getAttribute(jta, "IncompleteTransactionList");
			assertEquals(1, inDoubt.length, node.output());
			assertTrue(inDoubt[0].endsWith("COMMIT"), inDoubt[0]);
			// Same port and base directory, so ds1 and ds2 come back holding their prepared
			// branches.
			db = org.h2.tools.Server.createTcpServer("-tcpPort", String.valueOf(port), "-tcpAllowOthers", "-ifNotExists",
					"-baseDir", node.home.resolve("db").toString()).start();
			// the MBean's resync completes it on both databases
			assertEquals(true, server.invoke(jta, "resync", null, null));
			for (long end = System.currentTimeMillis() + 60000; !(rows("ds1").contains("crash") && rows("ds2").contains("crash"));) {
				assertTrue(System.currentTimeMillis() < end, rows("ds1") + " " + rows("ds2") + node.output());
				Thread.sleep(500);
			}
			assertEquals(0, ((String[]) server.getAttribute(jta, "IncompleteTransactionList")).length);
		} finally {
			// connector is not null here, because the loop ends only once jta is found, which
			// happens after connect.
			connector.close();
		}
	}

	/**
	 * A new JNDI context on the node's base port is created for each call.
	 */
	private static Object lookup(String name) throws Exception {
		Hashtable<String, String> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		return new InitialContext(env).lookup(name);
	}

	@Test
	void aForeignTransactionManagerCommitsAndRollsBackTheBeansWorkThroughTheInterposedTransactionManager() throws Exception {
		// itm mode commits foreign, then rolls back a second branch holding foreign-rb without
		// preparing it.
		String out = client("foreign", "itm");
		// 0 is XA_OK; recovered true means recover listed the prepared xid before the commit.
		assertTrue(out.contains("prepared 0 recovered true"), out);
		for (String name : List.of("ds1", "ds2")) {
			assertTrue(rows(name).contains("foreign") && !rows(name).contains("foreign-rb"), name + rows(name) + node.output());
		}
	}

	/** process 1 prepares two branches and exits; process 2 recovers them, commits one and rolls back the other */
	@Test
	void aForeignTransactionManagerRestartedAfterPrepareRecoversTheHeldBranchesAndCompletesThemByXid() throws Exception {
		// Two client JVMs each prepare one branch, under xid 3 and xid 4, and exit without
		// completing it.
		assertTrue(client("held", "prepare", "3").contains("prepared 0"));
		assertTrue(client("held-rb", "prepare", "4").contains("prepared 0"));
		// A third JVM recovers both branches, commits 3 and rolls back 4; recover mode ignores the
		// value argument.
		String out = client("-", "recover");
		assertTrue(out.contains("recovered true true"), out + node.output());
		for (String name : List.of("ds1", "ds2")) {
			assertTrue(rows(name).contains("held") && !rows(name).contains("held-rb"), name + rows(name) + node.output());
		}
		for (int i = 1; i <= 2; i++) {
			// After the branches complete, no transaction may stay active in either container.
			assertEquals(0, jtaStats("jeus_container" + i).getActiveCount().getCount(), node.output());
		}
	}

	/** the front bean's own transactions, each propagated into the store bean's container */
	@Test
	void threeTransactionsABeanPropagatesIntoTheOtherContainerLeaveNoneActiveInEither() throws Exception {
		// Counts are taken first because earlier tests on the same node also commit.
		long[] before = {jtaStats("jeus_container1").getCommittedCount().getCount(),
				jtaStats("jeus_container2").getCommittedCount().getCount()};
		// none mode inserts bean1, bean2 and bean3 in three calls without a client transaction, so
		// each container's committed count must rise by exactly 3.
		client("bean", "none");
		assertTrue(rows("ds1").contains("bean3") && rows("ds2").contains("bean3"), rows("ds1") + " " + rows("ds2"));
		for (int i = 0; i < 2; i++) {
			javax.management.j2ee.statistics.JTAStats stats = jtaStats("jeus_container" + (i + 1));
			assertEquals(0, stats.getActiveCount().getCount(), stats + node.output());
			assertEquals(before[i] + 3, stats.getCommittedCount().getCount(), stats.toString());
		}
	}

	/** the statistics of the container's JTAResource MBean */
	private static javax.management.j2ee.statistics.JTAStats jtaStats(String container) throws Exception {
		// The connector is closed before the caller reads the returned statistics; the first
		// JTAResource MBean that matches is used.
		javax.management.remote.JMXConnector connector = (javax.management.remote.JMXConnector) lookup("mgmt/rmbs/" + container);
		connector.connect();
		try {
			javax.management.MBeanServerConnection server = connector.getMBeanServerConnection();
			javax.management.ObjectName jta = server.queryNames(new javax.management.ObjectName("*:j2eeType=JTAResource,*"), null)
					.iterator().next();
			return (javax.management.j2ee.statistics.JTAStats) server.getAttribute(jta, "stats");
		} finally {
			connector.close();
		}
	}

	/** a client JVM: a transaction (begun by TMClient) over one call of the front bean, ended as told */
	public static class TxClient {
		public static void main(String[] args) throws Exception {
			System.setProperty("jeus.net.hostname", "127.0.0.1");
			// The client transaction manager is set up before any lookup or transaction in every
			// mode.
			jeus.transaction.client.TMClient.init(null);
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, args[0]);
			Object bean = null;
			// Retries every 500 ms while the bean may still be deploying; after 60 s the last
			// NamingException is thrown.
			for (long end = System.currentTimeMillis() + 60000; bean == null;) {
				try {
					bean = new InitialContext(env).lookup("FrontBean");
				} catch (javax.naming.NamingException e) {
					if (System.currentTimeMillis() > end) {
						throw e;
					}
					Thread.sleep(500);
				}
			}
			// front.Front is compiled only at run time and reaches this JVM through front.jar, so
			// put is called reflectively.
			java.lang.reflect.Method put = Class.forName("front.Front").getMethod("put", String.class);
			// The calls follow XA order (start, the work, end, prepare, then commit), so the
			// bean's writes join the foreign branch.
			if (args[2].equals("itm")) {
				// a foreign transaction manager with the interposed manager as one of its resources
				javax.transaction.xa.XAResource itm = new jeus.transaction.client.InterposedTransactionManager(env);
				javax.transaction.xa.Xid xid = xid(1);
				itm.start(xid, javax.transaction.xa.XAResource.TMNOFLAGS);
				put.invoke(bean, args[1]);
				itm.end(xid, javax.transaction.xa.XAResource.TMSUCCESS);
				int vote = itm.prepare(xid);
				// recover is called after prepare, so the prepared xid should be listed.
				boolean recovered = java.util.Arrays.asList(itm.recover(javax.transaction.xa.XAResource.TMSTARTRSCAN)).contains(xid);
				itm.commit(xid, false);
				System.out.println("prepared " + vote + " recovered " + recovered);
				javax.transaction.xa.Xid other = xid(2);
				itm.start(other, javax.transaction.xa.XAResource.TMNOFLAGS);
				put.invoke(bean, args[1] + "-rb");
				itm.end(other, javax.transaction.xa.XAResource.TMSUCCESS);
				itm.rollback(other);
				// Each mode exits here so it never falls through to the UserTransaction path
				// below.
				System.exit(0);
			}
			if (args[2].equals("prepare")) {
				// a foreign transaction manager that stops once its branch is prepared
				javax.transaction.xa.XAResource itm = new jeus.transaction.client.InterposedTransactionManager(env);
				// The number comes from the command line so that the recovering JVM can rebuild an
				// equal Xid.
				javax.transaction.xa.Xid xid = xid(Integer.parseInt(args[3]));
				itm.start(xid, javax.transaction.xa.XAResource.TMNOFLAGS);
				put.invoke(bean, args[1]);
				itm.end(xid, javax.transaction.xa.XAResource.TMSUCCESS);
				// Exiting without commit or rollback leaves the branch prepared on the server.
				System.out.println("prepared " + itm.prepare(xid));
				System.exit(0);
			}
			if (args[2].equals("recover")) {
				// the same manager started again: it finds the branches prepared before and completes them
				javax.transaction.xa.XAResource itm = new jeus.transaction.client.InterposedTransactionManager(env);
				// A freshly built xid(3) matches a recovered one because equals compares only
				// global transaction ids.
				List<javax.transaction.xa.Xid> found = java.util.Arrays.asList(itm.recover(javax.transaction.xa.XAResource.TMSTARTRSCAN));
				System.out.println("recovered " + found.contains(xid(3)) + " " + found.contains(xid(4)));
				itm.commit(xid(3), false);
				itm.rollback(xid(4));
				System.exit(0);
			}
			if (args[2].equals("none")) {
				// three calls, each in a transaction the bean's container begins
				for (int i = 1; i <= 3; i++) {
					put.invoke(bean, args[1] + i);
				}
				System.exit(0);
			}
			// Any mode other than those above ends a client UserTransaction around one put: commit
			// commits, and any other word rolls back.
			javax.transaction.UserTransaction ut = jeus.transaction.client.ClientUserTransactionImpl.userTx;
			ut.begin();
			put.invoke(bean, args[1]);
			if (args[2].equals("commit")) {
				ut.commit();
			} else {
				ut.rollback();
			}
			System.exit(0);
		}

		/** the foreign manager's id of a transaction */
		static javax.transaction.xa.Xid xid(int n) {
			return new javax.transaction.xa.Xid() {
				public int getFormatId() {
					return 0x4654;
				}

				public byte[] getGlobalTransactionId() {
					return new byte[] {'f', 't', 'm', (byte) n};
				}

				public byte[] getBranchQualifier() {
					return new byte[] {1};
				}

				// Compares global transaction ids only, so an Xid from another process's recover
				// equals one built here with the same n.
				public boolean equals(Object o) {
					return o instanceof javax.transaction.xa.Xid
							&& java.util.Arrays.equals(getGlobalTransactionId(), ((javax.transaction.xa.Xid) o).getGlobalTransactionId());
				}

				public int hashCode() {
					return n;
				}
			};
		}
	}
}
