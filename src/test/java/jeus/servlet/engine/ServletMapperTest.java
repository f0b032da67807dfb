/*
 * Checks the order in which ServletMapper looks up exact, prefix and extension mappings held in
 * three Hashtables. It also checks the servlet path and path info recorded by the last lookup. The
 * wrappers are proxies whose toString gives a name and whose other methods return null.
 */
package jeus.servlet.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ServletMapperTest {

    static ExecutionWrapper wrapper(String name) {
        return (ExecutionWrapper) Proxy.newProxyInstance(ServletMapperTest.class.getClassLoader(),
                new Class[] {ExecutionWrapper.class}, (p, m, a) -> m.getName().equals("toString") ? name : null);
    }

    @Test
    void exactThenLongestPrefixThenExtension() {
        Hashtable exact = new Hashtable(), prefix = new Hashtable(), ext = new Hashtable();
        ExecutionWrapper catalog = wrapper("catalog"), items = wrapper("items"), jsp = wrapper("jsp");
        exact.put("/catalog", wrapper("exact"));
        prefix.put("/catalog/*", catalog);
        prefix.put("/catalog/items/*", items);
        ext.put("*.jsp", jsp);
        ServletMapper mapper = new ServletMapper();
        mapper.setMapTables(exact, prefix, ext);

        assertSame(items, mapper.lookupServlet("/catalog/items/1"));
        assertEquals("/catalog/items", mapper.getServletPath());
        assertEquals("/1", mapper.getPathInfo());
        // A prefix match is taken before an extension match, so x.jsp under /catalog goes to the
        // catalog wrapper.
        assertSame(catalog, mapper.lookupServlet("/catalog/x.jsp"));
        // /catalogx is not inside /catalog/, so only *.jsp matches. An extension match puts the
        // whole URI in the servlet path and leaves path info null.
        assertSame(jsp, mapper.lookupServlet("/catalogx/a.jsp"));
        assertEquals("/catalogx/a.jsp", mapper.getServletPath());
        assertNull(mapper.getPathInfo());
        assertNull(mapper.lookupServlet("/catalogx"));
    }
}
