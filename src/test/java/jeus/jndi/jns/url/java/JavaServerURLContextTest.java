/*
 * Checks that a JavaServerURLContext, used with no EJB call in progress, returns TxHelper's own
 * UserTransaction for java:comp/UserTransaction, and throws NameNotFoundException for
 * java:comp/EJBContext and java:comp/TimerService.
 */
package jeus.jndi.jns.url.java;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.Test;

import jeus.transaction.TxHelper;

class JavaServerURLContextTest {
    @Test
    void outsideAnEjbCallTheServerContextGivesTheServerUserTransaction() throws Exception {
        JavaServerURLContext ctx = new JavaServerURLContext(new Hashtable());
        assertSame(TxHelper.getUserTransaction(), ctx.lookup("java:comp/UserTransaction"));
        assertThrows(NameNotFoundException.class, () -> ctx.lookup("java:comp/EJBContext"));
        assertThrows(NameNotFoundException.class, () -> ctx.lookup("java:comp/TimerService"));
    }
}
