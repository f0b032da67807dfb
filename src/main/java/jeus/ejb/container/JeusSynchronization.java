package jeus.ejb.container;

import javax.transaction.Synchronization;

/**
 * A Synchronization the EJB container registers for the beans of a transaction. Beyond the JTA
 * callbacks, the transaction manager asks it to write cached bean state before completion (flush),
 * tells it when its transaction timed out, and lets it forget the transaction when registering
 * was refused.
 */
public interface JeusSynchronization extends Synchronization {
    void flush() throws Exception;

    /** @param status the javax.transaction.Status the transaction ends with. */
    void timeOut(int status);

    void resetTransaction();
}
