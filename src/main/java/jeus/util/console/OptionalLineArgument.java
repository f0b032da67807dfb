package jeus.util.console;

/**
 * The rest of the command line, options included, as one value joined by single spaces: it takes
 * every word once the positional arguments registered before it are set (e.g. the options of the
 * command jeusadmin runs in one step).
 */
public class OptionalLineArgument extends OptionalArgument {
    public OptionalLineArgument(String name, String comment) {
        super(name, comment);
    }

    boolean matches(String arg) {
        return true;
    }

    int consume(String[] args, int index) {
        StringBuilder line = new StringBuilder(args[index]);
        for (int i = index + 1; i < args.length; i++) {
            line.append(' ').append(args[i]);
        }
        setValue(line.toString());
        return args.length - index;
    }
}
