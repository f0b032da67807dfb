package jeus.ejb.container;

import javax.naming.Reference;

/**
 * The reference bound for an EJB home: resolved by its factory into the wrapped stub, so a
 * lookup hands out the stub without the naming server loading the bean's classes.
 */
public class IsolatedReference extends Reference {
	private static final long serialVersionUID = 1L;

	public IsolatedReference(String className, String factory, String factoryLocation) {
		super(className, factory, factoryLocation);
	}
}
