package jeus.sessionmanager;

import jeus.sessionmanager.session.Session;

/**
 * Keeps the sessions of one scope (a context, or the contexts sharing their sessions): makes
 * them, finds them by id and drops those idle longer than their timeout.
 */
public interface SessionManager {
    /** a new session with a fresh id */
    Session createSession();

    /** the valid session of the id, or null */
    Session getSession(String id);

    /** the idle timeout of new sessions in seconds; zero or less: none */
    int getMaxInactiveInterval();

    void setMaxInactiveInterval(int seconds);

    /** Destroys the sessions that are no longer valid at the given time. */
    void scavenge(long timeStamp);

    /**
     * Backs up the sessions of this process where the manager keeps copies (a backup server or
     * the central server); all: every session, else only those changed since the last backup.
     */
    void backupLocalSessions(boolean all);
}
