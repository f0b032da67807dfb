package jeus.ejb.bean.objectbase;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;
import javax.rmi.PortableRemoteObject;

/**
 * The handle of an EJB 2.x home served over IIOP: the home's object reference, narrowed to the
 * home interface when the home is asked for.
 */
public class IIOPHomeHandleImpl implements HomeHandle, Serializable {
	private static final long serialVersionUID = 1L;

	private final Object iiopStub;
	private final String homeClassName;
	private final String exportName;

	public IIOPHomeHandleImpl(Object iiopStub, String homeClassName, String exportName) {
		this.iiopStub = iiopStub;
		this.homeClassName = homeClassName;
		this.exportName = exportName;
	}

	public EJBHome getEJBHome() throws RemoteException {
		try {
			Class homeClass = Class.forName(homeClassName, false, Thread.currentThread().getContextClassLoader());
			return (EJBHome) PortableRemoteObject.narrow(iiopStub, homeClass);
		} catch (ClassNotFoundException e) {
			throw new RemoteException("cannot load the home interface of " + exportName, e);
		}
	}
}
