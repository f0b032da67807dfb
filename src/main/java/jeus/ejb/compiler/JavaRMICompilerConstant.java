/*
 * Generates stub code in the style of standard java.rmi stubs, again with one overload per writer
 * type. A call is built in steps: writeReturnVariable declares a typed result, and
 * writeCallOperation opens a RemoteCall through ref.newCall. writeAfterCallOperation then marshals
 * the arguments, invokes, unmarshals the reply into result and releases the call with ref.done,
 * and writeReturnOperation returns result. This variant keeps no state and emits no static
 * initializers or imports. The static helpers map each primitive type to its typed stream method
 * and everything else to writeObject or readObject.
 */
package jeus.ejb.compiler;

import java.io.IOException;
import java.lang.reflect.Method;

import jeus.ejb.util.CodeWriter;
import jeus.util.StringUtil;
import jeus.util.codegen.ClassWriter;
import jeus.util.codegen.MethodWriter;

public class JavaRMICompilerConstant implements RMICompilerConstant {

	public String getHomeStubSuperClassName() {
		return "jeus.ejb.bean.rmi.RMIStub";
	}

	public void writeStubStaticInitializer(ClassWriter cw, Class[] remoteInterfaceClasses, String implClassName) {
	}

	public void writeStubStaticInitializer(CodeWriter p, Class[] remoteInterfaceClasses, String implClassName) {
	}	
	
	public String getRemoteRefQualifiedClassName() {
		return "java.rmi.server.RemoteRef";
	}

	public String getRemoteCallQualifiedClassName() {
		return "java.rmi.server.RemoteCall";
	}

	public String getOperationClassName() {
		return "java.rmi.server.Operation";
	}

	public void writeMethodInitializer(ClassWriter cw, Method method, Class[] paramTypes) {
	}

	public void writeMethodInitializer(CodeWriter p, Method method,	Class[] paramTypes) throws IOException {
	}

	public void writeCallOperation(MethodWriter mw, String stubVariableName, int opnum, Method callMethod, String[] paramNames, Class[] paramTypes)
	{
		// operations and interfaceHash are emitted as bare names, so the enclosing stub must
		// declare them; opnum selects the operation.
		mw.wln( getRemoteCallQualifiedClassName() + " call = "+ "ref.newCall(" + stubVariableName + ", operations, " + opnum + ", interfaceHash);" );
	}

	public void writeCallOperation(CodeWriter p, String stubVariableName, int opnum, Method callMethod, String[] paramNames, Class[] paramTypes) throws IOException {
		p.cwrite( getRemoteCallQualifiedClassName() + " call = "+ "ref.newCall(" + stubVariableName );
		p.write(", operations, " + opnum + ", interfaceHash);" );
	}

	/**
	 * The generated code has three try blocks. The first marshals the arguments and turns
	 * IOException into MarshalException. The second invokes and, on any exception, records it with
	 * setException and rethrows it. The third runs the after-interceptors and reads the return,
	 * and its finally calls ref.done(call).
	 */
	public void writeAfterCallOperation(MethodWriter mw, String stubVariableName, int opnum, Class[] paramTypes, String[] paramNames, Class returnType)
	{
		mw.wtry();
		mw.wln("callClientInterceptors(call);");
		mw.wln("java.io.ObjectOutput out = call.getOutputStream();");
		// Arguments are written in parameter order; paramNames must be at least as long as
		// paramTypes.
		for (int i = 0; i < paramTypes.length; i++) {
			writeMarshalArgument(mw, "out", paramTypes[i], paramNames[i]);
			mw.wln(";");
		}
		mw.wcatch( "java.io.IOException e" );
		mw.wln( "throw new java.rmi.MarshalException(\"error marshalling arguments\" , e);" );
	    mw.wtryend();
		
		mw.wtry();
		mw.wln("ref.invoke(call);");
		mw.wcatch("java.lang.Exception ex");
		mw.wln("setException(ex);");
		mw.wln(" throw ex;");
		mw.wtryend();
		mw.wtry();
		mw.wln("callAfterClientInterceptors(call);");
		boolean objectRead = false;
		// A void method reads nothing, so no input stream is opened and result is never assigned.
		if (!returnType.getName().equals("void")) {
			
			mw.wln("java.io.ObjectInput in = call.getInputStream();");
			objectRead = writeUnmarshalArgument(mw, "in", returnType, "result");
			mw.wln(";");
		}
		mw.wcatch("java.io.IOException e");
		mw.wln("throw new java.rmi.UnmarshalException(\"error unmarshalling return\" , e);");
		// ClassNotFoundException is checked, and javac rejects a catch for a checked exception the
		// try body cannot throw, so this clause is added only when readObject was emitted.
		if (objectRead) {
			mw.wcatch("java.lang.ClassNotFoundException e");
			mw.wln("throw new java.rmi.UnmarshalException(\"error unmarshalling return\", e);");
		}
	    mw.wfinally();
		mw.wln("ref.done(call);");
		mw.wtryend();
		
		mw.wln();
	}

	/**
	 * In the CodeWriter variant the interceptor calls sit outside the try blocks, marshalling and
	 * invoke share one catch(Exception) that records and rethrows, and the input stream is opened
	 * even for a void return.
	 */
	public void writeAfterCallOperation(CodeWriter p, String stubVariableName,
			int opnum, Class[] paramTypes, String[] paramNames,
			Class returnType) throws IOException {
		p.write("callClientInterceptors(call);");
		p.write("try {");
		p.TabIn();
		p.write("java.io.ObjectOutput out = call.getOutputStream();");
		for (int i = 0; i < paramTypes.length; i++) {
			writeMarshalArgument(p, "out", paramTypes[i], paramNames[i]);
			p.write(";");
		}
		p.write("ref.invoke(call);");
		p.TabOut();
		p.write("} catch(Exception ex) {");
		p.write("\t setException(ex);");
		p.write("\t throw ex;");
		p.write("}");
		
		p.write("callAfterClientInterceptors(call);");
		p.write("try {");
		p.TabIn();
		p.write("java.io.ObjectInput in = call.getInputStream();");
		boolean objectRead = false;
		if (!returnType.getName().equals("void")) {
			objectRead = writeUnmarshalArgument(p, "in", returnType, "result");
			p.write(";");
		}
		p.TabOut();
		p.write("} catch (java.io.IOException e) {");
		p.TabIn();
		p.write("throw new java.rmi.UnmarshalException(\"error unmarshalling return\", e);");
		if (objectRead) {
			p.TabOut();
			p.write("} catch (java.lang.ClassNotFoundException e) {");
			p.TabIn();
			p.write("throw new java.rmi.UnmarshalException(\"error unmarshalling return\", e);");
		}
		p.TabOut();
		p.write("} finally {");
		p.TabIn();
		p.write("ref.done(call);");
		p.TabOut();
		p.write("}");
		p.write("");
	}

	/**
	 * Declares result with the declared return type; the unmarshal code emitted by
	 * writeAfterCallOperation assigns it.
	 */
	public void writeReturnVariable(MethodWriter mw, Class returnType) {
		mw.wln( StringUtil.getTypeDeclaration(returnType) + " result;" );
	}
	
	public void writeReturnVariable(CodeWriter p, Class returnType) throws IOException {
		p.write( StringUtil.getTypeDeclaration(returnType) + " result;" );
	}

	public void writeReturnOperation(MethodWriter mw, Class returnType) {
		mw.wln( "return result;" );
	}

	public void writeReturnOperation(CodeWriter p, Class returnType) throws IOException {
		p.write( "return result;" );
	}

	public String getRemoteObjectClassName() {
		return "java.rmi.server.RemoteObject";
	}

	public void addImport(ClassWriter stubWriter) {
	}

    /**
     * Emits a write expression without a semicolon, which callers append. Primitives go to the
     * matching typed ObjectOutput method, so long id gives out.writeLong(id); anything else, boxed
     * types included, uses writeObject. Float.TYPE and Double.TYPE are the same objects as
     * float.class and double.class.
     */
    public static void writeMarshalArgument(MethodWriter mw, String streamName, Class type, String name)
	{
		if (type == boolean.class)
			mw.w(streamName + ".writeBoolean(" + name + ")");
		else
		if (type == byte.class)
			mw.w(streamName + ".writeByte(" + name + ")");
		else
		if (type == char.class)
			mw.w(streamName + ".writeChar(" + name + ")");
		else
		if (type == short.class)
			mw.w(streamName + ".writeShort(" + name + ")");
		else
		if (type == int.class)
			mw.w(streamName + ".writeInt(" + name + ")");
		else
		if (type == long.class)
			mw.w(streamName + ".writeLong(" + name + ")");
		else
		if (type == java.lang.Float.TYPE)
			mw.w(streamName + ".writeFloat(" + name + ")");
		else
		if (type == java.lang.Double.TYPE)
			mw.w(streamName + ".writeDouble(" + name + ")");
		else
			mw.w(streamName + ".writeObject(" + name + ")");
	}

    /**
     * CodeWriter twin of the MethodWriter version, emitting the same expressions with cwrite.
     */
    public static void writeMarshalArgument(CodeWriter p, String streamName,
			Class type, String name) throws RMICompilerException, IOException {
		if (type == boolean.class)
			p.cwrite(streamName + ".writeBoolean(" + name + ")");
		else if (type == byte.class)
			p.cwrite(streamName + ".writeByte(" + name + ")");
		else if (type == char.class)
			p.cwrite(streamName + ".writeChar(" + name + ")");
		else if (type == short.class)
			p.cwrite(streamName + ".writeShort(" + name + ")");
		else if (type == int.class)
			p.cwrite(streamName + ".writeInt(" + name + ")");
		else if (type == long.class)
			p.cwrite(streamName + ".writeLong(" + name + ")");
		else if (type == java.lang.Float.TYPE)
			p.cwrite(streamName + ".writeFloat(" + name + ")");
		else if (type == java.lang.Double.TYPE)
			p.cwrite(streamName + ".writeDouble(" + name + ")");
		else
			p.cwrite(streamName + ".writeObject(" + name + ")");

	}
	
    /**
     * Emits [name = ]stream.readX(), and a null name leaves only the read expression. Returns true
     * only when the readObject branch is taken, for example for a String return, which tells the
     * caller to add a ClassNotFoundException catch.
     */
    public static boolean writeUnmarshalArgument(MethodWriter mw, String streamName, Class type, String name)
	{
		boolean readObject = false;
		if (name != null)
			mw.w(name + " = ");
		if (type == boolean.class)
			mw.w(streamName + ".readBoolean()");
		else
		if (type == byte.class)
			mw.w(streamName + ".readByte()");
		else
		if (type == char.class)
			mw.w(streamName + ".readChar()");
		else
		if (type == short.class)
			mw.w(streamName + ".readShort()");
		else
		if (type == int.class)
			mw.w(streamName + ".readInt()");
		else
		if (type == long.class)
			mw.w(streamName + ".readLong()");
		else
		if (type == java.lang.Float.TYPE)
			mw.w(streamName + ".readFloat()");
		else
		if (type == java.lang.Double.TYPE)
			mw.w(streamName + ".readDouble()");
		else {
			// readObject returns Object, so the assignment only compiles with the cast to the
			// declared type.
			mw.w("(" + StringUtil.getTypeDeclaration(type) + ") " + streamName + ".readObject()");
			readObject = true;
		}
		return readObject;
	}
    	
    /**
     * Same as the MethodWriter version, written with cwrite, with the same
     * true-only-for-readObject result.
     */
    public static boolean writeUnmarshalArgument(CodeWriter p, String streamName, Class type, String name) throws RMICompilerException, IOException {
		boolean readObject = false;
		if (name != null)
			p.cwrite( name + " = ");
		if (type == boolean.class)
			p.cwrite( streamName + ".readBoolean()" );
		else
		if (type == byte.class)
			p.cwrite( streamName + ".readByte()" );
		else
		if (type == char.class)
			p.cwrite( streamName + ".readChar()" );
		else
		if (type == short.class)
			p.cwrite( streamName + ".readShort()" );
		else
		if (type == int.class)
			p.cwrite( streamName + ".readInt()" );
		else
		if (type == long.class)
			p.cwrite( streamName + ".readLong()" );
		else
		if (type == java.lang.Float.TYPE)
			p.cwrite( streamName + ".readFloat()" );
		else
		if (type == java.lang.Double.TYPE)
			p.cwrite( streamName + ".readDouble()" );
		else {
			p.cwrite( "(" + StringUtil.getTypeDeclaration(type) + ") " + streamName + ".readObject()" );
			readObject = true;
		}
		return readObject;
	}
    
}
