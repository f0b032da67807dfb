package jeus.servlet.engine;

import java.io.IOException;
import java.net.Socket;

/**
 * The connection of one WebtoB worker and what the front server gave it at registration. The
 * pool keeps it when a worker ends, so the next worker registers under the same thread id.
 */
public class WebtobSocketInfo {
    private final int threadId;
    private Socket socket;
    private boolean pipe;
    private String nodeId;
    private int svri;
    private int clid;
    private int spri;
    private String socketInfo;

    public WebtobSocketInfo(int threadId) {
        this.threadId = threadId;
    }

    /** Closes the connection of an earlier registration before a new one is made. */
    public synchronized void validate() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // replaced anyway
            }
            socket = null;
        }
    }

    public synchronized void setSocketInfo(Socket socket, boolean pipe, String nodeId, int svri, int clid, int spri,
            String socketInfo) {
        this.socket = socket;
        this.pipe = pipe;
        this.nodeId = nodeId;
        this.svri = svri;
        this.clid = clid;
        this.spri = spri;
        this.socketInfo = socketInfo;
    }

    public int getThreadId() {
        return threadId;
    }

    public synchronized Socket getSocket() {
        return socket;
    }

    public boolean isPipe() {
        return pipe;
    }

    /** the front server node and hth ("0003005"), null when it is not node aware */
    public String getNodeId() {
        return nodeId;
    }

    public int getSvri() {
        return svri;
    }

    public int getClid() {
        return clid;
    }

    public int getSpri() {
        return spri;
    }

    public String toString() {
        return socketInfo;
    }
}
