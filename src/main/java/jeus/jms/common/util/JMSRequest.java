/*
 * Callback contract for a pending reply: it is notified of arrival, failure or cancellation, and
 * asked whether a reply arrived.
 */
package jeus.jms.common.util;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;

public interface JMSRequest {
    boolean isArrived();

    boolean messageFailed(MessageContainer packet, JMSException ex);

    boolean messageArrived(MessageContainer packet);

    void cancelByException(JMSException ex);

    void cancel();
}
