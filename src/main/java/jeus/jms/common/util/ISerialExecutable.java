/*
 * Marks a task that is both a Runnable and a SerialExecutionLock.
 */
package jeus.jms.common.util;

public interface ISerialExecutable extends Runnable, SerialExecutionLock {}
