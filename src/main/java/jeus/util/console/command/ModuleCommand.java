package jeus.util.console.command;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.util.ConsoleUtil;
import jeus.util.StringUtil;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.Command;
import jeus.util.console.Option;

/**
 * The commands on deployed modules: [-con container_name] [-mod module_type] [-a] [-r]
 * [module_name]. The module name is a pattern ("*" and "?", or with -r a regular expression); -a
 * takes the modules of applications too; -mod narrows to ear, ejb, war, rar or car (or a j2eeType).
 */
abstract class ModuleCommand extends JeusMBeanCommand {
    private static final String[][] MODULE_TYPES = {{"ear", "J2EEApplication"}, {"ejb", "EJBModule"}, {"war", "WebModule"},
            {"rar", "ResourceAdapterModule"}, {"car", "AppClientModule"}};

    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container of the modules",
            "the containers selected, else all of the node");
    private final ArgumentedOption modOption = new ArgumentedOption("mod", "module_type", "type of the modules: ear, ejb, war, rar, car");
    private final Option allOption = new Option("a", "include the modules of applications");
    private final Option regexOption = new Option("r", "module_name is a regular expression");
    protected final Argument moduleArg = new Argument("module_name", "module name or pattern", "all modules");

    protected ModuleCommand(String name, String comment) {
        super(name, comment);
        registerArgument(conOption);
        registerArgument(modOption);
        registerArgument(allOption);
        registerArgument(regexOption);
    }

    /** Registers the module name last, after the options a subclass adds. */
    protected void registerModuleArgument() {
        registerArgument(moduleArg);
    }

    /** the deployed modules the options and the module name select, in name order */
    protected List<ObjectName> findModules() throws Exception {
        String type = modOption.getValue();
        for (String[] t : MODULE_TYPES) {
            if (t[0].equalsIgnoreCase(String.valueOf(type))) {
                type = t[1];
            }
        }
        String[] containers = conOption.isSet() ? new String[] {conOption.getValue()} : Command.getListProperty("container.name");
        ObjectName[] names = allOption.isSet() ? JMXUtility.queryJ2EEDeployedObjects(utility, null, null, type, null)
                : JMXUtility.queryJ2EEDeployedApplications(utility, null, null, type, null);
        List<ObjectName> found = new ArrayList<ObjectName>();
        for (ObjectName name : names) {
            String server = name.getKeyProperty("J2EEServer");
            if (containers != null ? !StringUtil.isMemberOf(server, containers) : !isContainerInNode(server)) {
                continue;
            }
            String moduleName = name.getKeyProperty("name");
            if (!moduleArg.isSet()
                    || ConsoleUtil.getMatchedString(moduleArg.getValue(), new String[] {moduleName}, regexOption.isSet()).length == 1) {
                found.add(name);
            }
        }
        java.util.Collections.sort(found);
        return found;
    }
}
