/*
 * Each run checks that the endpoint is exported and that its connection manager has no open stream
 * to the watched ID. Only then does it connect again, with the stored piggyback data and timeouts.
 * The new stream goes to the resurrect listener, or the ConnectorException does if connecting
 * fails.
 */
package jeus.net.impl;

import jeus.net.ConnectorException;
import jeus.net.Endpoint;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.SocketStreamResurrectListener;
import jeus.util.scheduler.ScheduleTask;

/**
 * Run periodically by Endpoint.registerWatchSocketStream: when the endpoint has no open stream
 * to the watched peer it connects again and tells the listener how it went.
 */
public class SocketStreamWatchTask extends ScheduleTask {
	private final SocketID socketID;
	private final SocketStreamResurrectListener listener;
	private final Endpoint endpoint;
	private final Object piggybackedData;
	private final int connectTimeout;
	private final int readTimeout;

	public SocketStreamWatchTask(SocketID socketID, SocketStreamResurrectListener listener, Endpoint endpoint,
								 Object piggybackedData, int connectTimeout, int readTimeout) {
		this.socketID = socketID;
		this.listener = listener;
		this.endpoint = endpoint;
		this.piggybackedData = piggybackedData;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public void run() {
		ConnectionManager manager = endpoint.getConnectionManager();
		// A still open stream skips the run, so the listener hears only about reconnects, not
		// about every run.
		if (!endpoint.isExported() || manager.getSocketStream(socketID) != null)
			return;
		try {
			SocketStream stream = endpoint.getSocketStream(socketID, 1, piggybackedData, connectTimeout, readTimeout);
			listener.socketStreamResurrected(stream);
		} catch (ConnectorException e) {
			listener.socketStreamFailed(socketID, e);
		}
	}

	/**
	 * Cancels this scheduled task itself.
	 */
	public void cancelTimer() {
		cancel();
	}
}
