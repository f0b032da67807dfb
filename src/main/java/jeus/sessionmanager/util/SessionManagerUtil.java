package jeus.sessionmanager.util;

/**
 * Small helpers shared by the session managers and the web container.
 */
public final class SessionManagerUtil {

  private SessionManagerUtil() {
  }

  /**
   * Narrows a long to an int, clamping values outside the int range to Integer.MAX_VALUE or
   * Integer.MIN_VALUE instead of letting them wrap.
   */
  public static int safeCasting(long value) {
    if (value > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    if (value < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }
    return (int) value;
  }
}
