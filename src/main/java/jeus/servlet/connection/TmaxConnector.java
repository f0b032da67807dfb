/*
 * Keeps a web container listener registered with a Tmax manager over one control socket, and maps
 * the CLH ports the manager reports onto worker pools. The constructor loads the dispatcher
 * config, tries a first registration and builds one TmaxThreadPoolManager per reported CLH.
 * startConnector then starts an acceptor thread whose run loop hands each incoming control message
 * to the inner TMMHandler. A manager down notice, a socket error or any other throwable sends the
 * loop into reconnectTMM. That method retries the current descriptor, alternates with the backup
 * descriptor when one is configured, and rebuilds the pools and hands them to the context group
 * after success. The shared lock object guards the reconnect state, the CLH port table and the
 * timed waits, and destroy uses it either to stop retries or to send the shutdown request.
 */
package jeus.servlet.connection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.deployment.descriptor.DescriptorException;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.engine.TmaxThreadPoolManager;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxUtil;
import jeus.servlet.tcp.TCPDispatcherConfig;
import jeus.servlet.util.SimpleTimer;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusRootClassLoader;
import jeus.util.message.JeusMessage_WebContainer4;

/**
 * The class used to communicate with Tmax server. This uses
 * Tmax protocol to send/receive.
 */
public class TmaxConnector extends Connector {

    /**
     * Pause in milliseconds between reconnect attempts; reconnect() also subtracts it from a
     * finite timeout budget after each failed try.
     */
    private static int RECONNECT_INTERVAL = 5000;
    /**
     * Kept as text because it is passed to setReconnectTimeout; reconnectTMM installs it only
     * while a descriptor's configured timeout is 0.
     */
    private static String DEFAULT_RECONNECT_TIMEOUT = "120000";

    /**
     * Created by initDispatcherConfig from the configured class name and exposed through
     * getDispatcherConfig.
     */
    private TCPDispatcherConfig dispatcherConfig = null;
    /** server priority given from tmax manager */
    private int spri;
    /** CLH Count under the spri server */
    private int clhCount = 0;
    /** CPC Count under the spri server */
    private int cpcCount = 0;
    /** port array under the spri server */
    private int[] clhPort;
    /** procType is the value sent to TMM by AC when registration is taken place. */
    private int procType;
    /** Contains clientID(clid) that is given by Tmax manager. (Used to differentiate multiple AC connected on TMM.) */
    private int clid;
    /** XA resource for recover of XA transaction */
    private XAResource xar;
    /** domainid used to find if the xids are of this domain */
    private int domainid;

    /**
     * One handler lives for the connector's whole lifetime and is reconnected in place rather than
     * replaced.
     */
    private TMMHandler tmmHandler;
    /**
     * One pool manager per CLH reported at registration, indexed like clhPort; null after
     * destroyThreadPoolManager until createPoolManager runs again.
     */
    private TmaxThreadPoolManager[] poolManager;
    /**
     * Pools for CLHs announced after registration; kept apart from poolManager but shut down by
     * destroyThreadPoolManager along with it.
     */
    private Vector addedPools = new Vector();

    /**
     * Monitor for reconnect pauses, destroy, and updates to clhCount and clhPort; reconnect()
     * calls lock.wait while reconnectTMM holds it, which releases the lock during each pause.
     */
    private Object lock = new Object();
    /**
     * Cleared by destroy to end the run loop and every reconnect loop; set again by
     * startConnector.
     */
    private boolean running = false;
    private boolean reconnecting = false;
    /**
     * The acceptor thread running run(); startConnector replaces it only when it is missing or
     * dead.
     */
    private Thread thread = null;
    
    /**
     * Only the first configured backup is kept; isBackup picks which of connDesc and backupDesc is
     * current and is flipped only by getAnotherConnectionDescriptor.
     */
    private ConnectionDescriptor backupDesc;
    private boolean isBackup = false;

    /** true means connect to Tuxedo http_gw */
    private boolean httpGW = false;
    
    
    /**
     * Constructor. creates the TMMHandler and the subsidiary threadPool manager that
     * manages threadPools correspondent to spri servers.
     */
    public TmaxConnector(ContextGroup ctxGroup, ConnectionDescriptor desc) throws
            IOException {
        super(ctxGroup, desc);

        // Must run before any descriptor lookup, since getCurrentConnectionDescriptor and the
        // reconnect switch rely on backupDesc.
        initBackup();
        
        initDispatcherConfig();

        tmmHandler = new TMMHandler();
        // A failed first registration is logged, not fatal: clhCount stays 0, so createPoolManager
        // builds an empty array, and run() sees isConnected false and starts reconnecting.
        try {
            tmmHandler.connect(desc);
        } catch (IOException ioe) {
            if (logger.isLoggable(JeusMessage_WebContainer4._4050_LEVEL)) {
                logger.log(JeusMessage_WebContainer4._4050_LEVEL,
                        JeusMessage_WebContainer4._4050);
            }
        }
        
        // Runs after connect because the pool count comes from the clhCount that registration
        // stored.
        createPoolManager();
    }
    
    private void initBackup() {
        Vector backups = connDesc.getBackupServerDescriptor();
        if (backups != null && backups.size() > 0) {
            Enumeration en = backups.elements();
            // Only the first element is taken; any further backup descriptors are ignored.
            if (en.hasMoreElements()) {
                backupDesc = (ConnectionDescriptor)en.nextElement();
                try {
                    // The backup inherits the primary listener id so pools built from it register
                    // under the same listener.
                    backupDesc.setListenerId(connDesc.getListenerId());
                } catch (DescriptorException de) {
                }
                
                // A backup without its own thread pool settings reuses the primary's.
                if (backupDesc.getThreadPoolDescriptor() == null) {
                    backupDesc.setThreadPoolDescriptor(connDesc.getThreadPoolDescriptor());
                }
            }
        }
    }
    
    private void initDispatcherConfig() throws StartingException {
        String dispatcherConfigClass = connDesc.getDispatcherConfigClass();
        
        // A missing class name is a startup error, as is any failure to load, instantiate or init
        // the class, which is wrapped together with the class name.
        if (dispatcherConfigClass == null) {
            throw new StartingException(ErrorMsgManager.getLocalizedString(2388));
        }
        
        try {
            // Loaded through the root class loader and built with its no-argument constructor;
            // init() is called right after instantiation.
            Class klass = JeusRootClassLoader.loader.loadClass(
                    dispatcherConfigClass);
            dispatcherConfig = (TCPDispatcherConfig) klass.newInstance();
            dispatcherConfig.init();
        } catch (Exception e) {
            throw new StartingException("fail to instantiate dispatcher config class : "
                    + dispatcherConfigClass, e);
        }
    }
    
    private void createPoolManager() {        
        // The array length follows clhCount, so an unregistered connector gets a zero-length
        // array; pool i serves the CLH at clhPort index i.
        poolManager = new TmaxThreadPoolManager[clhCount];
        for (int i = 0; i < clhCount; i++) {
            // Each pool takes the descriptor current at build time, so pools rebuilt after a
            // switch use the backup's settings.
            ConnectionDescriptor tmaxConnDesc = getCurrentConnectionDescriptor();
            
            poolManager[i] = new TmaxThreadPoolManager(contextGroup, this, tmaxConnDesc, i);
        }
    }

    public ThreadPoolManager[] getThreadPoolManager() {
        return poolManager;
    }

    public void init() throws StartingException {
    }

    /**
     * start listen to the connection from Web Server.
     */
    public void startConnector() {
        running = true;
        // When reconnectTMM calls this from the acceptor thread itself, that thread is alive, so
        // no second acceptor starts and only the pools are created.
        if ((thread == null) || (thread.isAlive() == false)) {
            thread = new Thread(this);
            thread.setName(listenerId + "-acceptor");
            thread.start();
        }

        try {
            // The first exception ends the loop, so later pools in the array are not created; it
            // is printed and the method goes on to report the listener.
            for (int i = 0; i < poolManager.length; i++) {
                poolManager[i].createPool();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //show listener configuration information to system output
        System.out.println(
                ErrorMsgManager.getLocalizedString(2064,
                        new String[] { listenerType,
                                String.valueOf(port) }));
    }

    /**
     * communicates with Tmax Manager to get request.
     */
    public void run() {
        int msgtype = 0;
        
        // Covers a first registration that failed in the constructor.
        if (tmmHandler.isConnected() == false) {
            reconnectTMM();
        }
        
        while (running) {
            try {
                // handleRequest blocks until the manager sends a header, and has already answered
                // or processed it when it returns.
                msgtype = tmmHandler.handleRequest();
                
                // For a down notice handleRequest has already destroyed the pools and closed the
                // socket, so the only step left is to reconnect while still running.
                if ((msgtype == 108) && running) {
                    reconnectTMM();
                }
            } catch (IOException ioe) {
                if (logger.isLoggable(JeusMessage_WebContainer4._4051_LEVEL)) {
                    logger.log(JeusMessage_WebContainer4._4051_LEVEL,
                            JeusMessage_WebContainer4._4051,
                            Thread.currentThread().getName(), ioe);
                }

                // Once destroy has cleared running, errors end the loop instead of starting
                // another reconnect.
                if (running) {
                    reconnectTMM();
                }
            } catch (Throwable t) {
                //eat it
                if (logger.isLoggable(JeusMessage_WebContainer4._4052_LEVEL)) {
                    // Any other throwable is handled the same way, so the acceptor thread keeps
                    // running through unexpected errors.
                    logger.log(JeusMessage_WebContainer4._4052_LEVEL,
                            JeusMessage_WebContainer4._4052,
                            Thread.currentThread().getName(), t);
                }

                if (running) {
                    reconnectTMM();
                }
            }
        }
    }

    /**
     * Returns backupDesc while the backup is selected and connDesc otherwise.
     */
    public ConnectionDescriptor getCurrentConnectionDescriptor() {
        if (isBackup) {
            return backupDesc;
        } else {
            return connDesc;
        }
    }
    
    /**
     * Flips between primary and backup only when a backup exists; without one it keeps returning
     * connDesc. Example: isBackup false becomes true and backupDesc is returned; the next call
     * returns connDesc.
     */
    private ConnectionDescriptor getAnotherConnectionDescriptor() {
        if (backupDesc != null) {
            isBackup = !isBackup;
        }        
        return getCurrentConnectionDescriptor();
    }
    
    /**
     * re-connection to Tmax Manager(TMM), switching to the backup server when needed.
     */
    private void reconnectTMM() {
        boolean success;
	
        if (logger.isLoggable(JeusMessage_WebContainer4._4053_LEVEL)) {
            logger.log(JeusMessage_WebContainer4._4053_LEVEL,
                    JeusMessage_WebContainer4._4053);
        }

        // The old link is dropped first, so connect opens fresh streams and isConnected reports
        // false during the attempt.
        tmmHandler.closeSocket();

        synchronized (lock) {
            // The lock is held for the whole attempt but for the pauses between tries, so destroy()
            // can only see this still true in such a pause or after an attempt ended without
            // success. In that case destroy() skips the shutdown request over the dead link.
            reconnecting = true;

            if (logger.isLoggable(JeusMessage_WebContainer4._4054_LEVEL)) {
                logger.log(JeusMessage_WebContainer4._4054_LEVEL,
                        JeusMessage_WebContainer4._4054, String.valueOf(running));
            }

            // The first attempt reuses the descriptor that was in use when the link failed and
            // spends its whole timeout budget before any switch.
            ConnectionDescriptor desc = getCurrentConnectionDescriptor();

            success = tmmHandler.reconnect(desc);

            if (success) {
                // Old pools, including ones added after registration, are shut down before a fresh
                // set is built for the new clhCount and port table.
                destroyThreadPoolManager(null);

                createPoolManager();
                // Sets running again and creates the new pools; the caller is the acceptor thread,
                // so it is not restarted.
                startConnector();
               	// Hands the new array to the context group under the same listener id.
               	contextGroup.addThreadPoolManager(listenerId, poolManager);

                reconnecting = false;
                return;
            }

            // Without a backup, run() fails on the closed link and calls this again at once, so
            // the pause keeps those attempts apart even when reconnect() gave up without trying.
            if (backupDesc == null) {
                try {
                    lock.wait(RECONNECT_INTERVAL);
                } catch (InterruptedException ie) {
                }
                return;
            }
            
            // Each pass flips to the other descriptor, so attempts alternate primary, backup,
            // primary and so on, each with its own timeout budget, until one succeeds or destroy
            // clears running.
            while (running) {
                desc = getAnotherConnectionDescriptor();
                if (desc != null) {
                    // On later passes poolManager is already null and addedPools is empty, so this
                    // only logs.
                    destroyThreadPoolManager(null);
		    boolean isZero = false;
		    
		    // Use default value(2min) for the reconnectTimeout when configured value is 0. 
		    try {  
			// reconnect() returns false at once for a timeout of 0, so without this the loop would
			// switch descriptors over and over with no pause at all.
			if(desc.getReconnectTimeout() == 0){
			    desc.setReconnectTimeout(DEFAULT_RECONNECT_TIMEOUT);
			    isZero = true;
			}

			if (logger.isLoggable(JeusMessage_WebContainer4._4057_LEVEL)) {
			    logger.log(JeusMessage_WebContainer4._4057_LEVEL,
				       JeusMessage_WebContainer4._4057);
			}

			success = tmmHandler.reconnect(desc);
			if (success == false) {
			    // continue still runs the finally block, which restores "0" before the next pass
			    // flips descriptors.
			    continue;
			}
			
			createPoolManager();
			startConnector();
			        
			contextGroup.addThreadPoolManager(listenerId, poolManager);
			
			reconnecting = false;
		    } finally {
			if(isZero){
			    // Restores the configured value, so the descriptor is left as it was read whether
			    // or not the attempt worked.
			    desc.setReconnectTimeout("0");
			}
		    }
		    return;
                } else {
                    // Reached only for a null descriptor; clearing running also ends the acceptor
                    // loop.
                    running = false;
                    break;
                }
            }
        }
    }

    /**
     * destroy the TmaxConnector & related components. called on Exit.
     */
    public void destroy(SimpleTimer timer) {
        // Holding the lock means destroy runs either while reconnectTMM is paused in a wait or
        // outside any reconnect attempt.
        synchronized (lock) {
            running = false;

            if (reconnecting) {
                // Wakes the paused wait in reconnect() or reconnectTMM so that it sees running
                // false and returns.
                lock.notifyAll();
                return;
            }

            try {
                // If the shutdown request cannot be written, the failure is logged and the pools
                // are not destroyed here.
                tmmHandler.requestShutdown();
            } catch (IOException ioe) {
                if (logger.isLoggable(JeusMessage_WebContainer4._4059_LEVEL)) {
                    logger.log(JeusMessage_WebContainer4._4059_LEVEL,
                            JeusMessage_WebContainer4._4059);
                }
                return;
            }
            
            // The caller's timer is passed to each waitWorkerDestroy; internal callers pass null.
            destroyThreadPoolManager(timer);

            lock.notifyAll();
        }
    }

    /**
     * Shuts down each pool and waits for its workers, then drops both collections; calling it
     * again finds a null array and an empty vector and only logs.
     */
    private void destroyThreadPoolManager(SimpleTimer timer) {
        if (logger.isLoggable(JeusMessage_WebContainer4._4060_LEVEL)) {
            logger.log(JeusMessage_WebContainer4._4060_LEVEL,
                    JeusMessage_WebContainer4._4060);
        }

        if (poolManager != null) {
            for (int i = 0; i < poolManager.length; i++) {
                poolManager[i].destroy();
                poolManager[i].waitWorkerDestroy(timer);
            }

            // A null array tells getThreadInfo and getConnectionInfo that there are no pools.
            poolManager = null;
        }

        if (addedPools.size() > 0) {
            Enumeration en = addedPools.elements();
            while (en.hasMoreElements()) {
                ThreadPoolManager mngr = (ThreadPoolManager) en.nextElement();
                mngr.destroy();

                mngr.waitWorkerDestroy(timer);
            }

            addedPools.clear();
        }
    }

    /**
     * checking whether main RS is alive. currently does nothing.
     */
    public void checkAlivePrimary() {
    	if(isBackup == false) {
    		return;
    	}
    }
    
    /**
     * Returns three sums over the pools: active threads, queued waits and maximum threads. For
     * example, two pools with 3 and 4 active threads give info[0] = 7; all three values are 0 when
     * there are no pools.
     */
    public int[] getThreadInfo() {
        ThreadPoolManager[] pm = null;

        // Read once into a local, so a concurrent destroy that nulls poolManager cannot change the
        // array mid-loop.
        pm = poolManager;
        // No pools while TMM is down or a reconnect has not yet succeeded.
        if (pm == null) {
            pm = new ThreadPoolManager[0];
        }

        int[] info = new int[3];

        info[0] = 0;

        for (int i = 0; i < pm.length; i++) {
            // Active Thread
            info[0] += pm[i].getCurrentThreadNum();

            // Wait Queue
            info[1] += pm[i].getWaitQueueCount();

            // Max Worker Thread
            info[2] += pm[i].getMaxThreadNum();
        }

        return info;
    }

    /**
     * One entry per pool in array order, empty when there are no pools; pools held in addedPools
     * are not included.
     */
    public String[] getConnectionInfo() {
        ThreadPoolManager[] pm = null;

        pm = poolManager;
        if (pm == null) {
            pm = new ThreadPoolManager[0];
        }

        String[] result = new String[pm.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = ((TmaxThreadPoolManager) pm[i]).getConnectionInfo();
        }

        return result;
    }

    /**
     * Synchronized so readers see the count updates made by processCLHAddedRequest.
     */
    public int getClhCount() {
        synchronized (lock) {
            return clhCount;
        }
    }

    /**
     * clhId must be below the table length; the table grows by one for each CLH added later.
     */
    public int getClhPort(int clhId) {
        synchronized (lock) {
            return clhPort[clhId];
        }
    }

    public int getCpcCount() {
        return cpcCount;
    }

    public int getSpri() {
        return spri;
    }

    public int getClid() {
        return clid;
    }

    /**
     * Speaks the manager control protocol on one socket: registration, per-message handling,
     * shutdown and unregister; registration results go into the outer connector's fields.
     */
    private class TMMHandler {
        /**
         * True only between a complete registration and the next closeSocket.
         */
        private boolean connected = false;

        private Socket socket;
        private InputStream in;
        private OutputStream out;
        /** header info for tmax mgr*/
        private TmaxHeader tmaxHeader = null;
        /** remembers whether it needs xa recover or not. */
        private boolean recover;
        /** Xids recovered for this domain, one Vector per CLH. */
        private Vector xidVector = new Vector();

        public TMMHandler() {
        }

        boolean isConnected() {
            return connected;
        }

        boolean reconnect(ConnectionDescriptor tmaxConnDesc) {
            long timeout = tmaxConnDesc.getReconnectTimeout();
            // 0 means do not retry, a negative value retries until destroy() clears running, and a
            // positive value is a budget in ms. For example, 7000 gives three attempts: fail,
            // sleep, 2000 left; fail, sleep, -3000 left; fail, return false. 120000 gives 25
            // attempts over about two minutes. Each sleep waits on the lock, so destroy() can take
            // it meanwhile.
            if (timeout == 0) {
                return false;
            }

            boolean infinite = false;
            if (timeout < 0) {
                infinite = true;
            }

            // Attempts stop as soon as destroy clears running, even with budget left.
            while (running) {
                try {
                    // A connect failure of any kind, including an unknown version or a bad XA
                    // class, counts as one failed attempt.
                    connect(tmaxConnDesc);
                    return true;
                } catch (Throwable t) {
                    if (logger.isLoggable(JeusMessage_WebContainer4._4058_LEVEL)) {
                        logger.log(JeusMessage_WebContainer4._4058_LEVEL,
                                JeusMessage_WebContainer4._4058);
                    }

                    if (infinite || (timeout > 0)) {
                        try {
                            lock.wait(RECONNECT_INTERVAL);
                        } catch (InterruptedException ie) {
                        }

                        if (infinite == false) {
                            timeout -= RECONNECT_INTERVAL;
                        }

                        continue;
                    }

                    return false;
                }
            }
            return false;
        }

        /**
         * Every failure after the socket opens closes it before throwing, so no half-open link
         * remains.
         */
        void connect(ConnectionDescriptor tmaxConnDesc) throws IOException {            
            if ((tmaxConnDesc.getServerType() != null) &&
                tmaxConnDesc.getServerType().equalsIgnoreCase("httpGW")) {
                
                httpGW = true;
            }

            String xaClassName = tmaxConnDesc.getXAResourceClass();

            // A null or empty class name leaves recovery off; otherwise the class is loaded
            // through the thread context class loader and must have a constructor taking the
            // primary descriptor's own class.
            if ((xaClassName != null) && (!xaClassName.equals(""))) {
                recover = true;

                try {
                    Class[] paramTypes = { connDesc.getClass() };
                    Object[] args = { connDesc };
                    Class xaClass = Thread.currentThread().getContextClassLoader()
                                          .loadClass(xaClassName);
                    Constructor constructor = xaClass.getDeclaredConstructor(paramTypes);
                    xar = (XAResource) constructor.newInstance(args);
                } catch (Exception e) {
                    throw new StartingException("fail to instantiate XAResource class : "
                            + xaClassName, e);
                }
            }

            String tmaxVer = tmaxConnDesc.getTmaxVersion();

            // "40" must match exactly while "3X" ignores case; any other value fails before a
            // socket is opened.
            if ("40".equals(tmaxVer)) {
                tmaxHeader = TmaxUtil.VER4_HEADER;
            } else if ("3X".equalsIgnoreCase(tmaxVer)) {
                tmaxHeader = TmaxUtil.VER3_HEADER;
            } else {
                throw new IOException("TMMHandler : Unrecognized value - tmax version : "
                            + tmaxVer);
            }

            socket = new Socket(tmaxConnDesc.getWebServerAddress(), tmaxConnDesc.getPort());
            out = new BufferedOutputStream(socket.getOutputStream());
            in = new BufferedInputStream(socket.getInputStream());

            byte[] header = TmaxUtil.makeHeader(tmaxHeader, 101);

            // The type field is 26 for a "tms" server type and 25 otherwise.
            if ((tmaxConnDesc.getServerType() != null) &&
                tmaxConnDesc.getServerType().equalsIgnoreCase("tms")) {
                TmaxUtil.writeInt(header, 26, tmaxHeader.TYPE_OFFSET());
            } else { //default : tmax case
                TmaxUtil.writeInt(header, 25, tmaxHeader.TYPE_OFFSET());
            }

            TmaxUtil.writeString(tmaxHeader, header, tmaxConnDesc.getServerName(),
                tmaxHeader.SVCINAME_OFFSET());

            String svgname = tmaxConnDesc.getServerGroupName();

            // With a group name the group goes in the subtype field and the return code field is
            // 0; without one the return code field is -1.
            if (svgname != null) {
                TmaxUtil.writeString(tmaxHeader, header, svgname, tmaxHeader.SUBTYPE_OFFSET());
                TmaxUtil.writeInt(header, 0, tmaxHeader.RCODE_OFFSET());
            } else {
                TmaxUtil.writeInt(header, -1, tmaxHeader.RCODE_OFFSET());
            }

            try {
                out.write(header);
                out.flush();
            } catch (IOException ioe) {
                closeSocket();
                throw ioe;
            }

            byte[] reply = null;

            try {
                reply = TmaxUtil.recvHeader(tmaxHeader, in);
            } catch (IOException ioe) {
                closeSocket();
                throw ioe;
            }

            int msgtype = TmaxUtil.readInt(reply, tmaxHeader.MSGTYPE_OFFSET());

            // Any reply type other than 1101 is treated as a refusal, and the type goes into the
            // exception text.
            if (msgtype != 1101) {
                closeSocket();

                throw new IOException("tmm_register : error replied : " + msgtype);
            }

            // The reply header carries the registration results: spri, the CLH count, the CPC
            // count, the process type, the client id and the domain id.
            spri = TmaxUtil.readInt(reply, tmaxHeader.SVCICD_OFFSET());
            int count = TmaxUtil.readInt(reply, tmaxHeader.RCODE_OFFSET());
            cpcCount = TmaxUtil.readInt(reply, tmaxHeader.ETC_OFFSET());
            procType = TmaxUtil.readInt(reply, tmaxHeader.TYPE_OFFSET());
            clid = TmaxUtil.readInt(reply, tmaxHeader.CLID_OFFSET());
            domainid = TmaxUtil.readInt(reply, tmaxHeader.ETC2_OFFSET());

            int datalen = TmaxUtil.readInt(reply, tmaxHeader.SVCILEN_OFFSET());
            if (count < 0) {
                closeSocket();

                throw new IOException("tmm_register : invalid CLH count : " + count);
            }
            // datalen must hold four bytes per CLH port. Example: count 3 needs at least 12, so
            // datalen 11 gives 11 / 4 = 2 < 3 and is rejected; the long cast keeps count * 4 from
            // overflowing in the message.
            if ((datalen < 0) || ((datalen / 4) < count)) {
                closeSocket();

                throw new IOException("not enough data received. expected = " +
                    ((long) count * 4) + ", received = " + datalen);
            }

            // Stored only after both checks pass, so a rejected reply leaves the previous count in
            // place.
            clhCount = count;

            byte[] data = null;
            try {
                data = TmaxUtil.recvData(in, datalen);
            } catch (IOException ioe) {
                closeSocket();
                throw ioe;
            }

            clhPort = new int[clhCount];

            // Ports are consecutive 4-byte ints; bytes beyond count * 4 are read but unused.
            for (int i = 0; i < clhCount; i++) {
                clhPort[i] = TmaxUtil.readInt(data, i * 4);
            }

            // Set only after the port table is complete; the XA scan below cannot undo it.
            connected = true;

            if (logger.isLoggable(JeusMessage_WebContainer4._4061_LEVEL)) {
                logger.log(JeusMessage_WebContainer4._4061_LEVEL,
                        JeusMessage_WebContainer4._4061,
                        new Object[] {
                            new Integer(spri), new Integer(clhCount),
                            new Integer(cpcCount), new Integer(procType)
                        });
            }

            if (recover && (xar != null)) { //read Xids for this domain

                // One empty list per CLH so that Xids can be filed by CLH index.
                for (int i = 0; i < clhCount; i++) {
                    xidVector.add(i, new Vector());
                }

                Xid[] axid = null;

                try {
                    // The start and end flags together ask for one complete scan in a single call.
                    axid = xar.recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN);
                } catch (XAException xae) {
                    xae.printStackTrace();

                    if (logger.isLoggable(JeusMessage_WebContainer4._4063_LEVEL)) {
                        logger.log(JeusMessage_WebContainer4._4063_LEVEL,
                                JeusMessage_WebContainer4._4063, xar, xae);
                    }
                }

                // A failed scan, logged above, turns recovery off for this connection.
                if (axid == null) {
                    recover = false;

                    if (logger.isLoggable(JeusMessage_WebContainer4._4064_LEVEL)) {
                        logger.log(JeusMessage_WebContainer4._4064_LEVEL,
                                JeusMessage_WebContainer4._4064);
                    }
                } else {
                    if (logger.isLoggable(JeusMessage_WebContainer4._4065_LEVEL)) {
                        logger.log(JeusMessage_WebContainer4._4065_LEVEL,
                                JeusMessage_WebContainer4._4065,
                                new Integer(axid.length));
                    }

                    for (int i = 0; i < axid.length; i++) {
                        Xid xid = axid[i];
                        byte[] gtxId = xid.getGlobalTransactionId();
                        int gtxIdHead = TmaxUtil.readInt(gtxId, 0);

                        // Keeps only Xids whose first int, shifted right by 22 bits, equals
                        // domainid; for example a head of 0x00C00000 gives 3.
                        if (domainid != (gtxIdHead >> 22)) {
                            continue;
                        }

                        int clhId = (gtxIdHead << 24);

                        // Indexes outside the current CLH range fall back to CLH 0.
                        if ((clhId < 0) || (clhId >= clhCount)) {
                            clhId = 0;
                        }

                        if (xidVector.elementAt(clhId) == null) {
                            Vector vector = new Vector();
                            vector.add(xid);
                            xidVector.add(clhId, vector);
                        } else {
                            Vector vector = (Vector) xidVector.get(clhId);
                            vector.add(xid);
                        }
                    }
                }
            }
        }

        /**
         * request TMM to down AC resource. always on Exit.
         */
        void requestShutdown() throws IOException {
            byte[] header = TmaxUtil.makeHeader(tmaxHeader, 48);
            TmaxUtil.writeString(tmaxHeader, header, connDesc.getServerName(),
                tmaxHeader.SVCINAME_OFFSET());

            // destroy already holds this lock when it calls here, and Java monitors are reentrant,
            // so this does not block.
            synchronized (lock) {
                out.write(header);
                out.flush();
            }

            if (logger.isLoggable(JeusMessage_WebContainer4._4062_LEVEL)) {
                logger.log(JeusMessage_WebContainer4._4062_LEVEL,
                        JeusMessage_WebContainer4._4062);
            }
        }

        /**
         * Marks the handler disconnected and closes input, output and socket, ignoring close
         * errors; nulling each field makes repeat calls do nothing.
         */
        void closeSocket() {
            connected = false;

            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                }

                in = null;
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                }

                out = null;
            }

            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ioe) {
                }

                socket = null;
            }
        }

        /**
         * Once request comes from TMM, respond appropriately.
         * @return int
         * @throws IOException
         */
        public int handleRequest() throws IOException {
            // Blocks until a full header arrives; an I/O error goes up to run(), which reconnects.
            byte[] header = TmaxUtil.recvHeader(tmaxHeader, in);

            int msgtype = TmaxUtil.readInt(header, tmaxHeader.MSGTYPE_OFFSET());

            // Each reply is the request type plus 1000 on success or plus 2000 on failure, as with
            // 203 to 1203, 109 to 1109 or 2109, and unknown types.
            switch (msgtype) {
                case 108: // TMM is down
                    processDownRequest(header);
                    break;

                case 109: // Adding another CLH
                    processCLHAddedRequest(header);
                    break;
                    
                case 203: // AC loss check
                    processPingRequest(header);
                    break;

                default: // Unknown request
                    processUnknownRequest(header, msgtype);
            }

            return msgtype;
        }
 
 
        /**
         * send TMM the told to unregister AC sent from TMM.
         * closes socket.
         */
        private void unregisterTMM() {
            try {
                TmaxUtil.unregisterConnection(tmaxHeader, out, in, true, procType);
                logger.log(JeusMessage_WebContainer4._4066_LEVEL,
                            JeusMessage_WebContainer4._4066);
            } catch (IOException ioe) {
                logger.log(JeusMessage_WebContainer4._4067_LEVEL,
                        JeusMessage_WebContainer4._4067, ioe);
            }

            // The socket is closed even when the unregister exchange fails.
            closeSocket();
        }

        /**
         * [downTMM request handler]
         * @param header TmaxHeader
         */
        private void processDownRequest(byte[] header) {
            logger.log(JeusMessage_WebContainer4._4068_LEVEL,
                        JeusMessage_WebContainer4._4068);

            // Pools go first, then the link, then the context group entry; run() then sees 108 and
            // reconnects.
            destroyThreadPoolManager(null);

            unregisterTMM();
            contextGroup.removeThreadPoolManager(listenerId);
        }

        /**
         * [ping request handler]
         * @param header
         * @throws IOException
         */
        private void processPingRequest(byte[] header) throws IOException {
            logger.log(JeusMessage_WebContainer4._4069_LEVEL, JeusMessage_WebContainer4._4069);

            // Only the type field of the received header is rewritten, so every other field is
            // echoed back.
            TmaxUtil.writeInt(header, 1203, tmaxHeader.MSGTYPE_OFFSET());
            out.write(header);
            out.flush();

        }

        /**
         * [CLH added reuqest handle (CLH increasing)
         * @param header
         * @throws IOException
         */
        private void processCLHAddedRequest(byte[] header) throws IOException {
            int clhId = TmaxUtil.readInt(header, tmaxHeader.SVCICD_OFFSET());
            // The ETC field is read and discarded.
            TmaxUtil.readInt(header, tmaxHeader.ETC_OFFSET());
            int port = TmaxUtil.readInt(header, tmaxHeader.RCODE_OFFSET());
            
            synchronized(lock)
            {
                // Count and table grow together under the lock, so getClhCount and getClhPort see
                // a matching pair; a table of length 2 becomes length 3 with the new port at index
                // 2.
                TmaxConnector.this.clhCount++;
                
                int[] tmp = new int[TmaxConnector.this.clhPort.length + 1];
                
                System.arraycopy(TmaxConnector.this.clhPort, 0, tmp, 0, TmaxConnector.this.clhPort.length);
                tmp[tmp.length-1] = port;
                TmaxConnector.this.clhPort = tmp;
            }
            
            ConnectionDescriptor tmaxConnDesc = getCurrentConnectionDescriptor();
            
            
            // The pool uses the CLH id carried in the message, not the new table index.
            TmaxThreadPoolManager pool = new TmaxThreadPoolManager(contextGroup,
                    TmaxConnector.this, tmaxConnDesc, clhId);
           
            boolean success = false;
            
            try {            
                pool.createPool();
                // Only a pool whose createPool succeeded is kept.
                TmaxConnector.this.addedPools.add(pool);
                success = true;
            } catch (Exception e) {
                logger.log(JeusMessage_WebContainer4._4070_LEVEL,
                        JeusMessage_WebContainer4._4070, e);
            }
        
            byte[] reply = null;

            if (success) {
                reply = TmaxUtil.makeHeader(tmaxHeader, 1109);
            } else {
                reply = TmaxUtil.makeHeader(tmaxHeader, 2109);
            }

            out.write(reply);
            out.flush();
        }

        /**
         * [Unkown request not in protocol handler]
         * @param header
         * @param msgtype
         * @throws IOException
         */
        private void processUnknownRequest(byte[] header, int msgtype)
            throws IOException {
            if (logger.isLoggable(JeusMessage_WebContainer4._4071_LEVEL)) {
                logger.log(JeusMessage_WebContainer4._4071_LEVEL,
                        JeusMessage_WebContainer4._4071,
                        new Object[] {
                            new Integer(msgtype),
                            new Integer(TmaxUtil.readInt(header,
                                        tmaxHeader.RCODE_OFFSET()))
                        });
            }

            // For example, an unknown type 150 is answered as 2150, with the rest of the header
            // echoed.
            TmaxUtil.writeInt(header, msgtype + 2000, tmaxHeader.MSGTYPE_OFFSET());

            out.write(header);
            out.flush();
        }
    }
    
    public TCPDispatcherConfig getDispatcherConfig() {
        return dispatcherConfig;
    }
    
    public String getWebServerAddress() {
        // Follows isBackup, so it reports the address of whichever server is current.
        return isBackup ? backupDesc.getWebServerAddress() : connDesc.getWebServerAddress();
    }
    
    public TmaxHeader getTmaxHeader() {
    	// The header format chosen by the last connect that passed the version check; null before
    	// that.
    	return tmmHandler.tmaxHeader;
    }
    public Vector getXidVector(){
    	// A Vector of per-CLH Vectors, filled at registration while recovery is on.
    	return tmmHandler.xidVector;
    }
    public boolean isRecover(){
    	// False when no XA class is configured or the last recovery scan failed.
    	return tmmHandler.recover;
    }
    public XAResource getXar(){
    	return xar;
    }
    public boolean isHttpGW(){
        return httpGW;
    }
}
