package jeus.ejb.schema;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;
import javax.ejb.EntityBean;

import jeus.ejb.BeanContainer;
import jeus.ejb.EJBEngine;
import jeus.ejb.bean.objectbase.EJBLocalObjectImpl;
import jeus.ejb.bean.objectbase.FieldAccessor;
import jeus.ejb.container.CMEntityContainer;
import jeus.ejb.persistence.database.SQLTypeTable;

/**
 * A relationship (CMR) field of a CMP 2.0 bean. type is the kind of the relationship seen from
 * this side: 0 one-to-one, 2 this side single and the other many, 3 this side many and the other
 * single, 4 many-to-many. A single-valued field whose foreign key is in this bean's table keeps
 * it in keyClassColNames, one column per key field of the other bean (pairKeyFieldNames; null for
 * a key that is one CMP field); a many-to-many field keeps its columns in the join table (relationColNames
 * of relationTableName), whose columns that point at this bean are the pair's.
 */
public class CMRFieldRW extends FieldRW {
	public static final CMRFieldRW[] dummyArray = new CMRFieldRW[0];

	public String fieldName;
	public int fieldIdx;
	public boolean isCollection;
	/** the foreign key columns in this bean's table, or null */
	public String[] keyClassColNames;
	/** the join table of a many-to-many field, and its columns that point at the other bean */
	public String relationTableName;
	public String[] relationColNames;
	/** the column types of the foreign key columns, for a table the container makes */
	public String[] typeNames;
	/** the JDBC types of the foreign key columns */
	public int[] keyTypes;
	public String[] pairKeyFieldNames;
	public String pairEJBName;
	public int pairInterfaceHash;
	/** the relationship field of the other side */
	public CMRFieldRW pairFieldRW;
	public CMEntityContainer myContainer;
	public CMEntityContainer pairContainer;
	private CMPFieldRW[] sharedCMPFieldRWs;
	private boolean readOnly;

	public int getIndex() {
		return fieldIdx;
	}

	/** finds the container of the bean on the other side in the running engine */
	public void setPairContainer() {
		for (BeanContainer c : EJBEngine.getDefaultEngine().getContainers()) {
			if (c instanceof CMEntityContainer && ((CMEntityContainer) c).getBeanName().equals(pairEJBName)
					&& ((CMEntityContainer) c).getModuleName().equals(myContainer.getModuleName())) {
				pairContainer = (CMEntityContainer) c;
				return;
			}
		}
		throw new IllegalStateException("the bean " + pairEJBName + " of the relationship field " + fieldName + " is not deployed");
	}

	public void setSharedCMPFieldRWIndex(ArrayList cmpFieldRWs) {
		sharedCMPFieldRWs = (CMPFieldRW[]) cmpFieldRWs.toArray(CMPFieldRW.dummyArray);
	}

	public void setReadOnly() {
		readOnly = true;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/** a field whose foreign key columns are held by CMP fields too */
	public boolean isSharableWithCMPField() {
		return keyClassColNames != null;
	}

	/** the values of the foreign key columns for the related object (nulls for none) */
	public Object[] getKeyValues(Object target) throws Exception {
		Object[] values = new Object[keyTypes.length];
		if (target == null)
			return values;
		Object pkey = ((EJBLocalObject) target).getPrimaryKey();
		if (pairKeyFieldNames == null) {
			values[0] = pkey;
		} else {
			for (int i = 0; i < values.length; i++)
				values[i] = pkey.getClass().getField(pairKeyFieldNames[i]).get(pkey);
		}
		return values;
	}

	/** the related object whose key the column values give, or null when they are null */
	public Object getTarget(Object[] values) throws Exception {
		if (values[0] == null)
			return null;
		if (pairContainer == null)
			setPairContainer();
		Object pkey;
		if (pairKeyFieldNames == null) {
			pkey = values[0];
		} else {
			pkey = pairContainer.getPrimaryKeyClass().newInstance();
			for (int i = 0; i < values.length; i++)
				pkey.getClass().getField(pairKeyFieldNames[i]).set(pkey, values[i]);
		}
		ArrayList keys = new ArrayList();
		keys.add(pkey);
		return pairContainer.findByPrimaryKeys(keys, true)[0];
	}

	/** binds the foreign key columns of the bean's related object from parameter idx on */
	public int setToDBStatement(Object bean, PreparedStatement stat, int idx) throws Exception {
		Object[] values = getKeyValues(((FieldAccessor) bean)._get(fieldIdx, false));
		for (int i = 0; i < values.length; i++)
			SQLTypeTable.setValue(stat, idx + i, values[i], keyTypes[i]);
		return values.length;
	}

	/** reads the foreign key columns from column idx on and sets the field to the object they name */
	public int getFromResultSet(Object bean, ResultSet rs, int idx) throws Exception {
		Object[] values = new Object[keyClassColNames.length];
		for (int i = 0; i < values.length; i++)
			values[i] = SQLTypeTable.getValue(rs, idx + i, keyTypes[i], false);
		((FieldAccessor) bean)._set(fieldIdx, getTarget(values), false);
		return values.length;
	}

	/**
	 * The set of a collection-valued field of the bean owner: the objects whose foreign key (in
	 * the other bean's table, or the join table's row) holds owner's key, read in the caller's
	 * transaction.
	 */
	public jeus.ejb.schema.cmp20.RelationSet loadSet(EJBLocalObject owner) {
		jeus.ejb.schema.cmp20.RelationSet set = new jeus.ejb.schema.cmp20.RelationSet(owner, fieldIdx, myContainer.rMan);
		if (owner == null)
			return set;
		try {
			if (pairContainer == null)
				setPairContainer();
			jeus.xml.binding.ejbHelper.CMEntityBeanPair pair = (jeus.xml.binding.ejbHelper.CMEntityBeanPair) pairContainer.getBeanPair();
			String keyColumn = pair.getCMFieldInDD(pair.getPrimkeyFieldName()).getColumnName();
			int keyType = SQLTypeTable.convertToJDBCType(pairContainer.getPrimaryKeyClass());
			String[] where = relationTableName == null ? pairFieldRW.keyClassColNames : pairFieldRW.relationColNames;
			StringBuilder sql = new StringBuilder("SELECT ").append(relationTableName == null ? keyColumn : relationColNames[0])
					.append(" FROM ").append(relationTableName == null ? pair.getTableName() : relationTableName);
			for (int i = 0; i < where.length; i++)
				sql.append(i == 0 ? " WHERE " : " AND ").append(where[i]).append(" = ?");
			Object[] values = getKeyValues(owner, pairFieldRW);
			ArrayList keys = new ArrayList();
			java.sql.Connection con = ((javax.sql.DataSource) new javax.naming.InitialContext().lookup(pair.getDataSourceName()))
					.getConnection();
			try {
				PreparedStatement st = con.prepareStatement(sql.toString());
				for (int i = 0; i < values.length; i++)
					SQLTypeTable.setValue(st, i + 1, values[i], pairFieldRW.keyTypes[i]);
				ResultSet rs = st.executeQuery();
				while (rs.next())
					keys.add(SQLTypeTable.getValue(rs, 1, keyType, false));
				rs.close();
				st.close();
			} finally {
				con.close();
			}
			Object[] objects = pairContainer.findByPrimaryKeys(keys, true);
			for (int i = 0; i < objects.length; i++)
				set.innerAdd(objects[i]);
			return set;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new javax.ejb.EJBException("cannot read the relationship field " + fieldName, e);
		}
	}

	/** inserts (add) or deletes the join table's row of owner and target, in the caller's transaction */
	public void writeJoinRow(EJBLocalObject owner, EJBLocalObject target, boolean add) {
		if (relationTableName == null)
			return;
		String[] cols = { pairFieldRW.relationColNames[0], relationColNames[0] };
		String sql = add ? "INSERT INTO " + relationTableName + " (" + cols[0] + ", " + cols[1] + ") VALUES (?, ?)"
				: "DELETE FROM " + relationTableName + " WHERE " + cols[0] + " = ? AND " + cols[1] + " = ?";
		try {
			String dataSource = ((jeus.xml.binding.ejbHelper.CMEntityBeanPair) myContainer.getBeanPair()).getDataSourceName();
			java.sql.Connection con = ((javax.sql.DataSource) new javax.naming.InitialContext().lookup(dataSource)).getConnection();
			try {
				PreparedStatement st = con.prepareStatement(sql);
				SQLTypeTable.setValue(st, 1, pairFieldRW.getKeyValues(owner)[0], pairFieldRW.keyTypes[0]);
				SQLTypeTable.setValue(st, 2, getKeyValues(target)[0], keyTypes[0]);
				st.executeUpdate();
				st.close();
			} finally {
				con.close();
			}
		} catch (Exception e) {
			throw new javax.ejb.EJBException("cannot write the relationship field " + fieldName, e);
		}
	}

	/** the values of the foreign key columns of the field fk for the object target */
	private static Object[] getKeyValues(Object target, CMRFieldRW fk) throws Exception {
		return fk.getKeyValues(target);
	}

	/** writes the key of the new related object into the CMP fields sharing the columns */
	public void updateSharedCMPField(FieldAccessor bean, Object target) {
		if (sharedCMPFieldRWs == null || readOnly)
			return;
		try {
			Object[] values = getKeyValues(target);
			for (int i = 0; i < sharedCMPFieldRWs.length; i++)
				sharedCMPFieldRWs[i].setValue(bean, values[i]);
		} catch (Exception e) {
			throw new IllegalStateException("cannot update the CMP fields of the relationship field " + fieldName, e);
		}
	}

	/** sets a read-only relationship field from the CMP fields that share its columns */
	public void restoreFromSharedCMPField(EntityBean bean) throws Exception {
		Object[] values = new Object[sharedCMPFieldRWs.length];
		for (int i = 0; i < values.length; i++)
			values[i] = sharedCMPFieldRWs[i].getValue(bean);
		((FieldAccessor) bean)._set(fieldIdx, getTarget(values), false);
	}

	public String toString() {
		return fieldName + "[" + fieldIdx + "] -> " + pairEJBName + (isCollection ? " (many)" : "");
	}

	/** the interface hash of the related bean's local interface */
	public static int hashOf(String localInterfaceName) {
		return EJBLocalObjectImpl.interfaceHash(localInterfaceName);
	}
}
