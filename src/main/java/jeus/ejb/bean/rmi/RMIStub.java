package jeus.ejb.bean.rmi;

import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * The base of the java.rmi stubs generated for beans: besides the remote reference it carries
 * what the stub needs in a cluster (for an entity bean, an EntityStubClusterSupport).
 */
public abstract class RMIStub extends RemoteStub {
	private static final long serialVersionUID = 1L;

	private Object clusterSupport;

	protected RMIStub() {
	}

	protected RMIStub(RemoteRef ref) {
		super(ref);
	}

	public Object getClusterSupport() {
		return clusterSupport;
	}

	public void setClusterSupport(Object clusterSupport) {
		this.clusterSupport = clusterSupport;
	}
}
