package jeus.ejb.container;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import jeus.ejb.util.IsolatedStubWrapper;

/**
 * Resolves the reference bound for an EJB home (see IsolatedReference) into the home's stub,
 * which travels wrapped in the reference's first address.
 */
public class IsolatedStubFactory implements ObjectFactory {
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) {
		RefAddr addr = ((Reference) obj).get("stub_object");
		return addr == null ? null : ((IsolatedStubWrapper) addr.getContent()).getStub();
	}
}
