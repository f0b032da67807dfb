package jeus.sessionmanager.distributed.network;

/**
 * Codes of the packets distributed session servers exchange. A reply carries the request's
 * opcode plus REPLY and an error code (0 when the request was served).
 */
public interface SCConstants {
    /** keep this session as a backup (SCSessionPacket) */
    int BACKUP_SESSION = 1;

    /** drop the backup of this session (SCSessionPacket) */
    int REMOVE_SESSION = 2;

    /** is the peer alive */
    int PING = 5;

    /** added to the request opcode in the reply */
    int REPLY = 0x00010000;

    int NO_ERROR = 0;
    /** the peer does not know the request's opcode */
    int ERROR_UNKNOWN_OPCODE = 1;
    /** no session manager of that name here */
    int ERROR_UNKNOWN_MANAGER = 2;
}
