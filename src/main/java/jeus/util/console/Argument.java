package jeus.util.console;

import java.util.Collections;
import java.util.List;

/**
 * A command line argument that a console registers. A plain Argument is positional: it takes the
 * next word that is not an option. Its value is null until the command line sets it.
 */
public class Argument {
    private final String name;
    private final String comment;
    private final String defaultComment;
    private String value;
    private boolean set;

    public Argument(String name, String comment) {
        this(name, comment, null);
    }

    public Argument(String name, String comment, String defaultComment) {
        this.name = name;
        this.comment = comment;
        this.defaultComment = defaultComment;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Tells what holds when the argument is not given, or null.
     */
    public String getDefaultComment() {
        return defaultComment;
    }

    public String getValue() {
        return value;
    }

    /**
     * The values the argument may take, when it names them (e.g. "SHARED|ISOLATED"); else empty.
     */
    public List<String> getDefinedValues() {
        return Collections.emptyList();
    }

    public void setValue(String value) {
        this.value = value;
        this.set = true;
    }

    public boolean isSet() {
        return set;
    }

    /**
     * Forgets the value, so the argument can be read from the next command line.
     */
    void reset() {
        this.value = null;
        this.set = false;
    }

    /**
     * How the argument is written in a usage line, e.g. "module_name".
     */
    public String getExpression() {
        return name;
    }

    /**
     * Whether the word arg is this argument; a positional argument takes any
     * word that is not an option.
     */
    boolean matches(String arg) {
        return !arg.startsWith("-");
    }

    /**
     * Takes its value from args starting at index and returns how many words it used.
     */
    int consume(String[] args, int index) {
        setValue(args[index]);
        return 1;
    }
}
