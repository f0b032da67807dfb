/*
 * Disables the connection pool of each data source that dataSources(true) yields, then prints its
 * location and the pool information read back.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * jdbcdisable [-con container_name] datasource_name: disable the connection pool of the data source.
 */
public class JDBCDisableCommand extends JDBCCommand {
    public JDBCDisableCommand() {
        super("jdbcdisable", "disable the connection pool of the data source", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            proxy(ds).disableCP();
            // The pool information is read after disableCP, so the printed state includes the
            // change.
            out.println(where(ds) + " disabled : " + proxy(ds).getCPInfo());
        }
    }
}
