package jeus.ejb.bean.context;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EnterpriseBean;

import jeus.ejb.BeanState;
import jeus.ejb.bean.objectbase.EJBObjectImpl;
import jeus.ejb.bean.objectbase.EJBHomeImpl;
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
	/** the life-cycle state the bean is in; what it may ask its context depends on it */
	protected BeanState state = BeanState.DEP_INJECTION;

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

	public BeanState getStatus() {
		return state;
	}

	public void setStatus(BeanState state) {
		this.state = state;
	}

	/** the message of the IllegalStateException for an operation the state does not allow */
	protected String getCheckOperationsAllowedErrorMessage() {
		return "the operation is not allowed to the bean " + (container == null ? "" : container.getEJBId())
				+ " in the state " + state;
	}

	/**
	 * Allows every operation; subclasses override this to restrict by state.
	 */
	public void checkOperationsAllowed(int opnum) throws IllegalStateException {
	}


	/** the stub of the bean's remote home (the home itself where local calls are optimized) */
	public EJBHome getEJBHome() {
		EJBHomeImpl home = ((Container) container).getEJBHome();
		if (home == null)
			throw new IllegalStateException("the bean " + container.getEJBId() + " has no remote home");
		return (EJBHome) (home.getRMIStub() != null ? home.getRMIStub() : home);
	}

	public EJBLocalHome getEJBLocalHome() {
		EJBLocalHome home = ((Container) container).getEJBLocalHome();
		if (home == null)
			throw new IllegalStateException("the bean " + container.getEJBId() + " has no local home");
		return home;
	}

	protected boolean isBeanManagedTx() {
		return ((Container) container).isBeanManagedTx();
	}
}
