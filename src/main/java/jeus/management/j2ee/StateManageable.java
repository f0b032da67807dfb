package jeus.management.j2ee;

/**
 * A managed object with the JSR-77 state model: state 0 starting, 1 running, 2 stopping,
 * 3 stopped, 4 failed.
 */
public interface StateManageable {
    /** the notification type of each state, indexed by the state code */
    String[] eventType = { "j2ee.state.starting", "j2ee.state.running", "j2ee.state.stopping",
            "j2ee.state.stopped", "j2ee.state.failed" };

    int getstate();

    long getstartTime();

    void start() throws Exception;

    void startRecursive() throws Exception;

    void stop() throws Exception;
}
