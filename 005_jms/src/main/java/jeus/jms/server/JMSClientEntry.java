package jeus.jms.server;

/**
 * The broker's side of one client connection, known by the connection ID the broker gave it.
 */
public abstract class JMSClientEntry {
	private final long id;

	protected JMSClientEntry(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	/**
	 * @return true when the client talks to the broker over the network rather than in the same
	 *         process
	 */
	public boolean isRemote() {
		return false;
	}

	/**
	 * Closes every session, consumer and producer of the connection, then the connection.
	 */
	public abstract void shutdownAll();

	public String toString() {
		return getClass().getName() + "[" + id + "]";
	}
}
