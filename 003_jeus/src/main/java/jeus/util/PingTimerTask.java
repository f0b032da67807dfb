package jeus.util;

import java.io.IOException;

import jeus.net.Endpoint;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketStream;
import jeus.util.scheduler.ScheduleTask;

/**
 * Sends a PING packet on every open connection of an endpoint, so that idle connections stay
 * in use and broken ones are found: a connection the packet cannot be written to is closed.
 */
public class PingTimerTask extends ScheduleTask {
    private final Endpoint endpoint;

    public PingTimerTask(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void run() {
        SocketStream[] streams = endpoint.getSocketStreams();
        if (streams == null)
            return;
        for (int i = 0; i < streams.length; i++) {
            SocketStream stream = streams[i];
            if (stream == null || stream.isClosed())
                continue;
            try {
                stream.write(new NetworkControlPacket(NetworkControlPacket.PING, 0));
            } catch (IOException e) {
                stream.close(e);
            }
        }
    }
}
