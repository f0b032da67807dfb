package jeus.util.console.group;

import java.io.IOException;

import jeus.management.j2ee.J2EEServerMBean;
import jeus.util.console.Command;
import jeus.util.console.Group;
import jeus.util.console.command.JeusMBeanCommand;

/**
 * The commands of the node itself (boot, down, containers, deployment, ...). It listens to the
 * "container.name" list property, the containers selected, and keeps the J2EEServer MBeans the
 * deployment commands act on: those of the selected containers, or of every running container of
 * the node when none is selected.
 */
public class JeusGroup extends Group {
    private static J2EEServerMBean[] cachedServers;

    private final String consoleName;

    public JeusGroup(String name, String consoleName) {
        super(name);
        this.consoleName = consoleName;
    }

    public String getConsoleName() {
        return consoleName;
    }

    /**
     * The J2EEServer MBeans of the selected containers, or of the node's running containers when
     * none is selected; looked up once until the selection changes.
     */
    public static synchronized J2EEServerMBean[] getCachedJ2EEServerMBeans() throws IOException {
        if (cachedServers == null) {
            cachedServers = JeusMBeanCommand.getSelectedJ2EEServerMBeans(Command.getListProperty("container.name"));
        }
        return cachedServers;
    }

    protected void listPropertyChanged(String key, String[] values) {
        if ("container.name".equals(key)) {
            synchronized (JeusGroup.class) {
                cachedServers = null;
            }
        }
    }
}
