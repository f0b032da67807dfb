package jeus.servlet.connector;

import jeus.io.impl.StreamHandlerImpl;

/**
 * What a task serves: the message read and the connection it came on.
 */
public class TaskContext {

    private final StreamHandlerImpl streamHandler;

    private final Object message;

    public TaskContext(StreamHandlerImpl streamHandler, Object message) {
        this.streamHandler = streamHandler;
        this.message = message;
    }

    public StreamHandlerImpl getStreamHandlerImpl() {
        return streamHandler;
    }

    public Object getMessage() {
        return message;
    }
}
