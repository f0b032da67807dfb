package jeus.util;

import java.util.HashMap;
import java.util.Map;

/**
 * What a class loader hands out to remote clients, kept per class loader. A repository lives as
 * long as its class loader's module is deployed.
 */
public class RemoteClassLoaderRepository {
    private static final Map repositories = new HashMap();

    private final ClassLoader loader;

    private RemoteClassLoaderRepository(ClassLoader loader) {
        this.loader = loader;
    }

    /** the repository of loader, made on first use */
    public static synchronized RemoteClassLoaderRepository getRemoteClassLoaderRepository(ClassLoader loader) {
        RemoteClassLoaderRepository repository = (RemoteClassLoaderRepository) repositories.get(loader);
        if (repository == null) {
            repository = new RemoteClassLoaderRepository(loader);
            repositories.put(loader, repository);
        }
        return repository;
    }

    /** drops the repository of loader (when its module is undeployed) */
    public static synchronized void removeRemoteClassLoaderRepository(ClassLoader loader) {
        repositories.remove(loader);
    }
}
