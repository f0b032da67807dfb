package jeus.sessionmanager.central;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jeus.sessionmanager.Constants;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Session2;

/**
 * Holds one SessionManagerClient. Request methods share the read lock, and takeover takes the
 * write lock to swap the client, so no request sees the swap half done.
 */
public final class SessionServerConnector
{
	private static final JeusLogger logger = Constants.CENTRAL_SESSION_LOGGER;

	private SessionManagerClient sessionManagerClient;
	private String serverName;
	private String mailSubject;
	
	private int connectorId = -1;
	/**
	 * Fair mode lets a waiting takeover get the write lock even while requests keep taking the
	 * read lock.
	 */
	private final ReentrantReadWriteLock rRWlock = new ReentrantReadWriteLock(true);
	private final Lock readLock = rRWlock.readLock(), writeLock = rRWlock.writeLock();
	
	public SessionServerConnector(String engineName, String svrname)
	{
		this.serverName = svrname;
		this.mailSubject = "[FATAL] [" + engineName + "] Session Clustering Error Notify";
		connectorId = 0;
	}
	
	/**
	 * Initialize the Session server connector
	 * 
	 * @param connectTimeout the connection timeout value 
	 * @param readTimeout the read timeout value
	 * @throws Exception the current connector can not be initialized
	 */
	public void initialize(long connectTimeout, long readTimeout) throws Exception
	{
		initialize(null, connectTimeout, readTimeout);
	}
	
	/**
	 * A null sname keeps the current serverName.
	 */
	private void initialize(String sname, long connectTimeout, long readTimeout) throws Exception
	{
		if (sname != null)
		{
			this.serverName = sname;
		}
		
		// The id wraps from Integer.MAX_VALUE back to 1, so it never overflows. Each new client
		// gets a new id, and the first one after construction gets 1.
		if (connectorId >= Integer.MAX_VALUE)
		{
			connectorId = 0;
		}
		connectorId++;
		
		sessionManagerClient = new SessionManagerClient(connectorId, serverName, connectTimeout, readTimeout);
		try
		{
			sessionManagerClient.initialize();
		}
		catch (Exception e)
		{
			// On failure the field stays null, so every request throws _21401 until a later
			// takeover succeeds.
			sessionManagerClient.destroy();
			sessionManagerClient = null;
			throw new Exception("failed to initialize a SessionManagerClient", e);
		}
	}
	
	/**
	 *  Destroy the current session manager client
	 */
	public void destroy()
	{
		writeLock.lock();
		try
		{
			if (sessionManagerClient != null)
			{
				sessionManagerClient.destroy();
				sessionManagerClient = null;
			}
		}
		finally
		{
			writeLock.unlock();
		}
		
		if (logger.isLoggable(JeusMessage_Session2._21400_LEVEL))
			logger.log(JeusMessage_Session2._21400_LEVEL, JeusMessage_Session2._21400, serverName);
	}
	
	/**
	 *  Add a serialized servlet session into the central session server
	 *  
	 * @param sessionKey the key of the session
	 * @param serializedSession byte array of the serialized session
     * @throws Exception if current session manager client has been destroyed
	 */
	public void addSession(String sessionKey, byte[] serializedSession) throws Exception
	{
		readLock.lock();
		try
		{
			// A null client means destroy ran or the last takeover failed to reconnect. Every
			// request method reports this the same way.
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			sessionManagerClient.addSession(sessionKey, serializedSession);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 *  Add a serialized servlet session into the central session server
	 *  
	 * @param sessionKey the key of the session
	 * @param serializedSession byte array of the serialized session
	 * @param bodylen the body length of the whole session
	 * @throws Exception if current session manager client has been destroyed
	 */
	public void addSession(String sessionKey, byte[] serializedSession, int bodylen) throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			sessionManagerClient.addSession(sessionKey, serializedSession, bodylen);
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	public void addNewSession(String sessionKey, byte[] serializedSession) throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			sessionManagerClient.addNewSession(sessionKey, serializedSession);
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	public void addNewSession(String sessionKey, byte[] serializedSession, int bodylen) throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			sessionManagerClient.addNewSession(sessionKey, serializedSession, bodylen);
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Get a serialized session by key from the central session server
	 * 
	 * @param sessionKey the key of the session
	 * @return {@code null} if there is no corresponding session with the key;
	 * or byte array of the serialized session.
	 * @throws Exception if current session manager client has been destroyed
	 */
	public byte[] getSession(String sessionKey) throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			// This method calls getServletSession, while findSession calls the client's
			// getSession.
			return sessionManagerClient.getServletSession(sessionKey);
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Find a serialized session by key from the central session server
	 * 
	 * @param sessionKey the key of the session
	 * @return {@code null} if there is no corresponding session with the key;
	 * or byte array of the serialized session.
     * @throws Exception if current session manager client has been destroyed
	 */
	public byte[] findSession(String sessionKey) throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			return sessionManagerClient.getSession(sessionKey);
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Remove the servlet Session by key from the central session server
	 * 
	 * @param sessionKey the key of the session
     * @throws Exception if current session manager client has been destroyed
	 */
	public void removeSession(String sessionKey) throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			sessionManagerClient.removeSession(sessionKey);
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Get the current total count of sessions in the session server
	 * 
	 * @return the total number of the servlet sessions
     * @throws Exception if current session manager client has been destroyed
	 */
	public int getAllSessionsSize() throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			return sessionManagerClient.getAllSessionsSize();
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Get the current total count of active sessions in the session server
	 * 
	 * @return the total number of the active servlet sessions
     * @throws Exception if current session manager client has been destroyed
	 */
	public int getActiveSessionsSize() throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			return sessionManagerClient.getActiveSessionsSize();
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Get the current total count of passivated sessions in the session server
	 * 
	 * @return the total number of the passivated servlet sessions
     * @throws Exception if current session manager client has been destroyed
	 */
	public int getPassivateSessionsSize() throws Exception
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			return sessionManagerClient.getPassivateSessionsSize();
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Probes servername with a separate client, not the held one. It returns true only when the
	 * server reports isRecovery, else (or on any exception) false; the probe client is destroyed
	 * in every case.
	 */
	public boolean checkReady(String servername, long connectTimeout, long readTimeout)
	{
		SessionManagerClient conn = new SessionManagerClient(servername, connectTimeout, readTimeout);
		try
		{
			conn.initialize();
			if (conn.isRecovery())
			{
				conn.destroy();
				conn = null;
				return true;
			}
			else
			{
				conn.destroy();
				conn = null;
				return false;
			}
		}
		catch (Exception e)
		{
			if (logger.isLoggable(JeusMessage_Session2._21402_LEVEL))
				logger.log(JeusMessage_Session2._21402_LEVEL, JeusMessage_Session2._21402, servername, e);
			
			conn.destroy();
			conn = null;
			return false;
		}
	}
	
	/**
	 * Takeover current session server!!!
	 * If takeover failed or there is something wrong about connection,
	 * then it will send a notification mail if corresponding log level is set.
	 * 
	 * @param sname the server name to take over
	 * @param force true/false
	 * @param cause the cause of the take over ( for the email information )
	 * @param connectTimeout the connection timeout value
	 * @param readTimeout the read timeout value
	 */
	public void takeover(String sname, boolean force, String cause, long connectTimeout, long readTimeout)
	{
		// The write lock waits for in-flight requests to release the read lock before the client
		// is replaced.
		writeLock.lock();
		try
		{
			takeoverNotThreadSafe(sname, force, cause, connectTimeout, readTimeout);
		}
		finally
		{
			writeLock.unlock();
		}
	}
	
	/**
	 * Takeover current session server!!!
	 * If takeover failed or there is something wrong about connection,
	 * then it will send a notification mail if corresponding log level is set.
	 * 
	 * @param primary session server name of primary name service
	 * @param secondary session server name of secondary name service
	 * @param checkingId the connector Id of the SessionServerCheckThread
	 * @param cause the cause of the take over ( for the email information )
	 * @param e the cause of the takeover as an exception
	 * @param connectTimeout the connection timeout value
	 * @param readTimeout the read timeout value
	 */
	public void takeover(String primary, String secondary, int checkingId, String cause, Exception e, long connectTimeout, long readTimeout)
	{
		String sname = null;
		// This unlocked test is a cheap exit. It is repeated under the lock because a takeover
		// that ran meanwhile has already changed connectorId, and the stale caller must then do
		// nothing.
		if (checkingId != connectorId)
		{
			return;
		}
		
		writeLock.lock();
		try
		{
			if (checkingId != connectorId)
			{
				return;
			}
			
			// Moves to whichever of primary and secondary is not current. When the current name
			// equals primary and secondary is null, there is no target and nothing happens.
			if (serverName.equals(primary))
			{
				sname = secondary;
			}
			else
			{
				sname = primary;
			}
			
			if (sname == null)
			{
				return;
			}
			
			// I/O and RMI failures force the switch. Any other exception, including null, first
			// probes the current connection.
			takeoverNotThreadSafe(sname, isFatalError(e), cause, connectTimeout, readTimeout);
		}
		finally
		{
			writeLock.unlock();
		}
	}
	
	
	/**
	 * do really takeover!!!
	 * If takeover failed or there is something wrong about connection,
	 * then it will send a notification mail if corresponding log level is set.
	 * 
	 * @param sname the server name to take over
	 * @param force true/false
	 * @param cause the cause of the take over ( for the email information )
	 * @param connectTimeout the connection timeout value
	 * @param readTimeout the read timeout value
	 */
	private void takeoverNotThreadSafe(String sname, boolean force, String cause, long connectTimeout, long readTimeout)
	{
		if (!force)
		{
			// The write lock is already held here. The reentrant lock still lets this thread take
			// the read lock inside checkConnector.
			if (checkConnector())
			{
				return;
			}
		}
		
		// A null target reconnects to the same server.
		if (sname == null)
		{
			sname = serverName;
		}
		
		// The old client is destroyed before the new one is built. If initialize fails, the field
		// stays null and the failure is only logged.
		emailNotify(sname, cause);
		destroy();
		
		try
		{
			initialize(sname, connectTimeout, readTimeout);
		}
		catch (Exception e)
		{
			if (logger.isLoggable(JeusMessage_Session2._21403_LEVEL))
				logger.log(JeusMessage_Session2._21403_LEVEL, JeusMessage_Session2._21403, sname, e);
		}
	}
	
	/**
	 * The mail goes out on a daemon thread so takeover, which holds the write lock, does not wait
	 * for it. Send failures are swallowed.
	 */
	private final void emailNotify(String sname, String cause)
	{
		Runnable runner = new Runnable()
		{
			public void run()
			{
				try
				{
					String msg = ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21404,
							new String[] { sname, serverName, cause });
					if (logger.isLoggable(JeusMessage_Session2._21404_LEVEL))
						logger.sendEmailNotification(JeusMessage_Session2._21404_LEVEL, mailSubject, msg);
				}
				catch (Exception e)
				{}
			}
		};
		
		Thread email = new Thread(runner);
		email.setDaemon(true);
		email.start();
	}
	
	/**
	 * check current connector is availiable or not
	 * @return true/false ( availiable/non-availiable )
	 */
	public boolean checkConnector()
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21401, serverName));
			}
			sessionManagerClient.alive();
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			readLock.unlock();
		}
		return true;
	}

	private boolean isFatalError(Exception e)
	{
		if (e instanceof IOException)
		{
			return true;
		}
		else if (e instanceof RemoteException)
		{
			return true;
		}
		return false;
	}
	
	public String getServerName()
	{
		return serverName;
	}

	/**
	 * Unlike the request methods, this logs a null client and returns 0 instead of throwing.
	 */
	public int getCurrentConnections()
	{
		readLock.lock();
		try
		{
			if (sessionManagerClient == null)
			{
				if (logger.isLoggable(JeusMessage_Session2._21401_LEVEL))
					logger.log(JeusMessage_Session2._21401_LEVEL, JeusMessage_Session2._21401, serverName);
				
				return 0;
			}
			return sessionManagerClient.getCurrentConnections();
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	/**
	 * Read without the lock. takeover acts only when the id it gets back still equals this value.
	 */
	public int getConnectorId()
	{
		return connectorId;
	}
}
