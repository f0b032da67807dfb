/*
 * Keeps one application object for a session and switches it between a live reference and
 * serialized bytes. backupSessions serializes a Serializable object into serObjectBytes and then
 * drops the live reference. getObject rebuilds the object from those bytes on first use and
 * releases the bytes. setObject replaces the object and marks the session for update, and destroy
 * clears both forms before AbstractSession ends the session.
 */
package jeus.sessionmanager.session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.util.DebuggingObjectOutputStream;
import jeus.sessionmanager.util.Deserializer;
import jeus.sessionmanager.util.SessionByteArrayInputStream;
import jeus.util.message.JeusMessage_Session4;

@SuppressWarnings("unchecked")
public abstract class AbstractObjectSession extends AbstractSession implements ObjectSession {
  
  protected Object object = null;
  /**
   * Holds the serialized object between backupSessions and the next getObject; null when no
   * serialized copy is pending.
   */
  private byte[] serObjectBytes;
  
  public AbstractObjectSession(){
    super();
    this.serObjectBytes = null;
  }

  public AbstractObjectSession(SessionConfig config) {
    super(config);
  }

  public void backupSessions() {
    
    // An object that is not Serializable stays live, and no bytes are produced for it.
    if (object == null) return;
    if (!(object instanceof Serializable))
      return;

    // The checks are repeated under the lock because another thread may have replaced or cleared
    // the field before the lock was taken.
    synchronized(object){
      if (object == null) return;
      if (!(object instanceof Serializable))
        return;

      ByteArrayOutputStream bos = null;
      DebuggingObjectOutputStream oos = null;

      try {
        bos = new ByteArrayOutputStream();
        oos = new DebuggingObjectOutputStream(bos);      
        oos.writeObject(object);
        oos.flush();
        serObjectBytes = bos.toByteArray();
      } catch (IOException ioe) {        
        // After a failed write, serObjectBytes is cleared and the live object is kept.
        serObjectBytes = null;
        if(logger.isLoggable(JeusMessage_Session4._47651_LEVEL)) {
          logger.log(JeusMessage_Session4._47651_LEVEL, JeusMessage_Session4._47651, oos.getStack(), ioe );
        }
        return;
      } finally {
        if(oos != null) {
          try { oos.close(); } catch (IOException e) {}
        }        
      }
      
      // The live reference is dropped only after the bytes are stored, so getObject can always
      // rebuild it from serObjectBytes.
      this.object = null;
    }
  }

  /**
   * This returns early when the session is expired. In that case super.destroy
   * is not called.
   */
  public void destroy() {
    if (isExpired())
      return;
    
    if (object == null) {
      serObjectBytes = null;
      super.destroy();
      return;
    }
    
    synchronized (object) {
      object = null;
      serObjectBytes = null;
    }
    
    super.destroy();
  }
  
  public Object getObject() {
    
    synchronized(this){
      if (object != null)
        return object;
      
      if (serObjectBytes == null)
        return null;
      
      // If deserialization fails, the stack trace is printed and object stays null. The bytes are
      // still discarded below, so later calls return null.
      SessionByteArrayInputStream pbis = new SessionByteArrayInputStream(serObjectBytes, 0, serObjectBytes.length);
      ObjectInputStream ois = null;
      try {
        ois = new Deserializer(pbis);
        this.object = ois.readObject();
      } catch (Exception ioe) {
        this.object = null;
        ioe.printStackTrace();
      } finally {
          if(ois != null) {
            try { ois.close();} catch(IOException e) {}
          }
      }
      serObjectBytes = null;
      return this.object;
    }
  }
  
  public void setObject(Object object) {
    
    if (this.object == null)
      this.object = object;
    else
      synchronized (this.object) {
        this.object = object;
      }
    
    // Marks the session for update on every call, even when the same object is set again.
    setNeedUpdate(true);
  }
}
