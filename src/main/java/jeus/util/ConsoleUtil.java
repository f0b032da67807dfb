/*
 * Base for JMX administration consoles. mainMethod creates the logger, reads options (-verbose,
 * then subclass options through processCmdArgs), logs in from -U/-P, a -f password file or up to
 * three prompts, and checks that the target MBean exists. It then runs either one command taken
 * from the remaining arguments or an endless prompt loop. processRequest handles help and exit
 * itself and passes other commands to the abstract processRequestOwn. The static logger, the input
 * reader and nodeName are set in mainMethod, so they must exist before the login and request
 * methods run.
 */
package jeus.util;

import com.tmax.jce.provider.TmaxProvider;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JEUSManagerMBean;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.PasswordFileManager;
import jeus.server.manager.JeusCommanderException;
import jeus.server.manager.JeusVersion;
import jeus.server.service.JeusLogServiceMBean;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.logging.ConsoleHandler;
import jeus.util.logging.JeusLevel;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Console;
import jeus.util.message.JeusMessage_EJB;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.properties.JeusPropertyValues;
import jeus.util.regex.Matcher;
import jeus.util.regex.Pattern;
import jeus.util.regex.StringCharSequence;

public abstract class ConsoleUtil {

    protected static JeusLogger logger;

    protected BufferedReader input;

    protected String prompt;

    /**
     * Number of interactive login attempts processConsoleLogin allows before the process exits.
     */
    private static final int LOGIN_RETRY_COUNT = 3;

    protected String realNodeName;
    protected String nodeName;

    /**
     * Index list used by the one-argument removeElements, so it drops only the first element.
     */
    public static final int[] ZERO_INT_ARRAY = {0};

    /**
     * Returns a new array one longer than args with value at index 0, for example
     * addElements({"b","c"}, "a") gives {"a","b","c"}; args is not changed.
     */
    public static String[] addElements(String[] args, String value) {
        String[] temp = new String[args.length + 1];
        temp[0] = value;
        for (int i = 0; i < args.length; i++) {
            temp[i + 1] = args[i];
        }
        return temp;
    }

    public static String[] removeElements(String[] args) {
        return removeElements(args, ZERO_INT_ARRAY);
    }

    /**
     * Builds a new array without the positions listed in idxs, keeping the order of the rest. The
     * result length is args.length - idxs.length, so each index must be in range and listed once.
     */
    public static String[] removeElements(String[] args, int[] idxs) {
        String[] temp = new String[args.length - idxs.length];
        int i, j;
        int removed = 0;
        // For args {"-Uadmin","-Ppw","ls"} and idxs {0,1}, removed reaches 2 by i=2, so "ls" lands
        // at temp[0].
        for (i = 0; i < args.length; i++) {
            for (j = 0; j < idxs.length; j++) {
                if (i == idxs[j]) {
                    removed++;
                    break;
                }
            }
            // The inner loop only runs to the end when i matched no index, so this copies exactly
            // the kept elements, shifted left by the count removed so far.
            if (j == idxs.length) {
                temp[i - removed] = args[i];
            }
        }
        return temp;
    }

    /**
     * Prints the prompt followed by ">", reads one line and splits it on spaces. A blank line
     * yields an empty array, which processRequest ignores.
     */
    public static String[] getCommandStrings(BufferedReader input, String prompt) {
        String buf = "";
        try {
            System.out.print(prompt + ">");
            // A null from readLine means standard input has ended, and the process exits.
            if ((buf = input.readLine()) == null) {
                System.exit(0);
            }
            // Runs of spaces are collapsed, so "ls   -l" becomes {"ls","-l"}; quotes are not
            // interpreted here (see getValueBetweenDoubleQuotationMarks).
            StringTokenizer st = new StringTokenizer(buf, " ");
            int count = st.countTokens();
            String[] result = new String[count];
            for (int i = 0; i < count; i++) {
                result[i] = st.nextToken();
            }
            return result;
        } catch (Exception e) {
            // Any read or split failure is rethrown unchecked, carrying the raw line that was
            // read.
            throw new JeusRuntimeException(JeusMessage_Console.Console_1, buf, e);
        }
    }

    /**
     * Prompts for a login name and then a password, returning {name, password}.
     */
    public static String[] getUserPassword(JeusLogger logger, BufferedReader input) {
        String[] logins;
        String pass;

        logins = getCommandStrings(input, "Login name");
        // A name containing a space splits into more than one token and is rejected, as is an
        // empty line.
        if (logins.length != 1) {
            throw new JeusRuntimeException(JeusMessage_Console.Console_3);
        }
        System.out.print("Password>");

        pass = new String(CUtility.getInputBytes());
        // Writes an empty line through the logger once the password has been read.
        logger.directLog("");

        return (new String[] { logins[0], pass });
    }

    /**
     * Returns {user, password} from "-Uuser -Ppass" or from the password file named by "-f<path>",
     * or null when neither form starts args, which makes mainMethod prompt instead.
     */
    public static String[] checkLoginCmd(String[] args) {
        String[] logins = null;

        if (args.length >= 1 && args[0].startsWith("-U")) {
            if (args.length >= 2 && args[1].startsWith("-P")) {
                // The two-character option prefix is stripped, so "-Uadmin" gives "admin"; -U
                // without a following -P is an error.
                logins = new String[] { args[0].substring(2), args[1].substring(2) };
            } else {
                throw new JeusRuntimeException(JeusMessage_Console.Console_2);
            }
        } else if (args.length >= 1 && args[0].startsWith("-f")) {
            try {
                // The encryption utility is initialised with the local node's security directory
                // under the configuration home before the password file is read.
                EncryptionUtil.init(JeusPropertyValues.JEUS_CONFIG_HOME + JeusPropertyValues.fs + VirtualDNS.LOCAL_VIRTUALNAME + JeusPropertyValues.fs
                        + "security", new TmaxProvider());
                logins = PasswordFileManager.getUnamePassPair(args[0].substring(2));
            } catch (Exception e) {
                throw new JeusRuntimeException(e.getMessage());
            }
        }
        return logins;
    }

    /**
     * Entry sequence for subclasses. The steps are ordered because each one uses state that the
     * one before it sets up.
     */
    protected void mainMethod(String[] args) {
        try {
            logger = JeusLogger.createDefaultConsoleJeusLogger("jeus");
        } catch (Throwable ex) {
            System.out.println(JeusMessage_Console.Console_4);
            ex.printStackTrace();
            return;
        }

        // With no arguments at all, only the help text is printed and no connection or login
        // happens.
        if (args.length == 0) {
            printCommandHelp();
            return;
        }

        // -verbose is only recognised as the very first argument and is stripped before subclass
        // parsing.
        if (args.length >= 1 && args[0].equals("-verbose")) {
            logger.setLevel(Level.FINEST);
            args = removeElements(args);
        }

        try {
            input = new BufferedReader(new FileReader(FileDescriptor.in));
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_Console.Console_5_LEVEL)) {
                logger.log(JeusMessage_Console.Console_5_LEVEL, JeusMessage_Console.Console_5);
            }
            return;
        }

        // processCmdArgs returns the arguments it did not consume; nodeName is read right after
        // it, both here and later when client security is installed.
        try {
            args = processCmdArgs(args);
            VirtualDNS.setLocalNode(nodeName);
        } catch (Throwable e) {
            logger.log(JeusMessage_Console.Console_8_LEVEL, JeusMessage_Console.Console_8, e);
            System.exit(1);
        }

        // Login options must now be at the front of the remaining arguments.
        String[] logins = checkLoginCmd(args);
        if (logins == null) {
            processConsoleLogin();
        } else {
            // A -f option takes one slot, while -U/-P take two, so the number of leading elements
            // to strip depends on which form was used.
            if (args.length >= 1 && args[0].startsWith("-f")) {
                args = removeElements(args);
            } else {
                args = removeElements(args, new int[] { 0, 1 });
            }
            checkSecurity(logins[0], logins[1]);
        }

        // check target JEUS is available
        try {
            // A null target name skips the existence check; otherwise an empty query result means
            // the target is not registered and the console stops.
            MBeanServerConnection connection = initializeConnection();
            ObjectName objectName = getTargetObjectName();
            if (objectName != null) {
                Set results = connection.queryNames(objectName, null);
                if (results.isEmpty()) {
                    throw new JeusRuntimeException(JeusMessage_Console._13);
                }
            }
        } catch (Throwable ex) {
            if (logger.isLoggable(JeusMessage_Console.Console_11_LEVEL)) {
                logger.log(JeusMessage_Console.Console_11_LEVEL, JeusMessage_Console.Console_11, ex);
            }
            return;
        }

        // Any arguments left over form a single command that is run once before exiting with
        // status 0; otherwise the interactive loop starts.
        if (args.length >= 1) {
            processOneStepRequest(args);
            System.exit(0);
        } else {
            logger.log(Level.INFO, getWelcomeMessage());

            getRequest();
        }
    }

    /**
     * Prompts for credentials up to LOGIN_RETRY_COUNT times, installing client security for
     * nodeName before each login attempt.
     */
    private void processConsoleLogin() {
        int i;
        for (i = LOGIN_RETRY_COUNT; i > 0; i--) {
            try {
                String[] logins = getUserPassword(logger, input);
                try {
                    SecurityUtil.installClientSecurity(nodeName);
                } catch (Exception ex) {
                    if (logger.isLoggable(JeusMessage_Console.Console_9_LEVEL)) {
                        logger.log(JeusMessage_Console.Console_9_LEVEL, JeusMessage_Console.Console_9, ex);
                    }
                    System.exit(1);
                }
                LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", logins[0], logins[1]));
                break;
            } catch (ServiceException e) {
                e.printStackTrace();
                if (logger.isLoggable(JeusMessage_Console._12_LEVEL)) {
                    logger.log(JeusMessage_Console._12_LEVEL, JeusMessage_Console._12, e);
                }
                System.exit(1);
            } catch (jeus.security.base.SecurityException e) {
                if (logger.isLoggable(JeusMessage_Console.Console_10_LEVEL)) {
                    logger.log(JeusMessage_Console.Console_10_LEVEL, JeusMessage_Console.Console_10);
                }
            }
        }
        // The counter reaches 0 only when all three attempts failed, because a successful login
        // breaks out while i is still positive.
        if (i <= 0) {
            System.exit(0);
        }
    }

    protected void printCommandHelp() {
    }

    protected void processOneStepRequest(String[] args) {
        processRequest(args);
    }

    /**
     * Non-interactive login from command-line or file credentials. Unlike processConsoleLogin, a
     * security failure exits at once with status 0.
     */
    protected void checkSecurity(String userName, String password) {
        try {
            SecurityUtil.installClientSecurity(nodeName);
        } catch (Exception ex) {
            if (logger.isLoggable(JeusMessage_Console.Console_9_LEVEL)) {
                logger.log(JeusMessage_Console.Console_9_LEVEL, JeusMessage_Console.Console_9, ex);
            }
            System.exit(1);
        }
        try {
            LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", userName, password));
        } catch (ServiceException e) {
            if (logger.isLoggable(JeusMessage_Console._12_LEVEL)) {
                logger.log(JeusMessage_Console._12_LEVEL, JeusMessage_Console._12, e);
            }
            System.exit(1);
        } catch (jeus.security.base.SecurityException e) {
            if (logger.isLoggable(JeusMessage_Console.Console_10_LEVEL)) {
                logger.log(JeusMessage_Console.Console_10_LEVEL, JeusMessage_Console.Console_10);
            }
            System.exit(0);
        }
    }

    /**
     * Read-process loop that runs until exit, quit or end of input ends the process.
     */
    protected void getRequest() {
        String[] cmds;
        while (true) {
            try {
                while (true) {
                    prompt = getPrompt();
                    cmds = getCommandStrings(input, prompt);
                    if (cmds != null) {
                        processRequest(cmds);
                    }

                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (logger.isLoggable(JeusMessage_Console.Console_6_LEVEL)) {
                    logger.log(JeusMessage_Console.Console_6_LEVEL, JeusMessage_Console.Console_6, e);
                }
            }
        }
    }

    /**
     * Dispatches one tokenised command. help/h and exit/quit are handled here and must appear
     * alone; everything else goes to processRequestOwn.
     */
    protected void processRequest(String[] cmds) {
        if (cmds == null || cmds.length == 0) {
            return;
        }

        try {
            if (cmds[0].equals("help") || cmds[0].equals("h")) {
                if (cmds.length != 1) {
                    throw new JeusImproperCommanderException(JeusMessage_EJB.EJB_14);
                }
                printHelp();
                return;
            }
            if ("exit".equals(cmds[0]) || "quit".equals(cmds[0])) {
                if (cmds.length != 1) {
                    throw new JeusImproperCommanderException(JeusMessage_EJB.EJB_14);
                }
                System.exit(0);
            }
            processRequestOwn(cmds);
        } catch (JeusImproperCommanderException e) {
            logger.log(Level.SEVERE, e.getMessage());
        } catch (JeusCommanderException e) {
            logger.log(JeusMessage_Console.Console_30_LEVEL, JeusMessage_Console.Console_30, e);
        } catch (Throwable e) {
            if (logger.isLoggable(JeusMessage_Console.Console_7_LEVEL)) {
                logger.log(JeusMessage_Console.Console_7_LEVEL, JeusMessage_Console.Console_7, e);
            }
        }
    }

    protected String getMessage(int num) {
        return new String(ErrorMsgManager.getErrMessage(num).getErrorString(JeusVersion.getVersion()));
    }

    protected abstract void processRequestOwn(String[] cmds) throws Exception;

    protected abstract void printHelp();

    protected abstract String getPrompt();

    protected abstract String getWelcomeMessage();

    protected abstract MBeanServerConnection initializeConnection() throws Exception;

    protected abstract ObjectName getTargetObjectName() throws Exception;

    protected abstract String[] processCmdArgs(String[] args) throws Exception;

    /**
     * True when the second token starts with "-" or when the command has at most two tokens.
     */
    protected boolean hasNoArgument(String[] cmds) {
        return (cmds[1].startsWith("-") || cmds.length <= 2);
    }

    /**
     * Looks up the node's JEUS manager through JMXUtility and returns a typed proxy for it.
     */
    protected static JEUSManagerMBean getJeusManagerMoMBean(String node, MBeanServerConnection utility) throws IOException {
        return JMXUtility.getProxy(utility, JMXUtility.queryJeusManager(utility, node), JEUSManagerMBean.class, false);
    }

    /**
     * Implements a log-level command: leading options pick the node or container and flags, then
     * "logger [[handler] level]" either shows or changes levels through the remote log service.
     */
    protected void setLoggingLevel(final MBeanServerConnection utility, String[] cmds, String node) throws IOException,
            IllegalJeusSystemNameException {
        // Drops the command word itself so that option parsing starts at the first real argument.
        cmds = removeElements(cmds, new int[] { 0 });

        // parse option
        String container = null;
        boolean forced = false;
        boolean setHandler = false;

        // Consumes options until the first token that is not one of them. -con also derives node
        // from the container name, and -node and -con each take one value.
        while (cmds.length > 0) {
            if (cmds[0].equals("-con")) {
                container = cmds[1];
                node = StringUtil.getNodeNameFromContainerName(container);
                cmds = removeElements(cmds, new int[] { 0, 1 });
            } else if (cmds[0].equals("-node")) {
                node = cmds[1];
                cmds = removeElements(cmds, new int[] { 0, 1 });
            } else if (cmds[0].equals("-set-handler")) {
                setHandler = true;
                cmds = removeElements(cmds, new int[] { 0 });
            } else if (cmds[0].equals("-f")) {
                forced = true;
                cmds = removeElements(cmds, new int[] { 0 });
            } else {
                break;
            }
        }

        // The logger name is mandatory; options alone are a usage error.
        if (cmds.length == 0) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }

        // parse arguments
        String loggerName = cmds[0];
        String handler = null;
        String level = null;
        // Three tokens mean logger, handler and level, and two mean logger and level. For example
        // "jeus.ejb FINE" sets the logger level, and "jeus.ejb" alone only shows levels.
        if (cmds.length > 2) {
            handler = cmds[1];
            level = cmds[2];
        } else if (cmds.length > 1) {
            level = cmds[1];
        }

        // get JeusLogServiceMBean
        ObjectName logServiceName = JMXUtility.queryLogService(utility, node, container);
        JeusLogServiceMBean logService = JMXUtility.getProxy(utility, logServiceName, JeusLogServiceMBean.class, false);
        // A log service whose J2EEServer key is the string "null" is treated as the node's own
        // service rather than a container's.
        boolean isNodeJeusLogger = logServiceName.getKeyProperty("J2EEServer").equals("null");

        // Show mode: prints the logger's level, then walks up the logger chain printing each
        // logger's handlers.
        if (level == null) { // Get Logging Level
            String currentLevel = logService.getLogLevel(loggerName);
            logger.log(JeusMessage_Console.Console_31_LEVEL, JeusMessage_Console.Console_31, new Object[] { loggerName, currentLevel });

            // Each pass prints the handlers of one logger; the walk continues to the parent only
            // while the current logger uses parent handlers.
            while (loggerName != null) {
                String[] handlerNames = logService.getHandlerList(loggerName);
                boolean isConsoleHandlerIncluded = false;
                int i, handlerCount = handlerNames.length;
                String handlerName, handlerLevel, handlerType;
                for (i = 0; i < handlerCount; i++) {
                    handlerName = handlerNames[i];
                    handlerLevel = logService.getHandlerLevel(loggerName, handlerName);
                    handlerType = logService.getHandlerClassName(loggerName, handlerName);

                    if (handlerType.equals(ConsoleHandler.class.getName())) {
                        isConsoleHandlerIncluded = true;
                    }
                    logger.log(JeusMessage_Console.Console_32_LEVEL, JeusMessage_Console.Console_32,
                            new Object[] { handlerName, handlerType, handlerLevel });
                }

                boolean useParentHandler = logService.isUseParentHandler(loggerName);
                logger.log(JeusMessage_Console.Console_33_LEVEL, JeusMessage_Console.Console_33, useParentHandler);

                // When a container's "jeus" logger has a console handler, the walk restarts once
                // at the node service's "jeus" logger. Setting isNodeJeusLogger stops this from
                // repeating.
                if (isNodeJeusLogger == false && loggerName.equals("jeus") && isConsoleHandlerIncluded == true) {
                    loggerName = "jeus";
                    logService = JMXUtility.getProxy(utility, JMXUtility.queryLogService(utility, node, null), JeusLogServiceMBean.class,
                            false);
                    logger.log(JeusMessage_Console.Console_34_LEVEL, JeusMessage_Console.Console_34);
                    isNodeJeusLogger = true;
                    continue;
                }

                // A logger that does not use parent handlers ends the walk, since its parents'
                // handlers do not see its records.
                if (!useParentHandler) {
                    return;
                }

                // A null parent means the root was reached and the loop ends after the message.
                loggerName = logService.getParentLogger(loggerName);
                if (loggerName == null) {
                    logger.log(JeusMessage_Console.Console_35_LEVEL, JeusMessage_Console.Console_35);
                } else {
                    logger.log(JeusMessage_Console.Console_36_LEVEL, JeusMessage_Console.Console_36, loggerName);
                }
            }
        } else { // Set Logging Level
            // With no handler named, the logger level is set (forced passes -f) and then read
            // back, so what is printed and compared is the level the service actually holds.
            if (handler == null) { // Set Logger Level
                logService.setLogLevel(loggerName, level, forced);
                level = logService.getLogLevel(loggerName);
                logger.log(JeusMessage_Console.Console_37_LEVEL, JeusMessage_Console.Console_37, new Object[] { loggerName, level });

                // The same upward walk as show mode, but now each handler's level is compared
                // against the new logger level.
                Level levelObject = JeusLevel.parse(level);

                while (loggerName != null) {
                    String[] handlerNames = logService.getHandlerList(loggerName);
                    boolean isConsoleHandlerIncluded = false;
                    int i, handlerCount = handlerNames.length;
                    String handlerName, handlerLevel, handlerType;
                    for (i = 0; i < handlerCount; i++) {
                        handlerName = handlerNames[i];
                        handlerLevel = logService.getHandlerLevel(loggerName, handlerName);
                        handlerType = logService.getHandlerClassName(loggerName, handlerName);

                        if (handlerType.equals(ConsoleHandler.class.getName())) {
                            isConsoleHandlerIncluded = true;
                        }

                        // A handler whose level is numerically higher would drop records the
                        // logger now lets through. For example, logger FINE (500) against handler
                        // INFO (800) is lowered to FINE with -set-handler, or only reported
                        // without it.
                        if (levelObject.intValue() < JeusLevel.parse(handlerLevel).intValue()) {
                            if (setHandler) {
                                logService.setHandlerLevel(loggerName, handlerName, levelObject.getName());
                                logger.log(JeusMessage_Console.Console_38_LEVEL, JeusMessage_Console.Console_38,
                                        new Object[] { handlerName, handlerLevel, levelObject });
                            } else {
                                logger.log(JeusMessage_Console.Console_39_LEVEL, JeusMessage_Console.Console_39,
                                        new Object[] { handlerName, handlerLevel });
                            }
                        } else {
                            logger.log(JeusMessage_Console.Console_40_LEVEL, JeusMessage_Console.Console_40,
                                    new Object[] { handlerName, handlerLevel });
                        }
                    }

                    boolean useParentHandler = logService.isUseParentHandler(loggerName);
                    logger.log(JeusMessage_Console.Console_41_LEVEL, JeusMessage_Console.Console_41, useParentHandler);

                    if (isNodeJeusLogger == false && loggerName.equals("jeus") && isConsoleHandlerIncluded == true) {
                        loggerName = "jeus";
                        logService = JMXUtility.getProxy(utility, JMXUtility.queryLogService(utility, node, null), JeusLogServiceMBean.class,
                                false);
                        logger.log(JeusMessage_Console.Console_34_LEVEL, JeusMessage_Console.Console_34);
                        isNodeJeusLogger = true;
                        continue;
                    }

                    if (!useParentHandler) {
                        return;
                    }

                    loggerName = logService.getParentLogger(loggerName);
                    if (loggerName == null) {
                        logger.log(JeusMessage_Console.Console_35_LEVEL, JeusMessage_Console.Console_35);
                    } else {
                        logger.log(JeusMessage_Console.Console_36_LEVEL, JeusMessage_Console.Console_36, loggerName);
                    }
                }
            } else { // Set Handler Logging Level
                // With a handler named, only that handler's level is set and nothing is printed.
                logService.setHandlerLevel(loggerName, handler, level);
            }
        }
    }

    /**
     * Returns the names that fully match pattern. When isRegEx is false the pattern is a wildcard
     * where * is any run of characters and ? is one character.
     */
    public static String[] getMatchedString(String pattern, String[] names, boolean isRegEx) {
        if (isRegEx == false) {
            // Dots are escaped first so that the dots produced next by "*" and "?" stay regex
            // wildcards. For example "ejb*.jar?" becomes "^ejb.*\.jar.$".
            pattern = pattern.replaceAll("\\.", "\\\\.");
            pattern = pattern.replaceAll("\\*", ".*");
            pattern = pattern.replace('?', '.');
            pattern = new StringBuffer().append("^").append(pattern).append("$").toString();
        }
        final Pattern modulePattern = Pattern.compile(pattern);
        // One matcher is created up front and reset onto each name, so the loop reuses it instead
        // of building a new one per name.
        final Matcher moduleMatcher = modulePattern.matcher(new StringCharSequence(""));
        int i;
        String name;
        ArrayList matchedNames = new ArrayList();
        int SIZEOF_names = names.length;
        for (i = 0; i < SIZEOF_names; i++) {
            name = names[i];
            moduleMatcher.reset(new StringCharSequence(name));
            if (moduleMatcher.matches() == true) {
                matchedNames.add(name);
            }
        }
        return (String[]) matchedNames.toArray(new String[matchedNames.size()]);

    }

    // handling like that "yyy xxx"
    public String[] getValueBetweenDoubleQuotationMarks(String[] cmds, int startIndex) throws JeusCommanderException {
        // Joins a double-quoted argument that was split on spaces back into one value, which is
        // moved to index 0 of the returned array with the other arguments after it. An unquoted
        // value is moved to the front unchanged.
        String value = cmds[startIndex];
        int limit;
        cmds = removeElements(cmds, new int[] { startIndex });
        if (value.startsWith("\"")) {
            if (value.length() > 1 && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
                return addElements(cmds, value);
            }
            // Each pass appends the next token with one space. For example {"\"my","app\""} at
            // index 0 gives {"my app"}, with the quotes stripped.
            limit = 0;
            do {
                limit++;
                value += " " + cmds[startIndex];
                cmds = removeElements(cmds, new int[] { startIndex });
                if (value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                    return addElements(cmds, value);
                }

            } while (limit <= 30);

            // The loop appends at most 31 following tokens before giving up without a closing
            // quote.
            throw new JeusCommanderException("can not find a closing quotation mark");

        } else {
            return addElements(cmds, value);
        }

    }
}
