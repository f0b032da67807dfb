package jeus.sessionmanager.distributed.network;

import jeus.net.impl.NodeInfo;

/**
 * The address of a distributed session server: the virtual id of its acceptor behind a base
 * port of a host. It equals the SocketID of a stream from that server.
 */
public class SCAddress extends NodeInfo {
    private static final long serialVersionUID = 1L;

    public SCAddress(String host, int basePort, String virtualID) {
        super(host, basePort, virtualID);
    }
}
