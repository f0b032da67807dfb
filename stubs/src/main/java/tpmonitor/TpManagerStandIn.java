/*
 * Stand-in for the manager of the TP monitor a Tmax listener connects out to (a host program no
 * registry serves). On loopback it takes the listener's registration (101, answered 1101 with one
 * CLH port), takes the workers' registrations on that CLH port, sends service calls to a worker
 * and reads the reply messages back to the last one, pings the listener (203) over the manager
 * link, tells it the manager goes down (108, answering its unregister 102 with 1102), and answers
 * the recovery query (173) a worker with an XA resource sends after its registration with the
 * decision set for each global id. All messages use the layout of
 * jeus.servlet.engine.io.TmaxHeader. As the HTTP gateway of the TP monitor it sends, as a call's
 * data, an HTTP request in the gateway's form (httpRequest).
 */
package tpmonitor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxOutputStream;
import jeus.servlet.engine.io.TmaxUtil;

public class TpManagerStandIn implements AutoCloseable {
    /** the message type of a service call */
    public static final int CALL = 1;

    private final TmaxHeader layout;
    private final ServerSocket manager;
    private final ServerSocket clh;
    private final int cpcCount;
    private volatile Socket link;
    private final BlockingQueue<Integer> linkReplies = new LinkedBlockingQueue<>();
    private final BlockingQueue<Socket> workers = new LinkedBlockingQueue<>();
    /** every connection taken, closed when the manager goes */
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    /** recovery decisions by the first 8 bytes of the global id, in hex */
    private final Map<String, Integer> decisions = new HashMap<>();
    private volatile boolean closed;

    public TpManagerStandIn(TmaxHeader layout, int cpcCount) throws IOException {
        this.layout = layout;
        this.cpcCount = cpcCount;
        InetAddress lo = InetAddress.getLoopbackAddress();
        manager = new ServerSocket(0, 50, lo);
        clh = new ServerSocket(0, 50, lo);
        daemon(this::acceptManagerLinks);
        daemon(this::acceptWorkers);
    }

    public int getPort() {
        return manager.getLocalPort();
    }

    /** Sets what a recovery query about the global id (first 8 bytes) is answered: 113 commit, 114 rollback. */
    public synchronized void decide(byte[] gtrid, int decision) {
        byte[] head = new byte[8];
        System.arraycopy(gtrid, 0, head, 0, 8);
        decisions.put(TmaxUtil.byteArrayToHexString(head), decision);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "tp-manager-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private void acceptManagerLinks() {
        while (!closed) {
            try {
                Socket s = manager.accept();
                connections.add(s);
                daemon(() -> serveLink(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** the manager link: registration, unregister, shutdown, and the replies to what was sent on it */
    private void serveLink(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] h = TmaxUtil.recvHeader(layout, in);
                int type = TmaxUtil.readInt(h, layout.MSGTYPE_OFFSET());
                if (type == 101) {
                    byte[] r = TmaxUtil.makeHeader(layout, 1101);
                    TmaxUtil.writeInt(r, 1, layout.SVCICD_OFFSET());
                    TmaxUtil.writeInt(r, 1, layout.RCODE_OFFSET());
                    TmaxUtil.writeInt(r, cpcCount, layout.ETC_OFFSET());
                    TmaxUtil.writeInt(r, TmaxUtil.readInt(h, layout.TYPE_OFFSET()), layout.TYPE_OFFSET());
                    TmaxUtil.writeInt(r, s.getPort(), layout.CLID_OFFSET());
                    TmaxUtil.writeInt(r, 4, layout.SVCILEN_OFFSET());
                    byte[] port = new byte[4];
                    TmaxUtil.writeInt(port, clh.getLocalPort(), 0);
                    synchronized (out) {
                        out.write(r);
                        out.write(port);
                        out.flush();
                    }
                    link = s;
                } else if (type == TmaxUtil.UNREGISTER) {
                    synchronized (out) {
                        out.write(TmaxUtil.makeHeader(layout, TmaxUtil.UNREGISTER + 1000));
                        out.flush();
                    }
                } else if (type == 48) {
                    return;
                } else {
                    linkReplies.add(type);
                }
            }
        } catch (IOException e) {
            // the link ended
        }
    }

    private void acceptWorkers() {
        while (!closed) {
            try {
                Socket s = clh.accept();
                connections.add(s);
                daemon(() -> registerWorker(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void registerWorker(Socket s) {
        try {
            InputStream in = s.getInputStream();
            byte[] h = TmaxUtil.recvHeader(layout, in);
            if (TmaxUtil.readInt(h, layout.MSGTYPE_OFFSET()) != 101) {
                s.close();
                return;
            }
            OutputStream out = s.getOutputStream();
            out.write(TmaxUtil.makeHeader(layout, 1101));
            out.flush();
            if (TmaxUtil.readInt(h, layout.SVCIFLAGS_OFFSET()) == 1) {
                // a worker with an XA resource sends its in-doubt branches first, if it has any
                s.setSoTimeout(2000);
                try {
                    byte[] q = TmaxUtil.recvHeader(layout, in);
                    if (TmaxUtil.readInt(q, layout.MSGTYPE_OFFSET()) == 173) {
                        answerRecovery(out, q, TmaxUtil.recvData(in, TmaxUtil.readInt(q, layout.SVCILEN_OFFSET())));
                    }
                } catch (SocketTimeoutException e) {
                    // none
                }
                s.setSoTimeout(0);
            }
            workers.add(s);
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException e2) {
            }
        }
    }

    /** the message type of the answer to a message sent on the manager link (ping: 203) */
    public int sendOnLink(int msgtype, long timeoutMillis) throws IOException, InterruptedException {
        Socket s = link;
        if (s == null) {
            throw new IOException("no listener registered");
        }
        OutputStream out = s.getOutputStream();
        synchronized (out) {
            out.write(TmaxUtil.makeHeader(layout, msgtype));
            out.flush();
        }
        Integer reply = linkReplies.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        return reply == null ? -1 : reply;
    }

    /** Tells the registered listener the manager goes down (108); it unregisters. */
    public void down() throws IOException {
        Socket s = link;
        OutputStream out = s.getOutputStream();
        synchronized (out) {
            out.write(TmaxUtil.makeHeader(layout, 108));
            out.flush();
        }
    }

    /**
     * Calls a service on a registered worker and returns the data of its reply messages, up to
     * the last one.
     */
    public byte[] call(String service, byte[] data, long timeoutMillis) throws IOException, InterruptedException {
        Socket s = workers.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        if (s == null) {
            throw new IOException("no worker registered");
        }
        s.setSoTimeout((int) timeoutMillis);
        byte[] h = TmaxUtil.makeHeader(layout, CALL);
        TmaxUtil.writeString(layout, h, service, layout.SVCINAME_OFFSET());
        TmaxUtil.writeInt(h, data.length, layout.SVCILEN_OFFSET());
        TmaxUtil.writeInt(h, data.length, layout.ASIZE_OFFSET());
        OutputStream out = s.getOutputStream();
        out.write(h);
        out.write(data);
        out.flush();
        InputStream in = s.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        while (true) {
            byte[] r = TmaxUtil.recvHeader(layout, in);
            int type = TmaxUtil.readInt(r, layout.MSGTYPE_OFFSET());
            byte[] body = TmaxUtil.recvData(in, TmaxUtil.readInt(r, layout.SVCILEN_OFFSET()));
            if (type != TmaxOutputStream.REPLY) {
                throw new IOException("unexpected reply type " + type);
            }
            reply.write(body);
            if ((TmaxUtil.readInt(r, layout.SVCIFLAGS_OFFSET()) & TmaxOutputStream.LAST) != 0) {
                workers.add(s);
                return reply.toByteArray();
            }
        }
    }

    /**
     * The data of an HTTP-gateway request, in the form TMAXServletRequestImpl reads: a 96-byte
     * header (magic 9999, type 100 at 16, the content's length at 32, the length of all that
     * follows the header at 84), fields of a 4-digit length, a tag and a value (M method, R URI
     * with its query, P protocol, H "name\tvalue"), then the content.
     */
    public static byte[] httpRequest(String method, String uri, java.util.List<String> headers, byte[] content)
            throws IOException {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        field(fields, 'M', method);
        field(fields, 'R', uri);
        field(fields, 'P', "HTTP/1.1");
        for (String h : headers) {
            field(fields, 'H', h);
        }
        byte[] header = new byte[96];
        TmaxUtil.writeInt(header, 9999, 0);
        TmaxUtil.writeInt(header, 100, 16);
        TmaxUtil.writeInt(header, content.length, 32);
        TmaxUtil.writeInt(header, fields.size() + content.length, 84);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(header);
        fields.writeTo(data);
        data.write(content);
        return data.toByteArray();
    }

    private static void field(ByteArrayOutputStream out, char tag, String value) throws IOException {
        byte[] v = value.getBytes("ISO-8859-1");
        out.write(String.format("%04d%c", v.length, tag).getBytes("ISO-8859-1"));
        out.write(v);
    }

    /** 20-byte records: decision (int), the global id's first 8 bytes, the branch's first 4 bytes */
    private void answerRecovery(OutputStream out, byte[] header, byte[] body) throws IOException {
        int count = TmaxUtil.readInt(header, layout.RCODE_OFFSET());
        byte[] records = new byte[count * 20];
        for (int i = 0; i < count; i++) {
            System.arraycopy(body, i * 20, records, i * 20, 20);
            byte[] head = new byte[8];
            System.arraycopy(body, i * 20 + 4, head, 0, 8);
            String key = TmaxUtil.byteArrayToHexString(head);
            Integer decision;
            synchronized (this) {
                decision = decisions.get(key);
            }
            TmaxUtil.writeInt(records, decision == null ? 0 : decision, i * 20);
        }
        byte[] r = TmaxUtil.makeHeader(layout, 1173);
        TmaxUtil.writeInt(r, count, layout.RCODE_OFFSET());
        TmaxUtil.writeInt(r, records.length, layout.SVCILEN_OFFSET());
        out.write(r);
        out.write(records);
        out.flush();
    }

    public void close() {
        closed = true;
        try {
            manager.close();
            clh.close();
        } catch (IOException e) {
        }
        for (Socket s : connections) {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }
}
