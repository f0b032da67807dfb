package jeus.ejb.client;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;

import jeus.ejb.compiler.RMICompiler;
import jeus.ejb.util.MethodUtils;
import jeus.rmi.spec.server.RemoteRef;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.transaction.ContextSenderReceiver;
import jeus.workarea.WorkAreaPropagationContext;
import jeus.workarea.WorkAreaServiceHelper;

/**
 * What is bound under the JNDI name of a remote business home: the home's stub, handed to the
 * clients that look it up, which make business objects (proxies of the business interface)
 * from it. In the server, with local invocation optimized, it holds the home itself and calls it
 * without going through RMI.
 */
public class RemoteBusinessHomeClientHandler implements Serializable {
    private static final long serialVersionUID = 1L;

    private final BusinessHome home;
    private transient BusinessHome localStub;

    public RemoteBusinessHomeClientHandler(BusinessHome home) {
        this.home = home;
    }

    public void setLocalStub(BusinessHome localStub) {
        this.localStub = localStub;
    }

    private BusinessHome getHome() {
        return localStub != null ? localStub : home;
    }

    /**
     * A new business object of the interface, made in the caller's context class loader: an
     * instance of the interface's stub class (the EJB compiler's, appcompiler) when the loader has
     * one, else a proxy.
     */
    public Object createBusinessObject(String interfaceName) throws RemoteException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class intf = Class.forName(interfaceName, false, loader);
        String key = getHome().create(interfaceName);
        BusinessObject object = new BusinessObject(this, key, interfaceName);
        Class stub;
        try {
            stub = Class.forName(RMICompiler.getStubClassName(interfaceName), true, loader);
        } catch (ClassNotFoundException e) {
            return Proxy.newProxyInstance(loader, new Class[] {intf}, object);
        }
        try {
            return stub.getConstructor(RemoteRef.class).newInstance(object);
        } catch (Exception e) {
            throw new RemoteException("cannot make the stub " + stub.getName(), e);
        }
    }

    /**
     * The client side of one business object, the invocation handler of its proxy or the remote
     * reference of its stub: its calls go to the home with the object's key.
     */
    private static class BusinessObject implements InvocationHandler, RemoteRef {
        private static final long serialVersionUID = 1L;

        private final RemoteBusinessHomeClientHandler handler;
        private final String key;
        private final String interfaceName;

        BusinessObject(RemoteBusinessHomeClientHandler handler, String key, String interfaceName) {
            this.handler = handler;
            this.key = key;
            this.interfaceName = interfaceName;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                String name = method.getName();
                if (name.equals("equals")) {
                    return args[0] != null && Proxy.isProxyClass(args[0].getClass())
                            && equals(Proxy.getInvocationHandler(args[0]));
                } else if (name.equals("hashCode")) {
                    return key.hashCode();
                }
                return interfaceName + "[" + key + "]";
            }
            try {
                return call(method, args);
            } catch (RemoteException e) {
                // a remote business interface need not declare RemoteException
                for (Class declared : method.getExceptionTypes()) {
                    if (declared.isInstance(e))
                        throw e;
                }
                throw new EJBException(e);
            }
        }

        /** a call of a stub: its exceptions are the stub's to translate */
        public Object invoke(Remote stub, Method method, Object[] params, long opHash, boolean simpleParams,
                byte returnType, boolean voidReturn, int opnum) throws Exception {
            return call(method, params);
        }

        private Object call(Method method, Object[] args) throws Exception {
            Subject caller = SecurityInstaller.isSecurityOff() ? null : LoginService.getLatestUserSubject();
            // a call in this JVM (local stub) keeps the caller's thread and its contexts
            Map contexts = null;
            byte[] tx = null;
            if (handler.localStub == null) {
                contexts = new HashMap();
                Object workArea = WorkAreaServiceHelper.getPropagationContext();
                if (workArea != null)
                    contexts.put(WorkAreaPropagationContext.CONTEXT_NAME, workArea);
                tx = ContextSenderReceiver.getPropagationContext();
                if (tx[0] != -1)
                    contexts.put(BusinessHome.TX_CONTEXT, tx);
            }
            Object[] reply = handler.getHome().invoke(key, interfaceName, MethodUtils.getSignature(method), args,
                    caller, contexts);
            // a transaction the client began unspecified is the one the server began for it
            if (tx != null && tx[0] < -1 && reply[1] != null)
                ContextSenderReceiver.contextPropagated((byte[]) reply[1], null);
            return reply[0];
        }

        public boolean equals(Object o) {
            return o instanceof BusinessObject && key.equals(((BusinessObject) o).key)
                    && interfaceName.equals(((BusinessObject) o).interfaceName);
        }

        public int hashCode() {
            return key.hashCode();
        }
    }
}
