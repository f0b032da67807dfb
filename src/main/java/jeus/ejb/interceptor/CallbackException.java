package jeus.ejb.interceptor;

/**
 * A life-cycle callback of a bean or of one of its interceptors failed; the cause is what the
 * callback threw.
 */
public class CallbackException extends Exception {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
