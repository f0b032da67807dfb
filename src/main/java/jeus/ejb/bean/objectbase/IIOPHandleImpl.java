package jeus.ejb.bean.objectbase;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.PortableRemoteObject;

/**
 * The handle of an EJB 2.x object served over IIOP: the object's reference, narrowed to the
 * remote interface when the object is asked for.
 */
public class IIOPHandleImpl implements Handle, Serializable {
	private static final long serialVersionUID = 1L;

	private final Object iiopStub;
	private final String remoteClassName;
	private final Serializable primaryKey;

	public IIOPHandleImpl(Object iiopStub, String remoteClassName, Serializable primaryKey) {
		this.iiopStub = iiopStub;
		this.remoteClassName = remoteClassName;
		this.primaryKey = primaryKey;
	}

	public EJBObject getEJBObject() throws RemoteException {
		try {
			Class remote = Class.forName(remoteClassName, false, Thread.currentThread().getContextClassLoader());
			return (EJBObject) PortableRemoteObject.narrow(iiopStub, remote);
		} catch (ClassNotFoundException e) {
			throw new RemoteException("cannot load " + remoteClassName + " for the entity " + primaryKey, e);
		}
	}
}
