package jeus.sessionmanager.distributed;

import jeus.sessionmanager.JkRouter;

/**
 * The router of a distributed session manager: session ids carry the routing id of the server
 * that owns the session, which the manager sets once it knows it.
 */
public class DistributedJkRouter extends JkRouter {
    private volatile String route;

    public void setRoute(String route) {
        this.route = route;
    }

    public String augment(String id) {
        if (id == null || route == null || route.length() == 0) {
            return id;
        }
        return id + '.' + route;
    }
}
