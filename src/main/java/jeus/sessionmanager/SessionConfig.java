package jeus.sessionmanager;

/**
 * Configuration a session manager gives to the sessions it creates.
 */
public interface SessionConfig {

  /** The router that turns an internal session id into the one handed to clients. */
  JkRouter getRouter();
}
