/*
 * Tests the appcompiler Ant task end to end inside a scratch node home that NodeManagerProcess
 * supplies. Each test first builds its input archive by hand, then runs the task through the
 * appcompiler helper and opens the rewritten archive to check its entries. For a bean jar, the
 * Greeter sources are compiled with the system Java compiler and their classes are jarred; a war
 * or an EAR is written entry by entry. Two tests then write a JEUSMain.xml, start and boot the
 * node, and check the deployed result over JNDI or a raw HTTP request. Every test closes its node
 * through try-with-resources.
 */
package jeus.tool.compiler;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.tools.ToolProvider;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;

import jeus.server.NodeControllerStub;
import jeus.server.NodeManagerProcess;
import jeus.util.ant.AntJeusAppCompiler;

/**
 * appcompiler through its Ant task (which forks AppCompilerBootstrapper from the home's
 * bootstrap.jar): it compiles the stubs of an EJB jar's remote views into the jar and writes its
 * client view; the node deploys the compiled jar at boot and a client holding only the client
 * view calls the bean through the stub.
 */
class AppCompilerJobTest {
	/**
	 * Maps each source path, relative to the source root, to its text. GreeterBean throws
	 * GreetException on an empty name, so the client test can check an application exception
	 * through the stub. add gives a primitive round trip: add(2, 3) returns 5. Map.of is
	 * immutable, so the sealed-bean test copies this map before replacing entries.
	 */
	private static final Map<String, String> SOURCES = Map.of(
			"greet/Greeter.java", "package greet; public interface Greeter {"
					+ " String greet(String name) throws GreetException; int add(int a, int b); }",
			"greet/GreetException.java", "package greet; public class GreetException extends Exception {"
					+ " public GreetException(String m) { super(m); } }",
			"greet/GreeterBean.java", "package greet; @javax.ejb.Stateless @javax.ejb.Remote(Greeter.class)"
					+ " public class GreeterBean implements Greeter {"
					+ " public String greet(String n) throws GreetException { if (n.isEmpty()) throw new GreetException(\"no name\");"
					+ "  return \"hello \" + n; } public int add(int a, int b) { return a + b; } }");

	/**
	 * One node named jeus with one engine container running an ejb engine named engine1, and the
	 * application greet.jar targeted at that container. The path is only the bare file name, the
	 * same name beanJar gives the jar it writes.
	 */
	private static final String JEUS_MAIN = "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><node><name>jeus</name>"
			+ "<engine-container><name>jeus_container1</name>"
			+ "<engine-command><type>ejb</type><name>engine1</name></engine-command></engine-container></node>"
			+ "<application><name>greet</name><path>greet.jar</path><deployment-target><target>"
			+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application>"
			+ "</jeus-system>";

	/**
	 * Runs the task in-process as Ant would: a fresh, initialized Project, the task name, the jeus
	 * home, the archive that is compiled in place, and an optional client-view jar (null for
	 * none). A failed run surfaces from execute() as BuildException, which two tests expect.
	 */
	private static void appcompiler(Path home, File target, File client) {
		Project project = new Project();
		project.init();
		AntJeusAppCompiler task = new AntJeusAppCompiler();
		task.setProject(project);
		task.setTaskName("appcompiler");
		task.setJeusHome(home.toFile());
		task.setTarget(target);
		task.setClient(client);
		task.execute();
	}

	/** the bean jar, built from the sources under home */
	private static File beanJar(Path home, Path dir, Map<String, String> sources) throws Exception {
		// Sources are written under home/ejbsrc and compiled into that same directory with -d, so
		// each .class lands beside its .java file, where the packing loop below reads it.
		Path src = Files.createDirectories(home.resolve("ejbsrc"));
		for (Map.Entry<String, String> source : sources.entrySet()) {
			Files.createDirectories(src.resolve(source.getKey()).getParent());
			Files.writeString(src.resolve(source.getKey()), source.getValue());
		}
		String[] files = sources.keySet().stream().map(s -> src.resolve(s).toString()).toArray(String[]::new);
		// The first four slots hold the options and the rest hold one path per source. For the
		// three sources the array has 7 elements.
		String[] args = new String[files.length + 4];
		// The compile class path is the test's own class path, which has to supply the javax.ejb
		// annotations that GreeterBean uses.
		System.arraycopy(new String[] {"-cp", System.getProperty("java.class.path"), "-d", src.toString()}, 0, args, 0, 4);
		System.arraycopy(files, 0, args, 4, files.length);
		// run returns 0 on success, so a compile error fails the test here, before any jar exists.
		// The null streams make the compiler use the standard streams.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
		File jar = Files.createDirectories(dir).resolve("greet.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// A minimal EJB 3.0 descriptor with no beans listed. GreeterBean carries its own
			// @Stateless and @Remote annotations.
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write("<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"/>".getBytes("UTF-8"));
			// Only these three class files are packed, by fixed name, whatever the map of sources
			// holds.
			for (String name : new String[] {"Greeter", "GreetException", "GreeterBean"}) {
				out.putNextEntry(new ZipEntry("greet/" + name + ".class"));
				out.write(Files.readAllBytes(src.resolve("greet/" + name + ".class")));
			}
		}
		return jar;
	}

	/** an EAR of the bean jar and a war: the jar gets its stubs, the war its server descriptor */
	@Test
	void earModulesAreCompiledAndPackedBack() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			File jar = beanJar(node.home, node.home.resolve("ear"), SOURCES);
			File ear = node.home.resolve("shop.ear").toFile();
			// The EAR holds two nested archives as plain entries: the bean jar and a war that
			// holds only web.xml.
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(ear))) {
				out.putNextEntry(new ZipEntry("greet.jar"));
				out.write(Files.readAllBytes(jar.toPath()));
				out.putNextEntry(new ZipEntry("shop.war"));
				// The war is built in a byte buffer first, because closing a JarOutputStream
				// wrapped directly around the EAR stream would also close the EAR stream.
				java.io.ByteArrayOutputStream war = new java.io.ByteArrayOutputStream();
				try (JarOutputStream w = new JarOutputStream(war)) {
					w.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
					w.write("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes("UTF-8"));
				}
				out.write(war.toByteArray());
			}
			// The EAR is compiled in place, with no client view.
			appcompiler(node.home, ear, null);
			try (JarFile compiled = new JarFile(ear)) {
				// Both modules are copied out to home/x, because JarFile opens only files on disk,
				// not nested entries.
				Path x = node.home.resolve("x");
				for (String module : new String[] {"greet.jar", "shop.war"}) {
					Files.copy(compiled.getInputStream(compiled.getEntry(module)), Files.createDirectories(x).resolve(module));
				}
				try (JarFile beans = new JarFile(x.resolve("greet.jar").toFile());
						JarFile web = new JarFile(x.resolve("shop.war").toFile())) {
					assertNotNull(beans.getEntry("greet/Greeter_Stub.class"));
					String dd = new String(web.getInputStream(web.getEntry("WEB-INF/jeus-web-dd.xml")).readAllBytes(), "UTF-8");
					// The war holds nothing but web.xml, so the generated jeus-web-dd.xml is
					// checked for /shop, which matches the module name shop.war. The descriptor
					// text serves as the failure message.
					assertTrue(dd.contains("<context-path>/shop</context-path>"), dd);
				}
			}
		}
	}

	/**
	 * Compiles the jar in place with a client view and checks both archives and a failing run. It
	 * then boots the node with the jar deployed and calls the bean through the stub, from a class
	 * loader that sees the client jar.
	 */
	@Test
	void compiledStubsServeAClientOfTheDeployedModule() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			// The jar is written to webhome/app_home, while JEUS_MAIN refers to it only by the
			// name greet.jar.
			Path apps = node.home.resolve("webhome/app_home");
			File jar = beanJar(node.home, apps, SOURCES);
			File client = node.home.resolve("greet_client.jar").toFile();
			appcompiler(node.home, jar, client);
			try (JarFile compiled = new JarFile(jar); JarFile view = new JarFile(client)) {
				assertNotNull(compiled.getEntry("greet/Greeter_Stub.class"));
				assertNull(compiled.getEntry("greet/Greeter_Stub.java"), "the sources are kept only with -keep");
				assertNotNull(view.getEntry("greet/Greeter_Stub.class"));
				assertNotNull(view.getEntry("greet/Greeter.class"));
				assertNull(view.getEntry("greet/GreeterBean.class"), "the client view holds no bean class");
			}
			// a file that is not there: the compiler exits with status 1 and the build fails
			assertThrows(BuildException.class, () -> appcompiler(node.home, apps.resolve("none.jar").toFile(), client));

			// JEUSMain.xml is written only after the compile checks, so the node boots with a
			// greet.jar that already holds its stubs.
			Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), JEUS_MAIN);
			node.start(List.of("-Djeus.security.enable=false"));
			// disconnect sits in finally, so the controller connection is closed even when boot
			// returns null and the assertion fails. node.output() becomes the failure message.
			NodeControllerStub stub = node.connect();
			try {
				assertNotNull(stub.boot(), node.output());
			} finally {
				stub.disconnect();
			}
			// The greet classes exist only in the client jar, not on the test's class path. Lookup
			// and the calls below therefore run under a loader that adds the jar over the test's
			// own loader. The previous loader is restored in finally.
			ClassLoader previous = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(
					new URLClassLoader(new URL[] {client.toURI().toURL()}, getClass().getClassLoader()));
			try {
				Hashtable<String, String> env = new Hashtable<>();
				env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
				env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
				// lookup retries until the name is bound or its 60-second limit passes.
				Object greeter = lookup(new InitialContext(env), "GreeterBean", node);
				assertEquals("greet.Greeter_Stub", greeter.getClass().getName());
				// Methods are called by reflection, because the test is not compiled against
				// greet.Greeter. add returns an Integer, and 5 is boxed so it equals that result.
				assertEquals("hello kim", greeter.getClass().getMethod("greet", String.class).invoke(greeter, "kim"));
				assertEquals(5, greeter.getClass().getMethod("add", int.class, int.class).invoke(greeter, 2, 3));
				// the bean's application exception comes through the stub as it is
				Throwable thrown = assertThrows(java.lang.reflect.InvocationTargetException.class,
						() -> greeter.getClass().getMethod("greet", String.class).invoke(greeter, "")).getTargetException();
				// The class is compared by name, because GreetException is loaded from the client
				// jar and cannot be named in the test's code.
				assertEquals("greet.GreetException", thrown.getClass().getName());
				assertEquals("no name", thrown.getMessage());
			} finally {
				Thread.currentThread().setContextClassLoader(previous);
			}
		}
	}

	/** a bean whose stub cannot be made fails the compile, though no error report is asked for */
	@Test
	void aBeanWithoutItsStubFailsTheCompile() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			// SOURCES is immutable, so it is copied into a mutable map before two entries are
			// replaced.
			Map<String, String> sources = new java.util.HashMap<>(SOURCES);
			// Greeter now permits only GreeterBean, so by the language's rules no Greeter_Stub can
			// implement it. GreeterBean is made final because a permitted subclass must be final,
			// sealed or non-sealed, which keeps the sources compiling at the javac step.
			sources.put("greet/Greeter.java", SOURCES.get("greet/Greeter.java").replace("public interface Greeter",
					"public sealed interface Greeter permits GreeterBean"));
			sources.put("greet/GreeterBean.java", SOURCES.get("greet/GreeterBean.java").replace("public class", "public final class"));
			File jar = beanJar(node.home, node.home.resolve("apps"), sources);
			// No client jar is passed, yet the task must still fail.
			assertThrows(BuildException.class, () -> appcompiler(node.home, jar, null));
		}
	}

	/**
	 * A war's JSP is compiled into the war; the node deploys the war and serves the precompiled
	 * class: the page's text changed in the war afterwards (keeping its time) is not translated.
	 */
	@Test
	void compiledJspIsServedByTheDeployedWar() throws Exception {
		try (NodeManagerProcess node = new NodeManagerProcess()) {
			File war = Files.createDirectories(node.home.resolve("apps")).resolve("hello.war").toFile();
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(war))) {
				out.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
				out.write("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes("UTF-8"));
				out.putNextEntry(new ZipEntry("sub/hello.jsp"));
				// The page sits in subdirectory sub. Its expression 6 * 7 yields 42 when the page
				// runs.
				out.write("<%= 6 * 7 %> precompiled".getBytes("UTF-8"));
			}
			appcompiler(node.home, war, null);
			// A zip file system over the war. The edits made through it are written back into the
			// war when it closes.
			try (FileSystem zip = FileSystems.newFileSystem(war.toPath())) {
				assertTrue(Files.exists(zip.getPath("WEB-INF/.warjspwork/jeus_jspwork/sub/_hello_jsp.class")));
				Path jsp = zip.getPath("sub/hello.jsp");
				// The entry time is saved and restored around the rewrite, so only the text
				// differs. A reply of "42 precompiled" shows the compiled class served, while
				// "translated again" would show a fresh translation.
				FileTime time = Files.getLastModifiedTime(jsp);
				Files.writeString(jsp, "translated again");
				Files.setLastModifiedTime(jsp, time);
			}
			// An offset from basePort, used both for the listener in WEBMain.xml and for the
			// socket below.
			int port = node.basePort + 40;
			// Deploys the war as a web component by its absolute path, on a container that runs a
			// servlet engine named engine1.
			Files.writeString(node.home.resolve("config/jeus/JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
					+ "<node><name>jeus</name><engine-container><name>jeus_container1</name><engine-command><type>servlet</type>"
					+ "<name>engine1</name></engine-command></engine-container></node><application><path>" + war + "</path>"
					+ "<deployment-type>COMPONENT</deployment-type><web-component/><deployment-target><target>"
					+ "<engine-container-name>jeus_container1</engine-container-name></target></deployment-target></application></jeus-system>");
			// The directory name matches node jeus and the servlet engine engine1 declared just
			// above. The listener http1 takes the chosen port.
			Files.writeString(Files.createDirectories(node.home.resolve("config/jeus/jeus_servlet_engine1")).resolve("WEBMain.xml"),
					"<web-container xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-group><group-name>MyGroup</group-name>"
					+ "<webserver-connection><http-listener><listener-id>http1</listener-id><port>" + port + "</port>"
					+ "<thread-pool><min>2</min><max>4</max></thread-pool></http-listener></webserver-connection></context-group></web-container>");
			node.start(List.of("-Djeus.security.enable=false"));
			NodeControllerStub stub = node.connect();
			try {
				// boot must return exactly the one container, jeus_container1, and nothing else.
				assertEquals(List.of("jeus_container1"), stub.boot(), node.output());
			} finally {
				stub.disconnect();
			}
			String reply;
			// An HTTP/1.0 request, so the server closes the connection after its reply and
			// readAllBytes returns at end of stream. The 20-second timeout bounds a hang.
			try (java.net.Socket socket = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), port)) {
				socket.setSoTimeout(20000);
				socket.getOutputStream().write("GET /hello/sub/hello.jsp HTTP/1.0\r\n\r\n".getBytes("ISO-8859-1"));
				reply = new String(socket.getInputStream().readAllBytes(), "ISO-8859-1");
			}
			// The status line must be HTTP/1.1 200, and the body, after the blank line that ends
			// the headers, must be exactly the evaluated page.
			assertTrue(reply.startsWith("HTTP/1.1 200") && reply.endsWith("\r\n\r\n42 precompiled"), reply + node.output());
		}
	}

	/**
	 * Polls every 500 ms for up to 60 s, because the bean may be bound some time after boot
	 * returns. Every exception is retried, including a failure to load the stub class. On timeout
	 * it throws an AssertionError that carries the node's output, with the last exception as its
	 * cause.
	 */
	private static Object lookup(Context ctx, String name, NodeManagerProcess node) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				return ctx.lookup(name);
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError(node.output(), e);
				}
				Thread.sleep(500);
			}
		}
	}
}
