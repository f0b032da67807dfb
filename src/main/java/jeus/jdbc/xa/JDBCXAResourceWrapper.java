/*
 * XAResource wrapper for a pool's connection that can run completion calls on a separate control
 * connection from the pool. enforceEnd either ends the active branch with TMSUCCESS or, outside a
 * transaction, sets usingControlConnection. The next prepare, one-phase commit or rollback then
 * borrows a control connection and switches resource to its XAResource. commit, rollback and a
 * read-only prepare release it in finally and clear the flag, while any other prepare result keeps
 * it for the commit or rollback that follows. Errors are logged, XAExceptions rethrown and any
 * other Throwable wrapped in JeusXAException.
 */
package jeus.jdbc.xa;

import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.jdbc.connectionpool.ConnectionPool;
import jeus.transaction.JeusXAException;
import jeus.transaction.resources.XAResourceWrapper;
import jeus.transaction.util.XidToString;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JDBC;

public class JDBCXAResourceWrapper extends XAResourceWrapper {
  private final static JeusLogger logger = JeusLogger.getLogger("jeus.jdbc");

  private ConnectionPool pool;

  /**
   * Borrowed control connection; it is non-null only from the borrow until a finally block hands
   * it to closeControlConnection.
   */
  private XAConnection xaCon;

  /**
   * Set only by enforceEnd and cleared only when a control connection is released.
   */
  private boolean usingControlConnection;

  public JDBCXAResourceWrapper(ConnectionPool pool, XAResource resource) {
    super(resource);
    this.pool = pool;
  }

  public void commit(final Xid xid, final boolean onePhase) throws XAException {
    try {
      // A two-phase commit borrows nothing here and reuses the resource and xaCon that prepare
      // kept.
      if (onePhase && usingControlConnection) {
        xaCon = pool.getControlConnection();
        resource = xaCon.getXAResource();
      }
      resource.commit(xid, onePhase);
    } catch (XAException ex) {
      if(logger.isLoggable(JeusMessage_JDBC._24_LEVEL)) {
        logger.logp(JeusMessage_JDBC._24_LEVEL, "JDBCXAResourceWrapper", "commit", JeusMessage_JDBC._24, XidToString.getXAErrorCode(ex.errorCode), ex);
      }
      throw ex;
    } catch (Throwable t) {
      if(logger.isLoggable(JeusMessage_JDBC._24_LEVEL)) {
        logger.logp(JeusMessage_JDBC._24_LEVEL, "JDBCXAResourceWrapper", "commit", JeusMessage_JDBC._24, t.toString(), t);
      }
      throw new JeusXAException(JeusMessage_JDBC._24, t);
    } finally {
      // Runs on success and on failure, so the borrowed connection is returned either way.
      if (usingControlConnection && xaCon != null) {
        usingControlConnection = false;
        pool.closeControlConnection(xaCon);
        xaCon = null;
      }
    }
  }

  public void enforceEnd() {
    try {
      if (inTx)
        end(xid, XAResource.TMSUCCESS);
      else  /* not in a transaction: later completion calls go through a control connection */
        usingControlConnection = true;
    } catch (Throwable t) {
      if(logger.isLoggable(JeusMessage_JDBC._102_LEVEL)) {
        logger.logp(JeusMessage_JDBC._102_LEVEL, "JDBCXAResourceWrapper", "enforceEnd", JeusMessage_JDBC._102, t);
      }
    }
  }

  public int prepare(final Xid xid) throws XAException {
    // -100 is not XA_RDONLY, so if prepare throws, the finally block keeps any control connection.
    int result = -100;
    try {
      if (usingControlConnection) {
        xaCon = pool.getControlConnection();
        resource = xaCon.getXAResource();
      }

      result = resource.prepare(xid);
      return result;

    } catch (XAException ex) {
      if(logger.isLoggable(JeusMessage_JDBC._37_LEVEL)) {
        logger.logp(JeusMessage_JDBC._37_LEVEL, "JDBCXAResourceWrapper", "prepare", JeusMessage_JDBC._37);
      }
      throw ex;
    } catch (Throwable t) {
      if(logger.isLoggable(JeusMessage_JDBC._37_LEVEL)) {
        logger.logp(JeusMessage_JDBC._37_LEVEL, "JDBCXAResourceWrapper", "prepare", JeusMessage_JDBC._37);
      }
      throw new JeusXAException(JeusMessage_JDBC._37, t);
    } finally {
      // a read-only branch is complete after prepare, so the control connection can be released now
      if (result == XAResource.XA_RDONLY) {
        if (usingControlConnection && xaCon != null) {
          usingControlConnection = false;
          pool.closeControlConnection(xaCon);
          xaCon = null;
        }
      }
    }
  }

  public void rollback(final Xid xid) throws XAException {
    try {
      // The xaCon == null test lets a rollback after a non-read-only prepare reuse the connection
      // that prepare kept, instead of borrowing a second one.
      if (usingControlConnection && xaCon == null) {
        xaCon = pool.getControlConnection();
        resource = xaCon.getXAResource();
      }
      resource.rollback(xid);
    } catch (XAException ex) {
      if(logger.isLoggable(JeusMessage_JDBC._32_LEVEL)) {
        logger.logp(JeusMessage_JDBC._32_LEVEL, "JDBCXAResourceWrapper", "rollback", JeusMessage_JDBC._32);
      }
      throw ex;
    } catch (Throwable t) {
      if(logger.isLoggable(JeusMessage_JDBC._32_LEVEL)) {
        logger.logp(JeusMessage_JDBC._32_LEVEL, "JDBCXAResourceWrapper", "rollback", JeusMessage_JDBC._32);
      }
      throw new JeusXAException(JeusMessage_JDBC._32, t);
    } finally {
      if(usingControlConnection && xaCon != null) {
        usingControlConnection = false;
        pool.closeControlConnection(xaCon);
        xaCon = null;
      }
    }
  }

  public XAConnection getXAConnection() {
    return xaCon;
  }

  public String getPoolUserName() {
    return pool.getUserName();
  }

  public String getName() {
    // Null when the wrapper was built with a null pool.
    if (pool != null)
      return pool.getExportName();
    return null;
  }
}
