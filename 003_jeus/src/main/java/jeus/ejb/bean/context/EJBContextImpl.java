package jeus.ejb.bean.context;

import javax.ejb.EnterpriseBean;

import jeus.ejb.bean.objectbase.EJBObjectImpl;
import jeus.ejb.container.Container;
import jeus.util.message.JeusMessage_EJB0;

/**
 * Adds the bean instance and its object implementation to the base context.
 */
public class EJBContextImpl extends jeus.ejb.baseimpl.EJBContextImpl {

	public EnterpriseBean ejbBean;
	/**
	 * Transient, so it is not serialized with the context.
	 */
	public transient EJBObjectImpl ejbObjectImpl;

	public EJBContextImpl() {}

	protected EJBContextImpl(Container container, EnterpriseBean ejb) {
		super(container);

		setBean(ejb);
		ejbBean = ejb;
	}

	public void setEJBObject(EJBObjectImpl ejbobj) {

		if (logger.isLoggable(JeusMessage_EJB0._1003_LEVEL))
			logger.logp(JeusMessage_EJB0._1003_LEVEL, "EJBContextImpl", "setEJBObject", JeusMessage_EJB0._1003,
					new Object[]{this, ejbobj});

		ejbObjectImpl = ejbobj;
	}

	/**
	 * Allows every operation; subclasses override this to restrict by state.
	 */
	public void checkOperationsAllowed(int opnum) throws IllegalStateException {
	}

}
