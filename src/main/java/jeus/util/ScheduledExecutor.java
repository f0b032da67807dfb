package jeus.util;

/**
 * The scheduler of the server's own tasks (file monitoring, transaction timers, SNMP polling).
 * cancelAll cancels these tasks only, not those of the network layer's scheduler.
 */
public class ScheduledExecutor extends jeus.util.scheduler.ScheduledExecutor {
    private static ScheduledExecutor instance;

    private ScheduledExecutor() {
        super("JeusServerScheduler");
    }

    public static synchronized ScheduledExecutor getInstance() {
        if (instance == null)
            instance = new ScheduledExecutor();
        return instance;
    }
}
