package jeus.sessionmanager.session;

/**
 * Something a session manager may evict once it has been idle too long: it carries creation,
 * access and idle-limit times.
 */
public interface Evictable {

  long getCreationTime();

  long getLastAccessedTime();

  long getThisAccessedTime();

  int getMaxInactiveInterval();
}
