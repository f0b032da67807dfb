package jeus.servlet.engine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.Socket;
import java.util.logging.Level;

import jeus.servlet.engine.io.WebServerOutputStream;
import jeus.servlet.tcp.TCPDispatcherConfig;
import jeus.workarea.WorkAreaServiceHelper;

import static jeus.util.message.JeusMessage_WebContainer2._3324;
import static jeus.util.message.JeusMessage_WebContainer2._3324_LEVEL;

/**
 * Worker of a TCP listener: takes a connection from its pool's queue and serves the messages that
 * come on it, one after the other, until the peer closes it. Each message (framed as the
 * dispatcher config says) is posted to the servlet the config names; what the servlet writes goes
 * back to the peer as it is, without any HTTP head.
 */
public class TCPRequestProcessor extends RequestProcessor {

    private final TCPDispatcherConfig config;

    /** the connection being served, null while waiting for one */
    private volatile Socket socket;

    public TCPRequestProcessor(TCPThreadPoolManager manager, ContextGroup ctxGroup, TCPDispatcherConfig config) {
        super(manager, ctxGroup);
        this.config = config;
        running = true;
        setDaemon(true);
        setThreadId();
    }

    /**
     * Ends the worker after its current message; a worker waiting for the next message of its
     * connection has the connection closed (a read is not interrupted otherwise).
     */
    public void terminate() {
        super.terminate();
        if (!active) {
            socketClose(socket);
        }
    }

    /** whether the worker holds a connection (and waits for its next message) */
    public boolean isSocketReused() {
        return socket != null;
    }

    protected HttpServletRequestImpl createRequest(ContextGroup contextGroup, ThreadPoolManager poolManager) {
        return new HttpServletRequestImpl(contextGroup, poolManager);
    }

    protected HttpServletResponseImpl createResponse(ContextGroup contextGroup, WebServerOutputStream outputStream) {
        return new HttpServletResponseImpl(contextGroup, outputStream);
    }

    protected WebServerOutputStream createOutputStream(OutputStream out, int size) {
        return new RawOutputStream(out, size);
    }

    public void run() {
        endTime = System.currentTimeMillis();
        initRun();
        while (running) {
            try {
                socket = poolManager.getConnection();
            } catch (InterruptedException ie) {
                break;
            }
            try {
                serve(socket);
            } catch (Throwable t) {
                if (logger.isLoggable(Level.FINE)) {
                    logger.log(Level.FINE, threadId + " closes " + socket, t);
                }
            } finally {
                socketClose(socket);
                socket = null;
            }
        }
        super.clearing();
        poolManager.removeProcessorInThreadPool(this);
        if (logger.isLoggable(_3324_LEVEL)) {
            logger.log(_3324_LEVEL, _3324, threadId);
        }
    }

    /** Serves the messages of one connection until it ends. */
    private void serve(Socket socket) throws Exception {
        socket.setSoTimeout(poolManager.getReadTimeout() > 0 ? poolManager.getReadTimeout() : 0);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (running) {
            byte[] header = new byte[config.getHeaderLength()];
            try {
                in.readFully(header);
            } catch (EOFException eof) {
                return; // the peer is done
            }
            byte[] body = new byte[config.getBodyLength(header)];
            in.readFully(body);

            startTime = System.currentTimeMillis();
            active = true;
            step = 1;
            initializeReqRes(false);
            try {
                response.setSocket(socket);
                request.setSocketInfo(socket);
                String head = "POST " + config.getServletPath(header) + " HTTP/1.0\r\nContent-Length: "
                        + body.length + "\r\n\r\n";
                request.parseRequest(new SequenceInputStream(new ByteArrayInputStream(head.getBytes("ISO-8859-1")),
                        new ByteArrayInputStream(body)));
                if (enableAccessControl) {
                    doSocketFilter(socket);
                }
                execute();
            } finally {
                step = 4;
                try {
                    doTransactionRollback();
                } catch (Throwable t) {
                    logger.log(Level.WARNING, threadId + " failed to roll back", t);
                }
                cleanupDataSourceConnections();
                WorkAreaServiceHelper.clearUserWorkArea();
                request.postProcessSession();
                request.finish();
                response.finish();
                request.clearing();
                response.clearing();
                endTime = System.currentTimeMillis();
                requestNums++;
                threadProcTime += endTime - startTime;
                active = false;
                step = 0;
            }
        }
    }

    private void execute() throws Exception {
        step = 2;
        Context ctx = request.getContext();
        boolean counted = false;
        try {
            if (ctx != null) {
                doWorkRelatedReload(ctx);
                counted = true;
            }
            ExecutionWrapper wrapper = getExecutionWrapper();
            step = 3;
            prepareDataSourceConnections();
            wrapper.execute(request, response);
        } finally {
            if (counted) {
                ctx.decreaseExecutionThread();
            }
        }
    }

    /** The servlet's output as it is: no status line, headers or chunking. */
    static class RawOutputStream extends WebServerOutputStream {

        RawOutputStream(OutputStream out, int bufferSize) {
            super(out, bufferSize);
        }

        protected void commit(boolean last, int buffered) throws IOException {
        }

        protected void sendBody(byte[] b, int len) throws IOException {
            out.write(b, 0, len);
        }

        protected void endBody() throws IOException {
            out.flush();
        }
    }
}
