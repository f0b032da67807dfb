package jeus.net.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jeus.net.SocketID;
import jeus.net.SocketStream;

/**
 * The open streams of one endpoint, by the socket ID of their peer. Accepted streams whose peer
 * has not introduced itself yet are kept apart until it does.
 */
public class ConnectionManager {
	private final SocketID localListenSocketID;

	private final Map streams = new HashMap();

	private final Set unidentified = new HashSet();

	private boolean destroyed;

	public ConnectionManager(SocketID localListenSocketID) {
		this.localListenSocketID = localListenSocketID;
	}

	public SocketID getLocalListenSocketID() {
		return localListenSocketID;
	}

	/**
	 * @return the open stream to the peer, or null
	 */
	public synchronized SocketStream getSocketStream(SocketID socketID) {
		SocketStream stream = (SocketStream) streams.get(socketID);
		return (stream == null || stream.isClosed()) ? null : stream;
	}

	/**
	 * Files the stream under its socket ID, or with the unidentified ones when it has none yet.
	 * A stream added to a destroyed manager is closed.
	 *
	 * @return the open stream filed under the same ID before, or null
	 */
	public SocketStream addSocketStream(SocketStream stream) {
		SocketStream previous = null;
		boolean refused;
		synchronized (this) {
			refused = destroyed;
			if (!refused) {
				SocketID id = stream.getSocketID();
				if (id == null) {
					unidentified.add(stream);
				} else {
					unidentified.remove(stream);
					previous = (SocketStream) streams.put(id, stream);
				}
			}
		}
		if (refused) {
			stream.destroy();
			return null;
		}
		return (previous == null || previous.isClosed() || previous == stream) ? null : previous;
	}

	public synchronized void removeSocketStream(SocketStream stream) {
		unidentified.remove(stream);
		SocketID id = stream.getSocketID();
		if (id != null && streams.get(id) == stream) {
			streams.remove(id);
		}
	}

	/**
	 * The open streams whose peer is known.
	 */
	public synchronized SocketStream[] getSocketStreams() {
		List list = new ArrayList();
		for (Iterator i = streams.values().iterator(); i.hasNext();) {
			SocketStream s = (SocketStream) i.next();
			if (!s.isClosed()) {
				list.add(s);
			}
		}
		return (SocketStream[]) list.toArray(new SocketStream[list.size()]);
	}

	public SocketStream[] getSocketStreams(int connectionType) {
		SocketStream[] all = getSocketStreams();
		List list = new ArrayList();
		for (int i = 0; i < all.length; i++) {
			if (all[i].getSocketID().getConnectionType() == connectionType) {
				list.add(all[i]);
			}
		}
		return (SocketStream[]) list.toArray(new SocketStream[list.size()]);
	}

	/**
	 * Closes every stream; later streams are refused.
	 */
	public void destroy() {
		List all = new ArrayList();
		synchronized (this) {
			destroyed = true;
			all.addAll(streams.values());
			all.addAll(unidentified);
			streams.clear();
			unidentified.clear();
		}
		for (int i = 0; i < all.size(); i++) {
			((SocketStream) all.get(i)).destroy();
		}
	}
}
