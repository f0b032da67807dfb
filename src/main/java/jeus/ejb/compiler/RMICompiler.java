package jeus.ejb.compiler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import jeus.ejb.util.CodeWriter;
import jeus.util.StringUtil;

/**
 * The EJB stub compiler: writes the source of the stub class of a remote view (a class
 * "&lt;interface&gt;_Stub" beside the interface that implements it and calls each method through
 * its remote reference, the field ref), with the transport's parts written by an
 * RMICompilerConstant, and compiles generated sources with the JDK's compiler.
 */
public class RMICompiler {
	private final RMICompilerConstant constant;

	public RMICompiler(RMICompilerConstant constant) {
		this.constant = constant;
	}

	/** the stub class of a remote view: "calc.Calculator" gives "calc.Calculator_Stub" */
	public static String getStubClassName(String interfaceName) {
		return interfaceName + "_Stub";
	}

	/**
	 * The source of the stub of the remote interface, for objects of the implementation class
	 * implClassName. The stub's constructor takes its remote reference.
	 */
	public String writeStub(Class remoteInterface, String implClassName) throws IOException {
		String stubName = getStubClassName(remoteInterface.getName());
		int dot = stubName.lastIndexOf('.');
		String simpleName = stubName.substring(dot + 1);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodeWriter p = new CodeWriter(bytes);
		if (dot > 0)
			p.write("package " + stubName.substring(0, dot) + ";");
		p.write("");
		p.write("public final class " + simpleName + " extends " + constant.getHomeStubSuperClassName()
				+ " implements " + remoteInterface.getName() + " {");
		p.TabIn();
		constant.writeStubStaticInitializer(p, new Class[] {remoteInterface}, implClassName);
		p.write("");
		String refType = constant.getRemoteRefQualifiedClassName();
		p.write("private final " + refType + " ref;");
		p.write("");
		p.write("public " + simpleName + "(" + refType + " ref) {");
		p.write("\tthis.ref = ref;");
		p.write("}");
		Method[] methods = getRemoteMethods(remoteInterface);
		for (int opnum = 0; opnum < methods.length; opnum++) {
			writeMethod(p, methods[opnum], opnum);
		}
		p.TabOut();
		p.write("}");
		return new String(bytes.toByteArray());
	}

	/**
	 * The interface's methods (those of its super-interfaces too) that a stub implements, one of
	 * each signature, ordered by name and signature so that the operation numbers are stable.
	 */
	static Method[] getRemoteMethods(Class remoteInterface) {
		Map methods = new LinkedHashMap();
		Method[] all = remoteInterface.getMethods();
		Arrays.sort(all, new Comparator<Method>() {
			public int compare(Method a, Method b) {
				return a.toString().compareTo(b.toString());
			}
		});
		for (Method m : all) {
			if (Modifier.isStatic(m.getModifiers()))
				continue;
			String key = m.getName() + Arrays.asList(m.getParameterTypes());
			if (!methods.containsKey(key))
				methods.put(key, m);
		}
		return (Method[]) methods.values().toArray(new Method[methods.size()]);
	}

	/**
	 * One method of the stub: its fields and initializer (writeMethodInitializer), then the method
	 * calling the remote object (writeCallOperation), both for the same method and in that order.
	 * The remote object's runtime exceptions, errors and the method's declared exceptions pass as
	 * they are; an undeclared RemoteException comes as an EJBException.
	 */
	private void writeMethod(CodeWriter p, Method m, int opnum) throws IOException {
		Class[] types = m.getParameterTypes();
		String[] names = new String[types.length];
		StringBuffer params = new StringBuffer();
		for (int i = 0; i < types.length; i++) {
			names[i] = "$param_" + i;
			if (i > 0)
				params.append(", ");
			params.append(StringUtil.getTypeDeclaration(types[i])).append(' ').append(names[i]);
		}
		Class[] exceptions = m.getExceptionTypes();
		StringBuffer throwsClause = new StringBuffer();
		for (int i = 0; i < exceptions.length; i++) {
			throwsClause.append(i == 0 ? " throws " : ", ").append(exceptions[i].getName());
		}
		Class returnType = m.getReturnType();
		p.write("");
		constant.writeMethodInitializer(p, m, types);
		p.write("");
		p.write("public " + StringUtil.getTypeDeclaration(returnType) + " " + m.getName() + "(" + params + ")"
				+ throwsClause + " {");
		p.TabIn();
		p.write("try {");
		p.TabIn();
		constant.writeReturnVariable(p, returnType);
		constant.writeCallOperation(p, "this", opnum, m, names, types);
		constant.writeAfterCallOperation(p, "this", opnum, types, names, returnType);
		if (returnType != void.class)
			constant.writeReturnOperation(p, returnType);
		p.TabOut();
		p.write("} catch (java.lang.Throwable $t) {");
		p.TabIn();
		p.write("if ($t instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException) $t;");
		p.write("if ($t instanceof java.lang.Error) throw (java.lang.Error) $t;");
		for (Class exception : exceptions) {
			p.write("if ($t instanceof " + exception.getName() + ") throw (" + exception.getName() + ") $t;");
		}
		p.write("if ($t instanceof java.rmi.RemoteException) throw new javax.ejb.EJBException((java.lang.Exception) $t);");
		p.write("throw new java.lang.reflect.UndeclaredThrowableException($t);");
		p.TabOut();
		p.write("}");
		p.TabOut();
		p.write("}");
	}

	/**
	 * Compiles the sources into outDir with the JDK's compiler (javax.tools) against the class
	 * path; the compiler's messages are those of the exception when it fails.
	 */
	public static void compile(List<File> sources, String classpath, File outDir) throws RMICompilerException {
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		if (javac == null)
			throw new RMICompilerException("no Java compiler in this runtime: run the compiler with a JDK");
		StringWriter messages = new StringWriter();
		try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, null)) {
			List<String> options = new ArrayList<String>(Arrays.asList("-classpath", classpath, "-d",
					outDir.getPath(), "-proc:none", "-nowarn", "-encoding", "UTF-8"));
			Boolean ok = javac.getTask(messages, files, null, options, null,
					files.getJavaFileObjectsFromFiles(sources)).call();
			if (!Boolean.TRUE.equals(ok))
				throw new RMICompilerException("the stubs do not compile:\n" + messages);
		} catch (IOException e) {
			throw new RMICompilerException("the stubs do not compile", e);
		}
	}
}
