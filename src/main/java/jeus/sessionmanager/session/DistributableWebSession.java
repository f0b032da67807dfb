package jeus.sessionmanager.session;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.util.SessionByteArrayInputStream;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;
import jeus.util.message.JeusMessage_Session4;

/**
 * DistributableWebSession is a session representation composed of attributes.
 * This class is used in distributable mode.
 * In this mode, each session have private member which is ByteArraySession.
 * <p>
 * While a ByteArraySession is held, the session content exists only as bytes;
 * activateSession() restores the attributes from those bytes.
 * </p>
 */
public class DistributableWebSession extends AbstractWebSession implements DistributableSession  {

    /**
     * This is non-null while the attributes exist only as bytes. activateSession restores them and
     * then clears this field.
     */
    private ByteArraySession byteSession = null;
    /**
     * Set by getAttribute and cleared only by setGetAccess or destroy. checkPassivation does not
     * look at it.
     */
    private boolean getAccess = false; 
    
    /**
     * Constructs a new <tt>DistributableWebSession</tt> object with SessionConfig
     * @param config - SessionConfig
     */
    public DistributableWebSession(SessionConfig config) {
        super(config);
    }

    /**
     * Returns the attribute of this session representation.
     * <p>
     * Compared to super method, 
     * getAccess value is set as "true"
     * when getAttribute was called.
     * </p>
     * @param name - attribute name
     * @return a attribute value in this session
     */
    @Override
    public Object getAttribute(String name) {
        // Any lookup marks the session as accessed, whether or not the name is present.
        this.getAccess = true; 
        return super.getAttribute(name);
    }

    /**
     * Reconstructs the inforamtion for the session, which is representated through byte[], from the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined attributes, etc)
     * @param inputBytes - the stored bytes
     * @param offset - where reading start
     * @param length - the length of the input bytes
     * @exception Exception - when error occurred while reading the bytes.
     * @return the size of read bytes
     */
    public int readSession(byte[] inputBytes, int offset, int length) throws Exception {
        //map is mutual-exclusion.
        synchronized (attributes) {
            int count = 0;
            DataInputStream dataInputStream = null;

            try {
                SessionByteArrayInputStream sbais = new SessionByteArrayInputStream(inputBytes, offset, length);
                dataInputStream = new DataInputStream(sbais);
                count += readSessionTimes(dataInputStream);

                // If the session times fill the span, no attribute count is read and the
                // attributes are left unchanged.
                if (count >= length)
                    return count;

                // Both wrappers share one position. The count is read through dataInputStream and
                // the attributes through sbais.
                count += internalReadContent(sbais, dataInputStream);
            } catch (Exception e) {
                // On failure, attributes deserialized so far are dropped and the exception is
                // rethrown.
                attributes.clear();

                if (logger.isLoggable(JeusMessage_Session4._47653_LEVEL))
                    logger.log(JeusMessage_Session4._47653_LEVEL, JeusMessage_Session4._47653, e);

                throw e;
            } finally {
                try {
                    if (dataInputStream != null) {
                        dataInputStream.close();
                    }

                } catch (IOException e) {
                }
            }
            return count;
        }
    }

    /**
     * Transfers the inforamtion for the session, which is representated through byte[], to the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined attributes, etc)
     * <p>
     * If a byteSession is held, its bytes are written as they are
     * (or an attribute count of 0 if it has none); otherwise the attributes are serialized.
     * </p>
     * @param outputStream - OutputStream for writing bytes
     * @exception Exception - when error occurred while writing the bytes.
     */
    public void writeSession(OutputStream outputStream) throws Exception {
        //map is mutual-exclusion.
        synchronized (attributes) {
            // Here the stream type is checked inside the attributes lock, whereas writeContent
            // checks it before locking.
            if (!(outputStream instanceof SessionByteArrayOutputStream)) {
                throw new Exception(outputStream + " is not supported in DistributableWebSession");
            }

            SessionByteArrayOutputStream sbaos = (SessionByteArrayOutputStream) outputStream;
            DataOutputStream dataOutputStream = null;

            try {
                dataOutputStream = new DataOutputStream(sbaos);
                writeSessionTimes(dataOutputStream); //creationTime, lastAccessedTime ,maxinactiveInterval을 입력한 상태

                //byteSession을 이용해야 할 때이다. 메모리에 byteSession의 byte[] 데이터가 유효하므로 이를 이용한다.
                ByteArraySession byteSession = getByteSession();
                // Held bytes are copied verbatim after the times. They are content as readContent
                // expects it, starting with the attribute count.
                if (byteSession != null) {
                    byte[] data = byteSession.getBytesData();

                    if (data != null) {
                        dataOutputStream.write(data);
                    }
                    else {                      
                        // A byte session without data still writes a zero count, so readers always
                        // find the count int after the times.
                        dataOutputStream.writeInt(0);
                    }
                }
                //여기는 byteSession을 참조하지 않아도 될 때 쓰여진다.
                else {
                    // Without a byte session, the count placeholder and the attributes are written
                    // from the live map.
                    internalWriteContent(sbaos, dataOutputStream);
                }

                if (logger.isLoggable(JeusMessage_Session4._48000_LEVEL))
                    logger.log(JeusMessage_Session4._48000_LEVEL, JeusMessage_Session4._48000, new Object[] { this, getId(), sbaos.getByteArray(), (sbaos.getByteArray() == null) ? "null" : String.valueOf(sbaos.getByteArray().length), new Integer(sbaos.getCount()) });

            } catch (Exception e) {
                if (logger.isLoggable(JeusMessage_Session4._47652_LEVEL))
                    logger.log(JeusMessage_Session4._47652_LEVEL, JeusMessage_Session4._47652, e);

                throw e;
            } finally {
                try {
                    // Closing the data stream also calls close on the stream the caller passed in.
                    if (dataOutputStream != null) {
                        dataOutputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns a byteSession of this session.
     * @return byteSession of this session
     */
    public ByteArraySession getByteSession() {
        return byteSession;
    }

    /**
     * Sets a byteSession of this session and takes over its id and times.
     * @param byteSession - input byteSession
     */
    public void setByteSession(ByteArraySession byteSession) {
        this.byteSession = byteSession;

        // The id and times are taken over from the byte session. Passing null only drops it and
        // keeps the current id and times.
        if (byteSession != null) {
            initialize(byteSession.getInternalId());
            initialize(byteSession.getCreationTime(), byteSession.getLastAccessedTime(),
                    byteSession.getThisAccessedTime(), byteSession.getMaxInactiveInterval());
        }
    }

    /**
     * byteSession의 bytes로부터 실제 attributes를 reconstruct 한다.
     * <p>
     * deserialize가 실패한 경우는 byteSession을 비우고 exception을 그대로 던진다.
     * </p>
     * @return true or false depending on the result of activation.
     */
    public boolean activateSession() throws Exception {
        //byteSession이 null이면 byteSession을 참조해야 할 필요가 없다.
        if (byteSession != null) {
            // This point is reached only with a byte session. Without one the method returns
            // false.
            byte[] bytesData = byteSession.getBytesData();

            //bytesData가 null이 아니면 즉, 세션 정보가 남아있으면
            if (bytesData != null) {
                try {
                    // The bytes hold content only, so readContent skips the session times and
                    // takes the attributes lock itself.
                    readContent(bytesData, 0, bytesData.length);
                } catch (Exception e) {
                    if (logger.isLoggable(JeusMessage_Session4._47654_LEVEL))
                        logger.log(JeusMessage_Session4._47654_LEVEL, JeusMessage_Session4._47654, e);

                    // The byte session is dropped even on failure, so activation cannot be retried
                    // from the same bytes. The exception still reaches the caller.
                    byteSession = null;
                    throw e;
                }
            }

            byteSession = null;
            // This returns true even when the byte session had no data and nothing was restored.
            return true;
        }
        return false;
    }

    /**
     * 세션 시간 정보 없이 attributes만을 읽어들인다.
     * @return the size of read bytes
     */
    public int readContent(byte[] inputBytes, int offset, int length) throws Exception {
        //AttributeContainer is mutual-exclusion.
        synchronized (attributes) {
            // activateSession calls this without holding the attributes lock, which is why the
            // lock is taken here.
            DataInputStream dataInputStream = null;

            try {
                SessionByteArrayInputStream sbais = new SessionByteArrayInputStream(inputBytes, offset, length);
                dataInputStream = new DataInputStream(sbais);
                return internalReadContent(sbais, dataInputStream);
            } catch (Exception e) {
                // On failure, attributes deserialized so far are dropped and the exception is
                // rethrown.
                attributes.clear();

                if (logger.isLoggable(JeusMessage_Session4._47653_LEVEL))
                    logger.log(JeusMessage_Session4._47653_LEVEL, JeusMessage_Session4._47653, e);

                throw e;
            } finally {
                try {
                    if (dataInputStream != null) {
                        dataInputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 세션 시간 정보 없이 attributes만을 저장시킨다.
     */
    public void writeContent(OutputStream outputStream) throws Exception {
        // The stream type is checked before the attributes lock is taken.
        if (!(outputStream instanceof SessionByteArrayOutputStream)) {
            throw new Exception(outputStream + " is not supported in WebSession");
        }

        SessionByteArrayOutputStream sbaos = (SessionByteArrayOutputStream) outputStream;

        synchronized (attributes) {
            DataOutputStream dataOutputStream = null;

            try {
                // The data stream wraps the same sbaos, so the placeholder offset and the patched
                // count refer to one buffer.
                dataOutputStream = new DataOutputStream(outputStream);
                internalWriteContent(sbaos, dataOutputStream);

                if (logger.isLoggable(JeusMessage_Session4._48000_LEVEL))
                    logger.log(JeusMessage_Session4._48000_LEVEL, JeusMessage_Session4._48000, new Object[] { this, getId(), sbaos.getByteArray(), (sbaos.getByteArray() == null) ? "null" : String.valueOf(sbaos.getByteArray().length), new Integer(sbaos.getCount()) });

            } catch (Exception e) {
                if (logger.isLoggable(JeusMessage_Session4._47652_LEVEL))
                    logger.log(JeusMessage_Session4._47652_LEVEL, JeusMessage_Session4._47652, e);

                throw e;
            } finally {
                try {
                    if (dataOutputStream != null) {
                        dataOutputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns whether getAccess or not.
     * <p>
     * This variable is set by getAttribute call.
     * </p>
     * <p>
     * getAttribute를 불러 무엇인가를 시도하려는 것 등을 의미한다.
     * </p>
     * @return whether getAccess or not.
     */
    public boolean getAccess() {
        return getAccess;
    }

    /**
     * Sets whether getAccess or not.
     * @param getAccess - whether getAccess or not.
     */
    public void setGetAccess(boolean getAccess) {
        this.getAccess = getAccess;
    }

    /**
     * Checks whether this session is needed for passivation or not.
     * @param currentTime - current time for confirming the passivation interval.
     * @param passivationTo - passivation timeout; a negative value disables passivation
     * @return a boolean value which represents needness of passivation.
     */
    public boolean checkPassivation(long currentTime, long passivationTo) {
        /*
         *  Expired sessions are never passivated.
         */
        if (this.isExpired()) {
            return false;
        }

        /***
         * DistributableWebSession 의 passivation 기준
         * currentTime - this.getThisAccessTime() > passivationTo
         */
        if (passivationTo >= 0) {
            long thisInterval = currentTime - this.getThisAccessedTime();

            if (thisInterval > passivationTo) {
                return true;
            }
        } else {
            // A negative timeout gives the same result as falling through.
            return false;
        }

        return false;
    }

    /**
     * This method is called when this session is invalidated.
     * This method clear all the information of this session.
     */
    @Override
    public void destroy() {
        byteSession = null;
        getAccess = false;

        super.destroy();
    }

    /**
     * <p>
     * Reconstructs the real object from the byte[]
     * </p>
     * @return the size of read object
     */
    protected int internalReadContent(SessionByteArrayInputStream sbais, DataInputStream dataInputStream) throws Exception {
        int count = 0;
        int start = 0;

        // Content starts with a 4-byte attribute count, which is included in the result even when
        // it is zero.
        int attrCount = dataInputStream.readInt();
        count += 4;
        // A count of zero or less reads no attributes.
        if (attrCount > 0) {
            start = sbais.getPos();
            serAttributes.deserialize(sbais, attrCount, attributes);
            count += sbais.getPos() - start;
        }

        return count;
    }

    /**
     * <p>
     * Transfers real object into the byte[]
     * </p>
     */
    protected void internalWriteContent(SessionByteArrayOutputStream sbaos, DataOutputStream dataOutputStream) throws Exception {
        int attrCount = 0;
        // This is the offset of the 4-byte count placeholder in sbaos. For example, after 24 bytes
        // already written, the count occupies bytes 24 to 27.
        int attributeCntOffset = sbaos.getCount();

        dataOutputStream.writeInt(0);
        attrCount = serAttributes.serialize(sbaos, attributes);
        // The count is known only after serialize returns. If serialize throws, the placeholder 0
        // stays and the exception propagates.
        sbaos.writeInt(attributeCntOffset, attrCount);
    }
}
