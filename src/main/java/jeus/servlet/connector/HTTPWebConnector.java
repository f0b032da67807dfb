package jeus.servlet.connector;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import jeus.io.handler.StreamHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.nio.handler.NIOStreamHandlerImpl;
import jeus.servlet.connector.protocol.http.HTTPProcessorTask;
import jeus.servlet.connector.protocol.http.HTTPWebContentHandlerCreator;
import jeus.servlet.connector.protocol.http.HTTPWebStreamContentReader;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;

/**
 * The HTTP listener of a context group on non-blocking IO (use-nio): accepted connections are read
 * by an HTTPWebStreamContentReader each; every request read is served by an HTTPProcessorTask on
 * the connector's workers, and a kept-alive connection reads its next request after that.
 */
public class HTTPWebConnector extends PassiveWebConnector {

    /** the reader of each open connection */
    private final Map readers = new ConcurrentHashMap();

    public HTTPWebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc) throws WebConnectorException {
        super(contextGroup, connDesc);
    }

    protected WebContentHandlerCreator createContentHandlerCreator() {
        return new HTTPWebContentHandlerCreator(this);
    }

    protected AbstractTask createTask() {
        HTTPProcessorTask task = new HTTPProcessorTask();
        task.init(contextGroup, threadPoolManager);
        return task;
    }

    public void addReader(StreamHandler handler, HTTPWebStreamContentReader reader) {
        readers.put(handler, reader);
    }

    public HTTPWebStreamContentReader getReader(StreamHandler handler) {
        return (HTTPWebStreamContentReader) readers.get(handler);
    }

    public void removeHandler(StreamHandler handler) {
        super.removeHandler(handler);
        readers.remove(handler);
    }

    /** A connection still open after its request reads the next one; after a chunked one, from what came after the body. */
    protected void requestDone(StreamHandlerImpl handler) {
        HTTPWebStreamContentReader reader = (HTTPWebStreamContentReader) readers.get(handler);
        if (reader == null || handler.isClosed() || !(handler instanceof NIOStreamHandlerImpl)) {
            return;
        }
        reader.setProcessing(false);
        try {
            if (reader.resume()) {
                Object next = handler.readMessage();
                if (next != null) {
                    handler.dispatchMessage(next);
                    return;
                }
            }
            ((NIOStreamHandlerImpl) handler).addEventOp(SelectionKey.OP_READ);
        } catch (Exception e) {
            logger.log(Level.FINE, "connection " + handler + " closed before its next request", e);
            handler.close(e);
        }
    }
}
