package jeus.util.concurrent50.concurrent;

/**
 * The thread factory type of the server's code, the JDK's
 * {@link java.util.concurrent.ThreadFactory}.
 */
public interface ThreadFactory extends java.util.concurrent.ThreadFactory {
}
