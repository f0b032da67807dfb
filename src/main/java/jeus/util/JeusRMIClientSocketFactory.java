package jeus.util;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMISocketFactory;

/**
 * RMI Socket Factory implementation for client. 
 * This class specifies a socket timeout while creating a client side RMI socket.
 */
public class JeusRMIClientSocketFactory implements RMIClientSocketFactory, Serializable
{
	/**
	 * As a static field it is not part of the serialized form; only timeout travels with the
	 * factory.
	 */
	private static RMISocketFactory defaultFactory = RMISocketFactory.getDefaultSocketFactory();

	private int timeout;

	public JeusRMIClientSocketFactory(int operationTO)
	{
		timeout = operationTO;
	}

	public Socket createSocket(String host, int port)
	throws IOException
	{
		Socket soc = defaultFactory.createSocket(host, port);
		// The timeout is in milliseconds. 0 lets reads block indefinitely, and a negative value
		// makes setSoTimeout throw IllegalArgumentException.
		soc.setSoTimeout(timeout);
		return soc;
	}
}
