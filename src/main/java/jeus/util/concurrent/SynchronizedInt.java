package jeus.util.concurrent;

/**
 * An int read and changed under its own lock.
 */
public class SynchronizedInt {
    private int value;

    public SynchronizedInt(int initialValue) {
        value = initialValue;
    }

    public synchronized int get() {
        return value;
    }

    /** sets newValue and gives the old value */
    public synchronized int set(int newValue) {
        int old = value;
        value = newValue;
        return old;
    }

    /** adds one and gives the new value */
    public synchronized int increment() {
        return ++value;
    }

    /** adds delta and gives the new value */
    public synchronized int increment(int delta) {
        value += delta;
        return value;
    }

    /** takes one off and gives the new value */
    public synchronized int decrement() {
        return --value;
    }

    public String toString() {
        return String.valueOf(get());
    }
}
