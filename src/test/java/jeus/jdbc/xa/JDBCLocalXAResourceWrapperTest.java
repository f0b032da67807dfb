/*
 * Checks that JDBCLocalXAResourceWrapper over one H2 connection with auto-commit off rejects a
 * two-phase commit with XAER_RMERR, undoes the pending work on rollback, and commits it on a
 * one-phase commit, each result read from a second connection.
 */
package jeus.jdbc.xa;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.transaction.xa.XAException;

import jeus.jdbc.common.JeusPooledConnectionImpl;

import org.junit.jupiter.api.Test;

class JDBCLocalXAResourceWrapperTest {

    static int count(Connection c) throws SQLException {
        try (ResultSet rs = c.createStatement().executeQuery("select count(*) from t")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void onlyOnePhaseCommitEndsTheLocalTransaction() throws Exception {
        // DB_CLOSE_DELAY=-1 on the first connection keeps the named in-memory database open, so
        // other sees the same database and only committed rows.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:localxa;DB_CLOSE_DELAY=-1");
             Connection other = DriverManager.getConnection("jdbc:h2:mem:localxa")) {
            con.createStatement().execute("create table t(id int)");
            // With auto-commit off, each insert stays pending until the wrapper commits or rolls
            // it back.
            con.setAutoCommit(false);
            JDBCLocalXAResourceWrapper xa = new JDBCLocalXAResourceWrapper(new JeusPooledConnectionImpl("localxa", null, con, false), null);
            assertNull(xa.getName());

            con.createStatement().execute("insert into t values(1)");
            // The rejected two-phase commit is expected to leave row 1 pending, so the rollback
            // below is what discards it.
            XAException twoPhase = assertThrows(XAException.class, () -> xa.commit(null, false));
            assertEquals(XAException.XAER_RMERR, twoPhase.errorCode);
            xa.rollback(null);
            assertEquals(0, count(other));

            con.createStatement().execute("insert into t values(2)");
            xa.commit(null, true);
            assertEquals(1, count(other));
        }
    }
}
