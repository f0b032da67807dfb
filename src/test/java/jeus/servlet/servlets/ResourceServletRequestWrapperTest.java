/*
 * Checks that ResourceServletRequestWrapper rewrites a relative dispatch path against its lookup
 * path before passing it on. The wrapped request is a proxy that records each path passed to
 * getRequestDispatcher.
 */
package jeus.servlet.servlets;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class ResourceServletRequestWrapperTest {

    /** W4: a relative dispatch from a resource is resolved against the resource's lookup path. */
    @Test
    void relativeDispatchPathsResolveAgainstLookupPath() {
        List<String> asked = new ArrayList<>();
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                    if (m.getName().equals("getRequestDispatcher")) asked.add((String) a[0]);
                    return null;
                });
        ResourceServletRequestWrapper w = new ResourceServletRequestWrapper(req);
        w.setLookupPath("/docs/guide/index.html");
        w.getRequestDispatcher("next.html");
        // Relative paths start from the lookup path's directory /docs/guide/, and their . and ..
        // segments are resolved, giving /docs/img/a.png.
        w.getRequestDispatcher("../img/./a.png");
        w.getRequestDispatcher("/abs.html");
        // This path climbs above the root and never reaches the wrapped request, so the list holds
        // only three paths.
        w.getRequestDispatcher("../../../etc/passwd");
        assertEquals(List.of("/docs/guide/next.html", "/docs/img/a.png", "/abs.html"), asked);
    }
}
