package jeus.management.j2ee;

import java.util.Hashtable;

import jeus.jdbc.connectionpool.ConnectionPoolException;
import jeus.jdbc.info.CPInfo;
import jeus.jdbc.info.PooledConnectionInfo;

public interface JDBCDataSourceMBean extends J2EEManagedObjectMBean, StatisticsProvider
{

	/**
	 * Key properties of the parents passed to createMBean, from the top down to JDBCResource.
	 */
	String[] parentKeyMap = new String[]{"JeusManager", "J2EEServer", "JDBCResource"};
	String J2EE_TYPE = "JDBCDataSource";
	
	/**
	 * Setting keys that refreshMonitoring uses for the warning and fatal levels of the
	 * waiting-thread monitor.
	 */
	public static final String CONNECTION_WAITING_WARNING_RATIO = "connection-waiting-warning-ratio";
	public static final String CONNECTION_WAITING_FATAL_RATIO = "connection-waiting-fatal-ratio";
	
	/**
	 * DataSource의 export name을 반환한다.
	 */
	public String getExportName();

    /**
     * DataSource가 동작하는 container의 name을 반환한다.
     */
	public String getContainerName();
	/**
	 * Returns the name of the first JDBCDriver child only.
	 */
	public String getjdbcDriver();
		
	public String getconfig();

	/**
	 * datasource를 다시 사용 가능하게 한다 (정상화).
	 */
	public void enableCP();

	/**
	 * datasource의 사용을 막는다.
	 */
	public void disableCP();
	
	/**
	 * 사용되지 않는 connection을 정리하여 pool 크기를 줄인다.
	 */
	public void shrink();

	/**
	 * recovery를 다시 시작하게 한다.
	 */
	public void resyncCP();

	/**
	 * datasource의 설정값을 수정한다.
	 */
	public void updateCP(Hashtable properties) throws ConnectionPoolException;
	
	/**
	 * Connection의 사용에 문제가 있는지 알아본다.
	 */
	public boolean isWorking();
	
	/**
	 * connection pool에 대한 정보를 얻는다.
	 */
	public CPInfo getCPInfo();
	
	/**
	 * connection pool 안의 Physical Connection의 정보를 얻어온다.
	 */
	public PooledConnectionInfo[] getPooledConnectionInfo();

	/** the JSR-77 statistics of the pool(s) */
	javax.management.j2ee.statistics.Stats getstats();
}
