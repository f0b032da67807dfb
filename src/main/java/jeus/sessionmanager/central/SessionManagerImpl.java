/*
 * Holds serialized sessions as the central store and keeps an optional backup peer in step.
 * export0 pulls sessions back through doRecovery, sets ready, binds the server name in JNDI and,
 * when a backup name is set, starts a BackupThread. Until ready is set, the add and remove methods
 * return at once. Each accepted change updates sessions and the statistics and, while buffering is
 * on, goes into entryBuffer, whose running count wakes the backup thread; unexport0 shuts that
 * thread down.
 */
package jeus.sessionmanager.central;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.InitialContext;

import jeus.descriptor.jeusserver.SessionServerDescriptor;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_Session2;

public class SessionManagerImpl extends SessionManager
{
	public SessionManagerImpl(SessionServerDescriptor desc) throws SessionServerException 
	{
		super(desc);
	}
	
	protected void export0(String bindName) throws SessionServerException
	{
		String backupName;
	
		backupName = desc.getBackupName();
		if (recovered == false)
		{
			if (logger.isLoggable(JeusMessage_Session2._21307_LEVEL))
				logger.log(JeusMessage_Session2._21307_LEVEL, JeusMessage_Session2._21307, desc.getServerName());
			
			int recoveryTryCount = CentralConstants.RECOVERY_TRY_COUNT;
			int count = 0;
			// failed attempts are counted; an exception retries without counting
			while (true) 
			{
				try 
				{
					doRecovery(null);
					// The loop ends once doRecovery sets recovered, or after RECOVERY_TRY_COUNT
					// calls that left it false, sleeping one second between calls.
					if (recovered || ++count >= recoveryTryCount)
						break;
					Thread.sleep(1000L);
				} 
				catch (Throwable ignored) 
				{}
			}
			ready = true;				//set session server to be ready for any connection;
		}
		
		try 
		{
			InitialContext ctx = new InitialContext();
			// Binds the configured server name to bindName; any failure, including creating the
			// context, is rethrown as a SessionServerException and the backup thread is not
			// started.
			ctx.rebind(desc.getServerName(), bindName);
		}
		catch (Throwable ex) 
		{
			throw new SessionServerException(JeusMessage_Session2._21008, desc.getServerName(), ex);
		}
		
		if ((backupName == null) || (backupName.equals(""))) 
		{
			buffering = false;
			backupThread = null;
		} 
		else 
		{
			try 
			{
				backupThread = new BackupThread(this, null, backupName, checkTo,
						connectionTimeout, replyWaitTimeout);
				// backupTrigger and entryBuffer are assigned before buffering is turned on,
				// because addSession and removeSession use both once buffering is true.
				backupTrigger = desc.getBackupTrigger();
				entryBuffer = new Hashtable<>(1000);
				buffering = true;
				backupThread.start();
			} 
			catch (Throwable t) 
			{
				throw new SessionServerException(JeusMessage_Session2._21007, t);
			}
		}
		
		if (logger.isLoggable(JeusMessage_Session2._21006_LEVEL))
			logger.log(JeusMessage_Session2._21006_LEVEL, JeusMessage_Session2._21006, bindName);
	}
	
	/**
	 * Recover the stored sessions from the backup server.
	 * Marks the server as recovered when no recovery is needed or when it succeeded.
	 */
	public void doRecovery(SessionManagerClient backup) 
	{
		int recoveryMode = desc.getRecoveryModeInt();
		if (recoveryMode == 1) 
		{
			if (logger.isLoggable(JeusMessage_Session2._21308_LEVEL))
				logger.log(JeusMessage_Session2._21308_LEVEL, JeusMessage_Session2._21308, new Object[] {desc.getServerName(), "0" });
			recovered = true;
			return;
		}
		
		String backupName = desc.getBackupName();
		if (backupName == null || backupName.trim().length() == 0) 
		{
			recovered = true;
			return;
		}
		
		SessionManagerClient created = null;
		try 
		{
			// A caller-supplied client is used as is and left open; only a client created here is
			// kept in created and destroyed in finally.
			if (backup == null) 
			{
				backup = new SessionManagerClient(backupName, connectionTimeout, replyWaitTimeout);
				try 
				{
					backup.initialize();
					// If initialize or alive fails, the half-built client is destroyed and the
					// method returns with recovered still false, so export0's loop tries again.
					backup.alive(); // test for connection
				} 
				catch (Throwable cause) 
				{
					backup.destroy();
					backup = null;
				}
				
				if (backup == null) 
				{
					//Backup server is not available.
					return;
				}
				created = backup;
			} 
			
			int size = 0;
			Vector list;
			
			// Mode 2 also loads the backup's database copy first, and size sums both lists, e.g.
			// 40 from getBackupDataDB and 10 from getBackupData logs 50.
			if (recoveryMode == 2) 
			{
				list = backup.getBackupDataDB();
				if (list != null && list.size() != 0) 
				{
					size = list.size();
					dumpBackup(list);
				}
			}
			
			list = backup.getBackupData();
			if (list != null && list.size() != 0) 
			{
				size += list.size();
				dumpBackup(list);
			}
			
			recovered = true;
			if (logger.isLoggable(JeusMessage_Session2._21308_LEVEL))
				logger.log(JeusMessage_Session2._21308_LEVEL, JeusMessage_Session2._21308, 
						new Object[]{desc.getServerName(), String.valueOf(size) });
		} 
		catch (Throwable t) 
		{
			if (logger.isLoggable(JeusMessage_Session2._21309_LEVEL))
				logger.log(JeusMessage_Session2._21309_LEVEL, JeusMessage_Session2._21309, desc.getServerName(), t);
			backup = null;
		}
		finally
		{
			if (created != null)
			{
				try 
				{
					created.destroy();
				} 
				catch (Throwable ignored) 
				{}
			}
		}
	}
	
	protected void unexport0() throws SessionServerException
	{
		try 
		{
			// blockingBackup runs before close; if either throws, backupThread keeps its value and
			// the error is rethrown as a SessionServerException.
			if (backupThread != null)
			{
				backupThread.blockingBackup();
				backupThread.close();
			}
			backupThread = null;
		} 
		catch (Throwable ex) 
		{
			throw new SessionServerException(JeusMessage_Session2._21009, desc.getServerName(), ex);
		}
	}
	
	public void addSession(Object key, byte[] serializedSession) 
	{
		// not ready to receive request
		if (!ready)
		{
			return;
		}
		
		Entry entry, old;
		try 
		{
			entry = new Entry(key, serializedSession, System.currentTimeMillis());
			checkSessionMemory();
			old = sessions.put(key, entry);			
			if (sessionStat != null)
			{
				// Passing the replaced entry with the new one lets the statistics count only the
				// size change; old is null for a new key.
				sessionStat.gather(old, entry);
			}
		} 
		catch (Throwable ex) 
		{
			if (logger.isLoggable(JeusMessage_Session2._21010_LEVEL))
				logger.log(JeusMessage_Session2._21010_LEVEL, JeusMessage_Session2._21010, new String[] {desc.getServerName(), key.toString() }, ex);
			return;
		}
		
		if (buffering)
		{
			try 
			{
				// entryBuffer is keyed by session key, so repeated changes to one session before a
				// backup keep only the latest entry, while buffered still counts each call.
				entryBuffer.put(entry.key, entry);
				synchronized (countSync) 
				{
					// The backup thread is woken only when the count equals backupTrigger exactly,
					// e.g. with a trigger of 100 on the 100th buffered change.
					if (++buffered == backupTrigger && backupThread != null)
						backupThread.backup();
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				//We can't do much here...
			}
		}		
	}
	
	public void addNewSession(Object key, byte[] serializedSession) 
	{
		// not ready to receive request
		if (!ready)
			return;
		
		Object oldEntry = sessions.get(key);
		if (oldEntry != null)
		{
			if (logger.isLoggable(JeusMessage_Session2._21337_LEVEL))
			{
				logger.log(JeusMessage_Session2._21337_LEVEL, 
						ErrorMsgManager.getLocalizedString(JeusMessage_Session2._21337, new String[] {desc.getServerName(), key.toString() }),
						new SessionServerException("The session id is inconsistent"));
			}
			return;
		}
		
		addSession(key, serializedSession);
	}
	
	public void removeSession(Object key) 
	{
		// not ready to receive request
		if (!ready)
			return;
		
		Entry entry = null; 
		try 
		{
			synchronized (sessions) 
			{ 
				Entry removeEntry = sessions.remove(key);
				if (sessionStat != null)
					sessionStat.gather(removeEntry, null);
				
				// An entry with no data and time 0 stands for the key when removing from storage
				// and is also what gets buffered; a false result from storage is only logged.
				entry = new Entry(key, null, 0); 
				if (storage.remove(entry) == false) 
				{
					if (logger.isLoggable(JeusMessage_Session2._21311_LEVEL))
						logger.log(JeusMessage_Session2._21311_LEVEL, JeusMessage_Session2._21311, entry); 
				} 
			} 
		} 
		catch (Throwable ex) 
		{
			if (logger.isLoggable(JeusMessage_Session2._21312_LEVEL))
				logger.log(JeusMessage_Session2._21312_LEVEL, JeusMessage_Session2._21312, key, ex); 
			return;
		}
		
		if (buffering)
		{
			if (entry == null)
			{
				entry = new Entry(key, null, 0);
			}
			entryBuffer.put(entry.key, entry);
			synchronized (countSync) 
			{
				if (++buffered == backupTrigger && backupThread != null)
				{
					backupThread.backup();
				}
			}
		} 
	}
	
}
