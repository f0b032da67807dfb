package jeus.util;

/**
 * The JDK's {@link java.util.LinkedHashMap} (entries in insertion order) under the name the
 * server's code uses.
 */
public class LinkedHashMap extends java.util.LinkedHashMap {
    public LinkedHashMap() {
    }

    public LinkedHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
