package jeus.transaction.logging;

import javax.naming.Reference;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

import jeus.jdbc.JEUSDataSource;
import jeus.jdbc.connectionpool.ConnectionPoolImpl;

/**
 * The XAResourceFactory of a JDBC data source: the Reference names an XADataSource, or a server's
 * connection pool (a JEUSDataSource), and every XAResource comes from an XAConnection of its own
 * (a pool's raw physical connection, given back to the pool when closed).
 */
public class JEUSXAResourceFactory extends AbstractXAResourceFactory {
    private static final long serialVersionUID = 6613707406591470327L;

    /** the server's pool the connections came from, if any */
    private transient ConnectionPoolImpl pool;

    public JEUSXAResourceFactory(Reference reference) {
        super(reference);
    }

    protected Object[] open() throws Exception {
        Object dataSource = getReferencedObject();
        XAConnection con;
        if (dataSource instanceof JEUSDataSource) {
            pool = ((JEUSDataSource) dataSource).getConnectionPool();
            con = pool.getRawXAConnection();
        } else {
            con = ((XADataSource) dataSource).getXAConnection();
        }
        try {
            return new Object[] {con, con.getXAResource()};
        } catch (Exception e) {
            try {
                close(con);
            } catch (Exception ignored) {
            }
            throw e;
        }
    }

    protected void close(Object connection) throws Exception {
        if (pool != null) {
            pool.closeRawXAConnection((XAConnection) connection, false);
        } else {
            ((XAConnection) connection).close();
        }
    }
}
