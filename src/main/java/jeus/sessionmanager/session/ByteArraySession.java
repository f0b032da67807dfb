package jeus.sessionmanager.session;

/**
 * A session whose content is kept only as bytes.
 */
public interface ByteArraySession extends Session {

  byte[] getBytesData();
}
