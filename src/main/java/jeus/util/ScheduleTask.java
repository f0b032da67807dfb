package jeus.util;

/**
 * A task for the server's {@link ScheduledExecutor}.
 */
public abstract class ScheduleTask extends jeus.util.scheduler.ScheduleTask {
}
