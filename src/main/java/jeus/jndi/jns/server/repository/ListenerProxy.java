/*
 * Keeps one remote listener's registration on a naming node and forwards change events to it over
 * its socket. Each constructor stores the node, stream and ID plus either a scope level or search
 * controls, then registers the proxy on the node. When the node's notify walk reaches this proxy,
 * notify measures how far the changed node lies below the registered one and sends an event only
 * when that distance fits the scope. A write failure destroys the stream instead of propagating.
 */
package jeus.jndi.jns.server.repository;

import javax.naming.Binding;
import javax.naming.directory.SearchControls;

import jeus.jndi.JNSConstants;
import jeus.jndi.jns.common.Message;
import jeus.net.SocketID;
import jeus.net.SocketStream;

public class ListenerProxy {

	Node node;
	Integer listenerID;
	SocketStream sockStream;
	Integer level;
	SearchFilter filter;
	SearchControls cons;

	
	/**
	 * Listener registered with a scope level.
	 */
	public ListenerProxy(
		Node _node,
		SocketStream _sockStream,
		Integer _listenerID,
		Integer _level) {
		node = _node;
		sockStream = _sockStream;
		listenerID = _listenerID;
		level = _level;

		// Registers itself on the node under getID(). The same listener ID on the same socket
		// replaces the earlier entry.
		node.addListener(this);
	}

	/**
	 * search
	 */
	public ListenerProxy(
		Node _node,
		SocketStream _sockStream,
		Integer _listenerID,
		SearchFilter _filter,
		SearchControls _cons) {
		node = _node;
		sockStream = _sockStream;
		listenerID = _listenerID;
		filter = _filter;
		cons = _cons;

		node.addListener(this);
	}

	/**
	 * Used as the key in the node's listener table, so two sockets may reuse the same listener ID
	 * without colliding.
	 */
	public String getID() {
		return listenerID + "@" + sockStream.getSocketID();
	}

	public SocketID getSocketID() {
		return sockStream.getSocketID();
	}

	public Integer getListenerID() {
		return listenerID;
	}

	public void remove() {
		if (node != null)
			node.removeListener(this);
	}

	/**
	 * distance is the source's component count minus this node's. Scope values other than the
	 * three handled send nothing.
	 */
	public void notify(int type, Binding newBd, Binding oldBd, Node source)
			throws Exception {
		// Example: registered on "a", change at "a/b" gives 1, so ONELEVEL and SUBTREE scopes send
		// but OBJECT does not.
		int distance = node.distance(source);
		// A null level marks a proxy built by the search constructor, whose scope comes from cons
		// instead.
		if (level != null) {
			switch (level.intValue()) {
			case SearchControls.OBJECT_SCOPE:
				if (distance == 0) {
					sendNamingEvent(
						node.getValue(),
						new Integer(type),
						newBd,
						oldBd);
				}
				break;
			case SearchControls.ONELEVEL_SCOPE:
				if (distance <= 1) {
					sendNamingEvent(
						node.getValue(),
						new Integer(type),
						newBd,
						oldBd);
				}
				break;
			case SearchControls.SUBTREE_SCOPE:
				sendNamingEvent(
					node.getValue(),
					new Integer(type),
					newBd,
					oldBd);
				break;
			}
		} else { // search			
			switch (cons.getSearchScope()) {
			case SearchControls.OBJECT_SCOPE:
				if (distance == 0) {
					sendNamingEvent(
						node.getValue(),
						new Integer(type),
						newBd,
						oldBd);
				}
				break;
			case SearchControls.ONELEVEL_SCOPE:
				if (distance <= 1) {
					sendNamingEvent(
						node.getValue(),
						new Integer(type),
						newBd,
						oldBd);
				}
				break;
			case SearchControls.SUBTREE_SCOPE:
				sendNamingEvent(
					node.getValue(),
					new Integer(type),
					newBd,
					oldBd);
				break;
			}
		}
	}

	protected void sendNamingEvent(
		Object eventSource,
		Integer type,
		Binding newBd,
		Binding oldBd) {
		try {
			Message event = new Message(405, null);
			event.put(JNSConstants.EVENT_SOURCE, eventSource);
			event.put(JNSConstants.LISTENER_TYPE, type);
			event.put(JNSConstants.NEW_BD, newBd);
			event.put(JNSConstants.OLD_BD, oldBd);
			event.put(JNSConstants.LISTENER_ID, listenerID);

			sockStream.write(event);
		} catch (Exception e) {
			e.printStackTrace();
			sockStream.destroy();
		}
	}

}
