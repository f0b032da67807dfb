/*
 * Checks how ServletReloader handles an instance given back through putServlet after destroy, once
 * for a SingleThreadModel servlet and once for a plain one. The static destroyed counter of each
 * class counts its destroy calls over the test.
 */
package jeus.servlet.loader;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import javax.servlet.GenericServlet;
import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.SingleThreadModel;

import org.junit.jupiter.api.Test;

class ServletReloaderTest {

    public static class Stm extends GenericServlet implements SingleThreadModel {
        static int destroyed;
        public void service(ServletRequest q, ServletResponse r) { }
        public void destroy() { destroyed++; }
    }

    public static class Plain extends GenericServlet {
        static int destroyed;
        public void service(ServletRequest q, ServletResponse r) { }
        public void destroy() { destroyed++; }
    }

    /** a reload (destroy) while a request holds an instance; the request then gives it back */
    @Test
    void anInstanceGivenBackAfterAReloadIsNeitherHandedOutAgainNorDestroyedTwice() throws Exception {
        ServletReloader stm = new ServletReloader(null, "stm", Stm.class.getName(), new Hashtable());
        Servlet busy = stm.getServlet();
        stm.destroy();
        stm.putServlet(busy);
        // After destroy, getServlet hands out a new instance, not the one that was given back.
        assertNotSame(busy, stm.getServlet());
        // Exactly one destroy call was made on that class, whether it came from destroy or from
        // the return of the busy instance.
        assertEquals(1, Stm.destroyed);

        ServletReloader plain = new ServletReloader(null, "plain", Plain.class.getName(), new Hashtable());
        Servlet one = plain.getServlet();
        plain.destroy();
        plain.putServlet(one);
        // Giving the plain servlet's instance back after destroy does not call destroy on it a
        // second time.
        assertEquals(1, Plain.destroyed);
    }
}
