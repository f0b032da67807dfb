package jeus.ejb.bean.objectbase;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/**
 * The handle of an entity bean's EJB 2.x object exported over RMI: the entity is found again by
 * its primary key through the home of the home handle.
 */
public class RMIHandleImpl implements Handle, Serializable {
	private static final long serialVersionUID = 1L;

	private final Serializable primaryKey;
	private final HomeHandle homeHandle;

	public RMIHandleImpl(EJBObjectImpl object, Serializable primaryKey, HomeHandle homeHandle) {
		this.primaryKey = primaryKey;
		this.homeHandle = homeHandle;
	}

	public EJBObject getEJBObject() throws RemoteException {
		EJBHome home = homeHandle.getEJBHome();
		try {
			return (EJBObject) home.getClass().getMethod("findByPrimaryKey", primaryKey.getClass()).invoke(home,
					primaryKey);
		} catch (InvocationTargetException e) {
			throw new RemoteException("cannot find the entity " + primaryKey, e.getTargetException());
		} catch (Exception e) {
			throw new RemoteException("cannot find the entity " + primaryKey, e);
		}
	}
}
