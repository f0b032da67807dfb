package jeus.security.util;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A hash set that copies itself on every change, so readers iterate a snapshot without locking
 * while writers change it. Meant for sets that are read far more often than changed, like the
 * permissions of a policy.
 */
public class CopyOnWriteHashSet extends AbstractSet implements Serializable {
    private volatile HashSet set = new HashSet();

    public CopyOnWriteHashSet() {
    }

    public CopyOnWriteHashSet(Collection c) {
        set = new HashSet(c);
    }

    public Iterator iterator() {
        final Iterator it = set.iterator();
        // a snapshot: removing through the iterator would not reach this set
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
        return set.size();
    }

    public boolean contains(Object o) {
        return set.contains(o);
    }

    public synchronized boolean add(Object o) {
        if (set.contains(o)) {
            return false;
        }
        HashSet copy = new HashSet(set);
        copy.add(o);
        set = copy;
        return true;
    }

    public synchronized boolean remove(Object o) {
        if (!set.contains(o)) {
            return false;
        }
        HashSet copy = new HashSet(set);
        copy.remove(o);
        set = copy;
        return true;
    }

    public synchronized boolean addAll(Collection c) {
        HashSet copy = new HashSet(set);
        boolean changed = copy.addAll(c);
        set = copy;
        return changed;
    }

    public synchronized boolean removeAll(Collection c) {
        HashSet copy = new HashSet(set);
        boolean changed = copy.removeAll(c);
        set = copy;
        return changed;
    }

    public synchronized void clear() {
        set = new HashSet();
    }
}
