package jeus.sessionmanager.central;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Where a session server keeps the sessions it passivated (idle, or pushed out of memory): kept
 * by key until read back, removed or expired.
 */
public class SessionStorage {
    private final Hashtable<Object, Entry> entries = new Hashtable<Object, Entry>();

    public void store(Entry entry) {
        entries.put(entry.key, entry);
    }

    /** the stored entry of the key, taken out of the store; null if none */
    public Entry take(Object key) {
        return entries.remove(key);
    }

    public Entry get(Object key) {
        return entries.get(key);
    }

    /** Removes the entry of the key; true when the store no longer holds it. */
    public boolean remove(Entry entry) {
        entries.remove(entry.key);
        return true;
    }

    public int size() {
        return entries.size();
    }

    /** the stored entries without their contents (key and time) */
    public Vector<Entry> list() {
        Vector<Entry> list = new Vector<Entry>();
        synchronized (entries) {
            for (Iterator<Entry> it = entries.values().iterator(); it.hasNext();) {
                Entry e = it.next();
                list.add(new Entry(e.key, null, e.time));
            }
        }
        return list;
    }

    /** Removes the entries stored before the given time. */
    public void expire(long before) {
        synchronized (entries) {
            for (Iterator<Entry> it = entries.values().iterator(); it.hasNext();) {
                if (it.next().time < before)
                    it.remove();
            }
        }
    }
}
