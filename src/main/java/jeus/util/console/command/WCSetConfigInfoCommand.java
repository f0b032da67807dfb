/*
 * Sets the session timeout given by -session-timeout on every context group the options select,
 * through its ContextGroupMoMBean proxy, printing one confirmation line per group.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.util.console.ArgumentedOption;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * wcsetconfiginfo [-con container_name] [-cg context_group] -session-timeout minutes: changes a
 * setting of the context groups.
 */
public class WCSetConfigInfoCommand extends WCCommand {
    private final ArgumentedOption timeoutOption = new ArgumentedOption("session-timeout", "minutes", "session timeout of the contexts");

    public WCSetConfigInfoCommand() {
        super("wcsetconfiginfo", "change the settings of the context groups");
        registerArgument(timeoutOption);
    }

    public void run(PrintStream out) throws Exception {
        // The timeout is the only setting, so the command is improper use without it.
        if (!timeoutOption.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        for (ObjectName group : contextGroups()) {
            // The value is passed as typed; groups after one whose setter throws are not changed.
            proxy(group).setSessionTimeout(timeoutOption.getValue());
            out.println(where(group) + " : session timeout set to " + timeoutOption.getValue());
        }
    }
}
