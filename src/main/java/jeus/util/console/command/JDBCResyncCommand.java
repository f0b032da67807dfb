package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

/**
 * jdbcresync [-con container_name] datasource_name: recover the XA transactions of the data source again.
 */
public class JDBCResyncCommand extends JDBCCommand {
    public JDBCResyncCommand() {
        super("jdbcresync", "recover the XA transactions of the data source again", "datasource_name");
        registerDataSourceArgument();
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName ds : dataSources(true)) {
            proxy(ds).resyncCP();
            out.println(where(ds) + " resynchronized : " + proxy(ds).getCPInfo());
        }
    }
}
