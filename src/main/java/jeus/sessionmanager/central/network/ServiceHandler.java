/*
 * Serves a central session store over socket connections. Each incoming byte message is decoded
 * into a Packet, whose opcode and session manager name select a SessionManager and a request
 * method. That method runs the store operation and, for synchronous requests, writes the same
 * Packet back as the reply. receivePacket places the handler id, SocketID and SocketStream in
 * thread locals for one call, and every request method reads them from there, so these methods
 * only work on a thread that is inside receivePacket. Backup lists are sent in chunks, with the
 * remaining list and resume index kept per connection and per manager name; makeDataPerSocketId
 * must run for a connection before those transfers work.
 */
package jeus.sessionmanager.central.network;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.sessionmanager.Constants;
import jeus.sessionmanager.central.CentralConstants;
import jeus.sessionmanager.central.CentralSessionServer;
import jeus.sessionmanager.central.Entry;
import jeus.sessionmanager.central.SessionManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Session2;

/**
 * Opcode names such as ADDSESSION, MORE_DATA and ERROR_REPLY are used here without qualification,
 * so they come from SMCode through this implements clause.
 */
public final class ServiceHandler implements SMCode {
    /**
     * Every log call below first checks isLoggable, so the exception or argument array is only
     * built when that level is enabled.
     */
    private static final JeusLogger logger = Constants.CENTRAL_SESSION_LOGGER;

    // Session server acceptor
    private SessionServerAcceptor acceptor = null;

    // ThreadLocal allows to have thread local data.
    private ThreadLocal handlerId = null;
    /**
     * Holds the SocketID of the connection whose packet the current thread is handling; it is the
     * key into the per-connection backup tables.
     */
    private ThreadLocal socketId = null;
    /**
     * Holds the stream that replies are written to; request methods get it from here, and a thread
     * outside receivePacket sees null.
     */
    private ThreadLocal sockStream = null;

    // PerSocketConnection Backup Data
    private Hashtable backupData = null;
    /**
     * backupData and this table both map a SocketID to an inner Hashtable keyed by session manager
     * name: backupData stores the Vector still being sent, this one stores the Integer index of
     * the next entry to send.
     */
    private Hashtable backupDataIndex = null;
    /**
     * Same per-connection layout as backupData, but for GETBACKUPDATA_DB transfers, so a DB
     * transfer and a plain transfer for the same manager name keep separate progress.
     */
    private Hashtable backupDataDB = null;
    /**
     * Per-connection resume indexes for the DB transfers, paired with backupDataDB by SocketID and
     * manager name.
     */
    private Hashtable backupDataDBIndex = null;

    // Constructor

    public ServiceHandler(SessionServerAcceptor acceptor) {
        // All shared state is created here; the four outer tables start empty and only gain an
        // entry per connection through makeDataPerSocketId.
        this.acceptor = acceptor;
        this.handlerId = new ThreadLocal();
        this.socketId = new ThreadLocal();
        this.sockStream = new ThreadLocal();
        this.backupData = new Hashtable();
        this.backupDataIndex = new Hashtable();
        this.backupDataDB = new Hashtable();
        this.backupDataDBIndex = new Hashtable();
    }

    /**
     * After this runs, receivePacket logs and returns at once, and each request method's null
     * checks turn a late call into a logged no-op.
     */
    public void destroy() {
        // Clear BackupData
        clearDataByAllSocketId();

        // Nulling comes after clearDataByAllSocketId because that call reads these same fields;
        // clearing them in the other order would leave the inner tables untouched.
        backupData = null;
        backupDataIndex = null;
        backupDataDB = null;
        backupDataDBIndex = null;
        handlerId = null;
        socketId = null;
        sockStream = null;
        acceptor = null;

    }


    /**
     * Entry point for one received message; Id names this connection's handler and is passed to
     * acceptor.removeHandler when handling fails.
     */
    public void receivePacket(byte[] message, SocketStream sockStream, String Id) {

        // Thread locals are gone once this handler has been destroyed.
        ThreadLocal handlerIdLocal = handlerId;
        // The fields are copied to locals so the null check, the set calls and the clearing in
        // finally all act on the same objects even if destroy nulls the fields during the call.
        ThreadLocal socketIdLocal = this.socketId;
        ThreadLocal sockStreamLocal = this.sockStream;
        if (handlerIdLocal == null || socketIdLocal == null || sockStreamLocal == null) {
            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to receive a packet"));
            return;
        }

        // The SocketID comes from the stream itself, so the backup tables are keyed by the actual
        // connection the packet arrived on.
        SocketID socketId = sockStream.getSocketID();

        // All three values must be set before decoding, because service and every request method
        // fetch them with get() on this same thread.
        handlerIdLocal.set(Id); // Set this thread's handler Id.
        socketIdLocal.set(socketId);
        sockStreamLocal.set(sockStream);

        try {
            Packet rcvpkt = new Packet();
            // receive fills the packet's opcode, name, key and value from the raw bytes; a
            // decoding failure lands in one of the catch blocks below.
            rcvpkt.receive(message);

            service(rcvpkt);

        } catch (IOException e) {
            e.printStackTrace();

            // shutdown still finds this connection's stream because the finally block that clears
            // the thread locals has not run yet; the handler is then dropped from the acceptor.
            shutdown();
            acceptor.removeHandler(Id);

        } catch (Throwable t) {
            // Any other failure, including an Error, is handled the same way: the connection is
            // closed and the handler removed.
            t.printStackTrace();

            shutdown();
            acceptor.removeHandler(Id);

        } finally {
            // Clearing in finally keeps a thread that is reused for another connection from seeing
            // this connection's id and stream.
            handlerIdLocal.set(null);
            socketIdLocal.set(null);
            sockStreamLocal.set(null);
        }
    }

    /**
     * Closes the stream of the connection the calling thread is serving; it has no effect beyond
     * logging when called outside receivePacket, since the thread local is then empty.
     */
    public void shutdown() {
        if (sockStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to shutdown"));
            return;
        }

        // The stream comes from the thread local, not from a field, so only the connection
        // currently being served is closed.
        SocketStream socketStream = (SocketStream) sockStream.get();

        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to shutdown"));
            return;
        }

        // Destroying the stream ends the connection; no reply is written first.
        socketStream.destroy();
    }

    /**
     * Dispatches one decoded packet; each branch either replies on the current stream, replies
     * with an error, or (for async and disconnect opcodes) sends nothing.
     */
    private void service(Packet rcvpkt) {

        if (handlerId == null) {
            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to service a packet"));
            return;
        }

        // 1. Get OpCode & SMName
        short opcode = rcvpkt.getOpcode();
        // The name selects which SessionManager the request acts on; a packet without a name gets
        // an ERROR_REPLY rather than being dropped.
        String smname = rcvpkt.getName();
        if (smname == null) {
            if (logger.isLoggable(JeusMessage_Session2._22008_LEVEL))
                logger.log(JeusMessage_Session2._22008_LEVEL, JeusMessage_Session2._22008,
                        new Object[] {handlerId.get(), smname });
            returnError(rcvpkt);
            return;
        }

        // 3. Get SessionManager
        SessionManager mngr = CentralSessionServer.getSessionManager(smname);
        // A name with no registered manager is also answered with ERROR_REPLY, logged with the
        // same message as a missing name.
        if (mngr == null) {
            if (logger.isLoggable(JeusMessage_Session2._22008_LEVEL))
                logger.log(JeusMessage_Session2._22008_LEVEL, JeusMessage_Session2._22008,
                        new Object[] {handlerId.get(), smname });

            returnError(rcvpkt);
            return;
        }

        // 4. Handle OpCode
        switch (opcode) {
            // 4.1 ADDSESSION
            case ADDSESSION: {
                // addSession takes two flags, async and isNew: ADDSESSION is (false, false),
                // ADDSESSIONASYNC (true, false), ADDNEWSESSION (false, true) and
                // ADDNEWSESSIONASYNC (true, true).
                addSession(mngr, rcvpkt, false, false);
                break;
            }

            // 4.2 GETSESSION
            case GETSESSION: {
                getSession(mngr, rcvpkt);
                break;
            }

            // 4.3 REMOVESESSION
            case REMOVESESSION: {
                // The false flag means a reply is sent after removal; REMOVESESSIONASYNC passes
                // true and sends none.
                removeSession(mngr, rcvpkt, false);
                break;
            }

            // 4.4 DUMPBACKUP
            case DUMPBACKUP: {
                dumpBackup(mngr, rcvpkt);
                break;
            }

            // 4.5 ISALIVE
            case ISALIVE: {
                isAlive(mngr, rcvpkt);
                break;
            }

            // GETSERVLETSESSION
            case GETSERVLETSESSION: {
                getServletSession(mngr, rcvpkt);
                break;
            }

            // 4.6 GETALLSESSIONSSIZE
            case GETALLSESSIONSSIZE: {
                getAllSessionsSize(mngr, rcvpkt);
                break;
            }

            // 4.7 GETACTIVESESSIONSSIZE
            case GETACTIVESESSIONSSIZE: {
                getActiveSessionsSize(mngr, rcvpkt);
                break;
            }

            // 4.8 GETPASSIVATESESSIONSSISE
            case GETPASSIVATESESSIONSSIZE: {
                getPassivateSessionsSize(mngr, rcvpkt);
                break;
            }

            // 4.9 GETBACKUPDATA
            case GETBACKUPDATA: {
                // The backup methods also take the manager name because their resume state is
                // stored under that name per connection.
                getBackupData(smname, mngr, rcvpkt);
                break;
            }

            // 4.9a GETBACKUPDATA_DB_ONLY
            case GETBACKUPDATA_DB: {
                // Same chunked transfer as GETBACKUPDATA, but every entry's contents are loaded
                // through getDBData before being packed.
                getBackupDataDB(smname, mngr, rcvpkt);
                break;
            }

            // 4.10 SETPASSIVATIONTIMEOUT
            case SETPASSIVATIONTIMEOUT: {
                setPassivationTO(mngr, rcvpkt);
                break;
            }

            // 4.11 SETREMOVETIMEOUT
            case SETREMOVETIMEOUT: {
                setRemovalTO(mngr, rcvpkt);
                break;
            }

            // 4.12 SETBACKUPTRIGGER
            case SETBACKUPTRIGGER: {
                setBackupTrigger(mngr, rcvpkt);
                break;
            }

            // 4.13 SETCHECKTIMEOUT
            case SETCHECKTIMEOUT: {
                setCheckTO(mngr, rcvpkt);
                break;
            }

            // ISRECOVERY
            case ISRECOVERY: {
                isRecovery(mngr, rcvpkt);
                break;
            }

            // ADDSESSIONASYNC
            case ADDSESSIONASYNC: {
                addSession(mngr, rcvpkt, true, false);
                break;
            }

            // REMOVESESSIONASYNC
            case REMOVESESSIONASYNC: {
                removeSession(mngr, rcvpkt, true);
                break;
            }

            // ADDNEWSESSION
            case ADDNEWSESSION: {
                addSession(mngr, rcvpkt, false, true);
                break;
            }

            // ADDNEWSESSIONASYNC
            case ADDNEWSESSIONASYNC: {
                addSession(mngr, rcvpkt, true, true);
                break;
            }

            // DISCONNECT
            case DISCONNECT: {

                // DISCONNECT closes the current stream without any reply; the thread locals are
                // still cleared by receivePacket's finally block.
                SocketStream socketStream = (SocketStream) sockStream.get();
                if (socketStream != null)
                    socketStream.destroy();

                break;
            }

            // An unknown opcode is only logged; no reply is written, so the client receives
            // nothing for that request.
            default: {
                if (logger.isLoggable(JeusMessage_Session2._22009_LEVEL))
                    logger.log(JeusMessage_Session2._22009_LEVEL, JeusMessage_Session2._22009,
                            new Object[] {handlerId.get(), String.valueOf(opcode) });
            }

        }

    }

    // Request Service Methods

    private void addSession(SessionManager sessionMan, Packet rcvpkt, boolean async, boolean isNew) {

        // These fields are null after destroy, so a packet being served during shutdown is only
        // logged.
        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to add a session"));
            return;
        }

        // Null here means the method was reached on a thread that is not inside receivePacket.
        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to add a session"));
            return;
        }

        // Both the session key and the serialized session bytes are required; either one missing
        // produces an ERROR_REPLY and the store is not touched.
        Object key = rcvpkt.getKey();
        byte[] contents = rcvpkt.getValue();

        if (key == null) { // Session Key

            if (logger.isLoggable(JeusMessage_Session2._22010_LEVEL))
                logger.log(JeusMessage_Session2._22010_LEVEL, JeusMessage_Session2._22010, handlerId.get());
            returnError(rcvpkt);
            return;
        }

        if (contents == null) { // Session Object

            if (logger.isLoggable(JeusMessage_Session2._22011_LEVEL))
                logger.log(JeusMessage_Session2._22011_LEVEL, JeusMessage_Session2._22011, handlerId.get());
            returnError(rcvpkt);
            return;
        }

        try {

            // isNew chooses between the manager's addNewSession and addSession; the bytes are
            // handed over as received, without being inspected here.
            if (isNew)
                sessionMan.addNewSession(key, contents);
            else
                sessionMan.addSession(key, contents);

            // Async adds return right after the store call, so the client gets no acknowledgement
            // and no error report.
            if (async)
                return;

            // Send Reply
            rcvpkt.setValue(null);
            // The value is cleared so the acknowledgement does not echo the session bytes back to
            // the client.
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {
            // An IOException can come from sendReply after the add already succeeded, so with
            // NEW_SESSION_CONSISTENT set a new session is removed again even though it was stored;
            // otherwise the failure is only logged and the session stays.
            if (CentralConstants.NEW_SESSION_CONSISTENT && isNew) {

                if (logger.isLoggable(JeusMessage_Session2._22123_LEVEL))
                    logger.log(JeusMessage_Session2._22123_LEVEL, JeusMessage_Session2._22123,
                            new Object[] {handlerId.get(), key }, ie);
                sessionMan.removeSession(key);

            } else {
                if (logger.isLoggable(JeusMessage_Session2._22012_LEVEL))
                    logger.log(JeusMessage_Session2._22012_LEVEL, JeusMessage_Session2._22012,
                            new Object[] {handlerId.get(), key }, ie);
            }

            // Do not return exception to client
            return;

        } catch (Exception e) {

            // The same rollback rule applies to any other exception from the add or the reply:
            // only new sessions, and only with NEW_SESSION_CONSISTENT, are removed.
            if (CentralConstants.NEW_SESSION_CONSISTENT && isNew) {
                if (logger.isLoggable(JeusMessage_Session2._22123_LEVEL))
                    logger.log(JeusMessage_Session2._22123_LEVEL, JeusMessage_Session2._22123,
                            new Object[] {handlerId.get(), key }, e);
                sessionMan.removeSession(key);

            } else {
                if (logger.isLoggable(JeusMessage_Session2._22012_LEVEL))
                    logger.log(JeusMessage_Session2._22012_LEVEL, JeusMessage_Session2._22012,
                            new Object[] {handlerId.get(), key }, e);
            }

            // Do not return exception to client
            return;

        }
    }

    /**
     * Replies with the stored session bytes for the key, or with an empty value when the manager
     * has none.
     */
    private void getSession(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get a session"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to get a session"));
            return;
        }

        Object key = rcvpkt.getKey();

        // A missing key gets an ERROR_REPLY, so an error reply means a bad request and not a
        // missing session.
        if (key == null) { // Session Key

            if (logger.isLoggable(JeusMessage_Session2._22013_LEVEL))
                logger.log(JeusMessage_Session2._22013_LEVEL, JeusMessage_Session2._22013, handlerId.get());
            returnError(rcvpkt);
            return;
        }

        try {

            // A null result means no session is stored under the key; both branches reply, so the
            // client tells a miss from a hit only by the empty value.
            byte[] contents = sessionMan.getSession(key);
            if (contents != null) {
                // Send Reply
                rcvpkt.setValue(contents);
                rcvpkt.sendReply(socketStream);
            } else {
                // Send Reply
                rcvpkt.setValue(null);
                rcvpkt.sendReply(socketStream);
            }

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22014_LEVEL))
                logger.log(JeusMessage_Session2._22014_LEVEL, JeusMessage_Session2._22014,
                        new Object[] {handlerId.get(), key }, ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22014_LEVEL))
                logger.log(JeusMessage_Session2._22014_LEVEL, JeusMessage_Session2._22014,
                        new Object[] {handlerId.get(), key }, e);
            // Do not return exception to client
            return;

        }
    }


    /**
     * Removes one session by key; async removals send no reply, so a failure is visible only in
     * the log.
     */
    private void removeSession(SessionManager sessionMan, Packet rcvpkt, boolean async) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to remove a session"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to remove a session"));
            return;
        }

        Object key = rcvpkt.getKey();

        if (key == null) { // Session Key

            if (logger.isLoggable(JeusMessage_Session2._22015_LEVEL))
                logger.log(JeusMessage_Session2._22015_LEVEL, JeusMessage_Session2._22015, handlerId.get());
            returnError(rcvpkt);
            return;
        }

        try {

            // Removal happens before the reply, so a failed send still leaves the session removed.
            sessionMan.removeSession(key);

            if (async)
                return;

            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22016_LEVEL))
                logger.log(JeusMessage_Session2._22016_LEVEL, JeusMessage_Session2._22016,
                        new Object[] {handlerId.get(), key }, ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22016_LEVEL))
                logger.log(JeusMessage_Session2._22016_LEVEL, JeusMessage_Session2._22016,
                        new Object[] {handlerId.get(), key }, e);
            // Do not return exception to client
            return;

        }
    }

    /**
     * Liveness probe: calls the manager's alive method and sends an empty reply only if that call
     * returns normally.
     */
    private void isAlive(SessionManager sessionMan, Packet rcvpkt) {
        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to process isAlive()"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to process isAlive()"));
            return;
        }

        try {

            // If alive throws, the catch blocks log it and no reply is sent, so the caller sees
            // silence instead of a reply.
            sessionMan.alive();

            if (logger.isLoggable(JeusMessage_Session2._22017_LEVEL))
                logger.log(JeusMessage_Session2._22017_LEVEL, JeusMessage_Session2._22017, handlerId.get());
            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22018_LEVEL))
                logger.log(JeusMessage_Session2._22018_LEVEL, JeusMessage_Session2._22018, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22018_LEVEL))
                logger.log(JeusMessage_Session2._22018_LEVEL, JeusMessage_Session2._22018, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }

    /**
     * Replies with the manager's total session count carried as an int value in the packet.
     */
    private void getAllSessionsSize(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get all sessions size"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to get all sessions size"));
            return;
        }

        try {
            // The count is read at the moment of the request; it is not cached between calls.
            int size = sessionMan.getAllSessionsSize();

            // Send Reply
            rcvpkt.setValue(size);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22019_LEVEL))
                logger.log(JeusMessage_Session2._22019_LEVEL, JeusMessage_Session2._22019, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22019_LEVEL))
                logger.log(JeusMessage_Session2._22019_LEVEL, JeusMessage_Session2._22019, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }

    /**
     * Same pattern as getAllSessionsSize, reporting the manager's active session count.
     */
    private void getActiveSessionsSize(SessionManager sessionMan, Packet rcvpkt) {
        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get a active seesions size"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to get a active seesions size"));
            return;
        }

        try {
            int size = sessionMan.getActiveSessionsSize();

            // Send Reply
            rcvpkt.setValue(size);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22020_LEVEL))
                logger.log(JeusMessage_Session2._22020_LEVEL, JeusMessage_Session2._22020, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22020_LEVEL))
                logger.log(JeusMessage_Session2._22020_LEVEL, JeusMessage_Session2._22020, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }

    /**
     * Same pattern as getAllSessionsSize, reporting the manager's passivated session count.
     */
    private void getPassivateSessionsSize(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get a passivate sessions size"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to get a passivate sessions size"));
            return;
        }

        try {
            int size = sessionMan.getPassivateSessionsSize();

            // Send Reply
            rcvpkt.setValue(size);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {


            if (logger.isLoggable(JeusMessage_Session2._22021_LEVEL))
                logger.log(JeusMessage_Session2._22021_LEVEL, JeusMessage_Session2._22021, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {


            if (logger.isLoggable(JeusMessage_Session2._22021_LEVEL))
                logger.log(JeusMessage_Session2._22021_LEVEL, JeusMessage_Session2._22021, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }


    /**
     * Reads a single int argument from the packet and passes it to the manager, then sends an
     * empty acknowledgement; setBackupTrigger, setRemovalTO and setPassivationTO follow the same
     * steps.
     */
    public void setCheckTO(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to set CheckTO()"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to set CheckTO()"));
            return;
        }

        try {
            // The argument travels in the packet's value index field, the same field getBackupData
            // uses for the count of entries in a chunk.
            int i = rcvpkt.getValueIndex();

            sessionMan.setCheckTO(i);

            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22022_LEVEL))
                logger.log(JeusMessage_Session2._22022_LEVEL, JeusMessage_Session2._22022, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22022_LEVEL))
                logger.log(JeusMessage_Session2._22022_LEVEL, JeusMessage_Session2._22022, handlerId.get(), e);

            // Do not return exception to client
            return;

        }
    }

    /**
     * Sets the manager's backup trigger from the packet's value index; no range check is made
     * here, so whatever int arrives is passed on.
     */
    public void setBackupTrigger(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to set a backup trigger"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to set a backup trigger"));
            return;
        }

        try {
            int i = rcvpkt.getValueIndex();

            // The setting is applied before the reply, so a failed send leaves the new trigger in
            // place.
            sessionMan.setBackupTrigger(i);

            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22023_LEVEL))
                logger.log(JeusMessage_Session2._22023_LEVEL, JeusMessage_Session2._22023, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22023_LEVEL))
                logger.log(JeusMessage_Session2._22023_LEVEL, JeusMessage_Session2._22023, handlerId.get(), e);

            // Do not return exception to client
            return;

        }
    }

    /**
     * Sets the manager's removal timeout from the packet's value index and acknowledges with an
     * empty value.
     */
    public void setRemovalTO(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to set RemovalTO"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to set RemovalTO"));

            return;
        }

        try {
            int i = rcvpkt.getValueIndex();

            // The int is passed through unchanged; its unit is whatever the manager's setRemovalTO
            // expects.
            sessionMan.setRemovalTO(i);

            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22024_LEVEL))
                logger.log(JeusMessage_Session2._22024_LEVEL, JeusMessage_Session2._22024, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22024_LEVEL))
                logger.log(JeusMessage_Session2._22024_LEVEL, JeusMessage_Session2._22024, handlerId.get(), e);
            // Do not return exception to client

            return;

        }
    }

    /**
     * Sets the manager's passivation timeout from the packet's value index and acknowledges with
     * an empty value.
     */
    public void setPassivationTO(SessionManager sessionMan, Packet rcvpkt) {
        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to set PassivationTO"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to set PassivationTO"));
            return;
        }

        try {
            int i = rcvpkt.getValueIndex();

            sessionMan.setPassivationTO(i);

            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22025_LEVEL))
                logger.log(JeusMessage_Session2._22025_LEVEL, JeusMessage_Session2._22025, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22025_LEVEL))
                logger.log(JeusMessage_Session2._22025_LEVEL, JeusMessage_Session2._22025, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }

    /**
     * Reports whether the manager is in recovery, encoded as an int because the reply value
     * carries numbers, not booleans.
     */
    public void isRecovery(SessionManager sessionMan, Packet rcvpkt) {
        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to process isRecovery()"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to process isRecovery()"));
            return;
        }

        try {
            boolean recovery = sessionMan.isRecovery();
            // For example, a manager in recovery yields 1 and the client receives value 1;
            // otherwise 0.
            int value = recovery ? 1 : 0;

            // Send Reply
            rcvpkt.setValue(value);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22026_LEVEL))
                logger.log(JeusMessage_Session2._22026_LEVEL, JeusMessage_Session2._22026, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22026_LEVEL))
                logger.log(JeusMessage_Session2._22026_LEVEL, JeusMessage_Session2._22026, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }



    /**
     * Works like getSession but reads through the manager's getServletSession, and logs with the
     * same message codes as getSession.
     */
    public void getServletSession(SessionManager sessionMan, Packet rcvpkt) {

        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get a servlet seesion"));
            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to get a servlet seesion"));
            return;
        }

        Object key = rcvpkt.getKey();

        // A missing key gets an ERROR_REPLY before the manager is called.
        if (key == null) { // Session Key

            if (logger.isLoggable(JeusMessage_Session2._22013_LEVEL))
                logger.log(JeusMessage_Session2._22013_LEVEL, JeusMessage_Session2._22013, handlerId.get());
            returnError(rcvpkt);
            return;
        }

        try {

            // As in getSession, a null result is sent as an empty reply rather than an error.
            byte[] contents = sessionMan.getServletSession(key);

            if (contents != null) {
                // Send Reply
                rcvpkt.setValue(contents);
                rcvpkt.sendReply(socketStream);
            } else {
                // Send Reply
                rcvpkt.setValue(null);
                rcvpkt.sendReply(socketStream);
            }

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22014_LEVEL))
                logger.log(JeusMessage_Session2._22014_LEVEL, JeusMessage_Session2._22014,
                        new Object[] {handlerId.get(), key }, ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22014_LEVEL))
                logger.log(JeusMessage_Session2._22014_LEVEL, JeusMessage_Session2._22014,
                        new Object[] {handlerId.get(), key }, e);

            // Do not return exception to client
            return;

        }

    }


    /**
     * Receives a list of entries from the client and hands the whole list to the manager in one
     * call, then acknowledges with an empty value.
     */
    private void dumpBackup(SessionManager sessionMan, Packet rcvpkt) {
        if (sockStream == null || handlerId == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to dump a backup"));

            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to dump a backup"));

            return;
        }

        try {
            // The entries were decoded by Packet.receive; this method does not check or filter
            // them.
            Vector list = rcvpkt.getEntryList();

            sessionMan.dumpBackup(list);
            // The logged count is the size of the list handed to the manager.
            if (logger.isLoggable(JeusMessage_Session2._22027_LEVEL))
                logger.log(JeusMessage_Session2._22027_LEVEL, JeusMessage_Session2._22027,
                        new Object[] {handlerId.get(), String.valueOf(list.size()) });

            // Send Reply
            rcvpkt.setValue(null);
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {

            if (logger.isLoggable(JeusMessage_Session2._22028_LEVEL))
                logger.log(JeusMessage_Session2._22028_LEVEL, JeusMessage_Session2._22028, handlerId.get(), ie);
            // Do not return exception to client
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22028_LEVEL))
                logger.log(JeusMessage_Session2._22028_LEVEL, JeusMessage_Session2._22028, handlerId.get(), e);
            // Do not return exception to client
            return;

        }
    }


    /**
     * Sends the manager's backup entries in chunks that fit one reply buffer; when entries remain,
     * the reply opcode becomes MORE_DATA and the list and position are kept so the next
     * GETBACKUPDATA on the same connection continues where this one stopped.
     */
    @SuppressWarnings("unchecked")
    private void getBackupData(String smname, SessionManager sessionMan, Packet rcvpkt) {
        // The per-connection tables are needed as well as the thread locals, so all of them are
        // checked after a possible destroy.
        if (sockStream == null || socketId == null || handlerId == null || backupData == null
                || backupDataIndex == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get a backup data"));

            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        // The SocketID selects this connection's transfer state, so two connections can each run
        // their own transfer for the same manager name.
        SocketID id = (SocketID) socketId.get();

        if (socketStream == null || id == null) {

            if (logger.isLoggable(JeusMessage_Session2._22074_LEVEL))
                logger.log(JeusMessage_Session2._22074_LEVEL, JeusMessage_Session2._22074,
                        new Exception("failed to get a backup data"));

            return;
        }

        // get per-connection backup data
        Hashtable tempBackupData = (Hashtable) backupData.get(id);
        Hashtable tempBackupDataIndex = (Hashtable) backupDataIndex.get(id);

        // These inner tables exist only after makeDataPerSocketId for this connection and before
        // clearDataPerSocketId; otherwise the request is logged and no reply is sent.
        if (tempBackupData == null || tempBackupDataIndex == null) {

            if (logger.isLoggable(JeusMessage_Session2._22075_LEVEL))
                logger.log(JeusMessage_Session2._22075_LEVEL, JeusMessage_Session2._22075, id,
                        new Exception("failed to get a backup data"));

            return;
        }

        int index = 0;
        // A saved list means an earlier request stopped part way; the list and index are always
        // stored together below.
        Vector list = (Vector) tempBackupData.get(smname);
        Integer savedIndex = (Integer) tempBackupDataIndex.get(smname);

        // continue a pending transfer, or start a new one
        if (list != null) {
            // Resumes at the first entry not yet sent, using the same list object, so entries
            // added to the manager since then are not picked up mid-transfer.
            index = savedIndex.intValue();
        } else {
            // A new transfer takes a fresh list from the manager.
            list = sessionMan.getBackupData();
        }



        try {

            // Nothing to send: an empty reply ends the exchange and no transfer state is stored.
            if (list == null || list.size() <= 0) {

                rcvpkt.setValue(null);
                rcvpkt.sendReply(socketStream);
                return;
            }


            // Every request starts with a 262144-byte buffer, even when resuming, and grows it
            // only as the loop below needs.
            byte[] dumpBuffer = new byte[262144];
            int size = list.size();
            int count = index;
            int acceptcnt = 0;

            // setEmptyValue makes the buffer the packet's value, and dumpEntry appends entries
            // into it.
            rcvpkt.setEmptyValue(dumpBuffer);

            while (count < size) {

                // dumpEntry returns false when the entry does not fit in the remaining buffer
                // space.
                boolean accepted = rcvpkt.dumpEntry((Entry) list.get(count));

                // a single entry did not fit: grow the buffer and retry
                if (!accepted && acceptcnt == 0) {
                    // For example, if dumpEntry rejects the first entry at 262144 and again at
                    // 524288 bytes, a third pass retries it with 1048576 bytes; nothing is lost by
                    // replacing the buffer because no entry has been packed yet.
                    dumpBuffer = new byte[dumpBuffer.length * 2];
                    rcvpkt.setEmptyValue(dumpBuffer);
                } else if (accepted) {
                    // count is the absolute position in the list, and acceptcnt is the number
                    // packed into this reply.
                    count++;
                    acceptcnt++;
                }

                // The chunk ends when an entry is rejected after at least one was packed, or when
                // the list is used up; the rejected entry is not counted and goes first in the
                // next chunk.
                if (((!accepted) & (acceptcnt > 0)) || (count == size)) {
                    // The client learns how many entries the value holds from the value index.
                    rcvpkt.setValueIndex(acceptcnt); // number of accepted
                    // entries
                    break;
                }
            }


            // For example, with 10 entries of which 4 fit, count is 4: the opcode becomes
            // MORE_DATA and 4 is saved, so the next request packs from entry 4 on; when count
            // reaches 10, the saved state is removed.
            if (count < size) {
                rcvpkt.setOpcode(MORE_DATA); // more data pending
                tempBackupData.put(smname, list);
                // State is saved before sendReply, so if the send fails the next request still
                // resumes at count and the unsent chunk is skipped.
                tempBackupDataIndex.put(smname, new Integer(count));

            } else {
                // With the state removed, the next GETBACKUPDATA for this name starts over with a
                // new list from the manager.
                tempBackupData.remove(smname);
                tempBackupDataIndex.remove(smname);
            }


            if (logger.isLoggable(JeusMessage_Session2._22029_LEVEL))
                logger.log(JeusMessage_Session2._22029_LEVEL, JeusMessage_Session2._22029,
                        new Object[] {handlerId.get(), String.valueOf(count), String.valueOf(size) });
            // One reply per request; the client has to send another request to receive the next
            // chunk.
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {
            if (logger.isLoggable(JeusMessage_Session2._22030_LEVEL))
                logger.log(JeusMessage_Session2._22030_LEVEL, JeusMessage_Session2._22030, handlerId.get(), ie);
            return;

        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22030_LEVEL))
                logger.log(JeusMessage_Session2._22030_LEVEL, JeusMessage_Session2._22030, handlerId.get(), e);

            return;

        }

    }

    /**
     * Same chunked transfer as getBackupData, using the DB tables and MORE_DATA_DB, but each
     * entry's contents are fetched from the manager just before being packed.
     */
    @SuppressWarnings("unchecked")
    private void getBackupDataDB(String smname, SessionManager sessionMan, Packet rcvpkt) {
        // The DB tables are checked instead of the plain backup tables because only they are used
        // below.
        if (sockStream == null || socketId == null || handlerId == null || backupDataDB == null
                || backupDataDBIndex == null) {

            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to get a backup data DB"));

            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        SocketID id = (SocketID) socketId.get();

        if (socketStream == null || id == null) {
            if (logger.isLoggable(JeusMessage_Session2._22074_LEVEL))
                logger.log(JeusMessage_Session2._22074_LEVEL, JeusMessage_Session2._22074,
                        new Exception("failed to get a backup data DB"));

            return;
        }

        // get per-connection backup data
        Hashtable tempBackupDataDB = (Hashtable) backupDataDB.get(id);
        // Like the plain transfer, these exist only after makeDataPerSocketId for this connection;
        // without them the request is logged and not answered.
        Hashtable tempBackupDataDBIndex = (Hashtable) backupDataDBIndex.get(id);

        if (tempBackupDataDB == null || tempBackupDataDBIndex == null) {

            if (logger.isLoggable(JeusMessage_Session2._22076_LEVEL))
                logger.log(JeusMessage_Session2._22076_LEVEL, JeusMessage_Session2._22076, id, new Exception(
                        "failed to get a backup data DB"));

            return;
        }

        int index = 0;
        // The saved list and index are stored together, so a non-null list marks a transfer in
        // progress for this name.
        Vector list = (Vector) tempBackupDataDB.get(smname);
        Integer savedIndex = (Integer) tempBackupDataDBIndex.get(smname);

        // continue a pending transfer, or start a new one
        if (list != null) {
            index = savedIndex.intValue();
        } else {
            // A new DB transfer starts from the manager's list; the entries' contents are filled
            // in one at a time in the loop.
            list = sessionMan.getBackupDataDB();
        }

        try {

            // An empty or missing list is answered with an empty value and no state is stored.
            if (list == null || list.size() <= 0) {

                rcvpkt.setValue(null);
                rcvpkt.sendReply(socketStream);
                return;
            }


            // The buffer starts at 262144 bytes for each request and doubles while the first entry
            // of the chunk does not fit.
            byte[] dumpBuffer = new byte[262144];
            int size = list.size();
            int count = index;
            int acceptcnt = 0;

            rcvpkt.setEmptyValue(dumpBuffer);

            while (count < size) {

                Entry e = (Entry) list.get(count);

                // Contents are written into the shared Entry object, and when the buffer grows the
                // same entry is fetched again with getDBData on the retry.
                e.contents = sessionMan.getDBData(e);

                boolean accepted = rcvpkt.dumpEntry(e);

                // a single entry did not fit: grow the buffer and retry
                if (!accepted && acceptcnt == 0) {
                    // As in getBackupData, the buffer is only replaced while acceptcnt is 0, so no
                    // packed entry is discarded.
                    dumpBuffer = new byte[dumpBuffer.length * 2];
                    rcvpkt.setEmptyValue(dumpBuffer);
                } else if (accepted) {
                    count++;
                    acceptcnt++;
                }

                // Stops after the first rejected entry once something is packed, or when every
                // entry is packed.
                if (((!accepted) & (acceptcnt > 0)) || (count == size)) {
                    rcvpkt.setValueIndex(acceptcnt); // number of accepted
                    // entries
                    break;
                }
            }


            if (count < size) {
                // MORE_DATA_DB tells the client that more DB entries remain; the list and next
                // index are saved under the manager name.
                rcvpkt.setOpcode(MORE_DATA_DB); // more data pending
                tempBackupDataDB.put(smname, list);
                tempBackupDataDBIndex.put(smname, new Integer(count));

            } else {
                // A finished transfer drops its state, so the next request fetches a new list from
                // the manager.
                tempBackupDataDB.remove(smname);
                tempBackupDataDBIndex.remove(smname);
            }


            if (logger.isLoggable(JeusMessage_Session2._22029_LEVEL))
                logger.log(JeusMessage_Session2._22029_LEVEL, JeusMessage_Session2._22029,
                        new Object[] {handlerId.get(), String.valueOf(count), String.valueOf(size) });
            // The reply carries this chunk's entries and, through the value index, how many there
            // are.
            rcvpkt.sendReply(socketStream);

        } catch (IOException ie) {
            if (logger.isLoggable(JeusMessage_Session2._22030_LEVEL))
                logger.log(JeusMessage_Session2._22030_LEVEL, JeusMessage_Session2._22030, handlerId.get(), ie);
            return;

        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_Session2._22030_LEVEL))
                logger.log(JeusMessage_Session2._22030_LEVEL, JeusMessage_Session2._22030, handlerId.get(), e);

            return;

        }

    }


    // Utilities
    private void returnError(Packet pkt) {

        // Error replies need the current stream too, so a destroyed handler or a thread outside
        // receivePacket only logs.
        if (sockStream == null || handlerId == null) {
            if (logger.isLoggable(JeusMessage_Session2._22072_LEVEL))
                logger.log(JeusMessage_Session2._22072_LEVEL, JeusMessage_Session2._22072,
                        new Exception("failed to return a error"));

            return;
        }

        SocketStream socketStream = (SocketStream) sockStream.get();
        if (socketStream == null) {
            if (logger.isLoggable(JeusMessage_Session2._22073_LEVEL))
                logger.log(JeusMessage_Session2._22073_LEVEL, JeusMessage_Session2._22073,
                        new Exception("failed to return a error"));

            return;
        }

        try {
            // Send Reply
            pkt.setOpcode(ERROR_REPLY); // error reply
            // Key and value are cleared so the error reply carries no session data, only the
            // opcode and whatever else the packet keeps.
            pkt.setKey(null);
            pkt.setValue(null);
            // Any failure while sending the error is logged and swallowed, so returnError never
            // throws to its caller.
            pkt.sendReply(socketStream);
        } catch (Exception e) {

            if (logger.isLoggable(JeusMessage_Session2._22033_LEVEL))
                logger.log(JeusMessage_Session2._22033_LEVEL, JeusMessage_Session2._22033, handlerId.get(), e);
            // We do not handle any exception here
        }

    }

    // PerSocketConnection data management methods
    @SuppressWarnings("unchecked")
    private Hashtable makeSpecialDataBySocketId(Hashtable table, SocketID id) {

        // if null, never handled. we don't assert exception
        if (table == null)
            return null;

        // Get or create: an existing inner table is returned as it is, so calling
        // makeDataPerSocketId again for a connection keeps a transfer in progress.
        Hashtable data = (Hashtable) table.get(id);

        if (data == null) {
            data = new Hashtable();
            table.put(id, data);
        }

        return data;
    }

    @SuppressWarnings("unchecked")
    private void clearSpecialDataBySocketId(Hashtable table, SocketID id) {

        // if null, never handled. we don't assert exception
        if (table == null)
            return;

        // The inner table is removed first and then emptied, so any saved lists and indexes for
        // that connection are dropped.
        Hashtable data = (Hashtable) table.remove(id);
        if (data != null) {
            data.clear();
        }

    }

    @SuppressWarnings("unchecked")
    private void clearSpecialDataByAllSocketId(Hashtable table) {

        if (table == null)
            return;

        // Hashtable methods lock the table itself, so holding this monitor keeps other table calls
        // waiting while the whole table is emptied.
        synchronized (table) {

            if (table == null)
                return;

            // Each inner per-connection table is emptied before the outer table is cleared.
            Iterator iter = table.values().iterator();

            Hashtable data = null;
            while (iter.hasNext()) {
                data = (Hashtable) iter.next();
                data.clear();
            }

            table.clear();
            table = null;

        } // end of synchronized block
    }

    /**
     * Prepares transfer state for a new connection by creating an inner table in each of the four
     * outer tables; GETBACKUPDATA and GETBACKUPDATA_DB on that connection fail without these.
     */
    public void makeDataPerSocketId(SocketID id) {

        if (logger.isLoggable(JeusMessage_Session2._22077_LEVEL))
            logger.log(JeusMessage_Session2._22077_LEVEL, JeusMessage_Session2._22077, id);

        makeSpecialDataBySocketId(backupData, id);
        makeSpecialDataBySocketId(backupDataIndex, id);
        makeSpecialDataBySocketId(backupDataDB, id);
        makeSpecialDataBySocketId(backupDataDBIndex, id);

    }

    /**
     * Drops all transfer state for one connection, including any chunked transfer that has not
     * finished.
     */
    public void clearDataPerSocketId(SocketID id) {

        if (logger.isLoggable(JeusMessage_Session2._22078_LEVEL))
            logger.log(JeusMessage_Session2._22078_LEVEL, JeusMessage_Session2._22078, id);

        clearSpecialDataBySocketId(backupData, id);
        clearSpecialDataBySocketId(backupDataIndex, id);
        clearSpecialDataBySocketId(backupDataDB, id);
        clearSpecialDataBySocketId(backupDataDBIndex, id);

    }

    /**
     * Empties the four outer tables for every connection; destroy calls this before it nulls the
     * fields.
     */
    private void clearDataByAllSocketId() {
        clearSpecialDataByAllSocketId(backupData);
        clearSpecialDataByAllSocketId(backupDataIndex);
        clearSpecialDataByAllSocketId(backupDataDB);
        clearSpecialDataByAllSocketId(backupDataDBIndex);
    }
}
