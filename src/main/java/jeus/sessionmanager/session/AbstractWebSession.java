/*
 * Provides servlet-style attribute storage and notifications on top of AbstractSession. Live
 * values sit in a Hashtable, and backupSessions hands them to serAttributes in serialized form.
 * getAttribute, getAttributeNames, setAttribute and removeAttribute check the map first and then
 * fall back to serAttributes, so callers see one set of names either way. Each change notifies
 * values that implement HttpSessionBindingListener as well as the attribute listener, and then
 * marks the session for update. Every event carries the HttpSessionWrapper as its source, and most
 * accessors throw IllegalStateException once the session has expired.
 */
package jeus.sessionmanager.session;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionEvent;

import jeus.servlet.property.WebProperties;
import jeus.sessionmanager.Constants;
import jeus.sessionmanager.SessionAttributeListener;
import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.WebSessionConfig;
import jeus.sessionmanager.util.SerializedObjectTable;

public abstract class AbstractWebSession extends AbstractSession implements WebSession, SessionAttributeListener {

  /**
   * Serialized attribute values by name; a name may be found here or in attributes, and lookups
   * try attributes first.
   */
  protected final transient SerializedObjectTable serAttributes;
  @SuppressWarnings("unchecked")
  protected final Map attributes = new Hashtable();

  private final transient HttpSession wrapper = new HttpSessionWrapper(this);
  /**
   * One event built with the wrapper and reused for every destruction notice.
   */
  private final HttpSessionEvent httpSessionEvent = new HttpSessionEvent(this.wrapper);
  
  private transient SessionAttributeListener attributeListenerSupport;

  /** Constructors */
  public AbstractWebSession(SessionConfig config) {
    super(config);

    serAttributes = SerializedObjectTable.getSerializedObjectTable(true);
  }
  
    /** Methods for Persistence */
  public void backupSessions() {

    List notSerializedNames;
    synchronized (attributes) {
      // serialize returns the names it could not handle. They are removed below, outside the lock,
      // through removeAttribute, so their unbound and removal notices go out as for any other
      // removal.
      notSerializedNames = serAttributes.serialize(attributes);
    }
    
    Iterator i = notSerializedNames.iterator();
    while (i.hasNext()) {
      removeAttribute((String) i.next());
    }
  }

  /** notification methods */
  public void notifyAttibuteAddition(Object param) {
    // With no attribute listener set, the notice is dropped; the two methods below behave the same
    // way.
    if (attributeListenerSupport != null) {
      attributeListenerSupport.notifyAttibuteAddition(param);
    }
  }

  public void notifyAttibuteReplacement(Object param) {
    if (attributeListenerSupport != null) {
      attributeListenerSupport.notifyAttibuteReplacement(param);
    }
  }

  public void notifyAttibuteRemoval(Object param) {
    if (attributeListenerSupport != null) {
      attributeListenerSupport.notifyAttibuteRemoval(param);
    }
  }
  
  /** Methods that manage Session life cycle */
  public long getCreationTime(){
    if (isExpired()){
      throw new IllegalStateException("session invalidated");
    }
    return super.getCreationTime();
  }
    
  public long getLastAccessedTime(){
    if (isExpired()){
      throw new IllegalStateException("session invalidated");
    }
    return super.getLastAccessedTime();
  }
  
  public void setMaxInactiveInterval(int secondsInterval) {
    super.setMaxInactiveInterval(secondsInterval);
  }
  
  public boolean isNew(){
    if (isExpired()){
      throw new IllegalStateException("session invalidated");
    }
    return super.isNew();
  }
  
  public void destroy() {
    
    if (isExpired()){
      // A repeated destroy throws only when J2EE_COMPATIBLE is on; otherwise it is ignored.
      if(WebProperties.J2EE_COMPATIBLE.value) {
        throw new IllegalStateException("session invalidated");        
      }
      return;
    }

    // The session listeners hear of the destruction while the session and its attributes are valid.
    if (getPreDestructionListenerSupport() != null) {
      // This is sent before any attribute is removed, so listeners can still read the session.
      getPreDestructionListenerSupport().notifySessionDestruction(httpSessionEvent);
    }

    // Attributes are removed one by one so that unbind and removal notices fire for each.
    // getAttributeNames first restores serialized ones, so those are included.
    Enumeration enum1 = getAttributeNames();
    while (enum1.hasMoreElements()) {
        String name = (String) enum1.nextElement();
        removeAttribute (name);
    }
    
    // Clears whatever is left, and drops the listener before super.destroy marks the session
    // expired.
    attributes.clear();
    attributeListenerSupport = null;
    
    super.destroy();
  }
  
  /** HttpSession-specific getters */
  public HttpSession getHttpWrapper() {
    return wrapper;
  }
  
  public HttpSessionEvent getHttpSessionEvent() {
    return httpSessionEvent;
  }
  
  public WebSessionConfig getConfig() {
    if(config instanceof WebSessionConfig){
      return (WebSessionConfig) config;
    }
    // A config that is not a WebSessionConfig falls back to the shared dummy web config.
    return Constants.DUMMY_WEB_SESSION_CONFIG;
  }
  
  /** Methods that manage attributes */
  public Object getAttribute(String name) {
    if (isExpired()){
      throw new IllegalStateException("session invalidated");
    }

    if (name == null) {
      throw new IllegalArgumentException("arguement is null");
    }
    
    synchronized (attributes) {
      Object o = attributes.get(name);
      if (o != null)
        return o;
                
      // On a miss the value is deserialized and cached in the map. The result is null only when
      // neither store has the name.
      o = serAttributes.deserialize(name);
      if (o != null)
        attributes.put(name, o);
      return o;
    }
  }
  
  @SuppressWarnings("unchecked")
  public Enumeration getAttributeNames() {    
    if (isExpired()) {
      throw new IllegalStateException("session invalidated");
    }

    synchronized (attributes) {
      // Restores every serialized attribute into the map before listing, so the enumeration covers
      // both stores.
      serAttributes.deserialize(attributes);
      // The enumeration reads the live Hashtable keys after the lock is released.
      return ((Hashtable)attributes).keys();
    }
  }
  
  public String[] getValueNames() {    
    if (isExpired()){
      throw new IllegalStateException("session invalidated");
    }

    Enumeration e = getAttributeNames();
    Vector names = new Vector();
    while (e.hasMoreElements()) {
      names.addElement(e.nextElement());
    }

    String[] valueNames = new String[names.size()];
    names.copyInto(valueNames);
    return valueNames;
  }

  @SuppressWarnings("unchecked")
  public void setAttribute(String name, Object value) {
    
    if (isExpired()) {
      throw new IllegalStateException("session invalidated");
    }
    if (name == null) {
      throw new IllegalArgumentException("arguement is null");
    }

    if (value == null) {
      // A null value is treated as removal of the name.
      removeAttribute(name);
      return;
    }

    Object prev = null;
    synchronized (attributes) {
      prev = attributes.put(name, value);
      // If no live value existed, the serialized store is checked. That way, replacing a backed-up
      // value is reported as a replacement, and the old value gets its unbind.
      if (prev == null)
        prev = serAttributes.deserialize(name);
    }

    // Notices run outside the lock: binding listeners first, then the attribute listener.
    notifyBindingListeners(name, prev, value);
    notifyAttributeListeners(name, prev, value);

    setNeedUpdate(true);
  }

  public void removeAttribute(String name) {    
    if (isExpired()) {
      throw new IllegalStateException("session invalidated");
    }
    
    // A null name is ignored here, while getAttribute and setAttribute throw for it.
    if (name == null)
      return;

    Object o = null;
    synchronized (attributes) {
      o = attributes.remove(name);
      // Same fallback as setAttribute, so removing a backed-up value still notifies with its old
      // value.
      if (o == null)
        o = serAttributes.deserialize(name);
    }

    notifyBindingListeners(name, o);
    notifyAttributeListeners(name, o);
    
    setNeedUpdate(true);
  }
  
  /** Getters & Setters */
  public SessionAttributeListener getAttributeListenerSupport() {
    return attributeListenerSupport;
  }

  public void setAttributeListenerSupport(SessionAttributeListener listenerSupport) {
    this.attributeListenerSupport = listenerSupport;
  }
  
  /** Internal methods to notifying */
  private void notifyBindingListeners(String name, Object oldValue, Object newValue) {

    if (oldValue != null) {
      if (oldValue instanceof HttpSessionBindingListener) {
        ((HttpSessionBindingListener) oldValue).valueUnbound(new HttpSessionBindingEvent(wrapper, name, oldValue));
      }
    }

    // When the same object is set again under the same name, it is first unbound above and then
    // bound here.
    if (newValue instanceof HttpSessionBindingListener) {
      ((HttpSessionBindingListener) newValue).valueBound(new HttpSessionBindingEvent(wrapper, name, newValue));
    }
  }
  
  private void notifyBindingListeners(String name, Object oldValue) {

    if (oldValue != null) {
      if (oldValue instanceof HttpSessionBindingListener) {
        ((HttpSessionBindingListener) oldValue).valueUnbound(new HttpSessionBindingEvent(wrapper, name, oldValue));
      }
    }
  }
  
  private void notifyAttributeListeners(String name, Object oldValue, Object newValue) {
    // Example: setting "cart" a second time sends a replacement event carrying the old value,
    // while the first time sends an addition event carrying the new value.
    boolean replaced = (oldValue != null);
    if (replaced) {
      HttpSessionBindingEvent hsbe = new HttpSessionBindingEvent(wrapper, name, oldValue);
      this.notifyAttibuteReplacement(hsbe);
    } else {
      HttpSessionBindingEvent hsbe = new HttpSessionBindingEvent(wrapper, name, newValue);
      this.notifyAttibuteAddition(hsbe);
    }
  }
  
  private void notifyAttributeListeners(String name, Object oldValue) {
    // Removing a name that has no value in either store sends no notice.
    if (oldValue != null) {
      HttpSessionBindingEvent hsbe = new HttpSessionBindingEvent(wrapper, name, oldValue);
      this.notifyAttibuteRemoval(hsbe);
    }
  }
}
