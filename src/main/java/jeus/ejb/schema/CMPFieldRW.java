package jeus.ejb.schema;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jeus.ejb.persistence.database.SQLTypeTable;

/**
 * Reads and writes one CMP field of a bean and binds it to its column: a CMP 1.1 bean's field is
 * the public field of its class (fieldObject).
 */
public class CMPFieldRW extends FieldRW {
	public static final CMPFieldRW[] dummyArray = new CMPFieldRW[0];

	public String fieldName;
	/** the position of the field among the bean's CMP fields */
	public int fieldIdx;
	public boolean isPrimitive;
	/** the column of the field (one) */
	public String[] colNames;
	/** the column type, upper case */
	public String typeName;
	/** the public field of a CMP 1.1 bean class */
	public Field fieldObject;
	private boolean isPrimaryKeyField;
	private boolean readOnly;

	public int getIndex() {
		return fieldIdx;
	}

	public void setPrimaryKeyField() {
		isPrimaryKeyField = true;
	}

	public boolean isPrimaryKeyField() {
		return isPrimaryKeyField;
	}

	public String getColName() {
		return colNames[0];
	}

	public boolean isPrimitive() {
		return isPrimitive;
	}

	/** a read-only field (sharing its column with a relationship) is not written */
	public void setReadOnly() {
		readOnly = true;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public Object getValue(Object bean) throws Exception {
		return fieldObject.get(bean);
	}

	/** a primitive field keeps its value for SQL NULL */
	public void setValue(Object bean, Object value) throws Exception {
		if (value == null && isPrimitive)
			return;
		fieldObject.set(bean, value);
	}

	public void setToDBStatement(Object bean, PreparedStatement stat, int idx) throws Exception {
		SQLTypeTable.setValue(stat, idx, getValue(bean), type);
	}

	public void getFromResultSet(Object bean, ResultSet rs, int idx) throws Exception {
		setValue(bean, SQLTypeTable.getValue(rs, idx, type, isPrimitive));
	}

	public String toString() {
		return fieldName + "[" + fieldIdx + "]" + (colNames == null ? "" : " -> " + colNames[0] + " " + typeName)
				+ (isPrimaryKeyField ? " (key)" : "");
	}
}
