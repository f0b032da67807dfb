package jeus.jndi.jns.server.repository;

import java.util.List;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import jeus.jndi.jns.common.Environment;

/**
 * A node of the naming tree that holds a bound object and has no children.
 */
public class Leaf extends Node {

    public Leaf(Composite _parent, String _name, Object _value, Environment _env, Attributes _attrs) {
        super(_parent, _name, _value, _env, _attrs);
    }

    public boolean isComposite() {
        return false;
    }

    /** Only the empty path names this node; nothing lies below it. */
    public Node find(String _name) {
        return _name.equals("") ? this : null;
    }

    public List search(List v, Attributes matchings, String[] attrIds, int level) throws Exception {
        if (AttrFilter.check(attrs, matchings)) {
            v.add(new SearchResult(name, getClassName(), value, select(attrIds)));
        }
        return v;
    }

    public List search(List v, SearchFilter filter, SearchControls cons) throws Exception {
        if ((cons.getCountLimit() != 0) && (cons.getCountLimit() <= v.size())) {
            return v;
        }
        if (filter.check(attrs)) {
            v.add(new SearchResult(name, getClassName(), cons.getReturningObjFlag() ? value : null,
                    select(cons.getReturningAttributes())));
        }
        return v;
    }

    private String getClassName() {
        return (value == null) ? null : value.getClass().getName();
    }

    /** All attributes when no ids are given, else those of the given ids. */
    private Attributes select(String[] attrIds) {
        if (attrIds == null) {
            return acquireAttrs();
        }
        Attributes returnAttrs = new BasicAttributes();
        for (int i = 0; attrs != null && i < attrIds.length; i++) {
            Attribute attr = attrs.get(attrIds[i]);
            if (attr != null) {
                returnAttrs.put(attr);
            }
        }
        return returnAttrs;
    }
}
