package jeus.tool.xmlui.engine;

import java.util.EventListener;

/**
 * Told of the changes made through the forms of a session.
 */
public interface XMLUIListener extends EventListener {
	void xmlChanged(XMLUIEvent evt);
}
