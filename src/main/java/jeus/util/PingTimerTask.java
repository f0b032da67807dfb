package jeus.util;

import java.io.IOException;

import jeus.net.Endpoint;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketStream;
import jeus.util.scheduler.ScheduleTask;

/**
 * Run periodically by an exported {@link Endpoint}: writes a PING control packet to each of its
 * open socket streams, so that idle connections stay busy and a dead peer shows up as a write
 * failure. Receivers ignore PING packets.
 */
public class PingTimerTask extends ScheduleTask {
	private final Endpoint endpoint;

	public PingTimerTask(Endpoint endpoint) {
		this.endpoint = endpoint;
	}

	public void run() {
		SocketStream[] streams = endpoint.getSocketStreams();
		for (int i = 0; i < streams.length; i++) {
			try {
				streams[i].write(new NetworkControlPacket(NetworkControlPacket.PING, 0));
			} catch (IOException e) {
				// the stream reports its own failure to its listener
			}
		}
	}
}
