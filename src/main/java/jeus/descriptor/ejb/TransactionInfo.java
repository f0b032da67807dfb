package jeus.descriptor.ejb;

/**
 * The transaction attribute container-transaction gives the methods of one view of a bean. An
 * attribute is a code, the index of its name in state.
 */
public class TransactionInfo {
	/** the transaction attributes by code */
	public static final String[] state = { "NotSupported", "Required", "Supports", "RequiresNew", "Mandatory", "Never" };
	/** the views (method-intf) by index */
	public static final String[] methodIntf = { "Home", "Remote", "LocalHome", "Local", "Timer" };

	private final int transactionType;

	public TransactionInfo(int transactionType) {
		this.transactionType = transactionType;
	}

	public int getTransactionType() {
		return transactionType;
	}

	/** the code of an attribute's name; an unknown name gives Supports */
	public static int getTransactionType(String name) {
		for (int i = 0; i < state.length; i++) {
			if (state[i].equals(name))
				return i;
		}
		return 2;
	}

	/** the key the attribute of a method (its "name(params)" or name, or "*") of a view is kept under */
	public static String getKey(int methodIntfIndex, String methodIdentifier) {
		return methodIntfIndex + ":" + methodIdentifier;
	}
}
