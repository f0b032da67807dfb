package jeus.transaction.logging;

import javax.naming.Reference;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

/**
 * The XAResourceFactory of a JDBC data source: the Reference names an XADataSource, and every
 * XAResource comes from an XAConnection of its own.
 */
public class JEUSXAResourceFactory extends AbstractXAResourceFactory {
    private static final long serialVersionUID = 6613707406591470327L;

    public JEUSXAResourceFactory(Reference reference) {
        super(reference);
    }

    protected Object[] open() throws Exception {
        XAConnection con = ((XADataSource) getReferencedObject()).getXAConnection();
        return new Object[] {con, con.getXAResource()};
    }

    protected void close(Object connection) throws Exception {
        ((XAConnection) connection).close();
    }
}
