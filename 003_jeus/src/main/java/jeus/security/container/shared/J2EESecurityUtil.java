package jeus.security.container.shared;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

import jeus.security.base.Domain;
import jeus.security.base.Policy;
import jeus.security.base.ServiceException;

/**
 * What the web and EJB containers share: the per-thread stack of security contexts of the calls
 * in progress, building a component's policy from its descriptors, and adding it to a domain.
 */
public class J2EESecurityUtil {
    private static final ThreadLocal<LinkedList<SecurityContext>> contexts = new ThreadLocal<LinkedList<SecurityContext>>() {
        protected LinkedList<SecurityContext> initialValue() {
            return new LinkedList<SecurityContext>();
        }
    };

    /** a new, empty context to fill and push */
    public static SecurityContext getSecurityContext() {
        return new SecurityContext();
    }

    public static void pushSecurityContext(SecurityContext sc) {
        contexts.get().addLast(sc);
    }

    /** Pops the latest context; none is a no-op. */
    public static SecurityContext popSecurityContext() {
        LinkedList<SecurityContext> stack = contexts.get();
        return stack.isEmpty() ? null : stack.removeLast();
    }

    /** the latest context, or an empty one (no policy id) when no call pushed any */
    public static SecurityContext peekSecurityContext() {
        LinkedList<SecurityContext> stack = contexts.get();
        return stack.isEmpty() ? new SecurityContext() : stack.getLast();
    }

    /**
     * the context of the call that runs under a run-as identity: the latest one, which still
     * holds the original caller; null when none was pushed
     */
    public static SecurityContext peekRunasSecurityContext() {
        LinkedList<SecurityContext> stack = contexts.get();
        return stack.isEmpty() ? null : stack.getLast();
    }

    /** Invokes the component's method; what it throws comes out unwrapped. */
    public static Object runCode(Object instance, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * The policy of a component, read from its standard descriptor (roles of the resources) and
     * its server descriptor (principals of the roles), for the context policyId.
     */
    public static Policy makePolicy(String policyId, Object j2eeTree, Object jeusTree, PolicyConverter j2eeConverter,
            PolicyConverter jeusConverter, String domainName) throws Exception {
        Policy policy = new Policy();
        policy.addResourcePolicy(policyId);
        if (j2eeTree != null) {
            j2eeConverter.convert(j2eeTree, policy, policyId);
        }
        if (jeusTree != null) {
            jeusConverter.convert(jeusTree, policy, policyId);
        }
        return policy;
    }

    public static void addPolicy(Policy policy, String domainName) throws ServiceException {
        Domain.getDomain(domainName).addPolicy(policy);
    }

    public static void removePolicy(String policyId, String domainName) throws ServiceException {
        Domain.getDomain(domainName).removePolicy(policyId);
    }
}
