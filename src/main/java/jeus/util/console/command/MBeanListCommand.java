/*
 * Queries the given connection with the pattern argument, which defaults to every MBean of
 * JMXUtility.DOMAIN. It sorts the names as strings and prints them one per line, followed by their
 * count.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.util.console.Argument;
import jeus.util.console.Command;

/**
 * Lists the names of the MBeans the console reaches, in order: all of the server's domain, or
 * those matching an ObjectName pattern (e.g. "JEUS:j2eeType=JMSResource,*").
 */
public class MBeanListCommand extends Command {
    private final MBeanServerConnection connection;
    private final Argument patternArg = new Argument("pattern", "ObjectName pattern of the MBeans to list", "JEUS:*");

    public MBeanListCommand(MBeanServerConnection connection) {
        super("mbeanlist", "list the MBeans");
        this.connection = connection;
        registerArgument(patternArg);
    }

    public void run(PrintStream out) throws Exception {
        // An invalid pattern makes the ObjectName constructor throw before any query runs.
        ObjectName pattern = new ObjectName(patternArg.isSet() ? patternArg.getValue() : JMXUtility.DOMAIN + ":*");
        List<String> names = new ArrayList<String>();
        for (Object name : connection.queryNames(pattern, null)) {
            names.add(name.toString());
        }
        // queryNames returns a set with no defined order, so sorting gives a stable listing.
        Collections.sort(names);
        for (String name : names) {
            out.println(name);
        }
        // The count line is printed even when nothing matched, as "0 MBeans".
        out.println(names.size() + " MBeans");
    }
}
