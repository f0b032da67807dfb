package jeus.jndi.jns.util;

import java.io.Serializable;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.server.RemoteObject;

/**
 * Carries a remote object through the naming service as its stub (an exported object is
 * replaced by its stub); lookups hand back the stub.
 */
public class RMIStubWrapper implements Serializable {
    private static final long serialVersionUID = 8460923101558234736L;

    private final Object stub;

    public RMIStubWrapper(Object stub) {
        Object s = stub;
        if (stub instanceof Remote) {
            try {
                s = RemoteObject.toStub((Remote) stub);
            } catch (NoSuchObjectException e) {
                // not exported: already a stub
            }
        }
        this.stub = s;
    }

    public Object getRMIStub() {
        return stub;
    }
}
