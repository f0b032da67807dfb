/*
 * Generates the JEUS RMI form of stub source, either through a ClassWriter/MethodWriter builder or
 * as raw lines on a CodeWriter, with one overload per writer for each public method. For each
 * remote method, writeMethodInitializer must run first: it declares and fills the static $method_N
 * fields. Then writeCallOperation emits one ref.invoke call that reads those same fields and
 * advances the shared counter seq. writeReturnOperation turns the Object result back into the
 * declared return type, so the after-call and return-variable hooks emit nothing. The remaining
 * getters name the JEUS RMI classes that the generated stub builds on.
 */
package jeus.ejb.compiler;

import java.io.IOException;
import java.lang.reflect.Method;

import jeus.ejb.util.CodeWriter;
import jeus.rmi.impl.server.Util;
import jeus.util.StringUtil;
import jeus.util.codegen.ClassWriter;
import jeus.util.codegen.MethodWriter;

public class JEUSRMICompilerConstant implements RMICompilerConstant {
	/**
	 * Suffix N shared by the $method_N fields. writeMethodInitializer reads it, and
	 * writeCallOperation reads it and then increments it, so both must run for one method before
	 * the next method starts; the first method uses $method_0.
	 */
	private int seq;
	
	/**
	 * Emits a static String array holding each remote interface name and, recursively, all of its
	 * superinterfaces, accessors for that array and for the implementation class name, and a fixed
	 * serialVersionUID. Example: for interface A extending B the field text becomes {"A", "B", };
	 * the trailing comma is legal in a Java array initializer, and an empty input yields {}.
	 */
	public void writeStubStaticInitializer(ClassWriter cw, Class[] remoteInterfaceClasses, String implClassName) {
		String f = "private static final String[] _remoteInterfaces = {";
		for (int j = 0; j < remoteInterfaceClasses.length; j++) {
			Class remoteInterfaceClass = remoteInterfaceClasses[j];
			f = writeInterfaceNames(f, remoteInterfaceClass);
		}
		f = f + "};";
		cw.addField(f);

		MethodWriter remoteInterfacesWriter = cw.addMethod("public String[] getRemoteInterfaces()");
		remoteInterfacesWriter.wln("return _remoteInterfaces;");

		// implClassName is pasted between quotes unchanged, so it must not contain characters that
		// need escaping in a Java string literal.
		cw.addField("private static final String _implName = \"" + implClassName + "\";");

		MethodWriter mw = cw.addMethod("public String getImpleName()");
		mw.wln("return _implName;");

		cw.addField( "private static final long serialVersionUID = 2;");
	}

	/**
	 * Depth-first: the interface's own name is appended before those of its superinterfaces, and
	 * the grown string is returned because Java strings are immutable.
	 */
	private static String writeInterfaceNames(String f, Class interfaceClass) {
		f = f + "\"" + interfaceClass.getName() + "\", ";
		Class[] interfaces = interfaceClass.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			Class anInterface = interfaces[i];
			f = writeInterfaceNames(f, anInterface);
		}
		return f;
	}

	/**
	 * Produces the same declarations as the ClassWriter overload, written line by line, with the
	 * array entries indented between TabIn and TabOut.
	 */
	public void writeStubStaticInitializer(CodeWriter p, Class[] remoteInterfaceClasses, String implClassName) throws IOException {
		p.write( "private static final String[] _remoteInterfaces = {" );
		p.TabIn();
		for (int j = 0; j < remoteInterfaceClasses.length; j++) {
			Class remoteInterfaceClass = remoteInterfaceClasses[j];
			writeInterfaceNames(p, remoteInterfaceClass);
		}
		p.TabOut();
		p.write( "};" );
		p.write("");
		p.write( "public String[] getRemoteInterfaces() {" );
		p.write( "   return _remoteInterfaces;" );
		p.write( "}" );
		p.write("");
		p.write( "private static final String _implName = \"" + implClassName + "\";");
		p.write( "public String getImpleName() {" );
		p.write( "   return _implName;" );
		p.write( "}" );
		p.write( "private static final long serialVersionUID = 2;");
	}

	/**
	 * Same depth-first order as the String version, with each name emitted through its own write
	 * call.
	 */
	private static void writeInterfaceNames(CodeWriter p, Class interfaceClass) throws IOException {
		p.write( "\"" + interfaceClass.getName() + "\", ");
		Class[] interfaces = interfaceClass.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			Class anInterface = interfaces[i];
			writeInterfaceNames(p, anInterface);
		}
	}
	
	public String getHomeStubSuperClassName() {
		return "jeus.ejb.bean.rmi.JEUSRMIStub";
	}
	
	public String getRemoteRefQualifiedClassName() {
		return "jeus.rmi.spec.server.RemoteRef";
	}

	public String getRemoteCallQualifiedClassName() {
		return "jeus.rmi.spec.RemoteCall";
	}

	public String getOperationClassName() {
		return "jeus.rmi.spec.server.Operation";
	}	
	
	/**
	 * Declares four static fields for the current seq and a static block that fills them when the
	 * stub class loads. The block looks up the Method by declaring class, name and parameter
	 * classes, then stores the simple-params flag, return type number and void-return flag that
	 * MethodInfo derives from it. Any lookup failure is rethrown as RuntimeException, so class
	 * initialisation fails.
	 */
	public void writeMethodInitializer(ClassWriter cw, Method method, Class[] paramTypes) {
		cw.addField("private static java.lang.reflect.Method $method_"+seq+";");
		cw.addField("private static boolean $method_"+seq+"_sp;");
		cw.addField("private static byte $method_"+seq+"_rtn;");
		cw.addField("private static boolean $method_"+seq+"_vr;");
		
		MethodWriter mw = cw.addStatic();
		
		mw.indentIn();
		mw.wtry();
		mw.indentIn();
	    mw.wln("$method_"+seq+" = " + method.getDeclaringClass().getName()
				+ ".class.getMethod(\"" + method.getName()
				+ "\", new java.lang.Class[] {");
		// Comma-separated parameter class literals: for two parameters the text is T1.class,
		// T2.class, and for none the array is empty.
		for (int i = 0; i < paramTypes.length; i++) {
			if (i > 0)
				mw.w(", ");		
			mw.w(StringUtil.getTypeDeclaration(paramTypes[i]) + ".class");
		}
		mw.wln("});");

        mw.wln("$method_"+seq+"_sp = jeus.rmi.impl.server.MethodInfo.isSimpleParams(" + "$method_"+seq +");");
        mw.wln("$method_"+seq+"_rtn = jeus.rmi.impl.server.MethodInfo.getReturnTypeNumber(" + "$method_"+seq + ");");
        // _vr is derived from the _rtn byte set just above, and both depend on $method_N, so these
        // assignments must keep this order.
        mw.wln("$method_"+seq+"_vr = jeus.rmi.impl.server.MethodInfo.isVoidReturn(" + "$method_"+seq+"_rtn);");
		mw.indentOut();
		mw.wcatch("Exception ex");
		mw.wln("   throw new RuntimeException(ex);");
	    mw.wtryend();		
	}

	/**
	 * CodeWriter twin of the ClassWriter overload; it writes the static block braces and the
	 * try/catch itself.
	 */
	public void writeMethodInitializer(CodeWriter p, Method method,	Class[] paramTypes) throws IOException {
		p.write("private static java.lang.reflect.Method $method_"+seq+";");
		p.write("private static boolean $method_"+seq+"_sp;");
		p.write("private static byte $method_"+seq+"_rtn;");
		p.write("private static boolean $method_"+seq+"_vr;");

		p.write( "static {" );
		p.TabIn();

		p.write( "try {" );
		p.TabIn();

		p.write( "$method_"+seq+" = " + method.getDeclaringClass().getName()
				+ ".class.getMethod(\"" + method.getName()
				+ "\", new java.lang.Class[] {");
		for (int i = 0; i < paramTypes.length; i++) {
			if (i > 0)
				p.cwrite(", ");
			p.cwrite(StringUtil.getTypeDeclaration(paramTypes[i]) + ".class");
		}
		p.write("});");

		p.write("$method_"+seq+"_sp = jeus.rmi.impl.server.MethodInfo.isSimpleParams(" + "$method_"+seq +");");
		p.write("$method_"+seq+"_rtn = jeus.rmi.impl.server.MethodInfo.getReturnTypeNumber(" + "$method_"+seq + ");");
		p.write("$method_"+seq+"_vr = jeus.rmi.impl.server.MethodInfo.isVoidReturn(" + "$method_"+seq+"_rtn);");
		
		p.TabOut();

		p.write( "} catch (Exception ex) {" );
		p.write( "   throw new RuntimeException(ex);" );
		p.write( "}" );
		p.TabOut();

		p.write( "}" );
	}

	/**
	 * Emits Object result = ref.invoke(stub, $method_N, args, hashL, $method_N_sp, $method_N_rtn,
	 * $method_N_vr, opnum); using the N that writeMethodInitializer just used. With no parameters
	 * the args slot is the literal null; otherwise primitives are boxed by wrapArgumentCode, so
	 * (int a, String s) gives new Object[] {new java.lang.Integer(a), s}.
	 */
	public void writeCallOperation(MethodWriter mw, String stubVariableName, int opnum, Method callMethod, String[] paramNames, Class[] paramTypes) 
	{
		mw.wln("Object result = " + "ref.invoke(" + stubVariableName + ", $method_"+seq + ", ");
		mw.indentIn();
		if (paramNames.length == 0) {
			mw.wln("null");
		} else {
			mw.w("new Object[] {");
			for (int i = 0; i < paramNames.length; i++) {
				if (i > 0)
					mw.w(", ");

				mw.w(wrapArgumentCode(paramTypes[i], paramNames[i]));
			}
			mw.wln("}");
		}

		// The L suffix makes the hash a long literal in the generated source; the hash is computed
		// here, at generation time, from callMethod.
		mw.wln(", " + Util.computeMethodHash(callMethod) + "L, $method_"+seq +"_sp, $method_"+seq +"_rtn, $method_"+seq +"_vr, " + opnum + ");");
		mw.indentOut();
		
		// Advance only after every $method_N reference above has been written.
		seq++;
	}

	public void writeCallOperation(CodeWriter p, String stubVariableName, int opnum, 
			Method callMethod, String[] paramNames, Class[] paramTypes) throws IOException {

		p.write( "Object result = " + "ref.invoke(" + stubVariableName + ", $method_"+seq + ", " );
		p.TabIn();
		if (paramNames.length == 0) {
			p.write( "null" );
		} else {
			p.cwrite( "new Object[] {" );
			for (int i = 0; i < paramNames.length; i++) {
				if (i > 0)
					p.cwrite( ", " );

				p.cwrite( wrapArgumentCode(paramTypes[i], paramNames[i]) );
			}
			p.write( "}" );
		}

		p.write( ", " + Util.computeMethodHash(callMethod) + "L, $method_"+seq +"_sp, $method_"+seq +"_rtn, $method_"+seq +"_vr, " + opnum + ");" );
		p.TabOut();
		
		seq++;
	}

	/**
	 * Nothing is needed here: the single statement from writeCallOperation already stores the
	 * invoke result.
	 */
	public void writeAfterCallOperation(MethodWriter mw, String stubVariableName, int opnum, Class[] paramTypes, String[] paramNames, Class returnType)
	{
	}

	public void writeAfterCallOperation(CodeWriter p, String stubVariableName,
			int opnum, Class[] paramTypes, String[] paramNames, Class returnType) throws IOException {
	}

	/**
	 * writeCallOperation declares Object result itself, so no separate declaration is written.
	 */
	public void writeReturnVariable(CodeWriter p, Class returnType) throws IOException {
	}
	
	public void writeReturnVariable(MethodWriter mw, Class returnType) {
	}	

	/**
	 * Returns result converted back, for example ((java.lang.Integer) result).intValue() for int,
	 * or a plain cast for reference types.
	 */
	public void writeReturnOperation(CodeWriter p, Class returnType) throws IOException {
		p.write("return " + unwrapArgumentCode(returnType, "result") + ";");
	}

	public void writeReturnOperation(MethodWriter mw, Class returnType) {
		mw.wln("return " + unwrapArgumentCode(returnType, "result") + ";");
	}

	public String getRemoteObjectClassName() {
		return "jeus.rmi.spec.server.RemoteObject";
	}

	public void addImport(ClassWriter cw) {
		cw.addImport("jeus.rmi.spec.server.RemoteRef");
		cw.addImport("jeus.rmi.impl.server.MethodInfo");
	}
	
	/**
	 * isAssignableFrom on a primitive class matches only that same primitive, so each branch is an
	 * exact type test; reference types, arrays included, pass through unboxed. Example: long id
	 * becomes new java.lang.Long(id).
	 */
	private static String wrapArgumentCode(Class type, String name) {
		if ( boolean.class.isAssignableFrom(type) ) {
			return "new java.lang.Boolean(" + name + ")";
		} else if ( byte.class.isAssignableFrom(type) ) {
			return "new java.lang.Byte(" + name + ")";
		} else if ( char.class.isAssignableFrom(type) ) {
			return "new java.lang.Character(" + name + ")";
		} else if ( short.class.isAssignableFrom(type) ) {
			return "new java.lang.Short(" + name + ")";
		} else if ( int.class.isAssignableFrom(type) ) {
			return "new java.lang.Integer(" + name + ")";
		} else if ( long.class.isAssignableFrom(type) ) {
			return "new java.lang.Long(" + name + ")";
		} else if ( float.class.isAssignableFrom(type) ) {
			return "new java.lang.Float(" + name + ")";
		} else if ( double.class.isAssignableFrom(type) ) {
			return "new java.lang.Double(" + name + ")";
		} else {
			return name;
		}
	}
	
	/**
	 * Inverse of wrapArgumentCode: it unboxes through the matching wrapper cast and its xxxValue
	 * call, and any other type gets a cast to the declaration that StringUtil.getTypeDeclaration
	 * returns.
	 */
	private static String unwrapArgumentCode(Class type, String name) {
		if ( boolean.class.isAssignableFrom(type) ) {
			return "((java.lang.Boolean) " + name + ").booleanValue()";
		} else if ( byte.class.isAssignableFrom(type) ) {
			return "((java.lang.Byte) " + name + ").byteValue()";
		} else if ( char.class.isAssignableFrom(type) ) {
			return "((java.lang.Character) " + name + ").charValue()";
		} else if ( short.class.isAssignableFrom(type) ) {
			return "((java.lang.Short) " + name + ").shortValue()";
		} else if ( int.class.isAssignableFrom(type) ) {
			return "((java.lang.Integer) " + name + ").intValue()";
		} else if ( long.class.isAssignableFrom(type) ) {
			return "((java.lang.Long) " + name + ").longValue()";
		} else if ( float.class.isAssignableFrom(type) ) {
			return "((java.lang.Float) " + name + ").floatValue()";
		} else if ( double.class.isAssignableFrom(type) ) {
			return "((java.lang.Double) " + name + ").doubleValue()";
		} else {
			return "((" + StringUtil.getTypeDeclaration(type) + ") " + name + ")";
		}
	}



}
