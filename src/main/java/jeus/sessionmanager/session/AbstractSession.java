/*
 * Adds identity, access tracking, expiry and lifecycle listener slots on top of the stored times.
 * A request brackets its use with access, which takes the read lock, shifts the access times and
 * counts the access, and endAccess, which lowers the count and releases the lock. validate treats
 * a session with any access in progress as valid. Expiry is one-way: destroy sets the expired flag
 * once, and every later call returns at once. getId derives the external id lazily from the
 * internal one through the config's router.
 */
package jeus.sessionmanager.session;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jeus.sessionmanager.Constants;
import jeus.sessionmanager.SessionActivationListener;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.SessionListener;
import jeus.sessionmanager.util.SessionManagerUtil;
import jeus.util.logging.JeusLogger;

public abstract class AbstractSession extends AbstractEvictableSession implements Session, Serializable {

  protected static final transient JeusLogger logger = Constants.SESSION_LOGGER;

  /**
   * Number of access calls not yet matched by endAccess.
   */
  private final transient AtomicInteger accessCount;
  /**
   * Set when the session changed and must be stored again; cleared only by destroy or
   * setNeedUpdate(false).
   */
  private final transient AtomicBoolean needUpdate;
  private final AtomicBoolean expired;
  
  private String internalId;
  private String externalId;
  
  private transient SessionListener postCreationListenerSupport;
  private transient SessionListener preDestructionListenerSupport;
  private transient SessionActivationListener postActivationListenerSupport;
  private transient SessionActivationListener prePassivationListenerSupport;
  
  private final transient AtomicBoolean isNew;
  /**
   * Fair read-write lock; each access holds the read lock, so a thread taking the write lock waits
   * until every open access has ended.
   */
  private final transient ReentrantReadWriteLock rRWlock = new ReentrantReadWriteLock(true);
  protected final transient SessionConfig config;

  /** Constructors */
  public AbstractSession() {
    this(Constants.DUMMY_SESSION_CONFIG);
  }

  public AbstractSession(SessionConfig config) {
    super();
    this.config = config;
    this.accessCount = new AtomicInteger(0);
    this.needUpdate = new AtomicBoolean(false);
    this.expired = new AtomicBoolean(false);
    this.isNew = new AtomicBoolean(false);
  }
  
  /** methods for Session life cycle */
  public void initialize(String id) {
    internalId = id;
    // externalId is cleared so the next getId recomputes it from the new internal id.
    externalId = null;
    isNew.set(true);
  }
  
  public void setNewStatus(boolean isNew){
	this.isNew.set(isNew);
  }
  
  public void destroy() {
    // compareAndSet lets only the first caller through; repeated or concurrent calls return
    // without clearing anything a second time.
    if(!expired.compareAndSet(false, true)){
      return;
    }
    accessCount.set(0);
    needUpdate.set(false);
    isNew.set(false);
    
    postCreationListenerSupport = null;
    preDestructionListenerSupport = null;
    postActivationListenerSupport = null;
    prePassivationListenerSupport = null;
    
    super.destroy();
  }

  public void setMaxInactiveInterval(int secondsInterval) {
    super.setMaxInactiveInterval(secondsInterval);
    // A changed limit must be persisted, so the session is marked for update.
    needUpdate.set(true);
  }
  
  public boolean validate() {
    if (expired.get()){
      return false;
    }
    // A session with an access in progress is never judged timed out, however old its access time
    // is.
    if (getConcurrentAccessCount() > 0){
      return true;
    }
    int maxInactiveInterval = getMaxInactiveInterval();
    // A limit of zero or less means the session never times out here.
    if (maxInactiveInterval > 0) {
      // Integer division truncates to whole seconds. With a limit of 1800 and an access 1,900,500
      // ms ago, the gap is 1900 s, which is over 1800, so the session is invalid; a gap of exactly
      // 1800 s is still valid.
      long intervalInSec = (System.currentTimeMillis() - getThisAccessedTime()) / 1000L;
      
      int thisInterval = SessionManagerUtil.safeCasting(intervalInSec);
      if (thisInterval > maxInactiveInterval) {
        return false;
      }
    }
    return true;
  }
 
  public void access() {
    // The read lock stays held until endAccess. Each access must be paired with exactly one
    // endAccess on the same thread, because releasing a read lock the thread does not hold throws
    // IllegalMonitorStateException.
    getReadLock().lock();
    
    // The old current time becomes the last access before the current time is set to now, so
    // getLastAccessedTime reports the access before this one.
    setLastAccessedTime(getThisAccessedTime());
    setThisAccessedTime(System.currentTimeMillis());
    accessCount.incrementAndGet();
  }

  public void endAccess() {
    // The first completed access clears the new flag.
    isNew.set(false);
    accessCount.decrementAndGet();    
    getReadLock().unlock();
  }
  
  public Lock getReadLock() {
    return rRWlock.readLock();
  }

  public Lock getWriteLock() {
    return rRWlock.writeLock();
  }
  
  /** Getters & Setters */
  public int getConcurrentAccessCount() {
    return accessCount.get();
  }
  
  public String getId() {
    // Computed on first call and cached; setId refreshes the cache and initialize clears it.
    if (externalId == null)
      externalId = config.getRouter().augment(internalId);
    return externalId;
  }
  
  public void setId(String id) {
    internalId = id;
    externalId = config.getRouter().augment(internalId);
  }

  public String getInternalId() {
    return internalId;
  }
  
  public boolean isExpired() {
    return expired.get();
  }

  public boolean isNew() {
	return isNew.get();
  }

  public boolean isNeedUpdate() {
    return needUpdate.get();
  }

  public void setNeedUpdate(boolean needUpdate) {
    this.needUpdate.set(needUpdate);
  }
  
  public int readSession(byte[] inputBytes) throws Exception {
	// A session rebuilt from bytes is restored, not newly created, so the flag is cleared before
	// decoding; the work is done by the subclass's three-argument readSession.
	isNew.set(false);
    return readSession(inputBytes, 0, inputBytes.length);
  }
  
  public SessionListener getPostCreationListenerSupport() {
    return postCreationListenerSupport;
  }

  public void setPostCreationListenerSupport(SessionListener listenerSupport) {
    this.postCreationListenerSupport = listenerSupport;
  }

  public SessionListener getPreDestructionListenerSupport() {
    return preDestructionListenerSupport;
  }

  public void setPreDestructionListenerSupport(SessionListener listenerSupport) {
    this.preDestructionListenerSupport = listenerSupport;
  }

  public SessionActivationListener getPostActivationListenerSupport() {
    return postActivationListenerSupport;
  }

  public void setPostActivationListenerSupport(SessionActivationListener listenerSupport) {
    this.postActivationListenerSupport = listenerSupport;
  }

  public SessionActivationListener getPrePassivationListenerSupport() {
    return prePassivationListenerSupport;
  }

  public void setPrePassivationListenerSupport(SessionActivationListener listenerSupport) {
    this.prePassivationListenerSupport = listenerSupport;
  }
}
