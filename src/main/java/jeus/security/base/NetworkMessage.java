package jeus.security.base;

import java.io.Serializable;

/**
 * A request one node's security sends to the others through the NetworkService: its type (the
 * change or query, e.g. a subject added), the subject sending it, the broadcast type and its
 * arguments.
 */
public class NetworkMessage implements Serializable {
    private final byte type;
    private final Subject subject;
    private final int broadcastType;
    private final Serializable[] arguments;

    public NetworkMessage(byte type, Subject subject, int broadcastType, Serializable[] arguments) {
        this.type = type;
        this.subject = subject;
        this.broadcastType = broadcastType;
        this.arguments = arguments;
    }

    /** a message to one node, which is not passed on */
    public NetworkMessage(byte type, Subject subject, Serializable[] arguments) {
        this(type, subject, 0, arguments);
    }

    public byte getType() {
        return type;
    }

    public Subject getSubject() {
        return subject;
    }

    public Serializable[] getArguments() {
        return arguments;
    }
}
