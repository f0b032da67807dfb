package jeus.jms.server.persistence;

/**
 * Where a storage keeps the messages of a destination or subscription.
 */
public interface MessageArchive {
	/**
	 * Marks the stored message done (every consumer it was for has it), for a queue or a topic.
	 *
	 * @return true when the archive changed
	 */
	boolean completed(long messageId, boolean queue);

	/**
	 * Forces what was written so far to the store.
	 *
	 * @return true when the archive was written
	 */
	boolean sync();
}
