package jeus.io.handler;

/**
 * Told by a stream handler of each message read, of the end of queued writes and of the close.
 */
public interface StreamContentReceiver {
	void receiveContent(Object content, StreamHandler handler);

	/**
	 * Called after the handler's queued writes were drained.
	 */
	void writeDone();

	/**
	 * Called once, when the handler closes; ex is null for a close asked for locally.
	 */
	void handlerClosed(Exception ex, StreamHandler handler);
}
