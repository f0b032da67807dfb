package jeus.servlet.tcp;

/**
 * The application's configuration of a TCP (or Tmax) listener: which servlet takes a message and
 * how its header is laid out. The listener loads the class the dispatcher-config-class setting
 * names through its public no-argument constructor and calls init once before any message.
 * <p>
 * A TCP listener reads each message as a header of {@link #getHeaderLength()} bytes followed by
 * {@link #getBodyLength(byte[])} bytes of body, and posts the body to the servlet at
 * {@link #getServletPath(byte[])}; the servlet's output goes back as it is. By default the header
 * is the body length as a 4-byte big-endian number and the servlet is the one mapped to "/".
 */
public abstract class TCPDispatcherConfig {

    /** Called once after the instance is made, before the listener takes messages. */
    public abstract void init();

    /** the size of every message header */
    public int getHeaderLength() {
        return 4;
    }

    /** the size of the body that follows the header */
    public int getBodyLength(byte[] header) {
        return ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16) | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
    }

    /** the request path (context path included) of the servlet serving the message */
    public String getServletPath(byte[] header) {
        return "/";
    }
}
