package jeus.jms.server.persistence;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.jms.common.util.JMSXid;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.transaction.TransactionalWorks;
import jeus.util.logging.JeusLogger;

/**
 * The broker's message store. With a directory it is a file store: each stored message is a file
 * of its own (its serialized form) in the directory of its target (a queue, or a durable
 * subscription of a topic), named after its storage ID, and each durable subscription has a
 * record in "subscriptions". Without a directory nothing is kept beyond the process. Writes made
 * within a transaction (a context of this storage) are done when the context commits; those of a
 * prepared XA branch wait in a file of "transactions" until it is decided, also across a restart.
 */
public class Storage implements MessageArchive {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server.persistence");
	private static final String SUFFIX = ".msg";
	private static final String SUBSCRIPTIONS = "subscriptions";
	private static final String TRANSACTIONS = "transactions";

	private final File dir;
	/** storage ID -> the file of a stored message */
	private final Map files = Collections.synchronizedMap(new HashMap());
	private boolean debug;
	/** Xid -> the writes of an XA branch waiting for its commit */
	private final Map branches = new HashMap();
	/** the highest storage ID when the store was opened: a message stored later is live already */
	private final long openedWith;

	/**
	 * @param dir
	 *            the file store's directory, null for a storage that keeps nothing
	 */
	public Storage(File dir) {
		this.dir = dir;
		if (dir != null) {
			new File(dir, SUBSCRIPTIONS).mkdirs();
			loadPreparedBranches();
		}
		openedWith = getMaxMessageID();
	}

	/** the file a prepared branch's writes wait in until it is decided */
	private File getBranchFile(Xid xid) throws IOException {
		StringBuffer name = new StringBuffer();
		byte[] bytes = new JMSXid(xid).toByteArray();
		for (int i = 0; i < bytes.length; i++)
			name.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
		return new File(new File(dir, TRANSACTIONS), name.toString());
	}

	/** Takes back the writes of the branches prepared in an earlier run. */
	private void loadPreparedBranches() {
		File[] list = new File(dir, TRANSACTIONS).listFiles();
		for (int i = 0; list != null && i < list.length; i++) {
			try {
				Object[] record = (Object[]) readObject(list[i]);
				List ops = new ArrayList();
				for (Iterator w = ((List) record[1]).iterator(); w.hasNext();) {
					Object[] write = (Object[]) w.next();
					ops.add(new Write((String) write[0], (ServerMessage) write[1]));
				}
				branches.put(new JMSXid((byte[]) record[0]), ops);
			} catch (Exception e) {
				logger.log(java.util.logging.Level.WARNING, "cannot read the prepared branch " + list[i], e);
			}
		}
	}

	/** the Xids of the branches whose writes wait for their commit */
	public JMSXid[] getPreparedXids() {
		synchronized (branches) {
			return (JMSXid[]) branches.keySet().toArray(new JMSXid[branches.size()]);
		}
	}

	public boolean isPersistent() {
		return dir != null;
	}


	/** Where the messages of one target (a queue's name or a durable subscription's key) go. */
	public MessageArchive getArchive(String target) {
		return new TargetArchive(target);
	}

	private File getTargetDir(String target) {
		return new File(dir, encode(target));
	}

	private static String encode(String name) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.')
				buf.append(c);
			else
				buf.append('%').append(Integer.toHexString(c));
		}
		return buf.toString();
	}

	/**
	 * Stores the message for the target, at once, or when the context commits if one is given.
	 */
	public void store(StorageTransactionContext context, String target, ServerMessage message) throws StorageException {
		message.setMessageArchive(getArchive(target));
		message.setPersisted(true);
		if (dir == null)
			return;
		if (context instanceof FileTransaction) {
			((FileTransaction) context).add(new Write(target, message));
			return;
		}
		write(target, message);
	}

	private void write(String target, ServerMessage message) throws StorageException {
		File targetDir = getTargetDir(target);
		targetDir.mkdirs();
		File file = new File(targetDir, message.getId() + SUFFIX);
		try {
			writeObject(file, message);
		} catch (IOException e) {
			throw new StorageException("failed to store " + message + " in " + file, e);
		}
		files.put(fileKey(target, message.getId()), file);
		if (debug)
			logger.info("stored " + message + " in " + file);
	}

	private static String fileKey(String target, long id) {
		return target + '\u0000' + id;
	}

	private static void writeObject(File file, Serializable object) throws IOException {
		File temp = new File(file.getPath() + ".tmp");
		ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temp)));
		try {
			out.writeObject(object);
		} finally {
			out.close();
		}
		if (!temp.renameTo(file)) {
			file.delete();
			if (!temp.renameTo(file))
				throw new IOException("cannot rename " + temp + " to " + file);
		}
	}

	private static Object readObject(File file) throws IOException, ClassNotFoundException {
		FileInputStream fin = new FileInputStream(file);
		try {
			return new ObjectInputStream(new BufferedInputStream(fin)).readObject();
		} finally {
			fin.close();
		}
	}

	/** Removes the stored message of the target; false when it was not stored. */
	public boolean remove(String target, long messageId) {
		File file = (File) files.remove(fileKey(target, messageId));
		if (file == null && dir != null)
			file = new File(getTargetDir(target), messageId + SUFFIX);
		boolean deleted = file != null && file.delete();
		if (debug && deleted)
			logger.info("removed " + file);
		return deleted;
	}

	/** The messages stored for the target, in the order they were stored (by storage ID). */
	public List loadMessages(String target) {
		List result = new ArrayList();
		if (dir == null)
			return result;
		File[] list = getTargetDir(target).listFiles();
		if (list == null)
			return result;
		Arrays.sort(list, (a, b) -> Long.compare(idOf(a), idOf(b)));
		for (int i = 0; i < list.length; i++) {
			if (!list[i].getName().endsWith(SUFFIX))
				continue;
			try {
				ServerMessage message = (ServerMessage) readObject(list[i]);
				if (message.getId() > openedWith)
					continue;
				message.setMessageArchive(getArchive(target));
				message.setPersisted(true);
				files.put(fileKey(target, message.getId()), list[i]);
				result.add(message);
			} catch (Exception e) {
				logger.log(java.util.logging.Level.WARNING, "cannot read the stored message " + list[i], e);
			}
		}
		return result;
	}

	private static long idOf(File file) {
		String name = file.getName();
		int dot = name.indexOf('.');
		try {
			return Long.parseLong(dot < 0 ? name : name.substring(0, dot));
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}

	/** Drops every message stored for the target. */
	public void deleteTarget(String target) {
		if (dir == null)
			return;
		File[] list = getTargetDir(target).listFiles();
		if (list != null)
			for (int i = 0; i < list.length; i++)
				list[i].delete();
		synchronized (files) {
			for (Iterator i = files.keySet().iterator(); i.hasNext();)
				if (((String) i.next()).startsWith(target + '\u0000'))
					i.remove();
		}
	}

	/** the highest storage ID of the stored messages, 0 when none is stored */
	public long getMaxMessageID() {
		long max = 0;
		if (dir == null)
			return max;
		synchronized (branches) {
			for (Iterator i = branches.values().iterator(); i.hasNext();)
				for (Iterator w = ((List) i.next()).iterator(); w.hasNext();)
					max = Math.max(max, ((Write) w.next()).message.getId());
		}
		File[] targets = dir.listFiles();
		if (targets == null)
			return max;
		for (int i = 0; i < targets.length; i++) {
			File[] list = targets[i].listFiles();
			if (list == null)
				continue;
			for (int j = 0; j < list.length; j++)
				if (list[j].getName().endsWith(SUFFIX))
					max = Math.max(max, idOf(list[j]));
		}
		return max;
	}

	/** Keeps the record of a durable subscription under its key. */
	public void storeSubscription(String key, Serializable record) throws StorageException {
		if (dir == null)
			return;
		File file = new File(new File(dir, SUBSCRIPTIONS), encode(key));
		try {
			writeObject(file, record);
		} catch (IOException e) {
			throw new StorageException("failed to store the subscription " + key, e);
		}
	}

	public void removeSubscription(String key) {
		if (dir != null)
			new File(new File(dir, SUBSCRIPTIONS), encode(key)).delete();
	}

	/** the records of the stored durable subscriptions */
	public List loadSubscriptions() {
		List result = new ArrayList();
		if (dir == null)
			return result;
		File[] list = new File(dir, SUBSCRIPTIONS).listFiles();
		if (list == null)
			return result;
		for (int i = 0; i < list.length; i++) {
			try {
				result.add(readObject(list[i]));
			} catch (Exception e) {
				logger.log(java.util.logging.Level.WARNING, "cannot read the subscription " + list[i], e);
			}
		}
		return result;
	}

	/** The storage-wide archive: a message stored for no target of its own. */
	public boolean completed(long messageId, boolean queue) {
		return false;
	}

	public boolean sync() {
		return dir != null;
	}

	public GlobalTransactionContext createGlobalTransactionContext(TransactionalWorks works) {
		return new GlobalFileTransaction();
	}

	public LocalTransactionContext createLocalTransactionContext() throws StorageException {
		return new LocalFileTransaction();
	}

	public boolean supportsLocalTransaction() {
		return true;
	}

	public void handleXAException(XAException e) {
		logger.log(java.util.logging.Level.WARNING, "storage transaction failed (XA error " + e.errorCode + ")", e);
	}

	public void setDebug(boolean enable, String level) {
		this.debug = enable;
	}

	public void close() {
		files.clear();
	}

	public String toString() {
		return "Storage[" + (dir == null ? "memory" : dir.getPath()) + "]";
	}

	private class TargetArchive implements MessageArchive {
		private final String target;

		TargetArchive(String target) {
			this.target = target;
		}

		public boolean completed(long messageId, boolean queue) {
			return remove(target, messageId);
		}

		public boolean sync() {
			return Storage.this.sync();
		}
	}

	private interface Operation {
		void apply() throws StorageException;
	}

	private class Write implements Operation {
		private final String target;
		private final ServerMessage message;

		Write(String target, ServerMessage message) {
			this.target = target;
			this.message = message;
		}

		public void apply() throws StorageException {
			write(target, message);
		}
	}

	/** the writes of one transaction, done together when it commits */
	private class FileTransaction implements StorageTransactionContext {
		private final List operations = new ArrayList();

		synchronized void add(Operation operation) {
			operations.add(operation);
		}

		synchronized void apply() throws StorageException {
			try {
				for (Iterator i = operations.iterator(); i.hasNext();)
					((Operation) i.next()).apply();
			} finally {
				operations.clear();
			}
		}

		synchronized void discard() {
			operations.clear();
		}

		synchronized boolean isEmpty() {
			return operations.isEmpty();
		}

		public void releaseResource() {
		}
	}

	private class LocalFileTransaction extends FileTransaction implements LocalTransactionContext {
		public void commit() throws StorageException {
			apply();
		}

		public void rollback() throws StorageException {
			discard();
		}
	}

	/**
	 * A branch of an XA transaction. The works run between start and end; their writes are kept
	 * for the branch (by its Xid) until commit, as each step of the branch gets a context of its
	 * own, and kept in the branch's file from its prepare on.
	 */
	private class GlobalFileTransaction extends FileTransaction implements GlobalTransactionContext {
		private Xid current;

		public void setTransactionTimeout(int seconds) {
		}

		public void start(Xid xid, int flags) {
			current = xid;
		}

		synchronized void add(Operation operation) {
			if (current == null) {
				super.add(operation);
				return;
			}
			synchronized (branches) {
				List ops = (List) branches.get(current);
				if (ops == null)
					branches.put(current, ops = new ArrayList());
				ops.add(operation);
			}
		}

		public void preExecute() {
		}

		public void postExecute() {
		}

		public void end(Xid xid, int flags) {
			current = null;
		}

		public int prepare(Xid xid) throws XAException {
			List ops;
			synchronized (branches) {
				ops = (List) branches.get(xid);
			}
			if (ops == null)
				return XAResource.XA_RDONLY;
			List writes = new ArrayList();
			for (Iterator i = ops.iterator(); i.hasNext();) {
				Write write = (Write) i.next();
				writes.add(new Object[] { write.target, write.message });
			}
			try {
				File file = getBranchFile(xid);
				file.getParentFile().mkdirs();
				writeObject(file, new Object[] { new JMSXid(xid).toByteArray(), writes });
			} catch (IOException e) {
				XAException xa = new XAException(XAException.XAER_RMERR);
				xa.initCause(e);
				throw xa;
			}
			return XAResource.XA_OK;
		}

		/** the branch is decided: its writes no longer wait */
		private void decided(Xid xid) {
			if (dir == null)
				return;
			try {
				getBranchFile(xid).delete();
			} catch (IOException e) {
			}
		}

		public void commit(Xid xid, boolean onePhase) throws XAException {
			List ops;
			synchronized (branches) {
				ops = (List) branches.get(xid);
			}
			try {
				if (ops != null)
					for (Iterator i = ops.iterator(); i.hasNext();)
						((Operation) i.next()).apply();
				synchronized (branches) {
					branches.remove(xid);
				}
				decided(xid);
			} catch (StorageException e) {
				XAException xa = new XAException(XAException.XAER_RMERR);
				xa.initCause(e);
				throw xa;
			}
		}

		public void rollback(Xid xid) {
			synchronized (branches) {
				branches.remove(xid);
			}
			decided(xid);
		}

		public void forget(Xid xid) {
			rollback(xid);
		}
	}
}
