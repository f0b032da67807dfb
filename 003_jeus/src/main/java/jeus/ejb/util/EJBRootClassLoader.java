package jeus.ejb.util;

import java.net.URL;

/**
 * The root class loader of the EJB modules of one engine container, named after the container
 * (e.g. "node1_default"). The server registers it with its RootClassLoader before it starts,
 * and the container adopts it when it builds its own loaders.
 */
public class EJBRootClassLoader extends JeusRemoteClassLoader {
    private final String containerName;

    public EJBRootClassLoader(URL[] urls, ClassLoader parent, String containerName) {
        super(urls, parent);
        this.containerName = containerName;
    }

    public String getContainerName() {
        return containerName;
    }
}
