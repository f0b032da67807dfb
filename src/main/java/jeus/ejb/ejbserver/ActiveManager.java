package jeus.ejb.ejbserver;

import java.rmi.RemoteException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Crowd control of an active server of an active-standby pair: the calls the server takes at
 * once, for all its containers together, are limited by a count of tickets. Without such a
 * configuration there is no active manager and calls are not counted here.
 */
public class ActiveManager {
	private static volatile ActiveManager current;

	private final Semaphore tickets;
	private final long waitMillis;

	/** becomes the process's active manager, handing out at most maxTickets at once */
	public ActiveManager(int maxTickets, long waitMillis) {
		this.tickets = new Semaphore(maxTickets, true);
		this.waitMillis = waitMillis;
		current = this;
	}

	/** the active manager of this process, or null when active-standby is not configured */
	public static ActiveManager currentActiveManager() {
		return current;
	}

	/** waits for a ticket; every ticket got must be given back by returnTicket */
	public void getTicket() throws RemoteException, InterruptedException {
		if (!tickets.tryAcquire(waitMillis, TimeUnit.MILLISECONDS))
			throw new RemoteException("timeout - could not acquire active server ticket");
	}

	public void returnTicket() {
		tickets.release();
	}
}
