package jeus.jms.common.util;

/**
 * The claim a serial executable must win before it runs, so that one queue of works is executed by
 * one thread at a time.
 */
public interface SerialExecutionLock {
	/**
	 * Claims execution when there is work and nobody executes it yet.
	 * 
	 * @return true if the caller now owns the execution and must run it
	 */
	boolean checkExecutor();
}
