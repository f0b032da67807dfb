/*
 * Server-side blocking writer, chosen by JMSServiceChannel for blocking sockets and adding nothing
 * to its base writer.
 */
package jeus.jms.server.comm;

import jeus.jms.common.JMSRemoteEntry;
import jeus.jms.common.comm.BlockingMessageWriter;
import jeus.net.SocketStream;

public class ServerBlockingMessageWriter extends BlockingMessageWriter {

    public ServerBlockingMessageWriter(JMSRemoteEntry entry, SocketStream stream) {
        super(entry, stream);
    }

}
