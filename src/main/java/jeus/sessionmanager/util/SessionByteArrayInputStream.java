package jeus.sessionmanager.util;

import java.io.ByteArrayInputStream;

/**
 * A byte array input stream that tells its read position, so readers can count the bytes an
 * object took.
 */
public class SessionByteArrayInputStream extends ByteArrayInputStream {

  public SessionByteArrayInputStream(byte[] buf, int offset, int length) {
    super(buf, offset, length);
  }

  /** The index in the array of the next byte to read. */
  public int getPos() {
    return pos;
  }
}
