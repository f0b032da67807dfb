package jeus.ejb.schema.cmp20;

import java.sql.Connection;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.FinderException;

import jeus.ejb.container.CMEntityContainer;
import jeus.ejb.persistence.database.PersistenceLayer;
import jeus.ejb.schema.EJBFinder;

/**
 * Runs instant EJB-QL on a CMP 2.0 bean (enable-instant-ql): "SELECT OBJECT(x) FROM Schema x
 * [WHERE condition]" over the bean's own abstract schema, the condition's "x.field" paths taken
 * as the fields' columns and its literals as they are.
 */
public class EJBDynamicFinder {
	private static final Pattern QUERY = Pattern.compile(
			"\\s*SELECT\\s+(?:DISTINCT\\s+)?OBJECT\\s*\\(\\s*(\\w+)\\s*\\)\\s+FROM\\s+(\\w+)\\s+(?:AS\\s+)?(\\w+)\\s*(?:WHERE\\s+(.*))?",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final String schemaName;
	/** the column of each CMP field */
	private final Map columns;
	private final EJBFinder finder;
	private PersistenceLayer pLayer;
	private CMEntityContainer container;

	public EJBDynamicFinder(String schemaName, Map columns, EJBFinder finder) {
		this.schemaName = schemaName;
		this.columns = columns;
		this.finder = finder;
	}

	public void setPersistenceLayer(PersistenceLayer pLayer) {
		this.pLayer = pLayer;
	}

	public void setContainer(CMEntityContainer container) {
		this.container = container;
	}

	/** the objects the query selects: local objects when isLocalIntf */
	public Collection find(String ejbQL, boolean isLocal, boolean isLocalIntf) throws FinderException {
		String condition = toCondition(ejbQL, schemaName, columns);
		Connection con = null;
		try {
			con = pLayer.getConnection(false);
			return finder.findWithCondition(con, condition, isLocalIntf, container.fetchSize);
		} catch (FinderException e) {
			throw e;
		} catch (Exception e) {
			FinderException fe = new FinderException("the query " + ejbQL + " failed: " + e);
			fe.initCause(e);
			throw fe;
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The SQL condition of the query's WHERE clause ("" for none), the paths "x.field" turned
	 * into the fields' columns; its parameters "?n" stay.
	 */
	public static String toCondition(String ejbQL, String schemaName, Map columns) throws FinderException {
		Matcher m = QUERY.matcher(ejbQL);
		if (!m.matches() || !m.group(1).equals(m.group(3)) || !m.group(2).equals(schemaName))
			throw new FinderException("not an EJB-QL query on " + schemaName + ": " + ejbQL);
		return m.group(4) == null ? "" : toSQL(m.group(4), m.group(1), schemaName, columns);
	}

	private static String toSQL(String condition, String var, String schemaName, Map columns) throws FinderException {
		Matcher paths = Pattern.compile("\\b" + Pattern.quote(var) + "\\.(\\w+)").matcher(condition);
		StringBuffer sql = new StringBuffer();
		while (paths.find()) {
			String column = (String) columns.get(paths.group(1));
			if (column == null)
				throw new FinderException("no CMP field " + paths.group(1) + " in " + schemaName);
			paths.appendReplacement(sql, Matcher.quoteReplacement(column));
		}
		paths.appendTail(sql);
		return sql.toString();
	}
}
