package jeus.server.service.util;

/**
 * The services started when the node boots and stopped when it goes down: the container manager
 * service, which starts the engine containers of the node.
 */
public class JeusServerServiceList extends JeusServiceList {
    private static final String[] SERVICES = {
        "jeus.server.service.ContainerManagerService",
    };

    public String[] getServices() {
        return SERVICES.clone();
    }
}
