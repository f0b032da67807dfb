/*
 * Connects to one central session server, found by name through JNDI, and exchanges Packets with
 * it over a single socket stream. initialize must run first: it parses the bound string as
 * host:port/name, exports an Endpoint whose listener discards incoming messages and close notices,
 * and opens the stream. Synchronous calls go through request, which writes the packet with a
 * MsgSync and takes the reply bytes from it; asynchronous calls go through send and read nothing
 * back. The volatile stream is read once per call, so after destroy every call fails with an
 * IOException.
 */
package jeus.sessionmanager.central;

import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import javax.naming.InitialContext;

import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.AcceptorConnectionListenerSupport;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.Endpoint;
import jeus.net.NoListenID;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.helper.MsgSync;
import jeus.net.impl.NodeInfo;
import jeus.sessionmanager.central.network.Packet;
import jeus.sessionmanager.central.network.SMCode;
import jeus.sessionmanager.util.SessionManagerUtil;

/**
 * An engine's (or a session server's) connection to a central session server. The server's name
 * is looked up in the naming server, which gives where its acceptor listens; each request is a
 * packet naming the server and waits for its reply, except the asynchronous ones. An error reply
 * or a missing reply fails the request.
 */
public class SessionManagerClient implements SMCode {
    private final int connectorId;
    private final String serverName;
    private final int connectTimeout;
    private final int readTimeout;
    private Endpoint endpoint;
    private volatile SocketStream stream;

    public SessionManagerClient(String serverName, long connectTimeout, long readTimeout) {
        this(0, serverName, connectTimeout, readTimeout);
    }

    public SessionManagerClient(int connectorId, String serverName, long connectTimeout, long readTimeout) {
        this.connectorId = connectorId;
        this.serverName = serverName;
        this.connectTimeout = SessionManagerUtil.safeCasting(connectTimeout);
        this.readTimeout = SessionManagerUtil.safeCasting(readTimeout);
    }

    /** Finds the server and connects to it. */
    public void initialize() throws Exception {
        String bindName = (String) new InitialContext().lookup(serverName);
        // The port sits between the last colon and the first slash after it, so "node1:9741/ss1"
        // gives host node1, port 9741 and name ss1. A non-numeric port makes parseInt throw
        // NumberFormatException.
        int colon = bindName.lastIndexOf(':');
        int slash = bindName.indexOf('/', colon);
        if (colon < 0 || slash < 0)
            throw new SessionServerException("session server " + serverName + " is bound to no address: " + bindName);
        NodeInfo address = new NodeInfo(bindName.substring(0, colon),
                Integer.parseInt(bindName.substring(colon + 1, slash)), bindName.substring(slash + 1));
        // The connector id is part of the endpoint name, so several clients of the same server get
        // distinct endpoints.
        endpoint = new Endpoint("SessionManagerClient-" + serverName + "-" + connectorId,
                JeusIOComponentCreator.createBlockingCreator("IO-SessionManagerClient", 0), new NoListenID(),
                new ConnectionListenerFactory() {
                    public ConnectionListener createConnectionListener(Socket socket, SocketID socketId) {
                        return new AcceptorConnectionListenerSupport() {
                            public void receiveMessage(Object obj, SocketStream s, Object controlInfo) {
                            }

                            public void connectionClosed(Exception e, SocketStream s) {
                            }
                        };
                    }
                });
        endpoint.export();
        stream = endpoint.getSocketStream(address, 1, null, connectTimeout, readTimeout);
    }

    /** Tells the server this connection ends, and closes it. */
    public void destroy() {
        // The field is cleared before the DISCONNECT write, so other threads stop using the stream
        // at once. The server closes its side on DISCONNECT without replying, so nothing is
        // awaited, and a failed write is ignored because the connection ends anyway.
        SocketStream s = stream;
        stream = null;
        if (s != null && !s.isClosed()) {
            try {
                s.write(new Packet(DISCONNECT, serverName, null).toBytes());
            } catch (IOException ignored) {
            }
        }
        if (endpoint != null)
            endpoint.unexport();
        endpoint = null;
    }

    private SocketStream stream() throws IOException {
        SocketStream s = stream;
        if (s == null || s.isClosed())
            throw new IOException("no connection to the session server " + serverName);
        return s;
    }

    private Packet request(Packet pkt) throws Exception {
        MsgSync sync = new MsgSync(readTimeout);
        stream().write(pkt.toBytes(), sync);
        Packet reply = new Packet();
        // An ERROR_REPLY carries no key or value, so it is turned into an exception naming the
        // request opcode.
        reply.receive((byte[]) sync.waitReply());
        if (reply.getOpcode() == ERROR_REPLY)
            throw new SessionServerException("session server " + serverName + " refused request " + pkt.getOpcode());
        return reply;
    }

    private Packet request(short opcode, String key, byte[] value) throws Exception {
        Packet pkt = new Packet(opcode, serverName, key);
        pkt.setValue(value);
        return request(pkt);
    }

    private void send(short opcode, String key, byte[] value) throws IOException {
        Packet pkt = new Packet(opcode, serverName, key);
        pkt.setValue(value);
        stream().write(pkt.toBytes());
    }

    /**
     * Trims the array to its first length bytes; a 100-byte session with length 60 gives a new
     * 60-byte array. Null is passed through unchanged, and a length equal to the array's returns
     * the same array without copying.
     */
    private static byte[] body(byte[] data, int length) {
        if (data == null || length == data.length)
            return data;
        byte[] b = new byte[length];
        System.arraycopy(data, 0, b, 0, length);
        return b;
    }

    public void addSession(String key, byte[] session) throws Exception {
        request(ADDSESSION, key, session);
    }

    /** stores the first bodylen bytes of session, without waiting for the reply */
    public void addSession(String key, byte[] session, int bodylen) throws Exception {
        send(ADDSESSIONASYNC, key, body(session, bodylen));
    }

    public void addNewSession(String key, byte[] session) throws Exception {
        request(ADDNEWSESSION, key, session);
    }

    public void addNewSession(String key, byte[] session, int bodylen) throws Exception {
        send(ADDNEWSESSIONASYNC, key, body(session, bodylen));
    }

    public byte[] getSession(String key) throws Exception {
        return request(GETSESSION, key, null).getValue();
    }

    public byte[] getServletSession(String key) throws Exception {
        return request(GETSERVLETSESSION, key, null).getValue();
    }

    public void removeSession(String key) throws Exception {
        request(REMOVESESSION, key, null);
    }

    public void alive() throws Exception {
        request(ISALIVE, null, null);
    }

    public boolean isRecovery() throws Exception {
        // The server encodes the boolean as 1 for true and 0 for false.
        return request(ISRECOVERY, null, null).getIntValue() == 1;
    }

    public int getAllSessionsSize() throws Exception {
        return request(GETALLSESSIONSSIZE, null, null).getIntValue();
    }

    public int getActiveSessionsSize() throws Exception {
        return request(GETACTIVESESSIONSSIZE, null, null).getIntValue();
    }

    public int getPassivateSessionsSize() throws Exception {
        return request(GETPASSIVATESESSIONSSIZE, null, null).getIntValue();
    }

    /** the server's sessions in memory, fetched in as many replies as the server sends */
    public Vector getBackupData() throws Exception {
        return fetchEntries(GETBACKUPDATA, MORE_DATA);
    }

    /** the server's stored sessions, with their contents */
    public Vector getBackupDataDB() throws Exception {
        return fetchEntries(GETBACKUPDATA_DB, MORE_DATA_DB);
    }

    /**
     * Sends the same opcode again for as long as the reply carries the "more" opcode, because the
     * server resumes each connection's transfer at its parked position. With 5 entries sent 2, 2
     * and 1 per reply, three requests return a list of 5. A reply with a null value adds nothing,
     * and an error reply throws and drops the entries gathered so far.
     */
    private Vector fetchEntries(short opcode, short more) throws Exception {
        Vector list = new Vector();
        while (true) {
            Packet reply = request(opcode, null, null);
            if (reply.getValue() != null)
                list.addAll(reply.getEntryList());
            if (reply.getOpcode() != more)
                return list;
        }
    }

    /** Sends entries to the server, which takes them in (the backup of another server). */
    public void dumpBackup(Vector list) throws Exception {
        // Entries are packed into 256 KiB packets. When an entry does not fit and the packet
        // already holds some, the packet is sent and a new one is started on the same buffer;
        // toBytes has already copied the bytes out, so reusing it is harmless.
        Packet pkt = new Packet(DUMPBACKUP, serverName, null);
        byte[] buffer = new byte[262144];
        pkt.setEmptyValue(buffer);
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            // Doubling happens only while the packet is empty, so an entry larger than the buffer
            // is retried at 512 KiB, then 1 MiB, and so on, and no entry already packed is lost.
            while (!pkt.dumpEntry((Entry) list.get(i))) {
                if (count > 0) {
                    // The value index tells the server how many entries the value holds.
                    pkt.setValueIndex(count);
                    request(pkt);
                    pkt = new Packet(DUMPBACKUP, serverName, null);
                    pkt.setEmptyValue(buffer);
                    count = 0;
                } else {
                    buffer = new byte[buffer.length * 2];
                    pkt.setEmptyValue(buffer);
                }
            }
            count++;
        }
        // This sends the last partial packet. An empty list sends nothing.
        if (count > 0) {
            pkt.setValueIndex(count);
            request(pkt);
        }
    }

    /** 1 while connected, else 0 */
    public int getCurrentConnections() {
        // There is only one stream per client, so the count is either 1 or 0.
        SocketStream s = stream;
        return s != null && !s.isClosed() ? 1 : 0;
    }
}
