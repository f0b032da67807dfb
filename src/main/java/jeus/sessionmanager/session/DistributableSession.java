package jeus.sessionmanager.session;

/**
 * A session of the distributed session manager: its content may be held as a ByteArraySession
 * until it is activated.
 */
public interface DistributableSession extends Session {
}
