/*
 * Checks that the static Scheduler still runs tasks after one of its tasks has thrown. The failing
 * task is scheduled at delay 0, and any thread named JMS-Scheduler is joined for up to five
 * seconds. A second task must then count down its latch within five seconds. Scheduler.shutdown
 * runs at the start of the test and after each test.
 */
package jeus.jms.server.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SchedulerTest {
    @AfterEach
    void stop() {
        Scheduler.shutdown();
    }

    /** A task that throws ends the timer thread; what is scheduled after it still runs. */
    @Test
    void schedulesAfterATaskThrew() throws Exception {
        Scheduler.shutdown();
        Scheduler.scheduleTask(new TimerTask() {
            public void run() {
                throw new IllegalArgumentException("task failed");
            }
        }, 0);
        // Joining waits until the exception has ended that thread, so the next scheduleTask meets
        // a timer whose thread is gone.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("JMS-Scheduler"))
                t.join(5000);

        CountDownLatch ran = new CountDownLatch(1);
        Scheduler.scheduleTask(new TimerTask() {
            public void run() {
                ran.countDown();
            }
        }, 0);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
