package jeus.ejb.schema.cmp20;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import jeus.ejb.bean.objectbase.FieldAccessor;
import jeus.ejb.schema.CMPFieldRW;

/**
 * A CMP field of a CMP 2.0 bean: read and written through the abstract accessors the concrete
 * bean class implements (FieldAccessor), by the field's index.
 */
public class CMPFieldRWForCMP20 extends CMPFieldRW {
	/** the index of the relationship field that shares the column, or -1 */
	public int sharedCMRFieldIdx = -1;

	public Object getValue(Object bean) {
		return ((FieldAccessor) bean)._get(fieldIdx, false);
	}

	public void setValue(Object bean, Object value) {
		if (value == null && isPrimitive)
			return;
		((FieldAccessor) bean)._set(fieldIdx, value, false);
	}

	/**
	 * Finds the relationship field this field shares its column with: columnShare maps the index
	 * of each sharing relationship field to the list of indexes of its CMP fields.
	 */
	public void setSharedCMRFieldIndex(Hashtable columnShare) {
		for (Enumeration e = columnShare.keys(); e.hasMoreElements();) {
			Integer cmrIdx = (Integer) e.nextElement();
			if (((List) columnShare.get(cmrIdx)).contains(Integer.valueOf(fieldIdx)))
				sharedCMRFieldIdx = cmrIdx.intValue();
		}
	}
}
