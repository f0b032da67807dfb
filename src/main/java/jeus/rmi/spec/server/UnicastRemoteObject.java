package jeus.rmi.spec.server;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Exports the server's remote objects. The objects are served by the JDK's RMI transport, which
 * hands out dynamic proxy stubs, so no stub class need be generated; a port of 0 takes any free
 * port. Stubs of this runtime carry no cluster support: a clustered export (with its cluster
 * type: 0 home, 1 stateless, 2 stateful, 3 entity) is exported as a plain one.
 */
public class UnicastRemoteObject {
	private UnicastRemoteObject() {
	}

	public static Remote exportObject(Remote obj, int port) throws RemoteException {
		RMISocketFactory factory = RMISocketFactory.getDefaultSocketFactory();
		return exportObject(obj, port, factory, factory);
	}

	public static Remote exportObject(Remote obj, int port, int clusterType) throws RemoteException {
		return exportObject(obj, port);
	}

	public static Remote exportObject(Remote obj, int port, RMIClientSocketFactory csf, RMIServerSocketFactory ssf)
			throws RemoteException {
		return java.rmi.server.UnicastRemoteObject.exportObject(obj, port, csf, ssf);
	}

	public static Remote exportObject(Remote obj, int port, RMIClientSocketFactory csf, RMIServerSocketFactory ssf,
			int clusterType) throws RemoteException {
		return exportObject(obj, port, csf, ssf);
	}

	/** with force, calls in progress are not waited for */
	public static boolean unexportObject(Remote obj, boolean force) throws NoSuchObjectException {
		return java.rmi.server.UnicastRemoteObject.unexportObject(obj, force);
	}
}
