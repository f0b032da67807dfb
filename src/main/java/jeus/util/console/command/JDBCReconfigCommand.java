package jeus.util.console.command;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.util.Hashtable;

import javax.management.ObjectName;

import jeus.util.console.Option;

/**
 * reconfig [-con container_name] datasource_name [-all]: changes settings of the connection pool,
 * read as "name=value" lines up to an empty one; with -all of every data source of the containers.
 */
public class JDBCReconfigCommand extends JDBCCommand {
    private final BufferedReader input;
    private final Option allOption = new Option("all", "reconfig all of datasource");

    public JDBCReconfigCommand(BufferedReader input) {
        super("reconfig", "reconfig the connection pool of the data source", "datasource_name");
        this.input = input;
        registerArgument(allOption);
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        Iterable<ObjectName> targets = dataSources(!allOption.isSet());
        Hashtable properties = new Hashtable();
        out.println("settings to change (name=value), ended by an empty line:");
        String line;
        while ((line = input.readLine()) != null && line.trim().length() > 0) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                properties.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        for (ObjectName ds : targets) {
            proxy(ds).updateCP(properties);
            out.println(where(ds) + " reconfigured : " + proxy(ds).getCPInfo());
        }
    }
}
