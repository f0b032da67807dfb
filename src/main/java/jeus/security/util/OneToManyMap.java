package jeus.security.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map from a key to a set of values, e.g. from a role to its permissions. The sets are made of
 * the class given to the constructor. A key whose set becomes empty is dropped.
 */
public class OneToManyMap implements Serializable {
    private final Class setClass;
    private final Map map = new HashMap();

    public OneToManyMap(Class setClass) {
        this.setClass = setClass;
    }

    private Set newSet() {
        try {
            return (Set) setClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make a set of " + setClass, e);
        }
    }

    public synchronized void put(Object key, Object value) {
        Set values = (Set) map.get(key);
        if (values == null) {
            values = newSet();
            map.put(key, values);
        }
        values.add(value);
    }

    /** the values of the key, empty when it has none */
    public synchronized Set get(Object key) {
        Set values = (Set) map.get(key);
        return values == null ? Collections.EMPTY_SET : values;
    }

    public synchronized Collection keys() {
        return new HashSet(map.keySet());
    }

    /** the keys that hold the value */
    public synchronized Collection keys(Object value) {
        HashSet result = new HashSet();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (((Set) e.getValue()).contains(value)) {
                result.add(e.getKey());
            }
        }
        return result;
    }

    /** the values of all keys, each once */
    public synchronized Collection values() {
        HashSet result = new HashSet();
        for (Iterator it = map.values().iterator(); it.hasNext();) {
            result.addAll((Set) it.next());
        }
        return result;
    }

    /** Removes the value, or each value of a collection, from the set of the key. */
    public synchronized void removeValue(Object key, Object value) {
        Set values = (Set) map.get(key);
        if (values == null) {
            return;
        }
        if (value instanceof Collection) {
            values.removeAll(new HashSet((Collection) value));
        } else {
            values.remove(value);
        }
        if (values.isEmpty()) {
            map.remove(key);
        }
    }

    public synchronized void remove(Object key) {
        map.remove(key);
    }

    /** Removes every key-value pair of the other map from this one. */
    public void remove(OneToManyMap other) {
        if (other == null || other == this) {
            if (other == this) {
                clear();
            }
            return;
        }
        Map copy;
        synchronized (other) {
            copy = new HashMap();
            for (Iterator it = other.map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                copy.put(e.getKey(), new HashSet((Set) e.getValue()));
            }
        }
        for (Iterator it = copy.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            removeValue(e.getKey(), e.getValue());
        }
    }

    /** Adds every key-value pair of the other map to this one. */
    public void merge(OneToManyMap other) {
        if (other == null || other == this) {
            return;
        }
        Map copy;
        synchronized (other) {
            copy = new HashMap();
            for (Iterator it = other.map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                copy.put(e.getKey(), new HashSet((Set) e.getValue()));
            }
        }
        for (Iterator it = copy.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            for (Iterator v = ((Set) e.getValue()).iterator(); v.hasNext();) {
                put(e.getKey(), v.next());
            }
        }
    }

    public synchronized void clear() {
        map.clear();
    }

    public synchronized boolean isEmpty() {
        return map.isEmpty();
    }

    public synchronized boolean equals(Object o) {
        return o instanceof OneToManyMap && map.equals(((OneToManyMap) o).map);
    }

    public synchronized int hashCode() {
        return map.hashCode();
    }
}
