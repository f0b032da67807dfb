package jeus.ejb.bean.objectbase;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import jeus.ejb.baseimpl.EJBHomeBase;

/**
 * The handle of an EJB 2.x home exported over RMI: it keeps the home's stub and the name the
 * home is bound under, by which it is found again once the stub no longer answers.
 */
public class RMIHomeHandleImpl implements HomeHandle, Serializable {
	private static final long serialVersionUID = 1L;

	private final Object stub;
	private final String exportName;

	/** home: the home implementation (its stub is kept) or a stub */
	public RMIHomeHandleImpl(Object home, String exportName) {
		this.stub = stubOf(home);
		this.exportName = exportName;
	}

	static Object stubOf(Object home) {
		if (home instanceof EJBHomeBase) {
			return ((EJBHomeBase) home).getRMIStub();
		} else if (home instanceof EJBHomeImpl) {
			return ((EJBHomeImpl) home).getRMIStub();
		}
		return home;
	}

	public EJBHome getEJBHome() throws RemoteException {
		if (stub instanceof EJBHome) {
			try {
				((EJBHome) stub).getEJBMetaData();
				return (EJBHome) stub;
			} catch (RemoteException e) {
				// exported again since: look it up by name
			}
		}
		try {
			return (EJBHome) new InitialContext().lookup(exportName);
		} catch (NamingException e) {
			throw new RemoteException("cannot find the home " + exportName, e);
		}
	}
}
