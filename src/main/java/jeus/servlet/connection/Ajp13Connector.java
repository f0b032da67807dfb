package jeus.servlet.connection;

import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.Ajp13ThreadPoolManager;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;

/**
 * The AJP13 listener of a context group: accepts the connections of a web server speaking AJP
 * 1.3 (Apache httpd with mod_jk) as the HTTP listener accepts its clients'.
 */
public class Ajp13Connector extends HttpConnector {

    public Ajp13Connector(ContextGroup contextGroup, ConnectionDescriptor connDesc) {
        super(contextGroup, connDesc);
    }

    protected ThreadPoolManager createPoolManager() {
        return new Ajp13ThreadPoolManager(contextGroup, connDesc);
    }
}
