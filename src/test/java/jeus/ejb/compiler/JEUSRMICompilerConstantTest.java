package jeus.ejb.compiler;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObjectInvocationHandler;
import java.rmi.server.RemoteRef;

import jeus.ejb.util.CodeWriter;

import org.junit.jupiter.api.Test;

/**
 * Stub source for server RMI as the stub compiler writes it, method by method: the static
 * initializer of each method's fields, then the call through the remote reference.
 */
class JEUSRMICompilerConstantTest {
    public interface Counter extends Remote {
        long add(int delta, String who) throws RemoteException;

        void reset() throws RemoteException;
    }

    /** the method hash java.rmi itself sends for m */
    static long javaRmiHash(Method m) throws Throwable {
        long[] seen = new long[1];
        RemoteRef ref = (RemoteRef) Proxy.newProxyInstance(RemoteRef.class.getClassLoader(), new Class<?>[] {RemoteRef.class},
                (p, rm, a) -> {
                    if (rm.getName().equals("invoke") && a.length == 4)
                        seen[0] = (Long) a[3];
                    return Long.valueOf(0);
                });
        Counter c = (Counter) Proxy.newProxyInstance(Counter.class.getClassLoader(), new Class<?>[] {Counter.class},
                new RemoteObjectInvocationHandler(ref));
        c.add(1, "x");
        return seen[0];
    }

    @Test
    void eachMethodGetsItsFieldsItsCallAndItsHash() throws Throwable {
        Method add = Counter.class.getMethod("add", int.class, String.class);
        Method reset = Counter.class.getMethod("reset");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodeWriter p = new CodeWriter(out);
        JEUSRMICompilerConstant rmi = new JEUSRMICompilerConstant();

        rmi.writeMethodInitializer(p, add, add.getParameterTypes());
        rmi.writeCallOperation(p, "this", 0, add, new String[] {"delta", "who"}, add.getParameterTypes());
        rmi.writeReturnOperation(p, long.class);
        rmi.writeMethodInitializer(p, reset, new Class[0]);
        rmi.writeCallOperation(p, "this", 1, reset, new String[0], new Class[0]);
        // lines broken where the writer ends them are joined again
        String src = out.toString().replaceAll("\n\t*", "");

        assertTrue(src.contains("$method_0 = " + Counter.class.getName()
                + ".class.getMethod(\"add\", new java.lang.Class[] {int.class, java.lang.String.class});"), src);
        assertTrue(src.contains("ref.invoke(this, $method_0, new Object[] {new java.lang.Integer(delta), who}"), src);
        assertTrue(src.contains(", " + javaRmiHash(add) + "L, $method_0_sp, $method_0_rtn, $method_0_vr, 0);"),
                "the hash java.rmi sends for the method:\n" + src);
        assertTrue(src.contains("return ((java.lang.Long) result).longValue();"), src);
        // the next method numbers its own fields, and passes no argument array
        assertTrue(src.contains("private static java.lang.reflect.Method $method_1;"), src);
        assertTrue(src.contains("ref.invoke(this, $method_1, null"), src);
    }
}
