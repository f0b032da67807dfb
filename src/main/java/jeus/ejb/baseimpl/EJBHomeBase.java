package jeus.ejb.baseimpl;

import java.io.Serializable;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import jeus.ejb.bean.objectbase.IIOPHome;
import jeus.ejb.container3.SessionEntityContainer;

/**
 * The base of the EJB 2.x remote homes of session and entity beans: the class generated for a
 * bean's home interface extends it. The home is exported through its container; its stub is what
 * is bound for clients (the generated class writes itself as its stub when serialized).
 */
public abstract class EJBHomeBase implements EJBHome, Remote, Serializable {
	protected transient SessionEntityContainer container;
	private transient Remote rmiStub;
	private transient IIOPHome iiopHome;

	public void _setContainer(SessionEntityContainer container) {
		this.container = container;
	}

	public void export() throws RemoteException {
		rmiStub = container.export(this);
	}

	public void _unexport() throws NoSuchObjectException {
		if (rmiStub != null) {
			container.unexport(this, true);
			rmiStub = null;
		}
	}

	public Remote getRMIStub() {
		return rmiStub;
	}

	public void setIIOPHomeImpl(IIOPHome iiopHome) {
		this.iiopHome = iiopHome;
	}

	public Object getIIOPStub() {
		return iiopHome == null ? null : iiopHome.getIIOPStub();
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		return container.getEJBMetaData();
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		return container.getHomeHandle();
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		try {
			container.removeObjectWithHandle(handle);
		} catch (RemoveException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("cannot remove " + handle, e);
		}
	}
}
