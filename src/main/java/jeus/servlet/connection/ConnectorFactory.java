package jeus.servlet.connection;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import jeus.management.j2ee.servlet.ContextGroupMo;
import jeus.servlet.connector.HTTPWebConnector;
import jeus.servlet.connector.WebConnectorException;
import jeus.servlet.connector.protocol.tmax.TMAXWebConnector;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.engine.ContextGroup;

/**
 * Builds the connectors of a context group from its connection descriptors, by listener type,
 * and registers each connector's thread pools with the group under the listener id.
 */
public class ConnectorFactory {

    /**
     * @param threadPools the group's thread pools by listener id; the new connectors' pools are
     *                    put there
     * @return the connectors by listener id
     * @throws StartingException when a listener cannot be set up or its type has no connector
     */
    public static HashMap getConnectors(ContextGroup contextGroup, ContextGroupDescriptor desc, HashMap threadPools,
                                        ContextGroupMo contextGroupMo) throws StartingException {
        HashMap connectors = new HashMap();
        for (Enumeration e = desc.getConnectionDescriptor().elements(); e.hasMoreElements();) {
            ConnectionDescriptor connDesc = (ConnectionDescriptor) e.nextElement();
            Connector connector = createConnector(contextGroup, connDesc);
            connector.init();
            connectors.put(connector.getListenerId(), connector);
            if (threadPools != null) {
                synchronized (threadPools) {
                    threadPools.put(connector.getListenerId(), connector.getThreadPoolManager());
                }
            }
        }
        return connectors;
    }

    /**
     * The connections of a Tmax listener on NIO to one CLH the Tmax manager named: the listener's
     * TmaxConnector registered with the manager and makes one of these per CLH.
     */
    public static TMAXWebConnector createTmaxWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc,
            TmaxConnector connectorManager, int clhPort) throws StartingException {
        try {
            return new TMAXWebConnector(contextGroup, connDesc, connectorManager, clhPort, false);
        } catch (WebConnectorException wce) {
            throw new StartingException(wce.getMessage(), wce);
        }
    }

    static Connector createConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc)
            throws StartingException {
        String type = connDesc.getListenerType();
        if ("TmaxListener".equals(type)) {
            try {
                return new TmaxConnector(contextGroup, connDesc);
            } catch (StartingException se) {
                throw se;
            } catch (IOException ioe) {
                throw new StartingException(ioe.getMessage(), ioe);
            }
        }
        if ("HttpListener".equals(type)) {
            if (!connDesc.isUseNio()) {
                return new HttpConnector(contextGroup, connDesc);
            }
            try {
                return new HTTPWebConnector(contextGroup, connDesc);
            } catch (WebConnectorException wce) {
                throw new StartingException(wce.getMessage(), wce);
            }
        }
        if ("WebtobListener".equals(type)) {
            return new WebtobConnector(contextGroup, connDesc);
        }
        if ("Ajp13Listener".equals(type)) {
            return new Ajp13Connector(contextGroup, connDesc);
        }
        if ("TCPListener".equals(type)) {
            return new TCPConnector(contextGroup, connDesc);
        }
        throw new StartingException("no connector for listener " + connDesc.getListenerId() + " of type " + type);
    }
}
