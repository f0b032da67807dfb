package jeus.connector;

/**
 * Extra interface of the proxy a pool hands out when it wraps connections ("use-wrapper"): it
 * gives the pool back the resource adapter's own connection handle.
 */
public interface ConnectionHandler {
    Object getRealConnection();
}
