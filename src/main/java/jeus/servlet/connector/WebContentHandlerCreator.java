package jeus.servlet.connector;

import javax.net.ssl.SSLEngine;

import jeus.io.handler.StreamContentHandlerCreator;

/**
 * Makes the content handler (the protocol's reader and writer) of each connection of a web
 * connector.
 */
public abstract class WebContentHandlerCreator implements StreamContentHandlerCreator {

    protected final WebConnector connector;

    /** the SSL engine of the next connection, null for plain connections */
    protected SSLEngine sslEngine;

    protected WebContentHandlerCreator(WebConnector connector) {
        this.connector = connector;
    }

    public void setSSLEngine(SSLEngine sslEngine) {
        this.sslEngine = sslEngine;
    }
}
