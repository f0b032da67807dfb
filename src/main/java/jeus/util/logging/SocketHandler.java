/*
 * Writes formatted records to one TCP connection, which is opened by the first publish after
 * creation, a failure or setProperty. A null writer is the "not connected" mark shared by publish,
 * flush and close. After a write error the connection is closed, so the next record tries a fresh
 * connect, and the failed record is not resent.
 */
package jeus.util.logging;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Sends log lines over TCP to "socket.host.addr" : "socket.host.port". The connection is made
 * on the first line and made again after a failure.
 */
public class SocketHandler extends Handler implements JeusHandler {
    private static final int CONNECT_TIMEOUT = 5000;

    private String name;

    private String host;

    private int port;

    private Socket socket;

    private Writer writer;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void setProperty(Map properties) {
        // Closing first makes the next publish connect to the new host and port.
        close();
        host = (String) properties.get("socket.host.addr");
        Object p = properties.get("socket.host.port");
        // The port may be given as a Number or as text. A missing entry parses the text "null" and
        // throws NumberFormatException.
        port = p instanceof Number ? ((Number) p).intValue() : Integer.parseInt(String.valueOf(p).trim());
    }

    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record))
            return;
        String text;
        try {
            text = getFormatter() != null ? getFormatter().format(record) : record.getMessage() + "\n";
        } catch (Exception e) {
            reportError(null, e, ErrorManager.FORMAT_FAILURE);
            return;
        }
        try {
            if (writer == null) {
                socket = new Socket();
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                String encoding = getEncoding();
                // With no encoding set, the writer uses the platform default charset.
                writer = encoding == null ? new OutputStreamWriter(socket.getOutputStream())
                        : new OutputStreamWriter(socket.getOutputStream(), encoding);
            }
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            // Cleared before reporting, so the next publish reconnects instead of reusing a broken
            // writer.
            close();
            reportError(null, e, ErrorManager.WRITE_FAILURE);
        }
    }

    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                reportError(null, e, ErrorManager.FLUSH_FAILURE);
            }
        }
    }

    public synchronized void close() {
        // A close failure is ignored. The fields are cleared either way, so the handler always
        // ends up unconnected.
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            // closing anyway
        }
        socket = null;
        writer = null;
    }
}
