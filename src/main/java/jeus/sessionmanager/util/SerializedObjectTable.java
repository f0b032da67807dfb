package jeus.sessionmanager.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jeus.sessionmanager.Constants;
import jeus.util.logging.JeusLogger;

/**
 * Named attribute values kept in serialized form. serialize moves serializable values out of a
 * live map into this table; deserialize(name) takes one back out (the entry leaves the table).
 * <p>
 * Stream form of an attribute (serialize/deserialize on session byte streams): UTF name, int
 * length, then that many bytes of Java serialization of the value.
 */
public class SerializedObjectTable {

  private static final JeusLogger logger = Constants.SESSION_LOGGER;

  private final Map table;

  private SerializedObjectTable(boolean threadSafe) {
    table = threadSafe ? (Map) new Hashtable() : new HashMap();
  }

  /**
   * @param threadSafe whether the table may be used by several threads at once
   */
  public static SerializedObjectTable getSerializedObjectTable(boolean threadSafe) {
    return new SerializedObjectTable(threadSafe);
  }

  /**
   * Moves every serializable value of attributes into the table (the names leave the map).
   * Values that cannot be serialized stay in the map.
   *
   * @return the names that could not be serialized, never null
   */
  @SuppressWarnings("unchecked")
  public List serialize(Map attributes) {
    List notSerialized = new ArrayList();
    Iterator i = new ArrayList(attributes.entrySet()).iterator();
    while (i.hasNext()) {
      Map.Entry e = (Map.Entry) i.next();
      String name = (String) e.getKey();
      byte[] bytes = toBytes(name, e.getValue());
      if (bytes == null) {
        notSerialized.add(name);
      } else {
        table.put(name, bytes);
        attributes.remove(name);
      }
    }
    return notSerialized;
  }

  /**
   * Takes the named value out of the table.
   *
   * @return the value, or null when the name is not held or its bytes cannot be read
   */
  public Object deserialize(String name) {
    byte[] bytes = (byte[]) table.remove(name);
    if (bytes == null) {
      return null;
    }
    return fromBytes(name, bytes, 0, bytes.length);
  }

  /**
   * Moves every value of the table into attributes. A name the map already holds keeps its live
   * value.
   */
  @SuppressWarnings("unchecked")
  public void deserialize(Map attributes) {
    Enumeration names = keys();
    while (names.hasMoreElements()) {
      String name = (String) names.nextElement();
      Object value = deserialize(name);
      if (value != null && !attributes.containsKey(name)) {
        attributes.put(name, value);
      }
    }
  }

  /** A snapshot of the names held. */
  public Enumeration keys() {
    synchronized (table) {
      return new Vector(table.keySet()).elements();
    }
  }

  /**
   * Writes the serializable values of attributes and the values held in this table (those not
   * shadowed by the map) to out. Values that cannot be serialized are skipped.
   *
   * @return the number of attributes written
   */
  public int serialize(SessionByteArrayOutputStream out, Map attributes) throws IOException {
    DataOutputStream dos = new DataOutputStream(out);
    int count = 0;
    Iterator i = new ArrayList(attributes.entrySet()).iterator();
    while (i.hasNext()) {
      Map.Entry e = (Map.Entry) i.next();
      String name = (String) e.getKey();
      byte[] bytes = toBytes(name, e.getValue());
      if (bytes != null) {
        writeEntry(dos, name, bytes);
        count++;
      }
    }
    List held;
    synchronized (table) {
      held = new ArrayList(table.entrySet());
    }
    Iterator j = held.iterator();
    while (j.hasNext()) {
      Map.Entry e = (Map.Entry) j.next();
      if (!attributes.containsKey(e.getKey())) {
        writeEntry(dos, (String) e.getKey(), (byte[]) e.getValue());
        count++;
      }
    }
    dos.flush();
    return count;
  }

  /**
   * Reads count attributes written by serialize(SessionByteArrayOutputStream, Map) from in and
   * puts them into attributes.
   */
  @SuppressWarnings("unchecked")
  public void deserialize(SessionByteArrayInputStream in, int count, Map attributes) throws IOException {
    DataInputStream dis = new DataInputStream(in);
    for (int n = 0; n < count; n++) {
      String name = dis.readUTF();
      int len = dis.readInt();
      if (len < 0) {
        throw new IOException("invalid attribute length " + len + " of " + name);
      }
      byte[] bytes = new byte[len];
      dis.readFully(bytes);
      Object value = fromBytes(name, bytes, 0, len);
      if (value == null) {
        throw new IOException("cannot read attribute " + name);
      }
      attributes.put(name, value);
    }
  }

  private static void writeEntry(DataOutputStream dos, String name, byte[] bytes) throws IOException {
    dos.writeUTF(name);
    dos.writeInt(bytes.length);
    dos.write(bytes);
  }

  private static byte[] toBytes(String name, Object value) {
    if (!(value instanceof Serializable)) {
      return null;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DebuggingObjectOutputStream oos = null;
    try {
      oos = new DebuggingObjectOutputStream(bos);
      oos.writeObject(value);
      oos.flush();
      return bos.toByteArray();
    } catch (IOException e) {
      if (logger.isLoggable(java.util.logging.Level.FINE)) {
        logger.log(java.util.logging.Level.FINE, "attribute " + name + " not serializable: "
            + (oos == null ? Collections.EMPTY_LIST : oos.getStack()), e);
      }
      return null;
    } finally {
      if (oos != null) {
        try { oos.close(); } catch (IOException e) {}
      }
    }
  }

  private static Object fromBytes(String name, byte[] bytes, int off, int len) {
    Deserializer in = null;
    try {
      in = new Deserializer(new SessionByteArrayInputStream(bytes, off, len));
      return in.readObject();
    } catch (Exception e) {
      if (logger.isLoggable(java.util.logging.Level.FINE)) {
        logger.log(java.util.logging.Level.FINE, "attribute " + name + " not readable", e);
      }
      return null;
    } finally {
      if (in != null) {
        try { in.close(); } catch (IOException e) {}
      }
    }
  }
}
