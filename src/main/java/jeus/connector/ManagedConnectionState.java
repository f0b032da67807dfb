/*
 * Tracks the lifecycle of one pooled ManagedConnection: its state code (new, active, pooled,
 * destroyed), when it was created, handed out, returned and last touched, and the flags that
 * decide reuse. The constructor reads the transaction type and wrapper setting from the owning
 * pool's info and probes the connection's runtime class once for the dissociatable and
 * lazy-enlistable interfaces. setActivated and setPooled move the connection between user and
 * pool, and setPooled feeds the elapsed use time to the pool statistics. Idle checks compare the
 * time since the last access against the pool's pooled or invalidation timeout. changeTxState must
 * have supplied a txState before the shareability, dissociation and invalidation checks run,
 * because they call it directly.
 */
package jeus.connector;

import java.util.Set;

import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.DissociatableManagedConnection;
import javax.resource.spi.LazyEnlistableManagedConnection;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

import jeus.transaction.TransactionImpl;
import jeus.util.ObjectBaseHashMap;
import jeus.util.logging.JeusLevel;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JCA1;

/**
 * <code>ManagedConnectionState</code> represents the state of a ManagedConnection for connection pool. 
 */
public class ManagedConnectionState {

  /**
   * Every log call below is guarded by isLoggable, so message arguments and identity strings are
   * built only when that level is enabled.
   */
  protected static final JeusLogger logger = JeusLogger.getLogger("jeus.connector");

  /**
   * Only setState writes these codes: the constructor sets NEW, setActivated sets ACTIVE,
   * setPooled sets POOLED and setDestroyed sets DESTROYED, with no check on the previous state.
   */
  private static final int NEW = 0;

  private static final int ACTIVE = 1;

  private static final int POOLED = 2;

  private static final int DESTROYED = 3;

  private int state;

  // Back reference to the owning ManagedConnectionPool instance
  final ManagedConnectionPool mcp;

  /**
   * hashCode and equals delegate to this object, so two state objects over the same connection
   * count as equal in hash-based collections.
   */
  final ManagedConnection manCon;

  /**
   * Read once from the pool info at construction, so later changes to that setting do not reach
   * this instance.
   */
  private final boolean useWrapper;

  final ConnectionRequestInfo reqInfo;

  final Subject subject;

  /**
   * Can be switched by setDisposable after construction, and a disposable connection is never
   * shareable.
   */
  private boolean disposable;

  /**
   * Fixed at construction from the connection's runtime class; isDissociatableNow needs it true
   * before any timeout is considered.
   */
  private final boolean dissociatable;

  private final boolean lazyEnlistable;

  // Transaction support type taken from the pool configuration
  final int txSupport;

  XAResource xaResource;

  ConnectorLocalDemarcator localDemarcator;

  ConnectionEventListener listener;

  TransactionImpl enlistedTx;

  final ObjectBaseHashMap sharedHandles;

  /**
   * Last access time
   */
  private long accessTime = 0L;

  /**
   * The time stamp when this time was allocated to a user.
   */
  private long activatedTime = 0L;

  /**
   * The time stamp when this time was given back from user.
   */
  private long pooledTime = -1L;

  /**
   * The time stamp when this time was created.
   */
  private final long creationTime;

  /**
   * The location information in the ManagedConnectionPool
   */
  public int index = -1;

  public static final int NoTransaction = 0;

  public static final int LocalTransaction = 1;

  public static final int XATransaction = 2;

  public static final int XATransactionOnly = 3;

  /**
   * Defaults to false, so canShareTransaction returns false until setShareable(true) is called.
   */
  private boolean shareable;

  ManagedConnectionTxState txState;

  ManagedConnectionState(ManagedConnectionPool mcp, ManagedConnection manCon, boolean disposable,
      ConnectionRequestInfo reqInfo, Subject subject) {
    this.mcp = mcp;
    this.manCon = manCon;
    this.txSupport = mcp.getPoolInfo().getTxType();
    this.disposable = disposable;
    this.reqInfo = reqInfo;
    this.subject = subject;
    this.useWrapper = mcp.getPoolInfo().isUseWrapper();

    // isAssignableFrom on the runtime class gives the same answer as an instanceof test on manCon.
    Class clazz = manCon.getClass();
    this.dissociatable = DissociatableManagedConnection.class.isAssignableFrom(clazz);
    this.lazyEnlistable = LazyEnlistableManagedConnection.class.isAssignableFrom(clazz);
    this.sharedHandles = new ObjectBaseHashMap();

    this.creationTime = System.currentTimeMillis();
    // activatedTime starts at creationTime while pooledTime stays -1, so inUse() reports true for
    // a fresh state until it is first pooled.
    this.activatedTime = creationTime;
    this.accessTime = creationTime;
    setState(NEW);
  }

  public final int hashCode() {
    return manCon.hashCode();
  }

  public final boolean equals(Object obj) {
    if (obj instanceof ManagedConnectionState) {
      return manCon.equals(((ManagedConnectionState) obj).manCon);
    }
    // Also accepts a bare ManagedConnection, so state.equals(manCon) is true when manCon equals
    // the wrapped connection.
    return manCon.equals(obj);
  }

  public final ConnectionRequestInfo getResuestInfo() {
    return reqInfo;
  }

  private boolean equalRequestInfo(ConnectionRequestInfo another) {
    // A null request info matches only a null argument; otherwise the connection request info's
    // own equals decides.
    if (reqInfo == null)
      return (another == null);
    return reqInfo.equals(another);
  }

  /**
   * Both null matches, exactly one null does not; otherwise private and then public credential
   * sets must each be equal, and principals are not compared.
   */
  private boolean equalSubject(Subject other) {
    if (this.subject == null && other == null) {
      return true;
    } else if (this.subject == null || other == null) {
      return false;
    }

    return checkPrivateCredentials(other.getPrivateCredentials())
        && checkPublicCredentials(other.getPublicCredentials());
  }

  private boolean checkPublicCredentials(Set otherCredentials) {
    Set thisCredentials = subject.getPublicCredentials();
    // The same set instance matches at once; a null set here against a non-null one fails, and
    // otherwise Set.equals compares contents.
    if (thisCredentials == otherCredentials) {
      return true;
    }
    if (thisCredentials == null) {
      return false;
    }

    return thisCredentials.equals(otherCredentials);
  }

  private boolean checkPrivateCredentials(Set otherCredentials) {
    Set thisCredentials = subject.getPrivateCredentials();
    if (thisCredentials == otherCredentials) {
      return true;
    }
    if (thisCredentials == null) {
      return false;
    }

    return thisCredentials.equals(otherCredentials);
  }

  /**
   * To discard a ManagedConnection at the next check-in time. for ManagedConnection specific invalidation
   */
  public final void setDisposable(boolean disposable) {
    this.disposable = disposable;
  }

  /**
   * Tests the connection on each call instead of using the cached lazyEnlistable flag, and answers
   * false once the state is destroyed.
   */
  public final boolean isLazyAssociatable() {
    if (isDestroyed()) {
      return false;
    }
    return (manCon instanceof LazyEnlistableManagedConnection);
  }

  public final ManagedConnection getRealConnection() {
    return this.manCon;
  }

  /**
   * Returns the time the ManagedConnection was last given back to the pool.
   */
  public final long getPooledTime() {
    return pooledTime;
  }

  /**
   * Marks the ManagedConnection as pooled when user returns it and records its use time.
   */
  public final void setPooled() {
    setState(POOLED);
    this.pooledTime = System.currentTimeMillis();
    // Use time is the span between activation and return, for example activated at 1000 and pooled
    // at 1450 adds 450 ms.
    this.mcp.getPoolStats().getUseTime().addData(pooledTime - activatedTime);
  }

  /**
   * Marks the ManagedConnection as active when it is assigned to a user.
   */
  public final void setActivated() {
    setState(ACTIVE);
    this.activatedTime = System.currentTimeMillis();
    // Resetting accessTime makes the idle timeouts count from the moment the connection was handed
    // out.
    this.accessTime = activatedTime;
  }

  /**
   * Returns the activated time of ManagedConnection.
   */
  public final long getActivatedTime() {
    return this.activatedTime;
  }

  public final boolean inUse() {
    // Decided by timestamps, not by the state code: activated at 2000 with pooledTime 1450 gives
    // true, and after setPooled at 2600 it gives false.
    return this.activatedTime > this.pooledTime;
  }

  public final boolean isDisposable() {
    return this.disposable;
  }

  private boolean isShareable() {
    return this.shareable;
  }

  public final void setShareable(boolean shareable) {
    this.shareable = shareable;
  }

  /**
   * Returned the manCon creation time.
   */
  public final long getCreationTime() {
    return this.creationTime;
  }

  public final int getState() {
    return state;
  }

  private void setState(int state) {
    this.state = state;
  }

  public final boolean isDestroyed() {
    return state == DESTROYED;
  }

  final void setDestroyed() {
    setState(DESTROYED);
  }

  public final String getIdentity() {
    // Combines the connection's hash code with its pool slot, for example "[12345/3]", or
    // "[12345/-1]" before an index is assigned.
    return "[" + manCon.hashCode() + "/" + index + "]";
  }

  private long getAccessTime() {
    return accessTime;
  }

  final void setAccessed() {
    // Together with setActivated this sets the starting point that both idle timeouts measure
    // from.
    accessTime = System.currentTimeMillis();
  }

  final boolean isUseWrapper() {
    return useWrapper;
  }

  final boolean isLazyEnlistable() {
    return lazyEnlistable;
  }

  private boolean isDissociatable() {
    return dissociatable;
  }

  final void changeTxState(ManagedConnectionTxState newState) {
    txState = newState;
  }

  private boolean isShareableNow() {
    // Requires the shareable flag, a live state, no pending disposal, and a txState that is not
    // CCI.
    return (isShareable() && !isDestroyed() && !isDisposable() && !txState.isCci());
  }

  /**
   * Checks whether a ManagedConnection can be released from the current transaction now
   */
  public final boolean isDissociatableNow() {
    if (logger.isLoggable(JeusMessage_JCA1._1751_LEVEL)) {
      logger.log(JeusMessage_JCA1._1751_LEVEL, JeusMessage_JCA1._1751, getIdentity());
    }
    if (logger.isLoggable(JeusLevel.DEV)) {
      logger.dev("check isDissociatable!!");
    }

    // A connection still inside a transaction, or one whose class lacks the dissociatable
    // interface, is never released here however long it has been idle.
    if (isDissociatable() && !txState.isTransacted()) {
      long currentTime = System.currentTimeMillis();

      if (logger.isLoggable(JeusLevel.DEV)) {
        logger.dev("*** currentTime - accessTime : " + (currentTime - getAccessTime()));
      }

      // compare from latest used time to now
      boolean dissociatable = (currentTime - getAccessTime() > mcp.getPoolInfo().getPooledTimeout());

      if (logger.isLoggable(JeusMessage_JCA1._1753_LEVEL)) {
        logger.log(JeusMessage_JCA1._1753_LEVEL, JeusMessage_JCA1._1753, new Object[] { getIdentity(), dissociatable ? "" : "not " });
      }
      return dissociatable;
    } else {
      if (logger.isLoggable(JeusLevel.DEV)) {
        logger.dev("dissociatable ? " + isDissociatable() + " " + txState.getClass().getName());
      }

      if (logger.isLoggable(JeusMessage_JCA1._1752_LEVEL)) {
        logger.log(JeusMessage_JCA1._1752_LEVEL, JeusMessage_JCA1._1752, getIdentity());
      }
      return false;
    }
  }

  public final boolean isInvalidatableNow() {
    if (logger.isLoggable(JeusMessage_JCA1._1754_LEVEL)) {
      logger.log(JeusMessage_JCA1._1754_LEVEL, JeusMessage_JCA1._1754, getIdentity());
    }
    if (logger.isLoggable(JeusLevel.DEV)) {
      logger.dev("check isInvalidatable !!");
    }

    // A transacted connection is never invalidated, whatever its idle time.
    if (this.txState.isTransacted()) {
      if (logger.isLoggable(JeusMessage_JCA1._1755_LEVEL)) {
        logger.log(JeusMessage_JCA1._1755_LEVEL, JeusMessage_JCA1._1755, getIdentity());
      }
      return false;
    }

    long currentTime = System.currentTimeMillis();

    if (logger.isLoggable(JeusLevel.DEV)) {
      logger.dev("*** currentTime - accessTime : " + (currentTime - getAccessTime()));
    }

    // Same strict arithmetic as the dissociation check, measured against the invalidation timeout
    // instead.
    boolean invalidatable = (currentTime - getAccessTime() > this.mcp.getPoolInfo().getInvalidationTimeout());
    if (logger.isLoggable(JeusMessage_JCA1._1756_LEVEL)) {
      logger.log(JeusMessage_JCA1._1756_LEVEL, JeusMessage_JCA1._1756, new Object[] { getIdentity(), invalidatable ? "" : "not " });
    }
    return invalidatable;
  }

  final boolean canShareTransaction(ManagedConnectionState target) {
    String targetIdentity = (target == null) ? null : target.getIdentity();
    if (logger.isLoggable(JeusMessage_JCA1._1757_LEVEL)) {
      logger.log(JeusMessage_JCA1._1757_LEVEL, JeusMessage_JCA1._1757, new Object[] { getIdentity(), targetIdentity });
    }

    // A null target, or either side not shareable at this moment, ends the check without comparing
    // credentials.
    if (target == null || !isShareableNow() || !target.isShareableNow()) {
      if (logger.isLoggable(JeusMessage_JCA1._1758_LEVEL)) {
        logger.log(JeusMessage_JCA1._1758_LEVEL, JeusMessage_JCA1._1758, new Object[] { getIdentity(), targetIdentity, "not " });
      }
      return false;
    }

    // Compares this state's request info and subject with the target's, and the overload re-checks
    // this side's shareability.
    return canShareTransaction(target.reqInfo, target.subject);
  }

  public final boolean canShareTransaction(ConnectionRequestInfo cri, Subject sub) {
    if (logger.isLoggable(JeusMessage_JCA1._1759_LEVEL)) {
      logger.log(JeusMessage_JCA1._1759_LEVEL, JeusMessage_JCA1._1759, new Object[] { getIdentity(), cri, sub });
    }

    // Short-circuit order means the subject is compared only when this state is shareable and the
    // request info already matches.
    boolean cmp = isShareableNow() && equalRequestInfo(cri) && equalSubject(sub);

    if (logger.isLoggable(JeusMessage_JCA1._1760_LEVEL)) {
      logger.log(JeusMessage_JCA1._1760_LEVEL, JeusMessage_JCA1._1760, new Object[] { getIdentity(), (cmp ? "" : "not "), cri, sub });
    }
    return cmp;
  }

}
