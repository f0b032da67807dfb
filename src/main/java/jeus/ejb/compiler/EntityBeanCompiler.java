/*
 * Generates and compiles, during deployment, the Java classes an entity bean lacks for its EJB 2.x
 * views. compile checks which implementation class names are still unset on the bean's pair and
 * builds each missing class's source as a string: the per-entity object, the home, the local home
 * with its local object, and a concrete subclass for an abstract CMP bean. Each source is written
 * through write, and the class name it returns is set on the pair. All sources are then compiled
 * in one JDK compiler run into the module directory. Generated methods box their arguments into
 * arrays, forward the call to the container and unbox the answer.
 */
package jeus.ejb.compiler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import jeus.ejb.EJBDeploymentException;
import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.ejbHelper.EntityBeanPair;
import jeus.xml.binding.j2ee.CmpFieldType;

/**
 * Makes, at deployment, the classes the container needs for an entity bean's EJB 2.x views when
 * the module does not bring them: the home, local home and local object implementations, the
 * object the container keeps per entity (its remote interface's implementation, exported per
 * entity), and for a CMP 2.0 bean the concrete bean class (its CMP
 * fields as public fields, loaded when first read). Their source is compiled with the JDK's
 * compiler into the module's directory and their names are set on the bean's pair.
 */
public class EntityBeanCompiler {
	/**
	 * The bean's deployment pair: compile reads which class names are set on it and records the
	 * names of the classes it generates.
	 */
	private final EntityBeanPair pair;
	private final ClassLoader loader;
	/**
	 * Root of the generated sources (under _jeus_src_) and of the compiled classes (the -d
	 * target), and also the first class path entry.
	 */
	private final File moduleDir;
	private final Class beanClass;
	private final String pkg;
	/**
	 * Prefix of every generated class name; for a bean class shop.AccountBean it is
	 * AccountBean_Jeus, so the home implementation becomes shop.AccountBean_JeusHome.
	 */
	private final String base;
	/**
	 * Source files written by write, all handed to one javac run so the generated classes can
	 * refer to one another.
	 */
	private final List<File> sources = new ArrayList<File>();
	/** the relationship roles of a CMP 2.0 bean (RelationshipRolePair), whose CMR fields the concrete class serves */
	private List relations = new ArrayList();

	public EntityBeanCompiler(EntityBeanPair pair, ClassLoader loader, File moduleDir) throws ClassNotFoundException {
		this.pair = pair;
		this.loader = loader;
		this.moduleDir = moduleDir;
		this.beanClass = loader.loadClass(pair.getFullEJBBeanClassName());
		this.pkg = beanClass.getPackage() == null ? "" : beanClass.getPackage().getName();
		this.base = beanClass.getSimpleName() + "_Jeus";
	}

	public void setRelations(List relations) {
		this.relations = relations;
	}

	/** writes, compiles and names the classes the bean lacks */
	public void compile() throws Exception {
		// The object class is generated whenever its name is unset, even without a remote
		// interface; it then only extends the base object class.
		if (pair.getEJBObjectImplClassName() == null)
			pair.setEJBObjectImplClassName(write("Object", objectSource(pair.getEJBObjectClassName() == null ? null
					: loader.loadClass(pair.getEJBObjectClassName()))));
		if (pair.getEJBHomeClassName() != null && pair.getEJBHomeImplClassName() == null)
			pair.setEJBHomeImplClassName(write("Home", homeSource(loader.loadClass(pair.getEJBHomeClassName()))));
		// Local home and local object are generated as a pair, keyed only on the local home
		// implementation name being unset.
		if (pair.getEJBLocalHomeClassName() != null && pair.getEJBLocalHomeImplClassName() == null) {
			pair.setEJBLocalHomeImplClassName(write("LocalHome", localHomeSource(loader.loadClass(pair.getEJBLocalHomeClassName()))));
			pair.setEJBLocalObjectImplClassName(write("LocalObject", localObjectSource(loader.loadClass(pair.getEJBLocalObjectClassName()))));
		}
		// Only an abstract bean class of a container-managed pair gets a concrete subclass; a
		// concrete bean class is used as it is.
		if (Modifier.isAbstract(beanClass.getModifiers()) && pair instanceof CMEntityBeanPair)
			pair.setConcreteBeanClassName(write("Bean", beanSource((CMEntityBeanPair) pair)));
		// When every class was already named, nothing is compiled and no JDK compiler is needed.
		if (sources.isEmpty())
			return;
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		if (javac == null)
			throw new EJBDeploymentException("no Java compiler in this JVM to make the classes of " + pair.getFullEJBBeanClassName());
		List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-cp", classPath(), "-d", moduleDir.getPath()));
		for (File f : sources)
			args.add(f.getPath());
		java.io.ByteArrayOutputStream errors = new java.io.ByteArrayOutputStream();
		// Diagnostics go to a memory buffer so a failure reports them inside the deployment
		// exception; a non-zero exit code means some source failed.
		if (javac.run(null, errors, errors, args.toArray(new String[0])) != 0)
			throw new EJBDeploymentException("the classes made for " + pair.getFullEJBBeanClassName() + " do not compile: " + errors);
	}

	private String classPath() {
		// Lookup order: the module directory, where generated classes land, then the server's
		// system and third-party jars, then this JVM's own class path.
		StringBuilder cp = new StringBuilder(moduleDir.getPath());
		String home = System.getProperty("jeus.home");
		for (String dir : new String[] {"lib/system", "lib/thirdparty"}) {
			File[] jars = new File(home, dir).listFiles();
			// A directory that cannot be listed, such as one that does not exist, is skipped.
			if (jars == null)
				continue;
			for (File jar : jars) {
				if (jar.getName().endsWith(".jar"))
					cp.append(File.pathSeparator).append(jar.getPath());
			}
		}
		String own = System.getProperty("java.class.path");
		if (own != null && own.length() > 0)
			cp.append(File.pathSeparator).append(own);
		return cp.toString();
	}

	private String write(String kind, String body) throws IOException {
		String simple = base + kind;
		// For kind Home in package shop this writes _jeus_src_/shop/AccountBean_JeusHome.java and
		// returns shop.AccountBean_JeusHome.
		File dir = new File(moduleDir, "_jeus_src_" + File.separator + pkg.replace('.', File.separatorChar));
		dir.mkdirs();
		File f = new File(dir, simple + ".java");
		// The package declaration is added here, so the source builders emit only the class; an
		// existing file of that name is overwritten.
		Files.write(f.toPath(), ((pkg.length() == 0 ? "" : "package " + pkg + ";\n") + body).getBytes("UTF-8"));
		sources.add(f);
		return pkg.length() == 0 ? simple : pkg + "." + simple;
	}

	private static String name(Class c) {
		// Canonical names are what source text needs: nested classes are joined by dots and arrays
		// print as int[].
		return c.getCanonicalName();
	}

	// ------------------------------------------------------------------ sources

	/** the object the container keeps per entity; with a remote interface, that interface's implementation */
	private String objectSource(Class remote) {
		StringBuilder b = new StringBuilder();
		if (remote != null) {
			// Each business method forwards its name and boxed arguments to invokeBusiness with
			// this object as target; the trailing flag is false here and true in the local
			// sources.
			String c = "((jeus.ejb.container.EntityContainer) container)";
			for (Method m : own(remote, javax.ejb.EJBObject.class))
				b.append(call(m, c + ".invokeBusiness(this, \"" + m.getName() + "\", " + arguments(m) + ", false)"));
		}
		// Engine type 3 selects EJBEntityMObjectImpl as the base class, any other type
		// EJBEntityObjectImpl; getEJBHome gives the home's RMI stub, or null without a home.
		return "public class " + base + "Object extends jeus.ejb.bean.objectbase."
				+ (pair.getEngineType() == 3 ? "EJBEntityMObjectImpl" : "EJBEntityObjectImpl")
				+ (remote == null ? "" : " implements " + name(remote)) + " {\n" + b
				+ " public " + base + "Object() throws java.rmi.RemoteException {}\n"
				+ " public javax.ejb.EJBHome getEJBHome() { jeus.ejb.bean.objectbase.EJBHomeImpl h = container.getEJBHome();"
				+ " return h == null ? null : (javax.ejb.EJBHome) h.getRMIStub(); }\n"
				+ " public javax.ejb.Handle getHandle() throws java.rmi.RemoteException { return getRMIHandle(); }\n"
				+ " public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {\n"
				+ "  try { ((jeus.ejb.container.EntityContainer) container).objectRemove(this, false); }"
				+ " catch (Throwable t) { throw jeus.ejb.container.EntityContainer.rethrow(t); } }\n}\n";
	}

	private String homeSource(Class home) {
		StringBuilder b = new StringBuilder("public class " + base + "Home extends jeus.ejb.bean.objectbase.EJBHomeImpl implements "
				+ name(home) + " {\n");
		String c = "((jeus.ejb.container.EntityContainer) container)";
		for (Method m : own(home, javax.ejb.EJBHome.class)) {
			// Dispatch is by name prefix alone: createLarge goes to homeCreate, findByOwner to
			// homeFind, any other home method to homeMethod.
			String kind = m.getName().startsWith("create") ? "homeCreate" : m.getName().startsWith("find") ? "homeFind" : "homeMethod";
			b.append(call(m, c + "." + kind + "(\"" + m.getName() + "\", " + arguments(m) + ", false)"));
		}
		b.append(" public javax.ejb.EJBMetaData getEJBMetaData() { return container.getEJBMetaData(); }\n");
		b.append(" public javax.ejb.HomeHandle getHomeHandle() { return container.getHomeHandle(); }\n");
		// Removal by handle resolves the handle to its EJB object and removes by that object's
		// primary key.
		b.append(" public void remove(javax.ejb.Handle h) throws java.rmi.RemoteException, javax.ejb.RemoveException {\n  try { ")
				.append(c).append(".homeRemove(h.getEJBObject().getPrimaryKey(), false); }"
						+ " catch (Throwable t) { throw jeus.ejb.container.EntityContainer.rethrow(t); }\n }\n");
		b.append(" public void remove(Object key) throws java.rmi.RemoteException, javax.ejb.RemoveException {\n  try { ")
				.append(c).append(".homeRemove(key, false); } catch (Throwable t) { throw jeus.ejb.container.EntityContainer.rethrow(t); }\n }\n");
		return b.append("}\n").toString();
	}

	/** the methods of the interface that are not of the EJB base interface */
	private static List<Method> own(Class intf, Class ejbBase) {
		List<Method> list = new ArrayList<Method>();
		Set<String> seen = new HashSet<String>();
		// A method is skipped when the EJB base interface has one of the same name and parameter
		// types, leaving remove() or getHandle() to the base classes; a signature inherited from
		// several superinterfaces is kept once.
		for (Method m : intf.getMethods()) {
			try {
				ejbBase.getMethod(m.getName(), m.getParameterTypes());
				continue;
			} catch (NoSuchMethodException e) {
			}
			if (seen.add(m.getName() + Arrays.toString(m.getParameterTypes())))
				list.add(m);
		}
		return list;
	}

	/** "(T0 a0, T1 a1) throws E" */
	private static String signature(Method m) {
		// Parameters are named a0, a1 and so on, the names arguments uses to pass them on.
		StringBuilder b = new StringBuilder("public ").append(name(m.getReturnType())).append(' ').append(m.getName()).append('(');
		Class[] p = m.getParameterTypes();
		for (int i = 0; i < p.length; i++)
			b.append(i == 0 ? "" : ", ").append(name(p[i])).append(" a").append(i);
		b.append(')');
		Class[] e = m.getExceptionTypes();
		for (int i = 0; i < e.length; i++)
			b.append(i == 0 ? " throws " : ", ").append(name(e[i]));
		return b.toString();
	}

	/** "new Class[] {..}, new Object[] {..}" of the method's parameters */
	private static String arguments(Method m) {
		// For deposit(double, String) this yields new Class[] {double.class,
		// java.lang.String.class}, new Object[] {Double.valueOf(a0), a1}.
		StringBuilder types = new StringBuilder("new Class[] {");
		StringBuilder values = new StringBuilder("new Object[] {");
		Class[] p = m.getParameterTypes();
		for (int i = 0; i < p.length; i++) {
			types.append(i == 0 ? "" : ", ").append(name(p[i])).append(".class");
			values.append(i == 0 ? "" : ", ").append(p[i].isPrimitive() ? box(p[i], "a" + i) : "a" + i);
		}
		return types.append("}, ").append(values).append('}').toString();
	}

	private static String box(Class t, String expr) {
		String wrapper = wrapper(t);
		return wrapper + ".valueOf(" + expr + ")";
	}

	/**
	 * Only int and char have wrappers that differ from the capitalized primitive name; double
	 * becomes Double.
	 */
	private static String wrapper(Class t) {
		if (t == Integer.TYPE) return "Integer";
		if (t == Character.TYPE) return "Character";
		String n = t.getName();
		return Character.toUpperCase(n.charAt(0)) + n.substring(1);
	}

	/** the expression of type t from the Object expression */
	private static String unbox(Class t, String expr) {
		if (t == Void.TYPE)
			return expr;
		if (!t.isPrimitive())
			return "(" + name(t) + ") " + expr;
		// A null answer for a primitive becomes that type's zero: for int, r gives (r == null ?
		// (int) 0 : ((Integer) r).intValue()).
		return "(" + expr + " == null ? " + zero(t) + " : ((" + wrapper(t) + ") " + expr + ")." + t.getName() + "Value())";
	}

	private static String zero(Class t) {
		// The cast keeps the zero literal assignable to byte, short, float and the other numeric
		// types.
		return t == Boolean.TYPE ? "false" : t == Character.TYPE ? "'\\0'" : "(" + t.getName() + ") 0";
	}

	/** a method whose body calls the container and returns (or not) what it answers */
	private static String call(Method m, String containerCall) {
		// A void method only evaluates the container call; others store the answer in r and return
		// it converted to the declared type.
		String ret = m.getReturnType() == Void.TYPE ? containerCall + ";" : "Object r = " + containerCall + "; return "
				+ unbox(m.getReturnType(), "r") + ";";
		// Any Throwable is passed to EntityContainer.rethrow, and whatever it returns is thrown.
		return " " + signature(m) + " {\n  try { " + ret + " } catch (Throwable t) { throw jeus.ejb.container.EntityContainer.rethrow(t); }\n }\n";
	}

	private String localHomeSource(Class localHome) {
		StringBuilder b = new StringBuilder("public class " + base + "LocalHome extends jeus.ejb.bean.objectbase.EJBLocalHomeImpl implements "
				+ name(localHome) + " {\n");
		String c = "((jeus.ejb.container.EntityContainer) container)";
		// Same prefix dispatch as the remote home with the flag true; only remove(Object) is
		// written because EJBLocalHome declares no removal by handle.
		for (Method m : own(localHome, EJBLocalHome.class)) {
			String kind = m.getName().startsWith("create") ? "homeCreate" : m.getName().startsWith("find") ? "homeFind" : "homeMethod";
			b.append(call(m, c + "." + kind + "(\"" + m.getName() + "\", " + arguments(m) + ", true)"));
		}
		b.append(" public void remove(Object key) throws javax.ejb.RemoveException {\n  try { ").append(c)
				.append(".homeRemove(key, true); } catch (Throwable t) { throw jeus.ejb.container.EntityContainer.rethrow(t); }\n }\n");
		return b.append("}\n").toString();
	}

	private String localObjectSource(Class local) {
		StringBuilder b = new StringBuilder("public class " + base + "LocalObject extends jeus.ejb.bean.objectbase.EJBLocalObjectImpl implements "
				+ name(local) + " {\n");
		// Calls go through delegate, a member of the base class, which is passed as the invocation
		// target instead of this object.
		String c = "((jeus.ejb.container.EntityContainer) delegate.container)";
		for (Method m : own(local, EJBLocalObject.class))
			b.append(call(m, c + ".invokeBusiness(delegate, \"" + m.getName() + "\", " + arguments(m) + ", true)"));
		b.append(" public javax.ejb.EJBLocalHome getEJBLocalHome() { return delegate.container.getEJBLocalHome(); }\n");
		b.append(" public Object getPrimaryKey() { return delegate.__getPrimaryKey(); }\n");
		b.append(" public boolean isIdentical(javax.ejb.EJBLocalObject o) { return delegate.__isIdentical(o); }\n");
		b.append(" public void remove() throws javax.ejb.RemoveException {\n  try { ").append(c)
				.append(".objectRemove(delegate, true); } catch (Throwable t) { throw jeus.ejb.container.EntityContainer.rethrow(t); }\n }\n");
		return b.append("}\n").toString();
	}

	/**
	 * The concrete class of a CMP 2.0 bean: each CMP field a public field read and written
	 * through its accessors, the bean loaded when a field is first used in a transaction; the
	 * ejbSelect methods run by the container.
	 */
	private String beanSource(CMEntityBeanPair cmp) throws Exception {
		StringBuilder b = new StringBuilder("public class " + base + "Bean extends " + name(beanClass)
				+ " implements jeus.ejb.bean.objectbase.FieldAccessor {\n");
		b.append(" private transient jeus.ejb.container.CMEntityContainer __container;\n");
		b.append(" private transient jeus.ejb.bean.objectbase.EJBLocalObjectImpl __local;\n");
		b.append(" private transient boolean __loaded;\n");
		// A CMP field's position in this list is its case label in _get and _set.
		List<CmpFieldType> fields = cmp.getCMFieldsInJar();
		Set<String> done = new HashSet<String>();
		StringBuilder get = new StringBuilder(" public Object _get(int i, boolean load) {\n  __load();\n  switch (i) {\n");
		StringBuilder set = new StringBuilder(" public void _set(int i, Object v, boolean manage) {\n  __load();\n  switch (i) {\n");
		StringBuilder init = new StringBuilder(" public void _initFields() {\n  __loaded = true;\n");
		for (int i = 0; i < fields.size(); i++) {
			String f = fields.get(i).getFieldName().getValue().trim();
			String cap = Character.toUpperCase(f.charAt(0)) + f.substring(1);
			// Each CMP field needs a public no-argument getter on the bean class, or getMethod
			// throws and deployment fails; the getter's return type is the field's type.
			Method getter = beanClass.getMethod("get" + cap);
			Class t = getter.getReturnType();
			b.append(" public ").append(name(t)).append(' ').append(f).append(";\n");
			b.append(" public ").append(name(t)).append(" get").append(cap).append("() { __load(); return ").append(f).append("; }\n");
			b.append(" public void set").append(cap).append('(').append(name(t)).append(" v) { __load(); ").append(f).append(" = v; }\n");
			// Recorded accessor names let the abstract-method scan below skip what this class now
			// implements.
			done.add("get" + cap);
			done.add("set" + cap);
			// For a double field balance at index 0 this writes case 0: return
			// Double.valueOf(balance); and in _set, balance = (v == null ? (double) 0 : ((Double)
			// v).doubleValue()).
			get.append("  case ").append(i).append(": return ").append(t.isPrimitive() ? box(t, f) : f).append(";\n");
			set.append("  case ").append(i).append(": ").append(f).append(" = ").append(unbox(t, "v")).append("; return;\n");
			init.append("  ").append(f).append(" = ").append(t.isPrimitive() ? zero(t) : "null").append(";\n");
		}
		// Slots are indexed by a role's position k in relations, while the case labels use its
		// fieldIdx; these must differ from the CMP field indices and from each other, or the
		// switch has duplicate labels and fails to compile.
		b.append(" private Object[] __rel = new Object[").append(relations.size()).append("];\n");
		for (int k = 0; k < relations.size(); k++) {
			jeus.ejb.schema.CMRFieldRW rw = ((jeus.xml.binding.ejbHelper.RelationshipRolePair) relations.get(k)).getFieldRW();
			int idx = rw.fieldIdx;
			if (rw.fieldName != null) { // a role of a one-way relationship without its field keeps only its slot
				String cap = Character.toUpperCase(rw.fieldName.charAt(0)) + rw.fieldName.substring(1);
				Class t = beanClass.getMethod("get" + cap).getReturnType();
				b.append(" public ").append(name(t)).append(" get").append(cap).append("() { return (").append(name(t)).append(") _get(")
						.append(idx).append(", true); }\n");
				// Relationship setters pass manage true, so the value goes through the relation
				// manager; _set with false stores it as given.
				b.append(" public void set").append(cap).append('(').append(name(t)).append(" v) { _set(").append(idx).append(", v, true); }\n");
				done.add("get" + cap);
				done.add("set" + cap);
			}
			get.append("  case ").append(idx).append(": ");
			// A collection role is loaded from the relation manager on first read and cached in
			// its slot until _init or _initFields replaces it.
			if (rw.isCollection)
				get.append("if (__rel[").append(k).append("] == null) __rel[").append(k).append("] = __container.rMan.cmrFieldRWs[")
						.append(idx).append("].loadSet(__local); ");
			get.append("return __rel[").append(k).append("];\n");
			set.append("  case ").append(idx).append(": __rel[").append(k).append("] = manage ? __container.rMan.manageRelation(this, ")
					.append(idx).append(", v) : v; return;\n");
			// Fresh state starts a collection role as a RelationSet bound to this bean's local
			// object, and a single-valued role as null.
			init.append("  __rel[").append(k).append("] = ").append(rw.isCollection
					? "new jeus.ejb.schema.cmp20.RelationSet(__local, " + idx + ", __container.rMan)" : "null").append(";\n");
		}
		get.append("  }\n  throw new IllegalArgumentException(\"no field \" + i);\n }\n");
		set.append("  }\n  throw new IllegalArgumentException(\"no field \" + i);\n }\n");
		b.append(get).append(set).append(init).append(" }\n");
		// The flag is set before cmEJBPostLoad runs, so accessors called while loading start no
		// second load; before _init supplies a container nothing loads.
		b.append(" private void __load() { if (!__loaded && __container != null) { __loaded = true; __container.cmEJBPostLoad(this, 0); } }\n");
		b.append(" public jeus.ejb.bean.objectbase.EJBLocalObjectImpl getEJBLocalObjectImpl() { return __local; }\n");
		// _init binds the instance to a container and local object and drops cached relation
		// values, so the next access loads again.
		b.append(" public void _init(jeus.ejb.container.CMEntityContainer c, jeus.ejb.bean.objectbase.EJBLocalObjectImpl l) {"
				+ " __container = c; __local = l; __loaded = false; __rel = new Object[__rel.length]; }\n");
		for (Method m : beanClass.getMethods()) {
			if (!Modifier.isAbstract(m.getModifiers()) || done.contains(m.getName()))
				continue;
			// Any other abstract method would leave the generated class abstract, so deployment
			// stops here.
			if (!m.getName().startsWith("ejbSelect"))
				throw new EJBDeploymentException("the abstract method " + m.getName() + " of " + beanClass.getName()
						+ " is no accessor of a CMP field of ejb-jar.xml nor an ejbSelect method; relationship fields are not served yet");
			// Only the Object[] part of arguments is reused: the text after new Object[] { (14
			// characters), such as a0}, is placed inside a new array literal.
			b.append(call(m, "__container.cmEJBSelect(\"" + jeus.ejb.schema.EJBFinder.signature(m) + "\", new Object[] {"
					+ arguments(m).substring(arguments(m).indexOf("new Object[] {") + 14) + ", false)"));
		}
		return b.append("}\n").toString();
	}
}
