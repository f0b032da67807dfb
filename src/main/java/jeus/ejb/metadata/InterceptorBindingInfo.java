package jeus.ejb.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * The interceptors bound to a module (default interceptors), to a bean class or to one method of
 * a bean, in binding order, with the exclude flags of the binding. A full order (interceptor-order)
 * replaces the interceptors that outer levels would contribute.
 */
public class InterceptorBindingInfo {
    private final List<InterceptorInfo> interceptors = new ArrayList<InterceptorInfo>();
    private boolean fullOrder;
    private boolean excludeDefaultInterceptors;
    private boolean excludeClassInterceptors;

    /**
     * Appends the interceptor unless it is already bound here, and counts the binding on it.
     */
    public void addInterceptor(InterceptorInfo info) {
        if (!interceptors.contains(info)) {
            interceptors.add(info);
            info.setIsBound(true);
        }
    }

    /**
     * Unbinds every interceptor bound so far.
     */
    public void resetInterceptorList() {
        for (InterceptorInfo info : interceptors) {
            info.setIsBound(false);
        }
        interceptors.clear();
    }

    public List<InterceptorInfo> getInterceptors() {
        return interceptors;
    }

    public boolean isFullOrder() {
        return fullOrder;
    }

    public boolean isExcludeDefaultInterceptors() {
        return excludeDefaultInterceptors;
    }

    public boolean isExcludeClassInterceptors() {
        return excludeClassInterceptors;
    }

    public void setFullOrder(boolean fullOrder) {
        this.fullOrder = fullOrder;
    }

    public void setExcludeDefaultInterceptors(boolean exclude) {
        excludeDefaultInterceptors = exclude;
    }

    public void setExcludeClassInterceptors(boolean exclude) {
        excludeClassInterceptors = exclude;
    }
}
