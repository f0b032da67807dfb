package jeus.transaction;

/**
 * This class is used to manage transaction contexts. This class is extended
 * from the <code> javax.transaction.Transaction </code> for providing
 * convenient functions for users and extending the Transaction interface for
 * managing JEUS transactions.
 * 
 * @see <code> javax.transaction.Transaction </code>
 */
public interface Transaction extends javax.transaction.Transaction
{
    /**
     * The global transaction identifier as raw bytes. Because it is an array, two identifiers must
     * be compared by content, not by reference.
     */
    public byte[] getGlobalTransactionId();

    /**
     * Returns the elapsed time since the current transaction began.
     *
     * @return the elapsed time since the transaction begins.
     */
    public long getElapseSinceBegin();

    /**
     * Returns the remaining timeout for the current transaction.
     *
     * @return the remaining timeout for the transaction.
     */
    public long getRemainingTimeout();

    /**
     * Returns the timeout value of the transaction
     *
     * @return the timeout value.
     */
    public long getTimeout();
}
