package jeus.jms.server.manager;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import jeus.jms.server.message.ServerMessage;

import org.junit.jupiter.api.Test;

class DestinationQueueTest {
    /** Messages routed here for local consumption go ahead of the held ones, in arrival order. */
    @Test
    void localMessagesGoAheadInArrivalOrder() {
        DestinationQueue queue = new DestinationQueue(null);
        ServerMessage held = new ServerMessage(), first = new ServerMessage(), second = new ServerMessage();
        queue.dispatchMessage(held, false);
        queue.dispatchMessage(first, true);
        queue.dispatchMessage(second, true);
        assertEquals(Arrays.asList(first, second, held), queue.getQueue());
    }
}
