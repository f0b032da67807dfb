package jeus.util.concurrent50.concurrent.atomic;

/**
 * The JDK's {@link java.util.concurrent.atomic.AtomicInteger} under the name the server's code uses.
 */
public class AtomicInteger extends java.util.concurrent.atomic.AtomicInteger {
    public AtomicInteger() {
    }

    public AtomicInteger(int initialValue) {
        super(initialValue);
    }
}
