package jeus.ejb.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A value per method of a bean, as descriptors give it: for every method ("*"), for every
 * overload of a name ("foo"), or for one signature ("foo(int,java.lang.String)"). The keys are
 * these method identifiers, in the order they were added.
 */
public class MethodTable {
    public static final String ALL_METHODS = "*";

    private final Map<String, Object> table = new LinkedHashMap<String, Object>();

    /**
     * The identifier of a method entry: "*" for a null name, the name alone for null parameter
     * types, otherwise the name and its parameter types in method-param spelling.
     */
    public static String getMethodIdentifier(String name, Class[] paramTypes) {
        if (name == null) {
            return ALL_METHODS;
        }
        if (paramTypes == null) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < paramTypes.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(MethodConvertor.translateToParamType(paramTypes[i]));
        }
        return sb.append(')').toString();
    }

    public void add(String name, Class[] paramTypes, Object value) {
        table.put(getMethodIdentifier(name, paramTypes), value);
    }

    public void add(String methodIdentifier, Object value) {
        table.put(methodIdentifier, value);
    }

    public Object getValue(String methodIdentifier) {
        return table.get(methodIdentifier);
    }

    /**
     * Removes the entries of every overload of the name: the name-wide entry and each
     * signature entry.
     */
    public void remove(String name) {
        for (Iterator<String> it = table.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            if (key.equals(name) || key.startsWith(name + "(")) {
                it.remove();
            }
        }
    }

    public void remove(String name, Class[] paramTypes) {
        table.remove(getMethodIdentifier(name, paramTypes));
    }

    public void clear() {
        table.clear();
    }

    public boolean isEmpty() {
        return table.isEmpty();
    }

    public Set keySet() {
        return table.keySet();
    }

    public String toString() {
        return table.toString();
    }
}
