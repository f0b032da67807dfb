package jeus.jms.common;

import jeus.net.ConnectionListener;

/**
 * An entry reached over a socket (a remote client or a peer broker): it listens to its
 * connection, and is known by the ID the broker gave it.
 */
public interface JMSRemoteEntry extends ConnectionListener {
	long getId();

	void shutdown();

	/** Shuts the entry down with everything opened through it. */
	void shutdownAll();
}
