package jeus.servlet.connector.protocol.tmax;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Socket;

import jeus.servlet.connector.NIOWebServerOutputStream;
import jeus.servlet.connector.ProcessorTask;
import jeus.servlet.connector.protocol.tmax.TMAXWebStreamContentReader.TmaxMessage;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxUtil;

/**
 * Serves one message a TMAXWebConnector read. A ping (203) is answered (1203) and a
 * connection-down message (108) closes the connection, neither going to a servlet. Otherwise the
 * message is a TMAXServletRequestImpl: with the connector manager in HTTP-gateway mode its data
 * is the gateway's request (method, URI, headers, content); else it is a service call, served as
 * the blocking listener serves it (a POST of the data to "/" + the service name).
 */
public class TMAXProcessorTask extends ProcessorTask {

    private TmaxHeader layout() {
        return ((TMAXWebConnector) connector).getTmaxHeader();
    }

    public void doTask() throws IOException {
        TmaxMessage message = (TmaxMessage) getTaskMessage();
        int msgtype = message == null ? -1 : TmaxUtil.readInt(message.header, layout().MSGTYPE_OFFSET());
        if (msgtype != 203 && msgtype != 108) {
            super.doTask();
            return;
        }
        try {
            if (msgtype == 203) {
                new TMAXServletRequestImpl(null, null).processAsyncPingRequest(message.header, getStreamHandlerImpl());
            } else {
                finishConnection();
            }
        } finally {
            setTaskContext(null);
            connector.returnTask(this);
        }
    }

    protected void readRequest(Object message) throws IOException, InterruptedException {
        ((Request) getRequest()).read((TmaxMessage) message, layout());
    }

    /**
     * The protocol only says what the servlet sees: the connection is the CLH's and stays open
     * whatever the request's protocol.
     */
    protected void prepareRequest() throws Exception {
        HttpServletRequestImpl request = getRequest();
        String protocol = request.getProtocol();
        request.setProtocolInt("HTTP/1.1".equals(protocol) ? HttpServletRequestImpl.HTTP_11 : "HTTP/0.9".equals(protocol) ? HttpServletRequestImpl.HTTP_09 : HttpServletRequestImpl.HTTP_10);
        request.setConnectionHeader(HttpServletRequestImpl.CONNECTION_NONE);
    }

    protected HttpServletRequestImpl createRequest(ContextGroup host) {
        Request request = new Request(host);
        request.setWebConnector(connector);
        return request;
    }

    protected HttpServletResponseImpl createResponse(ContextGroup host, NIOWebServerOutputStream outputStream) {
        return new HttpServletResponseImpl(host, outputStream) {
            /** the reply is written through the stream handler, never to the socket's own stream */
            public void setSocket(Socket socket) {
            }
        };
    }

    protected NIOWebServerOutputStream createOutputStream(int outputBufferSize) {
        return new TMAXWebServerOutputStream(layout(), outputBufferSize);
    }

    protected void destroy() {
    }

    static class Request extends TMAXServletRequestImpl {

        Request(ContextGroup contextGroup) {
            super(contextGroup, null);
        }

        /** The connection is only noted: the request's bytes come from the message. */
        public void setSocket(Socket socket) {
            this.socket = socket;
            setSocketInfo(socket);
        }

        void read(TmaxMessage message, TmaxHeader layout) throws IOException, InterruptedException {
            setHeader(message.header);
            setBody(message.body);
            readRequest0(null);
            if (isHttpGW) {
                return;
            }
            int offset = layout.SVCINAME_OFFSET();
            int end = offset;
            while (end < offset + layout.NAME_LENGTH() && message.header[end] != 0) {
                end++;
            }
            String service = new String(message.header, offset, end - offset, "ISO-8859-1").trim();
            parseRequest(new ByteArrayInputStream(("POST /" + service
                    + " HTTP/1.0\r\nContent-Type: application/octet-stream\r\nContent-Length: " + message.body.length
                    + "\r\n\r\n").getBytes("ISO-8859-1")));
        }
    }
}
