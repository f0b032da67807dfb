package jeus.sessionmanager.session;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import jeus.sessionmanager.SessionConfig;

/**
 * Session whose payload is an opaque byte array. Layout: int total length, int id length, id
 * bytes, 28 bytes of times, then data.
 */
public class ByteArraySessionImpl extends AbstractSession implements ByteArraySession {
  private byte[] bytesData = null;
  private int sessionLen = 0;
  
  /** Constructors */
  public ByteArraySessionImpl() {
    super();
  }
  
  public ByteArraySessionImpl(SessionConfig config) {
    super(config);
  }
   
    /** Methods for Persistence */
  public void backupSessions() {}

  public int readSession(byte[] inputBytes, int offset, int len) throws Exception {

    int count = 0;

    ByteArrayInputStream bis = new ByteArrayInputStream(inputBytes, offset, len);
    DataInputStream dataInputStream = new DataInputStream(bis);

    // read session length
    int sessionLen = dataInputStream.readInt();
    // A non-positive length rejects the record and destroys the session.
    if (sessionLen <= 0) {
      destroy();
      throw new Exception("invalid session length");
    }
    this.sessionLen = sessionLen;
    count = count + 4;

    // read id
    int idLen = dataInputStream.readInt();
    if (idLen <= 0) {
      destroy();
      throw new Exception("invalid id length");
    }
    count = count + 4;
    byte[] bytesId = new byte[idLen];
    dataInputStream.readFully(bytesId);

    // set id
    setId(new String(bytesId));
    count = count + idLen;

    // read session timestamps
    count += readSessionTimes(dataInputStream);

    // read session data
    int remain = sessionLen - count;
    // The remainder is the total minus the header. For example, a 10-byte id gives 4 + 4 + 10 + 28
    // = 46, so a total of 146 leaves 100 data bytes. A negative remainder means the declared
    // length is shorter than the header.
    if (remain < 0)
      throw new Exception("invalid session length");

    byte[] data = null;

    // With zero bytes left, bytesData becomes null.
    if (remain > 0) {
      data = new byte[remain];
      dataInputStream.readFully(data);
      count = count + remain;
    }
    
    this.bytesData = data;
    return count;
  }

  public void writeSession(OutputStream outputStream) throws Exception {

    DataOutputStream dataOutputStream;
    
    if (outputStream instanceof DataOutputStream) {
      dataOutputStream = (DataOutputStream) outputStream;
    } else {
      dataOutputStream = new DataOutputStream(outputStream);
    }

    // A length from readSession or from an earlier write is reused until setBytesData replaces
    // the data. Only zero or less triggers a new calculation.
    if (sessionLen <= 0) {
      sessionLen = calculateSessionLength();
    }

    // write session length
    dataOutputStream.writeInt(sessionLen);

    // write session id
    String id = getInternalId();
    if (id == null) throw new Exception("invalid id");
    dataOutputStream.writeInt(id.length());
    dataOutputStream.write(id.getBytes());

    // write session timestamps
    writeSessionTimes(dataOutputStream);

    // write session data
    if (bytesData != null) {
      dataOutputStream.write(bytesData);
    }
  }
  
  public void destroy() {
    if (isExpired())
      return;

    bytesData = null;
    sessionLen = 0;
    
    super.destroy();
  }

  
  /** Getters & Setters */
  public byte[] getBytesData() {
    return bytesData;
  }

  public void setBytesData(byte[] bytesData) {
    this.bytesData = bytesData;
    this.sessionLen = 0;
  }

  /** methods for internal use */
  private int calculateSessionLength() throws Exception {

    int totalSessionLen = 0;
    // The 4 bytes of the length field itself are included.
    totalSessionLen = totalSessionLen + 4;

    // calculate length of session id
    String id = getInternalId();
    if (id == null) throw new Exception("failed to calculate session length because of invalid id");
    totalSessionLen = totalSessionLen + 4;
    // The id is counted in characters, matching the length written by writeSession.
    totalSessionLen = totalSessionLen + id.length();

    // calculate lengths of session timestamps
    totalSessionLen = totalSessionLen + (3 * 8 + 4);

    // calculate size of session data
    if (bytesData != null) {
      // Null data adds nothing, so the length is the header size alone.
      totalSessionLen = totalSessionLen + bytesData.length;
    }

    return totalSessionLen;
  }
}
