/*
 * Runs three blocking tasks on a JMSPooledExecutor capped at two threads and checks that the third
 * waits for a worker rather than being refused. It also checks that workers are named from the
 * pool name plus a counter, and that shutdown ends every worker and reports each one to the
 * registered ManagedServerSessionPool through threadRemoved.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.ServerSession;

import jeus.jms.common.pool.ManagedServerSessionPool;

import org.junit.jupiter.api.Test;

class JMSPooledExecutorTest {
    /** Past the maximum, tasks wait for a free worker instead of being refused; workers end on shutdown. */
    @Test
    void queuesBeyondMaximumAndReportsEndedWorkers() throws Exception {
        // Name prefix jmsTest and a maximum of two workers.
        JMSPooledExecutor executor = new JMSPooledExecutor("jmsTest", 2, true);
        AtomicInteger removed = new AtomicInteger();
        executor.setEventListener(new ManagedServerSessionPool() {
            public ServerSession getServerSession() {
                return null;
            }

            public void threadRemoved() {
                removed.incrementAndGet();
            }
        });
        // release keeps every task inside its body so both workers are busy while the counts are
        // read; done reaches zero only after all three tasks, the queued one included, finish.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(3);
        Set<String> names = ConcurrentHashMap.newKeySet();
        Runnable task = () -> {
            names.add(Thread.currentThread().getName());
            try {
                // The five-second bound keeps a task from hanging the test if release is never
                // counted down.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            done.countDown();
        };
        for (int i = 0; i < 3; i++)
            executor.execute(task);

        assertEquals(2, executor.getTotalThreadCount());
        assertEquals(2, executor.getRunningThreadCount());
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS), "the queued task ran on a freed worker");
        // Only two names appear, so the third task ran on one of the two existing workers.
        assertEquals(Set.of("jmsTest-1", "jmsTest-2"), names);

        executor.shutdown();
        // Workers end on their own threads after shutdown, so the test polls up to 100 times at 20
        // ms, about two seconds, for both threadRemoved calls.
        for (int i = 0; i < 100 && removed.get() < 2; i++)
            Thread.sleep(20);
        assertEquals(2, removed.get());
        assertEquals(0, executor.getTotalThreadCount());
    }
}
