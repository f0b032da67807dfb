package jeus.ejb.schema;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import jeus.ejb.container.CMEntityContainer;
import jeus.ejb.persistence.database.SQLTypeTable;
import jeus.ejb.schema.cmp20.EJBDynamicFinder;

/**
 * Runs the finders of a CMP bean. Each selects the key columns of the rows it finds
 * ("SELECT keys FROM t WHERE <the finder's condition>"), the finder's condition as its
 * find-method in jeus-ejb-dd.xml gives it: its parameters are "?" (in order) or "?n" (the n-th
 * argument). findByPrimaryKey looks the key up. A single-object finder answers the first object
 * or ObjectNotFoundException; the others a Collection or an Enumeration.
 */
public class EJBFinder {
	public Method[] findMethods;
	public boolean isPkeyField;
	public ClassFieldRW[] pkeyClassFieldRWs;
	public Class pkeyClass;
	private CMPFieldRW[] cmPkeyFieldRWs;
	private String[] keyColumns;
	private String selectKeys;
	private String byKeySQL;
	private String[] findSQLs;
	private int[][] argOrder;
	private CMEntityContainer container;

	public void initFinder(EJBSQLGenerator generator) throws EJBSQLGeneratorException {
		cmPkeyFieldRWs = (CMPFieldRW[]) generator.cmPkeyFieldRWs.toArray(CMPFieldRW.dummyArray);
		// the key columns in the order of the key class's fields
		keyColumns = new String[pkeyClassFieldRWs.length];
		for (int i = 0; i < keyColumns.length; i++) {
			keyColumns[i] = isPkeyField ? cmPkeyFieldRWs[0].getColName() : columnOf(pkeyClassFieldRWs[i].fieldName);
		}
		generator.sqlBuilder.initSelectSQL(keyColumns);
		generator.sqlBuilder.setTableName(generator.tableName);
		selectKeys = generator.sqlBuilder.getSQL();
		byKeySQL = selectKeys + generator.sqlBuilder.getCommonWhereClause();
		findSQLs = new String[findMethods.length];
		argOrder = new int[findMethods.length][];
		for (int i = 0; i < findMethods.length; i++) {
			String condition = generator.beanPair.getFinderSQL(findMethods[i]);
			String ejbQL = condition == null ? generator.beanPair.getEJBQL(findMethods[i]) : null;
			if (ejbQL != null) {
				try {
					condition = EJBDynamicFinder.toCondition(ejbQL, generator.beanPair.getAbstractSchemaName(), columns(generator));
				} catch (javax.ejb.FinderException e) {
					throw new EJBSQLGeneratorException(e.getMessage(), e);
				}
			}
			if (condition == null)
				continue; // answered with FinderException when called
			String sql = condition.trim().regionMatches(true, 0, "select", 0, 6) ? condition.trim()
					: selectKeys + (condition.trim().length() == 0 ? "" : " WHERE " + condition.trim());
			ArrayList order = new ArrayList();
			findSQLs[i] = markers(sql, order);
			argOrder[i] = new int[order.size()];
			for (int j = 0; j < order.size(); j++)
				argOrder[i][j] = ((Integer) order.get(j)).intValue();
			generator.findSQLs.add(findSQLs[i]);
		}
	}

	/** the column of each CMP field, by the field's name */
	public static java.util.Map columns(EJBSQLGenerator generator) {
		java.util.Map columns = new java.util.HashMap();
		for (int i = 0; i < generator.cmFieldRWs.size(); i++) {
			CMPFieldRW rw = (CMPFieldRW) generator.cmFieldRWs.get(i);
			columns.put(rw.fieldName, rw.getColName());
		}
		return columns;
	}

	private String columnOf(String fieldName) throws EJBSQLGeneratorException {
		for (int i = 0; i < cmPkeyFieldRWs.length; i++) {
			if (cmPkeyFieldRWs[i].fieldName.equals(fieldName))
				return cmPkeyFieldRWs[i].getColName();
		}
		throw new EJBSQLGeneratorException("the key field " + fieldName + " is no key CMP field of the bean");
	}

	/** turns "?n" markers into "?" and records which argument each marker takes (0-based) */
	private static String markers(String sql, ArrayList order) {
		StringBuilder b = new StringBuilder();
		int next = 0;
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (c != '?' || quoted) {
				b.append(c);
				continue;
			}
			int j = i + 1;
			while (j < sql.length() && Character.isDigit(sql.charAt(j)))
				j++;
			order.add(Integer.valueOf(j > i + 1 ? Integer.parseInt(sql.substring(i + 1, j)) - 1 : next));
			next++;
			b.append('?');
			i = j - 1;
		}
		return b.toString();
	}

	public void setContainer(CMEntityContainer container) {
		this.container = container;
	}

	/** binds the key's values to the key columns' parameters from idx on */
	private void bindKey(PreparedStatement st, Object pkey, int idx) throws Exception {
		for (int i = 0; i < cmPkeyFieldRWs.length; i++) {
			Object v = isPkeyField ? pkey : pkeyClass.getField(cmPkeyFieldRWs[i].fieldName).get(pkey);
			SQLTypeTable.setValue(st, idx + i, v, cmPkeyFieldRWs[i].type);
		}
	}

	private Object readKey(ResultSet rs) throws Exception {
		if (isPkeyField)
			return SQLTypeTable.getValue(rs, 1, pkeyClassFieldRWs[0].type, false);
		Object pkey = pkeyClass.newInstance();
		for (int i = 0; i < pkeyClassFieldRWs.length; i++)
			pkeyClassFieldRWs[i].setValue(pkey, SQLTypeTable.getValue(rs, i + 1, pkeyClassFieldRWs[i].type,
					pkeyClassFieldRWs[i].isPrimitive));
		return pkey;
	}

	public boolean checkForPrimaryKeyExistence(Object pkey, Connection con) {
		try {
			return exists(pkey, con);
		} catch (Exception e) {
			return false;
		}
	}

	/** whether a row has the key; a key of another class has none, a database error is thrown */
	private boolean exists(Object pkey, Connection con) throws java.sql.SQLException {
		if (pkey == null)
			return false;
		try {
			PreparedStatement st = con.prepareStatement(byKeySQL);
			try {
				bindKey(st, pkey, 1);
				ResultSet rs = st.executeQuery();
				boolean found = rs.next();
				rs.close();
				return found;
			} finally {
				st.close();
			}
		} catch (java.sql.SQLException e) {
			throw e;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Runs the finder method (its name and parameter types, "name(type,...)", or its name alone)
	 * and answers the objects found: local objects when isLocalIntf.
	 */
	public Object find(Connection con, String method, Object[] args, boolean isLocal, boolean isLocalIntf, int fetchSize)
			throws Exception {
		String name = method.indexOf('(') < 0 ? method : method.substring(0, method.indexOf('('));
		ArrayList keys = new ArrayList();
		Class returnType;
		if (name.equals("findByPrimaryKey")) {
			if (args == null || args.length != 1 || args[0] == null)
				throw new FinderException("findByPrimaryKey of " + container.getBeanName() + " needs a key");
			if (!exists(args[0], con))
				throw new ObjectNotFoundException("no " + container.getBeanName() + " with the key " + args[0]);
			keys.add(args[0]);
			returnType = Object.class;
		} else {
			int m = methodIndex(method, name);
			if (findSQLs[m] == null)
				throw new FinderException("the finder " + method + " of " + container.getBeanName() + " has no SQL in jeus-ejb-dd.xml");
			PreparedStatement st = con.prepareStatement(findSQLs[m]);
			try {
				if (fetchSize > 0)
					st.setFetchSize(fetchSize);
				for (int i = 0; i < argOrder[m].length; i++) {
					Object arg = args[argOrder[m][i]];
					st.setObject(i + 1, arg instanceof Character ? arg.toString() : arg);
				}
				ResultSet rs = st.executeQuery();
				while (rs.next())
					keys.add(readKey(rs));
				rs.close();
			} finally {
				st.close();
			}
			returnType = findMethods[m].getReturnType();
		}
		if (Collection.class.isAssignableFrom(returnType))
			return new ArrayList(Arrays.asList(container.findByPrimaryKeys(keys, isLocalIntf)));
		if (Enumeration.class.isAssignableFrom(returnType))
			return container.toEnumeration(container.findByPrimaryKeys(keys, isLocalIntf));
		if (keys.isEmpty())
			throw new ObjectNotFoundException("the finder " + method + " of " + container.getBeanName() + " found nothing");
		ArrayList first = new ArrayList();
		first.add(keys.get(0));
		return container.findByPrimaryKeys(first, isLocalIntf)[0];
	}

	/** the objects of the rows the SQL condition (no parameters) selects */
	public Collection findWithCondition(Connection con, String condition, boolean isLocalIntf, int fetchSize) throws Exception {
		ArrayList keys = new ArrayList();
		PreparedStatement st = con.prepareStatement(selectKeys + (condition.length() == 0 ? "" : " WHERE " + condition));
		try {
			if (fetchSize > 0)
				st.setFetchSize(fetchSize);
			ResultSet rs = st.executeQuery();
			while (rs.next())
				keys.add(readKey(rs));
			rs.close();
		} finally {
			st.close();
		}
		return new ArrayList(Arrays.asList(container.findByPrimaryKeys(keys, isLocalIntf)));
	}

	private int methodIndex(String method, String name) throws FinderException {
		int byName = -1;
		for (int i = 0; i < findMethods.length; i++) {
			if (method.equals(signature(findMethods[i])))
				return i;
			if (findMethods[i].getName().equals(name))
				byName = byName == -1 ? i : -2;
		}
		if (byName < 0)
			throw new FinderException("no finder " + method + " for " + container.getBeanName());
		return byName;
	}

	/** "name(type,...)", the form a call names its method in */
	public static String signature(Method m) {
		StringBuilder b = new StringBuilder(m.getName()).append('(');
		Class[] types = m.getParameterTypes();
		for (int i = 0; i < types.length; i++)
			b.append(i == 0 ? "" : ",").append(types[i].getName());
		return b.append(')').toString();
	}

	public String toString() {
		StringBuilder b = new StringBuilder("\t").append(byKeySQL);
		for (int i = 0; i < findMethods.length; i++)
			b.append(jeus.util.StringUtil.lineSeparator).append('\t').append(findMethods[i].getName()).append(": ").append(findSQLs[i]);
		return b.toString();
	}
}
