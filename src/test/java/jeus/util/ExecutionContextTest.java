/*
 * Checks that ExecutionContext.push installs the map's CONTEXT_LOADER as the thread's context
 * class loader. It also checks that pop puts back the loader that was there before, even when that
 * was null. The finally block restores the thread's original loader however the test ends.
 */
package jeus.util;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExecutionContextTest {
    @Test
    void popRestoresANullContextLoader() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(new URL[0])) {
            thread.setContextClassLoader(null);
            Map map = new HashMap();
            map.put(ExecutionContext.CONTEXT_LOADER, loader);
            ExecutionContext.push(map);
            assertSame(loader, thread.getContextClassLoader());
            ExecutionContext.pop();
            assertNull(thread.getContextClassLoader());
        } finally {
            thread.setContextClassLoader(old);
        }
    }
}
