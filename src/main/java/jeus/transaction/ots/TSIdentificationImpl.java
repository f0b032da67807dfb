/*
 * Local TSIdentification object that holds the Sender and Receiver used to propagate transaction
 * context, created as SenderImpl and ReceiverImpl when the object is constructed. It also reports
 * whether the current transaction is in a state that still counts as associated.
 */
package jeus.transaction.ots;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import jeus.transaction.TransactionManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TSIdentification;
import org.omg.CORBA.TSIdentificationPackage.AlreadyIdentified;
import org.omg.CORBA.TSIdentificationPackage.NotAvailable;
import org.omg.CosTSPortability.Receiver;
import org.omg.CosTSPortability.Sender;

public class TSIdentificationImpl extends LocalObject
    implements TSIdentification
{
	private Sender sender = new SenderImpl();
	private Receiver receiver = new ReceiverImpl();
	
	public TSIdentificationImpl() {		
	}
    
	public void identify_sender(Sender new_sender)
		throws NotAvailable, AlreadyIdentified
	{
		// A new sender is accepted only while the field is null; because the field starts as a
		// SenderImpl, a call made after construction is refused with AlreadyIdentified.
		if (sender == null) {
            sender = new_sender;
        }
        else {
            throw new AlreadyIdentified();
        }
	}
    
	public void identify_receiver(Receiver new_receiver)
		throws NotAvailable, AlreadyIdentified
	{
		// Same rule as identify_sender: the field starts as a ReceiverImpl, so a replacement is
		// refused with AlreadyIdentified.
		if (receiver == null) {
            receiver = new_receiver;
        }
        else {
            throw new AlreadyIdentified();
        }
	}
    
	public Sender getSender() {
		return sender;
	}
    
	public Receiver getReceiver() {
		return receiver;
	}

    /**
     * Return whether transaction is associated.
     */
    public boolean isTxAssociated() {
        try {
            Transaction tx = TransactionManagerImpl.txManager.getTransaction();
            if (tx == null) {
                return false;
            }
            
            int status = tx.getStatus();
            // Only ACTIVE, MARKED_ROLLBACK and PREPARING count as associated. PREPARED, COMMITTED,
            // ROLLEDBACK and every other status return false, as does a null transaction or a
            // SystemException.
            boolean result = status == Status.STATUS_ACTIVE
                || status == Status.STATUS_MARKED_ROLLBACK
                || status == Status.STATUS_PREPARING;
            return result;
        } 
        catch (SystemException e) {
            
            e.printStackTrace();
            return false;
        }
    }
}
