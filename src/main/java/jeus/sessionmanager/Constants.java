package jeus.sessionmanager;

import jeus.util.logging.JeusLogger;

/**
 * Loggers and shared default configurations of the session managers.
 */
public final class Constants {

  public static final JeusLogger SESSION_LOGGER = JeusLogger.getLogger("jeus.session");
  public static final JeusLogger CENTRAL_SESSION_LOGGER = JeusLogger.getLogger("jeus.session.central");
  public static final JeusLogger DISTRIBUTED_SESSION_LOGGER = JeusLogger.getLogger("jeus.session.distributed");

  /** Used by sessions built without a configuration: ids are left as they are. */
  public static final SessionConfig DUMMY_SESSION_CONFIG = new WebSessionConfigImpl();
  public static final WebSessionConfig DUMMY_WEB_SESSION_CONFIG = new WebSessionConfigImpl();

  private Constants() {
  }
}
