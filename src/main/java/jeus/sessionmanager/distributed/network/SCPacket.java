package jeus.sessionmanager.distributed.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import jeus.net.ConnectorException;
import jeus.net.helper.MsgSync;
import jeus.net.impl.SocketStream14;

/**
 * A packet between distributed session servers: a header (opcode, sequence number, error code)
 * and a body, written as one byte array on the socket stream.
 */
public abstract class SCPacket implements SCConstants {
    public final Header header = new Header();

    /** opcode, sequence number and error code, three ints on the wire */
    public static final class Header {
        private int opcode;
        private int seqno;
        private int errorCode;

        public int getOpcode() { return opcode; }
        public void setOpcode(int opcode) { this.opcode = opcode; }
        public int getSeqno() { return seqno; }
        public void setSeqno(int seqno) { this.seqno = seqno; }
        public int getErrorCode() { return errorCode; }
        public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    }

    protected abstract void writeBody(DataOutputStream out) throws IOException;

    protected abstract void readBody(DataInputStream in) throws IOException;

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(header.opcode);
        out.writeInt(header.seqno);
        out.writeInt(header.errorCode);
        writeBody(out);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Writes the packet: a request whose reply goes to reply, or, with no reply given, the answer
     * to the request the current thread serves.
     */
    public void send(SocketStream14 sockStream, MsgSync reply) throws ConnectorException, IOException {
        if (sockStream.isClosed())
            throw new ConnectorException("socket stream is closed : " + sockStream);
        if (reply != null)
            sockStream.write(toBytes(), reply);
        else
            sockStream.writeReply(toBytes());
    }

    /** Reads a packet received as a byte array. */
    public static SCPacket recv(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        int opcode = in.readInt();
        SCPacket pkt = opcode == BACKUP_SESSION || opcode == REMOVE_SESSION ? new SCSessionPacket() : new SCSimplePacket();
        pkt.header.opcode = opcode;
        pkt.header.seqno = in.readInt();
        pkt.header.errorCode = in.readInt();
        pkt.readBody(in);
        return pkt;
    }

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
        case NO_ERROR:
            return "no error";
        case ERROR_UNKNOWN_OPCODE:
            return "unknown opcode";
        case ERROR_UNKNOWN_MANAGER:
            return "unknown session manager";
        default:
            return "error " + errorCode;
        }
    }
}
