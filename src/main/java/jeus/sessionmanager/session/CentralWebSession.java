package jeus.sessionmanager.session;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import jeus.sessionmanager.SessionConfig;
import jeus.sessionmanager.central.CentralSessionManager;
import jeus.sessionmanager.util.SessionByteArrayInputStream;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;
import jeus.util.message.JeusMessage_Session4;

/**
 * CentralWebSession is a session representation composed of attributes,
 * used in central mode through CentralSessionManager.
 *
 * @see CentralSessionManager
 */
public class CentralWebSession extends AbstractWebSession implements CentralSession {
    /**
     * Baseline bytes for the modification check, replaced on every read and write. They are
     * transient, so they are not serialized with the session.
     */
    private transient byte[] storedBytes = null;
    private transient boolean uniqueCreation = false;
    private transient boolean checkModified = false; 

    /**
     * Constructs a new <tt>CentralWebSession</tt> object with SessionConfig
     * @param config - SessionConfig
     */
    public CentralWebSession(SessionConfig config) {
        super(config);
    }

    /**
     * Reconstructs the inforamtion for the session from the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined attrs, etc)
     * @param inputBytes - the stored bytes
     * @param offset - where reading start
     * @param length - the length of the input bytes
     * @exception Exception - when error occurred while reading the bytes.
     * @return the size of read bytes
     */
    public int readSession(byte[] inputBytes, int offset, int length) throws Exception {
        //attributes is mutual-exclusion.
        synchronized (attributes) {
            // The whole read runs under the attributes lock, so other code locking attributes
            // never sees a half-filled map.
            int count = 0;
            int start = 0;

            try {
                // The whole input array, not just the span, is kept as the baseline for the next
                // writeSession comparison.
                storedBytes = inputBytes; //저장된 storedBytes
                SessionByteArrayInputStream sbais = new SessionByteArrayInputStream(inputBytes, offset, length);

                DataInputStream dataInputStream = new DataInputStream(sbais);
                count += readSessionTimes(dataInputStream);

                // Unlike the object session, there is no early return after the times. An
                // attribute count int must follow, and a span that ends after the times fails
                // here, clearing the attributes.
                int attrCount = dataInputStream.readInt();
                count += 4;

                // A count of zero or less reads no attributes, but the 4 count bytes are still
                // included in the result.
                if (attrCount > 0) {
                    start = sbais.getPos();
                    serAttributes.deserialize(sbais, attrCount, attributes);
                    count += sbais.getPos() - start;
                }
            } catch (Exception e) {
                // On failure, any attributes deserialized so far are dropped and the exception is
                // rethrown.
                attributes.clear();

                if (logger.isLoggable(JeusMessage_Session4._47653_LEVEL))
                    logger.log(JeusMessage_Session4._47653_LEVEL, JeusMessage_Session4._47653, e);

                throw e;
            }
            
            return count;
        }
    }

    /**
     * Transfers the inforamtion for the session to the stored bytes.
     * (included creation time, last accessed time, max inactive interval, user
     * defined attributes, etc)
     * <p>
     * The attribute count is written first as a placeholder and filled in
     * after the attributes have been serialized.
     * </p>
     * @param outputStream - OutputStream for writing bytes
     * @exception Exception - when error occurred while writing the bytes.
     */
    public void writeSession(OutputStream outputStream) throws Exception {
        //attributes is mutual-exclusion.
        synchronized (attributes) {
            // Only SessionByteArrayOutputStream lets the count be patched in place and the bytes
            // be read back for storedBytes.
            if (!(outputStream instanceof SessionByteArrayOutputStream)) {
                throw new Exception(outputStream + " is not supported in CentralWebSession");
            }

            int attrCount = 0;
            int attributeCntOffset;
            SessionByteArrayOutputStream sbaos = (SessionByteArrayOutputStream) outputStream;

            try {
                DataOutputStream dataOutputStream = new DataOutputStream(sbaos);

                writeSessionTimes(dataOutputStream);

                // This is the position of a 4-byte count placeholder. For example, if the times
                // put 24 bytes into an empty stream, the count occupies bytes 24 to 27.
                attributeCntOffset = sbaos.getCount();
                dataOutputStream.writeInt(0);

                attrCount = serAttributes.serialize(sbaos, attributes);
            } catch (Exception e) {
                if (logger.isLoggable(JeusMessage_Session4._47652_LEVEL))
                    logger.log(JeusMessage_Session4._47652_LEVEL, JeusMessage_Session4._47652, e);

                throw e;
            }

            // The real count is known only after serialize returns. If serialize throws, the
            // method rethrows before this patch.
            sbaos.writeInt(attributeCntOffset, attrCount);

            //checkModified 함수를 호출하여 업데이트 여부를 판단한다.
            checkModified(sbaos);

            //세션시간 정보와 들어온 bytes[]를 sbaos에 복사한 후 storedBytes를 갱신한다.
            storedBytes = sbaos.getByteArray();

            if (logger.isLoggable(JeusMessage_Session4._48000_LEVEL))
                logger.log(JeusMessage_Session4._48000_LEVEL, JeusMessage_Session4._48000, new Object[] { this, getId(), sbaos.getByteArray(), (sbaos.getByteArray() == null) ? "null" : String.valueOf(sbaos.getByteArray().length), new Integer(sbaos.getCount()) });
        }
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
     * CentralWebSession인 경우는 업데이트여부를 체크할 때
     * CentralSessionManager의 checkModified을 참조하여 동일한 방식으로 처리한다.
     * </p>
     */
    private void checkModified(SessionByteArrayOutputStream sbaos) {
        // This runs before writeSession replaces storedBytes, so the new bytes are compared with
        // the previous baseline. An update flag that is already set is never cleared here.
        if (isNeedUpdate()) {
            return;
        }

        if (!checkModified) {
            return;
        }

        // A false result from the central manager marks the session as needing an update.
        if (!CentralSessionManager.checkModified(sbaos, storedBytes)) 	
            setNeedUpdate(true);
    }
}
