package jeus.jdbc.common;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A prepared statement kept in a connection's statement cache: the application's close leaves it
 * cached for reuse, and realClose closes the driver statement when the cache drops it.
 */
public interface JeusPreparedStatement extends PreparedStatement {
    void realClose() throws SQLException;
}
