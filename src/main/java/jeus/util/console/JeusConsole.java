package jeus.util.console;

/**
 * The command line of the node manager. Given a user and password (-U, -P) or a password file
 * (-f), the manager also boots its node once it is up; -protectkey asks for the password of an
 * encrypted secret key; -nodynamic stops the manager from always trying to connect to the other
 * nodes.
 */
public class JeusConsole extends AbstractConsole {
    private final ArgumentedOption usernameOption =
            new ArgumentedOption("U", "username", "set username", null, true, true);
    private final ArgumentedOption passwordOption =
            new ArgumentedOption("P", "password", "set password", null, true, true);
    private final ArgumentedOption filenameOption =
            new ArgumentedOption("f", "filename", "set filename of username and password", null, true, true);
    private final Option protectKeyOption =
            new Option("protectkey", "boot with the secret key protected by a password");
    private final Option noDynamicOption =
            new Option("nodynamic", "do not always try to connect to the other nodes");

    public JeusConsole(String consoleName, String simpleHelp) {
        super(consoleName, simpleHelp);
        registerArgument(usernameOption);
        registerArgument(passwordOption);
        registerArgument(filenameOption);
        registerArgument(protectKeyOption);
        registerArgument(noDynamicOption);
    }

    /** null when -U is not given */
    public String getUsername() {
        return usernameOption.getValue();
    }

    /** null when -P is not given */
    public String getPassword() {
        return passwordOption.getValue();
    }

    /** null when -f is not given */
    public String getFilename() {
        return filenameOption.getValue();
    }

    public boolean isProtectMode() {
        return protectKeyOption.isSet();
    }

    public boolean getIsDynamic() {
        return !noDynamicOption.isSet();
    }
}
