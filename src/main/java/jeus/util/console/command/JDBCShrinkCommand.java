package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * jdbcshrink [-con container_name] datasource_name: close the idle connections of the pool down to its minimum.
 */
public class JDBCShrinkCommand extends JDBCCommand {
    public JDBCShrinkCommand() {
        super("jdbcshrink", "close the idle connections of the pool down to its minimum", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            proxy(ds).shrink();
            out.println(where(ds) + " shrunk : " + proxy(ds).getCPInfo());
        }
    }
}
