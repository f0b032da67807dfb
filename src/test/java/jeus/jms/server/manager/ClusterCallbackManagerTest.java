/*
 * Registers two JMSEntry lambdas as remote consumer callbacks under consumer IDs 7 and 8 and
 * checks the AdminMessage each one receives for a change request, resume and suspend. Setting the
 * broken flag makes b throw JMSException, which shows that a consumer whose send fails is removed.
 */
package jeus.jms.server.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;

import jeus.jms.common.JMSEntry;
import jeus.jms.common.message.admin.AdminMessage;

import org.junit.jupiter.api.Test;

class ClusterCallbackManagerTest {
    /** Flow control reaches every remote consumer; one whose link fails on resume is dropped. */
    @Test
    void broadcastsFlowControlToRemoteConsumers() {
        List<AdminMessage> sentA = new ArrayList<>(), sentB = new ArrayList<>();
        boolean[] broken = {false};
        JMSEntry a = sentA::add;
        JMSEntry b = request -> {
            if (broken[0])
                throw new JMSException("link lost");
            sentB.add(request);
        };
        ClusterCallbackManager callbacks = new ClusterCallbackManager();
        callbacks.registerCallback(7, a);
        callbacks.registerCallback(8, b);

        // changeRequest(5) sends each consumer a message with its own consumer ID, integer flag 5
        // and boolean flag true; getCurrent then reports 5.
        callbacks.changeRequest(5);
        AdminMessage change = sentA.get(0);
        assertEquals(33, change.getOperationID());
        assertEquals(31, change.getTargetID());
        assertEquals(7, change.getConsumerID());
        assertEquals(5, change.getIntegerFlag());
        assertTrue(change.getBooleanFlag());
        assertEquals(8, sentB.get(0).getConsumerID());
        assertEquals(5, callbacks.getCurrent());

        broken[0] = true;
        // b throws on resume while a still receives it, so one failing consumer does not stop the
        // broadcast.
        callbacks.resume();
        assertEquals(35, sentA.get(1).getOperationID());
        broken[0] = false;
        // Clearing the flag shows the removal is lasting: b no longer fails, yet suspend reaches
        // only a.
        callbacks.suspend();
        assertEquals(34, sentA.get(2).getOperationID());
        assertEquals(1, sentB.size(), "the consumer whose resume failed gets nothing more");
    }
}
