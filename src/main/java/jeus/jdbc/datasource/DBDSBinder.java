package jeus.jdbc.datasource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.Reference;

import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.jdbc.connectionpool.ClusterDataSourceFactory;
import jeus.jdbc.connectionpool.ClusteredConnectionPool;
import jeus.jdbc.connectionpool.ConnectionPoolImpl;
import jeus.jdbc.info.ConnectionPoolInfo;
import jeus.jndi.objectfactory.SerializableRefAddr;

/**
 * Binds the data sources of the server descriptor under their export names, and sets up vendor
 * data sources of database data sources: their settings are given through the vendor class's own
 * setters, found by name and argument types.
 */
public class DBDSBinder {
    /**
     * Binds (replacing what is bound) each database data source of the descriptor as its
     * connection pool's reference, and each cluster data source as a reference that
     * ClusterDataSourceFactory resolves. The pool itself is made in the process that looks the
     * name up, the first time it does.
     */
    public static void bind(Context ctx, JeusMainDescriptor desc) throws NamingException {
        for (Iterator i = desc.dbDataSource.iterator(); i.hasNext();) {
            DBDSBindInfo info = (DBDSBindInfo) i.next();
            ctx.rebind(info.getExportName(), new ConnectionPoolImpl(new ConnectionPoolInfo(info)).getReference());
        }
        for (Iterator i = desc.clusterDataSource.iterator(); i.hasNext();) {
            ClusterDSBindInfo info = (ClusterDSBindInfo) i.next();
            Reference ref = new Reference(ClusteredConnectionPool.class.getName(), ClusterDataSourceFactory.class.getName(), null);
            ref.add(new SerializableRefAddr("clusterds_info", info));
            ctx.rebind(info.getExportName(), ref);
        }
    }

    /**
     * Calls the public method of the given name and argument types on target. What the method
     * throws is thrown as it is.
     */
    public static Object invokeMethod(Class cl, String methodName, Class[] argTypes, Object target, Object[] args)
            throws Exception {
        Method m = cl.getMethod(methodName, argTypes);
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception)
                throw (Exception) t;
            throw (Error) t;
        }
    }
}
