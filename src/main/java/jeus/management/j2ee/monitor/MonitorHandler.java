package jeus.management.j2ee.monitor;

import jeus.management.j2ee.tmonitor.Trouble;

/**
 * Watches one value of a managed object against a warning and a fatal threshold.
 */
public abstract class MonitorHandler {
    public static final MonitorHandler[] EMPTY_HANDLERS = new MonitorHandler[0];

    /** Sets the warning threshold from its configured text. */
    public abstract void setWarningValue(String value);

    /** Sets the fatal threshold from its configured text. */
    public abstract void setFatalValue(String value);

    /** the value seen by the latest check */
    public abstract Object getObservedValue();

    /** Checks now: the trouble found, or null when the value is within bounds. */
    public abstract Trouble getStatus();
}
