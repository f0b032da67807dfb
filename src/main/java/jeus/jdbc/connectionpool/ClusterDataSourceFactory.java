package jeus.jdbc.connectionpool;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import jeus.jdbc.datasource.ClusterDSBindInfo;

/**
 * Makes the ClusteredConnectionPool of a cluster data source when its reference (the
 * ClusterDSBindInfo at address 0) is looked up; one pool per export name in the process.
 */
public class ClusterDataSourceFactory implements ObjectFactory {
    private static final Hashtable pools = new Hashtable();

    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) throws Exception {
        if (!(obj instanceof Reference))
            return null;
        ClusterDSBindInfo info = (ClusterDSBindInfo) ((Reference) obj).get(0).getContent();
        synchronized (pools) {
            ClusteredConnectionPool pool = (ClusteredConnectionPool) pools.get(info.getExportName());
            if (pool == null) {
                pool = new ClusteredConnectionPool(info, nameCtx);
                pools.put(info.getExportName(), pool);
            }
            return pool;
        }
    }

    /** The pool of the cluster data source, or null if it was never looked up. */
    public static ClusteredConnectionPool getClusteredConnectionPool(String exportName) {
        return (ClusteredConnectionPool) pools.get(exportName);
    }
}
