/*
 * Keeps session objects in a chained hash table of degree buckets, each a singly linked list with
 * new elements put at its head, the bucket chosen by getHashCode() modulo degree. Each bucket is
 * guarded by one of 128 lock objects picked by bucket index modulo 128, so buckets 3 and 131 share
 * a lock. The element count is guarded by the manager itself, taken inside the bucket lock by the
 * methods that change a bucket. getFirstElement, getNext and removeCurrent walk the table through
 * one shared cursor (idx, element) without a bucket lock, so a walk starts with getFirstElement
 * and comes from one thread at a time.
 */
package jeus.ejb.container;

import java.util.ArrayList;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB6;

/**
 * SessionManager, which is in charge of session(Using for Stateful Session Bean) management, uses hash table.
 *
 */
public class SessionManager {
    private static final JeusLogger logger =
            JeusLogger.getLogger("jeus.ejb.container.cache");

    protected int degree;

    /**
     * Bucket heads; a null entry is an empty bucket.
     */
    protected Element[] lists;
    /**
     * Lock stripes; several buckets share a stripe when degree exceeds NUM_SYNC.
     */
    protected Object[] syncs;

    protected int size = 0;

    /**
     * The walk's cursor: bucket index and current element; getNext continues from them and
     * removeCurrent unlinks element from bucket idx.
     */
    protected int idx = 0;
    protected Element element = null;

    protected static final int NUM_SYNC = 128;

    public SessionManager(int degree) {
        this.degree = degree;
        lists = new Element[degree];
        syncs = new Object[NUM_SYNC];
        int i;

        for (i = 0; i < degree; ++i) {
            lists[i] = null;
        }


        for (i = 0; i < NUM_SYNC; ++i)
            syncs[i] = new Object();
    }

    public void addElement(ActiveResourceManagable obj) {
        // For example, degree 64 and hash code 130 give bucket 2, locked through syncs[2].
        int index = obj.getHashCode() % degree;
        Element e;

        synchronized (syncs[index % NUM_SYNC]) {
            // Prepending keeps the add constant-time; an existing element of the same identity is
            // not looked for here, unlike in checkedAddElement.
            e = new Element(lists[index], obj);
            lists[index] = e;

            // The count has its own lock because buckets under different stripes change it at the
            // same time.
            synchronized (this) {
                ++size;
            }
        }
    }

    /**
     * Adds obj unless an element of the same identity is there already; returns the element kept
     * (obj or the one found), so that two threads making the same entity end up with one object.
     */
    public ActiveResourceManagable checkedAddElement(ActiveResourceManagable obj) {
        int index = obj.getHashCode() % degree;

        synchronized (syncs[index % NUM_SYNC]) {
            // Search and insert run under the same stripe lock, so no other thread can add the
            // same identity between them.
            for (Element curr = lists[index]; curr != null; curr = curr.next) {
                if (curr.object.isSame(obj.getIdentity()))
                    return curr.object;
            }
            lists[index] = new Element(lists[index], obj);

            synchronized (this) {
                ++size;
            }
        }
        return obj;
    }

    public void removeElement(ActiveResourceManagable obj) {
        int index = obj.getHashCode() % degree;
        Element curr;
        Element prev;

        synchronized (syncs[index % NUM_SYNC]) {
            curr = lists[index];
            prev = null;

            // The scan does not stop at the first match, so it unlinks every element of that
            // identity in the bucket.
            while (curr != null) {
                if (obj.isSame(curr.object.getIdentity())) {
                    if (prev != null) {
                        prev.next = curr.next;
                    } else {
                        lists[index] = curr.next;
                    }

                    synchronized (this) {
                        --size;
                    }
                }

                prev = curr;
                curr = curr.next;
            }
        }
    }

    public void updateElement(ActiveResourceManagable obj) {
        int index = obj.getHashCode() % degree;
        Element curr;
        Element e;

        synchronized (syncs[index % NUM_SYNC]) {
            curr = lists[index];

            while (curr != null) {
                // A match replaces the stored object in place; with no match, obj is added at the
                // head as in addElement.
                if (obj.isSame(curr.object.getIdentity())) {
                    curr.object = obj;
                    return;
                }

                curr = curr.next;
            }

            e = new Element(lists[index], obj);
            lists[index] = e;

            synchronized (this) {
                ++size;
            }
        }
    }

    public Object getFirstElement() {
        idx = 0;

        // Skips empty buckets; when all degree buckets are empty the walk returns null and element
        // keeps its earlier value.
        while (lists[idx] == null) {
            ++idx;

            if (idx == degree)
                return null;
        }

        element = lists[idx];
        return lists[idx].object;
    }

    public ActiveResourceManagable get(Object identity, int hash) {
        // The caller passes the hash, which must equal the getHashCode() the object was added
        // with, or another bucket is searched.
        int index = hash % degree;
        Element curr;

        synchronized (syncs[index % NUM_SYNC]) {
            curr = lists[index];

            while (curr != null) {
                if (curr.object.isSame(identity))
                    return curr.object;

                curr = curr.next;
            }
        }

        return null;
    }

    public Object getNext() {
        // Needs element to be the last one returned by getFirstElement or getNext; at a bucket's
        // end the walk moves to the next nonempty bucket, returning null after the last.
        element = element.next;

        while (element == null) {
            ++idx;

            if (idx == degree)
                return null;

            element = lists[idx];
        }

        return element.object;
    }

    public void removeCurrent() {
        if (logger.isLoggable(JeusMessage_EJB6._4351_LEVEL)) {
            logger.logp(JeusMessage_EJB6._4351_LEVEL, "SessionManager", "removeCurrent",
                    JeusMessage_EJB6._4351, element);
        }

        synchronized (syncs[idx % NUM_SYNC]) {
            Element curr = lists[idx];
            Element prev = null;

            while (curr != null) {
                // Matched by element identity, not isSame, so only the cursor's element goes; its
                // next link is left intact, so a following getNext still continues the walk.
                if (element == curr) {
                    if (prev != null) {
                        prev.next = curr.next;
                    } else {
                        lists[idx] = curr.next;
                    }

                    synchronized (this) {
                        --size;
                    }
                }

                prev = curr;
                curr = curr.next;
            }
        }
    }

    /**
     * Collects every stored object bucket by bucket and empties the table without bucket locks; it
     * sets the stripes to null, so afterwards only size() and walks can run, as every other method
     * locks a stripe.
     */
    public ArrayList removeAll() {
        ArrayList list = new ArrayList();
        Element elem;
        int i;

        for (i = 0; i < degree; ++i) {
            elem = lists[i];

            while (elem != null) {
                list.add(elem.object);
                elem = elem.next;
            }

            lists[i] = null;
        }


        for (i = 0; i < NUM_SYNC; ++i)
            syncs[i] = null;

        synchronized (this) {
            size = 0;
        }
        return list;
    }

    public synchronized int size() {
        return size;
    }

    protected static class Element {
        public Element next;
        public ActiveResourceManagable object;

        public Element(Element next, ActiveResourceManagable object) {
            this.next = next;
            this.object = object;
        }
    }
}
