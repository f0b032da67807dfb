package jeus.servlet.connector.protocol;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body bytes of a request read by a web connector, kept until the request is served.
 */
public interface Message {

    /** Adds bytes read after those already kept. */
    void appendMessage(byte[] bytes) throws IOException;

    /** Replaces the kept bytes. */
    void setMessage(byte[] bytes) throws IOException;

    /** the number of bytes kept */
    long getLength();

    /** the kept bytes from the start */
    InputStream getInputStream() throws IOException;

    /** Drops the kept bytes (and what holds them). */
    void destroy();
}
