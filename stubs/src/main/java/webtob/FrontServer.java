/*
 * Stand-in for the WebtoB front web server, a host program no registry serves. A plain HTTP/1.x
 * server: it takes the registrations of the engine's WebtoB workers on its hth ports (base port
 * plus hth id) and forwards each HTTP request it gets to an idle worker, on the message framing
 * the engine's WebtoB request processor reads (a 96-byte header, then the request's fields, each
 * a 4-digit length, a tag and the value, then the posted content). The worker's reply messages
 * (the HTTP head, then the body parts, the last one flagged) go back to the client as they are;
 * the client's connection ends with the response. Suspension is not offered to the workers.
 *
 * java webtob.FrontServer <http port> <hth base port> [hth count]
 */
package webtob;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class FrontServer {
    static final int HEADER = 96, MAGIC = 9999, REGISTER = 101, REGISTER_REPLY = 1101, REQUEST = 100,
            LAST = 1, QSIZE_FLAG = 4;

    private final BlockingQueue<Socket> idle = new LinkedBlockingQueue<Socket>();
    /** the requests waiting for an idle worker */
    private final AtomicInteger waiting = new AtomicInteger();
    private final ServerSocket http;
    private final ServerSocket[] hths;
    private int clids = 0;

    public FrontServer(int httpPort, int hthBasePort, int hthCount) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = new ServerSocket(httpPort, 50, loopback);
        hths = new ServerSocket[hthCount];
        for (int i = 0; i < hthCount; i++) {
            hths[i] = new ServerSocket(hthBasePort + i, 50, loopback);
        }
    }

    public static void main(String[] args) throws IOException {
        new FrontServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                args.length > 2 ? Integer.parseInt(args[2]) : 1).start();
    }

    /** Takes the workers' registrations and serves HTTP clients until the process ends. */
    public void start() throws IOException {
        for (final ServerSocket hth : hths) {
            thread(() -> {
                while (true) {
                    Socket worker = hth.accept();
                    thread(() -> register(worker));
                }
            });
        }
        while (true) {
            Socket client = http.accept();
            thread(() -> serve(client));
        }
    }

    interface Body {
        void run() throws Exception;
    }

    private static void thread(Body body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Exception e) {
                // the connection ends
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** A worker's registration: answered with its client id, then the worker waits for requests. */
    private void register(Socket worker) throws IOException {
        DataInputStream in = new DataInputStream(worker.getInputStream());
        byte[] h = new byte[HEADER];
        in.readFully(h);
        if (readInt(h, 0) != MAGIC || readInt(h, 16) != REGISTER) {
            worker.close();
            return;
        }
        in.readFully(new byte[readInt(h, 84)]);
        byte[] reply = new byte[HEADER];
        writeInt(reply, 0, MAGIC);
        writeInt(reply, 16, REGISTER_REPLY);
        synchronized (this) {
            writeInt(reply, 24, ++clids);
        }
        writeInt(reply, 88, QSIZE_FLAG);
        worker.getOutputStream().write(reply);
        worker.getOutputStream().flush();
        idle.add(worker);
    }

    private void serve(Socket client) throws Exception {
        try {
            InputStream in = client.getInputStream();
            String requestLine = readLine(in);
            String[] parts = requestLine.split(" ");
            ByteArrayOutputStream fields = new ByteArrayOutputStream();
            field(fields, 'M', parts[0]);
            field(fields, 'R', parts[1]);
            field(fields, 'P', parts.length > 2 ? parts[2] : "HTTP/1.0");
            int contentLength = 0;
            for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
                int colon = line.indexOf(':');
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Content-Length")) {
                    contentLength = Integer.parseInt(value);
                }
                field(fields, 'H', name + "\t" + value);
            }
            field(fields, 'E', "REMOTE_ADDR\t" + client.getInetAddress().getHostAddress());
            field(fields, 'V', String.valueOf(client.getLocalPort()));
            byte[] content = new byte[contentLength];
            new DataInputStream(in).readFully(content);

            byte[] header = new byte[HEADER];
            writeInt(header, 0, MAGIC);
            writeInt(header, 16, REQUEST);
            writeInt(header, 32, contentLength);
            writeInt(header, 84, fields.size() + contentLength);

            // a worker whose connection ended (its engine stopped) fails before any reply: the next one is tried
            while (true) {
                waiting.incrementAndGet();
                Socket worker;
                try {
                    worker = idle.take();
                } finally {
                    waiting.decrementAndGet();
                }
                writeInt(header, 20, waiting.get());
                DataInputStream win;
                byte[] first = new byte[HEADER];
                try {
                    OutputStream wout = worker.getOutputStream();
                    wout.write(header);
                    fields.writeTo(wout);
                    wout.write(content);
                    wout.flush();
                    win = new DataInputStream(worker.getInputStream());
                    win.readFully(first);
                } catch (IOException e) {
                    worker.close();
                    continue;
                }
                try {
                    relay(first, win, client.getOutputStream());
                    idle.add(worker);
                } catch (IOException e) {
                    worker.close();
                    throw e;
                }
                return;
            }
        } finally {
            client.close();
        }
    }

    /** Hands the reply messages' data on to the client, up to the last message. */
    private static void relay(byte[] h, DataInputStream win, OutputStream out) throws IOException {
        while (true) {
            byte[] data = new byte[readInt(h, 84)];
            win.readFully(data);
            out.write(data);
            if ((readInt(h, 88) & LAST) != 0) {
                out.flush();
                return;
            }
            win.readFully(h);
        }
    }

    private static void field(ByteArrayOutputStream out, char tag, String value) {
        byte[] v = value.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(String.format("%04d", v.length).getBytes(StandardCharsets.ISO_8859_1));
        out.write(tag);
        out.writeBytes(v);
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection ended");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
