/*
 * Makes several arguments exclusive alternatives: the parser sees one argument whose matches and
 * consume pass each word to whichever member accepts it, while isSet and getValue report the first
 * member that is set. The help text joins the members' expressions and comments with " | ".
 */
package jeus.util.console;

/**
 * Arguments of which a command line may give one only, e.g. "-con c1" or "-node n1". The word a
 * member takes sets that member; a second member given is refused.
 */
public class ToggleArguments extends Argument {
    private final Argument[] members;

    public ToggleArguments(Argument[] members) {
        // The toggle's own name and comment come from the first member, so the members array must
        // hold at least one argument.
        super(members[0].getName(), members[0].getComment());
        this.members = members;
    }

    public boolean isSet() {
        return set() != null;
    }

    /** the value of the member given, or null */
    public String getValue() {
        Argument a = set();
        return a == null ? null : a.getValue();
    }

    public String getExpression() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < members.length; i++) {
            // For example, two Options named x and y give the expression "-x | -y".
            b.append(i == 0 ? "" : " | ").append(members[i].getExpression());
        }
        return b.toString();
    }

    public String getComment() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < members.length; i++) {
            b.append(i == 0 ? "" : " | ").append(members[i].getComment());
        }
        return b.toString();
    }

    boolean matches(String arg) {
        return member(arg) != null;
    }

    int consume(String[] args, int index) {
        Argument given = set();
        Argument a = member(args[index]);
        // Giving the member already set a second time is passed on to that member's own consume;
        // only a different member is refused.
        if (given != null && given != a) {
            throw new IllegalArgumentException(given.getExpression() + " and " + a.getExpression()
                    + " cannot be given together");
        }
        return a.consume(args, index);
    }

    /**
     * Resets every member, since the toggle holds no value of its own.
     */
    void reset() {
        for (int i = 0; i < members.length; i++) {
            members[i].reset();
        }
    }

    private Argument set() {
        for (int i = 0; i < members.length; i++) {
            if (members[i].isSet()) {
                return members[i];
            }
        }
        return null;
    }

    private Argument member(String arg) {
        for (int i = 0; i < members.length; i++) {
            if (members[i].matches(arg)) {
                return members[i];
            }
        }
        return null;
    }
}
