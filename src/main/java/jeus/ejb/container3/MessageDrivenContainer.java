package jeus.ejb.container3;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.MessageDrivenBean;
import javax.ejb.TransactionAttributeType;
import javax.resource.spi.ActivationSpec;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

import jeus.connector.ManagedResourceAdapter;
import jeus.ejb.EJBDeploymentException;
import jeus.ejb.MethodInterfaceType;
import jeus.ejb.baseimpl.MessageDrivenContextImpl;
import jeus.ejb.bean.objectbase.TimerImpl;
import jeus.ejb.connector.EJBMessageEndpointFactory;
import jeus.ejb.container.ContainerException;
import jeus.ejb.container.TimerContainer;
import jeus.ejb.container.TimerState;
import jeus.ejb.interceptor.UserInterceptorManager;
import jeus.ejb.metadata.MessageDrivenBeanInfo;
import jeus.management.j2ee.ResourceAdapterModule;
import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.xml.binding.jeusDD.ActivationConfigPropertyType;
import jeus.xml.binding.jeusDD.ActivationConfigType;

/**
 * The container of a message-driven bean. When it starts it activates the bean's message endpoint
 * on the resource adapter module its jeus-bean names (mdb-resource-adapter-name), with an
 * ActivationSpec of the class the adapter's ra.xml gives for the bean's listener interface, set
 * from the bean's activation-config properties (ejb-jar.xml, then jeus-ejb-dd.xml); it
 * deactivates it when it stops. A delivery of a method with the transaction attribute Required
 * runs in a transaction the container begins in beforeDelivery, with the adapter's XAResource
 * enlisted, and ends in afterDelivery: committed, or rolled back when the delivery failed or the
 * bean marked it rollback-only.
 */
public class MessageDrivenContainer extends BaseBeanContainer {
	public final CountStatisticImpl messageCount = new CountStatisticImpl("message", "MessageCount", "message",
			"the number of messages delivered to the bean");

	private final MessageDrivenBeanInfo mdbInfo;
	private EJBMessageEndpointFactory endpointFactory;
	private ManagedResourceAdapter resourceAdapter;
	private ActivationSpec activationSpec;

	public MessageDrivenContainer(MessageDrivenBeanInfo beanInfo, ArchiveArrayClassLoader loader, String securityDomain)
			throws EJBDeploymentException, ContainerException {
		super(beanInfo, loader, securityDomain);
		this.mdbInfo = beanInfo;
	}

	public UserInterceptorManager getUserInterceptorManager() {
		return interceptorManager;
	}

	@Override
	protected void startService() throws ContainerException {
		super.startService();
		String raName = beanInfo.getJeusBeanType().getMdbResourceAdapterName();
		if (raName == null) {
			throw new ContainerException("the message-driven bean " + ejbId + " names no resource adapter");
		}
		try {
			resourceAdapter = (ManagedResourceAdapter) ResourceAdapterModule.getResourceAdapter(raName);
			ActivationSpec spec = resourceAdapter.createActivationSpec(mdbInfo.getListenerInterface().getName());
			Properties config = new Properties();
			config.putAll(mdbInfo.getActivationConfig());
			ActivationConfigType jeusConfig = beanInfo.getJeusBeanType().getActivationConfig();
			if (jeusConfig != null) {
				for (ActivationConfigPropertyType p : jeusConfig.getActivationConfigProperty()) {
					config.setProperty(p.getActivationConfigPropertyName(), p.getActivationConfigPropertyValue());
				}
			}
			configure(spec, config);
			spec.validate();
			endpointFactory = new EJBMessageEndpointFactory(this, mdbInfo);
			resourceAdapter.endpointActivation(endpointFactory, spec);
			activationSpec = spec;
		} catch (ContainerException e) {
			throw e;
		} catch (Exception e) {
			throw new ContainerException("cannot activate the endpoint of " + ejbId + " on the resource adapter " + raName, e);
		}
	}

	/** sets each property the spec has a writable JavaBean property of */
	private void configure(ActivationSpec spec, Properties config) throws Exception {
		BeanInfo info = Introspector.getBeanInfo(spec.getClass());
		for (Map.Entry<Object, Object> entry : config.entrySet()) {
			String name = (String) entry.getKey();
			PropertyDescriptor property = null;
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				if (pd.getName().equalsIgnoreCase(name) && pd.getWriteMethod() != null) {
					property = pd;
				}
			}
			if (property == null) {
				logger.log(Level.WARNING, "the activation spec of " + ejbId + " has no property " + name);
				continue;
			}
			Object value = entry.getValue();
			if (property.getPropertyType() != String.class) {
				PropertyEditor editor = PropertyEditorManager.findEditor(property.getPropertyType());
				editor.setAsText((String) value);
				value = editor.getValue();
			}
			property.getWriteMethod().invoke(spec, value);
		}
	}

	@Override
	protected void stopService() {
		if (activationSpec != null) {
			resourceAdapter.endpointDeactivation(endpointFactory, activationSpec);
			activationSpec = null;
		}
		super.stopService();
	}

	/** a new bean instance in its context, for a new endpoint */
	public MessageDrivenContextImpl createEJBBean() throws ContainerException {
		MessageDrivenContextImpl context = new MessageDrivenContextImpl(this);
		try {
			newBeanInstance(context);
			if (context.getBean() instanceof MessageDrivenBean) {
				pushExecutionContext(context);
				try {
					((MessageDrivenBean) context.getBean()).setMessageDrivenContext(context);
				} finally {
					popExecutionContext();
				}
			}
		} catch (Exception e) {
			throw new ContainerException("cannot make an instance of " + ejbId, e);
		}
		createCount.increase();
		return context;
	}

	/** whether a delivery of the method runs in a transaction the container begins */
	public boolean isTransactedMethod(Method method) {
		return beanInfo.isContainerManagedTx()
				&& beanInfo.getTxAttrTable().get(method, MethodInterfaceType.MessageEndpoint) == TransactionAttributeType.REQUIRED;
	}

	/** begins the transaction of a transacted delivery with the resource enlisted; null for none */
	public Transaction beforeDelivery(XAResource resource, Method method) throws ContainerException {
		if (!isTransactedMethod(method)) {
			return null;
		}
		Transaction tx = null;
		try {
			txManager.begin();
			tx = txManager.getTransaction();
			if (resource != null) {
				tx.enlistResource(resource);
			}
			associatedTransactionManager.associateTransaction(tx);
			return tx;
		} catch (Exception e) {
			if (tx != null) {
				try {
					txManager.rollback();
				} catch (Exception ignored) {
				}
			}
			throw new ContainerException("cannot begin the transaction of a delivery to " + ejbId, e);
		}
	}

	/** ends the delivery's transaction: committed when the delivery succeeded and may commit */
	public void afterDelivery(XAResource resource, Method method, boolean succeeded, Transaction tx) {
		if (tx == null) {
			return;
		}
		try {
			if (!succeeded || tx.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
				txManager.rollback();
				afterEJBTransaction(false);
			} else {
				txManager.commit();
				afterEJBTransaction(true);
			}
		} catch (Exception e) {
			afterEJBTransaction(false);
			throw new EJBException("the transaction of a delivery to " + ejbId + " did not complete", e);
		}
	}

	/** logs what a delivery to the bean threw */
	public void leaveUserLog(Exception e) {
		logger.log(Level.WARNING, "a delivery to " + ejbId + " failed", e);
	}

	/**
	 * Delivers the timer to the bean's timeout method on a new instance, in the transaction its
	 * attribute asks for; a failed delivery is to be repeated.
	 */
	public boolean invokeEJBTimeout(TimerState timerState, TimerContainer timerContainer) throws Throwable {
		Method timeoutMethod = beanInfo.getTimeoutMethod();
		if (timeoutMethod == null) {
			throw new IllegalStateException("the bean " + ejbId + " has no timeout method");
		}
		timeoutMethod.setAccessible(true);
		Object[] args = timeoutMethod.getParameterTypes().length == 0 ? new Object[0]
				: new Object[] {new TimerImpl(timerState.getTimerId(), timerContainer)};
		boolean redeliver = false;
		try {
			invokeBeanMethod(createEJBBean(), timeoutMethod, args, MethodInterfaceType.Timer);
		} catch (Exception e) {
			logger.log(Level.WARNING, "the timeout of " + ejbId + " failed", e);
			redeliver = true;
		}
		timerContainer.setLastExpiration(timerState, redeliver);
		return redeliver;
	}

	public EJBHome getEJBHome() {
		return null;
	}

	public EJBLocalHome getEJBLocalHome() {
		return null;
	}

	protected boolean isStateless() {
		return true;
	}
}
