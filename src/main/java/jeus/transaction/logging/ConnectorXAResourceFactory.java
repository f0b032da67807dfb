package jeus.transaction.logging;

import javax.naming.Reference;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The XAResourceFactory of a resource adapter's connection pool: the Reference names the
 * ManagedConnectionFactory, and every XAResource comes from a ManagedConnection of its own.
 */
public class ConnectorXAResourceFactory extends AbstractXAResourceFactory {
    private static final long serialVersionUID = -3047526717935240961L;

    public ConnectorXAResourceFactory(Reference reference) {
        super(reference);
    }

    protected Object[] open() throws Exception {
        ManagedConnection con = ((ManagedConnectionFactory) getReferencedObject()).createManagedConnection(null, null);
        try {
            return new Object[] {con, con.getXAResource()};
        } catch (Exception e) {
            try {
                con.destroy();
            } catch (Exception ignored) {
            }
            throw e;
        }
    }

    protected void close(Object connection) throws Exception {
        ((ManagedConnection) connection).destroy();
    }
}
