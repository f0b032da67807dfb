package jeus.tool.xmlui.engine;

import java.util.Vector;

/**
 * The changes made through the forms of a session, in order. A session that holds one under the
 * attribute "jeus.tool.xmlui.history" records every change it fires.
 */
public class ChangeHistory {
	private Vector events = new Vector();

	public void add(XMLUIEvent event) {
		events.add(event);
	}

	/**
	 * The recorded changes, oldest first.
	 */
	public XMLUIEvent[] getEvents() {
		return (XMLUIEvent[]) events.toArray(new XMLUIEvent[events.size()]);
	}
}
