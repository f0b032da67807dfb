/*
 * Implements the command-line administration console: it reads startup options, logs in to a named
 * node, opens a JMX connection and registers the command groups the shell offers. runConsole
 * handles the options in a fixed order: version and license output, then verbose mode, then an
 * optional connector JNDI name, then login, server check and an optional one-step command.
 * initializeConnection stores the connection in the static utility field. registerCommands later
 * hands that field to the default group and to meta-defined commands. The static
 * connectorRefJndiName carries the -jmx-connector choice from runConsole to initializeConnection.
 */
package jeus.util.console;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NoInitialContextException;

import jeus.management.JMXManagerException;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.security.admin.command.AddCredentialCommand;
import jeus.security.admin.command.AddGroupCommand;
import jeus.security.admin.command.AddPrincipalCommand;
import jeus.security.admin.command.AddSubjectCommand;
import jeus.security.admin.command.AddUserToGroupCommand;
import jeus.security.admin.command.AssignResourceCommand;
import jeus.security.admin.command.AssignRoleCommand;
import jeus.security.admin.command.AuthorizeResourceCommand;
import jeus.security.admin.command.AuthorizeRoleCommand;
import jeus.security.admin.command.CheckResourceCommand;
import jeus.security.admin.command.CheckRoleCommand;
import jeus.security.admin.command.ClearSubjectExpirationCommand;
import jeus.security.admin.command.ExcludeResourceCommand;
import jeus.security.admin.command.ExcludeRoleCommand;
import jeus.security.admin.command.GetGroupCommand;
import jeus.security.admin.command.GetGroupDescriptionCommand;
import jeus.security.admin.command.GetGroupListCommand;
import jeus.security.admin.command.GetGroupNamesCommand;
import jeus.security.admin.command.GetMembersFromGroupCommand;
import jeus.security.admin.command.GetPolicyCommand;
import jeus.security.admin.command.GetPolicyIdsCommand;
import jeus.security.admin.command.GetSubjectCommand;
import jeus.security.admin.command.GetSubjectNamesCommand;
import jeus.security.admin.command.GroupExistCommand;
import jeus.security.admin.command.IncludeResourceCommand;
import jeus.security.admin.command.IncludeRoleCommand;
import jeus.security.admin.command.IsMemberCommand;
import jeus.security.admin.command.LockSubjectCommand;
import jeus.security.admin.command.RemoveCredentialCommand;
import jeus.security.admin.command.RemoveGroupCommand;
import jeus.security.admin.command.RemovePrincipalCommand;
import jeus.security.admin.command.RemoveSubjectCommand;
import jeus.security.admin.command.RemoveUserFromGroupCommand;
import jeus.security.admin.command.SavePolicyCommand;
import jeus.security.admin.command.SaveSubjectCommand;
import jeus.security.admin.command.SetGroupDescriptionCommand;
import jeus.security.admin.command.SetPasswordCommand;
import jeus.security.admin.command.SetSubjectDescriptionCommand;
import jeus.security.admin.command.SetSubjectExpirationCommand;
import jeus.security.admin.command.UnassignResourceCommand;
import jeus.security.admin.command.UnassignRoleCommand;
import jeus.security.admin.command.UncheckResourceCommand;
import jeus.security.admin.command.UncheckRoleCommand;
import jeus.security.admin.command.UnlockSubjectCommand;
import jeus.security.admin.command.UserExistCommand;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.server.NodeControllerStub;
import jeus.server.manager.JeusVersion;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusRuntimeException;
import jeus.util.Runner;
import jeus.util.VirtualDNS;
import jeus.util.console.command.AllEngineListCommand;
import jeus.util.console.command.AllNodeListCommand;
import jeus.util.console.command.AppListCommand;
import jeus.util.console.command.BootCommand;
import jeus.util.console.command.ConListCommand;
import jeus.util.console.command.ConnectCommand;
import jeus.util.console.command.DeployCommand;
import jeus.util.console.command.DistributeCommand;
import jeus.util.console.command.DownCommand;
import jeus.util.console.command.DownConCommand;
import jeus.util.console.command.DumpCommand;
import jeus.util.console.command.EJBBeanListCommand;
import jeus.util.console.command.EJBCompileCommand;
import jeus.util.console.command.EJBModuleInfoCommand;
import jeus.util.console.command.EngListCommand;
import jeus.util.console.command.FtpCommand;
import jeus.util.console.command.GCCommand;
import jeus.util.console.command.JDBCConInfoCommand;
import jeus.util.console.command.JDBCControlClusterDataSourceCommand;
import jeus.util.console.command.JDBCCreateCommand;
import jeus.util.console.command.JDBCDisableCommand;
import jeus.util.console.command.JDBCEnableCommand;
import jeus.util.console.command.JDBCInfoCommand;
import jeus.util.console.command.JDBCReconfigCommand;
import jeus.util.console.command.JDBCRefreshCommand;
import jeus.util.console.command.JDBCResyncCommand;
import jeus.util.console.command.JDBCShrinkCommand;
import jeus.util.console.command.JDBCTestConfigCommand;
import jeus.util.console.command.JeusExitCommand;
import jeus.util.console.command.JndiCommand;
import jeus.util.console.command.JndiListCommand;
import jeus.util.console.command.LogLevelCommand;
import jeus.util.console.command.MBeanListCommand2;
import jeus.util.console.command.MemInfoCommand;
import jeus.util.console.command.NodeListCommand;
import jeus.util.console.command.PidListCommand;
import jeus.util.console.command.ReloadCommand;
import jeus.util.console.command.RftpCommand;
import jeus.util.console.command.SelectContainerCommand;
import jeus.util.console.command.StartCommand;
import jeus.util.console.command.StartConCommand;
import jeus.util.console.command.StopCommand;
import jeus.util.console.command.TMResyncCommand;
import jeus.util.console.command.TXListCommand;
import jeus.util.console.command.UndeployCommand;
import jeus.util.console.command.WCClearStatCommand;
import jeus.util.console.command.WCConfigInfoCommand;
import jeus.util.console.command.WCInfoCommand;
import jeus.util.console.command.WCReloadCommand;
import jeus.util.console.command.WCResumeCommand;
import jeus.util.console.command.WCSetConfigInfoCommand;
import jeus.util.console.command.WCStatCommand;
import jeus.util.console.command.WCSuspendCommand;
import jeus.util.console.command.WCThreadInfoCommand;
import jeus.util.console.command.WCWebToBCommand;
import jeus.util.console.group.EJBEngineGroup;
import jeus.util.console.group.JDBCGroup;
import jeus.util.console.group.JeusGroup;
import jeus.util.console.group.SecurityGroup;
import jeus.util.console.group.ServletEngineGroup;
import jeus.util.console.group.TMGroup;
import jeus.util.message.JeusMessage_JMX;
import jeus.util.message.JeusMessage_Manager;

public class JeusadminConsole extends AbstractConsole {

    /**
     * Static, so one stub is shared by every console instance in the JVM; initializeConnection
     * replaces it on each call.
     */
    private static NodeControllerStub stub;
    
    /**
     * Static connection shared across instances; it stays null until initializeConnection assigns
     * it, and registerCommands passes whatever value it holds at that moment to the default group
     * and to meta-defined commands.
     */
    private static MBeanServerConnection utility;

    /**
     * Each of the five display options that follow is checked by displayInfos; if one is set, the
     * console prints and exits before any login.
     */
    private Option versionOption = new Option("version", "show version");

    private Option fullversionOption = new Option("fullversion", "show full version");
    
    private Option buildversionOption = new Option("buildversion", "show build version");

    private Option licensedueOption = new Option("licensedue", "show license due");

    private Option licenseinfoOption = new Option("licenseinfo", "show license info");

    private Option verboseOption = new Option("verbose", "show logging information");

    /**
     * Its value becomes connectorRefJndiName, which switches initializeConnection from the default
     * MEJB lookup to a JNDI-bound JMX connector.
     */
    private ArgumentedOption jmxConnectorArgumentOption = new ArgumentedOption("jmx-connector", "jmx_connector_name", "set JMX connector name");
    /**
     * The node name is required: runConsole throws when it is absent, so every working path starts
     * here.
     */
    private OptionalArgument nodeNameOptionalArgument = new OptionalArgument("nodename", "set node name");
    private ArgumentedOption usernameArgumentOption = new ArgumentedOption("U", "username", "set username", null, true, true);
    private ArgumentedOption passwordArgumentOption = new ArgumentedOption("P", "password", "set password", null, true, true);
    private ArgumentedOption filenameArgumentOption = new ArgumentedOption("f", "filename", "set filename of username and password", null, true, true);
    /**
     * When set, runConsole runs this one command and returns 0 instead of returning 2.
     */
    private OptionalArgument commandOptionalArgument = new OptionalArgument("command", "execute the command by one-step");
    /**
     * The whole option line is split on single spaces and appended after the command, so a value
     * like "-a x" becomes two separate tokens.
     */
    private OptionalLineArgument commandOptionOptionalLineArgument = new OptionalLineArgument("command_option", "set options for one-step command executing");
    
    /**
     * Static handoff between runConsole, which writes it, and initializeConnection, which reads
     * it; null means no connector was named.
     */
    private static String connectorRefJndiName = null;

    /**
     * Every option and argument must be registered here so the inherited parser can fill them
     * before runConsole reads isSet and getValue.
     */
    public JeusadminConsole(String consoleName, String simpleHelp) {
        super(consoleName, simpleHelp, true);

        // The third constructor argument passed to the superclass is fixed to true; the arguments
        // are registered in a fixed order.
        registerArgument(versionOption);
        registerArgument(fullversionOption);
        registerArgument(buildversionOption);
        registerArgument(licensedueOption);
        registerArgument(licenseinfoOption);
        registerArgument(verboseOption);
        registerArgument(jmxConnectorArgumentOption);
        registerArgument(nodeNameOptionalArgument);
        registerArgument(usernameArgumentOption);
        registerArgument(passwordArgumentOption);
        registerArgument(filenameArgumentOption);
        registerArgument(commandOptionalArgument);
        registerArgument(commandOptionOptionalLineArgument);
    }
    
    /**
     * Returns 0 after an info display or a one-step command, -1 if verbose mode cannot be enabled,
     * 1 on login or server-check failure, and 2 when a node is given but no command; with no node
     * name it throws.
     */
    protected int runConsole() throws JeusImproperCommanderException {
        // The home directory setting must be present before anything else runs, including version
        // display.
        if(JeusBootstrapProperties.JEUS_HOME == null) {
            throw new JeusRuntimeException(JeusMessage_Manager.MGR_2);
        }

        // Checked exceptions from the reflective version and license lookups are wrapped so
        // runConsole only declares its own exception type.
        try {
            if(displayInfos()) return 0;
        }catch(Exception e) {
            throw new JeusRuntimeException(e);
        }

        // The short-circuit means enableVerbose is called only when -verbose was given; a false
        // result aborts with -1 before any login.
        if(verboseOption.isSet() && !enableVerbose()) {
            out.println("[ERROR]Fail to enable verbose mode (logger ON)");
            return -1;
        }

        // This must run before login and before any connection is made, because
        // initializeConnection reads the static name it sets.
        if (jmxConnectorArgumentOption.isSet()){
            connectorRefJndiName=jmxConnectorArgumentOption.getValue();
        }

        // All credential and command handling sits inside this branch, so -U, -P and -f have no
        // effect without a node name.
        if (nodeNameOptionalArgument.isSet()){
            String username=null, password=null, filename=null, command=null, commandOption=null;
            // The name from the command line is kept as given, while realNodeName gets the result
            // of VirtualDNS.getRealNodeName; the two can differ, and later commands receive both.
            nodeName = nodeNameOptionalArgument.getValue();  // use as nodename
            realNodeName = VirtualDNS.getRealNodeName(nodeName);

            // Each credential stays null unless its option was given, so login receives nulls for
            // any that are missing.
            if (usernameArgumentOption.isSet()) username = usernameArgumentOption.getValue();
            if (passwordArgumentOption.isSet()) password = passwordArgumentOption.getValue();
            if (filenameArgumentOption.isSet()) filename = filenameArgumentOption.getValue();

            // The local node is set before login.
            VirtualDNS.setLocalNode(nodeName);
            // Login failure returns 1 without trying the server check.
            if (!login(nodeName, username, password, filename)){
                out.println("[ERROR] fail to login");
                return 1;
            }

            // Runs only after a successful login; a false result also returns 1.
            if (!checkServerRun()){
                out.println("[ERROR] fail to check server run");
                return 1;
            }

            // Builds an argument array with the command first and then its option tokens; for
            // example command "deploy" with option line "-a app1" gives ["deploy", "-a", "app1"].
            if (commandOptionalArgument.isSet()){
                command = commandOptionalArgument.getValue();

                ArrayList<String> list = new ArrayList<String>();
                list.add(command);

                // StringTokenizer drops empty tokens, so repeated spaces in the option line add no
                // empty arguments.
                if (commandOptionOptionalLineArgument.isSet()){
                    commandOption = commandOptionOptionalLineArgument.getValue();
                    StringTokenizer st = new StringTokenizer(commandOption, " ");
                    while(st.hasMoreElements()) {
                        list.add(st.nextToken());
                    }
                }
                // Copies the list into a plain array of the same size, in the same order.
                String[] cmds = new String[list.size()];
                for(int i=0; i<list.size(); i++) {
                    cmds[i] = list.get(i);
                }

                // The method returns 0 right after this call, whatever the command itself reports.
                processOneStepRequest(cmds);
                return 0;
            }
            else return 2;
        }
        else {
            // The message is printed first and the runtime exception is then thrown, so output
            // appears even if the caller reports the exception differently.
            out.println(JeusMessage_Manager.MGR_38_MSG);
            throw new JeusRuntimeException(JeusMessage_Manager.MGR_38);
        }
    }

    private void debugPrintArgument(PrintStream out, Argument arg) {
        out.println("Name: " + arg.getName());
        out.println("Comment: " + arg.getComment());
        out.println("Default Comment: " + arg.getDefaultComment());
        out.println("Value: " + arg.getValue());
        out.println("Expression: " + arg.getExpression());
        if(arg.getDefaultComment() != null) out.println("DefinedValues: " + arg.getDefinedValues().toString());
    }

    /**
     * Reads nodeName, realNodeName, input and the static utility, so these must already hold their
     * final values; if utility is still null, the default group and meta-defined commands receive
     * null.
     */
    protected void registerCommands() {
        // The default group takes its title and name from the console name, for example "jeusadmin
        // Commands" for the console built in main.
        Group jeusGroup = new JeusGroup(getConsoleName() + " Commands", getConsoleName());
        // The default group gets the shared connection and the node name; among the built-in
        // groups, only the security group also receives the node name here.
        jeusGroup.setUtility(utility);
        jeusGroup.setNodeName(nodeName);
        setDefaultGroup(jeusGroup);
        registerGroup(jeusGroup);
        // Groups registered as listeners on "container.name" are told when that property changes;
        // the EJB engine group is the only built-in group not registered this way.
        Command.setGroupListener("container.name", jeusGroup);
        jeusGroup.registerCommand(new AllEngineListCommand());
        jeusGroup.registerCommand(new GCCommand());
        // Boot, down, ftp, rftp and exit commands receive both the given and the resolved node
        // name, so they can act on either form.
        jeusGroup.registerCommand(new BootCommand(nodeName, realNodeName));
        // Down also takes the console input stream, as does JDBCReconfigCommand below.
        jeusGroup.registerCommand(new DownCommand(nodeName, input, realNodeName));
        jeusGroup.registerCommand(new DownConCommand());
        jeusGroup.registerCommand(new StartConCommand());
        jeusGroup.registerCommand(new EngListCommand());
        jeusGroup.registerCommand(new ConListCommand());
        jeusGroup.registerCommand(new SelectContainerCommand());
        jeusGroup.registerCommand(new FtpCommand(nodeName, realNodeName));
        jeusGroup.registerCommand(new RftpCommand(nodeName, realNodeName));
        jeusGroup.registerCommand(new AllNodeListCommand());
        jeusGroup.registerCommand(new NodeListCommand());
        jeusGroup.registerCommand(new JndiCommand());
        jeusGroup.registerCommand(new JndiListCommand());
        jeusGroup.registerCommand(new JeusExitCommand(nodeName, realNodeName));
        jeusGroup.registerCommand(new PidListCommand());
        jeusGroup.registerCommand(new ConnectCommand());
        jeusGroup.registerCommand(new MemInfoCommand());
        jeusGroup.registerCommand(new DumpCommand());
        jeusGroup.registerCommand(new MBeanListCommand2());
        jeusGroup.registerCommand(new LogLevelCommand());

        /* Application command */
        jeusGroup.registerCommand(new DistributeCommand());
        jeusGroup.registerCommand(new DeployCommand());
        jeusGroup.registerCommand(new UndeployCommand());
        jeusGroup.registerCommand(new ReloadCommand());
        jeusGroup.registerCommand(new AppListCommand());
        jeusGroup.registerCommand(new StartCommand());
        jeusGroup.registerCommand(new StopCommand());

        /* EJB Engine command */
        EJBEngineGroup ejbGroup = new EJBEngineGroup();
        // Groups are registered in this fixed order, and meta-defined groups come after all of
        // them.
        registerGroup(ejbGroup);
        ejbGroup.registerCommand(new EJBModuleInfoCommand());
        ejbGroup.registerCommand(new EJBBeanListCommand());
        ejbGroup.registerCommand(new EJBCompileCommand());

        /* DataBase engine command */
        JDBCGroup dbGroup = new JDBCGroup();
        // The JDBC, transaction, web and security groups each register themselves and then listen
        // on "container.name".
        registerGroup(dbGroup);
        Command.setGroupListener("container.name", dbGroup);
        dbGroup.registerCommand(new JDBCInfoCommand());
        dbGroup.registerCommand(new JDBCEnableCommand());
        dbGroup.registerCommand(new JDBCDisableCommand());
        dbGroup.registerCommand(new JDBCShrinkCommand());
        dbGroup.registerCommand(new JDBCResyncCommand());
        // Gets the console input stream, unlike the other JDBC commands.
        dbGroup.registerCommand(new JDBCReconfigCommand(input));
        dbGroup.registerCommand(new JDBCConInfoCommand());
        dbGroup.registerCommand(new JDBCTestConfigCommand());
        dbGroup.registerCommand(new JDBCCreateCommand());
        dbGroup.registerCommand(new JDBCRefreshCommand());
        dbGroup.registerCommand(new JDBCControlClusterDataSourceCommand());

        /* Transaction Monitor command */
        TMGroup tmGroup = new TMGroup();
        registerGroup(tmGroup);
        Command.setGroupListener("container.name", tmGroup);
        tmGroup.registerCommand(new TMResyncCommand());
        tmGroup.registerCommand(new TXListCommand());

        /* Web container command */
        ServletEngineGroup webGroup = new ServletEngineGroup();
        registerGroup(webGroup);
        Command.setGroupListener("container.name", webGroup);
        webGroup.registerCommand(new WCConfigInfoCommand());
        webGroup.registerCommand(new WCInfoCommand());
        webGroup.registerCommand(new WCSetConfigInfoCommand());
        webGroup.registerCommand(new WCStatCommand());
        webGroup.registerCommand(new WCThreadInfoCommand());
        webGroup.registerCommand(new WCWebToBCommand());
        webGroup.registerCommand(new WCClearStatCommand());
        webGroup.registerCommand(new WCResumeCommand());
        webGroup.registerCommand(new WCReloadCommand());
        webGroup.registerCommand(new WCSuspendCommand());

        /* Security group */
        SecurityGroup securityGroup = new SecurityGroup();
        // The security group is the second group given the node name, after the default group.
        securityGroup.setNodeName(nodeName);
        registerGroup(securityGroup);
        Command.setGroupListener("container.name", securityGroup);
        securityGroup.registerCommand(new AddSubjectCommand());
        securityGroup.registerCommand(new RemoveSubjectCommand());
        securityGroup.registerCommand(new GetSubjectNamesCommand());
        securityGroup.registerCommand(new GetSubjectCommand());
        securityGroup.registerCommand(new SetPasswordCommand());
        securityGroup.registerCommand(new LockSubjectCommand());
        securityGroup.registerCommand(new UnlockSubjectCommand());
        securityGroup.registerCommand(new SetSubjectExpirationCommand());
        securityGroup.registerCommand(new ClearSubjectExpirationCommand());
        securityGroup.registerCommand(new AddPrincipalCommand());
        securityGroup.registerCommand(new RemovePrincipalCommand());
        securityGroup.registerCommand(new SetSubjectDescriptionCommand());
        securityGroup.registerCommand(new AddCredentialCommand());
        securityGroup.registerCommand(new RemoveCredentialCommand());
        securityGroup.registerCommand(new SaveSubjectCommand());
        securityGroup.registerCommand(new UserExistCommand());
        securityGroup.registerCommand(new AddGroupCommand());
        securityGroup.registerCommand(new AddUserToGroupCommand());
        securityGroup.registerCommand(new RemoveGroupCommand());
        securityGroup.registerCommand(new RemoveUserFromGroupCommand());
        securityGroup.registerCommand(new GetGroupCommand());
        securityGroup.registerCommand(new GetGroupNamesCommand());
        securityGroup.registerCommand(new GetGroupListCommand());
        securityGroup.registerCommand(new GetGroupDescriptionCommand());
        securityGroup.registerCommand(new SetGroupDescriptionCommand());
        securityGroup.registerCommand(new GetMembersFromGroupCommand());
        securityGroup.registerCommand(new IsMemberCommand());
        securityGroup.registerCommand(new GroupExistCommand());
        securityGroup.registerCommand(new GetPolicyCommand());
        securityGroup.registerCommand(new GetPolicyIdsCommand());
        securityGroup.registerCommand(new AssignRoleCommand());
        securityGroup.registerCommand(new UnassignRoleCommand());
        securityGroup.registerCommand(new ExcludeRoleCommand());
        securityGroup.registerCommand(new IncludeRoleCommand());
        securityGroup.registerCommand(new UncheckRoleCommand());
        securityGroup.registerCommand(new CheckRoleCommand());
        securityGroup.registerCommand(new AssignResourceCommand());
        securityGroup.registerCommand(new UnassignResourceCommand());
        securityGroup.registerCommand(new ExcludeResourceCommand());
        securityGroup.registerCommand(new IncludeResourceCommand());
        securityGroup.registerCommand(new UncheckResourceCommand());
        securityGroup.registerCommand(new CheckResourceCommand());
        securityGroup.registerCommand(new SavePolicyCommand());
        securityGroup.registerCommand(new AuthorizeRoleCommand());
        securityGroup.registerCommand(new AuthorizeResourceCommand());

        // Ensure the commands defined on meta settings are registered
	ClassLoader loader = getClass().getClassLoader();
        try {
	    // Every META-INF/command.properties visible to this class loader is read, so several jars
	    // can each add groups and commands.
	    Enumeration<URL> urls = loader.getResources("META-INF/command.properties");
	    while (urls.hasMoreElements()) {
		URL url = urls.nextElement();
		InputStream is = url.openStream();
		try {
		    Properties p = new Properties();
		    // Each key is a group class name and each value is a comma-separated list of command
		    // class names, such as "x.MyGroup=x.CmdA,x.CmdB".
		    p.load(is);
		    for (Object key : p.keySet()) {
                        // Keys come from Properties.keySet, so the order in which groups are
                        // registered here follows no fixed order.
                        String groupClassName = (String) key;
                        String commandClasses = p.getProperty(groupClassName);
                        // Splitting on commas only; spaces around the names are kept and become
                        // part of the class names loaded later.
                        StringTokenizer tokenizer = new StringTokenizer(commandClasses, ",");
                        ArrayList<String> classList = new ArrayList<String>();
                        while(tokenizer.hasMoreTokens()) {
                            classList.add(tokenizer.nextToken());
                        }

                        // A key with an empty value yields no tokens, so its group class is
                        // neither loaded nor registered.
                        if (classList.size() > 0) {
                            // The group needs a public no-argument constructor, because
                            // newInstance is used.
                            Class groupClass = (Class) loader.loadClass(groupClassName);
                            Group groupInstance = (Group) groupClass.newInstance();
                            registerGroup(groupInstance);
                            Command.setGroupListener("container.name", groupInstance);

                            for (String className : classList) {
                                Class commandClass = (Class)loader.loadClass(className);
                                Command command = null;

                                // A public constructor taking exactly one MBeanServerConnection is
                                // preferred and receives the shared utility; otherwise the public
                                // no-argument constructor is used.
                                Constructor[] constructors = commandClass.getConstructors();
                                for (Constructor constructor : constructors) {
                                    Class[] classes = constructor.getParameterTypes();
                                    // The parameter type must be exactly MBeanServerConnection; a
                                    // constructor taking a subtype or supertype does not match.
                                    if(classes.length == 1 && classes[0] == MBeanServerConnection.class) {
                                        command = (Command)constructor.newInstance(utility);
                                        break;
                                    }
                                }
                                // Still null means no matching one-argument constructor was found,
                                // so the no-argument constructor is used instead.
                                if (command == null) {
                                    command = (Command) commandClass.newInstance();
                                }
                                groupInstance.registerCommand(command);
                            }
                        }
                    }
                } catch(Exception e) {
                    // Any failure while loading a class or constructing a group or command ends
                    // the rest of this file; groups and commands already registered from it stay
                    // registered.
                    out.println("[ERROR] Failed to read properties from the input stream.");
                } finally {
                    // The stream is closed even on failure; an IOException from close reaches the
                    // outer catch and stops reading the remaining files.
                    is.close();
                }
            }
        } catch(IOException e) {
            // Reached when the resources cannot be listed, or when reading or closing a stream
            // throws an IOException outside the inner catch.
            out.println("[ERROR] Failed to open META-INF/command.properties file.");
        }
    }

    /**
     * Only the first set option in the order version, fullversion, buildversion, licensedue,
     * licenseinfo is handled; it returns true if any was handled and false otherwise.
     */
    private boolean displayInfos() throws IllegalAccessException, NoSuchFieldException, ClassNotFoundException {
        if(versionOption.isSet()) {
            out.println(JeusVersion.getVersion());
        }
        else if(fullversionOption.isSet()) {
            out.println(JeusVersion.getFullVersion());
        }
        else if(buildversionOption.isSet()) {
            out.println(JeusVersion.getBuildVersion());
        }
        else if(licensedueOption.isSet()) {
            // The negative values -1, -2 and -3 each print a fixed message; any other value is
            // treated as an expiry time in milliseconds.
            long time = Runner.getLicenseDue();
            if(time == -1) {
                out.println("Invalid License");
            } else if(time == -2) {
                out.println("Unlimited");
            } else if(time == -3) {
                out.println("-licensedue is not supported in WebToB");
            } else {
                // The remaining milliseconds are divided by 86,400,000, the number of milliseconds
                // in a day, and truncated; for example, 3 days and 20 hours left prints "3 days
                // left."
                long timeleft = time - System.currentTimeMillis();
                if(timeleft < 0)
                    out.println("License Expired");
                else
                    out.println(Long.toString(timeleft/(24*60*60*1000)) + " days left.");
            }
        }
        else if(licenseinfoOption.isSet()) {
            // Nothing is printed here by this method itself; it still returns true, so runConsole
            // exits with 0.
            Runner.getLicenseInfo();
        } else return false;

        return true;
    }

    /**
     * Joins the selected container names with semicolons, or falls back to the node name when none
     * are selected.
     */
    protected String getPrompt() {
        // The prompt reflects the shared "container.name" property that the registered groups
        // listen on.
        String[] containerNames = Command.getListProperty("container.name");
        String prompt = "";
        if(containerNames == null) {
            return nodeName;
        }

        for(String container : containerNames) {
            prompt += container + ";";
        }

        // Removes the trailing separator; for example ["c1", "c2"] builds "c1;c2;" and returns
        // "c1;c2".
        return prompt.substring(0, prompt.lastIndexOf(";"));
    }

    /**
     * Fills the version into the welcome message template.
     */
    protected String getWelcomeMessage() {
        return new String(ErrorMsgManager.getErrMessage(JeusMessage_Manager.MGR_12).getErrorString(JeusVersion.getVersion()));
    }

    /**
     * Opens the JMX connection for realNodeName and stores it in the static utility field before
     * returning it.
     */
    protected MBeanServerConnection initializeConnection() throws JMXManagerException, NoInitialContextException {
        // Overwrites nodeName with the virtual name derived from the real one, so later uses of
        // nodeName, such as the prompt and the MBean query, see this value.
        nodeName = VirtualDNS.getVirtualNameFromServer(realNodeName);
        stub = new NodeControllerStub();
        // Builds the JNDI environment: a custom context factory and URL package prefix, with the
        // real node name as the provider URL; both connection paths use it.
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
        env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
        env.put(Context.PROVIDER_URL, realNodeName);

        // With a connector name, a JNDI-bound JMXConnector is looked up and connected; without
        // one, the MEJB utility path is used.
        if (connectorRefJndiName != null){
            try{
                try {
                    // The current login subject is put into the JNDI environment under
                    // "jeus.subject"; failing to get it stops the connection with a JMX-specific
                    // message.
                    Subject s = LoginService.getCurrentSubject();
                    env.put("jeus.subject", s);
                } catch (Exception e){
                    throw new JeusRuntimeException(JeusMessage_JMX._74, e);
                }
                // The context is built with the environment above, including the subject.
                InitialContext context = new InitialContext(env);
                JMXConnector connector = (JMXConnector) context.lookup(connectorRefJndiName);
                try {
                    // Only an IOException from connect or getMBeanServerConnection triggers the
                    // close-and-rethrow path.
                    connector.connect();
                    utility = connector.getMBeanServerConnection();
                } catch (IOException ex){
                    // Closing is attempted before rethrowing; a failure while closing is printed
                    // and logged but does not replace the original IOException.
                    try {
                        connector.close();
                    } catch (Exception e) {
                        out.println("Exception occurred during closing RemoteMBeanServerConnection");
                        if (logger.isLoggable(JeusMessage_JMX.JMX_09_LEVEL))
                            logger.log(JeusMessage_JMX.JMX_09_LEVEL, JeusMessage_JMX.JMX_09, e);
                    }
                    throw ex;
                }
            } catch (Exception e){
                // Every failure on the connector path, including the rethrown IOException and the
                // subject error, reaches the caller wrapped once more in JeusRuntimeException.
                throw new JeusRuntimeException(e);
            }
        } else {
            // Without a connector name, the connection comes from MEJBUtility using the same
            // environment, with no subject added.
            utility = MEJBUtility.getMEJBUtility(env);
        }
        // Returns the same object now held in the static field.
        return utility;
    }

    /**
     * Uses nodeName, which initializeConnection has replaced with the virtual name.
     */
    protected ObjectName getTargetObjectName() throws Exception {
        // Builds a pattern name ending in ",*", which also matches names with extra key
        // properties. Example: node "n1" gives
        // "JEUS:j2eeType=JeusManager,name=n1,JMXManager=n1,*".
        String query = "JEUS:j2eeType=JeusManager,name="+nodeName+","+
            "JMXManager"+"="+nodeName+
            ","+"*";

        // Values in the pattern are not quoted, so a node name containing a character such as a
        // comma or an equals sign makes the ObjectName constructor throw
        // MalformedObjectNameException.
        return new ObjectName(query);
    }

    /**
     * Builds the console named "jeusadmin" and passes the raw command-line arguments to the
     * inherited mainMethod.
     */
    public static void main(String[] args) {
        JeusadminConsole commander = new JeusadminConsole("jeusadmin", "JEUS administration tool");

        int result = commander.mainMethod(args);
        // A negative result returns without System.exit, so the JVM stays up while non-daemon
        // threads are running.
        if(result < 0) return;
        
        // Any non-negative result, including 2 from runConsole, becomes the process exit status.
        System.exit(result);
    }
}
