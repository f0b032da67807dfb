package jeus.management.j2ee;

import java.rmi.RemoteException;
import java.util.Hashtable;

import jeus.jdbc.connectionpool.ConnectionPoolException;
import jeus.jdbc.info.CPInfo;

/**
 * Operations that take a pool name act through ConnectionPoolManager on any pool by name. Cluster
 * operations throw ConnectionPoolException for an export name that is not configured.
 */
public interface JDBCResourceMBean extends J2EEResourceMBean, StatisticsProvider
{
	/**
	 * Also used as the MBean type and as part of the permission name, "parent.JDBCResource"
	 * followed by the MBean's name.
	 */
	String J2EE_TYPE = "JDBCResource";
    /**
     * 해당 JDBCResource가 설치된 container의 name을 반환한다.
     */
	public String getContainerName();
	
	/**
	 * JDBCResourceMBean의 child인 datasource를 반환한다.
	 */
	public String[] getjdbcDataSources();


	/**
	 * ConnectionPoolManager의 getCPInfo() 호출.
	 */
	public CPInfo[] getCPInfo() throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 enableCP() 호출.
	 */
	public void enableCP(String cpname) throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 disableCP() 호출.
	 */
	public void disableCP(String cpname) throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 shrinkCP() 호출.
	 */
	public void shrinkCP(String cpname) throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 resyncCP() 호출.
	 */
	public void resyncCP(String cpname) throws RemoteException;
	
	/**
	 * datasource의 설정값을 수정한다.
	 */
	public void updateCP(String cpname, Hashtable properties) throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 enableAll() 호출.
	 */
	public void enableAll() throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 disableAll() 호출.
	 */
	public void disableAll() throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 shrinkAll() 호출.
	 */
	public void shrinkAll() throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 resyncAll() 호출.
	 */
	public void resyncAll() throws RemoteException;
	
	/**
	 * ConnectionPoolManager의 updateAll() 호출.
	 */
	public String[] updateAll(Hashtable properties) throws RemoteException;

	/**
	 * 새로 ConnectionPool을 생성한다.
	 */
	public void createConnectionPool(String poolName) throws RemoteException;

	/**
	 *  기존의 ConnectionPool을 refresh한다.
	 */
	public void refreshConnectionPool(String poolName) throws RemoteException;

	/**
	 * 해당 container에 설치된 DataSource들 중 이름이 clusterDSName인 ClusterDataSource의 List를 반환한다.
	 * @param clusterDSName : 구하고자 하는 ClusterDataSource의 name
	 * @return String[] : dataSource 리스트
	 * @throws ConnectionPoolException
	 */
	public String[] getDataSourceListOfClusterDataSource(String clusterDSName) throws ConnectionPoolException;

	/**
	 * <pre>
	 * exportName으로 실제 로딩된 DataSource의 현재 위치(Active Group)를 수동으로 기본 위치(Major Group)으로 이동한다.
	 * clusterDataSource가 아닌 경우 예외 처리되고 이후 작업은 수행하지 않는다.
	 * </pre>
	 * 
	 * @param exportName : ClusterDataSource의 이름
	 * @exception ConnectionPoolException : 해당 ClusterDataSource가 현재 컨테이너에 설정되지 않은 경우
	 */
	public void failbackClusterDataSource(String exportName) throws ConnectionPoolException;

	/** the JSR-77 statistics of the pool(s) */
	javax.management.j2ee.statistics.Stats getstats();
}
