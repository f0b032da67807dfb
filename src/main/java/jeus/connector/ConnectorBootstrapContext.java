package jeus.connector;

import java.util.Timer;

import javax.resource.spi.BootstrapContext;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.XATerminator;
import javax.resource.spi.work.WorkManager;

import jeus.transaction.ConnectorXATerminator;

/**
 * What the server lends a resource adapter when it starts: its work manager, timers and the
 * transaction manager's XATerminator for transactions the adapter imports.
 */
public final class ConnectorBootstrapContext implements BootstrapContext {
    private final WorkManager workManager;

    private ConnectorBootstrapContext(WorkManager workManager) {
        this.workManager = workManager;
    }

    /** @param wm the adapter's work manager, or null when it is configured without one */
    public static BootstrapContext getContext(WorkManager wm) {
        return new ConnectorBootstrapContext(wm);
    }

    public WorkManager getWorkManager() {
        return workManager;
    }

    public XATerminator getXATerminator() {
        return ConnectorXATerminator.getXATerminatorImpl();
    }

    public Timer createTimer() throws UnavailableException {
        return new Timer(true);
    }
}
