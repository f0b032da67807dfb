package jeus.jdbc.connectionpool;

import java.sql.SQLException;

/**
 * A connection pool could not be set up, changed or found.
 */
public class ConnectionPoolException extends SQLException {
    public ConnectionPoolException(String message) {
        super(message);
    }

    public ConnectionPoolException(String message, Throwable cause) {
        super(message, cause);
    }
}
