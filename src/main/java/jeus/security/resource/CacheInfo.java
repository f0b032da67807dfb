package jeus.security.resource;

import java.io.Serializable;

/**
 * The subject cache settings of a security domain (cache-config of its configuration): the
 * smallest and largest number of entries and the timeout in milliseconds.
 */
public class CacheInfo implements Serializable {
    private final int min;
    private final int max;
    private final long timeout;

    public CacheInfo(int min, int max, long timeout) {
        this.min = min;
        this.max = max;
        this.timeout = timeout;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public long getTimeout() {
        return timeout;
    }
}
