package jeus.management.j2ee.monitor;

import jeus.management.j2ee.tmonitor.Trouble;

/**
 * Compares the provider's number with the thresholds (decimal numbers) configured under the
 * warning and fatal keys: above the fatal one is fatal, else above the warning one is a warning.
 * An unset threshold is never crossed.
 */
public class RatioMonitorHandler extends MonitorHandler {
    private final Trouble trouble;
    private final String warningKey;
    private final String fatalKey;
    private final DataProvider provider;
    private Double warning;
    private Double fatal;
    private Object observed;

    public RatioMonitorHandler(Trouble trouble, String warningKey, String fatalKey, DataProvider provider) {
        this.trouble = trouble;
        this.warningKey = warningKey;
        this.fatalKey = fatalKey;
        this.provider = provider;
    }

    public void setWarningValue(String value) {
        warning = Double.valueOf(value.trim());
    }

    public void setFatalValue(String value) {
        fatal = Double.valueOf(value.trim());
    }

    public Object getObservedValue() {
        return observed;
    }

    public String getWarningKey() {
        return warningKey;
    }

    public String getFatalKey() {
        return fatalKey;
    }

    public synchronized Trouble getStatus() {
        observed = provider.getMonitorValue();
        if (!(observed instanceof Number)) {
            return null;
        }
        double value = ((Number) observed).doubleValue();
        if (fatal != null && value > fatal.doubleValue()) {
            trouble.set(Trouble.FATAL, provider.getFatalCause(this));
            return trouble;
        }
        if (warning != null && value > warning.doubleValue()) {
            trouble.set(Trouble.WARNING, provider.getWarningCause(this));
            return trouble;
        }
        return null;
    }
}
