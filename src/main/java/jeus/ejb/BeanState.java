package jeus.ejb;

/**
 * The life-cycle state a bean's context is in; what the bean may ask its context depends on it.
 */
public enum BeanState {
	DEP_INJECTION, POST_CONSTRUCT, READY, TIMEOUT, PRE_DESTROY, PRE_PASSIVATE, POST_ACTIVATE,
	ENTITY_POST_CREATE, EJB_HOME, BMP_FIND
}
