package jeus.sessionmanager;

/**
 * Routes a session to the engine that owns it, the way mod_jk does: the external session id is
 * the internal one followed by "." and the route (engine) name. Without a route the id is used
 * as it is.
 */
public class JkRouter {

  private final String route;

  public JkRouter() {
    this(null);
  }

  public JkRouter(String route) {
    this.route = route;
  }

  public String augment(String id) {
    if (id == null || route == null || route.length() == 0) {
      return id;
    }
    return id + '.' + route;
  }
}
