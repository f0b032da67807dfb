package jeus.net.impl;

import java.io.IOException;

/**
 * Closes an accepted connection from a peer this endpoint is already connected to, when this
 * side is the one that should connect (SocketID.needConnect).
 */
public class CrossConnectionException extends IOException {
	private static final long serialVersionUID = 7155812457452218155L;

	public CrossConnectionException(String message) {
		super(message);
	}
}
