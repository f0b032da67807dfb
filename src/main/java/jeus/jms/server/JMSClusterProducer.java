/*
 * Acts as the producer for packets that a cluster peer sends to this broker, created by the
 * entry's registerMBean with no destination name and the entry's ID as connection ID. Incoming
 * packets go through AbstractProducer's handling, which calls the delivery and routing hooks here.
 * Delivered messages go into the local destination manager, routed ones go back through the entry,
 * and replies go out through the entry. Failures turn into an error reply for admin packets or a
 * failed-message report for the rest.
 */
package jeus.jms.server;

import javax.jms.JMSException;

import jeus.jms.common.destination.DestinationIdentity;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.manager.DestinationUtil;
import jeus.jms.server.message.ServerMessage;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

public class JMSClusterProducer extends AbstractProducer {
    protected JMSClusterEntry entry;

    public JMSClusterProducer(String destName, JMSClusterEntry entry, long connectionID) throws JMSException {
        super(destName, connectionID, -1);
        this.entry = entry;
        // For entry "JMSCluster[A->B]" with connection ID 7 this gives "JMSCluster[A->B].P7".
        producerName = entry.getName() + ".P" + connectionID;
        registerMBean();
    }

    /**
     * A JMSException from the base handling does not reach the caller; handleException deals with
     * it.
     */
    public void handleMessage(MessageContainer packet) {
        try {
            super.handleMessage(packet);
        } catch (JMSException e) {
            handleException(packet, e);
        }
    }

    public void handleException(MessageContainer packet, JMSException exception) {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6791_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6791_LEVEL, JeusMessage_JMS5._6791, packet, exception);
        }

        // Admin packets get an error reply built from their meta header, and a failed send is only
        // logged; any other packet is cast to ServerMessage and reported as failed.
        if (packet.isAdminMessage()) {
            AdminMessage reply = MessageUtil.createAdminMessage(packet.getMetaHeader());
            reply.setException(exception);
            try {
                sendReplyMessage(reply);
            } catch (JMSException e) {
                if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6792_LEVEL)) {
                    LogUtils.log(logger, JeusMessage_JMS5._6792_LEVEL, JeusMessage_JMS5._6792, reply, e);
                }
            }
        } else {
            failedMessage((ServerMessage) packet, exception);
        }
    }

    void deliverDestination(ServerMessage message) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6793_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6793_LEVEL, JeusMessage_JMS5._6793, message);
        }
        // The message is marked for local consumption, produced to its destination's manager, and
        // reported as succeeded only when produce did not throw.
        message.setLocalConsume(true);
        DestinationIdentity destination = message.getDestination();
        DestinationManager manager = DestinationUtil.getDestinationManager(destination);
        manager.produce(message);
        succeededMessage(message);
    }

    void clientRouting(ServerMessage message) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6794_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6794_LEVEL, JeusMessage_JMS5._6794, message);
        }
        prepareClientRouting(message);
        // Both routing hooks pass this producer as the handler, so routing failures come back to
        // handleException.
        entry.handleRoutingRequest(this, message);
    }

    void serverRouting(ServerMessage message) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6795_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6795_LEVEL, JeusMessage_JMS5._6795, message);
        }
        prepareServerRouting(message);
        entry.handleRoutingRequest(this, message);
    }

    void sendReplyMessage(AdminMessage reply) throws JMSException {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6796_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._6796_LEVEL, JeusMessage_JMS5._6796, reply);
        }
        // Replies get target ID 3 before the entry sends them.
        reply.setTargetID((byte) 3);
        entry.sendReplyMessage(reply);
    }

    /**
     * A stop request does nothing, while a close request shuts the producer down.
     */
    void stopProducer(AdminMessage message) throws JMSException {}

    void closeProducer(AdminMessage message) throws JMSException {
        shutdown();
    }

    J2EEManagedObject getParentMBeanObject() {
        return entry.getMBeanObject();
    }
}
