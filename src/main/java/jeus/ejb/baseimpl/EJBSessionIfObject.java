package jeus.ejb.baseimpl;

/**
 * A client object of a session bean. A stateful bean's objects are keyed by their session, so a
 * container finds the session's bean context by the key; a stateless bean's objects share one key.
 */
public interface EJBSessionIfObject extends EJBIfObject {
	String getKey();
}
