/*
 * Keeps a fixed number of managed connection handler slots, up to the configured max, and uses a
 * BitSet to mark which slots hold an idle handler. A handler is taken by clearing its bit under
 * the handler's own monitor. It is then matched against the request through the factory's
 * matchManagedConnections, unless matching is skipped, and is either activated or put back by
 * setting the bit again. A returned handler is first offered to a waiting request through
 * ConnectionWaiterQueue, and only if no waiter takes it is its bit set and size raised. Each place
 * that sets a bit again also bumps age, which makes a scanning ticket restart from slot 0.
 * Background passes shrink idle handlers, invalidate or dissociate active ones, or destroy the
 * pool.
 */
package jeus.connector;

import static jeus.util.message.JeusMessage_JCA0.*;
import static jeus.util.message.JeusMessage_JCA1._1663;
import static jeus.util.message.JeusMessage_JCA1._1663_LEVEL;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.resource.NotSupportedException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;

import jeus.util.logging.JeusLevel;
import jeus.util.logging.JeusLogger;

final class ConnectionPool {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.connector");

	private final ManagedConnectionPool mcp;

	private final ConnectionPoolInfo poolInfo;

	/**
	 * Slot table indexed by each handler's index field; a null slot is free and can be claimed by
	 * registerToCavity.
	 */
	private final ManagedConnectionHandler[] handlers;

	private final ConnectionWaiterQueue waiterQueue;

	/**
	 * Bit i set means handlers[i] is idle in the pool and may be checked out; a clear bit with a
	 * non-null slot means the handler is in use.
	 */
	private volatile BitSet pooledBits;

	/**
	 * Built from the factory's hash code and the request info's hash code, and used only in log
	 * messages.
	 */
	private final String identity;

	private final int max;

	/**
	 * size counts handlers whose bits were set by returnConnection(int), and it moves together
	 * with the free-connections statistic; age is a generation counter that tickets compare
	 * against.
	 */
	private int size;
	private int age;

	/**
	 * reqInfo must be non-null because its hashCode is taken.
	 */
	public ConnectionPool(ManagedConnectionPool mcp, Object reqInfo) {
		this.mcp = mcp;
		this.poolInfo = mcp.getPoolInfo();
		this.max = mcp.getPoolInfo().getMax();
		this.pooledBits = new BitSet(max);
		this.handlers = new ManagedConnectionHandler[max];
		this.waiterQueue = new ConnectionWaiterQueue(this);
		this.identity = mcp.getManagedConnectionFactory().hashCode()
				+ ":" + reqInfo.hashCode();

		if (logger.isLoggable(_1001_LEVEL))
			logger.log(_1001_LEVEL, _1001, identity);
	}

	public boolean returnConnection(ManagedConnectionHandler mch) {
		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("----[ConnectionPool/returnConnection] return connection "
					+ mch.getIdentity());

		mch.setPooled();

		if (logger.isLoggable(_1002_LEVEL))
			logger.log(_1002_LEVEL, _1002, mch.getIdentity());

		// A negative index means the handler has never been given a slot, so it must be registered
		// first; otherwise it is always offered back, and true is returned whatever the waiter
		// outcome.
		int index = mch.index;
		if (index < 0) {
			return addToCavity(mch);
		} else {
			returnConnection(index);
			return true;
		}
	}

	// should be synchronized
	private synchronized void increaseSize() {
		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("************ INCREASE (CURRNET : " + size
					+ ") **************");

		size++;
		// Raising age here forces any ticket scanning the bits to restart, so it sees the slot
		// that was just pooled.
		age++;
		mcp.getPoolStats().getFreeConnections().increase();
	}

	// should be synchronized
	private synchronized void decreaseSize() {
		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("************ DECREASE (CURRNET : " + size
					+ ") **************");

		mcp.getPoolStats().getFreeConnections().decrease();
		size--;
	}

	private synchronized void increaseAge() {
		age++;
	}

	public int size() {
		return size;
	}

	/**
	 * Copies the handlers whose bits are currently set into a new array, under the pool lock.
	 */
	synchronized ManagedConnectionHandler[] retrieveConnectionHandlers() {
		List handlerList = new ArrayList();
		for (int i = pooledBits.nextSetBit(0); i >= 0 && i < handlers.length; i = pooledBits
				.nextSetBit(i + 1)) {
			handlerList.add(handlers[i]);
		}
		return (ManagedConnectionHandler[]) handlerList
				.toArray(new ManagedConnectionHandler[0]);
	}

	/* package */ManagedConnectionHandler forcedGetConnectionHandler(long timeout, int retryCount,
			ConnectionRequestInfo cri, Subject subject) throws ConnectionWaitTimeoutException,
			MaximumWaitingQueueException {
		if (logger.isLoggable(_1003_LEVEL))
			logger.log(_1003_LEVEL, _1003, new Object[] { String.valueOf(timeout), String.valueOf(retryCount) });

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("----[ConnectionPool/getConnection] blocking " + timeout
					+ " msec " + retryCount + " count");

		// The ticket records the current age, the timeout and the retry count, and it tracks
		// expiry and the indexes that failed to match.
		ConnectionPoolTicket ticket = new ConnectionPoolTicket(cri, subject,
				age, timeout, retryCount);

		// directly fetch recommended openConnection
		int i = nextPooledBit(0, ticket);

		// just in case failed to match, try remaining unquestioned inactive
		// connection
		while (!ticket.isExpired()) {
			if (logger.isLoggable(_1004_LEVEL))
				logger.log(_1004_LEVEL, _1004, new Object[] {String.valueOf(ticket.getRemainingTime()),
						String.valueOf(ticket.getRemainingCount()) });

			// When no acceptable pooled slot is left, the call blocks in the waiter queue until a
			// returned slot index is handed over.
			if (i < 0) {
				i = waiterQueue.waitAndGetIndexFor(ticket);
				// checkoutConnection refuses a slot whose bit is clear, so the handed index is
				// marked pooled again before it is claimed.
				pooledBits.set(i);
				// since a connection is returned from waiter. increase age
				increaseAge();
			}

			ManagedConnectionHandler mch = getRecommendedConnectionHandler(i,
					ticket);
			if (mch != null) {
				if (logger.isLoggable(JeusLevel.DEV))
					logger.dev("*****return managed connection handler "
							+ mch.getIdentity());

				mch.setActivated();
				// A slot handed over by a waiter never passed through increaseSize, so size is
				// lowered only when the ticket does not record a hand-over.
				if (ticket.isHanded() == false)
					decreaseSize();
				return mch;
			} else {
				// On a failed checkout or match, the scan continues after this index; once the
				// ticket expires, the loop ends and a timeout is thrown.
				i = nextPooledBit(i + 1, ticket);
			}
		}

		if (logger.isLoggable(_1012_LEVEL))
			logger.log(_1012_LEVEL, _1012);

		throw new ConnectionWaitTimeoutException();
	}

	/**
	 * Returns null when another thread claimed the slot first or when the handler does not match;
	 * on success the slot's bit stays cleared.
	 */
	private ManagedConnectionHandler getRecommendedConnectionHandler(
			int recommendedIndex, ConnectionPoolTicket ticket) {
		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("----[ConnectionPool/getConnection] recommended "
					+ recommendedIndex);

		if (logger.isLoggable(_1009_LEVEL))
			logger.log(_1009_LEVEL, _1009, String.valueOf(recommendedIndex));

		if (checkoutConnection(recommendedIndex)) {
			ManagedConnectionHandler mch = handlers[recommendedIndex];

			// now just check if the connection can be accepted.
			// the following should be done out of the synchronized block

			// 1. if ticket.skipMatching, return it directly.
			if (ticket.isSkipMatch() || poolInfo.isSkipMatching()) {
				return mch;
			}

			if (logger.isLoggable(_1010_LEVEL))
				logger.log(_1010_LEVEL, _1010, mch.getIdentity());

			// 2. otherwise, make sure it matches
			ticket.add(mch.getRealConnection());
			if (matchConnection(ticket)) {
				if (logger.isLoggable(JeusLevel.DEV))
					logger.dev("**** connection matched"
									+ (ticket.getNumOfFailed() == 0 ? ""
											: " after " + ticket.getNumOfFailed()) + " failure(s)");

				return mch;
			} else {
				if (logger.isLoggable(_1011_LEVEL))
					logger.log(_1011_LEVEL, _1011, mch.getIdentity());

				// The failed index is recorded in the ticket, which nextPooledBit consults through
				// isAcceptable.
				ticket.matchFailed(recommendedIndex);

				// A handed-over slot was never counted in size, so it goes back through
				// returnConnection(int), which may give it to another waiter or pool and count it;
				// an ordinary slot just gets its bit back.
				if (ticket.isHanded()) {
					ticket.setHanded(false);
					returnConnection(recommendedIndex);
				} else {
					pooledBits.set(recommendedIndex);
					increaseAge();
				}
			}
		}

		return null;
	}

	/**
	 * If age changed since the ticket last looked, slots before newIndex may have been set again,
	 * so the scan restarts at 0; for example, with ticket age 3, pool age 4 and newIndex 5,
	 * scanning starts at slot 0.
	 */
	private int nextPooledBit(int newIndex, ConnectionPoolTicket ticket) {
		if (ticket.getAge() != age) {
			ticket.setAge(age);
			newIndex = 0;
		}

		newIndex = pooledBits.nextSetBit(newIndex);
		while (newIndex != -1) {
			if (ticket.isAcceptable(newIndex)) {
				if (logger.isLoggable(_1016_LEVEL))
					logger.log(_1016_LEVEL, _1016, String.valueOf(newIndex));

				return newIndex;
			}
			newIndex = pooledBits.nextSetBit(newIndex + 1);
		}

		if (logger.isLoggable(_1015_LEVEL))
			logger.log(_1015_LEVEL, _1015);

		return -1;
	}

	/**
	 * Clears the bit while holding the handler's monitor, the same monitor held by the shrink,
	 * invalidate and dissociate passes, so only one caller can claim an idle slot; returns false
	 * when the slot is empty or already taken.
	 */
	private boolean checkoutConnection(int index) {
		if (logger.isLoggable(_1017_LEVEL))
			logger.log(_1017_LEVEL, _1017, String.valueOf(index));

		ManagedConnectionHandler mch = handlers[index];
		if (mch != null) {
			synchronized (mch) {
				if (pooledBits.get(index) == false) {
					// must have been fetched by dissociation or shrinking.
					if (logger.isLoggable(_1018_LEVEL))
						logger.log(_1018_LEVEL, _1018, mch.getIdentity());

					return false;
				}

				// mark
				pooledBits.clear(index);

				if (logger.isLoggable(_1019_LEVEL))
					logger.log(_1019_LEVEL, _1019, String.valueOf(index));

				return true;
			}
		} else {
			// must have been fetched by dissociation or shrinking.
			if (logger.isLoggable(_1020_LEVEL))
				logger.log(_1020_LEVEL, _1020, String.valueOf(index));

			return false;
		}
	}

	/**
	 * Any non-null result from the factory counts as a match and raises the success count; every
	 * other path, exceptions included, raises the failure count and returns false.
	 */
	private boolean matchConnection(ConnectionPoolTicket ticket) {
		if (logger.isLoggable(_1032_LEVEL))
			logger.log(_1032_LEVEL, _1032);

		try {
			if (mcp
					.getManagedConnectionFactory()
					.matchManagedConnections(ticket, ticket.getSubject(),
							ticket.getConnectionRequestInfo()) != null) {

				if (logger.isLoggable(_1033_LEVEL))
					logger.log(_1033_LEVEL, _1033);

				mcp.getPoolStats().getMatchSuccessCount().increase();
				return true;
			}
		} catch (NotSupportedException ne) {
			// The factory reported the call as unsupported, so reauthentication support is
			// switched off in the pool info.
			poolInfo.setReauthenticationSupport(false);
		} catch (Throwable t) {
			// Logged, then counted as a failed match below.
			if (logger.isLoggable(Level.WARNING))
				logger.log(Level.WARNING, "matchManagedConnections failed in pool " + identity, t);
		}

		if (logger.isLoggable(_1034_LEVEL))
			logger.log(_1034_LEVEL, _1034);

		mcp.getPoolStats().getMatchFailCount().increase();

		return false;
	}

	/**
	 * Non-blocking variant: scans the set bits once and returns null if no handler can be claimed
	 * and matched.
	 */
	ManagedConnectionHandler getConnectionHandler(ConnectionRequestInfo cri, Subject subject) {
		if (logger.isLoggable(_1035_LEVEL))
			logger.log(_1035_LEVEL, _1035);

		int index = pooledBits.nextSetBit(0);
		while (index >= 0 && index < handlers.length) {
			if (checkoutConnection(index)) {
				if (logger.isLoggable(_1036_LEVEL))
					logger.log(_1036_LEVEL, _1036, String.valueOf(index));

				ManagedConnectionHandler mch = handlers[index];
				if (logger.isLoggable(_1037_LEVEL) && !poolInfo.isSkipMatching()) {
					logger.log(_1037_LEVEL, _1037, mch.getIdentity());

				}
				// A fresh ticket holding only this candidate is made for each slot tried.
				ConnectionPoolTicket ticket = new ConnectionPoolTicket(cri, subject);
				ticket.add(mch.getRealConnection());

				if (poolInfo.isSkipMatching() || matchConnection(ticket)) {
					if (logger.isLoggable(JeusLevel.DEV))
						logger.dev("----[ConnectionPool/getConnection] accepted");

					if (logger.isLoggable(_1038_LEVEL))
						logger.log(_1038_LEVEL, _1038, mch.getIdentity());

					mch.setActivated();
					decreaseSize();
					return mch;
				}

				if (logger.isLoggable(JeusLevel.DEV))
					logger.dev("----[ConnectionPool/getConnection] refused");
				if (logger.isLoggable(_1039_LEVEL))
					logger.log(_1039_LEVEL, _1039, mch.getIdentity());

				// A refused handler is put back, and age is raised so blocking tickets rescan.
				pooledBits.set(index);
				increaseAge();
			}

			index = pooledBits.nextSetBit(index + 1);
		}

		return null;
	}

	/* package */void removeConnection(boolean inUse,
			ManagedConnectionHandler mch) {
		if (logger.isLoggable(_1663_LEVEL))
			logger.log(_1663_LEVEL, _1663, new Object[] { mch.getIdentity(), getIdentity() });

		int i = mch.index;
		if (i >= 0)
			handlers[i] = null;

		if (inUse == false)
			decreaseSize();

		mcp.clearMapping(mch);

		if (logger.isLoggable(_1040_LEVEL))
			logger.log(_1040_LEVEL, _1040, mch.getIdentity());
	}

	/* package */boolean addToCavity(ManagedConnectionHandler mch) {
		if (logger.isLoggable(_1041_LEVEL))
			logger.log(_1041_LEVEL, _1041, mch.getIdentity());

		// registerToCavity returns -1 when every slot is occupied.
		int index = registerToCavity(mch);

		// pooled the connection. check again
		// whether the pool is full.
		if (index < 0) {
			if (logger.isLoggable(JeusLevel.DEV))
				logger.dev("----[ConnectionPool/addToCavity] pool full");
			if (logger.isLoggable(_1042_LEVEL))
				logger.log(_1042_LEVEL, _1042, mch.getIdentity());

			synchronized (mch) {
				// Passing inUse as true keeps size unchanged, since a handler without a slot was
				// never counted.
				removeConnection(true, mch);
				mch.invalidate();
			}

			return false;
		} else {
			if (logger.isLoggable(_1043_LEVEL))
				logger.log(_1043_LEVEL, _1043, mch.getIdentity());

			returnConnection(index);
			if (logger.isLoggable(JeusLevel.DEV))
				logger.dev("----[ConnectionPool/addToCavity] connection added to "
								+ index);
			return true;
		}
	}

	/**
	 * Example: if a waiter accepts index 2, the bit stays clear and size is unchanged; otherwise
	 * bit 2 is set, and size and age each rise by one.
	 */
	private boolean returnConnection(int notifiedConnectionIndex) {
		if (logger.isLoggable(_1025_LEVEL))
			logger.log(_1025_LEVEL, _1025, String.valueOf(notifiedConnectionIndex));

		boolean handedToWaiter = waiterQueue.notifyWaiter(notifiedConnectionIndex);
		if (handedToWaiter == false) {
			if (logger.isLoggable(_1027_LEVEL))
				logger.log(_1027_LEVEL, _1027, new Object[] { String.valueOf(size),
						String.valueOf(notifiedConnectionIndex) });

			pooledBits.set(notifiedConnectionIndex);

			increaseSize();
		}

		return handedToWaiter;
	}

	/**
	 * Scans only clear bits and takes the first one whose slot is null; being synchronized, two
	 * concurrent registrations cannot claim the same slot.
	 */
	public synchronized int registerToCavity(ManagedConnectionHandler mch) {
		int i = pooledBits.nextClearBit(0);
		while (i >= 0 && i < handlers.length) {
			if (handlers[i] == null) {
				if (logger.isLoggable(JeusLevel.DEV))
					logger.dev("------[ConnectionPool/registerToCavity] empty index.. "
							+ i + ", connection registered");
				mch.index = i;
				handlers[i] = mch;
				return i;
			}

			i = pooledBits.nextClearBit(i + 1);
		}

		return -1;
	}

	/**
	 * Each handler with a set bit is removed, which lowers size, and then shrunk under its
	 * monitor.
	 */
	public void destoy() {
		if (logger.isLoggable(_1044_LEVEL))
			logger.log(_1044_LEVEL, _1044);

		int i = pooledBits.nextSetBit(0);
		while (i >= 0) { // no max check required here
			ManagedConnectionHandler mch = handlers[i];
			if (mch != null) {

				if (logger.isLoggable(_1045_LEVEL))
					logger.log(_1045_LEVEL, _1045, mch.getIdentity());

				synchronized (mch) {
					// DO not clear bit()
					removeConnection(false, mch);
					mch.shrink();
				}
			}

			i = pooledBits.nextSetBit(i + 1);
		}

		if (logger.isLoggable(_1046_LEVEL))
			logger.log(_1046_LEVEL, _1046);
	}

	/* package */
	void shrink() {
		if (logger.isLoggable(_1047_LEVEL))
			logger.log(_1047_LEVEL, _1047);

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("start shrinking connection pool");

		long current = System.currentTimeMillis();

		int index = pooledBits.nextSetBit(0);
		while (mcp.checkShrinkAllowed() && index >= 0 && index < max) {
			// Claiming the slot first ensures that no request can take a handler while it is being
			// judged.
			if (checkoutConnection(index)) { // checkout should have been
				// performed in synchronized
				// block.
				ManagedConnectionHandler mch = handlers[index];

				if (logger.isLoggable(JeusLevel.DEV))
					logger.dev("*** current - pooledTime : "
									+ (current - mch.getPooledTime()));

				// check if the connection can be removed
				if (current - mch.getPooledTime() > poolInfo.getPooledTimeout()) {

					if (logger.isLoggable(_1048_LEVEL))
						logger.log(_1048_LEVEL, _1048, mch.getIdentity());

					if (logger.isLoggable(JeusLevel.DEV))
						logger.dev("managed connection "
										+ mch.getIdentity()
										+ " will be destroyed by pooled timeout");

					synchronized (mch) {
						// DO not clear bit()
						removeConnection(false, mch);
						mch.shrink();
					}
					mcp.getPoolStats().getShrinkCount().increase();
				} else {
					// set pooledBit
					pooledBits.set(index);
					increaseAge();
				}
			}

			index = pooledBits.nextSetBit(index + 1);
		}

		if (logger.isLoggable(_1049_LEVEL))
			logger.log(_1049_LEVEL, _1049);

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("end shrinking connection pool");
	}

	/**
	 * Removes idle handlers whose real connection is in invalidSet, counts each one, and records
	 * its use time.
	 */
	public void invalidate(Set invalidSet) {
		if (logger.isLoggable(_1056_LEVEL))
			logger.log(_1056_LEVEL, _1056, invalidSet);

		long current = System.currentTimeMillis();

		int index = pooledBits.nextSetBit(0);
		while (index >= 0 && index < handlers.length) {
			ManagedConnectionHandler mch = handlers[index];
			if (mch != null) { // connection may not have been mapped when
				// pooled.
				synchronized(mch) {
					// The bit is checked again under the monitor because the handler may have been
					// checked out after the scan found it.
					if (pooledBits.get(index)
							&& invalidSet.contains(mch.getRealConnection())) {
						if (logger.isLoggable(_1057_LEVEL))
							logger.log(_1057_LEVEL, _1057, mch.getIdentity());

						synchronized (mch) { // not fetched by
							// dissociation/shrinking
							// this ensures the pooled bit (fetched
							// by getConnectionHandler) is on.

							// DO not clear bit()
							removeConnection(false, mch);
							mch.shrink();
						}
						mcp.getPoolStats().getInvalidateCount().increase();

						// The bit is cleared only after removal, so the next nextSetBit call moves
						// past this slot.
						pooledBits.clear(index);

						mcp.getPoolStats().getUseTime().addData(current - mch.getActivatedTime());
					}
				}
			}
			index = pooledBits.nextSetBit(index + 1);
		}
	}

	/**
	 * Walks the clear bits, which mark checked-out handlers, and dissociates those whose handler
	 * reports that it can be dissociated now, rechecking the bit under the monitor.
	 */
	public void dissociate() {
		if (logger.isLoggable(_1050_LEVEL))
			logger.log(_1050_LEVEL, _1050);

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("start dissociation of active connections.. "
					+ toInverseString());

		int index = pooledBits.nextClearBit(0);
		while (index >= 0 && index < handlers.length) {
			ManagedConnectionHandler mch = handlers[index];
			if (mch != null) {
				synchronized (mch) {
					if (!pooledBits.get(index)
							&& mch.isDissociatableNow()) {
						if (logger.isLoggable(_1051_LEVEL))
							logger.log(_1051_LEVEL, _1051, mch.getIdentity());

						if (logger.isLoggable(JeusLevel.DEV))
							logger.dev("managed connection "
											+ mch.getIdentity()
											+ " will be dissociated by dissociation timeout");

						mcp.getPoolStats().getDissociationCount().increase();
						mch.dissociateConnections();
					}
				}
			}
			index = pooledBits.nextClearBit(index + 1);
		}

		if (logger.isLoggable(_1052_LEVEL))
			logger.log(_1052_LEVEL, _1052);

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("end dissociation of active connections");
	}

	/**
	 * Walks the checked-out slots and invalidates each handler that reports it is invalidatable
	 * now; its use time is recorded before removal.
	 */
	public void invalidate() {
		if (logger.isLoggable(_1053_LEVEL))
			logger.log(_1053_LEVEL, _1053);

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("start invalidation of active connections.. " + toInverseString());

		int index = pooledBits.nextClearBit(0);
		while (index >= 0 && index < handlers.length) {
			ManagedConnectionHandler mch = handlers[index];
			if (mch != null) {
				synchronized (mch) {
					if (!pooledBits.get(index)
							&& mch.isInvalidatableNow()) {
						if (logger.isLoggable(_1054_LEVEL))
							logger.log(_1054_LEVEL, _1054, mch.getIdentity());

						if (logger.isLoggable(JeusLevel.DEV))
							logger.dev("managed connection "
											+ mch.getIdentity()
											+ " will be invalidated by invalidation timeout");

						mcp.getPoolStats().getInvalidateCount().increase();

						// don't increase age for this ...
						pooledBits.clear(index);
						mcp.getPoolStats().getUseTime().addData(System.currentTimeMillis() - mch.getActivatedTime());

						// remove mapping between managed connection and
						// connection
						removeConnection(true, mch);
						mch.invalidate();
					}
				}
			}
			index = pooledBits.nextClearBit(index + 1);
		}

		if (logger.isLoggable(_1055_LEVEL))
			logger.log(_1055_LEVEL, _1055);

		if (logger.isLoggable(JeusLevel.DEV))
			logger.dev("end invalidation of active connections");
	}

	public String getIdentity() {
		return this.identity;
	}

	/* for simple report */
	public String toString() {
		// Prints size followed by the set bits, for example "2{0, 3}".
		return size + pooledBits.toString();
	}

	/* for simple report of connections not in the pool */
	private String toInverseString() {
		BitSet taken = (BitSet) pooledBits.clone();
		// Flipping over 0 to max shows the slots not pooled; with max 4 and bits {0, 3}, this
		// gives "2{1, 2}".
		taken.flip(0, max);
		return size + taken.toString();
	}

	ManagedConnectionPool getManagedConnectionPool() {
		return this.mcp;
	}
}
