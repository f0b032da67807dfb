/*
 * Stand-in for egovframework.rte.psl.dataaccess.EgovAbstractDAO of the e-government framework
 * runtime, which no registry serves. Runs the named statements of the iBATIS 2 SQL maps
 * ("sqlMapClient") on a connection of "dataSource" (the one of a Spring transaction, if any),
 * turning SQLExceptions into Spring's DataAccessExceptions.
 */
package egovframework.rte.psl.dataaccess;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public abstract class EgovAbstractDAO {

	private SqlMapClient sqlMapClient;

	private DataSource dataSource;

	private final SqlMapClientTemplate template = new SqlMapClientTemplate();

	@Resource(name = "sqlMapClient")
	public void setSuperSqlMapClient(SqlMapClient sqlMapClient) {
		this.sqlMapClient = sqlMapClient;
	}

	@Resource(name = "dataSource")
	public void setSuperDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public SqlMapClientTemplate getSqlMapClientTemplate() {
		return template;
	}

	/** runs an insert statement; returns its selectKey value, if it has one */
	public Object insert(String queryId, Object parameterObject) {
		return template.insert(queryId, parameterObject);
	}

	/** runs an update statement; returns the number of rows changed */
	public int update(String queryId, Object parameterObject) {
		return template.update(queryId, parameterObject);
	}

	/** runs a delete statement; returns the number of rows deleted */
	public int delete(String queryId, Object parameterObject) {
		return template.delete(queryId, parameterObject);
	}

	/** runs a query for at most one row; null if none */
	public Object selectByPk(String queryId, Object parameterObject) {
		return template.queryForObject(queryId, parameterObject);
	}

	/** runs a query for all its rows */
	public List list(String queryId, Object parameterObject) {
		return template.queryForList(queryId, parameterObject);
	}

	private interface SqlMapCall<T> {
		T run(SqlMapSession session) throws SQLException;
	}

	/** The statement calls of the DAO's SQL maps. */
	public class SqlMapClientTemplate {

		public Object queryForObject(final String queryId, final Object parameterObject) {
			return execute(queryId, session -> session.queryForObject(queryId, parameterObject));
		}

		public List queryForList(final String queryId, final Object parameterObject) {
			return execute(queryId, session -> session.queryForList(queryId, parameterObject));
		}

		Object insert(String queryId, Object parameterObject) {
			return execute(queryId, session -> session.insert(queryId, parameterObject));
		}

		int update(String queryId, Object parameterObject) {
			return execute(queryId, session -> session.update(queryId, parameterObject));
		}

		int delete(String queryId, Object parameterObject) {
			return execute(queryId, session -> session.delete(queryId, parameterObject));
		}

		private <T> T execute(String queryId, SqlMapCall<T> call) {
			Connection con = DataSourceUtils.getConnection(dataSource);
			try {
				SqlMapSession session = sqlMapClient.openSession(con);
				try {
					return call.run(session);
				} finally {
					session.close();
				}
			} catch (SQLException e) {
				DataAccessException dae = new SQLErrorCodeSQLExceptionTranslator(dataSource).translate(queryId, null, e);
				throw dae != null ? dae : new UncategorizedSQLException(queryId, null, e);
			} finally {
				DataSourceUtils.releaseConnection(con, dataSource);
			}
		}
	}
}
