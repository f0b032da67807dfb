package jeus.jndi.jns.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;

/**
 * The names of a listing (or the results of a search) as a NamingEnumeration. The list is kept
 * as it is, so callers can merge further entries into it before enumerating. Context is set
 * when the entries are the children of a context, and unset when the listed name is a single
 * binding.
 */
public class NameEnumerationImpl implements NamingEnumeration, Serializable {
    private static final long serialVersionUID = -1046815623478203817L;

    private final List list;
    private final boolean context;
    private int index;

    public NameEnumerationImpl(List list, boolean context) {
        this.list = (list == null) ? new ArrayList() : list;
        this.context = context;
    }

    public List getList() {
        return list;
    }

    public boolean isContext() {
        return context;
    }

    public boolean hasMore() {
        return index < list.size();
    }

    public Object next() {
        if (index >= list.size()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }

    public boolean hasMoreElements() {
        return hasMore();
    }

    public Object nextElement() {
        return next();
    }

    public void close() {
        index = list.size();
    }
}
