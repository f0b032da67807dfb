package jeus.util.concurrent;

/**
 * Makes the threads of a {@link PooledExecutor}.
 */
public interface ThreadFactory {
    Thread newThread(Runnable command);
}
