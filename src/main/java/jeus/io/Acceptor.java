package jeus.io;

/**
 * An accept loop, run on its own thread, that hands each accepted socket to a SocketListener.
 */
public interface Acceptor extends Runnable {
	void stop();

	/**
	 * The port actually bound, which differs from the requested one when that was 0.
	 */
	int getRealListenPort();
}
