/*
 * Wraps each exported EJB object, other than a business home, in the container's server
 * interceptor entrance and exports it through standard Java RMI or the JEUS RMI runtime, as the
 * useJeusRmi flag selects. The export port, HTTP settings and clustering flag are read from the
 * container on every export call. The JEUS runtime also receives a cluster type that is derived
 * from the class of the unwrapped object. When an entrance was used, the returned stub is paired
 * with the original object. Unexport removes the entrance first and then picks the runtime from
 * the flag as it stands at that call.
 */
package jeus.ejb.container;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;

import javax.ejb.EJBHome;

import jeus.ejb.baseimpl.EJBStatefulSessionObjectBase;
import jeus.ejb.baseimpl.EJBStatelessSessionObjectBase;
import jeus.ejb.baseimpl.RemoteExporter;
import jeus.ejb.bean.objectbase.EJBEntityObjectImpl;
import jeus.ejb.bean.rmi.EJBServerInterceptor;
import jeus.ejb.client.BusinessHome;
import jeus.rmi.http.HttpClientSocketFactory;

/**
 * Exports and unexports EJB objects using either the standard RMI 'UnicastRemoteObject' or the JEUS RMI one,
 * depending on the "useJeusRmi" setting. The export port, HTTP invocation and clustering settings are taken from
 * the container.
 */
public class RMIExporter implements RemoteExporter {

    private AbstractContainer container;
    /**
     * Defaults to false, so standard Java RMI is used until setUseJeusRmi(true) is called.
     */
    private boolean useJeusRmi;

    public RMIExporter(AbstractContainer container) {
        this.container = container;
    }

    public void setUseJeusRmi(boolean useJeusRmi) {
        this.useJeusRmi = useJeusRmi;
    }

    /**
     * These getters read the container's fields each time, so a change in the container takes
     * effect at the next export.
     */
    public int getExportPort() {
        return container.exportPort;
    }

    public boolean isHttpInvocation() {
        return container.isHttpInvocation;
    }

    public boolean useJeusRmi() {
        return useJeusRmi;
    }

    public boolean isClustered() {
        return container.isClustered;
    }

    public String getHttpContext() {
        return container.httpContext;
    }

    public int getHttpPort() {
        return container.httpPort;
    }

    public Remote export(Remote obj) throws RemoteException {
        int exportPort = getExportPort();
        boolean isHttpInvocation = isHttpInvocation();

        Remote stub;

        // each call of an EJB object or home enters through the container's interceptor with its
        // caller (what is exported is its entrance); a business home takes its caller with each call
        Remote target = obj;
        // A business home gets a null interceptor, so it is exported as is and its raw stub is
        // returned at the end.
        EJBServerInterceptor interceptor = obj instanceof BusinessHome ? null : container.getEjbServerInterceptor();
        if (interceptor != null) {
            // From here on, obj is the entrance that gets exported, while target keeps the bean
            // object for the class tests and for pairing the stub.
            obj = interceptor.entrance(target);
        }

        if (!useJeusRmi()) {
            if (isHttpInvocation) {
                // Clients receive a socket factory that carries the HTTP context and port, while
                // the server side listens through the default socket factory.
                RMIClientSocketFactory csf =
                        new HttpClientSocketFactory(getHttpContext(), getHttpPort());

                stub = UnicastRemoteObject.exportObject(obj, exportPort, csf,
                        RMISocketFactory.getDefaultSocketFactory());
            } else {
                stub = UnicastRemoteObject.exportObject(obj, exportPort);
            }
        } else {
            boolean isClustered = isClustered();
            // Stays -1 only if target matches none of the four kinds; the assert stops that case
            // only when assertions are enabled.
            int clusterType = -1;

            // cluster type: 0 = home, 1 = stateless session, 2 = stateful session, 3 = entity
            if ((target instanceof EJBHome) || (target instanceof BusinessHome)) {
                clusterType = 0;
            } else if (target instanceof EJBStatelessSessionObjectBase) {
                clusterType = 1;
            } else if (target instanceof EJBStatefulSessionObjectBase) {
                clusterType = 2;
            } else if (target instanceof EJBEntityObjectImpl) {
                clusterType = 3;
            } else {
                assert false : "should be never reached";
            }

            if (isHttpInvocation) {
                RMIClientSocketFactory csf =
                        new HttpClientSocketFactory(getHttpContext(), getHttpPort());

                // The cluster type is worked out on every JEUS export, but it is passed only to
                // the clustered overloads.
                if (!isClustered) {
                    stub = jeus.rmi.spec.server.UnicastRemoteObject.exportObject(obj, exportPort, csf,
                            jeus.rmi.spec.server.RMISocketFactory.getDefaultSocketFactory());
                } else {
                    // clustered export with the HTTP client socket factory and the cluster type
                    stub = jeus.rmi.spec.server.UnicastRemoteObject.exportObject(obj, exportPort, csf,
                            jeus.rmi.spec.server.RMISocketFactory.getDefaultSocketFactory(), clusterType);
                }
            } else {
                if (!isClustered) {
                    stub = jeus.rmi.spec.server.UnicastRemoteObject.exportObject(obj, exportPort);
                } else {
                    stub = jeus.rmi.spec.server.UnicastRemoteObject.exportObject(obj, exportPort, clusterType);
                }
            }
        }

        // With an interceptor, the caller receives a stub that EJBServerInterceptor.stub builds
        // from the original object and the exported stub, rather than the bare stub.
        return interceptor == null ? stub : EJBServerInterceptor.stub(target, stub);
    }

    public void unexport(Remote obj, boolean force) throws NoSuchObjectException {
        // The object returned by removeEntrance, not the caller's reference, is what gets
        // unexported.
        obj = container.getEjbServerInterceptor().removeEntrance(obj);
        // The runtime is chosen by the flag at this moment, so it must match the runtime that was
        // used for export.
        if (useJeusRmi) {
            jeus.rmi.spec.server.UnicastRemoteObject.unexportObject(obj, force);
        } else {
            UnicastRemoteObject.unexportObject(obj, force);
        }
    }
}
