package jeus.util.concurrent50.concurrent;

/**
 * The executor type of the server's code, the JDK's {@link java.util.concurrent.Executor}.
 */
public interface Executor extends java.util.concurrent.Executor {
}
