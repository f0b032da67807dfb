package jeus.ejb.baseimpl;

/**
 * The base of the EJB 2.x local objects of the beans of the newer containers: the class generated
 * for a bean's local interface extends it.
 */
public abstract class EJBLocalObjectBase implements EJBIfObject {
}
