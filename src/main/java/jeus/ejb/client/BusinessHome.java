package jeus.ejb.client;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

import jeus.security.base.Subject;

/**
 * The home of a session bean's EJB 3 business views, one per view (remote or local) of a bean.
 * A client gets a business object from it by a key and calls the object's methods through it.
 */
public interface BusinessHome extends Remote {
    /**
     * A business object for the interface: the key of a new session for a stateful bean, the
     * key every client shares for a stateless one.
     */
    String create(String interfaceName) throws RemoteException;

    /**
     * Calls the method of the given signature ("name(param types)") on the business object of
     * the key, as the caller (null: whoever the server takes an unauthenticated caller for).
     * The bean's application exceptions are thrown as they are. The caller's contexts go along
     * by name (the work area under WorkAreaPropagationContext.CONTEXT_NAME, the transaction under
     * TX_CONTEXT); null for none. Gives the result and the transaction's context after the call
     * (null when none came).
     */
    Object[] invoke(String key, String interfaceName, String signature, Object[] args, Subject caller,
            Map contexts) throws Exception;

    /** the name of the caller's transaction context (ContextSenderReceiver's bytes) */
    String TX_CONTEXT = "jeus.transaction.context";
}
