package jeus.ejb.baseimpl;

/**
 * An object a container made for its clients, through which they call one bean (its EJB 2.x
 * object or local object, or an EJB 3 business object).
 */
public interface EJBIfObject {
}
