/*
 * Keeps a per-thread stack of key/value contexts. push and pop add and remove contexts,
 * getExecutionContext returns the top one (creating and pushing an empty one if needed), and
 * getFromContextStacks searches from the top down. A context holding CONTEXT_LOADER swaps the
 * thread's context class loader on push, and pop restores the saved one. Within a context, a key
 * can also hold a stack of values through the stackable methods.
 */
package jeus.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutionContext {
    public static final String APPLICATION_NAME = "jeus.app.name";

    public static final String ENC_JNDI_PREFIX = "jeus.jndi.enc.prefix";

    public static final String LOGGER = "jeus.logger";

    // when set, this class loader is installed when current
    // context is pushed, and it would be restored when current
    // context is popped.
    public static final String CONTEXT_LOADER = "jeus.contextloader";

    public static final String JNDI_PROPERTIES_KEY = "JNDI_PROPERTIES";

    /**
     * Backing map for this context. The Map constructor keeps the caller's map itself, so changes
     * through either side are visible to both.
     */
    protected Map context;

    /**
     * Marker list type that lets get tell a per-key value stack apart from a plain value.
     */
    static class StackableValue extends ArrayList {
    }

    /**
     * Each thread starts with its own empty list, supplied by initialValue.
     */
    protected static ExecutionContextThreadLocal executionContextStack = new ExecutionContextThreadLocal();

    public ExecutionContext() {
        context = new HashMap();
    }

    public ExecutionContext(Map context) {
        this.context = context;
    }

    /**
     * Removes the top context and, if push saved a loader for it, puts that loader back on the
     * current thread. Popping an empty stack is an error.
     */
    public static ExecutionContext pop() {
        List list = (List) executionContextStack.get();
        if (list.size() == 0) {
            throw new IllegalStateException("Internal error: no more execution context to pop");
        }
        ExecutionContext context = (ExecutionContext) list.remove(list.size() - 1);

        // loaderSaved is checked rather than previousLoader, because the saved loader may
        // legitimately be null.
        if (context.loaderSaved) {
            Thread currentThread = Thread.currentThread();
            currentThread.setContextClassLoader(context.previousLoader);
            context.previousLoader = null;
            context.loaderSaved = false;
        }
        return context;
    }

    /**
     * Searches from the newest context to the oldest and returns the first non-null value, so
     * inner contexts shadow outer ones; returns null if no context has the key.
     */
    public static Object getFromContextStacks(String key) {
        List list = (List) executionContextStack.get();
        int len = list.size();
        for (int i = len - 1; i >= 0; i--) {
            ExecutionContext context = (ExecutionContext) list.get(i);
            Object obj = context.get(key);
            if(obj != null) {
                return obj;
            }
        }
        return null;
    }

    public static ExecutionContext getExecutionContext() {
        List list = (List) executionContextStack.get();
        ExecutionContext ec;
        if (list.size() == 0) {
            ec = new ExecutionContext();
            push(ec);
        } else {
            ec = (ExecutionContext) list.get(list.size() - 1);
        }
        return ec;
    }

    public boolean containsKey(String key) {
        return context.containsKey(key);
    }

    /**
     * For a stackable key this returns the most recently pushed value instead of the list itself.
     */
    public Object get(String key) {
        Object obj = context.get(key);
        if (obj instanceof StackableValue) {
            StackableValue value = (StackableValue) obj;
            return value.get(value.size() - 1);
        } else {
            return obj;
        }
    }

    static class ExecutionContextThreadLocal extends ThreadLocal<List<ExecutionContext>> {

        @Override
        protected List<ExecutionContext> initialValue() {
            return new ArrayList<>();
        }

        /**
         * Returns a new list holding only the parent's top context, the same instance rather than
         * a copy, or an empty list if the parent had none.
         */
        protected List<ExecutionContext> childValue(List<ExecutionContext> parentValue) {
            List<ExecutionContext> stack = new ArrayList<>();
            if (parentValue.size() > 0) {
                ExecutionContext copy = parentValue.get(parentValue.size() - 1);
                stack.add(copy);
            }
            return stack;
        }
    }

    /*
     * If the specified execution context contains CONTEXT_LOADER, the current thread
     * set its context class loader to that.
     *
     * When the current execution context is popped, the context class loader is restored.
     */
    public static void push(ExecutionContext context) {
        List<ExecutionContext> list = executionContextStack.get();
        list.add(context);

        // The previous loader is saved on the context itself, so pop must be given contexts in the
        // reverse order of push for the loaders to unwind correctly.
        if (context.containsKey(CONTEXT_LOADER)) {
            Thread currentThread = Thread.currentThread();
            context.previousLoader = currentThread.getContextClassLoader();
            context.loaderSaved = true;

            currentThread.setContextClassLoader((ClassLoader) context.get(CONTEXT_LOADER));
        }
    }

    public static void push(Map map) {
        ExecutionContext context = new ExecutionContext(map);
        push(context);
    }

    // context class loader to restore when this context is popped
    protected ClassLoader previousLoader;

    // whether previousLoader was saved at push, even when it is null
    private boolean loaderSaved;

    public String getENCJndiPrefix() {
        String prefix = (String) context.get(ENC_JNDI_PREFIX);
        // A missing prefix reads as the empty string rather than null.
        return prefix == null ? "" : prefix;
    }

    public String getAppName() {
        return (String) context.get(APPLICATION_NAME);
    }

    public void setName(String name) {
        context.put(ENC_JNDI_PREFIX, name);
    }

    public String getName() {
        String prefix = (String) context.get(ENC_JNDI_PREFIX);
        return prefix == null ? "" : prefix;
    }

    public void put(String key, Object value) {
        context.put(key, value);
    }

    /**
     * Creates the value stack for key on first use and appends value, which get then returns until
     * it is popped.
     */
    public void pushStackableValue(String key, Object value) {
        StackableValue stackValue = (StackableValue) context.get(key);
        if (stackValue == null) {
            stackValue = new StackableValue();
            context.put(key, stackValue);
        }
        stackValue.add(value);
    }

    public Object popStackableValue(String key) {
        StackableValue stackValue = (StackableValue) context.get(key);
        if (stackValue != null) {
            // When the last value is popped the key is removed, so containsKey becomes false
            // again.
            if (stackValue.size() == 1) {
                context.remove(key);
            }
            return stackValue.remove(stackValue.size() - 1);
        }
        return null;
    }

    /**
     * Returns the top value without removing it, or null if the key has no stack.
     */
    public Object peekStackableValue(String key) {
        StackableValue stackValue = (StackableValue) context.get(key);
        if (stackValue != null) {
            return stackValue.get(stackValue.size() - 1);
        }
        return null;
    }
}
