package jeus.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

import jeus.security.base.AnonymousSubject;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.util.VirtualDNS;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusNetProperties;

/**
 * Client of a node's node controller ({@link ControlThread}), reached on the node's base port
 * through the socket dispatcher under {@link #VIRTUAL_ID}. After the dispatch header it sends the
 * magic number 973630 and the serialized subject to act as, and the node answers 0 when it logged
 * that subject in. Each request is then an opcode (int) with its arguments; the node answers a
 * status int (-1 when the subject lacks the permission) and the result.
 */
public class NodeControllerStub {
	/** the dispatcher ID the node controller is registered under */
	public static final String VIRTUAL_ID = "NodeController";

	private static final int MAGIC = 973630;

	/** milliseconds a request may take (a boot or down of the node takes long) */
	private static final int OPERATION_TIMEOUT = 300000;

	private static final int OP_BOOT = 1;
	private static final int OP_DOWN = 3;
	private static final int OP_FTP = 5;
	private static final int OP_RFTP = 6;
	private static final int OP_CLOSE = 7;
	private static final int OP_RESTART_CONTAINER = 18;
	private static final int OP_EXIT = 19;

	private byte[] serializedSubject;

	private Socket socket;
	private DataInputStream input;
	private DataOutputStream output;

	/**
	 * Acts as the subject logged in on the calling thread when it connects (anonymous when none).
	 */
	public NodeControllerStub() {
	}

	public NodeControllerStub(byte[] serializedSubject) {
		this.serializedSubject = serializedSubject;
	}

	/**
	 * Connects to the node controller of a node and logs the subject in there.
	 *
	 * @param nodeName "host:port" of the node, or its virtual name
	 */
	public void connectTo(String nodeName) throws IOException {
		String realNodeName = VirtualDNS.getRealNodeName(nodeName);
		int index = realNodeName.lastIndexOf(':');
		if (index < 0) {
			throw new IOException("no port in the node name " + realNodeName);
		}
		String host = realNodeName.substring(0, index);
		int port = Integer.parseInt(realNodeName.substring(index + 1).trim());

		byte[] subject = serializedSubject;
		if (subject == null) {
			try {
				Subject current = LoginService.getCurrentSubject();
				subject = (current != null ? current : AnonymousSubject.singleton).serialize();
			} catch (jeus.security.base.SecurityException e) {
				throw new IOException("cannot send the current subject", e);
			}
		}

		socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), JeusNetProperties.CONNECT_TIMEOUT);
			socket.setSoTimeout(OPERATION_TIMEOUT);
			socket.setTcpNoDelay(true);
			input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));

			JeusSocketDispatcher.writeDispatchHeader(output, VIRTUAL_ID);
			output.writeInt(MAGIC);
			output.writeInt(subject.length);
			output.write(subject);
			output.flush();
			if (input.read() != 0) {
				throw new IOException("the node " + realNodeName + " refused the login");
			}
		} catch (IOException e) {
			close();
			throw e;
		}
	}

	/**
	 * @return the containers the node booted
	 * @throws BootFailureException when the node answers that its boot failed
	 */
	public Vector boot() throws IOException {
		request(OP_BOOT);
		int size = input.readInt();
		if (size < 0) {
			throw new BootFailureException("the node failed to boot");
		}
		Vector list = new Vector(size);
		for (int i = 0; i < size; i++) {
			list.add(input.readUTF());
		}
		return list;
	}

	public boolean down() throws IOException {
		request(OP_DOWN);
		return input.readBoolean();
	}

	/**
	 * @return true when the node went away (it ends its process), false when it answered that it
	 *         could not exit
	 */
	public boolean exit() throws IOException {
		try {
			request(OP_EXIT);
			return input.readBoolean();
		} catch (EOFException e) {
			return true;
		}
	}

	/**
	 * Has the node restart one of its containers ("node_container"); the node answers before it
	 * restarts it.
	 */
	public void restartContainer(String containerName) throws IOException {
		output.writeInt(OP_RESTART_CONTAINER);
		output.writeUTF(containerName);
		output.flush();
		checkStatus(OP_RESTART_CONTAINER);
	}

	/**
	 * Sends a file to the node, which writes it at the destination (a relative path is taken under
	 * the node's home) and, with unjar, extracts it beside itself.
	 *
	 * @return true when the node wrote the file
	 */
	public boolean ftp(String sourcePath, String destination, boolean unjar) throws IOException {
		File file = new File(sourcePath);
		if (output == null) {
			throw new IOException("not connected to a node");
		}
		// the file is checked and opened before any of the request is buffered, so a failure
		// leaves nothing for the next request to send
		long size = file.length();
		if (size > Integer.MAX_VALUE) {
			throw new IOException("the file is too large to send: " + sourcePath);
		}
		InputStream in = new FileInputStream(file);
		try {
			// the node answers the opcode's status only once it has read the whole request
			output.writeInt(OP_FTP);
			output.writeUTF(destination);
			output.writeBoolean(unjar);
			if (unjar) {
				output.writeUTF("");
			}
			output.writeInt((int) size);
			byte[] buffer = new byte[32768];
			int n;
			while ((n = in.read(buffer)) > 0) {
				output.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		output.flush();
		checkStatus(OP_FTP);
		return input.readBoolean();
	}

	/**
	 * Fetches a file of the node (a relative path is taken under the node's home) into the local
	 * file destination.
	 *
	 * @return false when the node has no such file
	 */
	public boolean rftp(String source, String destination) throws IOException {
		if (output == null) {
			throw new IOException("not connected to a node");
		}
		output.writeInt(OP_RFTP);
		output.writeUTF(source);
		output.flush();
		checkStatus(OP_RFTP);
		int size = input.readInt();
		if (size < 0) {
			return false;
		}
		File file = new File(destination);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[32768];
			while (size > 0) {
				int n = input.read(buffer, 0, Math.min(buffer.length, size));
				if (n < 0) {
					throw new EOFException("the node ended the file " + source + " early");
				}
				out.write(buffer, 0, n);
				size -= n;
			}
		} finally {
			out.close();
		}
		return true;
	}

	/**
	 * Ends the session with the node and closes the connection.
	 */
	public void disconnect() {
		if (output != null) {
			try {
				output.writeInt(OP_CLOSE);
				output.flush();
			} catch (IOException e) {
			}
		}
		close();
	}

	public void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		socket = null;
		input = null;
		output = null;
	}

	private void request(int opcode) throws IOException {
		if (output == null) {
			throw new IOException("not connected to a node");
		}
		output.writeInt(opcode);
		output.flush();
		checkStatus(opcode);
	}

	private void checkStatus(int opcode) throws IOException {
		if (input.readInt() != 0) {
			throw new IOException("the node refused the request " + opcode + " for lack of permission");
		}
	}
}
