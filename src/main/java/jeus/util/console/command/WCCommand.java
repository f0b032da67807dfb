package jeus.util.console.command;

import java.util.List;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.servlet.ContextGroupMoMBean;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.JeusImproperCommanderException;

/**
 * The commands of the web engine group: [-con container_name] [-cg context_group], on the context
 * groups of that name in the container, the containers selected or every container of the node.
 */
abstract class WCCommand extends JeusMBeanCommand {
    protected final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container of the web engine",
            "the containers selected, else all of the node");
    protected final ArgumentedOption groupOption = new ArgumentedOption("cg", "context_group", "context group", "all context groups");

    protected WCCommand(String name, String comment) {
        super(name, comment);
        registerArgument(conOption);
        registerArgument(groupOption);
    }

    /** the context groups the options select, at least one */
    protected List<ObjectName> contextGroups() throws Exception {
        List<ObjectName> groups = queryInContainers(ContextGroupMoMBean.J2EE_TYPE, groupOption.getValue(), conOption.getValue());
        if (groups.isEmpty()) {
            throw new JeusImproperCommanderException("no context group " + (groupOption.isSet() ? groupOption.getValue() + " " : "")
                    + "in the containers");
        }
        return groups;
    }

    protected ContextGroupMoMBean proxy(ObjectName group) {
        return JMXUtility.getProxy(utility, group, ContextGroupMoMBean.class, false);
    }

    /** "context group on container" */
    protected static String where(ObjectName group) {
        return group.getKeyProperty("name") + " on " + group.getKeyProperty("J2EEServer");
    }
}
