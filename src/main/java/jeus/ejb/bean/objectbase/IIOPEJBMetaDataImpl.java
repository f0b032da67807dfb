/*
 * Holds an EJB 2.x bean's metadata for IIOP clients. The constructor replaces a home
 * implementation with that home's IIOP stub. getEJBHome narrows the stub to the home interface on
 * each call, and the other getters return the stored classes and flags.
 */
package jeus.ejb.bean.objectbase;

import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.rmi.PortableRemoteObject;

/**
 * The metadata of an EJB 2.x bean served over IIOP: its home's object reference, narrowed to the
 * home interface, and its interfaces.
 */
public class IIOPEJBMetaDataImpl implements EJBMetaData, Serializable {
	private static final long serialVersionUID = 1L;

	private final Object homeStub;
	private final String exportName;
	private final Class homeClass;
	private final Class remoteClass;
	private final Class primaryKeyClass;
	private final boolean session;
	private final boolean statelessSession;

	/** home: the home implementation, whose IIOP stub is kept */
	public IIOPEJBMetaDataImpl(Object home, String exportName, Class homeClass, Class remoteClass,
			Class primaryKeyClass, boolean session, boolean statelessSession) {
		// Either kind of home base is swapped for its IIOP stub, which is null when no IIOP home
		// was set. Any other object, such as a ready stub, is kept as given.
		if (home instanceof jeus.ejb.baseimpl.EJBHomeBase) {
			home = ((jeus.ejb.baseimpl.EJBHomeBase) home).getIIOPStub();
		} else if (home instanceof EJBHomeImpl) {
			home = ((EJBHomeImpl) home).getIIOPStub();
		}
		this.homeStub = home;
		this.exportName = exportName;
		this.homeClass = homeClass;
		this.remoteClass = remoteClass;
		this.primaryKeyClass = primaryKeyClass;
		this.session = session;
		this.statelessSession = statelessSession;
	}

	public EJBHome getEJBHome() {
		// Narrowing throws ClassCastException when the stub cannot be cast to homeClass.
		return (EJBHome) PortableRemoteObject.narrow(homeStub, homeClass);
	}

	public Class getHomeInterfaceClass() {
		return homeClass;
	}

	public Class getRemoteInterfaceClass() {
		return remoteClass;
	}

	public Class getPrimaryKeyClass() {
		// For a session bean this throws instead of returning the stored class.
		if (session)
			throw new EJBException("a session bean has no primary key");
		return primaryKeyClass;
	}

	public boolean isSession() {
		return session;
	}

	public boolean isStatelessSession() {
		return statelessSession;
	}

	public String toString() {
		return "EJBMetaData[" + exportName + " over IIOP]";
	}
}
