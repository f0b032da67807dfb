/*
 * Checks that JMSExceptionFactory maps between numeric exception type codes and javax.jms
 * exception classes in both directions, builds error codes and messages from a message code and
 * its parameters, and wraps other throwables.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.TransactionInProgressException;

import jeus.util.message.JeusMessage_JMS1;

import org.junit.jupiter.api.Test;

class JMSExceptionFactoryTest {
    /** A reply's exception type code and error code come back as the javax.jms exception they name. */
    @Test
    void typeAndErrorCodeRoundTrip() {
        // One message code feeds both the error code, formatted as [TMQ-code], and the message
        // text that carries the parameter p1.
        int code = JeusMessage_JMS1._1171;
        JMSException e = JMSExceptionFactory.createJMSException(code, "p1", null,
                JMSExceptionFactory.INVALID_SELECTOR_EXCEPTION);
        assertTrue(e instanceof InvalidSelectorException);
        assertEquals("[TMQ-" + code + "]", e.getErrorCode());
        assertTrue(e.getMessage().contains("p1"), e.getMessage());
        // getExceptionCode reverses the mapping, so the exception yields the type code it was
        // built with.
        assertEquals(JMSExceptionFactory.INVALID_SELECTOR_EXCEPTION, JMSExceptionFactory.getExceptionCode(e));

        assertEquals("failed to process the packet p1 : boom",
                JMSExceptionFactory.createJMSException(code, new Object[] {"p1", "boom"}).getMessage());
        assertEquals(JMSExceptionFactory.TRANSACTION_IN_PROGRESS_EXCEPTION,
                JMSExceptionFactory.getExceptionCode(new TransactionInProgressException("x")));
        // A throwable that is not one of the mapped JMS exception classes gives the plain
        // JMS_EXCEPTION code.
        assertEquals(JMSExceptionFactory.JMS_EXCEPTION, JMSExceptionFactory.getExceptionCode(new IOException()));
        // types without a case (timeout, expiry) become a plain JMSException
        assertEquals(JMSException.class, JMSExceptionFactory.createJMSException("late", null,
                JMSExceptionFactory.REQUEST_TIMEOUT, null).getClass());

        IOException cause = new IOException("socket closed");
        // A non-JMS cause becomes the linked exception, while a JMSException passed as cause comes
        // back as the same instance and the message text is ignored.
        JMSException wrapped = JMSExceptionFactory.createJMSException(cause);
        assertSame(cause, wrapped.getLinkedException());
        assertSame(wrapped, JMSExceptionFactory.createJMSException("ignored", wrapped));
    }
}
