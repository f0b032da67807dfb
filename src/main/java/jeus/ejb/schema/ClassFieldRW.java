package jeus.ejb.schema;

import java.lang.reflect.Field;

/**
 * A field of a bean's primary key class (fieldObject), or, for a key that is a CMP field itself,
 * the key value as a whole (no fieldObject).
 */
public class ClassFieldRW extends FieldRW {
	public static final ClassFieldRW[] dummyArray = new ClassFieldRW[0];

	public String fieldName;
	public boolean isPrimitive;
	public Field fieldObject;

	public Object getValue(Object pkey) throws Exception {
		return fieldObject == null ? pkey : fieldObject.get(pkey);
	}

	public void setValue(Object pkey, Object value) throws Exception {
		fieldObject.set(pkey, value);
	}

	public String toString() {
		return (fieldName == null ? "<key>" : fieldName) + "(" + type + ")";
	}
}
