/*
 * Prints, for each data source that dataSources(true) yields, its location followed by "works" or
 * "does NOT work", as the proxy's isWorking reports. Each data source gets one line.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * jdbctestconfig [-con container_name] datasource_name: whether the data source's configuration
 * gives working connections.
 */
public class JDBCTestConfigCommand extends JDBCCommand {
    public JDBCTestConfigCommand() {
        super("jdbctestconfig", "test whether the data source gives working connections", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            out.println(where(ds) + (proxy(ds).isWorking() ? " works" : " does NOT work"));
        }
    }
}
