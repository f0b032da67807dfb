package jeus.servlet.connector.protocol.http;

import java.net.Socket;
import java.util.Hashtable;

import jeus.io.Selector;
import jeus.io.impl.StreamHandlerImpl;
import jeus.servlet.connector.protocol.Message;

/**
 * One HTTP request as the reader of a connection read it: request line parts, header lines and
 * headers, and the body read so far. In blocking mode the rest of the body (Content-Length or
 * chunked) is still on the socket, which was taken off the selector.
 */
public class HTTPMessage {

    private byte[] header;
    private int headerLength;
    private Message body;
    private int contentLength;
    private String method;
    private String protocol;
    private String requestURI;
    private String queryString;
    private String contextPath;
    private boolean ssl;
    private boolean blockingMode;
    private boolean chunkedMode;
    private Selector selector;
    private Socket socket;
    private StreamHandlerImpl streamHandler;
    /** headers by name as sent, by lower-case name, and all values by lower-case name */
    private Hashtable headers, lowerCaseHeaders, allHeaderValues;

    /** the header lines (without the request line and the empty line) */
    public void setHeader(byte[] header) {
        this.header = header;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    public int getHeaderLength() {
        return headerLength;
    }

    public void setBody(Message body) {
        this.body = body;
    }

    public Message getBody() {
        return body;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setSSL(boolean ssl) {
        this.ssl = ssl;
    }

    public boolean isSSL() {
        return ssl;
    }

    public void setBlockingMode(boolean blockingMode) {
        this.blockingMode = blockingMode;
    }

    public boolean isBlockingMode() {
        return blockingMode;
    }

    public void setChunkedMode(boolean chunkedMode) {
        this.chunkedMode = chunkedMode;
    }

    public boolean isChunkedMode() {
        return chunkedMode;
    }

    public void setSelector(Selector selector) {
        this.selector = selector;
    }

    public Selector getSelector() {
        return selector;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setStreamHandler(StreamHandlerImpl streamHandler) {
        this.streamHandler = streamHandler;
    }

    public StreamHandlerImpl getStreamHandler() {
        return streamHandler;
    }

    public void setHeaders(Hashtable headers, Hashtable lowerCaseHeaders, Hashtable allHeaderValues) {
        this.headers = headers;
        this.lowerCaseHeaders = lowerCaseHeaders;
        this.allHeaderValues = allHeaderValues;
    }

    /** the last value of each header, by the name as sent */
    public Hashtable getHeaders() {
        return headers;
    }

    /** every value of each header (a Vector), by lower-case name */
    public Hashtable getAllHeaderValues() {
        return allHeaderValues;
    }
}
