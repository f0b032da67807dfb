package jeus.util.concurrent50.concurrent.atomic;

/**
 * The JDK's {@link java.util.concurrent.atomic.AtomicLong} under the name the server's code uses.
 */
public class AtomicLong extends java.util.concurrent.atomic.AtomicLong {
    public AtomicLong() {
    }

    public AtomicLong(long initialValue) {
        super(initialValue);
    }
}
