package jeus.net;

/**
 * A NoListenID whose outgoing sockets are bound to the given local address.
 */
public class LocalBindingNoListenID extends NoListenID {
	private static final long serialVersionUID = -2301911713720893337L;

	private final String localHost;

	public LocalBindingNoListenID(String localHost) {
		this.localHost = localHost;
	}

	public String getHost() {
		return localHost;
	}

	public String toString() {
		return "LocalBindingNoListenID(" + localHost + ")";
	}
}
