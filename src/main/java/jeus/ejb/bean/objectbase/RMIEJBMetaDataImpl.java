package jeus.ejb.bean.objectbase;

import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

/**
 * The metadata of an EJB 2.x bean exported over RMI: its home's stub and interfaces. The
 * address is the host:port of the naming server the home is bound in, under the export name.
 */
public class RMIEJBMetaDataImpl implements EJBMetaData, Serializable {
	private static final long serialVersionUID = 1L;

	private final Object homeStub;
	private final Class homeClass;
	private final Class remoteClass;
	private final Class primaryKeyClass;
	private final String exportName;
	private final String address;
	private final boolean session;
	private final boolean statelessSession;

	public RMIEJBMetaDataImpl(Object home, Class homeClass, Class remoteClass, Class primaryKeyClass, String exportName,
			String address, boolean session, boolean statelessSession) {
		this.homeStub = RMIHomeHandleImpl.stubOf(home);
		this.homeClass = homeClass;
		this.remoteClass = remoteClass;
		this.primaryKeyClass = primaryKeyClass;
		this.exportName = exportName;
		this.address = address;
		this.session = session;
		this.statelessSession = statelessSession;
	}

	public EJBHome getEJBHome() {
		return (EJBHome) homeStub;
	}

	public Class getHomeInterfaceClass() {
		return homeClass;
	}

	public Class getRemoteInterfaceClass() {
		return remoteClass;
	}

	/** a session bean has no primary key */
	public Class getPrimaryKeyClass() {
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
		return "EJBMetaData[" + exportName + " at " + address + "]";
	}
}
