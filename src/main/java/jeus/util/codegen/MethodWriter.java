package jeus.util.codegen;

/**
 * Writes the body of one method (or static initialiser) of a generated class, line by line
 * with indentation.
 */
public class MethodWriter {
    private static final String INDENT = "    ";

    private final String header;

    private final StringBuffer body = new StringBuffer();

    private int indent = 1;

    private boolean lineStarted;

    /** header is the declaration before the body, e.g. "public String getName()", or "static" */
    MethodWriter(String header) {
        this.header = header;
    }

    /** writes text on the current line */
    public void w(String text) {
        if (!lineStarted) {
            for (int i = 0; i < indent; i++)
                body.append(INDENT);
            lineStarted = true;
        }
        body.append(text);
    }

    /** writes text and ends the line */
    public void wln(String text) {
        w(text);
        body.append('\n');
        lineStarted = false;
    }

    /** ends the current line (an empty line when nothing was written on it) */
    public void wln() {
        body.append('\n');
        lineStarted = false;
    }

    public void indentIn() {
        indent++;
    }

    public void indentOut() {
        if (indent > 1)
            indent--;
    }

    public void wtry() {
        wln("try {");
    }

    /** closes the block before and opens "catch (declaration)" */
    public void wcatch(String declaration) {
        wln("} catch (" + declaration + ") {");
    }

    public void wfinally() {
        wln("} finally {");
    }

    /** closes the try statement */
    public void wtryend() {
        wln("}");
    }

    /** the method with its body, indented one level for a class body */
    public String toString() {
        return INDENT + header + " {\n" + body + INDENT + "}\n";
    }
}
