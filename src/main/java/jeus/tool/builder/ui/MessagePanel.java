package jeus.tool.builder.ui;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The builder's message area: the messages its dialogs show, one a line.
 */
public class MessagePanel extends JPanel {
    private static final JTextArea messages = new JTextArea(5, 60);

    public MessagePanel() {
        super(new BorderLayout());
        messages.setEditable(false);
        add(new JScrollPane(messages), BorderLayout.CENTER);
    }

    /** Adds the message as a line of the message area. */
    public static void showMessage(final String message) {
        Runnable append = new Runnable() {
            public void run() {
                messages.append(message + "\n");
                messages.setCaretPosition(messages.getDocument().getLength());
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            append.run();
        } else {
            SwingUtilities.invokeLater(append);
        }
    }

    /** A stream whose lines (stack traces of the builder's failures) go to the message area. */
    public static PrintStream getDebugPrintStream() {
        return new PrintStream(new OutputStream() {
            private final StringBuffer line = new StringBuffer();
            private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            public void write(int b) {
                if (b == '\n') {
                    line.append(bytes.toString());
                    bytes.reset();
                    showMessage(line.toString());
                    line.setLength(0);
                } else if (b != '\r') {
                    bytes.write(b);
                }
            }
        }, true);
    }
}
