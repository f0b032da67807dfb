/*
 * Prints one statistics line per servlet chosen by the static servlets method, which
 * WCClearStatCommand shares: module/servlet name, container, request count, total time in ms and a
 * suspended marker.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.ServletMBean;
import jeus.management.j2ee.servlet.ServletInfo;
import jeus.util.console.Argument;

/**
 * wcstat [-con container_name] [-cg context_group] [context_name]: the requests the servlets
 * served and the time they took.
 */
public class WCStatCommand extends WCCommand {
    private final Argument contextArg = new Argument("context_name", "context", "all contexts");

    public WCStatCommand() {
        super("wcstat", "get the statistics of the servlets");
        registerArgument(contextArg);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName servlet : servlets(this, contextArg)) {
            ServletInfo info = JMXUtility.getProxy(utility, servlet, ServletMBean.class, false).getServletInfo();
            out.println(servlet.getKeyProperty("WebModule") + "/" + info.getServletName() + " on " + servlet.getKeyProperty("J2EEServer")
                    + " : requests " + info.getRequestCount() + ", total " + info.getTotalExecutionTime() + "ms"
                    + (info.isSuspended() ? ", suspended" : ""));
        }
    }

    /** the servlets of the context groups the command selects, of the context when one is named */
    static java.util.List<ObjectName> servlets(WCCommand command, Argument contextArg) throws Exception {
        // Servlets are queried per container with no name filter; the -cg and context filters are
        // applied afterwards on the ObjectName keys.
        java.util.List<ObjectName> servlets = command.queryInContainers(ServletMBean.J2EE_TYPE, null, command.conOption.getValue());
        for (java.util.Iterator<ObjectName> i = servlets.iterator(); i.hasNext();) {
            ObjectName s = i.next();
            // A servlet is dropped when -cg is set and its ContextGroup key differs, or a context
            // is named and its WebModule key differs; matching is exact. Example: -cg cg1 app
            // keeps only servlets with ContextGroup=cg1 and WebModule=app.
            if ((command.groupOption.isSet() && !command.groupOption.getValue().equals(s.getKeyProperty("ContextGroup")))
                    || (contextArg.isSet() && !contextArg.getValue().equals(s.getKeyProperty("WebModule")))) {
                // Removing through the iterator avoids a ConcurrentModificationException; the
                // returned list must allow removal.
                i.remove();
            }
        }
        return servlets;
    }
}
