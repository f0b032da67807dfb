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

    /**
     * Puts back an entry taken out earlier (a message given again after a failure): it goes
     * ahead of the entries the map holds now. Returns the value the key had.
     */
    public Object recover(Object key, Object value) {
        java.util.LinkedHashMap rest = new java.util.LinkedHashMap(this);
        Object old = rest.remove(key);
        super.clear();
        super.put(key, value);
        putBack(rest);
        return old;
    }

    /**
     * Puts back every entry of t, in t's order, ahead of the entries the map holds now.
     */
    public void recover(LinkedHashMap t) {
        java.util.LinkedHashMap rest = new java.util.LinkedHashMap(this);
        rest.keySet().removeAll(t.keySet());
        super.clear();
        putBack(t);
        putBack(rest);
    }

    private void putBack(java.util.Map entries) {
        for (java.util.Iterator i = entries.entrySet().iterator(); i.hasNext();) {
            java.util.Map.Entry e = (java.util.Map.Entry) i.next();
            super.put(e.getKey(), e.getValue());
        }
    }
}
