package jeus.servlet.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A print writer that collects its text (error pages are built with it, stack traces included)
 * for the caller to send to the writer it was made for.
 */
public class JeusPrintWriter extends PrintWriter {

    private final StringWriter text;

    private final Writer target;

    /** @param target the writer the collected text is meant for */
    public JeusPrintWriter(Writer target) {
        this(new StringWriter(), target);
    }

    private JeusPrintWriter(StringWriter text, Writer target) {
        super(text);
        this.text = text;
        this.target = target;
    }

    /** the text collected since the last clear */
    public String getString() {
        flush();
        return text.toString();
    }

    public void clear() {
        flush();
        text.getBuffer().setLength(0);
    }

    public Writer getTarget() {
        return target;
    }
}
