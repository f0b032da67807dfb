package jeus.server.service.util;

/**
 * The services of the node manager, started when the manager comes up, whether or not the node is
 * booted: the cluster service that watches the other nodes of JEUSMain.xml.
 */
public class JeusManagerServiceList extends JeusServiceList {
    private static final String[] SERVICES = {
        "jeus.server.service.ClusterService",
    };

    public String[] getServices() {
        return SERVICES.clone();
    }
}
