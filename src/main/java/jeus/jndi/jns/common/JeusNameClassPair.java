package jeus.jndi.jns.common;

import javax.naming.NameClassPair;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;

/**
 * A listed name with its class name, carrying the bound object as well, so that a listing can
 * be turned into bindings without another lookup. Local is set for names bound only in the
 * client's JVM.
 */
public class JeusNameClassPair extends NameClassPair {
    private static final long serialVersionUID = 3185472290457011374L;

    private final Object object;
    private final boolean local;

    public JeusNameClassPair(String name, String className, Object object, boolean local) {
        super(name, className);
        this.object = object;
        this.local = local;
    }

    public Object getObject() {
        return object;
    }

    public boolean isLocalBinding() {
        return local;
    }

    /** the bound object's reference when it is or gives one, else null */
    public Reference getReference() {
        if (object instanceof Reference)
            return (Reference) object;
        if (object instanceof Referenceable) {
            try {
                return ((Referenceable) object).getReference();
            } catch (NamingException e) {
                return null;
            }
        }
        return null;
    }
}
