package jeus.servlet.connector.protocol.http;

/**
 * Bytes of the HTTP wire format shared by the HTTP readers and tasks.
 */
public interface HTTPMessageConstant {

    /** the end of a request line or header line */
    String CRLF = "\r\n";
}
