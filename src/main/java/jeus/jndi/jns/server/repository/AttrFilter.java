package jeus.jndi.jns.server.repository;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * Matching of a node's attributes against the attributes given to a search.
 */
public final class AttrFilter {

    private AttrFilter() {
    }

    /**
     * Whether the attributes hold every matching attribute: one with no values matches any value,
     * otherwise each of its values must be among the node's values. No (or empty) matching
     * attributes match every node.
     */
    public static boolean check(Attributes attrs, Attributes matchings) throws NamingException {
        if (matchings == null || matchings.size() == 0) {
            return true;
        }
        if (attrs == null) {
            return false;
        }
        NamingEnumeration e = matchings.getAll();
        while (e.hasMore()) {
            Attribute matching = (Attribute) e.next();
            Attribute attr = attrs.get(matching.getID());
            if (attr == null) {
                return false;
            }
            NamingEnumeration values = matching.getAll();
            while (values.hasMore()) {
                if (!attr.contains(values.next())) {
                    return false;
                }
            }
        }
        return true;
    }
}
