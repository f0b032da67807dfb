/*
 * Builds MessageCheck filters from an SQL-style selector or an Evaluator class name and tests
 * which messages they select; the helper gives each message its own ID so the per-ID result cache
 * can be exercised.
 */
package jeus.jms.common.message.selector;

import static org.junit.jupiter.api.Assertions.*;

import javax.jms.InvalidSelectorException;

import jeus.jms.common.event.Evaluator;
import jeus.jms.common.event.ParamSet;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.UserMessage;

import org.junit.jupiter.api.Test;

class MessageCheckTest {
    private static UserMessage message(long id, String color, int weight) {
        UserMessage m = new UserMessage();
        m.setMessageID(new MessageID((short) 1, id));
        m.setJMSType("car");
        m.setProperty("color", color);
        m.setProperty("weight", Integer.valueOf(weight));
        return m;
    }

    @Test
    void sqlSelectorPicksMessages() throws Exception {
        MessageCheck check = new MessageCheck(
                "JMSType = 'car' AND color IN ('red', 'blue') AND weight BETWEEN 1000 AND 3000 AND missing IS NULL");
        assertTrue(check.isSelectedMessage(message(1, "blue", 2500)));
        assertFalse(check.isSelectedMessage(message(2, "green", 2500)));
        // Weight 3500 falls outside the inclusive range 1000 to 3000, so the AND fails even though
        // red is in the list.
        assertFalse(check.isSelectedMessage(message(3, "red", 3500)));
        // a comparison with a property the message lacks is unknown, and NOT unknown stays unknown
        assertFalse(new MessageCheck("NOT missing > 1").isSelectedMessage(message(4, "red", 1)));
        assertTrue(new MessageCheck("  ").isSelectedMessage(message(5, "x", 0)));
        // A comparison with no right-hand operand is rejected when the check is built, not when a
        // message is tested.
        assertThrows(InvalidSelectorException.class, () -> new MessageCheck("color = "));
    }

    public static class HeavyOnly implements Evaluator {
        public boolean evaluate(ParamSet params) {
            // The cast relies on every test message carrying an Integer weight, which the message
            // helper always sets.
            return ((Integer) params.get("weight")).intValue() > 2000;
        }
    }

    @Test
    void evaluatorClassAndPerMessageCache() throws Exception {
        MessageCheck check = new MessageCheck(HeavyOnly.class.getName());
        UserMessage m = message(7, "red", 2500);
        assertTrue(check.isSelectedMessage(m));
        // the result is kept per message ID
        m.setProperty("weight", Integer.valueOf(10));
        assertTrue(check.isSelectedMessage(m));
        for (int i = 100; i < 111; i++)
            check.isSelectedMessage(message(i, "red", 1));
        // Eleven other IDs, 100 to 110, push ID 7 out, so its changed weight of 10 is now
        // evaluated and fails.
        assertFalse(check.isSelectedMessage(m), "only the last ten results are kept");
    }
}
