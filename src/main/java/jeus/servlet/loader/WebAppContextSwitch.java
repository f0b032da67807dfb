package jeus.servlet.loader;

import java.util.HashMap;
import java.util.Map;

import jeus.servlet.engine.Context;
import jeus.util.ExecutionContext;

/**
 * Makes a web application's environment the current one of the thread while the container works
 * for it: its class loader becomes the thread's context class loader, and its execution context
 * (application name, ENC prefix) goes on top of the thread's stack. Each preContextSwitch must be
 * paired with a postContextSwitch, in a finally.
 */
public class WebAppContextSwitch {

    /**
     * Switches to the application of the loader. A null loader (an application not loaded yet)
     * still pushes a context, empty, so that the paired post call has one to pop.
     */
    public static void preContextSwitch(ContextLoader loader) {
        Map map = new HashMap();
        if (loader != null) {
            Context context = loader.getContext();
            if (context != null && context.getExecutionContextMap() != null) {
                map.putAll(context.getExecutionContextMap());
            }
            map.put(ExecutionContext.CONTEXT_LOADER, loader);
        }
        ExecutionContext.push(map);
    }

    /** Switches back to what was current before the paired preContextSwitch. */
    public static void postContextSwitch() {
        ExecutionContext.pop();
    }

    /**
     * Switches back and empties the popped context, so that nothing of a stopped application is
     * kept by the thread.
     */
    public static void postContextSwitchAndClear() {
        ExecutionContext popped = ExecutionContext.pop();
        popped.put(ExecutionContext.CONTEXT_LOADER, null);
        popped.put(ExecutionContext.APPLICATION_NAME, null);
        popped.put(ExecutionContext.ENC_JNDI_PREFIX, null);
    }
}
