/*
 * Checks that closing an EJBResultSet also closes the statement and the connection it was built
 * with, including when closing the wrapped rows throws.
 */
package jeus.ejb.schema.cmp20;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class EJBResultSetTest {

    @Test
    void closeReleasesStatementAndConnection() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:h2:mem:ejbrs");
        Statement st = con.createStatement();
        // Wraps a live H2 result together with the statement and connection that produced it.
        EJBResultSet rs = new EJBResultSet(st.executeQuery("select 42 as v"), con, st);
        assertTrue(rs.next());
        // H2 upper-cases the unquoted alias, and the value is converted to Long on request.
        assertEquals(42L, rs.getObject("V", Long.class));
        rs.close();
        assertTrue(rs.isClosed());
        assertTrue(st.isClosed());
        assertTrue(con.isClosed());
    }

    @Test
    void aFailingCloseOfTheRowsStillReleasesStatementAndConnection() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:h2:mem:ejbrs");
        Statement st = con.createStatement();
        // Every call on these rows throws, so their close fails before the statement and
        // connection are closed.
        ResultSet rows = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ResultSet.class},
                (proxy, m, a) -> {
                    throw new SQLException("the database link is down");
                });
        assertThrows(SQLException.class, new EJBResultSet(rows, con, st)::close);
        assertTrue(st.isClosed());
        assertTrue(con.isClosed());
    }
}
