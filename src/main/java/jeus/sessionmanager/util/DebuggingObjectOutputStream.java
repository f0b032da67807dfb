package jeus.sessionmanager.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An object output stream that records the objects it has been asked to write, so that when
 * serialization fails getStack tells which object graph led to the failure.
 */
public class DebuggingObjectOutputStream extends ObjectOutputStream {

  private final List stack = new ArrayList();

  public DebuggingObjectOutputStream(OutputStream out) throws IOException {
    super(out);
    enableReplaceObject(true);
  }

  @SuppressWarnings("unchecked")
  protected Object replaceObject(Object obj) throws IOException {
    stack.add(obj == null ? "null" : obj.getClass().getName());
    return obj;
  }

  /** Class names of the objects written so far, in order; the last is where a failure happened. */
  public List getStack() {
    return stack;
  }
}
