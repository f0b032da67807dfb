/*
 * Clears the statistics of every servlet that WCStatCommand.servlets picks for the -con, -cg and
 * context filters, through a ServletMBean proxy, and prints how many reported success.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.ServletMBean;
import jeus.util.console.Argument;

/**
 * wcclearstat [-con container_name] [-cg context_group] [context_name]: clears the statistics of
 * the servlets.
 */
public class WCClearStatCommand extends WCCommand {
    private final Argument contextArg = new Argument("context_name", "context", "all contexts");

    public WCClearStatCommand() {
        super("wcclearstat", "clear the statistics of the servlets");
        registerArgument(contextArg);
    }

    public void run(PrintStream out) throws Exception {
        int cleared = 0;
        for (ObjectName servlet : WCStatCommand.servlets(this, contextArg)) {
            // Only servlets whose clearStatServlet returns true are counted, so the total can be
            // lower than the number matched.
            if (JMXUtility.getProxy(utility, servlet, ServletMBean.class, false).clearStatServlet()) {
                cleared++;
            }
        }
        out.println("statistics of " + cleared + " servlets cleared");
    }
}
