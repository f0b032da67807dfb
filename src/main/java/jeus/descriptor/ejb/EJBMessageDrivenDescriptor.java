/*
 * Holds a message-driven bean's settings as plain fields filled by setters and read by getters.
 * The vendor, initial context factory and provider URL together name the JNDI provider of a
 * foreign queue, and the other fields describe how the bean consumes messages. No value is checked
 * here.
 */
package jeus.descriptor.ejb;

import javax.jms.Session;

/**
 * A message-driven bean: its connection factory and destination, how many messages it takes at a
 * time, its acknowledge mode (a javax.jms.Session mode), durability, selector, and the JNDI
 * provider of another vendor's message queue.
 */
public class EJBMessageDrivenDescriptor extends EJBDescriptor {
    private String vendor;
    private String initialContextFactory;
    private String providerURL;
    private String factoryName;
    private String destination;
    /**
     * The count of messages taken at a time starts at 10 until setMaxMessage replaces it.
     */
    private int maxMessage = 10;
    /**
     * Starts as Session.AUTO_ACKNOWLEDGE. setAckMode stores any int, so only values that equal
     * Session constants such as CLIENT_ACKNOWLEDGE or DUPS_OK_ACKNOWLEDGE have a meaning.
     */
    private int ackMode = Session.AUTO_ACKNOWLEDGE;
    /**
     * Defaults to false, a non-durable subscription.
     */
    private boolean durable;
    /**
     * Null until set; no default selector is supplied.
     */
    private String messageSelector;

    /** the message queue vendor; null: no jndi-spi */
    public String getVendor() {
        // Null means no JNDI SPI is used, so initialContextFactory and providerURL matter only
        // when this returns a vendor.
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getInitialContextFactory() {
        return initialContextFactory;
    }

    public void setInitialContextFactory(String initialContextFactory) {
        this.initialContextFactory = initialContextFactory;
    }

    public String getProviderURL() {
        return providerURL;
    }

    public void setProviderURL(String providerURL) {
        this.providerURL = providerURL;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getMaxMessage() {
        return maxMessage;
    }

    public void setMaxMessage(int maxMessage) {
        this.maxMessage = maxMessage;
    }

    public int getAckMode() {
        return ackMode;
    }

    public void setAckMode(int ackMode) {
        // No check against the Session constants is done here.
        this.ackMode = ackMode;
    }

    public boolean isDurable() {
        return durable;
    }

    public void setDurable(boolean durable) {
        this.durable = durable;
    }

    public String getMessageSelector() {
        return messageSelector;
    }

    public void setMessageSelector(String messageSelector) {
        this.messageSelector = messageSelector;
    }
}
