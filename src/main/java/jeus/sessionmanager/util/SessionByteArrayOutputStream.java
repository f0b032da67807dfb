package jeus.sessionmanager.util;

import java.io.ByteArrayOutputStream;

/**
 * A byte array output stream whose written ints can be patched afterwards (counts that are known
 * only once the content is written).
 */
public class SessionByteArrayOutputStream extends ByteArrayOutputStream {

  public SessionByteArrayOutputStream() {
    super();
  }

  public SessionByteArrayOutputStream(int size) {
    super(size);
  }

  /** Number of bytes written so far. */
  public int getCount() {
    return count;
  }

  /** A copy of the bytes written so far. */
  public byte[] getByteArray() {
    return toByteArray();
  }

  /**
   * Overwrites the 4 bytes at offset (already written) with value, big-endian as DataOutput
   * writes it.
   */
  public synchronized void writeInt(int offset, int value) {
    if (offset < 0 || offset + 4 > count) {
      throw new IndexOutOfBoundsException("offset " + offset + ", count " + count);
    }
    buf[offset] = (byte) (value >>> 24);
    buf[offset + 1] = (byte) (value >>> 16);
    buf[offset + 2] = (byte) (value >>> 8);
    buf[offset + 3] = (byte) value;
  }
}
