/*
 * Checks that JeusStatement, wrapping a statement on an in-memory H2 database, hands out
 * JeusResultSet wrappers whose getStatement is the wrapper itself, reads typed values by column
 * index and label, and closes itself through closeOnCompletion.
 */
package jeus.jdbc.common;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class JeusStatementTest {

    @Test
    void resultSetPointsBackToWrapperAndReadsTypedValues() throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:jeusstmt")) {
            JeusStatement st = new JeusStatement(con.createStatement(), null);
            st.execute("create table t(id int, name varchar(10))");
            assertEquals(1, st.executeUpdate("insert into t values(7, 'seven')"));
            ResultSet rs = st.executeQuery("select id, name from t");
            assertTrue(rs instanceof JeusResultSet);
            assertSame(st, rs.getStatement());
            assertTrue(rs.next());
            assertEquals(7, rs.getObject(1, Integer.class));
            assertEquals("seven", rs.getObject("name", String.class));
            assertFalse(rs.next());
            // closeOnCompletion is set after the rows are read but before the result set is
            // closed, so the rs.close below is what must close the wrapper.
            st.closeOnCompletion();
            assertTrue(st.isCloseOnCompletion());
            rs.close();
            assertTrue(st.isClosed());
        }
    }
}
