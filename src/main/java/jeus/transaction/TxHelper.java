/*
 * Static helpers that hand out the shared transaction manager, UserTransaction and synchronization
 * registry, create new XAResource objects, and answer two questions about the current thread's
 * transaction. The UserTransaction returned depends on the JeusTMPropertyValues.isClientTM flag,
 * and isTransactionActive goes through that same choice.
 */
package jeus.transaction;

import java.util.Hashtable;

import javax.transaction.InvalidTransactionException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.UserTransaction;
import javax.transaction.xa.XAResource;

import jeus.transaction.client.ClientUserTransactionImpl;
import jeus.transaction.client.InterposedTransactionManager;
import jeus.util.properties.JeusTMPropertyValues;

public class TxHelper {

	private TxHelper() {
	}

	public static TransactionManager getTransactionManager() {
		return TransactionManagerImpl.txManager;
	}

	public static UserTransaction getUserTransaction() {
		// When the flag is set, the client-side shared instance is returned; otherwise it is the
		// server-side UserTransactionImpl.userTx.
		if (JeusTMPropertyValues.isClientTM) {
			return ClientUserTransactionImpl.userTx;
		} else {
			return UserTransactionImpl.userTx;
		}
	}

	public static XAResource getTMXAResource() {
		return new TMXAResource();
	}

	public static XAResource getClientInterposedTransactionManager() {
		// Passes a null environment to the overload below.
		return getClientInterposedTransactionManager(null);
	}

	public static XAResource getClientInterposedTransactionManager(
			Hashtable environment) {
		return new InterposedTransactionManager(environment);
	}

	public static TransactionSynchronizationRegistry getTransactionSynchronizationRegistry() {
		return TransactionSynchronizationRegistryImpl.instance;
	}

	public static boolean isTransactionActive() {
		try {
			// Because the check goes through getUserTransaction, it follows the client/server
			// choice. The checked SystemException is rethrown unchecked.
			return TxHelper.getUserTransaction().getStatus() != Status.STATUS_NO_TRANSACTION;
		} catch (SystemException e) {
			throw new RuntimeException(e);
		}
	}

	public static long getTransactionRemainingTimeout() {
		Coordinator coordinator = null;
		try {
			coordinator = TMServer.getCoordinator();
		} catch (InvalidTransactionException e) {
			// The two no-coordinator cases differ. When the lookup throws
			// InvalidTransactionException, the method returns -1. When it returns null, the method
			// throws the IllegalStateException below.
			return -1l;
		}

		if (coordinator == null) {
			throw new IllegalStateException(
					"the current thread is not associated with a transaction");
		}

		return coordinator.getRemainingTimeout();
	}

}
