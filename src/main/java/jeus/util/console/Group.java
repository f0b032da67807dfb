package jeus.util.console;

import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServerConnection;

/**
 * A named set of console commands (e.g. those of the node, of the JDBC pools, of security).
 */
public class Group {
    private final String name;
    private final List<Command> commands = new ArrayList<Command>();

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void registerCommand(Command command) {
        commands.add(command);
    }

    /** the command of that name, or null */
    public Command getCommand(String commandName) {
        for (Command c : commands) {
            if (c.getName().equals(commandName)) {
                return c;
            }
        }
        return null;
    }

    public List<Command> getCommands() {
        return commands;
    }

    /** Gives the commands the MBean server connection of the node the console is connected to. */
    public void setUtility(MBeanServerConnection utility) {
        Command.utility = utility;
    }

    /** Gives the commands the node the console is connected to. */
    public void setNodeName(String nodeName) {
        Command.nodeName = nodeName;
    }

    /**
     * Called when a list property this group listens to changed (values null when it was
     * removed); nothing by default.
     */
    protected void listPropertyChanged(String key, String[] values) {
    }
}
