/*
 * An Enumeration that can be serialized, backed by a list that the package fills through add. The
 * count cursor moves forward with each nextElement, so elements added later are still enumerated.
 * Every method synchronizes on the instance.
 */
package jeus.ejb.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class SerEnumeration implements Enumeration, Serializable {

    private int count = 0;
    private ArrayList enum1 = new ArrayList();

    synchronized void add(Object obj) {
        enum1.add(obj);
    }

    public synchronized boolean hasMoreElements() {
        return count < enum1.size();
    }

    public synchronized Object nextElement() {
        if (count < enum1.size()) {
            // Elements come back in the order they were added, and reading past the end throws
            // NoSuchElementException.
            return (enum1.get(count++));
        }

        // Invalid, throw NoSuchElementException
        throw new NoSuchElementException();
    }

    /**
     * Counts every element added, including those already read.
     */
    public synchronized int size() {
        return enum1.size();
    }
}
