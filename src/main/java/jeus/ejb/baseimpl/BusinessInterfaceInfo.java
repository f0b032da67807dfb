package jeus.ejb.baseimpl;

import jeus.ejb.MethodInterfaceType;

/**
 * A business interface of a session bean: whether it is a remote or a local view, and the proxy
 * class of the business objects made for it.
 */
public class BusinessInterfaceInfo {
	private final Class businessInterface;
	private final boolean remote;
	private final Class proxyClass;

	public BusinessInterfaceInfo(Class businessInterface, boolean remote, Class proxyClass) {
		this.businessInterface = businessInterface;
		this.remote = remote;
		this.proxyClass = proxyClass;
	}

	public Class getBusinessInterface() {
		return businessInterface;
	}

	public boolean isRemote() {
		return remote;
	}

	public Class getProxyClass() {
		return proxyClass;
	}

	/** the method-intf the interface's methods are named by in descriptors and permissions */
	public MethodInterfaceType getMethodInterfaceType() {
		return remote ? MethodInterfaceType.Remote : MethodInterfaceType.Local;
	}
}
