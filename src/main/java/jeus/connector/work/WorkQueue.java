package jeus.connector.work;

import java.util.concurrent.SynchronousQueue;

/**
 * Hand-off point between a WorkManager and its idle worker threads: a work is offered only to a
 * thread waiting for one, never parked, so an unaccepted offer makes the executor grow the pool.
 */
public class WorkQueue extends SynchronousQueue<Object> {
}
