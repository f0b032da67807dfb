/*
 * Holds an option that carries a value and decides how that value is written on the command line.
 * matches picks the words that name the option, and consume reads the value and returns how many
 * words it used, so the caller can advance its index by that count.
 */
package jeus.util.console;

import java.util.Arrays;
import java.util.List;

/**
 * An option that carries a value. By default the value is the next word ("-name value"). An
 * attached option also takes the value written right after its name ("-Uadmin"); when it is also
 * separable, "-U admin" is accepted as well.
 */
public class ArgumentedOption extends Option {
    private final String argumentName;
    private final boolean attached;
    private final boolean separable;

    public ArgumentedOption(String name, String argumentName, String comment) {
        this(name, argumentName, comment, null);
    }

    public ArgumentedOption(String name, String argumentName, String comment, String defaultComment) {
        this(name, argumentName, comment, defaultComment, false);
    }

    public ArgumentedOption(String name, String argumentName, String comment, String defaultComment,
                            boolean attached) {
        // Without an explicit separable flag, a plain option takes its value from the next word,
        // while an attached option takes only the value written right after its name.
        this(name, argumentName, comment, defaultComment, attached, !attached);
    }

    public ArgumentedOption(String name, String argumentName, String comment, String defaultComment,
                            boolean attached, boolean separable) {
        super(name, comment, defaultComment);
        this.argumentName = argumentName;
        this.attached = attached;
        this.separable = separable;
    }

    public String getArgumentName() {
        return argumentName;
    }

    public List<String> getDefinedValues() {
        // For example, "SHARED|ISOLATED" gives ["SHARED", "ISOLATED"]; a name with no '|' gives
        // the empty list.
        return argumentName.indexOf('|') < 0 ? super.getDefinedValues() : Arrays.asList(argumentName.split("\\|"));
    }

    public String getExpression() {
        return "-" + getName() + (attached ? "" : " ") + "<" + argumentName + ">";
    }

    boolean matches(String arg) {
        String flag = "-" + getName();
        // A plain option matches only its exact flag, while an attached one matches any word that
        // starts with it, e.g. "-Uadmin" for "U".
        return arg.equals(flag) || (attached && arg.startsWith(flag));
    }

    int consume(String[] args, int index) {
        String flag = "-" + getName();
        String arg = args[index];
        // A longer word can only come from an attached match; for "-Uadmin" with flag "-U", the
        // value is "admin" and one word is used.
        if (arg.length() > flag.length()) {
            setValue(arg.substring(flag.length()));
            return 1;
        }
        if (separable && index + 1 < args.length) {
            // The next word is taken as it stands, even one that begins with "-".
            setValue(args[index + 1]);
            return 2;
        }
        throw new IllegalArgumentException("option " + flag + " needs " + argumentName);
    }
}
