/*
 * Non-blocking socket stream handler that reads incoming messages when a selector reports
 * readiness, and writes outgoing ByteBuffer arrays either straight from the caller or, when the
 * socket cannot take them, from a queue drained on later write-ready events. A caller uses
 * writeInternal: if the channel accepts the whole array it returns true; otherwise the array is
 * queued, OP_WRITE interest is added, and waked later runs writeBuffers. The queue, its byte count
 * and the WRITE_BLOCK_STATE flag are changed under the queue's own monitor. A caller outside the
 * selector's thread group may wait on writeBlocker once queued bytes pass writeLimit. Interest-op
 * changes go through eventLock and are pushed to the selector once registered, while actionState
 * records pending register, update and cancel requests.
 */
package jeus.io.impl.nio.handler;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import jeus.io.Selector;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.impl.StreamHandlerImpl14;
import jeus.io.impl.nio.NIOSelector;
import jeus.io.impl.nio.util.ByteBufferCreator;
import jeus.util.message.JeusMessage_Network;
import jeus.util.properties.JeusNetProperties;

public class NIOStreamHandlerImpl extends StreamHandlerImpl14 {
  private SocketChannel channel;
  private SelectionKey selItem;
  private ThreadGroup selectorThreadGroup;
  private final Object eventLock = new Object();
  private int eventOps;

  /**
   * Each element is an Object[] cast to ByteBuffer[] when written; the head stays queued until
   * fully sent, so a partly written array resumes from its buffers' positions.
   */
  private final LinkedList waitingListToBeWritten = new LinkedList();
  private static final int WRITE_BLOCK_STATE = 4;
  private final Object writeBlocker = new Object();
  /**
   * Remaining bytes of queued arrays: added in afterPutWriteBuffer, reduced only by writes made
   * with writeThread true, and reset to 0 on close.
   */
  private int totalBytes;
  /**
   * writeLimit and writeRestart form a hysteresis: with limit 1000 and restart 500, blocking
   * starts once more than 1000 bytes are queued, and waiters are released once a completed array
   * leaves fewer than 500.
   */
  private int writeRestart;
  private int writeLimit;
  /**
   * Caps writes that make progress within one writeResults call; 0 or less means no cap.
   */
  private int writeRepeat;
  /**
   * Set on the first timed-out spin in the writer path and cleared whenever a write makes
   * progress.
   */
  private long writeFailTime;

  private static final int NOT_REGISTERED = 0;
  private static final int REGISTER = 1;
  private static final int UPDATE = 2;
  private static final int REGISTER_AND_UPDATE = 3;
  private static final int CANCEL = 4;
  /**
   * setUpdateAction leaves CANCEL as it is, but setRegisterAction and setCancelAction overwrite
   * any state.
   */
  private int actionState = NOT_REGISTERED;

  private static final String NIO_KEY_CANCELLED = "NIO_KEY_CANCELLED";

  public NIOStreamHandlerImpl(StreamContentReceiver listener, StreamContentHandlerCreator creator, int writeLimit, int writeRestart, int writeRepeat) {
    super(listener, creator);
    if (logger.isLoggable(JeusMessage_Network._107_LEVEL)) {
      logger.log(JeusMessage_Network._107_LEVEL, JeusMessage_Network._107, new Object[] { this, "OP_READ"});
    }
    // OP_WRITE is added only while data is queued.
    eventOps = SelectionKey.OP_READ;
    this.writeRestart = writeRestart;
    this.writeLimit = writeLimit;
    this.writeRepeat = writeRepeat;
  }

  public void waked(int readyEvents) throws IOException {
    // A ready event counts only if it is still in the interest set; writes are handled before
    // reads.
    int prevEventOps = getInterestEvents();
    if (isWritable(readyEvents) && isWritable(prevEventOps)) {
      writeBuffers();
    }
    if (isReadable(readyEvents) && isReadable(prevEventOps)) {
      readContent();
    }
  }

  //    read here
  protected void readContent() {
    // Messages are read and dispatched until readMessage returns null; an exception is reported
    // and ends this wake-up's reading.
    while(true) {
      if (logger.isLoggable(JeusMessage_Network._111_LEVEL)) {
        logger.log(JeusMessage_Network._111_LEVEL, JeusMessage_Network._111, this);
      }
      try {
        Object obj = readMessage();
        if (obj != null) {
          dispatchMessage(obj);
        } else {
          if (logger.isLoggable(JeusMessage_Network._112_LEVEL)) {
            logger.log(JeusMessage_Network._112_LEVEL, JeusMessage_Network._112, this);
          }
          break;
        }
      } catch (Exception ex) {
        if (logger.isLoggable(JeusMessage_Network._128_LEVEL)) {
          logger.log(JeusMessage_Network._128_LEVEL, JeusMessage_Network._128, this);
        }
        reportException(ex);
        break;
      }
    }
  }

  //    write here
  protected void writeBuffers() throws IOException {
    Object[] buffer;
    while(true) {
      // Only peeks: the array stays at the head, so writeInternal sees a non-empty queue and
      // appends rather than writing around it.
      synchronized(waitingListToBeWritten) {
        if (waitingListToBeWritten.isEmpty()) {
          // With nothing queued, write interest is dropped so the selector stops reporting write
          // readiness.
          removeEventOp(getWriteOp());
          break;
        }
        buffer = (Object[]) waitingListToBeWritten.getFirst();
      }

      if (logger.isLoggable(JeusMessage_Network._114_LEVEL)) {
        logger.log(JeusMessage_Network._114_LEVEL, JeusMessage_Network._114, this);
      }

      try {
        // False means the channel is full or writeRepeat ran out; the array stays queued with
        // OP_WRITE still set, so a later wake-up resumes it.
        if (writeResults(buffer, true)) {
          if (logger.isLoggable(JeusMessage_Network._115_LEVEL)) {
            logger.log(JeusMessage_Network._115_LEVEL, JeusMessage_Network._115, this);
          }
          synchronized (waitingListToBeWritten) {
            if (logger.isLoggable(JeusMessage_Network._116_LEVEL)) {
              logger.log(JeusMessage_Network._116_LEVEL, JeusMessage_Network._116, this);
            }
            try {
              // The list may already have been cleared by close, so a missing head is ignored.
              waitingListToBeWritten.removeFirst();
            } catch (NoSuchElementException nex) {
              ;
            } finally {
              if (waitingListToBeWritten.isEmpty()) {
                if (logger.isLoggable(JeusMessage_Network._113_LEVEL)) {
                  logger.log(JeusMessage_Network._113_LEVEL, JeusMessage_Network._113, this);
                }
                removeEventOp(getWriteOp());
              }
            }
            if (isInState(WRITE_BLOCK_STATE)) {
              // Blocked writers are released only after the count falls below writeRestart, not
              // merely below writeLimit.
              if ( totalBytes < writeRestart ) {
                unsetState(WRITE_BLOCK_STATE);
                synchronized (writeBlocker) {
                  if (logger.isLoggable(JeusMessage_Network._117_LEVEL)) {
                    logger.log(JeusMessage_Network._117_LEVEL, JeusMessage_Network._117, this);
                  }
                  writeBlocker.notifyAll();
                }
              }
            }
          }
        } else {
          if (logger.isLoggable(JeusMessage_Network._118_LEVEL)) {
            logger.log(JeusMessage_Network._118_LEVEL, JeusMessage_Network._118, this);
          }
          break;
        }
      } catch (IOException ex) {
        if (logger.isLoggable(JeusMessage_Network._129_LEVEL)) {
          logger.log(JeusMessage_Network._129_LEVEL, JeusMessage_Network._129, this);
        }
        // close empties the queue and wakes any blocked writer before the loop ends.
        close(ex);
        break;
      }
    }

    // Called on every exit from the loop, including partial writes and failures.
    listener.writeDone();
  }

  public boolean writeInternal(Object[] buffer) throws IOException {
    boolean needBlock = false;
    try {
      synchronized (waitingListToBeWritten) {
        // Writing directly only when nothing is queued keeps bytes in order.
        if (waitingListToBeWritten.isEmpty()) {
          if (logger.isLoggable(JeusMessage_Network._119_LEVEL)) {
            logger.log(JeusMessage_Network._119_LEVEL, JeusMessage_Network._119, this);
          }
          // With writeThread false totalBytes is not reduced; a partly written array is counted
          // later by afterPutWriteBuffer from its remaining bytes only.
          if (writeResults(buffer, false)) {
            if (logger.isLoggable(JeusMessage_Network._120_LEVEL)) {
              logger.log(JeusMessage_Network._120_LEVEL, JeusMessage_Network._120, this);
            }
            return true;
          } else {
            if (logger.isLoggable(JeusMessage_Network._121_LEVEL)) {
              logger.log(JeusMessage_Network._121_LEVEL, JeusMessage_Network._121, this);
            }
            // Interest is added while the lock is held, so writeBuffers cannot see an empty queue
            // and drop OP_WRITE before this array is appended.
            addEventOp(getWriteOp());
          }
        }
        if (logger.isLoggable(JeusMessage_Network._122_LEVEL)) {
          logger.log(JeusMessage_Network._122_LEVEL, JeusMessage_Network._122, this);
        }
        waitingListToBeWritten.addLast(buffer);
        afterPutWriteBuffer(buffer);
        // Only the caller that sets the flag can wait; later callers still enqueue but do not
        // block. A thread in the selector's group is never made to wait, as the queue is drained
        // from waked.
        if (isNotInState(WRITE_BLOCK_STATE) && writeLimit < getTotalBytes()) {
          Thread current = Thread.currentThread();
          if (current.getThreadGroup() != this.selectorThreadGroup) {
            needBlock = true;
          }
          if (logger.isLoggable(JeusMessage_Network._123_LEVEL)) {
            logger.log(JeusMessage_Network._123_LEVEL, JeusMessage_Network._123, this);
          }
          setState(WRITE_BLOCK_STATE);
        }
      }
      if (needBlock) {
        synchronized (writeBlocker) {
          try {
            // The loop re-checks the flag, which writeBuffers or clearWaitingListToBeWritten
            // clears.
            while (isInState(WRITE_BLOCK_STATE))  {
              if (logger.isLoggable(JeusMessage_Network._124_LEVEL)) {
                logger.log(JeusMessage_Network._124_LEVEL, JeusMessage_Network._124, this);
              }
              writeBlocker.wait();
            }
          } catch (InterruptedException iex) {
            // can't know why interrupted, so just print stacktrace
            iex.printStackTrace();
            Thread.currentThread().interrupt();
          }
        }
      }
      // False means the array was queued, not yet fully sent.
      return false;
    } catch (IOException ex) {
      if (logger.isLoggable(JeusMessage_Network._129_LEVEL)) {
        logger.log(JeusMessage_Network._129_LEVEL, JeusMessage_Network._129, this);
      }
      close(ex);
      throw ex;
    }
  }

  public boolean writeResults(Object buffer[], boolean writeThread) throws IOException {
    ByteBuffer[] buffers = (ByteBuffer[]) buffer;
    // A gathering write drains buffers in order, so an empty last buffer means the whole array was
    // sent.
    ByteBuffer lastBuffer = buffers[buffers.length - 1];
    int loop = 0;
    int remainingWriterepeatCount = writeRepeat;

    while(true) {
      long length;
      if (buffers.length == 1) {
        length = channel.write(lastBuffer);
      }
      else {
        length = channel.write(buffers);
      }
      // Zero progress spins up to USE_BUSY_WRITE_REPEAT retries; after that the writer path
      // measures time since its first give-up and throws once WRITE_FAIL_TIMEOUT is reached, which
      // writeBuffers turns into close.
      if (length == 0 && lastBuffer.hasRemaining()) {
        if (loop >= JeusNetProperties.USE_BUSY_WRITE_REPEAT) {
          if (writeThread) {
            if (writeFailTime == 0) {
              writeFailTime = System.currentTimeMillis();
            }

            long elapsedTime = System.currentTimeMillis() - writeFailTime;
            if (elapsedTime >= JeusNetProperties.WRITE_FAIL_TIMEOUT) {
              throw new IOException("failed to write. " +
                  "Sender's tcp write buffer is full, but receiver doesn\'t read any data for "
                  + elapsedTime + "ms");
            }
          }
          // The caller path returns false without timing, leaving the array to be queued.
          return false;
        }
        loop++;
      } else {
        writeFailTime = 0;
        loop = 0;
        remainingWriterepeatCount--;

        if (writeThread) {
          synchronized (waitingListToBeWritten) {
            // Held under the queue lock because writeInternal updates the same count.
            totalBytes -= length;
          }
        }

        if (!lastBuffer.hasRemaining()) {
          // Every buffer of a finished array is freed, so callers must not reuse them.
          for (int j = 0; j < buffers.length; j++) {
            ByteBuffer byteBuffer = buffers[j];
            ByteBufferCreator.freeByteBuffer(byteBuffer);
          }

          return true;
        }

        // With writeRepeat 3, three partial writes in a row end the call with false.
        if (writeRepeat > 0 && remainingWriterepeatCount <= 0) {
          break;
        }
      }

    }

    return false;
  }

  public Object getWriteLock() {
    // The queue's monitor serves as the write lock, so holding it stalls both writeInternal and
    // queue changes in writeBuffers.
    return waitingListToBeWritten;
  }

  protected int getTotalBytes() {
    return totalBytes;
  }

  /**
   * Called from writeInternal while the queue lock is held.
   */
  protected void afterPutWriteBuffer(Object[] toBeWrite) {
    for (int i = 0; i < toBeWrite.length; i++) {
      totalBytes += ((ByteBuffer)toBeWrite[i]).remaining();
    }
  }

  /////////////////////////// Reactor //////////////////////////

  public int getInterestEvents() {
    return eventOps;
  }

  public void addEventOp(int addEvent) throws IOException {
    addEventOp(addEvent, true);
  }

  public void addEventOp(int addEvent, boolean updateSelector) throws IOException {
    synchronized (eventLock) {
      // Skipped when closed, when zero, or when any of the given bits is already set, so a mask
      // that is partly present adds none of its bits.
      if ((isClosed()) || (addEvent == 0) || ((eventOps & addEvent) > 0)) {
        if (logger.isLoggable(JeusMessage_Network._108_LEVEL)) {
          logger.log(JeusMessage_Network._108_LEVEL, JeusMessage_Network._108, new Object[] {Integer.toString(addEvent), this});
        }
        return;
      }
      eventOps |= addEvent;
      // Before registration the bits are only kept in eventOps.
      if (registered && updateSelector) {
        selector.updateSelectItem(this);
      } else {
        if (logger.isLoggable(JeusMessage_Network._109_LEVEL)) {
          logger.log(JeusMessage_Network._109_LEVEL, JeusMessage_Network._109, new Object[] { Integer.toString(addEvent), this });
        }
      }
    }
  }

  public void removeEventOp(int removeEvent) throws IOException {
    removeEventOp(removeEvent, true);
  }

  public void removeEventOp(int removeEvent, boolean updateSelector) throws IOException {
    synchronized (eventLock) {
      // Skipped likewise when none of the given bits is set.
      if ( (isClosed()) || (removeEvent == 0) || ((eventOps & removeEvent) == 0    )) {
        return;
      }
      eventOps &= (~removeEvent);
      if (registered && updateSelector) {
        selector.updateSelectItem(this);
      }
    }
  }

  public void close(Exception ex) {
    super.close(ex);
    clearWaitingListToBeWritten();
  }

  private void clearWaitingListToBeWritten() {
    synchronized (waitingListToBeWritten) {
      if (logger.isLoggable(JeusMessage_Network._110_LEVEL)) {
        logger.log(JeusMessage_Network._110_LEVEL, JeusMessage_Network._110, this);
      }
      // wake up writers blocked on the write limit
      synchronized (writeBlocker) {
        if (logger.isLoggable(JeusMessage_Network._117_LEVEL)) {
          logger.log(JeusMessage_Network._117_LEVEL, JeusMessage_Network._117, this);
        }
        // Notifying before clearing the flag is harmless: a waiter must regain writeBlocker, held
        // until the flag is unset, before it re-checks.
        writeBlocker.notifyAll();
        unsetState(WRITE_BLOCK_STATE);
        waitingListToBeWritten.clear();
        totalBytes = 0;
      }
    }
  }


  //////////////////////////    Selectable interface    /////////////////////////

  //    override
  public void setSelector(Selector selector) {
    super.setSelector(selector);
    // The selector must be an NIOSelector; its thread group decides in writeInternal who never
    // blocks.
    selectorThreadGroup = ((NIOSelector) selector).getThreadGroup();
  }

  public void setSocket(Socket socket) throws IOException {
    channel = socket.getChannel();
    super.setSocket(socket);
  }

  //    override
  protected int getSelectorType() {
    return 1;
  }

  protected int getWriteOp() {
    return SelectionKey.OP_WRITE;
  }

  public boolean isWritable(int readyEvents) {
    return ((readyEvents & SelectionKey.OP_WRITE) != 0);
  }

  protected boolean isReadable(int readyEvents) {
    return ((readyEvents & SelectionKey.OP_READ) != 0);
  }


  public void setSelectItem(SelectionKey item) {
    selItem = item;
  }
  public SelectionKey getSelectItem() {
    return selItem;
  }

  public boolean isRegisterActionState() {
    return actionState == REGISTER || actionState == REGISTER_AND_UPDATE;
  }

  public boolean isUpdateActionState() {
    return actionState == UPDATE || actionState == REGISTER_AND_UPDATE;
  }

  public boolean isCancelActionState() {
    return actionState == CANCEL;
  }

  public void setRegisterAction() {
    actionState = REGISTER;
  }

  public void setUpdateAction() {
    // A pending cancel wins over updates, while a pending register becomes register-and-update.
    if (actionState == CANCEL) {
      return;
    } else if (actionState == REGISTER) {
      actionState = REGISTER_AND_UPDATE;
    } else {
      actionState = UPDATE;
    }
  }

  public void setCancelAction() {
    actionState = CANCEL;
  }

  public void keyCancelCalled() {
    contentReader.eventOccurred(NIO_KEY_CANCELLED);
  }
}
