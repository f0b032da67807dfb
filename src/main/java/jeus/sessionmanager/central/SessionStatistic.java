/*
 * Tracks the total byte size of stored sessions, its peak, and how much that total changed over
 * the last 1, 5 and 15 minutes. gather adjusts the shared atomic total from each replaced, added
 * or removed entry, and three Statistic tasks, scheduled by start on a three-thread pool, each
 * sample that total at their own period. The difference getters look those tasks up in stats,
 * which start fills and stop clears, and finish shuts the pool down.
 */
package jeus.sessionmanager.central;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import jeus.servlet.connector.pipeline.JeusWebThreadFactory;

public class SessionStatistic
{

	private boolean started = false;
	private ScheduledThreadPoolExecutor countAverageExecutor;
	
	private Statistic lastMinuteStat = new Statistic(60);
	private Statistic lastFiveMinuteStat = new Statistic(300);
	private Statistic lastFifteenMinuteStat = new Statistic(900);
	
	private static final Integer SECONDS_1MINUTE = new Integer(60);
	private static final Integer SECONDS_5MINUTE = new Integer(300);
	private static final Integer SECONDS_15MINUTE = new Integer(900);
	
	/**
	 * Maps a period in seconds to its Statistic; it is empty before start and after stop, when the
	 * difference getters return 0.
	 */
	private ConcurrentHashMap stats = new ConcurrentHashMap();
	private Future[] futures = new Future[3];
	
	private AtomicLong totalSessionMemory = new AtomicLong();
	
	private volatile long sessionPeakMemory;
	
	public SessionStatistic(int port, String threadPrefix)
	{
		countAverageExecutor = new ScheduledThreadPoolExecutor(3,
				new JeusWebThreadFactory("SessionStat", port, Thread.NORM_PRIORITY, threadPrefix));
	}
	
	public void start()
	{
		if (started)
			return;
		
		// Each task first runs after one second and then once every period, e.g. every 300 seconds
		// for the five-minute one.
		futures[0] = countAverageExecutor.scheduleAtFixedRate(lastMinuteStat, 1l, 
				(long)lastMinuteStat.getSeconds(), TimeUnit.SECONDS);
		futures[1] = countAverageExecutor.scheduleAtFixedRate(lastFiveMinuteStat, 1l,
				(long)lastFiveMinuteStat.getSeconds(), TimeUnit.SECONDS);
		futures[2] = countAverageExecutor.scheduleAtFixedRate(lastFifteenMinuteStat, 1l,
				(long)lastFifteenMinuteStat.getSeconds(), TimeUnit.SECONDS);
		
		stats.put(lastMinuteStat.getSecondsInt(), lastMinuteStat);
		stats.put(lastFiveMinuteStat.getSecondsInt(), lastFiveMinuteStat);
		stats.put(lastFifteenMinuteStat.getSecondsInt(), lastFifteenMinuteStat);
		
		started = true;
	}
	
	public void stop()
	{
		if (!started)
			return;
		
		for (int i = 0; i < futures.length; i++)
		{
			futures[i].cancel(true);
		}
		stats.clear();
		
		started = false;
	}
	
	public void finish()
	{
		countAverageExecutor.shutdown();
	}

	public boolean gather(Entry removeSession, Entry addSession)
	{
		// Null entries and sizes of zero or less leave the total unchanged. Example: a total of
		// 1000 with a 300-byte entry replaced by a 500-byte one becomes 1200, and the peak rises
		// to 1200 if it was lower.
		int addSize = 0;
		if (addSession != null)
		{
			addSize = addSession.getSize();
		}
		if (addSize > 0)
		{
			totalSessionMemory.addAndGet(addSize);
		}
		
		int removeSize = 0;
		if (removeSession != null)
		{
			removeSize = removeSession.getSize();
		}
		if (removeSize > 0)
		{
			totalSessionMemory.addAndGet(-removeSize);
		}
		
		long current = totalSessionMemory.get();
		synchronized (this)
		{
			if (current > sessionPeakMemory)
			{
				sessionPeakMemory = current;
			}
		}
		
		return true;
	}
	
	
	public long getMemory1MinuteDifference()
	{
		return getMemoryDifference(SECONDS_1MINUTE);
	}
	
	public long getMemory5MinuteDifference()
	{
		return getMemoryDifference(SECONDS_5MINUTE);
	}
	
	public long getMemory15MinuteDifference()
	{
		return getMemoryDifference(SECONDS_15MINUTE);
	}
	
	private long getMemoryDifference(Integer seconds)
	{
		Statistic stat = null;
		Object obj = stats.get(seconds);
		if (obj instanceof Statistic)
			stat = (Statistic)obj;
		return stat == null ? 0 : stat.difference();
	}
	
	public long getTotalSessionMemory()
	{
		return totalSessionMemory.get();
	}
	
	public long getSessionPeakMemory()
	{
		return sessionPeakMemory;
	}
	
	@Override
	public String toString()
	{
		return null;
	}
	
	class Statistic implements Runnable
	{
		long lastSize = 0;
		long difference = 0;
		int seconds;
		Integer secondsInt;
		
		public Statistic(int seconds)
		{
			this.seconds = seconds;
			secondsInt = new Integer(seconds);
		}

		public void run()
		{
			long total = totalSessionMemory.get();
			// Each run stores the change since the previous run, e.g. a total of 5000 then 7000
			// one period later gives 2000; the first run compares against 0, so it reports the
			// whole total.
			difference = total - lastSize;
			lastSize = total;
		}
		
		public long difference()
		{
			return difference;
		}

		public int getSeconds()
		{
			return seconds;
		}
		
		public Integer getSecondsInt()
		{
			if (secondsInt == null)
			{
				secondsInt = new Integer(seconds);
			}
			return secondsInt;
		}
	}
}
