/*
 * Runs the SQL that UserTable generates for hsqldb against in-memory databases: create, the init
 * inserts, an insert with a quote in the name and a null password, a parameterized select by
 * domain and user name, an update, and a drop. Each test uses its own database name so tables do
 * not meet across tests, and each drops its table at the end.
 */
package jeus.security.impl.atnrep.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class UserTableTest {

    @Test
    void usersTableIsMadeFilledAndReadBack() throws Exception {
        UserTable users = new UserTable("hsqldb", "SYSTEM_DOMAIN");
        try (Connection conn = DriverManager.getConnection("jdbc:hsqldb:mem:usertable", "SA", "")) {
            Statement st = conn.createStatement();
            st.execute(users.getCreateQuery());
            for (Iterator it = users.getInitQuery().iterator(); it.hasNext();) {
                st.execute((String) it.next());
            }
            UserTable added = new UserTable("hsqldb", "SYSTEM_DOMAIN");
            // The apostrophe checks that the generated insert quotes the name, and the null
            // password is expected to read back as null.
            added.setUsername("o'brien");
            added.setPassword(null);
            st.execute(added.execInsertQuery());

            // Parameter 1 is the domain and parameter 2 the user name; the jeus row comes from the
            // init queries.
            PreparedStatement select = conn.prepareStatement(users.getSelectQuery());
            select.setString(1, "SYSTEM_DOMAIN");
            select.setString(2, "jeus");
            ResultSet rs = select.executeQuery();
            assertTrue(rs.next());
            // The init row's password is read back exactly as stored, in its encoded form.
            assertEquals("amV1cw==", users.getObject(rs).getPassword());

            select.setString(2, "o'brien");
            rs = select.executeQuery();
            assertTrue(rs.next());
            assertNull(users.getObject(rs).getPassword());
            st.execute(users.getDropQuery());
        }
    }

    @Test
    void passwordUpdateChangesTheUsersRow() throws Exception {
        UserTable users = new UserTable("hsqldb", "SYSTEM_DOMAIN");
        try (Connection conn = DriverManager.getConnection("jdbc:hsqldb:mem:userupdate", "SA", "")) {
            Statement st = conn.createStatement();
            st.execute(users.getCreateQuery());
            // Only the first init query runs, and the update that follows expects it to provide
            // the jeus row.
            st.execute((String) users.getInitQuery().get(0));
            users.setUsername("jeus");
            users.setPassword("c2VjcmV0");
            // Exactly one row, the jeus row, is expected to change.
            assertEquals(1, st.executeUpdate(users.execUpdateQuery()));
            st.execute(users.getDropQuery());
        }
    }
}
