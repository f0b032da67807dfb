package jeus.servlet.connector.protocol.tmax;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Level;

import jeus.io.handler.StreamContentHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.servlet.connection.TmaxConnector;
import jeus.servlet.connector.AbstractTask;
import jeus.servlet.connector.ActiveWebConnector;
import jeus.servlet.connector.WebConnectorException;
import jeus.servlet.connector.WebContentHandlerCreator;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxUtil;

/**
 * The connections of a Tmax listener to one CLH of the Tmax server on non-blocking IO: opened at
 * the start (the minimum worker count of them, in a second row of slots for out-channels),
 * each registered with the CLH (101, answered 1101) as a blocking worker registers, and kept per
 * slot. The TmaxConnector that registered with the Tmax manager is its connector manager. Each
 * message read is served by a TMAXProcessorTask: a ping is answered, a service call or an
 * HTTP-gateway request goes to a servlet.
 */
public class TMAXWebConnector extends ActiveWebConnector {

    private final ContextGroup group;

    private final TmaxConnector connectorManager;

    private final int clhPort;

    private final boolean outChannel;

    /** the CLH connections by slot */
    private final Socket[] clhSockets;

    public TMAXWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc, TmaxConnector connectorManager,
            int clhPort, boolean outChannel) throws WebConnectorException {
        super(contextGroup, connDesc, "-" + clhPort);
        this.group = contextGroup;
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

    /**
     * Registers the connection of a slot with the CLH (the slot is its CPC index) and keeps it
     * (replacing the one there). A connection the CLH refuses is closed.
     */
    public synchronized void registerCLH(int slot, Socket socket) {
        if (socket == null) {
            return;
        }
        TmaxHeader layout = getTmaxHeader();
        try {
            byte[] header = TmaxUtil.makeHeader(layout, 101);
            boolean tms = "tms".equalsIgnoreCase(connDesc.getServerType());
            TmaxUtil.writeInt(header, tms ? 26 : 25, layout.TYPE_OFFSET());
            TmaxUtil.writeInt(header, connectorManager.getSpri(), layout.SVCICD_OFFSET());
            TmaxUtil.writeInt(header, slot % Math.max(1, getMinWorkerThreads()), layout.ETC_OFFSET());
            if (getServerGroupName() != null) {
                TmaxUtil.writeString(layout, header, getServerGroupName(), layout.SUBTYPE_OFFSET());
            }
            if (tms) {
                TmaxUtil.writeInt(header, connectorManager.getClid(), layout.RCODE_OFFSET());
            }
            OutputStream out = socket.getOutputStream();
            out.write(header);
            out.flush();
            InputStream in = socket.getInputStream();
            byte[] reply = TmaxUtil.recvHeader(layout, in);
            int msgtype = TmaxUtil.readInt(reply, layout.MSGTYPE_OFFSET());
            if (msgtype != 1101) {
                throw new IOException("clh_register : error replied : " + msgtype);
            }
            clhSockets[slot] = socket;
        } catch (IOException ioe) {
            logger.log(Level.WARNING, name + ": registration of connection " + slot + " failed", ioe);
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    public TmaxConnector getConnectorManager() {
        return connectorManager;
    }

    /** the header layout of the Tmax version registered with */
    public TmaxHeader getTmaxHeader() {
        return connectorManager.getTmaxHeader();
    }

    public String getServerGroupName() {
        return connDesc.getServerGroupName();
    }

    /** CLH connections are kept for the next message */
    public boolean isPersistentConnection() {
        return true;
    }

    protected WebContentHandlerCreator createContentHandlerCreator() {
        return new WebContentHandlerCreator(this) {
            public StreamContentHandler createContentHandler(StreamHandlerImpl handler) {
                return new TMAXWebStreamContentReader(handler, getTmaxHeader());
            }
        };
    }

    protected AbstractTask createTask() {
        TMAXProcessorTask task = new TMAXProcessorTask();
        task.init(group, threadPoolManager);
        return task;
    }
}
