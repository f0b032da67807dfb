package jeus.util;

import java.util.Hashtable;

import javax.naming.Context;

import org.omg.IOP.Codec;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * Objects whose class lies on the server side: the java: URL context and the CSI server request
 * interceptor. The implementation (JeusServerEnvironmentCall) is loaded by name, so that code
 * calling this class does not depend on the server classes at compile time.
 */
public abstract class JeusEnvironmentCall {
    private static final String SERVER_IMPLEMENTATION = "jeus.util.JeusServerEnvironmentCall";

    private static JeusEnvironmentCall instance;

    private static synchronized JeusEnvironmentCall getInstance() {
        if (instance == null) {
            try {
                instance = (JeusEnvironmentCall) Class.forName(SERVER_IMPLEMENTATION).getDeclaredConstructor()
                        .newInstance();
            } catch (Exception e) {
                throw new JeusRuntimeException("cannot create " + SERVER_IMPLEMENTATION, e);
            }
        }
        return instance;
    }

    public static Context createJavaURLContext(Hashtable env) {
        return getInstance().createJavaURLContextInternal(env);
    }

    public static ServerRequestInterceptor createCSIServerRequestInterceptor(Codec codec) {
        return getInstance().createCSIServerRequestInterceptorInternal(codec);
    }

    protected abstract Context createJavaURLContextInternal(Hashtable env);

    protected abstract ServerRequestInterceptor createCSIServerRequestInterceptorInternal(Codec codec);
}
