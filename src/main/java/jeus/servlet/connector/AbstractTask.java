package jeus.servlet.connector;

import java.io.IOException;

import jeus.servlet.common.ThreadStateInfo;

/**
 * One unit of work a web connector runs on its workers for a connection: serving the request the
 * connection's reader read. Tasks are reused: the connector takes them back when done.
 */
public abstract class AbstractTask {

    /** the connector the task belongs to (null for a task run on its own) */
    protected WebConnector connector;

    private int type;

    public void setConnector(WebConnector connector) {
        this.connector = connector;
    }

    public WebConnector getConnector() {
        return connector;
    }

    /** the kind of work (1: a request to process) */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** the connection and the message to serve next */
    public abstract void setTaskContext(TaskContext taskContext);

    /** Serves the message of the task context on the calling thread. */
    public abstract void doTask() throws IOException;

    /** Closes the connection of the task. */
    public abstract void finishConnection();

    /** Answers the request with the error t stands for. */
    public abstract void sendError(Throwable t, String msg);

    public abstract ThreadStateInfo getThreadState(int mode);
}
