/*
 * Exercises AcknowledgeManager against a Queue subclass of ClientMessageQueue that records
 * outgoing MessageHandleEvents in sent and delivered packets in delivered, so each assertion sees
 * what the manager would send without a connection. The first argument of messageConsuming,
 * messageConsumed and handleRuntimeException is the acknowledge mode, using the javax.jms.Session
 * values 1 (auto), 2 (client) and 3 (dups-ok). Each test pairs messageConsuming with a later
 * consumed, failure or recovery call on the same manager and queue. It then checks the events sent
 * or the order of work left in the queue.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jms.JMSException;

import jeus.jms.client.facility.consumer.ClientMessageQueue;
import jeus.jms.common.message.ClientMessage;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.admin.MessageHandleEvent;

import org.junit.jupiter.api.Test;

class AcknowledgeManagerTest {
    /** A consumer's queue that delivers in the calling thread and keeps the events it would send. */
    static class Queue extends ClientMessageQueue {
        /**
         * Holds every event passed to sendNotifyMessage, in call order, so tests can index it;
         * each test makes its own Queue, so indexes start at zero.
         */
        final List<MessageHandleEvent> sent = new ArrayList<>();
        final List<MessageContainer> delivered = new ArrayList<>();

        public void sendNotifyMessage(MessageHandleEvent event) {
            sent.add(event);
        }

        /**
         * Records the packet instead of running it, so draining the queue shows which messages
         * were handed back for delivery.
         */
        public void execute(MessageContainer packet) {
            delivered.add(packet);
        }
    }

    /**
     * The message gets the given redelivery limit and a MessageID of (0, id), so tests can compare
     * IDs listed in events.
     */
    private static ClientMessage message(long id, int redeliveryLimit) {
        ClientMessage m = new ClientMessage((byte) 1, redeliveryLimit);
        m.setMessageID(new MessageID((short) 0, id));
        return m;
    }

    @Test
    void acknowledgesPerMessageOrOnRequest() throws Exception {
        Queue queue = new Queue();
        AcknowledgeManager auto = new AcknowledgeManager(5, queue);
        ClientMessage m1 = message(1, 3);
        auto.messageConsuming(1, m1);
        auto.messageConsumed(1, m1);
        ClientMessage m2 = message(2, 3);
        auto.messageConsuming(3, m2);
        auto.messageConsumed(3, m2);
        assertEquals(2, queue.sent.size());
        MessageHandleEvent ack = queue.sent.get(0);
        // The auto-mode event for m1 alone carries operation ID 50, session ID 5 and is not
        // delayed; the second event, from dups-ok mode, is delayed.
        assertEquals(50, ack.getOperationID());
        assertEquals(5, ack.getSessionID());
        assertEquals(Arrays.asList(m1.getMessageID()), ack.getMessageIDs());
        assertFalse(ack.isDelayed());
        assertTrue(queue.sent.get(1).isDelayed(), "DUPS_OK acknowledges lazily");

        // client acknowledge: nothing goes out until acknowledge()
        AcknowledgeManager client = new AcknowledgeManager(6, queue);
        client.messageConsuming(2, message(3, 3));
        client.messageConsuming(2, message(4, 3));
        client.messageConsumed(2, message(3, 3));
        // In client mode, consuming two messages and consuming one of them sends nothing, so the
        // count stays at the two earlier events.
        assertEquals(2, queue.sent.size());
        client.acknowledge(false);
        // acknowledge(false) sends one event, at index 2, listing both messages tracked in client
        // mode, and leaves the manager empty.
        assertEquals(2, queue.sent.get(2).getMessageIDs().size());
        assertTrue(client.isEmpty());
    }

    @Test
    void failedListenerRedeliversUntilLimit() throws Exception {
        Queue queue = new Queue();
        AcknowledgeManager manager = new AcknowledgeManager(1, queue);
        // Redelivery limit 1: the first failure requeues the message, the second goes past the
        // limit.
        ClientMessage m = message(9, 1);
        RuntimeException boom = new RuntimeException("listener failed");

        manager.messageConsuming(1, m);
        // A listener exception in auto mode puts the message back in the queue and marks it
        // redelivered; no event is sent.
        manager.handleRuntimeException(1, boom, m);
        assertEquals(1, queue.size());
        assertTrue(m.getJMSRedelivered());
        // A Runnable::run executor drains the queue in the calling thread, so delivered already
        // holds m when execute returns.
        new SerialExecutor(Runnable::run).execute(queue, false);
        assertEquals(Arrays.asList(m), queue.delivered);

        // the second failure passes the redelivery limit: the broker is told instead
        manager.messageConsuming(1, m);
        manager.handleRuntimeException(1, boom, m);
        // After the second failure the queue stays empty and the first event sent carries
        // operation ID 52.
        assertEquals(0, queue.size());
        assertEquals(52, queue.sent.get(0).getOperationID());
    }

    @Test
    void failedListenerRedeliversAheadOfQueuedMessage() throws Exception {
        Queue queue = new Queue();
        ClientMessage later = message(11, 3);
        // later is queued before the failure, so the dequeue order shows the failed message goes
        // to the head, not the tail.
        queue.enqueueWork(later);
        AcknowledgeManager manager = new AcknowledgeManager(1, queue);
        ClientMessage m = message(10, 3);
        manager.messageConsuming(1, m);
        manager.handleRuntimeException(1, new RuntimeException("listener failed"), m);
        assertSame(m, queue.dequeueWork());
        assertSame(later, queue.dequeueWork());
    }

    @Test
    void recoverLocalRequeuesInOrder() throws JMSException {
        Queue queue = new Queue();
        queue.enqueueWork(message(30, 3));
        AcknowledgeManager manager = new AcknowledgeManager(1, queue);
        ClientMessage a = message(10, 3), b = message(20, 3);
        manager.messageConsuming(2, a);
        manager.messageConsuming(2, b);
        // recoverLocal hands both unacknowledged client-mode messages back ahead of the already
        // queued message 30, in consuming order, and raises a's delivery count to 2.
        manager.recoverLocal();
        assertTrue(manager.isEmpty());
        assertSame(a, queue.dequeueWork());
        assertSame(b, queue.dequeueWork());
        assertEquals(2, a.getDeliveryCount());
    }
}
