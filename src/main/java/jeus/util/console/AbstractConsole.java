package jeus.util.console;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Handler;
import java.util.logging.Level;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import com.tmax.jce.provider.TmaxProvider;

import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.PasswordFileManager;
import jeus.server.manager.JeusCommanderException;
import jeus.util.JeusRuntimeException;
import jeus.util.SecurityUtil;
import jeus.util.VirtualDNS;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Console;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.properties.JeusPropertyValues;

/**
 * Base of the command line consoles: holds the arguments a console registers and checks a
 * command line against them. A console that runs commands (the 3-argument constructor) logs in to
 * a node, checks that its target runs, and then runs one command or, with none given, reads
 * commands from its input until "exit" or "quit"; its commands come in groups.
 */
public abstract class AbstractConsole {
    private static final int LOGIN_RETRY_COUNT = 3;

    protected PrintStream out = System.out;

    protected static JeusLogger logger;

    /** the node as the user named it, and its real name ("host:port") */
    protected String nodeName;
    protected String realNodeName;

    /** the console's standard input, for the interactive session and the questions of commands */
    protected BufferedReader input;

    private final String consoleName;
    private final String simpleHelp;
    private final boolean interactive;
    private final List<Argument> arguments = new ArrayList<Argument>();
    private final List<Group> groups = new ArrayList<Group>();
    private Group defaultGroup;
    private boolean helpRequested;

    protected AbstractConsole(String consoleName, String simpleHelp) {
        this(consoleName, simpleHelp, false);
    }

    /**
     * @param interactive whether a run that logs in without a command goes on with the prompt
     */
    protected AbstractConsole(String consoleName, String simpleHelp, boolean interactive) {
        this.consoleName = consoleName;
        this.simpleHelp = simpleHelp;
        this.interactive = interactive;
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
        helpRequested = false;
        try {
            while (i < args.length) {
                String arg = args[i];
                Argument line = readyLineArgument();
                if (line != null) {
                    i += line.consume(args, i);
                    continue;
                }
                if (arg.equals("-h") || arg.equals("-help")) {
                    helpRequested = true;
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

    /** true when the last checkArguments stopped on "-h" or "-help" */
    public boolean isHelpRequested() {
        return helpRequested;
    }

    /**
     * The line argument, once every positional argument registered before it is set; else null.
     */
    private Argument readyLineArgument() {
        for (Argument a : arguments) {
            if (a instanceof OptionalLineArgument) {
                return a.isSet() ? null : a;
            }
            if (!(a instanceof Option) && !a.isSet()) {
                return null;
            }
        }
        return null;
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

    /**
     * Runs the console on the command line: checks the arguments, runs runConsole and, when it
     * logged in without a command (2) on an interactive console, the prompt. Returns the exit
     * status: 0 after help or a finished session, 1 when the arguments or the run failed, else
     * runConsole's.
     */
    public int mainMethod(String[] args) {
        logger = JeusLogger.createDefaultConsoleJeusLogger("jeus");
        if (!checkArguments(args)) {
            return helpRequested ? 0 : 1;
        }
        input = new BufferedReader(new InputStreamReader(System.in));
        int result;
        try {
            result = runConsole();
        } catch (JeusCommanderException e) {
            out.println(e.getMessage());
            return 1;
        } catch (JeusRuntimeException e) {
            out.println(e.getMessage());
            return 1;
        }
        if (result == 2 && interactive) {
            out.println(getWelcomeMessage());
            getRequest();
            return 0;
        }
        return result;
    }

    /** Sets the console's log to FINEST; false when that fails. */
    protected boolean enableVerbose() {
        try {
            logger.setLevel(Level.FINEST);
            for (Handler h : logger.getHandlers()) {
                h.setLevel(Level.FINEST);
            }
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Logs in to the node in the system domain: with the user and password given, those of the
     * password file, or those asked for at the prompt (three tries). A password missing after a
     * user is asked for. False when the login is refused.
     */
    protected boolean login(String node, String username, String password, String filename) {
        try {
            if (filename != null) {
                EncryptionUtil.init(JeusPropertyValues.JEUS_CONFIG_HOME + JeusPropertyValues.fs + VirtualDNS.LOCAL_VIRTUALNAME
                        + JeusPropertyValues.fs + "security", new TmaxProvider());
                String[] pair = PasswordFileManager.getUnamePassPair(filename);
                username = pair[0];
                password = pair[1];
            }
            SecurityUtil.installClientSecurity(node);
        } catch (Exception e) {
            logger.log(JeusMessage_Console.Console_9_LEVEL, JeusMessage_Console.Console_9, e);
            return false;
        }
        boolean ask = username == null;
        for (int i = ask ? LOGIN_RETRY_COUNT : 1; i > 0; i--) {
            try {
                if (ask) {
                    out.print("Login name>");
                    out.flush();
                    username = input.readLine();
                    if (username == null) {
                        return false;
                    }
                    username = username.trim();
                }
                if (ask || password == null) {
                    password = readPassword();
                }
                LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", username, password));
                return true;
            } catch (jeus.security.base.SecurityException e) {
                logger.log(JeusMessage_Console.Console_10_LEVEL, JeusMessage_Console.Console_10);
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    private String readPassword() throws IOException {
        out.print("Password>");
        out.flush();
        Console console = System.console();
        if (console != null) {
            char[] chars = console.readPassword();
            return chars == null ? null : new String(chars);
        }
        return input.readLine();
    }

    /**
     * Connects (initializeConnection), checks that the target MBean is registered and registers
     * the commands, which take the connection. False when any step fails.
     */
    protected boolean checkServerRun() {
        try {
            MBeanServerConnection connection = initializeConnection();
            ObjectName target = getTargetObjectName();
            if (target != null && connection.queryNames(target, null).isEmpty()) {
                throw new JeusRuntimeException(JeusMessage_Console._13);
            }
        } catch (Throwable e) {
            logger.log(JeusMessage_Console.Console_11_LEVEL, JeusMessage_Console.Console_11, e);
            return false;
        }
        registerCommands();
        return true;
    }

    protected void registerGroup(Group group) {
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    /** the group whose commands are looked up first */
    protected void setDefaultGroup(Group group) {
        defaultGroup = group;
    }

    protected void processOneStepRequest(String[] cmds) {
        processRequest(cmds);
    }

    /**
     * Reads commands at the prompt until "exit", "quit" or the end of the input.
     */
    protected void getRequest() {
        while (true) {
            out.print(getPrompt() + ">");
            out.flush();
            String line;
            try {
                line = input.readLine();
            } catch (IOException e) {
                return;
            }
            if (line == null) {
                return;
            }
            StringTokenizer st = new StringTokenizer(line, " ");
            String[] cmds = new String[st.countTokens()];
            for (int i = 0; i < cmds.length; i++) {
                cmds[i] = st.nextToken();
            }
            if (cmds.length == 1 && (cmds[0].equals("exit") || cmds[0].equals("quit"))) {
                return;
            }
            processRequest(cmds);
        }
    }

    /**
     * "help" ("h") lists the groups and their commands, "help command" shows the command's usage;
     * any other word runs the command of that name with the other words as its arguments.
     */
    protected void processRequest(String[] cmds) {
        if (cmds.length == 0) {
            return;
        }
        Command command = null;
        try {
            if (cmds[0].equals("help") || cmds[0].equals("h")) {
                printCommandHelp(cmds.length > 1 ? cmds[1] : null);
                return;
            }
            command = getCommand(cmds[0]);
            if (command == null) {
                throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_39, cmds[0], null);
            }
            String[] args = new String[cmds.length - 1];
            System.arraycopy(cmds, 1, args, 0, args.length);
            command.setArguments(args);
            command.run(out);
        } catch (JeusImproperCommanderException e) {
            out.println(e.getMessage());
            if (command != null) {
                out.println(" Usage: " + command.getUsage());
            }
        } catch (Throwable e) {
            logger.log(JeusMessage_Manager.MGR_9_LEVEL, JeusMessage_Manager.MGR_9, e);
        }
    }

    /** the command of that name: of the default group first, then of the groups in order */
    protected Command getCommand(String name) {
        Command c = defaultGroup == null ? null : defaultGroup.getCommand(name);
        for (int i = 0; c == null && i < groups.size(); i++) {
            c = groups.get(i).getCommand(name);
        }
        return c;
    }

    private void printCommandHelp(String name) {
        if (name != null) {
            Command c = getCommand(name);
            if (c == null) {
                throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_39, name, null);
            }
            out.println(" Usage: " + c.getUsage());
            out.println("   " + c.getComment());
            return;
        }
        for (Group g : groups) {
            out.println(g.getName() + ":");
            for (Command c : g.getCommands()) {
                out.println("   " + c.getName() + " : " + c.getComment());
            }
        }
    }

    /**
     * Runs the console on the checked arguments; returns 2 when it logged in without a command.
     * A console that only reads its arguments (the 2-argument constructor) runs nothing.
     */
    protected int runConsole() throws JeusImproperCommanderException {
        return 0;
    }

    /** Registers the groups and their commands; called once the connection is made. */
    protected void registerCommands() {
    }

    protected String getPrompt() {
        return consoleName;
    }

    protected String getWelcomeMessage() {
        return simpleHelp;
    }

    /** the connection to the target's MBeans */
    protected MBeanServerConnection initializeConnection() throws Exception {
        throw new UnsupportedOperationException(consoleName + " makes no connection");
    }

    /** the MBean that must be registered for the target to count as running, or null */
    protected ObjectName getTargetObjectName() throws Exception {
        return null;
    }
}
