package jeus.server.enginecontainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.trace.ManagedResource;
import jeus.xml.binding.jeusDD.InvocationManagerActionType;

/**
 * Keeps track of the resources an invocation (a request, a bean call) takes and does not give
 * back. Invocations nest per thread: preInvoke opens one, postInvoke closes the latest. What is
 * left when an invocation ends is dealt with as the container is configured: no action, a
 * warning, or closing it.
 */
public class InvocationManager {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus");

    private static volatile InvocationManagerActionType action = InvocationManagerActionType.WARNING;

    /** per thread, the resource lists of the open invocations; null entries are not traced */
    private static final ThreadLocal<LinkedList<List>> invocations = new ThreadLocal<LinkedList<List>>() {
        protected LinkedList<List> initialValue() {
            return new LinkedList<List>();
        }
    };

    /** Sets what is done with unreturned resources; null keeps the current action. */
    public static void init(InvocationManagerActionType invocationManagerAction) {
        if (invocationManagerAction != null) {
            action = invocationManagerAction;
        }
    }

    /** Opens an invocation; its resources are traced when trace is true. */
    public static void preInvoke(boolean trace) {
        invocations.get().addLast(trace ? new ArrayList() : null);
    }

    /** Closes the latest invocation and deals with the resources it did not give back. */
    public static void postInvoke() {
        LinkedList<List> stack = invocations.get();
        if (stack.isEmpty()) {
            return;
        }
        List left = stack.removeLast();
        if (left == null || left.isEmpty() || action == InvocationManagerActionType.NO_ACTION) {
            return;
        }
        if (logger.isLoggable(JeusMessage_Manager._106_LEVEL)) {
            logger.log(JeusMessage_Manager._106_LEVEL, JeusMessage_Manager._106, left);
        }
        if (action == InvocationManagerActionType.AUTO_CLOSE) {
            for (int i = 0; i < left.size(); i++) {
                Object resource = left.get(i);
                if (resource instanceof AutoCloseable) {
                    try {
                        ((AutoCloseable) resource).close();
                    } catch (Exception e) {
                        if (logger.isLoggable(JeusMessage_Manager._105_LEVEL)) {
                            logger.log(JeusMessage_Manager._105_LEVEL, JeusMessage_Manager._105, e);
                        }
                    }
                }
            }
        }
    }

    /** Counts the resource against the current traced invocation of the thread, if any. */
    public void addResource(ManagedResource resource) {
        LinkedList<List> stack = invocations.get();
        if (!stack.isEmpty() && stack.getLast() != null) {
            stack.getLast().add(resource);
        }
    }

    /** The resource was given back. */
    public void removeResource(ManagedResource resource) {
        LinkedList<List> stack = invocations.get();
        if (!stack.isEmpty() && stack.getLast() != null) {
            stack.getLast().remove(resource);
        }
    }
}
