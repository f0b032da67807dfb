package jeus.util.concurrent;

/**
 * A boolean read and changed under its own lock.
 */
public class SynchronizedBoolean {
    private boolean value;

    public SynchronizedBoolean(boolean initialValue) {
        value = initialValue;
    }

    public synchronized boolean get() {
        return value;
    }

    /** sets newValue and gives the old value */
    public synchronized boolean set(boolean newValue) {
        boolean old = value;
        value = newValue;
        return old;
    }

    /** sets newValue only if the value is assumedValue; whether it did */
    public synchronized boolean commit(boolean assumedValue, boolean newValue) {
        if (value != assumedValue)
            return false;
        value = newValue;
        return true;
    }

    public String toString() {
        return String.valueOf(get());
    }
}
