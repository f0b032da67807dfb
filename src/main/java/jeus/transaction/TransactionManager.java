package jeus.transaction;

/**
 * <CODE>TransactionManager</CODE> extends the standard transaction manager
 * interface with registration of resource factories.
 */
public interface TransactionManager extends javax.transaction.TransactionManager {
	/**
	 * Registers an XAResourceFactory under the given resource manager id.
	 * 
	 * @param rmId
	 *            resource manager id
	 * @param factory
	 *            XAResourceFactory object to register
	 * @exception TMException
	 *                if this operation is failed
	 */
	public void registerResource(String rmId, XAResourceFactory factory) throws TMException;
}
