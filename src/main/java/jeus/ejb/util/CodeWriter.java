package jeus.ejb.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes generated source line by line to a stream, indenting each new line by the current tab
 * depth. write ends the line; cwrite leaves it open so that the next call continues it. Nothing
 * is buffered here: the caller flushes and closes the stream.
 */
public class CodeWriter {
    private final OutputStream out;
    private int tabs;
    private boolean lineStarted;

    public CodeWriter(OutputStream out) {
        this.out = out;
    }

    /** writes text and ends the line */
    public void write(String text) throws IOException {
        cwrite(text);
        out.write('\n');
        lineStarted = false;
    }

    /** writes text, leaving the line open */
    public void cwrite(String text) throws IOException {
        if (!lineStarted) {
            for (int i = 0; i < tabs; i++)
                out.write('\t');
            lineStarted = true;
        }
        out.write(text.getBytes());
    }

    public void TabIn() {
        tabs++;
    }

    public void TabOut() {
        if (tabs > 0)
            tabs--;
    }
}
