package jeus.util.net;

/**
 * A dispatcher without a port of its own: the process that owns the base port hands it the
 * sockets meant for this process through {@link #dispatch(java.net.Socket)}.
 */
public class PassiveDispatcher extends JeusSocketDispatcher {
	/**
	 * The base port of the owning process, as set by setListenPort.
	 */
	public int getPort() {
		return listenPort;
	}
}
