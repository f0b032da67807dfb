package jeus.jdbc.connectionpool;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import jeus.jdbc.JEUSDataSource;
import jeus.jdbc.info.ConnectionPoolInfo;

/**
 * Gives the DataSource of a database data source when its reference (the pool's reference, the
 * ConnectionPoolInfo at address 0) is looked up. The pool is made on the first lookup and kept by
 * ConnectionPoolManager under the export name.
 */
public class DataSourceFactory implements ObjectFactory {
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) throws Exception {
        if (!(obj instanceof Reference))
            return null;
        Reference ref = (Reference) obj;
        ConnectionPoolInfo info = (ConnectionPoolInfo) ref.get(0).getContent();
        ConnectionPool pool = ConnectionPoolManager.getConnectionPool(info.getExportName(), ref, environment);
        return new JEUSDataSource((ConnectionPoolImpl) pool);
    }
}
