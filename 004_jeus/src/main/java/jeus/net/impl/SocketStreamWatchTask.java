package jeus.net.impl;

import jeus.net.ConnectorException;
import jeus.net.Endpoint;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.SocketStreamResurrectListener;
import jeus.util.scheduler.ScheduleTask;

/**
 * The watch of one peer of an endpoint (Endpoint.registerWatchSocketStream): on each run it
 * makes sure there is an open stream to the peer, connecting again when the last one was lost,
 * and tells its listener when a lost stream is made again or an attempt fails.
 */
public class SocketStreamWatchTask extends ScheduleTask {
    private final SocketID socketID;

    private final SocketStreamResurrectListener listener;

    private final Endpoint endpoint;

    private final Object piggybackedData;

    private final int connectTimeout;

    private final int readTimeout;

    private SocketStream stream;

    /** set once a stream to the peer was lost or could not be made */
    private boolean lost;

    public SocketStreamWatchTask(SocketID socketID, SocketStreamResurrectListener listener, Endpoint endpoint,
            Object piggybackedData, int connectTimeout, int readTimeout) {
        this.socketID = socketID;
        this.listener = listener;
        this.endpoint = endpoint;
        this.piggybackedData = piggybackedData;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public void run() {
        synchronized (this) {
            if (stream != null && !stream.isClosed())
                return;
            if (stream != null)
                lost = true;
        }
        SocketStream newStream;
        try {
            newStream = endpoint.getSocketStream(socketID, 1, piggybackedData, connectTimeout, readTimeout);
        } catch (ConnectorException e) {
            synchronized (this) {
                lost = true;
            }
            if (listener != null)
                listener.socketStreamFailed(socketID, e);
            return;
        }
        boolean resurrected;
        synchronized (this) {
            stream = newStream;
            resurrected = lost;
            lost = false;
        }
        if (resurrected && listener != null)
            listener.socketStreamResurrected(newStream);
    }

    /** stops the watch */
    public void cancelTimer() {
        cancel();
    }
}
