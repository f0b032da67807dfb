package jeus.ejb.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.jeusDD.AutoKeyGeneratorType;
import jeus.xml.binding.jeusDD.GeneratorTypeType;

/**
 * Makes the Integer keys of a CMP bean whose schema-info names an auto-key-generator: an Oracle
 * sequence ("SELECT <name>.NEXTVAL FROM DUAL") or a key table of the user ("UPDATE <table> SET
 * <column> = <column> + ?", then the new value read), both before the row is inserted, key-cache-size
 * keys at a time from the table; or an MSSQL identity column, read after the insert
 * ("SELECT @@IDENTITY").
 */
public class EJBKeyGenerator {
	private final CMEntityBeanPair beanPair;
	private GeneratorTypeType generatorType;
	private String generatorName;
	private String sequenceColumn;
	private int cacheSize;
	private int next;
	private int last = -1;

	public EJBKeyGenerator(CMEntityBeanPair beanPair) {
		this.beanPair = beanPair;
	}

	public void initKeyGenerator() throws Exception {
		AutoKeyGeneratorType gen = beanPair.getJeusBeanType().getSchemaInfo().getAutoKeyGenerator();
		generatorType = gen.getGeneratorType();
		generatorName = gen.getGeneratorName();
		sequenceColumn = gen.getSequenceColumn();
		cacheSize = gen.getKeyCacheSize() == null ? 1 : Math.max(1, gen.getKeyCacheSize().intValue());
		if (generatorType == null)
			throw new Exception("the auto-key-generator of " + beanPair.getBeanName() + " has no generator-type");
		if (generatorType != GeneratorTypeType.MSSQL && generatorName == null)
			throw new Exception("the auto-key-generator of " + beanPair.getBeanName() + " has no generator-name");
		if (generatorType == GeneratorTypeType.USER_KEY_TABLE && sequenceColumn == null)
			throw new Exception("the key table of " + beanPair.getBeanName() + " has no sequence-column");
	}

	public boolean isGenKeyBeforeInsert() {
		return generatorType != GeneratorTypeType.MSSQL;
	}

	/** the next key, for a generator that makes it before the insert */
	public synchronized Object getNextKey() throws Exception {
		if (next <= last)
			return Integer.valueOf(next++);
		Connection con = ((DataSource) new InitialContext().lookup(beanPair.getDataSourceName())).getConnection();
		try {
			con.setAutoCommit(true);
			if (generatorType == GeneratorTypeType.ORACLE) {
				return Integer.valueOf(queryInt(con, "SELECT " + generatorName + ".NEXTVAL FROM DUAL"));
			}
			con.setAutoCommit(false);
			PreparedStatement st = con.prepareStatement("UPDATE " + generatorName + " SET " + sequenceColumn + " = "
					+ sequenceColumn + " + ?");
			try {
				st.setInt(1, cacheSize);
				st.executeUpdate();
			} finally {
				st.close();
			}
			int value = queryInt(con, "SELECT " + sequenceColumn + " FROM " + generatorName);
			con.commit();
			last = value;
			next = last - cacheSize + 1;
			return Integer.valueOf(next++);
		} catch (Exception e) {
			if (!con.getAutoCommit())
				con.rollback();
			throw e;
		} finally {
			con.close();
		}
	}

	/** the key the database gave the row just inserted on con */
	public Object getKeyQuery(Connection con) throws Exception {
		return Integer.valueOf(queryInt(con, "SELECT @@IDENTITY"));
	}

	private static int queryInt(Connection con, String sql) throws Exception {
		PreparedStatement st = con.prepareStatement(sql);
		try {
			ResultSet rs = st.executeQuery();
			if (!rs.next())
				throw new Exception("no key from " + sql);
			return rs.getInt(1);
		} finally {
			st.close();
		}
	}

	public String toString() {
		return "\t" + generatorType + " " + (generatorName == null ? "" : generatorName)
				+ (sequenceColumn == null ? "" : "." + sequenceColumn) + " cache " + cacheSize;
	}
}
