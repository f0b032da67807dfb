/*
 * Web connector that opens outgoing connections instead of listening. It creates a Connector at
 * construction and initialises it on export with the connector's name, port and handler creator.
 * On unexport it destroys the Connector before the superclass cleanup runs.
 */
package jeus.servlet.connector;

import java.io.IOException;

import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;

public abstract class ActiveWebConnector extends WebConnector {

    private Connector connector;

    public ActiveWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc, String postfix) throws WebConnectorException {
        super(contextGroup, connDesc, postfix);

        if (connector == null) {
            connector = new Connector(this, jeusSelector, connDesc.isEnableSecure());
        }
    }

    @Override
    protected void export() throws IOException {
        super.export();

        if (connector != null) {
            connector.init(name + "-Acceptor", port, webContentHandlerCreator);
        }
    }

    @Override
    protected void unexport() {
        if (connector != null) {
            connector.destroy();
            connector = null;
        }

        super.unexport();
    }


    public int getServerSocketPort() {
        if (connector != null) {
            return connector.getServerSocketPort();
        }

        // Also returned once unexport has released the Connector.
        return -1;
    }
}
