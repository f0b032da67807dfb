/*
 * Frames a response as AJP13 packets for the write path of WebServerOutputStream, which calls
 * commit once, then sendBody for each flushed buffer, then endBody. Every payload goes through
 * send, which prefixes it with "AB" and a two-byte length. commit sets bodyAllowed, which sendBody
 * reads, so the head must go out before any body.
 */
package jeus.servlet.engine.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The body stream of an AJP13 connection: the head goes out as a SEND_HEADERS packet (status,
 * message, the header lines), the body in SEND_BODY_CHUNK packets, and an END_RESPONSE packet
 * ends the response, leaving the connection to the web server for its next request.
 */
public class Ajp13OutputStream extends WebServerOutputStream {
    /**
     * Each is written as the first byte of its packet's payload.
     */
    private static final int SEND_BODY_CHUNK = 3, SEND_HEADERS = 4, END_RESPONSE = 5;

    /** the largest body chunk a container packet (8192 bytes) holds */
    private static final int MAX_CHUNK = 8184;

    /**
     * This is set anew at each commit, and is false for HEAD or a bodiless status; sendBody then
     * drops the data, while endBody still sends END_RESPONSE.
     */
    private boolean bodyAllowed = true;

    public Ajp13OutputStream(OutputStream out, int bufferSize) {
        super(out, bufferSize);
    }

    protected void commit(boolean last, int buffered) throws IOException {
        bodyAllowed = true;
        if (response == null) {
            return;
        }
        ResponseHeaderInfo info = response.getResponseHeader();
        int status = info.getStatus();
        // For example, 100 gives 100/100 == 1, so it has no body, while 204 and 304 are matched by
        // value.
        boolean statusHasBody = !(status / 100 == 1 || status == 204 || status == 304);
        bodyAllowed = statusHasBody && !(request != null && "HEAD".equals(request.getMethod()));
        List extra = new ArrayList();
        // A length is only known when the whole body is buffered at commit: 512 buffered bytes
        // gives "Content-Length: 512".
        if (statusHasBody && last && !info.containsHeader("Content-Length")) {
            extra.add("Content-Length: " + buffered);
        }
        // the head as HTTP gives it: "HTTP/1.1 200 OK", then "Name: value" lines
        String[] lines = info.toHttpString(extra).split("\r\n");
        // The limit of 3 keeps the reason whole: "HTTP/1.1 404 Not Found" splits into ["HTTP/1.1",
        // "404", "Not Found"].
        String[] statusLine = lines[0].split(" ", 3);
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(SEND_HEADERS);
        writeInt(p, status);
        writeString(p, statusLine.length > 2 ? statusLine[2] : "");
        List headers = new ArrayList();
        for (int i = 1; i < lines.length; i++) {
            // A line without a colon, or starting with one, is skipped, so the substring calls
            // below find a name.
            if (lines[i].indexOf(':') > 0) {
                headers.add(lines[i]);
            }
        }
        writeInt(p, headers.size());
        for (int i = 0; i < headers.size(); i++) {
            String line = (String) headers.get(i);
            int colon = line.indexOf(':');
            writeString(p, line.substring(0, colon).trim());
            writeString(p, line.substring(colon + 1).trim());
        }
        send(p.toByteArray());
    }

    protected void sendBody(byte[] b, int len) throws IOException {
        if (!bodyAllowed) {
            return;
        }
        // A 20000-byte body is sent as chunks of 8184, 8184 and 3632 bytes.
        for (int off = 0; off < len; off += MAX_CHUNK) {
            int n = Math.min(MAX_CHUNK, len - off);
            // Each packet is exactly n+4 bytes: the type, a two-byte length, the data and a
            // trailing 0.
            ByteArrayOutputStream p = new ByteArrayOutputStream(n + 4);
            p.write(SEND_BODY_CHUNK);
            writeInt(p, n);
            p.write(b, off, n);
            p.write(0);
            send(p.toByteArray());
        }
    }

    protected void endBody() throws IOException {
        send(new byte[] { END_RESPONSE, 1 });
    }

    private void send(byte[] payload) throws IOException {
        // The length goes big-endian in two bytes, so a 300-byte payload gets 0x01 0x2C.
        out.write(new byte[] { 'A', 'B', (byte) (payload.length >> 8), (byte) payload.length });
        out.write(payload);
    }

    /**
     * Only the low 16 bits are written, high byte first; status 200 gives 0x00 0xC8.
     */
    private static void writeInt(ByteArrayOutputStream p, int v) {
        p.write(v >> 8);
        p.write(v);
    }

    /**
     * The length counts the bytes but not the NUL that ends the string.
     */
    private static void writeString(ByteArrayOutputStream p, String s) throws IOException {
        byte[] b = s.getBytes("ISO-8859-1");
        writeInt(p, b.length);
        p.write(b);
        p.write(0);
    }
}
