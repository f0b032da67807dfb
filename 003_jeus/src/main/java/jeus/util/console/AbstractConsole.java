package jeus.util.console;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the command line consoles: holds the arguments a console registers and checks a
 * command line against them.
 */
public abstract class AbstractConsole {
    protected PrintStream out = System.out;

    private final String consoleName;
    private final String simpleHelp;
    private final List<Argument> arguments = new ArrayList<Argument>();

    protected AbstractConsole(String consoleName, String simpleHelp) {
        this.consoleName = consoleName;
        this.simpleHelp = simpleHelp;
    }

    public String getConsoleName() {
        return consoleName;
    }

    /**
     * Arguments are matched in registration order; positional arguments take the words that are
     * not options in the order they were registered.
     */
    protected void registerArgument(Argument argument) {
        arguments.add(argument);
    }

    /**
     * Sets the registered arguments from args. "-h" or "-help", an unknown option, an option
     * without its value and a word no positional argument takes print the usage and return false.
     */
    public boolean checkArguments(String[] args) {
        int i = 0;
        try {
            while (i < args.length) {
                String arg = args[i];
                if (arg.equals("-h") || arg.equals("-help")) {
                    printHelp();
                    return false;
                }
                i += setArgument(arguments, args, i);
            }
        } catch (IllegalArgumentException e) {
            out.println("[ERROR] " + e.getMessage());
            printHelp();
            return false;
        }
        return true;
    }

    /**
     * Sets the argument that takes the word args[i] and returns how many words it used.
     *
     * @throws IllegalArgumentException for an unknown option, an option without its value and a
     *                                  word no positional argument takes
     */
    static int setArgument(List<Argument> arguments, String[] args, int i) {
        String arg = args[i];
        Argument match = null;
        for (Argument a : arguments) {
            // a positional argument takes one word only
            boolean filled = a.isSet() && !(a instanceof Option);
            if (!filled && a.matches(arg)) {
                match = a;
                break;
            }
        }
        if (match == null) {
            throw new IllegalArgumentException("unknown argument " + arg);
        }
        return match.consume(args, i);
    }

    public void printHelp() {
        StringBuilder usage = new StringBuilder(" Usage: " + consoleName + " [-h]");
        for (Argument a : arguments) {
            usage.append(" [").append(a.getExpression()).append(']');
        }
        out.println(usage);
        out.println("   " + simpleHelp);
        for (Argument a : arguments) {
            out.println("   " + a.getExpression() + " : " + a.getComment()
                    + (a.getDefaultComment() == null ? "" : " (default: " + a.getDefaultComment() + ")"));
        }
    }
}
