package jeus.servlet.connector.protocol.tmax;

import java.net.Socket;

import jeus.servlet.connection.TmaxConnector;
import jeus.servlet.connector.ActiveWebConnector;
import jeus.servlet.connector.WebConnectorException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;

/**
 * The connections of a Tmax listener to one CLH of the Tmax server on non-blocking IO: opened at
 * the start (the minimum worker count of them, in a second row of slots for out-channels) and kept
 * per slot. The TmaxConnector that registered with the Tmax manager is its connector manager.
 */
public abstract class TMAXWebConnector extends ActiveWebConnector {

    private final TmaxConnector connectorManager;

    private final int clhPort;

    private final boolean outChannel;

    /** the CLH connections by slot */
    private final Socket[] clhSockets;

    protected TMAXWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc, TmaxConnector connectorManager,
            int clhPort, boolean outChannel) throws WebConnectorException {
        super(contextGroup, connDesc, "-" + clhPort);
        this.connectorManager = connectorManager;
        this.clhPort = clhPort;
        this.outChannel = outChannel;
        this.clhSockets = new Socket[2 * Math.max(1, getMinWorkerThreads())];
    }

    /** the CLH port connected to */
    public int getPort() {
        return clhPort;
    }

    /** whether the connections are the out-channels of the CLH */
    public boolean isOutChannel() {
        return outChannel;
    }

    /** Keeps the connection of a slot (replacing the one there). */
    public synchronized void registerCLH(int slot, Socket socket) {
        clhSockets[slot] = socket;
    }

    public TmaxConnector getConnectorManager() {
        return connectorManager;
    }

    public String getServerGroupName() {
        return connDesc.getServerGroupName();
    }
}
