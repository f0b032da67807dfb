package jeus.servlet.common;

/**
 * Watches the shutdown of a standalone web container: if the process is still there when the
 * time is up (a thread that does not end keeps it), it is halted.
 */
public class ShutdownMonitor extends Thread {
    private final long timeout;
    private final String engineName;

    public ShutdownMonitor(long timeout, String engineName) {
        super("ShutdownMonitor-" + engineName);
        this.timeout = timeout;
        this.engineName = engineName;
        setDaemon(true);
    }

    public void run() {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            return;
        }
        System.err.println("[" + engineName + "] not shut down within " + timeout + "ms, halting");
        Runtime.getRuntime().halt(1);
    }
}
