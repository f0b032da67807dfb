/*
 * For each EJB module matched by name and container, prints the beans that belong to it;
 * ejbmoduleinfo uses beans to count them. It queries every bean kind on the module's own server
 * and keeps the beans whose EJBModule key equals the module name.
 */
package jeus.util.console.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

import jeus.management.j2ee.EJBModuleMBean;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;

/**
 * ejbbeanlist [-con container_name] [module_name]: the beans of the EJB modules and their kinds.
 */
public class EJBBeanListCommand extends JeusMBeanCommand {
    /**
     * The bean kinds that beans searches; a kind not in this list is never found.
     */
    private static final String[] BEAN_TYPES = {"StatelessSessionBean", "StatefulSessionBean", "EntityBean", "MessageDrivenBean"};

    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container of the modules",
            "the containers selected, else all of the node");
    private final Argument moduleArg = new Argument("module_name", "EJB module", "all EJB modules");

    public EJBBeanListCommand() {
        super("ejbbeanlist", "get a list of the beans of the EJB modules");
        registerArgument(conOption);
        registerArgument(moduleArg);
    }

    public void run(PrintStream out) throws Exception {
        for (ObjectName module : queryInContainers(EJBModuleMBean.J2EE_TYPE, moduleArg.getValue(), conOption.getValue())) {
            out.println(module.getKeyProperty("name") + " on " + module.getKeyProperty("J2EEServer") + " :");
            for (ObjectName bean : beans(this, module)) {
                out.println("   " + bean.getKeyProperty("name") + " (" + bean.getKeyProperty("j2eeType") + ")");
            }
        }
    }

    /** the beans of the module, in name order */
    static List<ObjectName> beans(JeusMBeanCommand command, ObjectName module) throws Exception {
        List<ObjectName> beans = new ArrayList<ObjectName>();
        for (String type : BEAN_TYPES) {
            // Each kind is queried on the module's J2EEServer with no name, and the filter below
            // keeps only the beans of this module.
            for (ObjectName bean : command.queryInContainers(type, null, module.getKeyProperty("J2EEServer"))) {
                if (module.getKeyProperty("name").equals(bean.getKeyProperty("EJBModule"))) {
                    beans.add(bean);
                }
            }
        }
        // Sorting uses ObjectName's natural order, which compares canonical names, so beans of
        // different kinds are interleaved rather than grouped by kind.
        java.util.Collections.sort(beans);
        return beans;
    }
}
