package jeus.sessionmanager.session;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.central.CentralSessionManager;
import jeus.sessionmanager.util.DebuggingObjectOutputStream;
import jeus.sessionmanager.util.Deserializer;
import jeus.sessionmanager.util.SessionByteArrayInputStream;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;
import jeus.util.message.JeusMessage_Session4;

/**
 * CentralObjectSession is a session representation composed of a user object,
 * used in central mode through CentralSessionManager.
 *
 * @see CentralSessionManager
 */
public class CentralObjectSession extends AbstractObjectSession implements CentralSession {
    /**
     * Baseline bytes for the modification check. readSession replaces them with the input array
     * and writeSession with the written buffer. They are transient, so they never travel with the
     * session itself.
     */
    private transient byte[] storedBytes = null;
    private transient boolean uniqueCreation = false;
    private transient boolean checkModified = false;

    /**
     * Constructs a new <tt>CentralObjectSession</tt> object with SessionConfig
     * @param config - SessionConfig
     */
    public CentralObjectSession(SessionConfig config) {
        super(config);
    }

    /**
     * Reconstructs the inforamtion for the session from the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined object, etc)
     * @param inputBytes - the stored bytes
     * @param offset - where reading start
     * @param length - the length of the input bytes
     * @exception Exception - when error occurred while reading the bytes.
     * @return the size of read bytes
     */
    public int readSession(byte[] inputBytes, int offset, int length) throws Exception {
        int count = 0;

        try {
            // The whole input array is kept, not just the offset..length span. It becomes the
            // baseline that the next writeSession compares against.
            storedBytes = inputBytes; //storedBytes is set for updateDecision
            SessionByteArrayInputStream sbais = new SessionByteArrayInputStream(inputBytes, offset, length);
            DataInputStream dataInputStream = new DataInputStream(sbais);
            count += readSessionTimes(dataInputStream);

            // If the session times use up the span, there is no object to read, and the current
            // object is left as it was.
            if (count >= length) {
                return count;
            }

            ObjectInputStream ois = null;
            try {
                // start is taken before the Deserializer is built, so count gains the stream
                // header its constructor reads as well as the bytes consumed by readObject.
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
        } catch (Exception e) {
            // Any failure, including one in readSessionTimes, clears the object so a partial read
            // leaves nothing behind. The exception is still rethrown.
            object = null;

            if (logger.isLoggable(JeusMessage_Session4._47653_LEVEL))
                logger.log(JeusMessage_Session4._47653_LEVEL, JeusMessage_Session4._47653, e);

            throw e;
        }

        return count;
    }

    /**
     * Transfers the inforamtion for the session to the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined object, etc)
     * <p>
     * For the ObjectSession, Java Serialization is used for the object serialization.
     * </p>
     * @param outputStream - OutputStream for writing bytes
     * @exception Exception - when error occurred while writing the bytes.
     */
    public void writeSession(OutputStream outputStream) throws Exception {
        // Only SessionByteArrayOutputStream is accepted, because the written bytes are read back
        // from it for the modification check and for storedBytes.
        if (!(outputStream instanceof SessionByteArrayOutputStream)) {
            throw new Exception(outputStream + " is not supported in CentralObjectSession");
        }

        SessionByteArrayOutputStream sbaos = (SessionByteArrayOutputStream) outputStream;

        try {
            DataOutputStream dataOutputStream = new DataOutputStream(sbaos);
            writeSessionTimes(dataOutputStream);

            // A null object writes only the session times, and no serialization stream is opened.
            if (object != null) {
                if (!(object instanceof Serializable)) {
                    throw new Exception(object + " is not serializable");
                }

                DebuggingObjectOutputStream oos = null;

                try {
                    oos = new DebuggingObjectOutputStream(sbaos);

                    //serialize while holding the object's lock
                    synchronized(object) {
                        // Holding the object's monitor keeps code that locks the same object from
                        // changing it halfway through serialization.
                        oos.writeObject(object);
                    }

                    // Flushing before close makes sure buffered serialization data has reached
                    // sbaos before its bytes are compared and stored.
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
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_Session4._47652_LEVEL))
                logger.log(JeusMessage_Session4._47652_LEVEL, JeusMessage_Session4._47652, e);

            throw e;
        }

        //checkModified 함수를 호출하여 업데이트 여부를 판단한다.
        checkModified(sbaos);

        //세션시간 정보와 들어온 bytes[]를 sbaos에 복사한 후 storedBytes를 갱신한다.
        storedBytes = sbaos.getByteArray();

        if (logger.isLoggable(JeusMessage_Session4._48000_LEVEL))
            logger.log(JeusMessage_Session4._48000_LEVEL, JeusMessage_Session4._48000, new Object[] { this, getId(), sbaos.getByteArray(), (sbaos.getByteArray() == null) ? "null" : String.valueOf(sbaos.getByteArray().length), new Integer(sbaos.getCount()) });
    }

    /**
     * Returns a boolean, which represents whether this session is first creation or not.
     * @return boolean value, which returns whether this session is first creation or not.
     */
    public boolean isUniqueCreation() {
        return uniqueCreation;
    }

    /**
     * Sets whether this session is first creation or not.
     * @param uniqueCreation - boolean value, which represents whether this session is first creation or not.
     */
    public void setUniqueCreation(boolean uniqueCreation) {
        this.uniqueCreation = uniqueCreation;
    }

    /**
     * Returns a boolean value on whether modify check is needed or not.
     * <p>
     * For checking method, refer to checkModifed method.
     * </p>
     * @return a boolean value on whether modify check is needed or not.
     */
    public boolean isCheckModified() {
        return checkModified;
    }

    /**
     * Sets a boolean value on whether modify check is needed or not.
     * <p>
     * For checking method, refer to checkModifed method.
     * </p>
     * @param checkModified a boolean value on whether modify check is needed or not.
     */
    public void setCheckModified(boolean checkModified) {
        this.checkModified = checkModified;
    }

    /**
     * This method is called when this session is invalidated.
     * This method clear all the information of this session.
     */
    @Override
    public void destroy() {
        // Only the stored bytes and the creation flag are cleared here. The checkModified flag
        // keeps its value.
        storedBytes = null;

        uniqueCreation = false;
        super.destroy();
    }

    /**
     * 세션업데이트 여부를 판단한다.
     * <p>
     * 이미 업데이트가 필요함을 인식하였으면 다른 체크는 하지 않는다.
     * CentralObjectSession인 경우는 업데이트여부를 체크할 때
     * CentralSessionManager의 checkModified을 참조하여 동일한 방식으로 처리한다.
     * </p>
     */
    private void checkModified(SessionByteArrayOutputStream sbaos) {
        // This runs before writeSession replaces storedBytes, so the new bytes are compared with
        // the previous baseline. Once an update is flagged, the comparison is skipped, and this
        // method never clears the flag.
        if (isNeedUpdate()) {
            return;
        }

        // With checking switched off, the update flag is left to whatever else sets it.
        if (!checkModified) {
            return;
        }

        // A false result from the central manager marks the session as needing an update.
        if (!CentralSessionManager.checkModified(sbaos, storedBytes)) 	
            setNeedUpdate(true);
    }
}
