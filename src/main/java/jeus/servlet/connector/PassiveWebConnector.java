package jeus.servlet.connector;

import java.io.IOException;

import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;

/**
 * Listening variant: an Acceptor accepts incoming connections on the configured port.
 */
public abstract class PassiveWebConnector extends WebConnector {

    protected Acceptor acceptor;

    /**
     * constructor for normal working.
     *
     * @param contextGroup  owning context group
     * @param connDesc      ConnectionDescriptor instance
     * @throws WebConnectorException
     */

    public PassiveWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc) throws WebConnectorException {
        this(contextGroup, connDesc, true);
    }

    /**
     * constructor for normal working.
     *
     * @param contextGroup  owning context group
     * @param connDesc      ConnectionDescriptor instance
     * @param created       Acceptor created or not
     * @throws WebConnectorException
     */
    public PassiveWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc, boolean created) throws WebConnectorException {
        super(contextGroup, connDesc);

        // With created false, no Acceptor exists. export then starts no listener and
        // getServerSocketPort returns -1 unless a subclass assigns one.
        if ((created) && (acceptor == null)) {
            acceptor = new Acceptor(this, jeusSelector, connDesc.isEnableSecure());
        }
    }

    @Override
    protected void export() throws IOException {
        super.export();

        if (acceptor != null) {
            // Listen backlog comes from the connection descriptor.
            acceptor.init(name + "-Acceptor", port, webContentHandlerCreator, getConnectionDescriptor().getBacklog());
        }
    }

    @Override
    protected void unexport() {
        // The Acceptor stops accepting before the base class unexports.
        if (acceptor != null) {
            acceptor.destroy();
            acceptor = null;
        }

        super.unexport();
    }

    public int getServerSocketPort() {
        if (acceptor != null) {
            return acceptor.getServerSocketPort();
        } else {
            return -1;
        }
    }
}
