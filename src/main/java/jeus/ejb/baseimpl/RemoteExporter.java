package jeus.ejb.baseimpl;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Makes a container's remote objects reachable from other processes, and takes them back.
 */
public interface RemoteExporter {
	/** exports obj and returns the stub that clients use */
	Remote export(Remote obj) throws RemoteException;

	void unexport(Remote obj, boolean force) throws NoSuchObjectException;
}
