/*
 * Checks the request and reply handshake. JMSRequestManager hands out observer IDs and holds
 * registered observers until they are removed. A JMSSyncRequest blocks in waitResult until
 * messageArrived or cancellation, and a JMSAsyncRequest passes the reply to a MessageHandler. A
 * reply is matched to its request only by the observer ID it carries.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.UserMessage;

import org.junit.jupiter.api.Test;

class JMSRequestManagerTest {
    /** A reply delivered by another thread to the registered observer wakes the waiting request. */
    @Test
    void replyReachesWaitingRequest() throws Exception {
        JMSRequestManager manager = new JMSRequestManager();
        int id = manager.getNextObserverID();
        JMSSyncRequest request = new JMSSyncRequest(id);
        manager.registerObserver(id, request);
        UserMessage reply = new UserMessage();
        reply.setObserverID(id);

        // The receiver thread stands in for the reader of replies: removeObserver unregisters the
        // observer and returns it, so isValidRequest is false afterwards.
        Thread receiver = new Thread(() -> manager.removeObserver(reply.getObserverID()).messageArrived(reply));
        receiver.start();
        assertSame(reply, request.waitResult(5000));
        receiver.join();
        assertFalse(manager.isValidRequest(id));
        // A second messageArrived on a completed request returns false.
        assertFalse(request.messageArrived(new UserMessage()), "only the first completion counts");
    }

    @Test
    void cancelByExceptionFailsWaiters() {
        JMSRequestManager manager = new JMSRequestManager();
        JMSSyncRequest request = new JMSSyncRequest(manager.getNextObserverID());
        manager.registerObserver(request.getObserverID(), request);
        JMSException broken = new JMSException("connection lost");
        // cancelObserversByException fails every registered observer with the given exception and
        // empties the registry; waitResult rethrows that same instance.
        manager.cancelObserversByException(broken);

        assertSame(broken, assertThrows(JMSException.class, () -> request.waitResult(5000)));
        assertTrue(manager.getAll().isEmpty());
        // waitReply returns null on timeout rather than throwing, here after 20 ms on a request
        // that was never registered.
        assertNull(new JMSSyncRequest(9).waitReply(20), "nothing arrives before the timeout");
    }

    @Test
    void asyncRequestHandsFailuresToHandler() {
        JMSException[] seen = new JMSException[1];
        MessageHandler handler = new MessageHandler() {
            public void handleMessage(MessageContainer packet) throws JMSException {
                throw new JMSException("rejected");
            }

            public void handleException(MessageContainer packet, JMSException ex) {
                seen[0] = ex;
            }
        };
        UserMessage packet = new UserMessage();
        // When handleMessage throws, messageArrived returns false and the exception goes to
        // handleException; the request also stamps its observer ID, 7, on the packet.
        assertFalse(new JMSAsyncRequest(handler, 7).messageArrived(packet));
        assertEquals("rejected", seen[0].getMessage());
        assertEquals(7, packet.getObserverID());
    }
}
