package jeus.ejb.baseimpl;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.MessageDrivenContext;

import jeus.ejb.container3.MessageDrivenContainer;

/**
 * The MessageDrivenContext of one message-driven bean instance, pooled with it in its message
 * endpoint. A message-driven bean has no home.
 */
public class MessageDrivenContextImpl extends EJBContextImpl implements MessageDrivenContext {
	private final MessageDrivenContainer mdbContainer;

	public MessageDrivenContextImpl(MessageDrivenContainer container) {
		super(container);
		this.mdbContainer = container;
	}

	public EJBHome getEJBHome() {
		throw new IllegalStateException("the message-driven bean " + mdbContainer.getEJBId() + " has no home");
	}

	public EJBLocalHome getEJBLocalHome() {
		throw new IllegalStateException("the message-driven bean " + mdbContainer.getEJBId() + " has no home");
	}

	protected boolean isBeanManagedTx() {
		return mdbContainer.getBeanInfo().isBeanManagedTx();
	}
}
