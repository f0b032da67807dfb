/*
 * Gives each new connection's stream handler its own HTTP reader, built with this creator's SSL
 * engine. The reader is then registered with the connector under that handler, so processor tasks
 * can later find it by handler.
 */
package jeus.servlet.connector.protocol.http;

import jeus.io.handler.StreamContentHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.servlet.connector.HTTPWebConnector;
import jeus.servlet.connector.WebContentHandlerCreator;

/**
 * Makes the HTTP reader of each connection of an HTTP web connector.
 */
public class HTTPWebContentHandlerCreator extends WebContentHandlerCreator {

    public HTTPWebContentHandlerCreator(HTTPWebConnector connector) {
        super(connector);
    }

    public StreamContentHandler createContentHandler(StreamHandlerImpl handler) {
        HTTPWebStreamContentReader reader = new HTTPWebStreamContentReader((HTTPWebConnector) connector, handler,
                null, sslEngine);
        ((HTTPWebConnector) connector).addReader(handler, reader);
        return reader;
    }
}
