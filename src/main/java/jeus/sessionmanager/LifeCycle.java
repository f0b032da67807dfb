package jeus.sessionmanager;

/**
 * A session manager that is started before it serves and stopped when its scope goes away.
 */
public interface LifeCycle {
    void start() throws Exception;

    void stop();
}
