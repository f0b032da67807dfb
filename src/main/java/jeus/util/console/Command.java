package jeus.util.console;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;

/**
 * A console command: its name, the arguments it reads from the rest of the command line, and what
 * it runs. Commands share list properties (e.g. "container.name", the containers selected); the
 * groups registered as listeners of a property are told when it changes.
 */
public abstract class Command {
    /** the MBean server connection of the node the console is connected to */
    protected static MBeanServerConnection utility;

    /** the node the console is connected to */
    protected static String nodeName;

    private static final Map<String, String[]> listProperties = new HashMap<String, String[]>();

    private static final Map<String, List<Group>> groupListeners = new HashMap<String, List<Group>>();

    private final String name;
    private final String comment;
    private final List<Argument> arguments = new ArrayList<Argument>();

    protected Command(String name, String comment) {
        this.name = name;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    protected void registerArgument(Argument argument) {
        arguments.add(argument);
    }

    /**
     * Sets the arguments from the words after the command's name; the values of an earlier run are
     * forgotten first.
     *
     * @throws JeusImproperCommanderException for an unknown option, an option without its value
     *                                        and a word no argument takes
     */
    public void setArguments(String[] args) {
        for (Argument a : arguments) {
            a.reset();
        }
        try {
            int i = 0;
            while (i < args.length) {
                i += AbstractConsole.setArgument(arguments, args, i);
            }
        } catch (IllegalArgumentException e) {
            throw new JeusImproperCommanderException(e.getMessage());
        }
    }

    /** the usage line of the command */
    public String getUsage() {
        StringBuilder usage = new StringBuilder(name);
        for (Argument a : arguments) {
            usage.append(" [").append(a.getExpression()).append(']');
        }
        return usage.toString();
    }

    /**
     * Runs the command with the arguments set, writing its result to out.
     */
    public abstract void run(PrintStream out) throws Exception;

    /** the values of the list property, or null when it is not set */
    public static synchronized String[] getListProperty(String key) {
        return listProperties.get(key);
    }

    /**
     * Sets the list property (null removes it) and tells the groups listening to it.
     */
    public static void setListProperty(String key, String[] values) {
        List<Group> listeners;
        synchronized (Command.class) {
            if (values == null) {
                listProperties.remove(key);
            } else {
                listProperties.put(key, values);
            }
            List<Group> l = groupListeners.get(key);
            listeners = l == null ? new ArrayList<Group>() : new ArrayList<Group>(l);
        }
        for (Group g : listeners) {
            g.listPropertyChanged(key, values);
        }
    }

    /**
     * Registers the group as a listener of the list property.
     */
    public static synchronized void setGroupListener(String key, Group group) {
        List<Group> l = groupListeners.get(key);
        if (l == null) {
            l = new ArrayList<Group>();
            groupListeners.put(key, l);
        }
        if (!l.contains(group)) {
            l.add(group);
        }
    }
}
