package jeus.util;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * A naming reference that keeps directory attributes of its own. The naming service updates
 * the reference's attributes in place instead of binding it anew.
 */
public class UpdatableReference extends Reference {
    private final Attributes attributes = new BasicAttributes(true);

    public UpdatableReference(String className) {
        super(className);
    }

    public UpdatableReference(String className, String factory, String factoryLocation) {
        super(className, factory, factoryLocation);
    }

    /** adds the values of attr to the attribute of its id */
    public synchronized void addAttribute(Attribute attr) throws NamingException {
        Attribute old = attributes.get(attr.getID());
        if (old == null) {
            attributes.put((Attribute) attr.clone());
            return;
        }
        for (int i = 0; i < attr.size(); i++)
            old.add(attr.get(i));
    }

    public synchronized void replaceAttribute(Attribute attr) {
        attributes.put((Attribute) attr.clone());
    }

    /** removes the values of attr from its attribute, or the whole attribute when attr has none */
    public synchronized void removeAttribute(Attribute attr) throws NamingException {
        Attribute old = attributes.get(attr.getID());
        if (old == null)
            return;
        if (attr.size() == 0) {
            attributes.remove(attr.getID());
            return;
        }
        for (int i = 0; i < attr.size(); i++)
            old.remove(attr.get(i));
        if (old.size() == 0)
            attributes.remove(attr.getID());
    }

    public synchronized Attributes getAttributes() {
        return (Attributes) attributes.clone();
    }
}
