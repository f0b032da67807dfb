package jeus.sessionmanager.distributed.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A session sent to, or removed from, the backup server of its manager: the manager's name, the
 * session id and the session's bytes (empty for a removal).
 */
public class SCSessionPacket extends SCPacket {
    public String managerName;
    public String sessionId;
    public byte[] session = new byte[0];

    public SCSessionPacket() {
    }

    public SCSessionPacket(int opcode, String managerName, String sessionId, byte[] session) {
        header.setOpcode(opcode);
        this.managerName = managerName;
        this.sessionId = sessionId;
        if (session != null)
            this.session = session;
    }

    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeUTF(managerName);
        out.writeUTF(sessionId);
        out.writeInt(session.length);
        out.write(session);
    }

    protected void readBody(DataInputStream in) throws IOException {
        managerName = in.readUTF();
        sessionId = in.readUTF();
        session = new byte[in.readInt()];
        in.readFully(session);
    }
}
