package jeus.ejb.bean.objectbase;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import jeus.ejb.container.Container;

/**
 * The base of the EJB 2.x remote homes of the EJB 2.x containers: the class generated for a
 * bean's home interface extends it. Exported through its container, its stub is what is bound.
 */
public abstract class EJBHomeImpl implements Remote {
	protected transient Container container;
	private transient Remote rmiStub;
	private transient IIOPHome iiopHome;

	public void setContainer(Container container) {
		this.container = container;
	}

	public void export() throws RemoteException {
		rmiStub = container.export(this);
	}

	public void unexport() throws NoSuchObjectException {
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
}
