/*
 * Runs an entity bean with bean-managed persistence on the shared entity container, whose create,
 * find and call paths it fills in. Creation keeps the new object under the key ejbCreate returned.
 * A find derives the bean's ejbFind method from the home method's name, runs it on a pooled
 * instance, and maps each returned key to the one object kept for it. The persistence hooks do
 * nothing, because the bean's own callbacks read and write its state.
 */
package jeus.ejb.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.transaction.Transaction;

import jeus.ejb.BeanState;
import jeus.ejb.bean.RemoteRequest;
import jeus.ejb.bean.context.EntityContextImpl;
import jeus.ejb.bean.objectbase.EJBEntityObjectImpl;
import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.service.archive.ArchiveArrayClassLoader;

/**
 * The container of an entity bean with bean-managed persistence: the bean reads and writes its
 * own state (in ejbCreate, ejbLoad, ejbStore, ejbRemove), and its ejbFind methods, run on a
 * pooled instance, answer the keys of what they find.
 */
public class BMEntityContainer extends EntityContainer {

	public BMEntityContainer(EntityBeanInfo beanInfo, Map transactionInfo, ArchiveArrayClassLoader loader, String securityDomain)
			throws ContainerException {
		super(beanInfo, transactionInfo, loader, securityDomain);
	}

	/** the key ejbCreate returned is the entity's */
	public void registerEJBBean(RemoteRequest request) throws RemoteException, CreateException {
		// Thrown on every call; homeCreate reaches this class through registerCreated instead, so
		// this form is not on the create path.
		throw new CreateException("a bean-managed entity registers with the key its ejbCreate returned");
	}

	/** keeps the object of the entity ejbCreate made, under the key it returned */
	protected void registerCreated(RemoteRequest request, Object returnedKey) throws RemoteException {
		internalRegisterEJBBean(request, returnedKey);
	}

	/**
	 * Runs after ejbPostCreate, and before commit when syncRequired is set; the bean wrote its own
	 * row in ejbCreate, so nothing is left to do.
	 */
	public void registerEJBBean(EJBEntityObjectImpl ejbObj, Transaction tx) {
	}

	/** runs ejbFind<name> on a pooled instance and answers the objects of the keys it returns */
	public Object findEntities(RemoteRequest request, Object[] args, boolean isLocal, boolean isLocalIntf)
			throws RemoteException, FinderException {
		// Strips the parameter list and turns find into ejbFind: "findByName(java.lang.String)"
		// gives findByName, then ejbFindByName.
		String name = request.method.indexOf('(') < 0 ? request.method : request.method.substring(0, request.method.indexOf('('));
		String ejbName = "ejbF" + name.substring(1);
		Method finder = null;
		// Matches on name and parameter count only, so with overloads of equal count the last one
		// getMethods lists wins.
		for (Method m : beanClass.getMethods()) {
			if (m.getName().equals(ejbName) && m.getParameterTypes().length == (args == null ? 0 : args.length))
				finder = m;
		}
		if (finder == null)
			throw new FinderException("the bean " + beanName + " has no " + ejbName);
		EntityContextImpl ctx = getInstance();
		Object result;
		try {
			ctx.setStatus(BeanState.BMP_FIND);
			result = finder.invoke(ctx.ejbBean, args);
		} catch (InvocationTargetException e) {
			// A FinderException from the bean reaches the caller unchanged; any other failure
			// becomes a ContainerException.
			if (e.getTargetException() instanceof FinderException)
				throw (FinderException) e.getTargetException();
			throw new ContainerException(ejbName + " of " + beanName + " failed", e.getTargetException());
		} catch (IllegalAccessException e) {
			throw new ContainerException(ejbName + " of " + beanName + " is not public", e);
		} finally {
			// The instance serves only this finder and goes back to the pool whether or not the
			// finder threw.
			returnInstance(ctx);
		}
		// A Collection answers an ArrayList and an Enumeration answers a SerEnumeration, each
		// holding one object per returned key, in order.
		if (result instanceof Collection || result instanceof Enumeration) {
			ArrayList keys = new ArrayList();
			if (result instanceof Collection)
				keys.addAll((Collection) result);
			else
				for (Enumeration e = (Enumeration) result; e.hasMoreElements();)
					keys.add(e.nextElement());
			Object[] objects = findByPrimaryKeys(keys, isLocalIntf);
			if (result instanceof Enumeration)
				return toEnumeration(objects);
			return new ArrayList(java.util.Arrays.asList(objects));
		}
		// Any other result is taken as a single key, and its one object is answered.
		ArrayList key = new ArrayList();
		key.add(result);
		return findByPrimaryKeys(key, isLocalIntf)[0];
	}

	public Object[] findByPrimaryKeys(ArrayList pkeys, boolean isLocalIntf) throws ContainerException {
		try {
			Object[] objects = isLocalIntf ? new EJBLocalObjectImpl[pkeys.size()] : new Object[pkeys.size()];
			for (int i = 0; i < pkeys.size(); i++) {
				Object pkey = pkeys.get(i);
				// The object already kept for the key is reused, so two finds of one key give the
				// same object; otherwise whatever checkedAddElement returns for a new object is
				// used.
				EJBEntityObjectImpl obj = (EJBEntityObjectImpl) ejbObjects.get(pkey, EJBEntityObjectImpl.getHashCode(pkey));
				if (obj == null)
					obj = (EJBEntityObjectImpl) ejbObjects.checkedAddElement(getEJBObjectWithPkey(pkey));
				objects[i] = isLocalIntf ? (Object) obj.getEJBLocalObjectImpl() : obj;
			}
			return objects;
		} catch (Exception e) {
			throw new ContainerException("cannot make the objects of " + beanName, e);
		}
	}

	/**
	 * The bean chose its key in ejbCreate, so the key is passed back unchanged.
	 */
	protected Object cmEJBCreate(EntityBean bean, Transaction tx, Object pkey) {
		return pkey;
	}

	/**
	 * These hooks are empty because ejbRemove, ejbLoad, ejbStore and ejbActivate on the bean do
	 * the persistence work themselves.
	 */
	protected void cmEJBRemove(EntityBean bean, Transaction tx) {
	}

	protected void cmEJBLoad(EntityBean bean, Transaction tx) {
	}

	protected void cmEJBStore(EntityBean bean, Transaction tx) {
	}

	protected void cmEJBActivate(EntityBean bean, Object pkey) {
	}
}
