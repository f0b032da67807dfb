package jeus.ejb.container;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.ADAPTS;
import org.omg.CosTransactions.OTSPolicy;
import org.omg.CosTransactions.OTS_POLICY_TYPE;

/**
 * The OTS policy of the POA a bean is served over IIOP with: the bean adapts to the caller's
 * transaction, taking part in it when the request carries one.
 */
public class OTSPolicyImpl extends LocalObject implements OTSPolicy {
	public short value() {
		return ADAPTS.value;
	}

	public int policy_type() {
		return OTS_POLICY_TYPE.value;
	}

	public Policy copy() {
		return new OTSPolicyImpl();
	}

	public void destroy() {
	}
}
