package jeus.servlet.connector;

import jeus.io.handler.StreamHandler;

/**
 * Told of each connection a web connector accepted, once its handler is registered.
 */
public interface WebConnectionListener {

    /**
     * @return what the connector keeps for the connection (by its handler), or null for nothing
     */
    Object connectionEstablished(StreamHandler handler);
}
