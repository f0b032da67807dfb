package jeus.ejb.baseimpl;

/**
 * The kinds of object a container makes for its clients: EJB 2.x remote and local objects and
 * EJB 3 business objects.
 */
public enum EJBIfObjectType {
	EJB_OBJECT, EJB_LOCAL_OBJECT, BUSINESS_OBJECT
}
