package jeus.rmi.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

/**
 * The client sockets of remote objects invoked over HTTP: each connection goes to the HTTP port
 * of the object's host and asks it, with an HTTP CONNECT naming the object's port, to tunnel the
 * call's bytes there. The context, the path the server's HTTP side is reached under, goes
 * along in an X-JEUS-Context header.
 */
public class HttpClientSocketFactory implements RMIClientSocketFactory, Serializable {
	private static final long serialVersionUID = 1L;

	private final String context;
	private final int httpPort;

	public HttpClientSocketFactory(String context, int httpPort) {
		this.context = context;
		this.httpPort = httpPort;
	}

	public Socket createSocket(String host, int port) throws IOException {
		Socket socket = new Socket(host, httpPort);
		try {
			OutputStream out = socket.getOutputStream();
			out.write(("CONNECT " + host + ":" + port + " HTTP/1.0\r\nX-JEUS-Context: " + context + "\r\n\r\n")
					.getBytes("ISO-8859-1"));
			out.flush();
			InputStream in = socket.getInputStream();
			StringBuilder status = new StringBuilder();
			int c;
			int newlines = 0;
			// the status line, then headers up to the empty line
			while (newlines < 2 && (c = in.read()) != -1) {
				if (c == '\n') {
					newlines++;
				} else if (c != '\r') {
					newlines = 0;
					if (status.indexOf("\n") < 0 && status.length() < 80)
						status.append((char) c);
				}
				if (c == '\n' && status.indexOf("\n") < 0)
					status.append('\n');
			}
			String line = status.toString();
			if (!line.startsWith("HTTP/") || line.indexOf(" 200") < 0) {
				throw new IOException("HTTP tunnel to " + host + ":" + port + " refused: " + line.trim());
			}
			return socket;
		} catch (IOException e) {
			socket.close();
			throw e;
		}
	}

	public boolean equals(Object o) {
		return o instanceof HttpClientSocketFactory && ((HttpClientSocketFactory) o).httpPort == httpPort
				&& String.valueOf(context).equals(String.valueOf(((HttpClientSocketFactory) o).context));
	}

	public int hashCode() {
		return httpPort;
	}
}
