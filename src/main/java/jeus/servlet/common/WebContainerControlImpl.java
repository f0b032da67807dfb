package jeus.servlet.common;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The web container's controller, exported over RMI.
 */
public class WebContainerControlImpl extends UnicastRemoteObject implements WebContainerControl {
    private final transient WebContainerManager manager;

    public WebContainerControlImpl(WebContainerManager manager) throws RemoteException {
        this.manager = manager;
    }

    /** the web container this controls, for the deployment of its contexts in this process */
    public WebContainerManager getManager() {
        return manager;
    }

    public String getEngineName() {
        return manager.ENGINE_NAME;
    }
}
