/*
 * Reads the appcompiler command line into flags and paths for the compiler to fetch through the
 * getters once checkArguments has returned true. Each word is checked in turn: a flag option sets
 * its boolean, a value option takes the next word, and the first word that is not an option names
 * the application. Until set, the flags stay false and the paths null, including the application
 * name when no such word is given.
 */
package jeus.util.console;

import java.io.PrintStream;

/**
 * The command line of appcompiler (AppCompiler):
 * "appcompiler [-keep] [-jspmap] [-verbose] [-client path] [-ejb-jar file] [-jeus-ejb-dd file]
 * [-n name] app-file-or-directory"; the application is named after its file or directory.
 */
public class AppcompilerConsole {
    private final String name;
    private final String description;
    private PrintStream out = System.out;

    private boolean verbose;
    private boolean keep;
    private boolean jspmap;
    private String clientview;
    private String ejbJarXml;
    private String jeusEjbDdXml;
    private String appFileOrDirName;

    public AppcompilerConsole(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public void printAppcompilerHelp() {
        out.println(name + " : " + description);
        out.println("usage: " + name + " [-keep] [-jspmap] [-verbose] [-client <client view path>]"
                + " [-ejb-jar <ejb-jar.xml>] [-jeus-ejb-dd <jeus-ejb-dd.xml>] <application file or directory>");
        out.println("   -keep        keep the generated sources");
        out.println("   -jspmap      compile the JSPs in map mode");
        out.println("   -verbose     log the steps");
        out.println("   -client      write the client view (interfaces and stubs) of the EJB modules to this path");
        out.println("   -ejb-jar     the ejb-jar.xml to compile the EJB module with");
        out.println("   -jeus-ejb-dd the jeus-ejb-dd.xml to compile the EJB module with");
    }

    /**
     * Reads the arguments; false (with the help printed) when help was asked for. An unknown
     * option, an option without its value or a second file name is improper.
     */
    public boolean checkArguments(String[] args) throws JeusImproperCommanderException {
        // Each word is read once, left to right; a value option skips its value by advancing i
        // inside the loop at the ++i below.
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // Help ends the parse at once, so options after it are never read, while those before
            // it stay set.
            if (arg.equals("-h") || arg.equals("-help") || arg.equals("-?")) {
                printAppcompilerHelp();
                return false;
            } else if (arg.equals("-keep")) {
                keep = true;
            } else if (arg.equals("-jspmap")) {
                jspmap = true;
            } else if (arg.equals("-verbose")) {
                verbose = true;
            } else if (arg.equals("-client") || arg.equals("-ejb-jar") || arg.equals("-jeus-ejb-dd") || arg.equals("-n")) {
                // For example {"-client"} has i + 1 = 1, which is not below the length 1, so the
                // option has no value and is rejected.
                if (i + 1 >= args.length)
                    throw new JeusImproperCommanderException("the option " + arg + " needs a value");
                // The pre-increment moves i onto the value, so the loop's own i++ then lands on
                // the word after it.
                String value = args[++i];
                if (arg.equals("-client"))
                    clientview = value;
                else if (arg.equals("-ejb-jar"))
                    ejbJarXml = value;
                else if (arg.equals("-jeus-ejb-dd"))
                    jeusEjbDdXml = value;
                // -n (the Ant task's name) is taken; the application is named after its path
            } else if (arg.startsWith("-")) {
                // Only the options named above are known; any other word starting with "-", such
                // as "-foo", is rejected instead of being taken as the application.
                throw new JeusImproperCommanderException("unknown option " + arg + " of " + name);
            } else if (appFileOrDirName != null) {
                // A second word that is not an option is rejected instead of replacing the first,
                // so {"a.ear", "b.ear"} fails on "b.ear".
                throw new JeusImproperCommanderException("only one application is compiled at a time: " + arg);
            } else {
                appFileOrDirName = arg;
            }
        }
        return true;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isKeep() {
        return keep;
    }

    public boolean isJspmap() {
        return jspmap;
    }

    public String getClientview() {
        return clientview;
    }

    public String getEjbJarXml() {
        return ejbJarXml;
    }

    public String getJeusEjbDdXml() {
        return jeusEjbDdXml;
    }

    public String getAppFileOrDirName() {
        return appFileOrDirName;
    }
}
