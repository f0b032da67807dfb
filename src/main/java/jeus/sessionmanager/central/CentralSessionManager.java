package jeus.sessionmanager.central;

import java.util.Iterator;
import java.util.logging.Level;

import jeus.descriptor.sessionmanager.CentralSessionManagerDescriptor;
import jeus.sessionmanager.AbstractSessionManager;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionFactory;
import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.CentralWebSession;
import jeus.sessionmanager.session.Session;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;

/**
 * Session manager of a web context whose sessions are kept in the central session server named
 * by its descriptor: a session is read from that server on every request and written back to
 * it when the request ends (removed there once invalid), so every engine using the server sees
 * the same sessions.
 */
public class CentralSessionManager extends AbstractSessionManager {
  private final String serverName;
  private SessionServerConnector connector;

  public CentralSessionManager(String name, SessionFactory factory, SessionConfig config, Object descriptor) {
    super(name, factory, config);
    this.serverName = ((CentralSessionManagerDescriptor) descriptor).getServerName();
  }

  /** Connects to the session server (connect 5 s, read 20 s), then serves. */
  public void start() throws Exception {
    if (connector == null) {
      SessionServerConnector c = new SessionServerConnector(name, serverName);
      c.initialize(5000L, 20000L);
      connector = c;
    }
    super.start();
  }

  /** Drops the copies of this process; the server keeps the sessions, each stored as its request ended. */
  public void stop() {
    super.stop();
    if (connector != null) {
      connector.destroy();
      connector = null;
    }
  }

  /** A new session, stored in the server at once. */
  public Session createSession() {
    Session session = super.createSession();
    store((AbstractSession) session, true);
    return session;
  }

  /** the session as the server keeps it now, or null when it has none or it is no longer valid */
  public Session getSession(String id) {
    if (id == null) {
      return null;
    }
    int dot = id.indexOf('.');
    String key = dot >= 0 ? id.substring(0, dot) : id;
    try {
      byte[] bytes = connector.getSession(key);
      if (bytes == null) {
        sessions.remove(key);
        return null;
      }
      CentralWebSession session = (CentralWebSession) factory.createSession(config);
      session.readSession(bytes);
      session.initialize(key);
      session.setNewStatus(false);
      if (!session.validate()) {
        sessions.remove(key);
        connector.removeSession(key);
        return null;
      }
      sessions.put(key, session);
      return session;
    } catch (Exception e) {
      logger.log(Level.WARNING, "cannot read session " + key + " from the session server " + serverName, e);
      return null;
    }
  }

  /**
   * Hands a session back to the server when a request leaves it: removed there once it is
   * invalid, else written with its new access time.
   */
  public void endAccess(Session session) {
    AbstractSession s = (AbstractSession) session;
    if (s.getConcurrentAccessCount() > 0) {
      return;
    }
    store(s, true);
  }

  /** Writes every session of this process (all) or the changed ones to the server. */
  public void backupLocalSessions(boolean all) {
    for (Iterator it = sessions.values().iterator(); it.hasNext();) {
      store((AbstractSession) it.next(), all);
    }
  }

  private void store(AbstractSession session, boolean always) {
    String key = session.getInternalId();
    try {
      if (session.isExpired()) {
        sessions.remove(key);
        connector.removeSession(key);
        return;
      }
      SessionByteArrayOutputStream sbaos = new SessionByteArrayOutputStream();
      ((CentralWebSession) session).writeSession(sbaos);
      if (always || session.isNeedUpdate()) {
        connector.addSession(key, sbaos.getByteArray());
        session.setNeedUpdate(false);
      }
    } catch (Exception e) {
      logger.log(Level.WARNING, "cannot store session " + key + " in the session server " + serverName, e);
    }
  }

  /** Bytes of the session times block (3 longs and an int) that lead a session's stored form. */
  private static final int SESSION_TIMES_LENGTH = 3 * 8 + 4;

  /**
   * Tells whether the content just written to sbaos is the same as storedBytes, the form the
   * session had when it was last read or written. The session times that lead both are left out:
   * they change on every access.
   *
   * @return true when unchanged (no update needed), false when changed or nothing was stored
   */
  public static boolean checkModified(SessionByteArrayOutputStream sbaos, byte[] storedBytes) {
    if (storedBytes == null) {
      return false;
    }
    byte[] current = sbaos.getByteArray();
    if (current.length != storedBytes.length) {
      return false;
    }
    for (int i = SESSION_TIMES_LENGTH; i < current.length; i++) {
      if (current[i] != storedBytes[i]) {
        return false;
      }
    }
    return true;
  }
}
