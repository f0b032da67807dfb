package jeus.management.j2ee;

import java.util.LinkedList;

/**
 * The module a thread is deploying: code run during a module's deployment (descriptor
 * processing, bean metadata) finds its module here. Deployments nest (an application deploys
 * its modules), so each thread keeps a stack.
 */
public class DeploymentContext {
    private static final ThreadLocal stacks = new ThreadLocal() {
        protected Object initialValue() {
            return new LinkedList();
        }
    };

    private final J2EEModule module;

    private DeploymentContext(J2EEModule module) {
        this.module = module;
    }

    /** the context of the innermost deployment of this thread, or null */
    public static DeploymentContext currentContext() {
        LinkedList stack = (LinkedList) stacks.get();
        return stack.isEmpty() ? null : (DeploymentContext) stack.getFirst();
    }

    static void push(J2EEModule module) {
        ((LinkedList) stacks.get()).addFirst(new DeploymentContext(module));
    }

    static void pop() {
        LinkedList stack = (LinkedList) stacks.get();
        if (!stack.isEmpty()) {
            stack.removeFirst();
        }
    }

    public J2EEModule getJ2EEModule() {
        return module;
    }
}
