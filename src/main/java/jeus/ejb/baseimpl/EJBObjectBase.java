package jeus.ejb.baseimpl;

import java.rmi.Remote;

/**
 * The base of the EJB 2.x remote objects of the beans of the newer containers: the class
 * generated for a bean's remote interface extends one of its subclasses.
 */
public abstract class EJBObjectBase implements EJBIfObject, Remote {
}
