/*
 * Builds Java source for the home, object and optional IIOP home and object classes of a session
 * bean, then compiles them in one javac run. compile() calls write() for each source, which saves
 * the file, records it in sources and returns the qualified class name that compile() sets on the
 * bean's info. The sources are compiled together because they refer to each other: the home casts
 * to the object class, and each IIOP class wraps the home or object. Each generated method goes
 * through method(), which copies the interface method's signature and translates exceptions;
 * iiop() also brackets each IIOP call with the container's enter/leave calls.
 */
package jeus.ejb.compiler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import jeus.ejb.EJBDeploymentException;
import jeus.ejb.metadata.SessionBeanInfo;

/**
 * Makes, at deployment, the classes of a session bean's EJB 2.x remote view when the module does
 * not bring them: the home (its create gives a stateless bean's one object, or a stateful bean's
 * new session, begun by the bean's matching ejbCreate method), the object (its methods call the
 * bean through the container) and, for the bean's IIOP export, the home and object the
 * bean's POA serves (a call without a CSIv2 identity runs as anonymous). Their source is compiled
 * with the JDK's compiler into the module's directory and their names are set on the bean's info.
 */
public class SessionBeanCompiler {
	/**
	 * The stateless container's class; iiop() calls its static enterIIOP/leaveIIOP for stateful
	 * beans too.
	 */
	private static final String CONTAINER = "jeus.ejb.container3.StatelessSessionContainer";

	private final SessionBeanInfo info;
	private final ClassLoader loader;
	private final File moduleDir;
	private final Class bean;
	private final Class home;
	private final Class remote;
	private final String pkg;
	private final String base;
	private final List<File> sources = new ArrayList<File>();
	/** the class of the bean's container */
	private final String containerClass;

	public SessionBeanCompiler(SessionBeanInfo info, ClassLoader loader, File moduleDir) throws ClassNotFoundException {
		this.info = info;
		this.loader = loader;
		this.moduleDir = moduleDir;
		this.bean = info.getBeanClass();
		this.home = loader.loadClass(info.getEJBHomeClassName());
		this.remote = loader.loadClass(info.getEJBObjectClassName());
		// A bean in the default package gives "", so write() writes no package line and returns
		// unqualified names.
		this.pkg = bean.getPackage() == null ? "" : bean.getPackage().getName();
		// Each generated class name is this prefix plus a kind, e.g. bean calc.CalcBean gives
		// calc.CalcBean_JeusHome and calc.CalcBean_JeusObject.
		this.base = bean.getSimpleName() + "_Jeus";
		this.containerClass = info.isStateless() ? CONTAINER : "jeus.ejb.container3.StatefulSessionContainer";
	}

	/** writes, compiles and names the home and object classes (and the IIOP ones with export-iiop) */
	public void compile() throws Exception {
		// The info names are set as each source is written, before javac has run.
		info.setEJBHomeImplClassName(write("Home", homeSource()));
		info.setEJBObjectImplClassName(write("Object", objectSource()));
		if (info.getExportIIOP()) {
			info.setIIOPEJBHomeImplClassName(write("IIOPHome", iiopHomeSource()));
			info.setIIOPEJBObjectImplClassName(write("IIOPObject", iiopObjectSource()));
		}
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		if (javac == null)
			throw new EJBDeploymentException("no Java compiler in this JVM to make the classes of " + bean.getName());
		// The source paths follow the options, so the generated classes compile in a single
		// invocation.
		List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-cp", classPath(), "-d", moduleDir.getPath()));
		for (File f : sources)
			args.add(f.getPath());
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// javac.run returns 0 on success; its output and error text both go to errors, which
		// becomes the message on failure.
		if (javac.run(null, errors, errors, args.toArray(new String[0])) != 0)
			throw new EJBDeploymentException("the classes made for " + bean.getName() + " do not compile: " + errors);
	}

	/** the module's directory and the class path of the loaders above the module's (the server's) */
	private String classPath() {
		// The module directory comes first, ahead of the class loader entries.
		StringBuilder cp = new StringBuilder(moduleDir.getPath());
		// Walks from the module's loader itself up through its parents to the bootstrap loader
		// (null), collecting each URLClassLoader's entries.
		for (ClassLoader l = loader; l != null; l = l.getParent()) {
			if (!(l instanceof URLClassLoader))
				continue;
			for (URL url : ((URLClassLoader) l).getURLs()) {
				// Only file URLs become paths; spaces are escaped as %20 so URI.create accepts the
				// URL text.
				if ("file".equals(url.getProtocol()))
					cp.append(File.pathSeparator).append(new File(URI.create(url.toString().replace(" ", "%20"))).getPath());
			}
		}
		// The JVM's own class path comes last, or nothing when the property is unset.
		return cp.append(File.pathSeparator).append(System.getProperty("java.class.path", "")).toString();
	}

	private String write(String kind, String body) throws Exception {
		// Sources go under moduleDir/_jeus_src_ in the package's directories, e.g. _jeus_src_/calc
		// for package calc.
		File dir = new File(moduleDir, "_jeus_src_" + File.separator + pkg.replace('.', File.separatorChar));
		dir.mkdirs();
		File f = new File(dir, base + kind + ".java");
		// The package line is added here, so the body templates start at the class declaration.
		Files.write(f.toPath(), ((pkg.length() == 0 ? "" : "package " + pkg + ";\n") + body).getBytes("UTF-8"));
		sources.add(f);
		return pkg.length() == 0 ? base + kind : pkg + "." + base + kind;
	}

	private String homeSource() {
		// writeReplace makes serialization send the home's RMI stub instead of the home itself.
		StringBuilder b = new StringBuilder("public class " + base + "Home extends jeus.ejb.baseimpl.EJBHomeBase implements "
				+ home.getCanonicalName() + " {\n public " + containerClass + " _container() { return (" + containerClass + ") container; }\n"
				+ " public void remove(Object key) throws javax.ejb.RemoveException { throw new javax.ejb.RemoveException(\"a session bean has no primary key\"); }\n"
				+ " protected Object writeReplace() { return getRMIStub(); }\n");
		// Only the home's own methods, its create methods, are written here; EJBHome's methods
		// come from EJBHomeBase.
		for (Method m : own(home, EJBHome.class))
			b.append(method(m, "return (" + type(m.getReturnType()) + ") ((" + base + "Object) _container().createObject("
					+ "jeus.ejb.baseimpl.EJBIfObjectType.EJB_OBJECT, " + ejbCreate(m) + ", new Object[] {" + args(m) + "})).rmiStub();"));
		return b.append("}\n").toString();
	}

	private String objectSource() {
		String r = remote.getCanonicalName();
		// The superclass name is chosen by bean type: EJBStatelessSessionObjectBase or
		// EJBStatefulSessionObjectBase.
		StringBuilder b = new StringBuilder("public class " + base + "Object extends jeus.ejb.baseimpl.EJBState"
				+ (info.isStateless() ? "less" : "ful") + "SessionObjectBase implements "
				+ r + " {\n private static final jeus.ejb.baseimpl.BusinessInterfaceInfo INFO = new jeus.ejb.baseimpl.BusinessInterfaceInfo("
				+ r + ".class, true, null);\n private java.rmi.Remote rmiStub;\n private " + r + " iiopStub;\n"
				+ " public synchronized java.rmi.Remote rmiStub() throws java.rmi.RemoteException { if (rmiStub == null) rmiStub = container.export(this); return rmiStub; }\n"
				+ (!info.getExportIIOP() ? "" : " public synchronized " + r + " iiopStub() throws java.rmi.RemoteException { if (iiopStub == null) iiopStub = (" + r
				+ ") javax.rmi.PortableRemoteObject.narrow(container.serveOverIIOP(new " + base + "IIOPObject(this)), " + r + ".class); return iiopStub; }\n")
				+ " public " + containerClass + " _container() { return container; }\n"
				+ " public javax.ejb.EJBHome getEJBHome() { return (javax.ejb.EJBHome) container.getEJBHome().getRMIStub(); }\n"
				+ " public Object getPrimaryKey() throws java.rmi.RemoteException { throw new java.rmi.RemoteException(\"a session object has no primary key\"); }\n"
				+ " public void remove() { container.removeObject(this); }\n"
				+ " public javax.ejb.Handle getHandle() throws java.rmi.RemoteException { throw new java.rmi.RemoteException(\"no handle of a session object over RMI\"); }\n"
				+ " public boolean isIdentical(javax.ejb.EJBObject o) throws java.rmi.RemoteException { return rmiStub().equals(o); }\n");
		for (Method m : own(remote, EJBObject.class)) {
			// The bean method is looked up by reflection at each call; a missing method throws
			// NoSuchMethodException, which method()'s catch turns into a RemoteException.
			String call = "container.invoke(this, INFO, " + bean.getCanonicalName() + ".class.getMethod(\"" + m.getName() + "\""
					+ classes(m) + "), new Object[] {" + args(m) + "})";
			// A void method gets the call as a plain statement; otherwise the result is cast to
			// the declared return type.
			b.append(method(m, m.getReturnType() == void.class ? call + ";" : "return (" + type(m.getReturnType()) + ") " + call + ";"));
		}
		return b.append("}\n").toString();
	}

	/** a stateful bean's ejbCreate method of the home's create method (null when the bean has none, and for a stateless bean) */
	private String ejbCreate(Method create) {
		if (info.isStateless())
			return "null";
		try {
			// Swaps the leading "c" of the create name: "create" gives "ejbCreate", "createWithId"
			// gives "ejbCreateWithId".
			String name = "ejbC" + create.getName().substring(1);
			// Checks at generation time that the bean has this public method with the create
			// method's parameter types; otherwise the generated code passes null.
			bean.getMethod(name, create.getParameterTypes());
			return bean.getCanonicalName() + ".class.getMethod(\"" + name + "\"" + classes(create) + ")";
		} catch (NoSuchMethodException e) {
			return "null";
		}
	}

	private String iiopHomeSource() {
		StringBuilder b = new StringBuilder("public class " + base + "IIOPHome implements " + home.getCanonicalName()
				+ ", jeus.ejb.bean.objectbase.IIOPHome {\n private final " + base + "Home home;\n private Object stub;\n"
				+ " public " + base + "IIOPHome(" + base + "Home home) { this.home = home; }\n"
				+ " public void export() throws Exception { stub = home._container().serveOverIIOP(this); }\n"
				+ " public Object getIIOPStub() { return stub; }\n");
		for (Method m : home.getMethods()) {
			// EJBHome's own methods are passed to the wrapped home, while create methods make a
			// new object and return its IIOP stub rather than its RMI stub.
			String call = m.getDeclaringClass() == EJBHome.class ? "home." + m.getName() + "(" + args(m) + ")"
					: "((" + base + "Object) home._container().createObject(jeus.ejb.baseimpl.EJBIfObjectType.EJB_OBJECT, " + ejbCreate(m) + ", new Object[] {"
							+ args(m) + "})).iiopStub()";
			b.append(iiop(m, call));
		}
		return b.append("}\n").toString();
	}

	private String iiopObjectSource() {
		String r = remote.getCanonicalName();
		StringBuilder b = new StringBuilder("public class " + base + "IIOPObject implements " + r + " {\n private final " + base
				+ "Object object;\n public " + base + "IIOPObject(" + base + "Object object) { this.object = object; }\n"
				+ " public javax.ejb.EJBHome getEJBHome() { return (javax.ejb.EJBHome) javax.rmi.PortableRemoteObject.narrow("
				+ "object._container().getEJBHome().getIIOPStub(), javax.ejb.EJBHome.class); }\n"
				+ " public javax.ejb.Handle getHandle() throws java.rmi.RemoteException { return new jeus.ejb.bean.objectbase.IIOPHandleImpl("
				+ "object.iiopStub(), \"" + remote.getName() + "\", null); }\n"
				+ " public boolean isIdentical(javax.ejb.EJBObject o) throws java.rmi.RemoteException { return o instanceof org.omg.CORBA.Object"
				+ " && ((org.omg.CORBA.Object) object.iiopStub())._is_equivalent((org.omg.CORBA.Object) o); }\n");
		for (Method m : remote.getMethods()) {
			// Skips only EJBObject's getEJBHome, getHandle and isIdentical, which are written
			// above for IIOP; all other methods, including EJBObject's remove and getPrimaryKey,
			// are passed to the wrapped object.
			if (!Arrays.asList("getEJBHome", "getHandle", "isIdentical").contains(m.getName()) || m.getDeclaringClass() != EJBObject.class)
				b.append(iiop(m, "object." + m.getName() + "(" + args(m) + ")"));
		}
		return b.append("}\n").toString();
	}

	/** a method over IIOP: the call runs as the CSIv2 caller, else as anonymous */
	private String iiop(Method m, String call) {
		// The flag returned by enterIIOP is passed back to leaveIIOP in finally, so leaveIIOP runs
		// even when the call throws.
		return method(m, "boolean anonymous = " + CONTAINER + ".enterIIOP();\n  try { " + (m.getReturnType() == void.class ? "" : "return ")
				+ call + "; } finally { " + CONTAINER + ".leaveIIOP(anonymous); }");
	}

	/** the method with the body: what the body throws is thrown as the method declares it, else as a RemoteException */
	private static String method(Method m, String body) {
		StringBuilder b = new StringBuilder(" public " + type(m.getReturnType()) + " " + m.getName() + "(");
		Class[] params = m.getParameterTypes();
		for (int i = 0; i < params.length; i++)
			b.append(i == 0 ? "" : ", ").append(type(params[i])).append(" a").append(i);
		b.append(")");
		Class[] exceptions = m.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++)
			b.append(i == 0 ? " throws " : ", ").append(exceptions[i].getCanonicalName());
		b.append(" {\n  ");
		// Catches Exception, so Errors from the body pass through unchanged.
		b.append("try { ").append(body).append(" } catch (Exception e) {\n");
		for (Class e : exceptions)
			b.append("   if (e instanceof ").append(e.getCanonicalName()).append(") throw (").append(e.getCanonicalName()).append(") e;\n");
		// Declared types are tested first and rethrown as they are; then any other runtime
		// exception except EJBException is rethrown; everything else, such as EJBException or a
		// NoSuchMethodException, is wrapped in a RemoteException.
		return b.append("   if (e instanceof RuntimeException && !(e instanceof javax.ejb.EJBException)) throw (RuntimeException) e;\n"
				+ "   throw new java.rmi.RemoteException(e.toString(), e);\n  }\n }\n").toString();
	}

	/** the methods of the interface that are not those of its EJB 2.x base */
	private static List<Method> own(Class intf, Class ejbBase) {
		List<Method> methods = new ArrayList<Method>();
		for (Method m : intf.getMethods()) {
			// interface getMethods also returns inherited methods, so this keeps every method
			// except those declared by the EJB base itself.
			if (m.getDeclaringClass() != ejbBase)
				methods.add(m);
		}
		return methods;
	}

	private static String type(Class c) {
		// Canonical names are the source form, e.g. a nested class gives "p.Outer.Inner" rather
		// than "p.Outer$Inner", and an array gives "java.lang.String[]".
		return c.getCanonicalName();
	}

	private static String args(Method m) {
		StringBuilder b = new StringBuilder();
		// Produces the same names method() gives the parameters: two parameters give "a0, a1", and
		// none gives "".
		for (int i = 0; i < m.getParameterTypes().length; i++)
			b.append(i == 0 ? "" : ", ").append("a").append(i);
		return b.toString();
	}

	private static String classes(Method m) {
		StringBuilder b = new StringBuilder();
		// Each type gets a leading comma because it follows the method-name argument of getMethod,
		// e.g. (int, String) gives ", int.class, java.lang.String.class".
		for (Class c : m.getParameterTypes())
			b.append(", ").append(type(c)).append(".class");
		return b.toString();
	}
}
