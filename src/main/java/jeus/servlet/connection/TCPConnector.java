package jeus.servlet.connection;

import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.TCPThreadPoolManager;
import jeus.servlet.engine.ThreadPoolManager;

/**
 * The TCP listener of a context group: accepts connections as the HTTP listener does; its workers
 * (TCPRequestProcessor) frame the messages as the listener's dispatcher config says.
 */
public class TCPConnector extends HttpConnector {

    public TCPConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc) {
        super(contextGroup, connDesc);
    }

    protected ThreadPoolManager createPoolManager() {
        return new TCPThreadPoolManager(contextGroup, connDesc);
    }
}
