/*
 * For each EJB module that matches the name and container, prints its name, server, state and
 * number of beans. The count comes from EJBBeanListCommand.beans, so it matches what ejbbeanlist
 * lists.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import javax.management.ObjectName;

import jeus.management.j2ee.EJBModuleMBean;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;

/**
 * ejbmoduleinfo [-con container_name] [module_name]: the EJB modules with their state and beans.
 */
public class EJBModuleInfoCommand extends JeusMBeanCommand {
    private static final String[] STATES = {"STARTING", "RUNNING", "STOPPING", "STOPPED", "FAILED"};

    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container of the modules",
            "the containers selected, else all of the node");
    private final Argument moduleArg = new Argument("module_name", "EJB module", "all EJB modules");

    public EJBModuleInfoCommand() {
        super("ejbmoduleinfo", "get information of the EJB modules");
        registerArgument(conOption);
        registerArgument(moduleArg);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName module : queryInContainers(EJBModuleMBean.J2EE_TYPE, moduleArg.getValue(), conOption.getValue())) {
            Object state = utility.getAttribute(module, "state");
            // States map by index through STATES; a value that is null, not an Integer or out of
            // range, such as 5, prints as its own string.
            int s = state instanceof Integer ? (Integer) state : -1;
            out.println(module.getKeyProperty("name") + " on " + module.getKeyProperty("J2EEServer") + " ("
                    + (s >= 0 && s < STATES.length ? STATES[s] : String.valueOf(state)) + ") : "
                    + EJBBeanListCommand.beans(this, module).size() + " beans");
        }
    }
}
