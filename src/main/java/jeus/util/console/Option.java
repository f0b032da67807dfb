/*
 * A flag with no value: it matches only the exact word "-name" and takes that one word from the
 * command line.
 */
package jeus.util.console;

/**
 * A flag without a value, written "-name".
 */
public class Option extends Argument {
    public Option(String name, String comment) {
        super(name, comment);
    }

    Option(String name, String comment, String defaultComment) {
        super(name, comment, defaultComment);
    }

    public String getExpression() {
        return "-" + getName();
    }

    boolean matches(String arg) {
        return arg.equals("-" + getName());
    }

    /**
     * Returns 1 because only the flag word itself is taken; the value stays null.
     */
    int consume(String[] args, int index) {
        setValue(null);
        return 1;
    }
}
