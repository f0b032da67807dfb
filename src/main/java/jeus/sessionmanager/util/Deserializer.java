package jeus.sessionmanager.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads serialized session content, resolving classes through the thread's context class loader
 * (the application's) before the default loader.
 */
public class Deserializer extends ObjectInputStream {

  public Deserializer(InputStream in) throws IOException {
    super(in);
  }

  protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader != null) {
      try {
        return Class.forName(desc.getName(), false, loader);
      } catch (ClassNotFoundException e) {
        // fall back to the default resolution
      }
    }
    return super.resolveClass(desc);
  }
}
