/*
 * Exercises the connector WorkManager directly, without a server: each test sizes the worker pool,
 * calls init, submits Work objects built by work, and shuts the manager down. The first test
 * checks that doWork runs on a pool thread and returns only when the work is done, and that
 * scheduleWork reports accepted, started and completed in that order. It also checks that a
 * failing work comes back as a WorkCompletedException. The second checks that work offered to a
 * busy single worker waits for that worker rather than for the reject timeout.
 */
package jeus.connector.work;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkAdapter;
import javax.resource.spi.work.WorkCompletedException;
import javax.resource.spi.work.WorkEvent;

import jeus.management.j2ee.statistics.JCAWorkManagerStatsImpl;

import org.junit.jupiter.api.Test;

class WorkManagerTest {

    /**
     * Adapts a Runnable into a Work whose release does nothing.
     */
    static Work work(Runnable body) {
        return new Work() {
            public void run() {
                body.run();
            }

            public void release() {
            }
        };
    }

    @Test
    void worksRunOnPooledConnectorThreads() throws Exception {
        WorkManager wm = new WorkManager();
        wm.setMax(4);
        JCAWorkManagerStatsImpl stats = new JCAWorkManagerStatsImpl();
        wm.init(stats);

        // Thread-safe lists, because worker threads add to them while the test thread reads them.
        List<String> threads = new CopyOnWriteArrayList<>();
        wm.doWork(work(() -> threads.add(Thread.currentThread().getName())));
        // Read right after doWork returns, so a size of 1 shows doWork waited for the work to
        // finish.
        assertEquals(1, threads.size());
        assertTrue(threads.get(0).startsWith("JCA WORKER"));

        List<Integer> events = new CopyOnWriteArrayList<>();
        CountDownLatch completed = new CountDownLatch(1);
        wm.scheduleWork(work(() -> { }), WorkManager.INDEFINITE, null, new WorkAdapter() {
            public void workAccepted(WorkEvent e) {
                events.add(e.getType());
            }

            public void workStarted(WorkEvent e) {
                events.add(e.getType());
            }

            public void workCompleted(WorkEvent e) {
                events.add(e.getType());
                completed.countDown();
            }
        });
        assertTrue(completed.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(WorkEvent.WORK_ACCEPTED, WorkEvent.WORK_STARTED, WorkEvent.WORK_COMPLETED), events);

        // The IllegalStateException thrown inside the work is kept as the cause of the exception
        // doWork throws.
        WorkCompletedException failed = assertThrows(WorkCompletedException.class,
                () -> wm.doWork(work(() -> { throw new IllegalStateException("boom"); })));
        assertEquals("boom", failed.getCause().getMessage());
        assertNotNull(stats.getStatistic("UseTime"));
        wm.shutdown();
    }

    @Test
    void workOfferedWhileTheOnlyWorkerIsBusyGoesToItWhenItIsFree() throws Exception {
        WorkManager wm = new WorkManager();
        wm.setMax(1);
        wm.setRejectTimeout(3000);
        wm.init(null);

        CountDownLatch second = new CountDownLatch(1);
        wm.scheduleWork(work(() -> {
            try {
                // Keeps the only worker busy for about 300 ms.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }));
        long start = System.currentTimeMillis();
        wm.scheduleWork(work(second::countDown)); // waits for the worker, not for the reject timeout
        assertTrue(second.await(5, TimeUnit.SECONDS));
        // With a 3000 ms reject timeout, finishing under 2500 ms shows the second work started
        // once the first ended, about 300 ms in.
        assertTrue(System.currentTimeMillis() - start < 2500);
        wm.shutdown();
    }
}
