package jeus.util.console;

/**
 * Base of the consoles that read their command line as a plain word list.
 */
public abstract class AbstractConsoleUtil {

    /**
     * The arguments without those at the given indexes, in their order. For example, {"-level",
     * "FINE", "app.war"} without {0, 1} gives {"app.war"}.
     */
    public static String[] removeElements(String[] args, int[] indexes) {
        boolean[] removed = new boolean[args.length];
        int count = 0;
        for (int i = 0; i < indexes.length; i++) {
            if (indexes[i] >= 0 && indexes[i] < args.length && !removed[indexes[i]]) {
                removed[indexes[i]] = true;
                count++;
            }
        }
        String[] rest = new String[args.length - count];
        int j = 0;
        for (int i = 0; i < args.length; i++) {
            if (!removed[i]) {
                rest[j++] = args[i];
            }
        }
        return rest;
    }
}
