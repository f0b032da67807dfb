package jeus.servlet.connector.protocol.http;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jeus.servlet.connection.SSLSupport;
import jeus.servlet.connector.HTTPWebConnector;
import jeus.servlet.connector.NIOWebServerOutputStream;
import jeus.servlet.connector.ProcessorTask;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;

/**
 * Serves one HTTP request an HTTP web connector read: the request is made of the reader's
 * HTTPMessage, the reply goes out through the connection's stream handler. A request whose body
 * was too large to read ahead (blocking mode) reads the rest from the socket (through the SSL
 * engine of an https connection) and closes the connection after its reply; so does a request
 * saying "Connection: close". A chunked body is read from the socket too, and the connection goes
 * on with the bytes read past it.
 */
public class HTTPProcessorTask extends ProcessorTask implements HTTPMessageConstant {

    /** whether the current request's body is read from the socket and the connection closes after it */
    private boolean blocking;

    protected HttpServletRequestImpl createRequest(ContextGroup host) {
        return new HTTPRequest(host);
    }

    protected HttpServletResponseImpl createResponse(ContextGroup host, NIOWebServerOutputStream outputStream) {
        return new HttpServletResponseImpl(host, outputStream) {
            /** the reply is written through the stream handler, never to the socket's own stream */
            public void setSocket(Socket socket) {
            }
        };
    }

    protected NIOWebServerOutputStream createOutputStream(int outputBufferSize) {
        return new NIOWebServerOutputStream(outputBufferSize);
    }

    protected SSLSupport getSSLSupport() {
        HTTPWebStreamContentReader reader = ((HTTPWebConnector) connector).getReader(getStreamHandlerImpl());
        return reader == null || reader.bufferWrapper.sslEngine == null ? null : new SSLSupport(reader.bufferWrapper.sslEngine.getSession());
    }

    protected void readRequest(Object message) throws IOException, InterruptedException {
        HTTPMessage msg = (HTTPMessage) message;
        HTTPRequest request = (HTTPRequest) getRequest();
        blocking = msg.isBlockingMode() && !msg.isChunkedMode();
        request.reader = null;
        if (msg.isBlockingMode()) {
            request.reader = awaitBlockingChannel(msg);
        }
        if (request.read(msg) < 0) {
            throw new EOFException("no request line in " + msg.getRequestURI());
        }
    }

    /**
     * The reader took the connection off the selector for the rest of the body; its channel reads
     * blocking once the selector let it go (the reader is told so). Waits for that, at most the
     * listener's read timeout (10 s without one), and gives the reader.
     */
    private HTTPWebStreamContentReader awaitBlockingChannel(HTTPMessage msg) throws IOException, InterruptedException {
        HTTPWebStreamContentReader reader = ((HTTPWebConnector) connector).getReader(msg.getStreamHandler());
        if (reader == null) {
            throw new IOException("connection " + msg.getStreamHandler() + " is closed");
        }
        int timeout = connector.getConnectionDescriptor().getReadTimeout();
        long end = System.currentTimeMillis() + (timeout > 0 ? timeout : 10000);
        while (!reader.isBlockingEnabled()) {
            if (System.currentTimeMillis() > end) {
                throw new IOException("connection " + msg.getStreamHandler() + " did not leave its selector");
            }
            Thread.sleep(1);
        }
        reader.setBlockingEnabled(false);
        return reader;
    }

    protected void prepareRequest() throws Exception {
        super.prepareRequest();
        if (blocking || getRequest().getConnectionHeaderInt() == HttpServletRequestImpl.CONNECTION_CLOSE) {
            unsetKeepAlive();
        }
    }

    protected void destroy() {
        blocking = false;
    }

    /** The request of an HTTPMessage: its parts are parsed again as the engine parses requests. */
    static class HTTPRequest extends HttpServletRequestImpl {

        /** the reader of the connection when the body is read from the socket, and the body as read ahead */
        HTTPWebStreamContentReader reader;
        private InputStream readAhead;

        HTTPRequest(ContextGroup contextGroup) {
            super(contextGroup, null);
        }

        /** The connection is only noted: the request's bytes come from the message. */
        public void setSocket(Socket socket) {
            this.socket = socket;
            setSocketInfo(socket);
        }

        int read(HTTPMessage msg) throws IOException {
            StringBuffer head = new StringBuffer();
            head.append(msg.getMethod()).append(' ').append(msg.getRequestURI());
            if (msg.getQueryString() != null) {
                head.append('?').append(msg.getQueryString());
            }
            if (msg.getProtocol() != null) {
                head.append(' ').append(msg.getProtocol());
            }
            head.append(CRLF);
            appendHeaders(head, msg);
            head.append(CRLF);
            readAhead = null;
            InputStream in = new ByteArrayInputStream(head.toString().getBytes(HTTPWebStreamContentReader.DEFAULT_HTTP_CHARSET));
            if (msg.getBody() != null) {
                in = new SequenceInputStream(in, readAhead = msg.getBody().getInputStream());
            }
            if (msg.isBlockingMode() && msg.getSocket() != null) {
                in = new SequenceInputStream(in, reader.bufferWrapper.inputStream(msg.getSocket().getInputStream()));
            }
            return parseRequest(in);
        }

        /** The reader of a connection whose body was read from the socket gets the bytes read ahead past the body. */
        public void finish() throws IOException {
            super.finish();
            if (reader != null && readAhead != null) {
                reader.rest = readAhead.readAllBytes();
            }
        }

        /** every value of every header, under the name as it was sent */
        private static void appendHeaders(StringBuffer head, HTTPMessage msg) {
            Hashtable byName = msg.getHeaders();
            Hashtable allValues = msg.getAllHeaderValues();
            if (byName == null) {
                return;
            }
            for (Enumeration e = byName.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                Vector values = allValues == null ? null : (Vector) allValues.get(name.toLowerCase());
                if (values == null) {
                    values = new Vector();
                    values.add(byName.get(name));
                }
                for (int i = 0; i < values.size(); i++) {
                    head.append(name).append(": ").append(values.get(i)).append(CRLF);
                }
            }
        }
    }
}
