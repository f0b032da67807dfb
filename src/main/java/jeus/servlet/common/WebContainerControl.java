package jeus.servlet.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote controller of a web container, bound in the naming server under the engine name.
 */
public interface WebContainerControl extends Remote {
    String getEngineName() throws RemoteException;
}
