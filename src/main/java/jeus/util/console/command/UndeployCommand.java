/*
 * Undeploys each module findModules returns by invoking its MBean undeploy operation with the
 * -force flag as a boolean argument. With -per it then also removes the module's application type
 * through the manager MBean. Each module is handled on its own, with a localized line per module.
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
 * undeploy [-con container_name] [-mod module_type] [-per] [-force] [-a] [-r] module_name:
 * undeploys the modules; -per also takes them out of JEUSMain.xml, -force does not wait for work in
 * progress.
 */
public class UndeployCommand extends ModuleCommand {
    private final Option permanentOption = new Option("per", "remove the application from JEUSMain.xml too");
    private final Option forceOption = new Option("force", "undeploy without waiting for work in progress");

    public UndeployCommand() {
        super("undeploy", "undeploy J2EE module");
        registerArgument(permanentOption);
        registerArgument(forceOption);
        registerModuleArgument();
    }

    public void run(PrintStream out) throws Exception {
        if (!moduleArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        List<ObjectName> modules = findModules();
        if (modules.isEmpty()) {
            out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._387));
        }
        for (ObjectName module : modules) {
            String name = module.getKeyProperty("name");
            try {
                // The signature {"boolean"} must match the primitive parameter of the MBean
                // operation; without -force, false is passed.
                utility.invoke(module, "undeploy", new Object[] {Boolean.valueOf(forceOption.isSet())}, new String[] {"boolean"});
                out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._381, name));
            } catch (Exception e) {
                out.println(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._382, name) + " : " + e);
                // A failed undeploy skips the removal below, so -per never removes the entry of a
                // module that failed to undeploy.
                continue;
            }
            if (permanentOption.isSet()) {
                // An exception from removeApplicationType is not caught and ends the command,
                // leaving later modules untouched.
                getJeusManagerMoMBean().removeApplicationType(name);
            }
        }
    }
}
