/*
 * Exercises session beans end to end: bean, servlet and interceptor sources are compiled at run
 * time, packed into EJB jars, wars and an ear, and deployed at boot by a node manager process,
 * then driven from this JVM, forked client JVMs, raw HTTP, JMX and the admin console. boot()
 * builds the main node once and keeps it, its naming context and a loader over the compiled
 * classes in static fields that down() releases; swNode() boots a security-enabled node on first
 * demand, and some cases boot their own. The bean interfaces exist only at run time, so every
 * business call goes through call(), which dispatches by name.
 */
package jeus.ejb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.management.j2ee.statistics.JTAStats;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;
import jeus.workarea.UserWorkArea;
import jeus.workarea.WorkAreaServiceHelper;

/**
 * Session beans in a container the node manager boots: the manager runs as its own JVM from a
 * copy of the shipped home (behind the licence check), its container forks with an EJB engine and
 * deploys at boot an EJB jar this test builds from sources; this JVM is the client, looking the
 * beans up through the node's naming server and calling them over RMI.
 */
public class EJBJobTest {
	/**
	 * Sources keyed by their path under the ejbsrc directory; boot() compiles all of them in one
	 * javac run and then picks classes by name for each archive, so a class added here reaches a
	 * module only once its name is also listed there. The anonymous Synchronization classes of
	 * CalculatorBean and FrontBean compile to CalculatorBean$1 and FrontBean$1, which is why those
	 * names appear in the jar lists. CalculatorBean and KeeperBean keep timeouts, last and fired
	 * in static fields, so every instance of the stateless bean in one container reports the same
	 * counter or outcome.
	 */
	private static final Map<String, String> SOURCES = sources(
			"calc/Calculator.java", "package calc; public interface Calculator {"
					+ " int add(int a, int b); String greeting(); int timeouts(); void startTimer(long ms); void startTimerAndRollBack(long ms);"
					+ " void repeat(long ms); int cancel();"
					+ " String afterCompletion(boolean fail) throws Exception; String last(); String workArea(String key); String secured(); boolean inRole();"
					+ " void insert(int id, boolean fail) throws Exception; String opener() throws Exception; }",
			"calc/CalculatorBean.java", "package calc; import javax.ejb.*; import javax.annotation.Resource;"
					+ " @Stateless @Remote(Calculator.class) public class CalculatorBean implements Calculator {"
					+ " static int timeouts; static String last = \"none\";"
					+ " @Resource(name=\"greeting\") String greeting; @Resource SessionContext ctx;"
					+ " public int add(int a, int b) { return a + b; }"
					+ " public void insert(int id, boolean fail) throws Exception {"
					+ "  javax.sql.DataSource ds = (javax.sql.DataSource) new javax.naming.InitialContext().lookup(\"java:comp/env/jdbc/db\");"
					+ "  try (java.sql.Connection c = ds.getConnection();"
					+ "   java.sql.PreparedStatement st = c.prepareStatement(\"insert into item values(?)\")) { st.setInt(1, id); st.executeUpdate(); }"
					+ "  if (fail) throw new IllegalStateException(\"fail\"); }"
					+ " public String opener() throws Exception { javax.transaction.TransactionManager tm = jeus.transaction.TxHelper.getTransactionManager();"
					+ "  Object mine = tm.getTransaction(); ((Opener) new javax.naming.InitialContext().lookup(\"OpenerBean\")).open();"
					+ "  return String.valueOf(mine.equals(tm.getTransaction())); }"
					+ " public String secured() { return \"in\"; } public boolean inRole() { return ctx.isCallerInRole(\"manager\"); }"
					+ " public String greeting() { return greeting + \"/\" + ctx.lookup(\"greeting\"); }"
					+ " public void startTimer(long ms) { ctx.getTimerService().createTimer(ms, \"t\"); }"
					+ " public void startTimerAndRollBack(long ms) { ctx.setRollbackOnly(); startTimer(ms); }"
					+ " public void repeat(long ms) { ctx.getTimerService().createTimer(ms, ms, \"r\"); }"
					+ " public int cancel() { int n = 0; for (Object t : ctx.getTimerService().getTimers()) { ((Timer) t).cancel(); n++; } return n; }"
					+ " @Timeout public void timeout(Timer t) { timeouts++; }"
					+ " public int timeouts() { return timeouts; } public String last() { return last; }"
					+ " public String workArea(String key) {"
					+ "  return (String) jeus.workarea.WorkAreaServiceHelper.getUserWorkArea().get(key); }"
					+ " public String afterCompletion(boolean fail) throws Exception {"
					+ "  String before = last; last = \"pending\";"
					+ "  jeus.transaction.TxHelper.getTransactionManager().getTransaction().registerSynchronization("
					+ "   new javax.transaction.Synchronization() { public void beforeCompletion() {}"
					+ "    public void afterCompletion(int s) { last = s == javax.transaction.Status.STATUS_COMMITTED ? \"committed\" : \"rolledback\"; } });"
					+ "  if (fail) throw new IllegalStateException(\"fail\"); return before; } }",
			// EJB 2.x views: a stateless bean's (no export-iiop) and a stateful one's, begun by its ejbCreate
			"calc/OldCalcHome.java", "package calc; public interface OldCalcHome extends javax.ejb.EJBHome {"
					+ " OldCalc create() throws javax.ejb.CreateException, java.rmi.RemoteException; }",
			"calc/OldCalc.java", "package calc; public interface OldCalc extends javax.ejb.EJBObject {"
					+ " String caller() throws java.rmi.RemoteException; String secured() throws java.rmi.RemoteException; }",
			"calc/OldCalcBean.java", "package calc; import javax.ejb.*; @Stateless @RemoteHome(OldCalcHome.class) public class OldCalcBean {"
					+ " @javax.annotation.Resource SessionContext ctx; public String caller() { return ctx.getCallerPrincipal().getName(); }"
					+ " public String secured() { return \"in\"; } }",
			"calc/TallyHome.java", "package calc; public interface TallyHome extends javax.ejb.EJBHome {"
					+ " Tally create(int start) throws javax.ejb.CreateException, java.rmi.RemoteException; }",
			"calc/Tally.java", "package calc; public interface Tally extends javax.ejb.EJBObject {"
					+ " int add(int n) throws java.rmi.RemoteException; String caller() throws java.rmi.RemoteException; }",
			"calc/TallyBean.java", "package calc; import javax.ejb.*; @Stateful @RemoteHome(TallyHome.class) public class TallyBean {"
					+ " @javax.annotation.Resource SessionContext ctx; int total; public void ejbCreate(int start) { total = start; }"
					+ " public int add(int n) { return total += n; } public String caller() { return ctx.getCallerPrincipal().getName(); } }",
			// deployed as three modules whose jeus-beans differ in their durable timers
			"calc/Keeper.java", "package calc; public interface Keeper { void start(long ms, String info); String timers();"
					+ " void cancel(String info); String fired(); }",
			"calc/KeeperBean.java", "package calc; import javax.ejb.*; @Stateless @Remote(Keeper.class) public class KeeperBean"
					+ " implements Keeper { static String fired = \"\"; @javax.annotation.Resource SessionContext ctx;"
					+ " public void start(long ms, String info) { ctx.getTimerService().createTimer(ms, info); }"
					+ " public String timers() { java.util.TreeSet s = new java.util.TreeSet();"
					+ "  for (Object t : ctx.getTimerService().getTimers()) s.add(((Timer) t).getInfo()); return s.toString(); }"
					+ " public void cancel(String info) { for (Object t : ctx.getTimerService().getTimers())"
					+ "  if (info.equals(((Timer) t).getInfo())) ((Timer) t).cancel(); }"
					+ " @Timeout public void timeout(Timer t) { fired += t.getInfo(); } public String fired() { return fired; } }",
			// a stateful bean that begins a transaction and leaves it open
			"calc/Opener.java", "package calc; public interface Opener { void open() throws Exception; }",
			"calc/OpenerBean.java", "package calc; import javax.ejb.*; @Stateful @Remote(Opener.class)"
					+ " @TransactionManagement(TransactionManagementType.BEAN) public class OpenerBean implements Opener {"
					+ " @javax.annotation.Resource SessionContext ctx; public void open() throws Exception { ctx.getUserTransaction().begin(); } }",
			"calc/Counter.java", "package calc; public interface Counter { int increment(); void done(); }",
			"calc/CounterBean.java", "package calc; import javax.ejb.*;"
					+ " @Stateful @Remote(Counter.class) public class CounterBean implements Counter {"
					+ " int count; public int increment() { return ++count; } @Remove public void done() {} }",
			// a local view, called by the servlet of a war in the same container: the list goes by reference
			"calc/Greeter.java", "package calc; public interface Greeter { String greet(java.util.List<String> seen); }",
			"calc/GreeterBean.java", "package calc; @javax.ejb.Stateless @javax.ejb.Local(Greeter.class)"
					+ " public class GreeterBean implements Greeter {"
					+ " public String greet(java.util.List<String> seen) { seen.add(\"bean\"); return \"hello\"; } }",
			"web/GreetServlet.java", "package web; public class GreetServlet extends javax.servlet.http.HttpServlet {"
					+ " protected void doGet(javax.servlet.http.HttpServletRequest q, javax.servlet.http.HttpServletResponse r)"
					+ "  throws javax.servlet.ServletException, java.io.IOException { try {"
					+ "  calc.Greeter g = (calc.Greeter) new javax.naming.InitialContext().lookup(\"java:comp/env/ejb/greeter\");"
					+ "  java.util.List<String> seen = new java.util.ArrayList<>(); r.getWriter().print(g.greet(seen) + \" \" + seen);"
					+ " } catch (javax.naming.NamingException e) { throw new javax.servlet.ServletException(e); } } }",
			// in the second container: its transaction goes along with its call of the calculator
			"front/Front.java", "package front; public interface Front { String relay(boolean fail) throws Exception; String last(); }",
			"front/FrontBean.java", "package front; import javax.ejb.*;"
					+ " @Stateless @Remote(Front.class) public class FrontBean implements Front { static String last = \"none\";"
					+ " public String last() { return last + \"/\" + ((calc.Calculator) lookup()).last(); }"
					+ " static Object lookup() { try { return new javax.naming.InitialContext().lookup(\"CalculatorBean\"); } catch (Exception e) { throw new EJBException(e); } }"
					+ " public String relay(boolean fail) throws Exception { String before = last; last = \"pending\";"
					+ "  jeus.transaction.TxHelper.getTransactionManager().getTransaction().registerSynchronization("
					+ "   new javax.transaction.Synchronization() { public void beforeCompletion() {}"
					+ "    public void afterCompletion(int s) { last = s == javax.transaction.Status.STATUS_COMMITTED ? \"committed\" : \"rolledback\"; } });"
					+ "  calc.Calculator calc = (calc.Calculator) new javax.naming.InitialContext().lookup(\"CalculatorBean\");"
					+ "  return before + \"/\" + calc.afterCompletion(fail); } }",
			// a servlet in the second container: its work area and its user transaction go along with its calls
			"web/CallerServlet.java", "package web; import javax.servlet.http.*;"
					+ " public class CallerServlet extends HttpServlet {"
					+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException { try {"
					+ "  javax.naming.InitialContext ic = new javax.naming.InitialContext();"
					+ "  calc.Calculator calc = (calc.Calculator) ic.lookup(\"CalculatorBean\");"
					+ "  jeus.workarea.UserWorkArea wa = jeus.workarea.WorkAreaServiceHelper.getUserWorkArea();"
					+ "  wa.begin(\"servlet\"); wa.set(\"customer\", q.getParameter(\"who\"));"
					+ "  javax.transaction.UserTransaction ut = (javax.transaction.UserTransaction) ic.lookup(\"java:comp/UserTransaction\");"
					+ "  ut.begin(); String read = calc.workArea(\"customer\"); calc.afterCompletion(false);"
					+ "  if (q.getParameter(\"commit\") != null) ut.commit(); else ut.rollback();"
					+ "  r.getWriter().print(read);"
					+ " } catch (Exception e) { throw new java.io.IOException(e); } } }",
			// the ear shear: its bean and its two wars use the classes of its lib/ (Words) and APP-INF/lib (Tag)
			"shear/Words.java", "package shear; public class Words { public static String hi() { return \"hi\"; } }",
			"shear/Tag.java", "package shear; public class Tag { public static String name() { return \"tag\"; } }",
			"shear/Shop.java", "package shear; public interface Shop { String hello(); }",
			"shear/ShopRemote.java", "package shear; public interface ShopRemote { String hello(); }",
			"shear/ShopBean.java", "package shear; @javax.ejb.Stateless @javax.ejb.Local(Shop.class) @javax.ejb.Remote(ShopRemote.class)"
					+ " public class ShopBean implements Shop, ShopRemote { public String hello() { return Words.hi() + \"-\" + Tag.name(); } }",
			"shear/OneServlet.java", "package shear; import javax.servlet.http.*; public class OneServlet extends HttpServlet {"
					+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException { try {"
					+ "  String hello = ((Shop) new javax.naming.InitialContext().lookup(\"java:comp/env/ejb/shop\")).hello();"
					+ "  q.getSession().setAttribute(\"who\", hello); r.getWriter().print(hello);"
					+ " } catch (javax.naming.NamingException e) { throw new java.io.IOException(e); } } }",
			"shear/TwoServlet.java", "package shear; import javax.servlet.http.*; public class TwoServlet extends HttpServlet {"
					+ " protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {"
					+ "  r.getWriter().print(q.getSession().getAttribute(\"who\") + \" \" + Words.hi() + Tag.name()); } }");

	/** the map of the sources, by file, from their pairs */
	private static Map<String, String> sources(String... pairs) {
		// A LinkedHashMap keeps the pairs in the order written, which fixes the order of javac's
		// source arguments and of the entries later packed from keySet(); a repeated path keeps
		// its first position but takes the later source.
		Map<String, String> map = new java.util.LinkedHashMap<>();
		// Steps by two: with the arguments ("a.java", "x", "b.java", "y") the loop runs for i = 0
		// and i = 2; an odd count makes the last pairs[i + 1] throw ArrayIndexOutOfBoundsException
		// while the class initializes.
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		return map;
	}

	private static final String EJB_JAR = "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\">"
			+ "<enterprise-beans><session><ejb-name>CalculatorBean</ejb-name>"
			+ "<env-entry><env-entry-name>greeting</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"
			+ "<env-entry-value>hello</env-entry-value></env-entry><resource-ref><res-ref-name>jdbc/db</res-ref-name>"
			+ "<res-type>javax.sql.DataSource</res-type><res-auth>Container</res-auth></resource-ref>"
			+ "<security-role-ref><role-name>manager</role-name></security-role-ref></session></enterprise-beans>"
			+ "<assembly-descriptor><security-role><role-name>manager</role-name></security-role><method-permission>"
			+ "<role-name>manager</role-name><method><ejb-name>CalculatorBean</ejb-name><method-name>secured</method-name></method>"
			+ "<method><ejb-name>OldCalcBean</ejb-name><method-name>secured</method-name></method>"
			+ "</method-permission></assembly-descriptor></ejb-jar>";

	/**
	 * Descriptor of greet.war: GreetServlet answers /greet inside the war, reached at
	 * /greet/greet, and its ejb-local-ref ejb/greeter, the name the servlet looks up in
	 * java:comp/env, is resolved by the mapped-name GreeterBean_Local rather than by an ejb-link.
	 */
	private static final String WEB_XML = "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">"
			+ "<servlet><servlet-name>greet</servlet-name><servlet-class>web.GreetServlet</servlet-class></servlet>"
			+ "<servlet-mapping><servlet-name>greet</servlet-name><url-pattern>/greet</url-pattern></servlet-mapping>"
			+ "<ejb-local-ref><ejb-ref-name>ejb/greeter</ejb-ref-name><ejb-ref-type>Session</ejb-ref-type>"
			+ "<local>calc.Greeter</local><mapped-name>GreeterBean_Local</mapped-name></ejb-local-ref></web-app>";

	/**
	 * A constant of its own so nodes that need no web engine can cut exactly this fragment out of
	 * JEUS_MAIN with String.replace, as the timer and interceptor cases do.
	 */
	private static final String SERVLET_ENGINE = "<engine-command><type>servlet</type><name>web1</name></engine-command>";

	/** the role manager is the shipped administrator */
	private static final String JEUS_EJB_DD = "<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><module-info>"
			+ "<role-permission><principal>administrator</principal><role>manager</role></role-permission></module-info>"
			+ "<beanlist><jeus-bean><ejb-name>CalculatorBean</ejb-name><use-access-control>true</use-access-control>"
			+ "<res-ref><jndi-info><ref-name>jdbc/db</ref-name><export-name>calcDS</export-name></jndi-info></res-ref></jeus-bean>"
			+ "<jeus-bean><ejb-name>OldCalcBean</ejb-name><use-access-control>true</use-access-control></jeus-bean></beanlist></jeus-ejb-dd>";

	/**
	 * Configuration of the main node: jeus_container1 runs EJB engine engine1 and servlet engine
	 * web1 and receives calc, greet and shear; jeus_container2 runs engine2 and web2 and receives
	 * front and caller, the latter in context group MyGroup that both WEBMain files declare. Other
	 * cases rewrite this text with regular expressions that rely on its layout:
	 * "<engine-container><name>jeus_container2.*</node>" removes the second container and
	 * everything after it up to the end of the node element, and "<application>.*</jeus-system>"
	 * replaces every application at once.
	 */
	private static final String JEUS_MAIN = "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node><name>jeus</name>"
			+ "<engine-container><name>jeus_container1</name>"
			+ "<engine-command><type>ejb</type><name>engine1</name></engine-command>" + SERVLET_ENGINE + "</engine-container>"
			+ "<engine-container><name>jeus_container2</name>"
			+ "<engine-command><type>ejb</type><name>engine2</name></engine-command>"
			+ "<engine-command><type>servlet</type><name>web2</name></engine-command></engine-container></node>"
			+ "<application><name>calc</name><path>calc.jar</path><deployment-target><target>"
			+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
			+ "<application><name>front</name><path>front.jar</path><deployment-target><target>"
			+ "<engine-container-name>jeus_container2</engine-container-name></target></deployment-target></application>"
			// the war goes to the first container beside the EJB jar whose local view it calls
			+ "<application><name>greet</name><path>greet.war</path><deployment-type>COMPONENT</deployment-type>"
			+ "<web-component/><deployment-target><target><engine-container-name>jeus_container1</engine-container-name>"
			+ "</target></deployment-target></application>"
			+ "<application><name>shear</name><path>shear.ear</path><deployment-target><target>"
			+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
			+ "<application><name>caller</name><path>caller.war</path><deployment-type>COMPONENT</deployment-type><web-component/>"
			+ "<deployment-target><target><engine-container-name>jeus_container2</engine-container-name>"
			+ "<web-context-group><name>MyGroup</name></web-context-group></target></deployment-target></application>"
			+ "</jeus-system>";

	/**
	 * The main node manager, created and booted in boot() and shared by all cases; its home also
	 * holds the compiled classes and archives that the other nodes copy or compile against, and
	 * down() closes it.
	 */
	private static NodeManagerProcess node;

	/** the database of the data source calcDS, on loopback */
	private static org.hsqldb.server.Server db;
	/**
	 * A loader over calc.jar, front.jar and the compiled classes, with the test's loader as
	 * parent; lookup() reinstalls it as context loader before each lookup, since it is this JVM's
	 * only source of the calc and front classes.
	 */
	private static URLClassLoader clientLoader;
	private static Context ctx;

	/**
	 * Builds and boots the main node in a fixed order: the sources are compiled and every archive
	 * and configuration file is written before node.start, because the containers deploy the
	 * applications of JEUSMain.xml at boot; the naming context is made only after stub.boot()
	 * answered, and each failure is reported with the node's output.
	 */
	@BeforeAll
	static void boot() throws Exception {
		// Creating the object sets up its home, against which every path below resolves; no
		// process runs until node.start.
		node = new NodeManagerProcess();
		// Sources and classes share ejbsrc: javac's -d writes each class into its package
		// directory beside its source, e.g. calc/CalculatorBean.java and
		// calc/CalculatorBean.class.
		Path classes = Files.createDirectories(node.home.resolve("ejbsrc"));
		for (Map.Entry<String, String> source : SOURCES.entrySet()) {
			Path file = classes.resolve(source.getKey());
			// Makes the package directory, such as calc, web, front or shear, on first use; later
			// files of the same package find it there.
			Files.createDirectories(file.getParent());
			Files.writeString(file, source.getValue());
		}
		// Absolute paths of all sources, in SOURCES' order, for one compilation, so sources of
		// different packages see one another, as FrontBean sees calc.Calculator.
		String[] args = SOURCES.keySet().stream().map(s -> classes.resolve(s).toString()).toArray(String[]::new);
		// Four leading slots for -cp, the class path, -d and the output directory; the sources
		// follow from index 4, so the 27 sources give 31 arguments.
		String[] javacArgs = new String[args.length + 4];
		javacArgs[0] = "-cp";
		// The test's own class path supplies the javax.ejb, servlet, transaction and server
		// classes the sources refer to.
		javacArgs[1] = System.getProperty("java.class.path");
		javacArgs[2] = "-d";
		javacArgs[3] = classes.toString();
		System.arraycopy(args, 0, javacArgs, 4, args.length);
		// Null streams make the compiler use System.in, out and err; any result but 0 is a compile
		// error and fails boot, and with it every case of the class.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArgs));

		// Applications go to webhome/app_home, where JEUSMain.xml's relative paths such as
		// calc.jar are resolved, as redeploying shear by name later relies on.
		Path apps = Files.createDirectories(node.home.resolve("webhome/app_home"));
		File jar = apps.resolve("calc.jar").toFile();
		// The try block closes the stream, which writes the jar's central directory before the
		// node ever reads the file.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// Each putNextEntry ends the previous entry, so every write fills the entry opened
			// just before it.
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write(EJB_JAR.getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("META-INF/jeus-ejb-dd.xml"));
			out.write(JEUS_EJB_DD.getBytes("UTF-8"));
			// The calc classes of the module by name; the web, front and shear classes stay out of
			// it.
			for (String name : new String[] {"Calculator", "CalculatorBean", "CalculatorBean$1", "Counter", "CounterBean",
					"Greeter", "GreeterBean", "OldCalcHome", "OldCalc", "OldCalcBean", "TallyHome", "Tally", "TallyBean", "Keeper", "KeeperBean",
					"Opener", "OpenerBean"}) {
				// Each class goes in under its package path, e.g. calc/Counter.class, as a class
				// loader resolves it.
				out.putNextEntry(new ZipEntry("calc/" + name + ".class"));
				out.write(Files.readAllBytes(classes.resolve("calc/" + name + ".class")));
			}
		}
		// front.jar has an empty ejb-jar descriptor, so FrontBean is found by its annotations; it
		// carries its own copy of calc.Calculator since FrontBean casts the CalculatorBean it
		// looks up in the other container.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("front.jar").toFile()))) {
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes("UTF-8"));
			for (String name : new String[] {"front/Front", "front/FrontBean", "front/FrontBean$1", "calc/Calculator"}) {
				out.putNextEntry(new ZipEntry(name + ".class"));
				out.write(Files.readAllBytes(classes.resolve(name + ".class")));
			}
		}
		// The war holds only its servlet under WEB-INF/classes beside its descriptor.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("greet.war").toFile()))) {
			out.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			out.write(WEB_XML.getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("WEB-INF/classes/web/GreetServlet.class"));
			out.write(Files.readAllBytes(classes.resolve("web/GreetServlet.class")));
		}
		// caller.war's descriptor maps CallerServlet at /call, reached at /caller/call; its copy
		// of calc.Calculator lets the servlet cast the bean it looks up.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("caller.war").toFile()))) {
			out.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			out.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>c</servlet-name>"
					+ "<servlet-class>web.CallerServlet</servlet-class></servlet><servlet-mapping><servlet-name>c</servlet-name>"
					+ "<url-pattern>/call</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
			// Classes of a war go under WEB-INF/classes, e.g.
			// WEB-INF/classes/web/CallerServlet.class.
			for (String name : new String[] {"web/CallerServlet", "calc/Calculator"}) {
				out.putNextEntry(new ZipEntry("WEB-INF/classes/" + name + ".class"));
				out.write(Files.readAllBytes(classes.resolve(name + ".class")));
			}
		}
		// The ear nests complete archives as single entries; application.xml names four modules,
		// while the libraries under lib/ and APP-INF/lib are not modules.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("shear.ear").toFile()))) {
			out.putNextEntry(new ZipEntry("META-INF/application.xml"));
			// one.war's context-root is written as "one" and two.war's as "/two", so the ear case
			// checks that both spellings give /one and /two.
			out.write(("<application xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"5\"><module><ejb>shop.jar</ejb></module>"
					+ "<module><web><web-uri>one.war</web-uri><context-root>one</context-root></web></module>"
					+ "<module><web><web-uri>two.war</web-uri><context-root>/two</context-root></web></module>"
					+ "<module><java>client.jar</java></module></application>").getBytes("UTF-8"));
			// The application client module is the descriptor-only jar of clientJar(), added as
			// raw bytes.
			out.putNextEntry(new ZipEntry("client.jar"));
			out.write(clientJar());
			// A null web.xml makes jar() pack an EJB jar, with the classes at the root of
			// shop.jar.
			jar(out, "shop.jar", classes, null, "shear/Shop", "shear/ShopRemote", "shear/ShopBean");
			// Words goes in lib/ and Tag in APP-INF/lib, so ShopBean and both servlets reach them
			// only through the ear's libraries.
			jar(out, "lib/words.jar", classes, null, "shear/Words");
			jar(out, "APP-INF/lib/tag.jar", classes, null, "shear/Tag");
			// Both wars get the same descriptor shape and differ only in the servlet class: each
			// maps it at /s and links ejb/shop to ShopBean by ejb-link, e.g. "one" gives one.war
			// with shear.OneServlet.
			for (String war : new String[] {"one", "two"}) {
				String servlet = war.equals("one") ? "OneServlet" : "TwoServlet";
				jar(out, war + ".war", classes, "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet>"
						+ "<servlet-name>s</servlet-name><servlet-class>shear." + servlet + "</servlet-class></servlet><servlet-mapping>"
						+ "<servlet-name>s</servlet-name><url-pattern>/s</url-pattern></servlet-mapping><ejb-local-ref>"
						+ "<ejb-ref-name>ejb/shop</ejb-ref-name><ejb-ref-type>Session</ejb-ref-type><local>shear.Shop</local>"
						+ "<ejb-link>ShopBean</ejb-link></ejb-local-ref></web-app>", "shear/" + servlet);
			}
		}
		// The same client jar on its own, which the ear case deploys and undeploys as a standalone
		// module.
		Files.write(apps.resolve("shopclient.jar"), clientJar());
		// The database starts before JEUSMain.xml is written because its port goes into the data
		// source URL; replaceFirst puts the resource element in front of the first <application>,
		// so it precedes every application. Both WEBMain files then give web engine i the port
		// basePort + 39 + i, so web1 listens on basePort + 40 and web2 on basePort + 41, the ports
		// the HTTP helpers use.
		db = jeus.jdbc.DataSourceJobTest.database();
		// the XA data source calcDS, which the calculator's res-ref jdbc/db links to
		Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN.replaceFirst("<application>",
				"<resource><data-source><database><vendor>others</vendor><export-name>calcDS</export-name>"
						+ "<data-source-class-name>org.hsqldb.jdbc.pool.JDBCXADataSource</data-source-class-name>"
						+ "<data-source-type>XADataSource</data-source-type><user>SA</user><password></password>"
						+ "<property><name>url</name><type>java.lang.String</type><value>jdbc:hsqldb:hsql://127.0.0.1:"
						+ db.getPort() + "/ds</value></property></database></data-source></resource><application>"));
		// the web engines of the two containers listen on ports of their own
		for (int i = 1; i <= 2; i++)
			Files.writeString(Files.createDirectories(node.home.resolve("config/jeus/jeus_servlet_web" + i)).resolve("WEBMain.xml"),
					"<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-group><group-name>MyGroup</group-name>"
							+ "<webserver-connection><http-listener><listener-id>http1</listener-id><port>" + (node.basePort + 39 + i)
							+ "</port><thread-pool><min>1</min><max>2</max></thread-pool></http-listener></webserver-connection>"
							+ "</context-group></web-container>");
		// The main node runs with security off; the security cases use other nodes started without
		// this option.
		node.start(List.of("-Djeus.security.enable=false"));
		// A null answer from boot() fails the setup with the node's output; the finally
		// disconnects the controller either way.
		NodeControllerStub stub = node.connect();
		try {
			assertNotNull(stub.boot(), node.output());
		} finally {
			stub.disconnect();
		}
		// The node's own archives and the class directory let this JVM load the bean interfaces
		// the remote references implement; the parent supplies the server's client classes.
		clientLoader = new URLClassLoader(new URL[] {jar.toURI().toURL(), apps.resolve("front.jar").toUri().toURL(), classes.toUri().toURL()},
				EJBJobTest.class.getClassLoader());
		// Set here for the InitialContext below; lookup() sets it again before every lookup.
		Thread.currentThread().setContextClassLoader(clientLoader);
		Hashtable<String, String> env = new Hashtable<>();
		// The server's naming client, pointed at the node's base port.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
		env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
		try {
			ctx = new InitialContext(env);
		} catch (Exception e) {
			// An unreachable naming server fails the setup with the node's output attached.
			throw new AssertionError(node.output(), e);
		}
	}

	/**
	 * Puts a jar of the classes into the ear; a war (with its web.xml) holds them under
	 * WEB-INF/classes and shares its session with the ear's other war.
	 */
	private static void jar(JarOutputStream ear, String name, Path classes, String webXml, String... names) throws Exception {
		// The nested archive is built in memory and copied into the ear as one entry; a
		// JarOutputStream wrapping the ear's own stream would close the ear when closed.
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(bytes)) {
			// A web.xml marks the archive as a war: it gets the descriptor, a jeus-web-dd.xml with
			// a shared session, and its classes under WEB-INF/classes; without one it is a plain
			// jar with classes at its root.
			if (webXml != null) {
				out.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
				out.write(webXml.getBytes("UTF-8"));
				out.putNextEntry(new ZipEntry("WEB-INF/jeus-web-dd.xml"));
				out.write("<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><session-config><shared>true</shared></session-config></jeus-web-dd>"
						.getBytes("UTF-8"));
			}
			for (String c : names) {
				// E.g. "shear/OneServlet" in a war becomes WEB-INF/classes/shear/OneServlet.class,
				// and "shear/Words" in a jar becomes shear/Words.class.
				out.putNextEntry(new ZipEntry((webXml != null ? "WEB-INF/classes/" : "") + c + ".class"));
				out.write(Files.readAllBytes(classes.resolve(c + ".class")));
			}
		}
		// The entry name keeps its directory, so lib/words.jar and APP-INF/lib/tag.jar land in
		// those folders of the ear.
		ear.putNextEntry(new ZipEntry(name));
		ear.write(bytes.toByteArray());
	}

	/** an application client jar: its descriptors */
	public static byte[] clientJar() throws Exception {
		// A client jar with only its two descriptors and no classes; both the ear's client.jar and
		// the standalone shopclient.jar are these bytes.
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(bytes)) {
			out.putNextEntry(new ZipEntry("META-INF/application-client.xml"));
			out.write("<application-client xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"5\"><display-name>c</display-name></application-client>"
					.getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("META-INF/jeus-client-dd.xml"));
			out.write("<jeus-client-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"/>".getBytes("UTF-8"));
		}
		return bytes.toByteArray();
	}

	/**
	 * Each resource is closed only if it was made: a setup that failed early leaves node or db
	 * null, and swNode is set only once a security case called swNode().
	 */
	@AfterAll
	static void down() throws Exception {
		if (node != null) {
			node.close();
		}
		if (swNode != null) {
			swNode.close();
		}
		if (db != null) {
			db.stop();
		}
	}

	/**
	 * Looks a name up on the main node, retrying as the two-argument form does.
	 */
	private static Object lookup(String name) throws Exception {
		return lookup(ctx, name);
	}

	/**
	 * Sets clientLoader as context loader first, since the interceptor case replaces the thread's
	 * loader with one of its own; then retries any failing lookup every 500 ms for up to a minute,
	 * e.g. while a module is still deploying, and fails with the main node's output and logs.
	 */
	private static Object lookup(Context ctx, String name) throws Exception {
		Thread.currentThread().setContextClassLoader(clientLoader);
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				return ctx.lookup(name);
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError(node.output() + logs(), e);
				}
				Thread.sleep(500);
			}
		}
	}

	/** the logs the node's processes wrote in its home */
	private static String logs() throws Exception {
		// Logs of the main node.
		return logs(node);
	}

	/**
	 * Walks the whole home recursively and joins every .log file under a header with its path;
	 * ISO-8859-1 maps every byte to a character, so no log content makes the read fail.
	 */
	private static String logs(NodeManagerProcess node) throws Exception {
		StringBuilder sb = new StringBuilder();
		// The try closes the stream and with it the directories Files.walk opened.
		try (java.util.stream.Stream<Path> files = Files.walk(node.home)) {
			// The cast turns the stream's iterator method into an Iterable so the filtered files
			// can be used in a for-each loop.
			for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".log"))::iterator) {
				sb.append("\n==== ").append(f).append("\n").append(Files.readString(f, java.nio.charset.StandardCharsets.ISO_8859_1));
			}
		}
		return sb.toString();
	}

	/**
	 * Invokes the first public method of the runtime object whose name matches, without looking at
	 * parameter types, so each name used must be unique among the public methods of the stub or
	 * proxy; invoke unboxes the arguments, e.g. call(calc, "add", 2, 3) passes two Integer values
	 * to add(int, int).
	 */
	private static Object call(Object bean, String method, Object... args) throws Exception {
		for (java.lang.reflect.Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				try {
					return m.invoke(bean, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					// The bean's own exception is rethrown unwrapped, so assertThrows in the cases
					// sees EJBException, NoSuchEJBException or IOException itself.
					throw (Exception) e.getTargetException();
				}
			}
		}
		// Reached only when no public method carries the name.
		throw new NoSuchMethodException(method);
	}

	/** the reply of the first container's web engine to a GET of the path, tried until it has the status or a minute passed */
	private static String get(String path, String headers, int status) throws Exception {
		// The first container's web engine listens on basePort + 40, as boot wrote for web1.
		return get(node.basePort + 40, path, headers, status);
	}

	/**
	 * Sends the GET again every 500 ms until the status line starts with "HTTP/1.1" and the
	 * expected code, or a minute passed, and returns the last reply even when it never matched, so
	 * the caller's assertion shows it; a failed connection or read keeps the previous reply and
	 * counts as not ready yet.
	 */
	private static String get(int port, String path, String headers, int status) throws Exception {
		String reply = "";
		// The update part sleeps between tries; the empty first reply matches no status, so at
		// least one request is always sent.
		for (long end = System.currentTimeMillis() + 60000; !reply.startsWith("HTTP/1.1 " + status) && System.currentTimeMillis() < end;
				Thread.sleep(500)) {
			try (java.net.Socket s = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), port)) {
				// A 20 s read timeout turns a stalled reply into an IOException and another try.
				s.setSoTimeout(20000);
				// HTTP/1.0 has the server close the connection after its reply, which lets
				// readAllBytes return; each header in headers must end with CRLF, and the final
				// CRLF ends the header block.
				s.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n" + headers + "\r\n").getBytes("ISO-8859-1"));
				reply = new String(s.getInputStream().readAllBytes(), "ISO-8859-1");
			} catch (java.io.IOException notYet) {
			}
		}
		return reply;
	}

	@Test
	void servletCallsTheLocalViewOfABeanInItsContainer() throws Exception {
		// Expects 200 with body "hello [bean]": the servlet passes an empty ArrayList, and
		// "[bean]" appears only if the bean's add reached that very list; a copied argument would
		// leave "[]".
		String reply = get("/greet/greet", "", 200);
		assertTrue(reply.startsWith("HTTP/1.1 200") && reply.endsWith("\r\n\r\nhello [bean]"), reply + node.output());
	}

	/**
	 * The ear deployed at boot is one application (its war one at a context-root written without the
	 * leading slash, two with it): its war calls its bean through an ejb-link, both
	 * wars and the bean use its libraries, the session begun in one war is that of the other, this
	 * JVM calls the bean; undeploying the application removes its modules.
	 */
	@Test
	void earDeploysItsModulesAsOneApplication() throws Exception {
		String one = get("/one/s", "", 200);
		assertTrue(one.startsWith("HTTP/1.1 200") && one.endsWith("\r\n\r\nhi-tag"), one + node.output() + logs());
		// The session id is taken from the Set-Cookie header of one.war's reply, up to the next
		// semicolon or CR.
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("JSESSIONID=([^;\\r]+)").matcher(one);
		assertTrue(id.find(), one);
		// Sending one's session cookie to two.war: "hi-tag hitag" is the attribute one.war stored
		// ("hi-tag") followed by Words.hi() and Tag.name() joined without a separator, so it shows
		// both the shared session and two.war's access to the libraries.
		String two = get("/two/s", "Cookie: JSESSIONID=" + id.group(1) + "\r\n", 200);
		assertTrue(two.endsWith("\r\n\r\nhi-tag hitag"), two);
		// The remote view ShopRemote is bound as ShopBean and reachable from this JVM.
		assertEquals("hi-tag", call(lookup("ShopBean"), "hello"));
		// The first container's JMX connector is bound in the naming server; connect must precede
		// getMBeanServerConnection, and close runs in finally.
		javax.management.remote.JMXConnector connector =
				(javax.management.remote.JMXConnector) lookup("mgmt/rmbs/jeus_container1");
		connector.connect();
		try {
			javax.management.MBeanServerConnection server = connector.getMBeanServerConnection();
			// Only shear may be a J2EEApplication: the standalone calc.jar and greet.war must not
			// register one.
			java.util.Set<javax.management.ObjectName> apps = server.queryNames(
					new javax.management.ObjectName("*:j2eeType=J2EEApplication,*"), null);
			assertEquals("[shear]", apps.stream().map(n -> n.getKeyProperty("name")).toList().toString());
			// Four MBeans whose j2eeType ends in Module, one per module named in application.xml.
			assertEquals(4, server.queryNames(new javax.management.ObjectName("*:J2EEApplication=shear,*"), null).stream()
					.filter(n -> n.getKeyProperty("j2eeType").endsWith("Module")).count());
			// while it is deployed, one engine of its container is not stopped alone
			javax.management.ObjectName container = server.queryNames(
					new javax.management.ObjectName("*:j2eeType=J2EEServer,name=jeus_container1,*"), null).iterator().next();
			// downEngine must fail for the EJB engine while the ear is deployed.
			Exception refused = assertThrows(Exception.class, () -> server.invoke(container, "downEngine",
					new Object[] {"jeus_ejb_engine1"}, new String[] {String.class.getName()}));
			java.io.StringWriter trace = new java.io.StringWriter();
			refused.printStackTrace(new java.io.PrintWriter(trace));
			// The refusal's text is searched in the printed stack trace, which includes every
			// cause, since the reason may arrive wrapped by the remote call.
			assertTrue(trace.toString().contains("Some EAR application is deployed to this container"), trace.toString());
		} finally {
			connector.close();
		}
		// One console session lists the applications and then undeploys shear; the list must show
		// the ear and not its web module one as an entry of its own.
		String admin = jeusadmin("applist\nundeploy shear\n");
		assertTrue(admin.contains("shear (J2EEApplication) on jeus_container1 : RUNNING") && !admin.contains("one (WebModule)")
				&& admin.contains("The module shear is undeployed"), admin);
		// After the undeploy the war's path answers 404 and ShopBean is unbound; ctx.lookup is
		// used without the retrying helper because the name must already be gone.
		assertTrue(get("/one/s", "", 404).startsWith("HTTP/1.1 404"));
		assertThrows(javax.naming.NameNotFoundException.class, () -> ctx.lookup("ShopBean"));
		// deployed again by its name in JEUSMain.xml, where its path is relative
		admin = jeusadmin("deploy -n shear\n");
		// Redeploying by name alone must bring /one/s back.
		assertTrue(get("/one/s", "", 200).endsWith("\r\n\r\nhi-tag"), admin + node.output() + logs());
		// distributed, it answers once started
		admin = jeusadmin("undeploy shear\ndistribute -con jeus_container1 -absolute-path " + node.home.resolve("webhome/app_home/shear.ear") + "\n");
		// After distribute the ear is installed but not started, so its war answers 503 until
		// start.
		assertTrue(get("/one/s", "", 503).startsWith("HTTP/1.1 503"), admin + node.output() + logs());
		admin = jeusadmin("start shear\napplist\n");
		// Started, it answers 200 again and applist shows it running.
		assertTrue(get("/one/s", "", 200).endsWith("\r\n\r\nhi-tag") && admin.contains("shear (J2EEApplication) on jeus_container1 : RUNNING"), admin);
		// a client jar deploys on its own and undeploys
		admin = jeusadmin("deploy -con jeus_container1 -absolute-path " + node.home.resolve("webhome/app_home/shopclient.jar")
				+ "\napplist\nundeploy shopclient\n");
		// A client jar deploys alone as an AppClientModule and is undeployed in the same session.
		assertTrue(admin.contains("shopclient (AppClientModule) on jeus_container1 : RUNNING") && admin.contains("The module shopclient is undeployed"), admin);
	}

	/** runs jeusadmin on the node, logged in, with the commands on its stdin; its output */
	private static String jeusadmin(String commands) throws Exception {
		// Runs on the main node.
		return jeusadmin(node, commands);
	}

	/** runs jeusadmin on the node of the process, logged in, with the commands on its stdin; its output */
	private static String jeusadmin(NodeManagerProcess node, String commands) throws Exception {
		// Starts the admin console in a JVM of its own: the same java executable as this one, the
		// JDK export options the containers get (split at spaces), the node's bootstrap.jar, its
		// home and base port, and security off, with Bootstrapper launching JeusadminConsole for
		// node "jeus".
		List<String> cmd = new java.util.ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
		cmd.addAll(List.of(jeus.server.service.ContainerManagerService.JDK_EXPORTS.split(" ")));
		cmd.addAll(List.of("-cp", node.home.resolve("lib/system/bootstrap.jar").toString(), "-Djeus.home=" + node.home,
				"-Djeus.security.enable=false", "-Djeus.baseport=" + node.basePort, "jeus.server.Bootstrapper",
				"jeus.util.console.JeusadminConsole", "jeus"));
		Process console = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Standard input holds the shipped administrator's login on two lines, then the commands,
		// each of which must end with a newline, then exit; closing the stream marks the end of
		// input.
		console.getOutputStream().write(("administrator\njeusadmin\n" + commands + "exit\n").getBytes());
		console.getOutputStream().close();
		// The output is read to its end before waitFor, so a console writing much output cannot
		// block on a full pipe; stderr is merged into it.
		String output = new String(console.getInputStream().readAllBytes());
		// Any non-zero exit fails the case, with the console's output as message.
		assertEquals(0, console.waitFor(), output);
		return output;
	}

	@Test
	void statelessBeanAnswersARemoteCallAndReadsItsEnvironment() throws Exception {
		// add(2, 3) gives 5; greeting is "hello/hello" because the injected field and ctx.lookup
		// both read the env-entry value hello from EJB_JAR.
		Object calc = lookup("CalculatorBean");
		assertEquals(5, call(calc, "add", 2, 3));
		assertEquals("hello/hello", call(calc, "greeting"));
	}

	/**
	 * a node with security on: the anonymous caller lacks the role manager that secured needs; the
	 * EJB 2.x objects and the timers run as their callers; a request to a war without a security
	 * policy (no jeus-web-dd.xml) calls the local view as anonymous
	 */
	@Test
	void callerWithoutTheMethodPermissionIsRefusedAndIsCallerInRoleAnswers() throws Exception {
		// A node of its own with security on, closed by try-with-resources when the case ends; it
		// gets copies of calc.jar and greet.war from the main node.
		try (NodeManagerProcess secured = new NodeManagerProcess()) {
			Path apps = Files.createDirectories(secured.home.resolve("webhome/app_home"));
			Files.copy(node.home.resolve("webhome/app_home/calc.jar"), apps.resolve("calc.jar"));
			Files.copy(node.home.resolve("webhome/app_home/greet.war"), apps.resolve("greet.war"));
			// web1's WEBMain.xml is reused with its port moved from the main node's basePort + 40
			// to this node's, so the two nodes do not share a port.
			Files.writeString(Files.createDirectories(secured.home.resolve("config/jeus/jeus_servlet_web1")).resolve("WEBMain.xml"),
					Files.readString(node.home.resolve("config/jeus/jeus_servlet_web1/WEBMain.xml"))
							.replace("<port>" + (node.basePort + 40), "<port>" + (secured.basePort + 40)));
			// The second container and everything after it in the node element are cut, and the
			// non-greedy ".*?" removes the front, shear and caller applications one element at a
			// time, leaving calc and greet.
			Files.writeString(secured.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN
					.replaceAll("<engine-container><name>jeus_container2.*</node>", "</node>")
					.replaceAll("<application><name>(front|shear|caller).*?</application>", ""));
			// Started without -Djeus.security.enable=false, so security is on.
			secured.start(List.of());
			NodeControllerStub stub = secured.connect();
			try {
				assertNotNull(stub.boot(), secured.output());
			} finally {
				stub.disconnect();
			}
			// The greet.war servlet still reaches the local view, though its request carries no
			// login.
			String greet = get(secured.basePort + 40, "/greet/greet", "", 200);
			assertTrue(greet.endsWith("\r\n\r\nhello [bean]"), greet + secured.output());
			// each client is a JVM of its own, which takes its security settings from the secured node
			String out = client(secured, SecuredClient.class, "127.0.0.1:" + secured.basePort);
			// Anonymous: isCallerInRole answers false and secured is refused, printed as the
			// exception's class name.
			assertTrue(out.contains("inRole=false secured=javax.ejb.EJBAccessException"), out + secured.output());
			// The EJB 2.x object runs as anonymous, and its refusal arrives as
			// java.rmi.ServerException, whose printed text must also name EJBAccessException,
			// since SecuredClient prints that exception itself.
			assertTrue(out.contains("old=anonymous oldSecured=java.rmi.ServerException") && out.contains("EJBAccessException"),
					out + secured.output());
			// the shipped administrator, logged in, has the role
			out = client(secured, SecuredClient.class, "127.0.0.1:" + secured.basePort, "administrator", "jeusadmin");
			assertTrue(out.contains("inRole=true secured=in"), out + secured.output());
			// For the logged-in run the Tally made with 10 answers 12 then 13, the one made with
			// 100 answers 105, and its caller is administrator; after remove, add fails with
			// NoSuchObjectException. The interval timer must reach two timeouts, cancel reports
			// the 1 timer it cancelled, and no timeout is counted after it.
			assertTrue(out.contains("old=administrator oldSecured=in"), out + secured.output());
			// each stateful object keeps its own state; a removed one is gone
			assertTrue(out.contains("tally=12,13,105 administrator removed=java.rmi.NoSuchObjectException"), out + secured.output());
			// an interval timer fires twice (as anonymous), and no more once cancelled
			assertTrue(out.contains("fired=true cancelled=1 after=0"), out + secured.output());
		}
	}

	/** a client JVM that calls the calculator, logged in as the user given after the address */
	public static class SecuredClient {
		/**
		 * With a user, it goes on to create Tally objects and check the interval timer; each line
		 * it prints is matched by the secured case.
		 */
		public static void main(String[] args) throws Exception {
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, args[0]);
			if (args.length > 1) {
				env.put(Context.SECURITY_PRINCIPAL, args[1]);
				env.put(Context.SECURITY_CREDENTIALS, args[2]);
			}
			Context ctx = new InitialContext(env);
			Object calc = null;
			// Retries every 500 ms only on NameNotFoundException, for up to a minute, while
			// calc.jar deploys; any other naming failure ends the client.
			for (long end = System.currentTimeMillis() + 60000; calc == null; Thread.sleep(500)) {
				try {
					calc = ctx.lookup("CalculatorBean");
				} catch (javax.naming.NameNotFoundException e) {
					if (System.currentTimeMillis() > end) {
						throw e;
					}
				}
			}
			Object secured;
			try {
				// A refusal becomes the name of the exception's class, which the secured case
				// matches.
				secured = call(calc, "secured");
			} catch (Exception e) {
				secured = e.getClass().getName();
			}
			System.out.println("inRole=" + call(calc, "inRole") + " secured=" + secured);
			// The EJB 2.x home's create returns the remote object.
			Object old = call(ctx.lookup("OldCalcBean"), "create");
			try {
				secured = call(old, "secured");
			} catch (Exception e) {
				// Here the exception itself is kept, so its toString, with its message and any
				// nested cause text, is printed.
				secured = e;
			}
			System.out.println("old=" + call(old, "caller") + " oldSecured=" + secured);
			// Only a logged-in client checks the stateful objects and the timer, whose output the
			// secured case expects only for that run.
			if (args.length > 1) {
				Object home = ctx.lookup("TallyBean");
				// Two objects of one home, created with 10 and 100, keep separate totals.
				Object one = call(home, "create", 10);
				Object two = call(home, "create", 100);
				System.out.print("tally=" + call(one, "add", 2) + "," + call(one, "add", 1) + "," + call(two, "add", 5) + " " + call(two, "caller"));
				// remove is EJBObject's remove, so the next call on the same reference must fail.
				call(one, "remove");
				try {
					call(one, "add", 1);
				} catch (Exception e) {
					System.out.println(" removed=" + e.getClass().getName());
				}
				// timeouts counts every timeout of the bean in that container through its static
				// counter, so the check works from a baseline.
				int before = (Integer) call(calc, "timeouts");
				// A timer that first fires after 300 ms and then every 300 ms.
				call(calc, "repeat", 300L);
				// Waits up to 20 s, polling every 100 ms, for at least two more timeouts.
				for (long end = System.currentTimeMillis() + 20000; (Integer) call(calc, "timeouts") < before + 2
						&& System.currentTimeMillis() < end;) {
					Thread.sleep(100);
				}
				boolean fired = (Integer) call(calc, "timeouts") >= before + 2;
				// cancel returns how many timers it cancelled.
				Object cancelled = call(calc, "cancel");
				// after is read 300 ms after the cancel; the following 1500 ms span five periods
				// of the timer, so a timer still alive would raise the final difference above 0.
				Thread.sleep(300);
				int after = (Integer) call(calc, "timeouts");
				Thread.sleep(1500);
				System.out.println("fired=" + fired + " cancelled=" + cancelled + " after=" + ((Integer) call(calc, "timeouts") - after));
			}
			// Exits explicitly with 0, the status client() asserts, whatever threads the naming
			// client left running.
			System.exit(0);
		}
	}

	/** the beans of the cases run on a node with security on (sw.jar), each in its own file */
	private static final Map<String, String> SW_SOURCES = sources(
			"sw/Echo.java", "package sw; public interface Echo { String managed(); String closed(); String open(); }",
			"sw/EchoBean.java", "package sw; @javax.ejb.Stateless @javax.ejb.Remote(Echo.class) public class EchoBean implements Echo {"
					+ " @javax.annotation.Resource javax.ejb.SessionContext ctx; public String open() { return managed(); }"
					+ " public String managed() { return ctx.getCallerPrincipal().getName(); } public String closed() { return \"in\"; } }",
			// far.jar, in the second container: echo is open, guard is for managers
			"far/Far.java", "package far; public interface Far { String echo(); String guard(); }",
			"far/FarBean.java", "package far; @javax.ejb.Stateless @javax.ejb.Remote(Far.class) public class FarBean implements Far {"
					+ " @javax.annotation.Resource javax.ejb.SessionContext ctx; public String echo() { return ctx.getCallerPrincipal().getName(); }"
					+ " @javax.annotation.security.RolesAllowed(\"manager\") public String guard() { return echo(); } }",
			// calls the echo of its container and the far bean as its caller; RunRelayBean as its run-as principal
			"sw/Relay.java", "package sw; public interface Relay { String relay() throws Exception; }",
			"sw/RelayBean.java", "package sw; @javax.ejb.Stateless @javax.ejb.Remote(Relay.class) public class RelayBean implements Relay {"
					+ " public String relay() throws Exception { javax.naming.Context c = new javax.naming.InitialContext();"
					+ "  far.Far far = (far.Far) c.lookup(\"FarBean\"); String guard;"
					+ "  try { guard = far.guard(); } catch (javax.ejb.EJBAccessException e) { guard = \"refused\"; }"
					+ "  return ((Echo) c.lookup(\"EchoBean\")).open() + \"/\" + far.echo() + \"/\" + guard; } }",
			"sw/RunRelayBean.java", "package sw; @javax.ejb.Stateless @javax.ejb.Remote(Relay.class)"
					+ " @javax.annotation.security.RunAs(\"runner\") public class RunRelayBean extends RelayBean {}",
			// run as runner (administrator): its calls of the echo go as the administrator, who is a manager only
			"sw/Caller.java", "package sw; public interface Caller { String run() throws Exception; }",
			"sw/CallerBean.java", "package sw; @javax.ejb.Stateless @javax.ejb.Remote(Caller.class) @javax.annotation.security.RunAs(\"runner\")"
					+ " public class CallerBean implements Caller { public String run() throws Exception {"
					+ "  Echo echo = (Echo) new javax.naming.InitialContext().lookup(\"EchoBean\"); String closed;"
					+ "  try { closed = echo.closed(); } catch (javax.ejb.EJBAccessException e) { closed = \"refused\"; }"
					+ "  return echo.managed() + \"/\" + closed; } }",
			// plain @EJB of a local and of a remote business interface; ejb-local-ref and ejb-ref with ejb-link (ejb-jar.xml)
			"sw/HelperLocal.java", "package sw; public interface HelperLocal { String help(); }",
			"sw/HelperBean.java", "package sw; @javax.ejb.Stateless @javax.ejb.Local(HelperLocal.class)"
					+ " public class HelperBean implements HelperLocal { public String help() { return \"helped\"; } }",
			"sw/Refs.java", "package sw; public interface Refs { String refs() throws Exception; }",
			"sw/RefsBean.java", "package sw; import javax.ejb.EJB; @javax.ejb.Stateless @javax.ejb.Remote(Refs.class)"
					+ " public class RefsBean implements Refs { @EJB HelperLocal helper; @EJB Caller caller;"
					+ " public String refs() throws Exception { javax.naming.Context c = new javax.naming.InitialContext();"
					+ "  return helper.help() + \",\" + ((HelperLocal) c.lookup(\"java:comp/env/ejb/helper\")).help() + \",\" + caller.run()"
					+ "   + \",\" + ((Caller) c.lookup(\"java:comp/env/ejb/caller\")).run(); } }",
			// security annotations; ejb-jar.xml leaves xml unchecked
			"sw/Guard.java", "package sw; public interface Guard { String managed(); String deny(); String nobody(); String permit(); String xml(); }",
			"sw/GuardBean.java", "package sw; import javax.annotation.security.*; @javax.ejb.Stateless @javax.ejb.Remote(Guard.class)"
					+ " @RolesAllowed(\"manager\") public class GuardBean implements Guard { public String managed() { return \"in\"; }"
					+ " @DenyAll public String deny() { return \"in\"; } @RolesAllowed(\"nobody\") public String nobody() { return \"in\"; }"
					+ " @PermitAll public String permit() { return \"in\"; } @DenyAll public String xml() { return \"in\"; } }",
			// a stateful bean with a disconnect timeout of 2 s
			"sw/Tab.java", "package sw; public interface Tab { int next(); }",
			"sw/TabBean.java", "package sw; @javax.ejb.Stateful @javax.ejb.Remote(Tab.class) public class TabBean implements Tab {"
					+ " int count; public int next() { return ++count; } }");

	/**
	 * Standard descriptor of sw.jar: RefsBean gets ejb/caller linked with the jar-qualified
	 * "sw.jar#CallerBean" and ejb/helper linked with the plain name HelperBean; EchoBean.managed
	 * needs manager and EchoBean.closed needs nobody, a role no principal is given in
	 * SW_JEUS_EJB_DD; GuardBean.xml is declared unchecked here.
	 */
	private static final String SW_EJB_JAR = "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"><enterprise-beans>"
			+ "<session><ejb-name>RefsBean</ejb-name><ejb-ref><ejb-ref-name>ejb/caller</ejb-ref-name><remote>sw.Caller</remote>"
			+ "<ejb-link>sw.jar#CallerBean</ejb-link></ejb-ref><ejb-local-ref><ejb-ref-name>ejb/helper</ejb-ref-name>"
			+ "<local>sw.HelperLocal</local><ejb-link>HelperBean</ejb-link></ejb-local-ref></session></enterprise-beans><assembly-descriptor>"
			+ "<method-permission><role-name>manager</role-name><method><ejb-name>EchoBean</ejb-name><method-name>managed</method-name></method>"
			+ "</method-permission><method-permission><role-name>nobody</role-name><method><ejb-name>EchoBean</ejb-name>"
			+ "<method-name>closed</method-name></method></method-permission><method-permission><unchecked/><method>"
			+ "<ejb-name>GuardBean</ejb-name><method-name>xml</method-name></method></method-permission></assembly-descriptor></ejb-jar>";

	/**
	 * Server descriptor of sw.jar: administrator is given the roles manager and runner; EchoBean
	 * and GuardBean use access control; TabBean's disconnect timeout is 2000 ms; CallerBean and
	 * RunRelayBean run as principal administrator. far.jar reuses its module-info with the
	 * beanlist replaced.
	 */
	private static final String SW_JEUS_EJB_DD = "<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><module-info>"
			+ "<role-permission><principal>administrator</principal><role>manager</role></role-permission>"
			+ "<role-permission><principal>administrator</principal><role>runner</role></role-permission></module-info><beanlist>"
			+ "<jeus-bean><ejb-name>EchoBean</ejb-name><use-access-control>true</use-access-control></jeus-bean>"
			+ "<jeus-bean><ejb-name>GuardBean</ejb-name><use-access-control>true</use-access-control></jeus-bean>"
			+ "<jeus-bean><ejb-name>TabBean</ejb-name><object-management><disconnect-timeout>2000</disconnect-timeout>"
			+ "</object-management></jeus-bean>"
			+ "<jeus-bean><ejb-name>CallerBean</ejb-name><run-as-identity><principal-name>administrator</principal-name></run-as-identity>"
			+ "</jeus-bean><jeus-bean><ejb-name>RunRelayBean</ejb-name><run-as-identity><principal-name>administrator</principal-name>"
			+ "</run-as-identity></jeus-bean></beanlist></jeus-ejb-dd>";

	/** the node with security on that serves sw.jar, booted by the first case that asks */
	private static NodeManagerProcess swNode;

	/**
	 * Compiles, packs and boots once; synchronized so two cases cannot both build it, and later
	 * calls return the node already booted. The sources compile into the main node's home and
	 * sw.jar is written to the main node's app_home, where client() finds it for its class path,
	 * before being copied into the new node.
	 */
	private static synchronized NodeManagerProcess swNode() throws Exception {
		if (swNode != null)
			return swNode;
		Path classes = Files.createDirectories(node.home.resolve("swsrc"));
		for (Map.Entry<String, String> source : SW_SOURCES.entrySet()) {
			Path file = classes.resolve(source.getKey());
			Files.createDirectories(file.getParent());
			Files.writeString(file, source.getValue());
		}
		// javac gets the same options as in boot(), followed by every source.
		List<String> javac = new java.util.ArrayList<>(List.of("-cp", System.getProperty("java.class.path"), "-d", classes.toString()));
		SW_SOURCES.keySet().forEach(s -> javac.add(classes.resolve(s).toString()));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
		Path jar = node.home.resolve("webhome/app_home/sw.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()))) {
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write(SW_EJB_JAR.getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("META-INF/jeus-ejb-dd.xml"));
			out.write(SW_JEUS_EJB_DD.getBytes("UTF-8"));
			// Every class of package sw goes into sw.jar; of package far only the interface Far,
			// which RelayBean needs to cast the bean it looks up, while FarBean is deployed in
			// far.jar.
			for (File f : classes.resolve("sw").toFile().listFiles((d, n) -> n.endsWith(".class"))) {
				out.putNextEntry(new ZipEntry("sw/" + f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
			}
			out.putNextEntry(new ZipEntry("far/Far.class"));
			out.write(Files.readAllBytes(classes.resolve("far/Far.class")));
		}
		// The node is created only after sw.jar exists, since its app_home receives a copy.
		swNode = new NodeManagerProcess();
		Path apps = Files.createDirectories(swNode.home.resolve("webhome/app_home"));
		Files.copy(jar, apps.resolve("sw.jar"));
		// far.jar has no ejb-jar.xml; its server descriptor is SW_JEUS_EJB_DD with everything from
		// <beanlist> on replaced by a beanlist holding FarBean with access control, so it keeps
		// the role grants of module-info.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("far.jar").toFile()))) {
			out.putNextEntry(new ZipEntry("META-INF/jeus-ejb-dd.xml"));
			out.write(SW_JEUS_EJB_DD.replaceAll("<beanlist>.*", "<beanlist><jeus-bean><ejb-name>FarBean</ejb-name>"
					+ "<use-access-control>true</use-access-control></jeus-bean></beanlist></jeus-ejb-dd>").getBytes("UTF-8"));
			for (String name : new String[] {"Far", "FarBean"}) {
				out.putNextEntry(new ZipEntry("far/" + name + ".class"));
				out.write(Files.readAllBytes(classes.resolve("far/" + name + ".class")));
			}
		}
		// a module whose ejb-link names no bean of it
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve("badlink.jar").toFile()))) {
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write(("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\" metadata-complete=\"true\"><enterprise-beans><session>"
					+ "<ejb-name>BadBean</ejb-name><business-local>sw.HelperLocal</business-local><ejb-class>sw.HelperBean</ejb-class>"
					+ "<session-type>Stateless</session-type><ejb-local-ref><ejb-ref-name>ejb/none</ejb-ref-name><local>sw.HelperLocal</local>"
					+ "<ejb-link>NoSuchBean</ejb-link></ejb-local-ref></session></enterprise-beans></ejb-jar>").getBytes("UTF-8"));
			for (String name : new String[] {"HelperLocal", "HelperBean"}) {
				out.putNextEntry(new ZipEntry("sw/" + name + ".class"));
				out.write(Files.readAllBytes(classes.resolve("sw/" + name + ".class")));
			}
		}
		// Two containers, neither with a web engine: far on jeus_container2; sw and badlink on
		// jeus_container1.
		Files.writeString(swNode.home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
				+ "<node><name>jeus</name><engine-container><name>jeus_container1</name>"
				+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container><engine-container>"
				+ "<name>jeus_container2</name><engine-command><type>ejb</type><name>engine2</name></engine-command></engine-container></node>"
				+ "<application><name>far</name><path>far.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container2</engine-container-name></target></deployment-target></application>"
				+ "<application><name>sw</name><path>sw.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
				+ "<application><name>badlink</name><path>badlink.jar</path><deployment-target><target>"
				+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application></jeus-system>");
		// No -Djeus.security.enable=false, so security is on.
		swNode.start(List.of());
		NodeControllerStub stub = swNode.connect();
		try {
			assertNotNull(stub.boot(), swNode.output());
		} finally {
			stub.disconnect();
		}
		return swNode;
	}

	/** what SwClient prints for the calls, as the user (null: anonymous) */
	private static String swCalls(String user, String... calls) throws Exception {
		// Calls swNode() first, which boots the node if no case did yet; a null user becomes "-",
		// and the password is always the shipped administrator's.
		List<String> args = new java.util.ArrayList<>(List.of("127.0.0.1:" + swNode().basePort, user == null ? "-" : user, "jeusadmin"));
		args.addAll(List.of(calls));
		return client(swNode, SwClient.class, args.toArray(new String[0]));
	}

	/**
	 * a client JVM logged in as the user after the address ("-": none), with its password: prints
	 * "call=result" (or the exception's class) of each Bean.method (Bean~n.method: another object
	 * of the bean), or sleeps ms for a number
	 */
	public static class SwClient {
		public static void main(String[] args) throws Exception {
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, args[0]);
			// Logs in through the naming environment only for a named user with a password not
			// starting with "!"; "-" leaves the client anonymous.
			if (!args[1].equals("-") && !args[2].startsWith("!")) {
				env.put(Context.SECURITY_PRINCIPAL, args[1]);
				env.put(Context.SECURITY_CREDENTIALS, args[2]);
			}
			Context ctx = new InitialContext(env);
			// a password after "!": the client takes the user without a login, its calls carry the password as given
			if (args[2].startsWith("!"))
				jeus.security.spi.LoginService.login(jeus.security.base.Subject.makeSubject(args[1], args[2].substring(1)), true);
			// One reference per key, so repeated calls with the same key reach the same object,
			// which matters for the stateful TabBean.
			Map<String, Object> beans = new java.util.HashMap<>();
			for (int i = 3; i < args.length; i++) {
				// A purely numeric argument is a pause in milliseconds, e.g. "1000".
				if (args[i].matches("\\d+")) {
					Thread.sleep(Long.parseLong(args[i]));
					continue;
				}
				// The key is everything before the last dot: "TabBean~2.next" gives "TabBean~2".
				String key = args[i].substring(0, args[i].lastIndexOf('.'));
				// A key is looked up once, retrying every 500 ms on NameNotFoundException for up
				// to a minute; "~" and what follows are stripped from the bound name, so
				// "TabBean~2" is a second object of TabBean kept under its own key.
				for (long end = System.currentTimeMillis() + 60000; !beans.containsKey(key); Thread.sleep(500)) {
					try {
						beans.put(key, ctx.lookup(key.replaceAll("~.*", "")));
					} catch (javax.naming.NameNotFoundException e) {
						if (System.currentTimeMillis() > end)
							throw e;
					}
				}
				Object result;
				try {
					// The method is what follows the key and its dot: "next" for "TabBean~2.next".
					result = call(beans.get(key), args[i].substring(key.length() + 1));
				} catch (Exception e) {
					// A failed call prints the exception's class name in place of a result.
					result = e.getClass().getName();
				}
				// Every result ends with a space, which the assertions use to mark its end.
				System.out.print(args[i] + "=" + result + " ");
			}
			System.exit(0);
		}
	}

	/**
	 * plain @EJB injects the module's bean of the interface, local or remote; an ejb-local-ref and an
	 * ejb-ref with ejb-link (with and without "jar#") resolve; a link naming no bean fails its module
	 */
	@Test
	void ejbReferencesLinkToTheModulesBeans() throws Exception {
		// "helped,helped" comes from HelperBean through @EJB and through ejb/helper; each
		// "administrator/refused" is CallerBean.run, reached through @EJB and through ejb/caller,
		// running as administrator, who passes EchoBean.managed but lacks the role nobody for
		// closed.
		String out = swCalls("administrator", "RefsBean.refs");
		// The node's output and logs, since the failure of badlink.jar shows only there.
		String logs = swNode.output() + logs(swNode);
		assertTrue(out.contains("RefsBean.refs=helped,helped,administrator/refused,administrator/refused "), out + logs);
		assertTrue(logs.contains("the ejb-link NoSuchBean of ejb/none names no bean of"), logs);
	}

	/** @RolesAllowed, @DenyAll and @PermitAll are enforced as ejb-jar.xml's permissions are, which win for a method they name */
	@Test
	void securityAnnotationsAreEnforced() throws Exception {
		// Anonymous: managed (class-level @RolesAllowed manager), deny and nobody are refused;
		// permit passes; xml passes because the descriptor's unchecked permission wins over its
		// @DenyAll.
		String[] calls = {"GuardBean.managed", "GuardBean.deny", "GuardBean.nobody", "GuardBean.permit", "GuardBean.xml"};
		String refused = "javax.ejb.EJBAccessException";
		String out = swCalls(null, calls);
		assertTrue(out.contains("GuardBean.managed=" + refused + " GuardBean.deny=" + refused + " GuardBean.nobody=" + refused
				+ " GuardBean.permit=in GuardBean.xml=in "), out + swNode.output());
		// As administrator only managed changes: administrator has manager but not nobody, and
		// @DenyAll refuses everyone.
		out = swCalls("administrator", calls);
		assertTrue(out.contains("GuardBean.managed=in GuardBean.deny=" + refused + " GuardBean.nobody=" + refused
				+ " GuardBean.permit=in GuardBean.xml=in "), out + swNode.output());
	}

	/** a stateful session idle past its disconnect timeout is removed, one called meanwhile is kept */
	@Test
	void statefulSessionIdlePastItsDisconnectTimeoutIsRemoved() throws Exception {
		// TabBean.next makes object A and answers 1, TabBean~2.next makes B and answers 1; B is
		// called again after each of four 1 s pauses (2 to 5), and after a fifth pause A, idle
		// about 5 s against its 2000 ms timeout, is gone while B, idle about 1 s, answers 6.
		String out = swCalls(null, "TabBean.next", "TabBean~2.next", "1000", "TabBean~2.next", "1000", "TabBean~2.next", "1000",
				"TabBean~2.next", "1000", "TabBean~2.next", "1000", "TabBean.next", "TabBean~2.next");
		assertTrue(out.contains("TabBean~2.next=5 TabBean.next=javax.ejb.NoSuchEJBException TabBean~2.next=6 "), out + swNode.output());
	}

	/** a run-as bean's calls go as its run-as principal: allowed where its role is, refused where not */
	@Test
	void runAsBeanCallsOtherBeansAsItsRunAsPrincipal() throws Exception {
		// Called anonymously, CallerBean runs as administrator: EchoBean.managed answers
		// "administrator" and closed is refused, while the client's own EchoBean.managed is
		// refused.
		String out = swCalls(null, "CallerBean.run", "EchoBean.managed");
		assertTrue(out.contains("CallerBean.run=administrator/refused EchoBean.managed=javax.ejb.EJBAccessException"),
				out + swNode.output());
	}

	/**
	 * a bean's calls of a bean of its container and of the other's go as its anonymous caller, a
	 * run-as bean's as its run-as principal; a logged-in caller goes on as such, one whose password
	 * is wrong (a client that skips its login) is refused in either container
	 */
	@Test
	void beansCallIntoTheOtherContainerAsTheirCallerOrRunAsPrincipal() throws Exception {
		// Anonymous: RelayBean answers "anonymous/anonymous/refused", since open needs no role and
		// reaches managed through a plain Java call, FarBean.echo sees anonymous, and guard needs
		// manager. RunRelayBean runs as administrator in both containers, so guard passes; the
		// client's direct guard is refused.
		String out = swCalls(null, "RelayBean.relay", "RunRelayBean.relay", "FarBean.guard");
		assertTrue(out.contains("RelayBean.relay=anonymous/anonymous/refused RunRelayBean.relay=administrator/administrator/administrator"
				+ " FarBean.guard=javax.ejb.EJBAccessException "), out + swNode.output() + logs(swNode));
		// Logged in, the caller's identity goes along to both containers.
		out = swCalls("administrator", "RelayBean.relay");
		assertTrue(out.contains("RelayBean.relay=administrator/administrator/administrator "), out + swNode.output());
		// "!wrong" makes SwClient skip the naming login and log in locally with the wrong
		// password; every call, in either container, must end in some exception, matched by
		// \S*Exception with (?s) letting .* span lines.
		out = client(swNode, SwClient.class, "127.0.0.1:" + swNode.basePort, "administrator", "!wrong", "RelayBean.relay", "FarBean.echo");
		assertTrue(out.matches("(?s).*RelayBean.relay=\\S*Exception FarBean.echo=\\S*Exception .*"), out + swNode.output());
	}

	@Test
	void workAreaGoesAlongWithARemoteCall() throws Exception {
		// The bean reads the work area on the server, so the value set here must travel with the
		// call.
		Object calc = lookup("CalculatorBean");
		UserWorkArea workArea = WorkAreaServiceHelper.getUserWorkArea();
		// A work area is begun before any value is set in it.
		workArea.begin("order");
		try {
			workArea.set("customer", "kim");
			assertEquals("kim", call(calc, "workArea", "customer"));
		} finally {
			// Cleared in finally, so later calls of this thread, also from other cases, carry no
			// customer value even if the assertion failed.
			WorkAreaServiceHelper.clearUserWorkArea();
		}
		// After clearing, the bean sees no value and returns null.
		assertNull(call(calc, "workArea", "customer"));
	}

	@Test
	void statefulBeanKeepsItsStatePerClientUntilRemoved() throws Exception {
		// Each lookup of the stateful bean yields its own object: one counts 1 and 2, two starts
		// again at 1.
		Object one = lookup("CounterBean");
		Object two = lookup("CounterBean");
		assertEquals(1, call(one, "increment"));
		assertEquals(2, call(one, "increment"));
		assertEquals(1, call(two, "increment"));
		// done is the @Remove method, so object one is removed and its next call fails, while two
		// keeps its count and answers 2.
		call(one, "done");
		assertThrows(javax.ejb.NoSuchEJBException.class, () -> call(one, "increment"));
		assertEquals(2, call(two, "increment"));
	}

	@Test
	void statefulBeanLeavingItsTransactionOpenGivesTheCallerItsTransactionBack() throws Exception {
		// opener compares the transaction current before and after calling OpenerBean.open, which
		// begins a bean-managed transaction and returns without ending it; "true" means the
		// calculator's own transaction was current again after the call.
		assertEquals("true", call(lookup("CalculatorBean"), "opener"));
	}

	@Test
	void containerCommitsTheBeansInsertAndRollsItBackOnASystemException() throws Exception {
		// The table is made through a plain, non-XA HSQLDB data source on the same database URL as
		// the node's calcDS, with user SA.
		org.hsqldb.jdbc.JDBCDataSource ds = new org.hsqldb.jdbc.JDBCDataSource();
		ds.setUrl("jdbc:hsqldb:hsql://127.0.0.1:" + db.getPort() + "/ds");
		ds.setUser("SA");
		try (java.sql.Connection c = ds.getConnection()) {
			c.createStatement().execute("create table item(id int)");
		}
		Object calc = lookup("CalculatorBean");
		// insert 1 without failure commits.
		call(calc, "insert", 1, false);
		// insert 2 throws IllegalStateException after its insert: a system exception, which
		// reaches the client as EJBException while the insert is rolled back.
		assertThrows(javax.ejb.EJBException.class, () -> call(calc, "insert", 2, true));
		try (java.sql.Connection c = ds.getConnection();
				java.sql.ResultSet rs = c.createStatement().executeQuery("select id from item")) {
			// Exactly one row, with id 1, must remain.
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertFalse(rs.next());
		}
	}

	@Test
	void jtaResourceMBeanCountsCommitsAndRollbacks() throws Exception {
		Object calc = lookup("CalculatorBean");
		javax.management.remote.JMXConnector connector =
				(javax.management.remote.JMXConnector) lookup("mgmt/rmbs/jeus_container1");
		connector.connect();
		try {
			javax.management.MBeanServerConnection server = connector.getMBeanServerConnection();
			java.util.Set<javax.management.ObjectName> names =
					server.queryNames(new javax.management.ObjectName("*:j2eeType=JTAResource,*"), null);
			// The container has exactly one JTAResource MBean.
			assertEquals(1, names.size());
			javax.management.ObjectName jta = names.iterator().next();
			JTAStats before = (JTAStats) server.getAttribute(jta, "stats");
			// afterCompletion(false) returns normally and commits; afterCompletion(true) throws
			// IllegalStateException, which rolls its transaction back, so each count rises by
			// exactly one.
			call(calc, "afterCompletion", false);
			assertThrows(javax.ejb.EJBException.class, () -> call(calc, "afterCompletion", true));
			JTAStats after = (JTAStats) server.getAttribute(jta, "stats");
			assertEquals(before.getCommittedCount().getCount() + 1, after.getCommittedCount().getCount());
			assertEquals(before.getRolledbackCount().getCount() + 1, after.getRolledbackCount().getCount());
		} finally {
			connector.close();
		}
	}

	private static String txClient(String bean, String method) throws Exception {
		// Runs TxClient against the main node with the bean's name and method as its arguments.
		return client(node, TxClient.class, "127.0.0.1:" + node.basePort, bean, method);
	}

	/** the output of the main class run as a JVM of its own with the module's classes */
	private static String client(NodeManagerProcess node, Class<?> main, String... args) throws Exception {
		// The class path always takes calc.jar, front.jar and sw.jar from the main node's
		// app_home, whichever node is passed, so every client can load all bean interfaces; java
		// ignores an entry whose file does not exist yet, such as sw.jar before swNode() ran.
		Path apps = EJBJobTest.node.home.resolve("webhome/app_home");
		List<String> command = new java.util.ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path") + File.pathSeparator + apps.resolve("calc.jar") + File.pathSeparator
						+ apps.resolve("front.jar") + File.pathSeparator + apps.resolve("sw.jar"), main.getName()));
		command.addAll(List.of(args));
		Process client = new ProcessBuilder(command).redirectErrorStream(true).start();
		// The output is read on another thread while this one waits, so a client filling the pipe
		// cannot block and the 60 s limit still applies.
		java.util.concurrent.CompletableFuture<String> out = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			try {
				return new String(client.getInputStream().readAllBytes());
			} catch (java.io.IOException e) {
				return e.toString();
			}
		});
		// A client still running after 60 s is killed; its exit status is then not 0 and the
		// assertion below fails with the output read so far.
		if (!client.waitFor(60, java.util.concurrent.TimeUnit.SECONDS)) {
			client.destroyForcibly();
		}
		// out.get() waits until the stream ends, which happens once the process has exited.
		assertEquals(0, client.waitFor(), out.get() + node.output());
		return out.get();
	}

	@Test
	void clientJvmTransactionCommitsAndRollsBackTheBeansWork() throws Exception {
		// Each call of afterCompletion returns the value last had before it, so the call after a
		// commit shows "committed" and the call after a rollback "rolledback".
		String out = txClient("CalculatorBean", "afterCompletion");
		assertTrue(out.contains("after commit committed") && out.contains("after rollback rolledback"), out);
	}

	@Test
	void clientTransactionSpansTwoContainers() throws Exception {
		// the bean in the second container calls the calculator in the first in the client's transaction
		String out = txClient("FrontBean", "relay");
		// relay returns FrontBean's previous outcome, "/", then the calculator's, so
		// "committed/committed" shows one client transaction ended the same way in both
		// containers.
		assertTrue(out.contains("after commit committed/committed") && out.contains("after rollback rolledback/rolledback"), out);
	}

	@Test
	void servletWorkAreaAndUserTransactionGoAlongWithItsCallOfABeanInTheOtherContainer() throws Exception {
		// Waits until CalculatorBean is bound, since the servlet looks it up without retrying;
		// then, on web2's port basePort + 41, who=lee with commit commits the servlet's
		// transaction and the body is the work area value the bean read.
		lookup("CalculatorBean");
		// the bean reads the servlet's work area; its synchronization tells how the servlet's transaction ended
		assertEquals("lee", jeus.server.NodeManagerJobTest.http(node.basePort + 41, "GET", "/caller/call?who=lee&commit=1", null));
		assertEquals("committed", outcome());
		// Without a commit parameter the servlet rolls back.
		assertEquals("park", jeus.server.NodeManagerJobTest.http(node.basePort + 41, "GET", "/caller/call?who=park", null));
		assertEquals("rolledback", outcome());
	}

	/** the end of the calculator's last transaction, once it reached the calculator's container (a rollback is sent one way) */
	private static Object outcome() throws Exception {
		// Polls every 50 ms, up to 10 s, while last is "pending", which afterCompletion sets
		// before its synchronization reports the end; after the time limit it returns whatever
		// last holds.
		Object calc = lookup("CalculatorBean");
		long end = System.currentTimeMillis() + 10000;
		while ("pending".equals(call(calc, "last")) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return call(calc, "last");
	}

	/** a client JVM: its transactions (begun by TMClient) go along with its calls of the bean */
	public static class TxClient {
		public static void main(String[] args) throws Exception {
			System.setProperty("jeus.net.hostname", "127.0.0.1");
			jeus.transaction.client.TMClient.init(null);
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, args[0]);
			Object bean = new InitialContext(env).lookup(args[1]);
			// The UserTransaction of the client transaction manager, read from a static field
			// after init.
			javax.transaction.UserTransaction ut = jeus.transaction.client.ClientUserTransactionImpl.userTx;
			ut.begin();
			// args[2] names a method taking the flag fail, such as afterCompletion or relay; false
			// lets the transaction commit.
			call(bean, args[2], false);
			// The commit ends the first transaction; the next call reports how it ended.
			ut.commit();
			// each call reports how the transaction of the call before it ended
			System.out.println("after commit " + call(bean, args[2], false));
			// A second transaction whose call the client rolls back.
			ut.begin();
			call(bean, args[2], false);
			ut.rollback();
			// the rollback is sent to the bean's container one way
			for (int i = 0; i < 200 && String.valueOf(call(bean, "last")).contains("pending"); i++)
				Thread.sleep(50);
			// Before this call up to 200 polls 50 ms apart, 10 s in all, wait while last, for
			// FrontBean either of its parts, still holds "pending".
			System.out.println("after rollback " + call(bean, args[2], false));
			System.exit(0);
		}
	}

	@Test
	void timerFiresTheTimeoutMethod() throws Exception {
		// timeouts is shared by every instance of CalculatorBean in the container, so the count is
		// compared with a baseline.
		Object calc = lookup("CalculatorBean");
		int before = (Integer) call(calc, "timeouts");
		// a timer made in a transaction marked for rollback goes with the rollback
		call(calc, "startTimerAndRollBack", 200L);
		// Two 200 ms timers are requested; only this one, made in a transaction that commits, may
		// fire.
		call(calc, "startTimer", 200L);
		long end = System.currentTimeMillis() + 20000;
		// Waits up to 20 s, polling every 100 ms, for the first timeout.
		while ((Integer) call(calc, "timeouts") == before && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		// A further 500 ms, for the other timer to fire if it had survived, before asserting
		// exactly one more timeout.
		Thread.sleep(500);
		assertEquals(before + 1, call(calc, "timeouts"));
	}

	/**
	 * Timers of a stateless bean across a restart of its container: in module kept its timers are
	 * durable, in ignored durable but dropped at deploy, in plain not durable (enable-durable-timers false; they are on by default).
	 */
	@Test
	void durableTimersOutliveARestartOfTheContainer() throws Exception {
		// A node of its own with only the three timer modules, closed when the case ends.
		try (NodeManagerProcess timed = new NodeManagerProcess()) {
			Path apps = Files.createDirectories(timed.home.resolve("webhome/app_home"));
			StringBuilder modules = new StringBuilder();
			for (String module : new String[] {"kept", "ignored", "plain"}) {
				// E.g. kept gets enable true and ignore false, ignored true and true, plain false
				// and false.
				String durable = "<durable-timer-service><enable-durable-timers>" + !module.equals("plain") + "</enable-durable-timers>"
						+ "<ignore-durable-timers-at-deploy>" + module.equals("ignored") + "</ignore-durable-timers-at-deploy></durable-timer-service>";
				try (JarOutputStream out = new JarOutputStream(new FileOutputStream(apps.resolve(module + ".jar").toFile()))) {
					out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
					out.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes("UTF-8"));
					out.putNextEntry(new ZipEntry("META-INF/jeus-ejb-dd.xml"));
					// Each module's KeeperBean is exported under its module's name, so the three
					// are looked up as "kept", "ignored" and "plain".
					out.write(("<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><beanlist><jeus-bean><ejb-name>KeeperBean</ejb-name>"
							+ "<export-name>" + module + "</export-name>" + durable + "</jeus-bean></beanlist></jeus-ejb-dd>").getBytes("UTF-8"));
					for (String name : new String[] {"calc/Keeper", "calc/KeeperBean"}) {
						out.putNextEntry(new ZipEntry(name + ".class"));
						// The classes are those boot() compiled into the main node's ejbsrc.
						out.write(Files.readAllBytes(node.home.resolve("ejbsrc/" + name + ".class")));
					}
				}
				modules.append("<application><name>" + module + "</name><path>" + module + ".jar</path><deployment-target><target>"
						+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>");
			}
			// No web engine, no second container, and the greedy "<application>.*</jeus-system>"
			// replaces every application of JEUS_MAIN with the three modules.
			Files.writeString(timed.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN.replace(SERVLET_ENGINE, "")
					.replaceAll("<engine-container><name>jeus_container2.*</node>", "</node>")
					.replaceAll("<application>.*</jeus-system>", modules + "</jeus-system>"));
			timed.start(List.of("-Djeus.security.enable=false"));
			NodeControllerStub stub = timed.connect();
			try {
				assertNotNull(stub.boot(), timed.output());
			} finally {
				stub.disconnect();
			}
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, "127.0.0.1:" + timed.basePort);
			Context tctx = new InitialContext(env);
			// lookup(tctx, ...) retries while the modules deploy and installs clientLoader, whose
			// calc.jar holds Keeper.
			Object kept = lookup(tctx, "kept");
			// kept gets three timers: "later" in 10 minutes, "cancelled", cancelled at once, and
			// "soon" in 10 s; timers lists the remaining infos sorted by the TreeSet.
			call(kept, "start", 600000L, "later");
			call(kept, "start", 600000L, "cancelled");
			call(kept, "cancel", "cancelled");
			call(kept, "start", 10000L, "soon");
			call(lookup(tctx, "ignored"), "start", 600000L, "dropped");
			call(lookup(tctx, "plain"), "start", 600000L, "lost");
			assertEquals("[later, soon]", call(kept, "timers"));
			stub = timed.connect();
			try {
				// Restarts jeus_container1 through the node controller while the module timers are
				// pending.
				stub.restartContainer("jeus_container1");
			} finally {
				stub.disconnect();
			}
			// plain's timer is gone once the container runs again; kept's are there with their information, and fire
			assertEquals("[]", await(tctx, "plain", "timers", "[]"), timed.output());
			// Retries until the restarted container's kept bean reports "soon" as fired; timers
			// then holds only "later", and "cancelled" stays gone.
			assertEquals("soon", await(tctx, "kept", "fired", "soon"), timed.output());
			assertEquals("[later]", call(lookup(tctx, "kept"), "timers"));
			// ignored keeps no timer, its durable timers being dropped when it deploys again.
			assertEquals("[]", call(lookup(tctx, "ignored"), "timers"));
			// deployed again in the running container, the bean takes its kept timers up: they fire in it
			call(lookup(tctx, "kept"), "start", 20000L, "again");
			// Undeploy and deploy by name in one console session on this node; the 20 s "again"
			// timer made just before must fire in the redeployed module, and fired answering
			// exactly "again" shows it starts empty there.
			String admin = jeusadmin(timed, "undeploy kept\ndeploy -n kept\n");
			assertEquals("again", await(tctx, "kept", "fired", "again"), admin + timed.output());
		}
	}

	/** what the method of the bean bound under the name answers once it answers the expected, or after a minute */
	private static Object await(Context ctx, String name, String method, Object expected) throws Exception {
		// Tries every 500 ms for up to a minute, ignoring each failure of the lookup or call, such
		// as while the container restarts; returns the last answer, or null if none came, for the
		// assertion to show.
		Object answer = null;
		for (long end = System.currentTimeMillis() + 60000; !expected.equals(answer) && System.currentTimeMillis() < end; Thread.sleep(500)) {
			try {
				answer = call(lookup(ctx, name), method);
			} catch (Exception notYet) {
			}
		}
		return answer;
	}

	@Test
	void sessionBeanMBeansShowTheBeansAndTheirStatistics() throws Exception {
		Object calc = lookup("CalculatorBean");
		// One call makes sure the bean's statistics count a request.
		call(calc, "add", 1, 1);
		javax.management.remote.JMXConnector connector =
				(javax.management.remote.JMXConnector) lookup("mgmt/rmbs/jeus_container1");
		connector.connect();
		try {
			javax.management.MBeanServerConnection server = connector.getMBeanServerConnection();
			java.util.Set<javax.management.ObjectName> names = server.queryNames(
					new javax.management.ObjectName("*:j2eeType=StatelessSessionBean,name=CalculatorBean,*"), null);
			// On failure the message lists every MBean name the container has.
			assertEquals(1, names.size(), String.valueOf(server.queryNames(null, null)));
			javax.management.j2ee.statistics.Stats stats = (javax.management.j2ee.statistics.Stats) server
					.getAttribute(names.iterator().next(), "stats");
			// At least one request, since other cases may have called the bean too.
			assertTrue(((javax.management.j2ee.statistics.CountStatistic) stats.getStatistic("RequestCount"))
					.getCount() >= 1, stats.toString());
			// The stateful CounterBean has one MBean of its own type.
			assertEquals(1, server.queryNames(
					new javax.management.ObjectName("*:j2eeType=StatefulSessionBean,name=CounterBean,*"), null).size());
		} finally {
			connector.close();
		}
	}

	/**
	 * Interceptors of a stateless and a stateful bean: the module's default one (Dflt), the
	 * class-level one (Audit, with life-cycle callbacks), the method-level one (Meth), then the
	 * bean's own around-invoke method; each prefixes a String result with its name. Audit has an
	 * env-entry of ejb-jar.xml and an @EJB of the helper, and answers env with them.
	 */
	private static final Map<String, String> INTERCEPTED = sources(
			"icpt/Calc.java", "package icpt; public interface Calc { int add(int a, int b); String order(String how) throws Exception;"
					+ " String log(); void done(); String env(); }",
			"icpt/HelperLocal.java", "package icpt; public interface HelperLocal { String help(); }",
			"icpt/HelperBean.java", "package icpt; @javax.ejb.Stateless @javax.interceptor.ExcludeDefaultInterceptors"
					+ " public class HelperBean implements HelperLocal { public String help() { return \"helper-hello\"; } }",
			"icpt/Dflt.java", "package icpt; public class Dflt { @javax.interceptor.AroundInvoke"
					+ " Object run(javax.interceptor.InvocationContext c) throws Exception { Object r = c.proceed();"
					+ "  return r instanceof String ? \"dflt>\" + r : r; } }",
			"icpt/Audit.java", "package icpt; import javax.interceptor.*; public class Audit { static String log = \"\";"
					+ " @javax.annotation.Resource(name = \"greeting\") String greeting; @javax.ejb.EJB HelperLocal helper;"
					+ " @javax.annotation.PostConstruct void made(InvocationContext c) throws Exception {"
					+ "  log += \"+\" + c.getTarget().getClass().getSimpleName(); c.proceed(); }"
					+ " @javax.annotation.PreDestroy void gone(InvocationContext c) throws Exception { log += \"-\"; c.proceed(); }"
					+ " @AroundInvoke Object run(InvocationContext c) throws Exception { if (c.getMethod().getName().equals(\"env\"))"
					+ "  return \"greeting=\" + greeting + \" helper=\" + helper.help() + \" lookup=\""
					+ "   + new javax.naming.InitialContext().lookup(\"java:comp/env/greeting\"); Object r = c.proceed();"
					+ "  return r instanceof Integer ? (Integer) r + 1 : r instanceof String ? \"audit>\" + r : r; } }",
			"icpt/Meth.java", "package icpt; public class Meth { @javax.interceptor.AroundInvoke"
					+ " Object run(javax.interceptor.InvocationContext c) throws Exception { String how = (String) c.getParameters()[0];"
					+ "  if (how.equals(\"skip\")) return \"meth only\"; if (how.equals(\"refuse\")) throw new java.io.IOException(\"refused\");"
					+ "  c.setParameters(new Object[] {how + \"!\"}); return \"meth>\" + c.proceed(); } }",
			"icpt/CalcBean.java", "package icpt; import javax.ejb.*; import javax.interceptor.*;"
					+ " @Stateless @Remote(Calc.class) @Interceptors(Audit.class) public class CalcBean implements Calc {"
					+ " public int add(int a, int b) { return a + b; } @Interceptors(Meth.class) public String order(String how) { return how; }"
					+ " public String log() { return Audit.log; } public void done() {} public String env() { return null; }"
					+ " @AroundInvoke Object own(InvocationContext c) throws Exception { Object r = c.proceed();"
					+ "  return r instanceof Integer ? (Integer) r * 10 : r instanceof String ? \"bean>\" + r : r; } }",
			"icpt/KeptBean.java", "package icpt; import javax.ejb.*; import javax.interceptor.*;"
					+ " @Stateful @Remote(Calc.class) public class KeptBean implements Calc { int total;"
					+ " public int add(int a, int b) { return total += a + b; } public String order(String how) { return how; }"
					+ " public String log() { return Audit.log; } @Remove public void done() {} public String env() { return null; }"
					+ " @AroundInvoke Object own(InvocationContext c) throws Exception { Object r = c.proceed();"
					+ "  return r instanceof String ? \"bean>\" + r : r; } }");

	/** Audit's env-entry; Dflt is every bean's; the stateful bean orders Audit before it and leaves its class-level ones out of add */
	private static final String INTERCEPTED_EJB_JAR = "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\">"
			+ "<interceptors><interceptor><interceptor-class>icpt.Audit</interceptor-class><env-entry><env-entry-name>greeting"
			+ "</env-entry-name><env-entry-type>java.lang.String</env-entry-type><env-entry-value>hello-from-dd</env-entry-value>"
			+ "</env-entry></interceptor></interceptors>"
			+ "<assembly-descriptor><interceptor-binding><ejb-name>*</ejb-name><interceptor-class>icpt.Dflt</interceptor-class>"
			+ "</interceptor-binding><interceptor-binding><ejb-name>KeptBean</ejb-name><interceptor-order>"
			+ "<interceptor-class>icpt.Audit</interceptor-class><interceptor-class>icpt.Dflt</interceptor-class></interceptor-order>"
			+ "</interceptor-binding><interceptor-binding><ejb-name>KeptBean</ejb-name><exclude-class-interceptors>true"
			+ "</exclude-class-interceptors><method><method-name>add</method-name></method></interceptor-binding>"
			+ "</assembly-descriptor></ejb-jar>";

	@Test
	void interceptorsRunAroundTheBusinessMethodsOfSessionBeans() throws Exception {
		try (NodeManagerProcess icpt = new NodeManagerProcess()) {
			// The sources compile into the node's icptsrc and the jar is written to its app_home.
			Path classes = Files.createDirectories(icpt.home.resolve("icptsrc"));
			List<String> javac = new java.util.ArrayList<>(List.of("-cp", System.getProperty("java.class.path"), "-d", classes.toString()));
			for (Map.Entry<String, String> source : INTERCEPTED.entrySet()) {
				// substring(5) strips the "icpt/" of the key and the file goes into the icpt
				// directory; Files.writeString returns the path, which joins the javac arguments.
				Path file = Files.createDirectories(classes.resolve("icpt")).resolve(source.getKey().substring(5));
				javac.add(Files.writeString(file, source.getValue()).toString());
			}
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
			Path jar = Files.createDirectories(icpt.home.resolve("webhome/app_home")).resolve("icpt.jar");
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()))) {
				out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
				out.write(INTERCEPTED_EJB_JAR.getBytes("UTF-8"));
				// One class per source, named like it: "icpt/Calc.java" gives "icpt/Calc.class";
				// none of these sources declares a nested or anonymous class.
				for (String source : INTERCEPTED.keySet()) {
					String name = source.replace(".java", ".class");
					out.putNextEntry(new ZipEntry(name));
					out.write(Files.readAllBytes(classes.resolve(name)));
				}
			}
			// One container without a web engine, and icpt as its only application.
			Files.writeString(icpt.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN.replace(SERVLET_ENGINE, "")
					.replaceAll("<engine-container><name>jeus_container2.*</node>", "</node>")
					.replaceAll("<application>.*</jeus-system>", "<application><name>icpt</name><path>icpt.jar</path><deployment-target>"
							+ "<target><engine-container-name>jeus_container1</engine-container-name></target></deployment-target>"
							+ "</application></jeus-system>"));
			icpt.start(List.of("-Djeus.security.enable=false"));
			NodeControllerStub stub = icpt.connect();
			try {
				assertNotNull(stub.boot(), icpt.output());
			} finally {
				stub.disconnect();
			}
			Hashtable<String, String> env = new Hashtable<>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
			env.put(Context.PROVIDER_URL, "127.0.0.1:" + icpt.basePort);
			// The context loader becomes a loader over icpt.jar so this JVM can load Calc;
			// lookup() would put clientLoader back, so the case uses ictx directly.
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, EJBJobTest.class.getClassLoader());
			Thread.currentThread().setContextClassLoader(loader);
			Context ictx = new InitialContext(env);
			Object found = null;
			// Retries every 500 ms on NameNotFoundException only, for up to a minute.
			for (long end = System.currentTimeMillis() + 60000; found == null; Thread.sleep(500)) {
				try {
					found = ictx.lookup("CalcBean");
				} catch (javax.naming.NameNotFoundException e) {
					if (System.currentTimeMillis() > end)
						throw new AssertionError(icpt.output(), e);
				}
			}
			// add(2, 3): the bean returns 5, its own around-invoke makes 50, Audit adds 1 and Dflt
			// passes the Integer unchanged, giving 51. order("x"): Meth changes the argument to
			// "x!", the bean returns it, and the prefixes are added from inside out, "bean>",
			// "meth>", "audit>", "dflt>".
			Object calc = found;
			// Audit adds 1 to what the bean's own around-invoke method made ten times the sum
			assertEquals(51, call(calc, "add", 2, 3));
			// default, class, method, the bean's own: Meth changes the parameter, gives its own result, throws
			assertEquals("dflt>audit>meth>bean>x!", call(calc, "order", "x"));
			// With "skip" Meth returns without proceeding, so neither the bean nor its own
			// around-invoke runs, and only Audit and Dflt prefix.
			assertEquals("dflt>audit>meth only", call(calc, "order", "skip"));
			// With "refuse" Meth throws IOException, which passes out through the outer
			// interceptors and call() with its message.
			assertEquals("refused", assertThrows(java.io.IOException.class, () -> call(calc, "order", "refuse")).getMessage());
			// Audit's fields are injected and its env-entry is in the bean's java:comp/env
			assertEquals("dflt>greeting=hello-from-dd helper=helper-hello lookup=hello-from-dd", call(calc, "env"));
			// interceptor-order puts Audit first; add runs without it; Audit's callbacks run with the bean's
			Object kept = ictx.lookup("KeptBean");
			// The env call before this is answered by Audit without proceeding, so only Dflt
			// prefixes it, and greeting and lookup both read hello-from-dd from the interceptor's
			// env-entry. For KeptBean interceptor-order puts Audit first and Dflt second, outside
			// its own around-invoke.
			assertEquals("audit>dflt>bean>x", call(kept, "order", "x"));
			// add excludes the class-level interceptors, and Dflt and the bean's own leave an
			// Integer unchanged, so the stateful total answers 2 + 3 = 5.
			assertEquals(5, call(kept, "add", 2, 3));
			// The same object adds 1 + 1 to its total of 5, giving 7.
			assertEquals(7, call(kept, "add", 1, 1));
			// done is the @Remove method, so Audit's PreDestroy callback appends "-".
			call(kept, "done");
			// Audit.log is static in the module: "+CalcBean" comes from a PostConstruct of the
			// stateless bean, and "+KeptBean-" from the stateful object's creation directly
			// followed by its removal.
			String log = (String) call(calc, "log");
			assertTrue(log.contains("+CalcBean") && log.contains("+KeptBean-"), log);
		}
	}
}
