package jeus.servlet.connector.protocol.tcp;

import java.util.Map;

import javax.net.ssl.SSLContext;

import jeus.io.handler.SSLContentHandlerCreator;
import jeus.servlet.connector.WebConnector;
import jeus.servlet.connector.WebContentHandlerCreator;

/**
 * Content handler creator of a TCP listener; its readers frame the application's own messages
 * and do SSL themselves with the context they are given.
 */
public abstract class TCPWebContentHandlerCreator extends WebContentHandlerCreator implements SSLContentHandlerCreator {

    protected SSLContext sslContext;

    protected Map sslProperty;

    protected TCPWebContentHandlerCreator(WebConnector connector) {
        super(connector);
    }

    public void setSSLInfo(SSLContext sslContext, Map sslProperty) {
        this.sslContext = sslContext;
        this.sslProperty = sslProperty;
    }
}
