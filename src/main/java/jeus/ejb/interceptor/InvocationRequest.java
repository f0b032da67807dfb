package jeus.ejb.interceptor;

import java.lang.reflect.Method;

/**
 * A call handed to a container to run on a bean instance: the bean method and its arguments.
 */
public class InvocationRequest {
    private final Method method;
    private final Object[] args;

    public InvocationRequest(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
