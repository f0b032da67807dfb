package jeus.ejb.compiler;

import java.lang.reflect.Method;
import java.util.Map;

import jeus.descriptor.ejb.TransactionInfo;
import jeus.ejb.util.MethodTable;

/**
 * What the EJB compiler and the EJB 2.x containers know of a bean's methods.
 */
public class BeanInfo {
	private BeanInfo() {
	}

	/**
	 * The transaction attribute code of a method called through a view (an index of
	 * TransactionInfo.methodIntf), from the TransactionInfo kept under TransactionInfo.getKey: of
	 * the view, then of the view noIntf under which entries naming no view are kept; in each the
	 * method's signature before its name before "*". Without an entry, unspecified.
	 */
	public static int getTxAttributeWithTxInfo(Method method, int methodIntf, Map transactionInfo, int unspecified,
			int noIntf) {
		String[] identifiers = { MethodTable.getMethodIdentifier(method.getName(), method.getParameterTypes()),
				method.getName(), MethodTable.ALL_METHODS };
		for (int view : new int[] { methodIntf, noIntf }) {
			for (String identifier : identifiers) {
				TransactionInfo info = (TransactionInfo) transactionInfo.get(TransactionInfo.getKey(view, identifier));
				if (info != null)
					return info.getTransactionType();
			}
		}
		return unspecified;
	}
}
