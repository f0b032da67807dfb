package jeus.ejb.interceptor;

/**
 * The life-cycle events an interceptor or a bean class can be called back on.
 */
public enum CallbackType {
    POST_CONSTRUCT, PRE_DESTROY, POST_ACTIVATE, PRE_PASSIVATE
}
