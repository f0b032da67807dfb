package jeus.ejb.compiler;

import java.io.IOException;
import java.lang.reflect.Method;

import jeus.ejb.util.CodeWriter;
import jeus.util.codegen.ClassWriter;
import jeus.util.codegen.MethodWriter;

/**
 * The transport-specific parts of a generated EJB RMI stub: its superclasses and remote-reference
 * types, the static fields and initializer, and the code around each remote call. Each part can
 * be written into a ClassWriter/MethodWriter model or straight to a CodeWriter.
 */
public interface RMICompilerConstant {
    String getHomeStubSuperClassName();

    String getRemoteRefQualifiedClassName();

    String getRemoteCallQualifiedClassName();

    String getOperationClassName();

    String getRemoteObjectClassName();

    void addImport(ClassWriter stubWriter);

    void writeStubStaticInitializer(ClassWriter cw, Class[] remoteInterfaceClasses, String implClassName);

    void writeStubStaticInitializer(CodeWriter p, Class[] remoteInterfaceClasses, String implClassName) throws IOException;

    void writeMethodInitializer(ClassWriter cw, Method method, Class[] paramTypes);

    void writeMethodInitializer(CodeWriter p, Method method, Class[] paramTypes) throws IOException;

    void writeCallOperation(MethodWriter mw, String stubVariableName, int opnum, Method callMethod, String[] paramNames, Class[] paramTypes);

    void writeCallOperation(CodeWriter p, String stubVariableName, int opnum, Method callMethod, String[] paramNames, Class[] paramTypes) throws IOException;

    void writeAfterCallOperation(MethodWriter mw, String stubVariableName, int opnum, Class[] paramTypes, String[] paramNames, Class returnType);

    void writeAfterCallOperation(CodeWriter p, String stubVariableName, int opnum, Class[] paramTypes, String[] paramNames, Class returnType) throws IOException;

    void writeReturnVariable(MethodWriter mw, Class returnType);

    void writeReturnVariable(CodeWriter p, Class returnType) throws IOException;

    void writeReturnOperation(MethodWriter mw, Class returnType);

    void writeReturnOperation(CodeWriter p, Class returnType) throws IOException;
}
