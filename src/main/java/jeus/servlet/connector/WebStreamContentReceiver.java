package jeus.servlet.connector;

import jeus.io.handler.StreamContentReceiver;
import jeus.io.handler.StreamHandler;

/**
 * Hands each request a connection of a web connector read to the connector, which runs it on its
 * workers, and tells the connector when the connection closed.
 */
public class WebStreamContentReceiver implements StreamContentReceiver {

    private final WebConnector connector;

    public WebStreamContentReceiver(WebConnector connector) {
        this.connector = connector;
    }

    public void receiveContent(Object content, StreamHandler handler) {
        connector.dispatch(content, handler);
    }

    public void writeDone() {
    }

    public void handlerClosed(Exception ex, StreamHandler handler) {
        connector.removeHandler(handler);
    }
}
