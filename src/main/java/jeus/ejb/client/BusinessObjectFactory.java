package jeus.ejb.client;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Resolves the JNDI reference of a business interface of a session bean into a business object:
 * looks up the business home the reference names (address "home") and has it make an object of
 * the interface (the reference's class name). A remote home gives a proxy calling the bean over
 * RMI, a local one (bound in this JVM) a proxy calling the container directly.
 */
public class BusinessObjectFactory implements ObjectFactory {
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
            throws Exception {
        Reference ref = (Reference) obj;
        RefAddr home = ref.get("home");
        if (home == null) {
            return null;
        }
        Object homeObject = new InitialContext(environment).lookup((String) home.getContent());
        if (homeObject instanceof RemoteBusinessHomeClientHandler) {
            return ((RemoteBusinessHomeClientHandler) homeObject).createBusinessObject(ref.getClassName());
        }
        return ((LocalBusinessHome) homeObject).createBusinessObject(ref.getClassName());
    }

    /** a business home bound in this JVM */
    public interface LocalBusinessHome {
        Object createBusinessObject(String interfaceName) throws Exception;
    }
}
