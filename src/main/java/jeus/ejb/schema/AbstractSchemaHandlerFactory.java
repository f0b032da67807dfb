/*
 * Chooses the handler family by CMP version: exactly 2 gets CMP20Factory, and any other value gets
 * CMP11Factory. The two subclasses differ only in the field reader/writer and the remover they
 * return. Every other handler comes from the base class as a new instance on each call, so neither
 * version shares one.
 */
package jeus.ejb.schema;

import jeus.ejb.schema.cmp20.CMPFieldRWForCMP20;
import jeus.ejb.schema.cmp20.EJBRemoverForCMP20;

/**
 * Makes the field readers/writers and SQL writers of a CMP bean; CMP 2.0 beans get those that go
 * through the bean's abstract accessors and keep its relationships.
 */
public abstract class AbstractSchemaHandlerFactory {

	/**
	 * For example, 2 yields CMP20Factory, while 1 or 0 yields CMP11Factory, whose field readers
	 * use the bean class's public fields.
	 */
	public static AbstractSchemaHandlerFactory createSchemaHandlerFactory(int cmpVersion) {
		return cmpVersion == 2 ? new CMP20Factory() : new CMP11Factory();
	}

	public abstract CMPFieldRW createCMPFieldRW();

	public abstract EJBRemover createEJBRemover();

	public EJBTableCreator createEJBTableCreator() {
		return new EJBTableCreator();
	}

	public EJBTableRemover createEJBTableRemover() {
		return new EJBTableRemover();
	}

	public EJBCreator createEJBCreator() {
		return new EJBCreator();
	}

	public EJBLoader createEJBLoader() {
		return new EJBLoader();
	}

	public EJBStorer createEJBStorer() {
		return new EJBStorer();
	}

	public EJBFinder createEJBFinder() {
		return new EJBFinder();
	}

	public EJBCacher createEJBCacher() {
		return new EJBCacher();
	}

	public EJBTableChecker createEJBTableChecker() {
		return new EJBTableChecker();
	}

	static final class CMP11Factory extends AbstractSchemaHandlerFactory {
		public CMPFieldRW createCMPFieldRW() {
			return new CMPFieldRW();
		}

		public EJBRemover createEJBRemover() {
			return new EJBRemover();
		}
	}

	static final class CMP20Factory extends AbstractSchemaHandlerFactory {
		public CMPFieldRW createCMPFieldRW() {
			return new CMPFieldRWForCMP20();
		}

		public EJBRemover createEJBRemover() {
			return new EJBRemoverForCMP20();
		}
	}
}
