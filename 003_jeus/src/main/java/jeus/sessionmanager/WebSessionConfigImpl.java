package jeus.sessionmanager;

/**
 * Session configuration of a web context: holds the router used for sticky sessions.
 */
public class WebSessionConfigImpl implements WebSessionConfig {

  private final JkRouter router;

  /** Sessions keep their internal ids (no route suffix). */
  public WebSessionConfigImpl() {
    this(new JkRouter());
  }

  public WebSessionConfigImpl(JkRouter router) {
    this.router = (router == null) ? new JkRouter() : router;
  }

  public JkRouter getRouter() {
    return router;
  }
}
