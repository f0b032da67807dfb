/*
 * Holds a session's creation time, its previous and current access times and its inactivity limit
 * in seconds, and moves them to and from a binary stream. initialize sets all four at once, and
 * destroy sets them back to zero. readSessionTimes and writeSessionTimes use one fixed order: last
 * access, this access and creation as longs, then the interval as an int. Because of that shared
 * order, bytes written by one can be read back by the other.
 */
package jeus.sessionmanager.session;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public abstract class AbstractEvictableSession implements Evictable, Serializable {

  private long creationTime;
  private long lastAccessedTime;
  /**
   * The most recent access time; lastAccessedTime holds the access before it once
   * AbstractSession.access shifts the pair.
   */
  private long thisAccessedTime;
  private int maxInactiveInterval;

  @SuppressWarnings("hiding")
  public void initialize(long creationTime, long lastAccessedTime, long thisAccessedTime, int secondsInterval) {
    this.creationTime = creationTime;
    this.lastAccessedTime = lastAccessedTime;
    this.thisAccessedTime = thisAccessedTime;
    this.maxInactiveInterval = secondsInterval;
  }
  
  public void destroy() {
    creationTime = 0;
    lastAccessedTime = 0;
    thisAccessedTime = 0;
    maxInactiveInterval = 0;
  }

  public long getCreationTime() {
    return creationTime;
  }

  public long getLastAccessedTime() {
    return lastAccessedTime;
  }

  public void setLastAccessedTime(long lastAccessedTime) {
    this.lastAccessedTime = lastAccessedTime;
  }

  public long getThisAccessedTime() {
    return thisAccessedTime;
  }

  public void setThisAccessedTime(long thisAccessedTime) {
    this.thisAccessedTime = thisAccessedTime;
  }

  public int getMaxInactiveInterval() {
    return maxInactiveInterval;
  }

  public void setMaxInactiveInterval(int secondsInterval) {
    this.maxInactiveInterval = secondsInterval;
  }

  @SuppressWarnings("hiding")
  public int readSessionTimes(DataInputStream dataInputStream) throws Exception {

    // On success the result is 28, the bytes consumed (8 + 8 + 8 + 4). A read failure is rethrown,
    // so fields read before it keep their new values.
    int count = 0;
    try {
      lastAccessedTime = dataInputStream.readLong();
      count = count + 8;

      thisAccessedTime = dataInputStream.readLong();
      count = count + 8;

      creationTime = dataInputStream.readLong();
      count = count + 8;

      maxInactiveInterval = dataInputStream.readInt();
      count = count + 4;
    } catch (Exception e) {
      count = 0;
      throw e;
    }

    return count;
  }

  public void writeSessionTimes(DataOutputStream dataOutputStream) throws Exception {

    try {
      // The order must match readSessionTimes field for field, or the times come back in the wrong
      // fields.
      dataOutputStream.writeLong(lastAccessedTime);
      dataOutputStream.writeLong(thisAccessedTime);      
      dataOutputStream.writeLong(creationTime);
      dataOutputStream.writeInt(maxInactiveInterval);
    } catch (Exception e) {
      throw e;
    }
  }
}
