package jeus.util.console.command;

import java.util.List;

import javax.management.ObjectName;

import jeus.management.JMXUtility;
import jeus.management.j2ee.JDBCDataSourceMBean;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.message.JeusMessage_Manager;

/**
 * The commands of the JDBC group: [-con container_name] datasource_name, on the data sources of
 * that name in the container, the containers selected or every container of the node.
 */
abstract class JDBCCommand extends JeusMBeanCommand {
    protected final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "container of the data source",
            "the containers selected, else all of the node");
    protected final Argument dataSourceArg;

    protected JDBCCommand(String name, String comment, String argumentName) {
        super(name, comment);
        registerArgument(conOption);
        dataSourceArg = new Argument(argumentName, "data source");
    }

    protected void registerDataSourceArgument() {
        registerArgument(dataSourceArg);
    }

    /** the data sources of the name given (all when none is), at least one */
    protected List<ObjectName> dataSources(boolean nameNeeded) throws Exception {
        if (nameNeeded && !dataSourceArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        List<ObjectName> found = queryInContainers(JDBCDataSourceMBean.J2EE_TYPE, dataSourceArg.getValue(), conOption.getValue());
        if (found.isEmpty()) {
            throw new JeusImproperCommanderException("no data source " + (dataSourceArg.isSet() ? dataSourceArg.getValue() + " " : "")
                    + "in the containers");
        }
        return found;
    }

    protected JDBCDataSourceMBean proxy(ObjectName name) {
        return JMXUtility.getProxy(utility, name, JDBCDataSourceMBean.class, false);
    }

    /** "datasource on container" */
    protected static String where(ObjectName name) {
        return name.getKeyProperty("name") + " on " + name.getKeyProperty("J2EEServer");
    }
}
