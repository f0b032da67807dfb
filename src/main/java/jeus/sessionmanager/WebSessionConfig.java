package jeus.sessionmanager;

/**
 * Session configuration of a web context.
 */
public interface WebSessionConfig extends SessionConfig {
}
