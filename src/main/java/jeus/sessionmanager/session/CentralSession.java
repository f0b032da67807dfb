package jeus.sessionmanager.session;

/**
 * A session kept in the central session server.
 */
public interface CentralSession extends Session {
}
