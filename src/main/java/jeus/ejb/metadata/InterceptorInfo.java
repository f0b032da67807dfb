/*
 * Records the around-invoke and per-callback-type methods found for one interceptor class, plus
 * its naming environment and a count of bindings. Methods are gathered into sets through the add
 * methods. The ordered getters then build, on first request, a list ordered superclass first and
 * cache it. Because the cache is never cleared, all additions should precede the first ordered
 * read for that kind. Instances are equal exactly when they wrap the same Class object.
 */
package jeus.ejb.metadata;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jeus.container.namingenv.NamingEnvironment;
import jeus.ejb.interceptor.CallbackType;

public class InterceptorInfo {
    private Class interceptorClass;
    private NamingEnvironment namingEnvironment;
    /**
     * A set per callback type, created on first lookup, so duplicate additions of one Method are
     * kept once.
     */
    private Map<CallbackType, Set<Method>> callbackMethods;
    /**
     * Caches the result of orderMethods per callback type; filled lazily by
     * getOrderedCallbackMethods.
     */
    private Map<CallbackType, List<Method>> orderedCallbackMethods;
    private Set<Method> aroundInvokeMethods;
    private List<Method> orderedAroundInvokeMethods;

    /**
     * Counts bind calls minus unbind calls rather than storing a flag, so nested binds stay bound
     * until each is undone.
     */
    private int boundCount;

    public InterceptorInfo(Class cls) {
        callbackMethods = new HashMap<CallbackType, Set<Method>>();
        orderedCallbackMethods = new HashMap<CallbackType, List<Method>>();

        interceptorClass = cls;
    }

    public Class getInterceptorClass() {
        return interceptorClass;
    }

    public void addCallbackMethod(CallbackType callbackType, Method method) {
        Set<Method> s = getCallbackMethods(callbackType);
        s.add(method);
    }

    public void addAroundInvokeMethod(Method method) {
        Set<Method> s = getAroundInvokeMethods();
        s.add(method);
    }

    public boolean hasAroundInvokeMethods() {
        return aroundInvokeMethods != null && aroundInvokeMethods.size() > 0;
    }

    public boolean hasCallbackMethods(CallbackType callbackType) {
        Set<Method> set = callbackMethods.get(callbackType);
        return set != null && set.size() > 0;
    }

    public Set<Method> getAroundInvokeMethods() {
        if (aroundInvokeMethods == null)
            aroundInvokeMethods = new HashSet<Method>();

        return aroundInvokeMethods;
    }

    /**
     * Creates and stores an empty set on a miss, so even a read leaves an entry for that type.
     */
    public Set<Method> getCallbackMethods(CallbackType callbackType) {
        Set<Method> s = callbackMethods.get(callbackType);

        if (s == null) {
            s = new HashSet<Method>();
            callbackMethods.put(callbackType, s);
        }

        return s;
    }

    public List<Method> getOrderedAroundInvokeMethods() {
        if (orderedAroundInvokeMethods == null)
            orderedAroundInvokeMethods = orderMethods(getAroundInvokeMethods());

        return Collections.unmodifiableList(orderedAroundInvokeMethods);
    }

    public List<Method> getOrderedCallbackMethods(CallbackType callbackType) {
        List<Method> list = orderedCallbackMethods.get(callbackType);

        if (list == null) {
            list = orderMethods(getCallbackMethods(callbackType));
            orderedCallbackMethods.put(callbackType, list);
        }

        return Collections.unmodifiableList(list);
    }

    /**
     * 주어진 method 집합에서 order list를 생성한다. 이 list는 superclass methods는 head에 subclass
     * methods는 tail에 있다. 한 class에 대해 하나의 method만 유지된다.
     */
    private List<Method> orderMethods(Set<Method> methodSet) {
        LinkedList<Method> results = new LinkedList<>();

        if (methodSet.size() == 0)
            return results;

        /* hash method set by declaring class */
        Map<Class, Method> methods = new HashMap<>();

        // Keyed by declaring class, so if one class declares several methods the last one iterated
        // wins, and HashSet order decides which.
        for (Method m : methodSet)
            methods.put(m.getDeclaringClass(), m);

        Class next = interceptorClass;
        Method m;

        /*
         * starting from the interceptor class and walking up its superclasses,
         * prepend found methods to the results list.
         */
        while (next != Object.class) {
            // Classes off the superclass chain, and Object itself, are never looked up, so their
            // methods are dropped.
            m = methods.get(next);
            // Prepending while walking upward puts ancestors first: for C extends B extends A with
            // methods on A and C, the result is [A.m, C.m].
            if (m != null)
                results.addFirst(m);

            next = next.getSuperclass();
        }

        return results;
    }

    public NamingEnvironment getNamingEnvironment() {
        return namingEnvironment;
    }

    public void setNamingEnvironment(NamingEnvironment namingEnv) {
        namingEnvironment = namingEnv;
    }

    public boolean isBound() {
        return boundCount > 0;
    }

    public void setIsBound(boolean bind) {
        if (bind)
            boundCount++;
        else
            boundCount--;

        // Checked only when assertions are enabled; otherwise the count can go negative and
        // isBound stays false.
        assert (boundCount >= 0);
    }

    public int hashCode() {
        return interceptorClass.hashCode();
    }

    public boolean equals(Object object) {
        if (object instanceof InterceptorInfo)
            return interceptorClass == ((InterceptorInfo) object).interceptorClass;
        else
            return false;
    }

    public String toString() {
        return interceptorClass.getName();
    }
}
