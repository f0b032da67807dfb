package jeus.sessionmanager.distributed.network;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import jeus.net.impl.SocketStream14;
import jeus.sessionmanager.Constants;
import jeus.sessionmanager.distributed.DistributedSessionManager;
import jeus.util.logging.JeusLogger;

/**
 * Serves the packets a peer sends on one connection: sessions to keep or drop as backups go to
 * the session manager they name; each packet gets its reply (request opcode plus REPLY) through
 * the transceiver; an opcode or manager it does not know gets an error reply.
 */
public class MessageHandler implements SCConstants {
    private static final JeusLogger logger = Constants.DISTRIBUTED_SESSION_LOGGER;

    private ConcurrentHashMap managerMap;
    private SCTransceiver transceiver;

    public MessageHandler(ConcurrentHashMap managerMap, SCTransceiver transceiver) {
        this.managerMap = managerMap;
        this.transceiver = transceiver;
    }

    public void handleMessage(byte[] message, SocketStream14 sockStream) {
        SCTransceiver t = transceiver;
        if (t == null)
            return;
        SCPacket rcvpkt;
        try {
            rcvpkt = SCPacket.recv(message);
        } catch (IOException e) {
            logger.log(Level.WARNING, "unreadable packet from " + sockStream.getSocketID(), e);
            return;
        }
        int opcode = rcvpkt.header.getOpcode();
        SCPacket reply = new SCSimplePacket();
        reply.header.setOpcode(opcode + REPLY);
        reply.header.setSeqno(rcvpkt.header.getSeqno());
        if (rcvpkt instanceof SCSessionPacket) {
            SCSessionPacket p = (SCSessionPacket) rcvpkt;
            ConcurrentHashMap map = managerMap;
            DistributedSessionManager manager = map == null ? null : (DistributedSessionManager) map.get(p.managerName);
            if (manager == null)
                reply.header.setErrorCode(ERROR_UNKNOWN_MANAGER);
            else if (opcode == BACKUP_SESSION)
                manager.receiveBackup(p.sessionId, p.session);
            else
                manager.removeBackup(p.sessionId);
        } else if (opcode != PING)
            reply.header.setErrorCode(ERROR_UNKNOWN_OPCODE);
        t.reply(reply, sockStream);
    }

    public void destroy() {
        managerMap = null;
        transceiver = null;
    }
}
