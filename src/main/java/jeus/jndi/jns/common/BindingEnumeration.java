/*
 * Each next takes one pair from the name enumeration and returns a Binding with that pair's name,
 * class name and relative flag, after resolving its object. hasMore and close go straight to the
 * name enumeration, and the Enumeration methods reuse the NamingEnumeration ones.
 */
package jeus.jndi.jns.common;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.NamingManager;

import jeus.jndi.JNSContext;
import jeus.jndi.jns.util.RMIStubWrapper;

/**
 * The bindings of a listing: each listed name with its object, references resolved through
 * their factories relative to the listed context (a sub-context comes back as a context).
 */
public class BindingEnumeration implements NamingEnumeration {
    private final JNSContext context;
    private final NameEnumerationImpl names;

    public BindingEnumeration(JNSContext context, NameEnumerationImpl names) {
        this.context = context;
        this.names = names;
    }

    public boolean hasMore() {
        return names.hasMore();
    }

    public Object next() throws NamingException {
        NameClassPair pair = (NameClassPair) names.next();
        // Only a JeusNameClassPair carries an object; any other pair gives a binding with a null
        // object.
        Object obj = (pair instanceof JeusNameClassPair) ? ((JeusNameClassPair) pair).getObject() : null;
        if (obj instanceof Reference) {
            try {
                obj = NamingManager.getObjectInstance(obj, new CompositeName(pair.getName()), context,
                        context.getEnvironment());
            } catch (NamingException e) {
                throw e;
            } catch (Exception e) {
                // Other failures are wrapped so next throws only NamingException, with the
                // original kept as its root cause.
                NamingException ne = new NamingException(e.toString());
                ne.setRootCause(e);
                throw ne;
            }
        }
        // Checked after resolution, so a wrapper returned by a factory is unwrapped too.
        if (obj instanceof RMIStubWrapper) {
            obj = ((RMIStubWrapper) obj).getRMIStub();
        }
        return new Binding(pair.getName(), pair.getClassName(), obj, pair.isRelative());
    }

    public boolean hasMoreElements() {
        return hasMore();
    }

    public Object nextElement() {
        try {
            return next();
        } catch (NamingException e) {
            // nextElement cannot throw a checked exception, so the NamingException is wrapped in
            // an unchecked one.
            throw new RuntimeException(e);
        }
    }

    public void close() {
        names.close();
    }
}
