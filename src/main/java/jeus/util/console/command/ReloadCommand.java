/*
 * Restarts the modules that findModules returns by invoking their MBean stop and then start
 * operations. A module whose state attribute is not the running value is skipped unless -f is
 * given; with -f it is only started, since there is nothing to stop. Each module has its own try,
 * so a failure is printed and the loop goes on.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.List;

import javax.management.ObjectName;

import jeus.util.ErrorMsgManager;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.console.Option;
import jeus.util.message.JeusMessage_Manager;

/**
 * reload [-con container_name] [-mod module_type] [-a] [-r] [-f] module_name: stops the modules and
 * starts them again; with -f a module that does not run is started as well.
 */
public class ReloadCommand extends ModuleCommand {
    /**
     * The state attribute value taken as running; any other value, or null, counts as not running.
     */
    private static final int RUNNING = 1;

    private final Option forceOption = new Option("f", "start the modules that do not run too");

    public ReloadCommand() {
        super("reload", "reload J2EE module");
        registerArgument(forceOption);
        registerModuleArgument();
    }

    public void run(PrintStream out) throws Exception {
        if (!moduleArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        List<ObjectName> modules = findModules();
        // An empty match only prints a message; the loop below then does nothing.
        if (modules.isEmpty()) {
            out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._387));
        }
        for (ObjectName module : modules) {
            String name = module.getKeyProperty("name");
            // Comparing Integer.valueOf(1) against the attribute avoids unboxing, so a null or
            // non-Integer state gives false instead of throwing.
            boolean running = Integer.valueOf(RUNNING).equals(utility.getAttribute(module, "state"));
            if (!running && !forceOption.isSet()) {
                out.println(name + " does not run; not reloaded");
                continue;
            }
            try {
                if (running) {
                    utility.invoke(module, "stop", null, null);
                }
                utility.invoke(module, "start", null, null);
                out.println("The module " + name + " is reloaded");
            } catch (Exception e) {
                out.println("fail to reload the module " + name + " : " + e);
            }
        }
    }
}
