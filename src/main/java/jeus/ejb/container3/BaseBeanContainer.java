package jeus.ejb.container3;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBAccessException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBTransactionRequiredException;
import javax.ejb.EJBTransactionRolledbackException;
import javax.ejb.TransactionAttributeType;
import javax.naming.InitialContext;
import javax.security.jacc.EJBMethodPermission;
import javax.transaction.Status;
import javax.transaction.Transaction;

import jeus.container.namingenv.EnvironmentContext;
import jeus.container.namingenv.InjectionException;
import jeus.container.namingenv.InjectionInfo;
import jeus.container.namingenv.JndiEnvironmentMappingGroup;
import jeus.container.namingenv.NamingEnvManager;
import jeus.container.namingenv.NamingEnvironment;
import jeus.ejb.EJBDeploymentException;
import jeus.ejb.EJBServerUtils;
import jeus.ejb.EJBStatus;
import jeus.ejb.MethodInterfaceType;
import jeus.ejb.baseimpl.EJBContextImpl;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.container.ContainerException;
import jeus.ejb.interceptor.CallbackException;
import jeus.ejb.interceptor.CallbackType;
import jeus.ejb.interceptor.UserInterceptorManager;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.InterceptorInfo;
import jeus.security.base.Subject;
import jeus.security.container.ejb.EJBSecurity;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.SystemPassword;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.util.ExecutionContext;
import jeus.xml.binding.jeusDD.DurableTimerServiceType;
import jeus.xml.binding.jeusDD.JeusBeanType;

/**
 * The base of the containers of the EJB 3 engine (session beans and what builds on them): the
 * bean's java:comp/env, made from its naming environment and bound when the container starts;
 * new bean instances with their injections and life-cycle callbacks; and a call of a bean method
 * with the bean's environment, its method permission and its transaction attribute (or, for
 * bean-managed transactions, the caller's transaction suspended).
 */
public abstract class BaseBeanContainer extends AbstractContainer {
	/** the naming context java:comp/env of the bean stands for */
	protected final String envRoot;
	/** pushed as the execution context while the bean runs */
	private final HashMap environmentMap = new HashMap();
	private final NamingEnvManager namingEnvManager = new NamingEnvManager();
	/** runs the bean's business methods and life-cycle callbacks through its interceptors */
	protected final UserInterceptorManager interceptorManager;

	protected BaseBeanContainer(BeanInfo beanInfo, ArchiveArrayClassLoader loader, String securityDomain)
			throws EJBDeploymentException, ContainerException {
		super(beanInfo, loader, securityDomain);
		beanClass = beanInfo.getBeanClass();
		envRoot = "_" + moduleName + "/_" + beanName;
		environmentMap.put(ExecutionContext.APPLICATION_NAME, appName);
		environmentMap.put(ExecutionContext.ENC_JNDI_PREFIX, envRoot);
		environmentMap.put(ExecutionContext.LOGGER, logger);
		environmentMap.put(ExecutionContext.CONTEXT_LOADER, loader);
		String runAs = beanInfo.getJeusDDRunAsName();
		if (runAs != null) {
			runAsSubject = new Subject(securityDomainName, new PrincipalImpl(runAs));
			// vouched for by this process: its calls log it in without a password
			SystemPassword.setSystemPassword(runAsSubject);
		}
		isClustered = beanInfo.isClustered();
		interceptorManager = new UserInterceptorManager(beanInfo);
	}

	/** ends the deployment: the container may be started */
	public void deploy() throws EJBDeploymentException {
		postConstruct();
		status.set(EJBStatus.DEPLOYED);
	}

	/** starts the container's service; it takes calls afterwards */
	public final void start() throws ContainerException {
		if (!status.compareAndSet(EJBStatus.DEPLOYED, EJBStatus.STARTING)) {
			throw new ContainerException("EJBContainer is not deployed state.");
		}
		ExecutionContext.push(environmentMap);
		try {
			preStartService();
			startService();
		} catch (Throwable t) {
			status.set(EJBStatus.START_FAILED);
			if (t instanceof ContainerException)
				throw (ContainerException) t;
			throw new ContainerException(t.getMessage(), t);
		} finally {
			ExecutionContext.pop();
		}
		status.set(EJBStatus.RUNNING);
	}

	@Override
	protected void startService() throws ContainerException {
		super.startService();
		try {
			namingEnvManager.setEnvRoot(envRoot);
			EnvironmentContext environment = new EnvironmentContext(beanInfo.getModuleInfo(),
					getEnvironmentMapping(beanInfo.getJeusBeanType()));
			namingEnvManager.setNamingEnvironment(beanInfo.getBeanNamingEnvironment());
			namingEnvManager.bindAllEntries(environment);
			// the bean's interceptors share its java:comp/env
			for (InterceptorInfo interceptor : interceptorManager.getInterceptorInfos()) {
				namingEnvManager.setNamingEnvironment(interceptor.getNamingEnvironment());
				namingEnvManager.bindAllEntries(environment);
			}
		} catch (Exception e) {
			throw new ContainerException("cannot bind the environment of " + ejbId, e);
		}
		initDurableTimers(loader);
	}

	/** what the jeus-bean maps the bean's references to */
	private static JndiEnvironmentMappingGroup getEnvironmentMapping(JeusBeanType jeusBean) {
		JndiEnvironmentMappingGroup mapping = new JndiEnvironmentMappingGroup();
		mapping.setSimpleEnvMapping(jeusBean.getEnv());
		mapping.setEjbRefMapping(jeusBean.getEjbRef());
		mapping.setResRefMapping(jeusBean.getResRef());
		mapping.setResEnvMapping(jeusBean.getResEnvRef());
		mapping.setMessageDistinationMapping(jeusBean.getMessageDestinationRef());
		mapping.setServiceRefMapping(jeusBean.getServiceRef());
		return mapping;
	}

	@Override
	protected void undeploy() {
		try {
			destoryTimers();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		try {
			namingEnvManager.unbindAllEntries();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		super.undeploy();
	}

	public DurableTimerServiceType getDurableTimerSetting() {
		return beanInfo.getDurableTimerSetting();
	}

	/******************************************************
	 * the bean's environment on the calling thread
	 ******************************************************/

	/** the bean's environment, pushed as the execution context while the bean runs */
	public Map getExecutionContext() {
		return environmentMap;
	}

	/** the bean's execution context and EJB context, until popExecutionContext */
	protected void pushExecutionContext(EJBContextImpl context) {
		ExecutionContext.push(environmentMap);
		pushEJBContext(context);
		EJBServerUtils.setCurrentEJBContext(context);
	}

	protected void popExecutionContext() {
		popEJBContext();
		EJBServerUtils.setCurrentEJBContext(getCurrentEJBContext());
		ExecutionContext.pop();
	}

	/**
	 * A new instance of the bean class for the context, with instances of its interceptor classes,
	 * its and their environment injected and its post-construct callbacks called.
	 */
	protected void newBeanInstance(EJBContextImpl context) throws IllegalAccessException, InstantiationException,
			InjectionException {
		Object bean;
		try {
			bean = beanClass.getDeclaredConstructor().newInstance();
			context.setInterceptors(interceptorManager.newInterceptors());
		} catch (ReflectiveOperationException e) {
			InstantiationException ie = new InstantiationException("cannot make an instance of " + beanClass.getName());
			ie.initCause(e);
			throw ie;
		}
		context.setBean(bean);
		pushExecutionContext(context);
		try {
			InitialContext ctx = new InitialContext();
			inject(ctx, beanInfo.getBeanNamingEnvironment(), bean);
			for (InterceptorInfo interceptor : interceptorManager.getInterceptorInfos()) {
				inject(ctx, interceptor.getNamingEnvironment(), context.getInterceptors().get(interceptor.getInterceptorClass()));
			}
			invokeCallback(CallbackType.POST_CONSTRUCT, context);
		} catch (CallbackException e) {
			Throwable cause = e.getCause();
			throw new EJBException("the post-construct callback of " + ejbId + " failed",
					cause instanceof Exception ? (Exception) cause : new Exception(cause));
		} catch (Exception e) {
			throw new InjectionException("cannot inject the environment of " + ejbId, e);
		} finally {
			popExecutionContext();
		}
	}

	/** injects the environment's entries of the target's class (and superclasses) from java:comp/env into the target */
	private static void inject(InitialContext ctx, NamingEnvironment env, Object target) throws Exception {
		for (InjectionInfo injection : env.getInjectionInfos()) {
			Member member = injection.getMember();
			if (!member.getDeclaringClass().isAssignableFrom(target.getClass())) {
				continue;
			}
			Object value = ctx.lookup("java:comp/env/" + injection.getName());
			if (member instanceof Field) {
				((Field) member).setAccessible(true);
				((Field) member).set(target, value);
			} else {
				((Method) member).setAccessible(true);
				((Method) member).invoke(target, value);
			}
		}
	}

	/** the bean's EJB 2.x remote home, or null */
	public abstract EJBHome getEJBHome();

	/** the bean's EJB 2.x local home, or null */
	public abstract EJBLocalHome getEJBLocalHome();

	/**
	 * Calls the callbacks of the type of the bean's class-level interceptors and then the bean
	 * class's, superclass ones first, on the context's instances; the caller has pushed the bean's
	 * execution context.
	 */
	protected void invokeCallback(CallbackType type, EJBContextImpl context) throws CallbackException {
		try {
			interceptorManager.invokeCallback(type, context);
		} catch (Throwable t) {
			throw new CallbackException(t);
		}
	}

	/******************************************************
	 * a call of a bean method
	 ******************************************************/

	/**
	 * Calls the bean method on the context's instance through the view: checks the caller's
	 * permission (with access control), runs the method (a business method through the bean's
	 * interceptors) in the transaction its attribute asks for, and returns its result. An
	 * application exception is thrown as it is; a system exception rolls the transaction back (or
	 * marks the caller's one) and comes out as an EJBException, an
	 * EJBTransactionRolledbackException in the caller's transaction.
	 */
	protected Object invokeBeanMethod(EJBContextImpl context, Method beanMethod, Object[] args,
			MethodInterfaceType methodIntf) throws Exception {
		requestCount.increase();
		startAccess();
		pushExecutionContext(context);
		try {
			EJBSecurity.setEJBSecurityContext(securityPolicyID, context.getBean(),
					args == null ? EJBServerUtils.null_objects : args, null);
			try {
				// a timeout is the container's call, not a client's: no method permission is checked
				if (isUseAccessControl && methodIntf != MethodInterfaceType.Timer) {
					try {
						EJBSecurity.checkEJBMethodPermission(new EJBMethodPermission(beanName, methodIntf.name(), beanMethod));
					} catch (jeus.security.base.SecurityException e) {
						EJBAccessException ae = new EJBAccessException("the caller may not call " + beanMethod.getName()
								+ " of " + ejbId);
						ae.initCause(e);
						throw ae;
					}
				}
				if (runAsSubject != null) {
					EJBSecurity.setEJBRunAsIdentity(runAsSubject);
				}
				try {
					return invokeInTransaction(context, beanMethod, args, methodIntf);
				} finally {
					if (runAsSubject != null) {
						EJBSecurity.clearEJBRunAsIdentity();
					}
				}
			} finally {
				EJBSecurity.clearEJBSecurityContext();
			}
		} finally {
			popExecutionContext();
			endAccess();
		}
	}

	private Object invokeInTransaction(EJBContextImpl context, Method beanMethod, Object[] args,
			MethodInterfaceType methodIntf) throws Exception {
		boolean beanManaged = beanInfo.isBeanManagedTx();
		Transaction callerTx = txManager.getTransaction();
		Transaction suspended = null;
		boolean began = false;
		if (beanManaged) {
			if (callerTx != null)
				suspended = txManager.suspend();
		} else {
			TransactionAttributeType txAttr = beanInfo.getTxAttrTable().get(beanMethod, methodIntf);
			switch (txAttr) {
			case REQUIRED:
				if (callerTx == null) {
					txManager.begin();
					began = true;
				}
				break;
			case REQUIRES_NEW:
				if (callerTx != null)
					suspended = txManager.suspend();
				txManager.begin();
				began = true;
				break;
			case MANDATORY:
				if (callerTx == null)
					throw new EJBTransactionRequiredException(beanMethod.getName() + " of " + ejbId + " needs a transaction");
				break;
			case NEVER:
				if (callerTx != null)
					throw new EJBException(beanMethod.getName() + " of " + ejbId + " may not be called in a transaction");
				break;
			case NOT_SUPPORTED:
				if (callerTx != null)
					suspended = txManager.suspend();
				break;
			default:
				break;
			}
		}
		boolean inCallerTx = callerTx != null && suspended == null;
		if (began) {
			associatedTransactionManager.associateTransaction(txManager.getTransaction());
		}

		Object result = null;
		Throwable failure = null;
		try {
			result = methodIntf == MethodInterfaceType.Timer ? EJBSecurity.runEJBBusinessCode(context.getBean(), beanMethod, args)
					: interceptorManager.invoke(context, beanMethod, args);
		} catch (Throwable t) {
			failure = t;
		}
		boolean applicationException = failure != null && isApplicationException(failure, beanMethod);
		try {
			if (failure != null && !beanManaged) {
				if (!applicationException || beanInfo.getModuleInfo().getAppExceptionRollbackRequired(failure)) {
					if (began || inCallerTx)
						txManager.setRollbackOnly();
				}
			}
			if (began) {
				if (txManager.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
					txManager.rollback();
					afterEJBTransaction(false);
				} else {
					try {
						txManager.commit();
						afterEJBTransaction(true);
					} catch (Exception e) {
						afterEJBTransaction(false);
						if (failure == null) {
							failure = new EJBTransactionRolledbackException("the transaction of " + ejbId + " rolled back", e);
						}
					}
				}
			} else if (beanManaged && txManager.getTransaction() != null && isStateless()) {
				// a stateless bean may not leave its transaction open
				txManager.rollback();
				afterEJBTransaction(false);
				if (failure == null) {
					failure = new EJBException(beanMethod.getName() + " of " + ejbId + " did not end its transaction");
				}
			}
		} finally {
			if (suspended != null) {
				// a stateful bean may leave its transaction open: take it off the thread first
				if (beanManaged && txManager.getTransaction() != null)
					txManager.suspend();
				txManager.resume(suspended);
			}
		}
		if (failure == null) {
			return result;
		}
		if (applicationException) {
			throw (Exception) failure;
		}
		logger.log(java.util.logging.Level.FINE, "a system exception in " + beanMethod + " of " + ejbId, failure);
		if (inCallerTx && !beanManaged) {
			EJBTransactionRolledbackException e = new EJBTransactionRolledbackException(String.valueOf(failure),
					failure instanceof Exception ? (Exception) failure : new Exception(failure));
			throw e;
		}
		if (failure instanceof EJBException) {
			throw (EJBException) failure;
		}
		throw failure instanceof Exception ? new EJBException((Exception) failure) : new EJBException(new Exception(failure));
	}

	/**
	 * An application exception: a checked exception (other than RemoteException) or one the
	 * module declares as such.
	 */
	private boolean isApplicationException(Throwable t, Method beanMethod) {
		if (t instanceof Exception && !(t instanceof RuntimeException) && !(t instanceof java.rmi.RemoteException)) {
			return true;
		}
		return beanInfo.getModuleInfo().isAppException(t);
	}

	/** whether the container's bean instances serve one call each, without a session */
	protected abstract boolean isStateless();

	/** counts a transaction the container ended */
	protected void afterEJBTransaction(boolean committed) {
		if (committed) {
			committedCount.increase();
		} else {
			rolledbackCount.increase();
		}
	}
}
