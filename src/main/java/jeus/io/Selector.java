package jeus.io;

import java.io.IOException;

import jeus.io.handler.StreamHandler;

/**
 * Drives the reading of stream handlers. A handler added here is read by the selector's
 * threads, which hand each complete message to the handler's receiver.
 */
public interface Selector {
	void addSelectItem(StreamHandler handler) throws IOException;

	/**
	 * Tells the selector that the handler's interest events changed.
	 */
	void updateSelectItem(StreamHandler handler) throws IOException;

	void removeSelectItem(StreamHandler handler);

	/**
	 * Stops the selector threads and closes every handler still registered.
	 */
	void destroySelector();
}
