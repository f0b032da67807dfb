/*
 * Invokes the MBean stop operation on every module findModules returns, printing a localized
 * stopped or failed line per module, named by the name key of its ObjectName.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.List;

import javax.management.ObjectName;

import jeus.util.ErrorMsgManager;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * stop [-con container_name] [-mod module_type] [-a] [-r] module_name: stop modules.
 */
public class StopCommand extends ModuleCommand {
    public StopCommand() {
        super("stop", "stop modules");
        registerModuleArgument();
    }

    public void run(PrintStream out) throws Exception {
        if (!moduleArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        List<ObjectName> modules = findModules();
        // No match prints a message but is not an error; the loop then does nothing.
        if (modules.isEmpty()) {
            out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._387));
        }
        for (ObjectName module : modules) {
            // Failures are caught per module, so the remaining modules are still stopped.
            try {
                utility.invoke(module, "stop", null, null);
                out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._377, module.getKeyProperty("name")));
            } catch (Exception e) {
                out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._378, module.getKeyProperty("name")) + " : " + e);
            }
        }
    }
}
