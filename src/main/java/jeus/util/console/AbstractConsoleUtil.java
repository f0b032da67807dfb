package jeus.util.console;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import jeus.util.ConsoleUtil;

/**
 * Base of the consoles that read their command line as a plain word list and run the commands
 * they register: "jmsadmin container [-U<user> -P<password>|-f<file>] [command options]". The
 * start (arguments, login, connection, check of the target, one command or the prompt) is that of
 * ConsoleUtil; the commands are registered once the connection is made, since they take it.
 */
public abstract class AbstractConsoleUtil extends ConsoleUtil {
    protected PrintStream out = System.out;

    /** whether this process runs without security (-Djeus.security.enable=false) */
    protected boolean doNotUseSecurity = !Boolean.valueOf(System.getProperty("jeus.security.enable", "true"))
            .booleanValue();

    private Map<String, Command> commands;

    /**
     * The arguments without those at the given indexes, in their order. For example, {"-level",
     * "FINE", "app.war"} without {0, 1} gives {"app.war"}.
     */
    public static String[] removeElements(String[] args, int[] indexes) {
        return ConsoleUtil.removeElements(args, indexes);
    }

    /** the arguments without the first */
    public static String[] removeElements(String[] args) {
        return ConsoleUtil.removeElements(args);
    }

    public void mainMethod(String[] args) {
        super.mainMethod(args);
    }

    /** the name the console shows, e.g. "JMSAdmin" */
    public abstract String getConsoleName();

    /**
     * Registers the console's commands with registerCommand; called once the connection is made.
     */
    protected abstract void registerCommands();

    protected void registerCommand(Command command) {
        commands.put(command.getName(), command);
    }

    private synchronized Map<String, Command> getCommands() {
        if (commands == null) {
            commands = new LinkedHashMap<String, Command>();
            registerCommands();
        }
        return commands;
    }

    /**
     * Runs the registered command the first word names with the other words as its arguments.
     */
    protected void processRequestOwn(String[] cmds) throws Exception {
        Command command = getCommands().get(cmds[0]);
        if (command == null) {
            throw new JeusImproperCommanderException("unknown command " + cmds[0] + " of " + getConsoleName());
        }
        String[] args = new String[cmds.length - 1];
        System.arraycopy(cmds, 1, args, 0, args.length);
        command.setArguments(args);
        command.run(out);
    }

    /** Lists the commands with their arguments. */
    protected void printHelp() {
        out.println(getConsoleName() + " commands:");
        for (Command command : getCommands().values()) {
            out.println("   " + command.getUsage());
            out.println("       " + command.getComment());
        }
    }
}
