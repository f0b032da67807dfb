package jeus.transaction.comm;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import jeus.transaction.GTID;
import jeus.transaction.TMInfo;

/**
 * A connection between two transaction managers (or a client and a manager). Every message is one
 * frame: a type byte, the GTID the message is about, and one value byte (a vote, a result or a
 * flag). Requests and their answers are separate messages; the answers reach the collectors the
 * waiting coordinators hold. Both ends read their incoming frames on a thread of their own.
 */
public final class TMLink {
    public static final byte REMOTE_COMMIT = 1;
    public static final byte REMOTE_COMMIT_RESPONSE = 2;
    public static final byte REMOTE_XA_PREPARE = 3;
    public static final byte REMOTE_XA_COMMIT = 4;
    public static final byte REGISTER = 10;
    public static final byte BEFORE_COMPLETION = 11;
    public static final byte BEFORE_COMPLETION_RESPONSE = 12;
    public static final byte PREPARE = 13;
    public static final byte PREPARE_RESPONSE = 14;
    public static final byte COMMIT = 15;
    public static final byte COMMIT_RESPONSE = 16;
    public static final byte ROLLBACK = 17;
    public static final byte FLUSH = 18;
    public static final byte FLUSH_RESPONSE = 19;
    public static final byte COMMIT_LOCALXA = 20;
    public static final byte COMMIT_LOCALXA_RESPONSE = 21;
    public static final byte REPLAY_COMPLETION = 22;
    public static final byte REGISTER_RESPONSE = 23;

    private final TMLinkManager manager;
    private final Socket socket;
    private final DataOutputStream out;
    private final DataInputStream in;
    private volatile TMInfo peer;

    TMLink(TMLinkManager manager, Socket socket) throws IOException {
        this.manager = manager;
        this.socket = socket;
        socket.setTcpNoDelay(true);
        this.out = new DataOutputStream(socket.getOutputStream());
        this.in = new DataInputStream(socket.getInputStream());
    }

    /** The manager at the other end. */
    public TMInfo getPeer() {
        return peer;
    }

    void setPeer(TMInfo peer) {
        this.peer = peer;
    }

    void sendHello(TMInfo me) throws IOException {
        byte[] b = me.toBytes();
        synchronized (out) {
            out.writeByte(b.length);
            out.write(b);
            out.flush();
        }
    }

    TMInfo readHello() throws IOException {
        byte[] b = new byte[in.readUnsignedByte()];
        in.readFully(b);
        return new TMInfo(b, 0);
    }

    /** Asks the owner of a client's transaction to commit (true) or roll it back. */
    public void remoteCommit(long ltid, boolean commit) throws IOException {
        send(REMOTE_COMMIT, new GTID(peer, ltid), commit ? (byte) 1 : 0);
    }

    public void remoteXAPrepare(long ltid) throws IOException {
        send(REMOTE_XA_PREPARE, new GTID(peer, ltid), (byte) 0);
    }

    public void remoteXACommit(long ltid, boolean commit) throws IOException {
        send(REMOTE_XA_COMMIT, new GTID(peer, ltid), commit ? (byte) 1 : 0);
    }

    public void send(byte type, GTID gtid, byte value) throws IOException {
        byte[] g = gtid.toBytes();
        try {
            synchronized (out) {
                out.writeByte(type);
                out.writeByte(g.length);
                out.write(g);
                out.writeByte(value);
                out.flush();
            }
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    void readLoop() {
        try {
            while (true) {
                byte type = in.readByte();
                byte[] g = new byte[in.readUnsignedByte()];
                in.readFully(g);
                byte value = in.readByte();
                manager.received(this, type, new GTID(g), value);
            }
        } catch (IOException closed) {
            // the other end went away
        } finally {
            close();
        }
    }

    void close() {
        manager.removeLink(this);
        try {
            socket.close();
        } catch (IOException ignore) {
        }
    }

    public String toString() {
        return "TMLink[" + peer + "]";
    }
}
