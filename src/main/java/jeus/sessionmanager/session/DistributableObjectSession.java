package jeus.sessionmanager.session;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.util.DebuggingObjectOutputStream;
import jeus.sessionmanager.util.Deserializer;
import jeus.sessionmanager.util.SessionByteArrayInputStream;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;
import jeus.util.message.JeusMessage_Session4;

/**
 * DistributableObjectSession is a session representation composed of a user object.
 * This class is used in distributable mode.
 * In this mode, each session have private member which is ByteArraySession.
 * <p>
 * While a ByteArraySession is held, the session content exists only as bytes;
 * activateSession() restores the user object from those bytes.
 * </p>
 */
public class DistributableObjectSession extends AbstractObjectSession implements DistributableSession  {

    /**
     * This is non-null while the content exists only as bytes. activateSession restores the object
     * from them and then clears this field.
     */
    private ByteArraySession byteSession = null;
    /**
     * Set by getObject and cleared only by setGetAccess or destroy. checkPassivation does not look
     * at it.
     */
    private boolean getAccess = false; 

    /**
     * Constructs a new <tt>DistributableObjectSession</tt> object with SessionConfig
     * @param config - SessionConfig
     */
    public DistributableObjectSession(SessionConfig config) {
        super(config);
    }

    /**
     * Returns a user object of this session
     * <p>
     * Compared to super method, 
     * getAccess value is set as "true"
     * when getObject was called.
     * </p>
     * @return a user object of this session
     */
    @Override
    public Object getObject() {
        // Any call marks the session as accessed, even when the object is null.
        getAccess = true; 
        return super.getObject();
    }

    /**
     * Reconstructs the inforamtion for the session, which is representated through byte[], from the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined object, etc)
     * @param inputBytes - the stored bytes
     * @param offset - where reading start
     * @param length - the length of the input bytes
     * @exception Exception - when error occurred while reading the bytes.
     * @return the size of read bytes.
     */
    public int readSession(byte[] inputBytes, int offset, int length) throws Exception {
        int count = 0;
        DataInputStream dataInputStream = null;

        try {
            SessionByteArrayInputStream sbais = new SessionByteArrayInputStream(inputBytes, offset, length);
            dataInputStream = new DataInputStream(sbais);
            count += readSessionTimes(dataInputStream);

            // If the session times fill the span, no object is read and the current object stays
            // as it was.
            if (count >= length)
                return count;

            count += internalReadContent(sbais);
        } catch (Exception e) {
            // On failure the object is cleared so no partly read state remains. The exception is
            // still rethrown.
            object = null;

            if (logger.isLoggable(JeusMessage_Session4._47653_LEVEL))
                logger.log(JeusMessage_Session4._47653_LEVEL, JeusMessage_Session4._47653, e);

            throw e;
        } finally {
            try {
                // Closing the data stream also closes the sbais it wraps.
                if (dataInputStream != null) {
                    dataInputStream.close();
                }

            } catch (IOException e) {
            }
        }

        return count;
    }

    /**
     * Transfers the inforamtion for the session, which is representated through byte[], to the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined object, etc)
     * <p>
     * If a byteSession is held, its bytes are written as they are;
     * otherwise the user object is serialized.
     * </p>
     * @param outputStream - OutputStream for writing bytes
     * @exception Exception - when error occurred while writing the bytes.
     */
    public void writeSession(OutputStream outputStream) throws Exception {
        if (!(outputStream instanceof SessionByteArrayOutputStream)) {
            throw new Exception(outputStream + " is not supported in DistributableObjectSession");
        }

        SessionByteArrayOutputStream sbaos = (SessionByteArrayOutputStream) outputStream;
        DataOutputStream dataOutputStream = null;

        try {
            dataOutputStream = new DataOutputStream(sbaos);
            //세션생성시간, 마지막액세스시간, 현재액세스시간, maxInactiveInterval을 저장한다.
            writeSessionTimes(dataOutputStream);

            //byteSession을 이용해야 할 때이다. 메모리에 byteSession의 byte[] 데이터가 유효하므로 이를 이용한다.
            ByteArraySession byteSession = getByteSession();

            // Held bytes are written out verbatim after the times, without deserializing them.
            // activateSession passes the same bytes to readContent, so they hold content without
            // session times.
            if (byteSession != null) {
                byte[] data = byteSession.getBytesData();

                // A byte session without data writes only the session times.
                if (data != null) {
                    dataOutputStream.write(data);
                }
            }
            //여기는 byteSession을 참조하지 않아도 될 때 쓰여진다.
            else {
                // Without a byte session the object is serialized. A null object writes nothing
                // after the times.
                internalWriteContent(sbaos);
            }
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

        // The id and times are taken over from the byte session. Passing null only drops the byte
        // session and keeps the current id and times.
        if (byteSession != null) {
            initialize(byteSession.getInternalId());
            initialize(byteSession.getCreationTime(), byteSession.getLastAccessedTime(),
                    byteSession.getThisAccessedTime(), byteSession.getMaxInactiveInterval());
        }
    }

    /**
     * byteSession의 bytes로부터 실제 객체를 reconstruct 한다.
     * <p>
     * deserialize가 실패한 경우는 byteSession을 비우고 exception을 그대로 던진다.
     * </p>
     * @return true or false depending on the result of activation.
     */
    public boolean activateSession() throws Exception {
        // No byte session means there is nothing to activate, so the method returns false.
        if (byteSession != null) {
            byte[] bytesData = byteSession.getBytesData();

            if (bytesData != null) {
                try {
                    // The bytes hold content only, so readContent skips the session times. A
                    // failure there also clears the object.
                    readContent(bytesData, 0, bytesData.length);
                } catch (Exception e) {
                    if (logger.isLoggable(JeusMessage_Session4._47655_LEVEL))
                        logger.log(JeusMessage_Session4._47655_LEVEL, JeusMessage_Session4._47655, e);

                    // The byte session is dropped even on failure, so a failed activation cannot
                    // be retried from the same bytes. The exception still reaches the caller.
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
     * 세션 시간 정보 없이 실제 내부저장객체만을 읽어들인다.
     * @return the size of read bytes
     */
    public int readContent(byte[] inputBytes, int offset, int length) throws Exception {
        try {
            return internalReadContent(new SessionByteArrayInputStream(inputBytes, offset, length));
        } catch (Exception e) {
            object = null;

            if (logger.isLoggable(JeusMessage_Session4._47653_LEVEL))
                logger.log(JeusMessage_Session4._47653_LEVEL, JeusMessage_Session4._47653, e);

            throw e;
        }
    }

    /**
     * 세션 시간 정보 없이 세션의 실제 내부저장객체만을 저장시킨다.
     */
    public void writeContent(OutputStream outputStream) throws Exception {
        try {
            internalWriteContent(outputStream);
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_Session4._47652_LEVEL))
                logger.log(JeusMessage_Session4._47652_LEVEL, JeusMessage_Session4._47652, e);

            throw e;
        }
    }

    /**
     * Returns whether getAccess or not.
     * <p>
     * This variable is set by getObject() call.
     * </p>
     * <p>
     * 약간 설명하면 getObject를 불러 무엇인가를 시도하려는 것 등을 의미한다.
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
     * @param passivationTo - passivation timeout; a non-positive value disables passivation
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
         * DistributableObjectSession 의 passivation 기준
         * 1.getAccess 상관없이
         * 2.currentTime - this.getThisAccessTime() > passivationTo
         */
        if (passivationTo > 0) {
            long thisInterval = currentTime - this.getThisAccessedTime();

            if (thisInterval > passivationTo) {
                return true;
            }
        }

        return false;
    }

    /**
     * This method is called when this session is invalidated.
     * This method clear all the information of this session.
     */
    @Override
    public void destroy() {
        // getAccess is reset so a destroyed session does not report an earlier access.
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
    protected int internalReadContent(SessionByteArrayInputStream sbais) throws Exception {
        int count = 0;
        ObjectInputStream ois = null;

        try {
            // start is taken before the Deserializer is built, so the stream header its
            // constructor reads is counted with the bytes consumed by readObject.
            int start = sbais.getPos();
            ois = new Deserializer(sbais);
            object = ois.readObject();
            int end = sbais.getPos();
            count += end - start;
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
            }
        }

        return count;
    }

    /**
     * <p>
     * Transfers real object into the byte[]
     * </p>
     */
    protected void internalWriteContent(OutputStream outputStream) throws Exception {
        // A null object writes nothing, which leaves the content empty.
        if (object == null)
            return;

        // This is checked before any stream is opened, so a non-serializable object fails with
        // nothing written.
        if (!(object instanceof Serializable)) {
            throw new Exception(object + " is not serializable");
        }

        DebuggingObjectOutputStream oos = null;

        try {
            oos = new DebuggingObjectOutputStream(outputStream);

            //serialize while holding the object's lock
            synchronized(object) {
                // Holding the object's monitor keeps code that locks the same object from changing
                // it during serialization.
                oos.writeObject(object);
            }

            // Flushing pushes buffered serialization data into the caller's stream before it is
            // closed.
            oos.flush();

        } catch (IOException ioe) {
            if (logger.isLoggable(JeusMessage_Session4._47651_LEVEL))
                logger.log(JeusMessage_Session4._47651_LEVEL, JeusMessage_Session4._47651, oos.getStack(), ioe);

            throw ioe;
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }

            } catch (IOException e) {
            }
        }
    }
}
