package jeus.ejb.bean.objectbase;

import jeus.ejb.container.CMEntityContainer;

/**
 * Implemented by the concrete class made for an abstract CMP 2.0 bean class: the container reads
 * and writes the bean's persistent (CMP) and relationship (CMR) fields by their index.
 */
public interface FieldAccessor {
	/**
	 * The value of the field; with load set the field is loaded first when it has not been
	 * loaded in this transaction yet.
	 */
	Object _get(int fieldIdx, boolean load);

	/** sets the field; with manageRelation set, a CMR field keeps its pair side up to date */
	void _set(int fieldIdx, Object value, boolean manageRelation);

	/** the local object of the bean instance, or null when it has no local view */
	EJBLocalObjectImpl getEJBLocalObjectImpl();

	/** binds the instance to its container and its local object */
	void _init(CMEntityContainer container, EJBLocalObjectImpl localObject);

	/** marks every field as not loaded yet (just-in-time loading) */
	void _initFields();
}
