package jeus.ejb.bean.rmi;

import java.io.Serializable;
import java.rmi.Remote;

/**
 * The base of the server-RMI stubs generated for beans: it carries what the stub needs in a
 * cluster (for an entity bean, an EntityStubClusterSupport).
 */
public abstract class JEUSRMIStub implements Remote, Serializable {
	private static final long serialVersionUID = 1L;

	private Object clusterSupport;

	public Object getClusterSupport() {
		return clusterSupport;
	}

	public void setClusterSupport(Object clusterSupport) {
		this.clusterSupport = clusterSupport;
	}
}
