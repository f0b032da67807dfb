package jeus.sessionmanager.distributed.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet whose body is a byte array, possibly empty (ping and its reply).
 */
public class SCSimplePacket extends SCPacket {
    private byte[] body = new byte[0];

    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(body.length);
        out.write(body);
    }

    protected void readBody(DataInputStream in) throws IOException {
        body = new byte[in.readInt()];
        in.readFully(body);
    }
}
