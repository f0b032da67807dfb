package jeus.jms.server.message;

/**
 * Told of what happens to a message on the broker (event codes: 0 arrived, 1 scheduled,
 * 2 distributed, 3 not distributed, 6 completed, 7 not distributed locally, 20 expired,
 * 40 failed). A destination watches the messages produced to it.
 */
public interface MessageMonitor {
	void messageEvent(ServerMessage message, byte event);
}
