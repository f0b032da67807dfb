package jeus.management.j2ee.monitor;

/**
 * What a monitor watches: the current value, and the text that explains a crossed threshold.
 */
public interface DataProvider {
    /** the value now, a Number */
    Object getMonitorValue();

    String getWarningCause(MonitorHandler handler);

    String getFatalCause(MonitorHandler handler);
}
