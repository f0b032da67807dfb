package jeus.sessionmanager.session;

/**
 * A session made of one user object.
 */
public interface ObjectSession extends Session {
}
