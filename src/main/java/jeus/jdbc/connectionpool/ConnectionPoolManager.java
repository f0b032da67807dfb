package jeus.jdbc.connectionpool;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Reference;

import jeus.jdbc.info.CPInfo;
import jeus.transaction.RecoveryThread;
import jeus.transaction.logging.JEUSXAResourceFactory;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JDBC;

/**
 * The JDBC connection pools of this process, by export name. A pool is made the first time its
 * data source is looked up, and the process's ConnectionPoolInitializer hears of it; the
 * administration operations act on one pool by name or on all of them.
 */
public final class ConnectionPoolManager {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jdbc");

    private static final Hashtable pools = new Hashtable();

    private static ConnectionPoolInitializer poolInitializer;

    private ConnectionPoolManager() {
    }

    public static synchronized void setPoolInitializer(ConnectionPoolInitializer initializer) {
        poolInitializer = initializer;
    }

    /**
     * The pool of the data source bound under the export name, made from its reference on first
     * use: the reference names the pool class, which is made and initialized from the reference.
     */
    public static ConnectionPool getConnectionPool(String exportName, Reference ref, Hashtable env)
            throws ConnectionPoolException {
        synchronized (pools) {
            ConnectionPool pool = (ConnectionPool) pools.get(exportName);
            if (pool != null)
                return pool;
            try {
                pool = (ConnectionPool) Class.forName(ref.getClassName()).newInstance();
            } catch (Exception e) {
                throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._4, exportName), e);
            }
            pool.initialize(ref, env);
            ConnectionPoolInitializer initializer = poolInitializer;
            if (initializer != null) {
                try {
                    initializer.poolCreated(pool);
                } catch (ConnectionPoolException e) {
                    pool.destroy();
                    throw e;
                }
            }
            pools.put(exportName, pool);
            return pool;
        }
    }

    /** The pool of the export name, or null if it was never looked up. */
    public static ConnectionPool getConnectionPool(String exportName) {
        return (ConnectionPool) pools.get(exportName);
    }

    private static ConnectionPool lookup(String name) throws RemoteException {
        ConnectionPool pool = (ConnectionPool) pools.get(name);
        if (pool == null)
            throw new RemoteException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._43, name));
        return pool;
    }

    private static ConnectionPool[] all() {
        return (ConnectionPool[]) pools.values().toArray(new ConnectionPool[0]);
    }

    public static CPInfo[] getCPInfo() {
        ConnectionPool[] all = all();
        CPInfo[] infos = new CPInfo[all.length];
        for (int i = 0; i < all.length; i++)
            infos[i] = all[i].getCPInfo();
        return infos;
    }

    public static void enableCP(String name) throws RemoteException {
        lookup(name).enable();
    }

    public static void disableCP(String name) throws RemoteException {
        lookup(name).disable();
    }

    public static void shrinkCP(String name) throws RemoteException {
        lookup(name).forcedShrink();
    }

    /**
     * Completes the in-doubt branches of an XA pool's database, in the background; other pools
     * have none.
     */
    public static void resyncCP(String name) throws RemoteException {
        resync(lookup(name));
    }

    private static void resync(ConnectionPool pool) throws RemoteException {
        if (pool.getType() != 2)
            return;
        try {
            RecoveryThread t = new RecoveryThread(new JEUSXAResourceFactory(pool.getReference()));
            t.setDaemon(true);
            t.start();
        } catch (Exception e) {
            throw new RemoteException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._95, pool.getExportName()), e);
        }
    }

    public static void updateCP(String name, Hashtable properties) throws RemoteException {
        try {
            lookup(name).update(properties);
        } catch (ConnectionPoolException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public static void refresh(String name) throws RemoteException {
        try {
            lookup(name).refresh();
        } catch (java.sql.SQLException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public static void enableAll() {
        ConnectionPool[] all = all();
        for (int i = 0; i < all.length; i++)
            all[i].enable();
    }

    public static void disableAll() {
        ConnectionPool[] all = all();
        for (int i = 0; i < all.length; i++)
            all[i].disable();
    }

    public static void shrinkAll() {
        ConnectionPool[] all = all();
        for (int i = 0; i < all.length; i++)
            all[i].forcedShrink();
    }

    public static void resyncAll() throws RemoteException {
        ConnectionPool[] all = all();
        for (int i = 0; i < all.length; i++)
            resync(all[i]);
    }

    /**
     * Applies the properties to every pool.
     *
     * @return the export names of the pools that refused them
     */
    public static String[] updateAll(Hashtable properties) {
        List failed = new ArrayList();
        ConnectionPool[] all = all();
        for (int i = 0; i < all.length; i++) {
            try {
                all[i].update(properties);
            } catch (ConnectionPoolException e) {
                logger.warning(e.getMessage());
                failed.add(all[i].getExportName());
            }
        }
        return (String[]) failed.toArray(new String[0]);
    }
}
