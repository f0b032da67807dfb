package jeus.jdbc.common;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.XAConnection;

/**
 * A physical connection held by a server connection pool. When it takes part in a transaction
 * as a local (non-XA) resource, the transaction manager ends the work through the connection
 * handle the application is using. Of an XA pool it is handed out raw as the XAConnection
 * itself; of the other pools getXAResource fails.
 */
public interface JeusPooledConnection extends XAConnection {

    /** commits the local transaction of the handle in use */
    void commitConnectionHandle() throws SQLException;

    /** rolls back the local transaction of the handle in use */
    void rollbackConnectionHandle() throws SQLException;

    /** the connection handle the application holds, null while idle */
    JeusConnectionImpl getJeusConnection();

    /** the physical connection (the vendor's handle) */
    Connection getActualHandle() throws SQLException;

    /** Closes the handle once the transaction it is shared in has ended. */
    void closeConnectionHandleAfterTxCompletion() throws SQLException;

    void removeConnectionEventListener();

    void changeToActive();

    void changeToIdle();

    boolean isShared();

    void setShared(boolean shared);

    /** whether the application's close gives the connection back (false while shared in a transaction) */
    void setClosable(boolean closable);

    /** made above the pool's maximum, closed when given back */
    boolean isDisposable();

    /** closed by force (the DBA timer) while it was in use */
    boolean isForcedClosed();

    void setAbnormallyClosed(boolean abnormallyClosed);

    void setRawConnection(boolean raw);

    /** keeps the handle whose trace tells where the connection was taken */
    void setConnectionTrace(JeusConnectionImpl traced);
}
