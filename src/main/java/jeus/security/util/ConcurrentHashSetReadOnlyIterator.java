package jeus.security.util;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A read-only snapshot of a collection whose elements are all of one type. Taking the snapshot
 * checks the type, so a caller can cast what it iterates.
 */
public class ConcurrentHashSetReadOnlyIterator extends AbstractCollection {
    private final HashSet elements;

    /**
     * @throws ClassCastException when an element is not of the given type
     */
    public ConcurrentHashSetReadOnlyIterator(Class type, Collection elements) {
        this.elements = new HashSet(elements);
        for (Iterator it = this.elements.iterator(); it.hasNext();) {
            type.cast(it.next());
        }
    }

    public Iterator iterator() {
        final Iterator it = elements.iterator();
        return new Iterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }
        };
    }

    public int size() {
        return elements.size();
    }

    public boolean contains(Object o) {
        return elements.contains(o);
    }
}
