/*
 * Adapts a CORBA CosTransactions Synchronization to the JTA Synchronization interface, forwarding
 * both callbacks and converting the JTA int status with JTAConverter.getTxStatus.
 */
package jeus.transaction.ots.jta;

import javax.transaction.Synchronization;

public class JTASynchronization implements Synchronization {

    private org.omg.CosTransactions.Synchronization sync;

    public JTASynchronization(org.omg.CosTransactions.Synchronization syn)
    {
        sync=syn;
    }

    public void beforeCompletion()
    {
        sync.before_completion();
    }

    public void afterCompletion(int status)
    {
        sync.after_completion(JTAConverter.getTxStatus(status));
    }
}
