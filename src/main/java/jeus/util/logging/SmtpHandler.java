/*
 * Turns each loggable record into one mail and sends it over a fresh SMTP connection that is
 * closed when that mail is done. publish formats the text and builds the subject. send reads the
 * host, sender and recipients from the property map on every call, then runs the dialogue through
 * command and reply, which fail on any unexpected reply code. Neither a formatting failure nor a
 * send failure propagates: both go to reportError, and that record is not mailed.
 */
package jeus.util.logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Mails each log line over SMTP (port 25 of the host "mail.smtp.host") from "mail.from.address"
 * to the comma separated "mail.to.recipients", "mail.to.ccrecipients" and
 * "mail.to.bccrecipients".
 */
public class SmtpHandler extends Handler implements JeusHandler {
    private static final int SMTP_PORT = 25;

    /**
     * Ten seconds in milliseconds. It bounds both the connect and each later read, so a silent
     * server cannot block publish for longer than that per step.
     */
    private static final int TIMEOUT = 10000;

    private String name;

    private Map properties = Collections.EMPTY_MAP;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProperty(Map properties) {
        this.properties = properties;
    }

    public void publish(LogRecord record) {
        publish(record, null);
    }

    /** mails the formatted record; a null subject gives "[level] logger name" */
    public synchronized void publish(LogRecord record, String subject) {
        if (!isLoggable(record))
            return;
        String text;
        try {
            // Without a formatter, the raw message is mailed with no arguments filled in.
            text = getFormatter() != null ? getFormatter().format(record) : record.getMessage();
        } catch (Exception e) {
            reportError(null, e, ErrorManager.FORMAT_FAILURE);
            return;
        }
        if (subject == null)
            subject = "[" + record.getLevel() + "] " + record.getLoggerName();
        try {
            send(subject, text);
        } catch (IOException e) {
            reportError(null, e, ErrorManager.WRITE_FAILURE);
        }
    }

    private void send(String subject, String text) throws IOException {
        String host = (String) properties.get("mail.smtp.host");
        String from = (String) properties.get("mail.from.address");
        List to = split((String) properties.get("mail.to.recipients"));
        List cc = split((String) properties.get("mail.to.ccrecipients"));
        List all = new ArrayList(to);
        all.addAll(cc);
        // Bcc addresses get an RCPT TO but appear in no header, so the other recipients do not see
        // them.
        all.addAll(split((String) properties.get("mail.to.bccrecipients")));
        // Checked before any connection is opened, so a missing setting costs no network round
        // trip.
        if (host == null || from == null || all.isEmpty())
            throw new IOException("mail host, sender or recipients are not set");

        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, SMTP_PORT), TIMEOUT);
            // A read that waits past TIMEOUT throws a SocketTimeoutException, an IOException,
            // which publish reports as a write failure.
            socket.setSoTimeout(TIMEOUT);
            String encoding = getEncoding() != null ? getEncoding() : "UTF-8";
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), encoding));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), encoding);
            // The server speaks first with its 220 greeting, and it must be read before HELO is
            // sent.
            reply(in, 220);
            command(out, in, "HELO localhost", 250);
            command(out, in, "MAIL FROM:<" + from + ">", 250);
            // A single rejected recipient throws and aborts the whole mail, even when the other
            // recipients were accepted.
            for (int i = 0; i < all.size(); i++)
                command(out, in, "RCPT TO:<" + all.get(i) + ">", 250);
            command(out, in, "DATA", 354);
            StringBuffer mail = new StringBuffer();
            mail.append("From: ").append(from).append("\r\n");
            mail.append("To: ").append(join(to)).append("\r\n");
            if (!cc.isEmpty())
                mail.append("Cc: ").append(join(cc)).append("\r\n");
            mail.append("Subject: ").append(subject).append("\r\n\r\n");
            // CR and LF are both delimiters and empty tokens are skipped, so every line ends in
            // CRLF and blank lines in the text are dropped.
            StringTokenizer lines = new StringTokenizer(text, "\r\n");
            while (lines.hasMoreTokens()) {
                String line = lines.nextToken();
                // a line of a single dot would end the mail
                mail.append(line.startsWith(".") ? "." + line : line).append("\r\n");
            }
            // command appends CRLF, which makes this the lone dot that ends the data; the server
            // then answers 250 when it accepts the message.
            mail.append(".");
            command(out, in, mail.toString(), 250);
            command(out, in, "QUIT", 221);
        } finally {
            // Runs on failure too. When an earlier step throws, QUIT is never sent and the
            // connection is simply dropped.
            socket.close();
        }
    }

    private static void command(Writer out, BufferedReader in, String line, int expected) throws IOException {
        out.write(line + "\r\n");
        out.flush();
        reply(in, expected);
    }

    /** reads a (multi-line) reply and checks its code */
    private static void reply(BufferedReader in, int expected) throws IOException {
        String line;
        // Lines such as "250-first" have a dash after the code and are continued by further lines.
        // The line "250 done" ends the reply, and only that last line is checked.
        do {
            line = in.readLine();
            if (line == null)
                throw new IOException("SMTP server closed the connection");
        } while (line.length() > 3 && line.charAt(3) == '-');
        // A prefix test: with 250 expected, "250 OK" passes and "550 no such user" throws with the
        // server's text.
        if (!line.startsWith(String.valueOf(expected)))
            throw new IOException("SMTP server replied : " + line);
    }

    private static List split(String addresses) {
        List list = new ArrayList();
        if (addresses != null) {
            StringTokenizer st = new StringTokenizer(addresses, ",; ");
            while (st.hasMoreTokens())
                list.add(st.nextToken());
        }
        return list;
    }

    private static String join(List list) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
            buf.append(i == 0 ? "" : ", ").append(list.get(i));
        return buf.toString();
    }

    /**
     * Nothing is buffered between calls, since each mail opens and closes its own socket.
     */
    public void flush() {
    }

    public void close() {
    }
}
