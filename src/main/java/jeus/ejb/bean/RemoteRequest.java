package jeus.ejb.bean;

import javax.transaction.Transaction;

import jeus.ejb.bean.context.EJBContextImpl;
import jeus.ejb.bean.objectbase.EJBObjectImpl;

/**
 * One call into an EJB 2.x container, carried from its preInvoke through the bean method to its
 * postInvoke: what is called, in which transaction and with which result.
 */
public class RemoteRequest {
	/** 0 a business or timeout method, 1 a create method, 2 a home method */
	public int methodType;
	/** the called method's signature, as "name(param types)" */
	public String method;
	/** the transaction attribute of the method: the index of TransactionInfo.state */
	public int txAttr;
	/** the transaction the method runs in, or null */
	public Transaction tx;
	public EJBObjectImpl ejbObject;
	public EJBContextImpl ejbContext;
	/** set when the call is made to keep a relationship (CMR) up to date */
	public boolean isForRelationship;
	/** the container began tx for the call and ends it after */
	public boolean txStarted;
	/** the caller's transaction the container suspended for the call, resumed after it */
	public Transaction suspendedTx;
	/** what the bean method threw, or null */
	public Throwable exception;

	public String toString() {
		return "RemoteRequest[" + method + ", type " + methodType + ", tx " + tx + "]";
	}
}
