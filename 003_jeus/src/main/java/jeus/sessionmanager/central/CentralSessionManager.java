package jeus.sessionmanager.central;

import jeus.sessionmanager.AbstractSessionManager;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionFactory;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;

/**
 * Session manager of a web context whose sessions are kept in the central session server. The
 * link to that server (SessionServerConnector) is not in the build, so the sessions are kept in
 * this process only and there is nothing to back them up to.
 */
public class CentralSessionManager extends AbstractSessionManager {

  public CentralSessionManager(String name, SessionFactory factory, SessionConfig config) {
    super(name, factory, config);
  }

  /** Nothing to do without the central server link. */
  public void backupLocalSessions(boolean all) {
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
