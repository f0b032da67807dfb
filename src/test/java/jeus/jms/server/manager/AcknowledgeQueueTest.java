/*
 * Checks how AcknowledgeQueue suspends and resumes dispatch on a DispatchMessageQueue as
 * unacknowledged entries are put and removed. The Consumer subclass records each dispatched packet
 * and puts it into its own AcknowledgeQueue, so deliveries and the pending count grow together.
 * The thread pool is set up once for the class, since resumption runs on the local broker's serial
 * executor, and it is shut down after all tests.
 */
package jeus.jms.server.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.server.comm.JMSBroker;
import jeus.xml.binding.jeusDD.JmsThreadPoolType;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AcknowledgeQueueTest {
    @BeforeAll
    static void pool() {
        JmsThreadPoolType config = new JmsThreadPoolType();
        config.setMin(1);
        config.setMax(2);
        ThreadPoolManager.init(config);
    }

    @AfterAll
    static void stop() {
        ThreadPoolManager.shutdown();
    }

    /** A consumer whose dispatched messages wait in the acknowledge queue until acknowledged. */
    static class Consumer extends DispatchMessageQueue {
        final List<MessageContainer> delivered = Collections.synchronizedList(new ArrayList<>());
        /**
         * Set after construction, because the AcknowledgeQueue takes the consumer in its own
         * constructor.
         */
        AcknowledgeQueue pending;

        public void execute(MessageContainer packet) {
            delivered.add(packet);
            pending.put(packet, packet);
        }
    }

    /** J6 ack flow control: dispatch stops at the pending limit and restarts at limit x factor. */
    @Test
    void suspendsAtLimitAndResumesAtFactor() throws Exception {
        Consumer consumer = new Consumer();
        // Limit 4 and factor 0.5: dispatch suspends at 4 pending and resumes once pending falls to
        // 2.
        consumer.pending = new AcknowledgeQueue(consumer, 4, 0.5f);
        List<MessageContainer> sent = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            sent.add(new AdminMessage((byte) i));
            consumer.enqueueWork(sent.get(i));
        }
        // executeDirect drains in the calling thread, so when it returns exactly the first four
        // messages are delivered and two remain queued.
        JMSBroker.getLocalBroker().getSerialExecutor().executeDirect(consumer);

        assertEquals(sent.subList(0, 4), consumer.delivered);
        assertTrue(consumer.isSuspended());
        assertEquals(2, consumer.getQueueSize());

        consumer.pending.remove(sent.get(0));
        assertTrue(consumer.isSuspended(), "3 pending is above 4 x 0.5");
        consumer.pending.remove(sent.get(1));
        // Resumed dispatch runs on another thread, so the test polls up to 500 times at 10 ms for
        // the two remaining messages.
        for (int i = 0; i < 500 && consumer.delivered.size() < 6; i++)
            Thread.sleep(10);
        assertEquals(sent, consumer.delivered, "resumed on the broker's executor");
        assertTrue(consumer.isSuspended(), "4 pending again");
    }

    /** While the consumer is being synchronized, neither limit changes the suspension. */
    @Test
    void syncKeepsTheSuspensionAsItIs() {
        Consumer consumer = new Consumer();
        AcknowledgeQueue pending = new AcknowledgeQueue(consumer, 1, 0.5f);
        // With sync requested, reaching the limit of 1 does not suspend, and dropping to 0 does
        // not lift a suspension set by hand.
        consumer.setSyncRequested(true);
        pending.put("a", "a");
        assertFalse(consumer.isSuspended());
        consumer.setSuspend(true);
        pending.remove("a");
        assertTrue(consumer.isSuspended());
    }

    /** Recovered pending messages go ahead of the others and count toward the limit. */
    @Test
    void recoveredEntriesSuspendAndComeFirst() {
        Consumer consumer = new Consumer();
        AcknowledgeQueue pending = new AcknowledgeQueue(consumer, 2, 0.5f);
        pending.put("b", "b");
        // recover returns null for a new key and places the entry before b; two entries reach the
        // limit of 2, so the consumer is suspended.
        assertNull(pending.recover("a", "a"));
        assertEquals(List.of("a", "b"), new ArrayList<>(pending.keySet()));
        assertTrue(consumer.isSuspended());
    }
}
