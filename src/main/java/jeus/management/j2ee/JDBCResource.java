/*
 * Represents a container's JDBC resource as a management bean that groups its data-source beans
 * and aggregates their pool statistics. Children are filtered by type, so only data-source names
 * are recorded or passed on to the parent class. Most operations check one control permission,
 * built in makePermissions from a name extending the parent bean's permission name. They then
 * forward to the static ConnectionPoolManager, either for one pool by name or for all pools. The
 * cluster data-source operations scan the cluster entries of the local main descriptor by export
 * name.
 */
package jeus.management.j2ee;

import java.rmi.RemoteException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JDBCConnectionPoolStats;
import javax.management.j2ee.statistics.Stats;
import javax.naming.InitialContext;

import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.jdbc.connectionpool.ClusterDataSourceFactory;
import jeus.jdbc.connectionpool.ClusteredConnectionPool;
import jeus.jdbc.connectionpool.ConnectionPoolException;
import jeus.jdbc.connectionpool.ConnectionPoolManager;
import jeus.jdbc.datasource.ClusterDSBindInfo;
import jeus.jdbc.info.CPInfo;
import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;
import jeus.management.j2ee.statistics.JDBCStatsImpl;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.server.enginecontainer.EngineContainer;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_JDBC;
import jeus.util.properties.JeusManagerPropertyValues;

/**
 * Hold statistics of JDBC
 */
public class JDBCResource extends J2EEResource implements JDBCResourceMBean
{
	private EngineContainer target;
	
	private List<ObjectName> mDataSources = new ArrayList<ObjectName>();
	/**
	 * One holder for the whole resource. Each call to addJDBCDataSourceStats adds to it, and
	 * getstats returns it.
	 */
	private JDBCStatsImpl stats = new JDBCStatsImpl();
	
	/**
	 * JDBCResourceMBean을 생성한다.
	 */
	public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, EngineContainer target) throws InstanceAlreadyExistsException
	{
		// The constructor takes the container first and the parent second, the reverse of this
		// factory's parameters.
		JDBCResource jdbcRscMBean = new JDBCResource(target, parent);
		return jdbcRscMBean.createMBean(mBeanName, J2EE_TYPE, parent, parentKeyMap, null);
	}

	public JDBCResource(EngineContainer _target, ObjectName parent)
	{
		super(parent);
		this.target = _target;
	}

	@Override
    protected String initPermissionName() throws JMXManagerException
	{
		J2EEManagedObjectMBean parent = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
		// A parent permission name P gives P.JDBCResource followed by myNameString, so rights here
		// sit under the parent's.
		return parent.getPermissionName() + "." + J2EE_TYPE + myNameString;
	}
	
	private Permission controlPermission;
	@Override
	protected void makePermissions()
	{
		super.makePermissions();
		controlPermission = PermissionMaker.makeResourcePermission(permissionName, "control");
	}

//	 JDBCResource의 child는 datasource뿐이다.
	@Override
	public void addChild(ObjectName pChild) {
		String lType = JMXUtility.getJ2eeType(pChild);

		// Children of any other type are dropped silently and never reach the parent class, unlike
		// in the data-source bean.
		if (JDBCDataSourceMBean.J2EE_TYPE.equals(lType))
		{
			mDataSources.add(pChild);
			super.addChild(pChild);
		}
	}

//	 JDBCResource의 child는 datasource뿐이다.
	@Override
	public void removeChild(ObjectName pChild) {
		String lType = JMXUtility.getJ2eeType(pChild);

		if (JDBCDataSourceMBean.J2EE_TYPE.equals(lType))
		{
			mDataSources.remove(pChild);
			super.removeChild(pChild);
		}
	}
	
	/**
	 * 자신이 설치되어 있는 container의 name을 반환한다.
	 */
    public String getContainerName()
    {
        return JeusManagerPropertyValues.containerName;
    }

	/**
	 * present Resource의 datasource의 objectName를 배열형태로 반환한다
	 */
    public String[] getjdbcDataSources()
	{
		// Returns the names of the data-source children recorded by addChild, in the order they
		// were added.
		return JMXUtility.getAsStringArray(mDataSources);
	}
    
    /**
     * datasource에서 호출되기 위해 제공된다.
     * @param stats
     */
    public void addJDBCDataSourceStats (JDBCConnectionPoolStats stats)
    {
        // Each pool's statistics are folded into the shared holder, not replaced, so adding the
        // same pool twice counts it twice.
        this.stats.addJDBCConnectionPoolStats(stats);
   }
	
	public Stats getstats()
	{
		return stats;
	}
	
	/**
	 * ConnectionPoolManager의 getCPInfo() 호출.
	 */
	public CPInfo[] getCPInfo() throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		return ConnectionPoolManager.getCPInfo();
	}
	
	/**
	 * ConnectionPoolManager의 enableCP() 호출.
	 */
	public void enableCP(String cpname) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.enableCP(cpname);
	}
	
	/**
	 * ConnectionPoolManager의 disableCP() 호출.
	 */
	public void disableCP(String cpname) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.disableCP(cpname);
	}
	
	/**
	 * ConnectionPoolManager의 shrinkCP() 호출.
	 */
	public void shrinkCP(String cpname) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.shrinkCP(cpname);
	}
	
	/**
	 * ConnectionPoolManager의 resyncCP() 호출.
	 */
	public void resyncCP(String cpname) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.resyncCP(cpname);
	}
	
	/**
	 * datasource의 설정값을 수정한다.
	 */
	public void updateCP(String cpname, Hashtable properties) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		// Single-pool variant: only the pool named cpname is updated. updateAll applies the
		// properties to every pool and returns an array from the manager.
		ConnectionPoolManager.updateCP(cpname, properties);
	}
	
	/**
	 * ConnectionPoolManager의 enableAll() 호출.
	 */
	public void enableAll() throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.enableAll();
	}
	
	/**
	 * ConnectionPoolManager의 disableAll() 호출.
	 */
	public void disableAll() throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.disableAll();
	}

	/**
	 * ConnectionPoolManager의 shrinkAll() 호출.
	 */
	public void shrinkAll() throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.shrinkAll();
	}
	
	/**
	 * ConnectionPoolManager의 resyncAll() 호출.
	 */
	public void resyncAll() throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.resyncAll();
	}
	
	/**
	 * ConnectionPoolManager의 updateAll() 호출.
	 */
	public String[] updateAll(Hashtable properties) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		return ConnectionPoolManager.updateAll(properties);
	}

	/**
	 * 새로 ConnectionPool을 생성한다.
	 */
	public void createConnectionPool(String poolName) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		// The only action is a JNDI lookup of the name on a fresh initial context. The object
		// returned is discarded.
		try
		{
			(new InitialContext()).lookup(poolName);
		}
		catch (Exception e)
		{
			// Any failure, including a name that is not bound, is rethrown as RemoteException with
			// an empty message and the original exception as cause.
			throw new RemoteException("", e);
		}
	}

	/**
	 *  기존의 ConnectionPool을 refresh한다.
	 */
	public void refreshConnectionPool(String poolName) throws RemoteException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		ConnectionPoolManager.refresh(poolName);
	}

	/**
	 * 해당 container에 설치된 DataSource들 중 이름이 exportName인 ClusterDataSource의 List를 반환한다.
	 * 
	 * @param exportName : 구하고자 하는 ClusterDataSource의 exportName
	 * @return String[] : dataSource 리스트
	 * @throws ConnectionPoolException
	 */
	public String[] getDataSourceListOfClusterDataSource(String exportName) throws ConnectionPoolException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		JeusMainDescriptor desc = JeusMainDescriptorJB.getLocalJeusMainDescriptor();
		// Linear scan of the configured cluster data sources, where the first entry whose export
		// name matches wins. A null exportName throws NullPointerException as soon as one entry
		// exists.
		Enumeration e = desc.clusterDataSource.elements();
		ClusterDSBindInfo info;
		while(e.hasMoreElements())
		{
			info = (ClusterDSBindInfo)e.nextElement();
			if(exportName.equals(info.getExportName()))
			{
				return info.getDSListAsStringArray();
			}
		}
		// Reached when no entry matches, including when none are configured. The message carries
		// the requested export name.
		throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._43, exportName));
	}
	
	/**
	 * <pre>
	 * exportName으로 실제 로딩된 DataSource의 현재 위치(Active Group)를 수동으로 기본 위치(Major Group)으로 이동한다.
	 * clusterDataSource가 아닌 경우 예외 처리되고 이후 작업은 수행하지 않는다.
	 * </pre>
	 * 
	 * @param exportName : ClusterDataSource의 이름
	 * @exception ConnectionPoolException : 해당 ClusterDataSource가 현재 컨테이너에 설정되지 않은 경우
	 */
	public void failbackClusterDataSource(String exportName) throws ConnectionPoolException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);

		// There are two checks. A name missing from the descriptor gets message _43. A name that
		// is configured but has no loaded clustered pool gets _33, with both the name and this
		// container's name.
		if(isClusterDataSource(exportName))
		{
			ClusteredConnectionPool pool = ClusterDataSourceFactory.getClusteredConnectionPool(exportName);
			if(pool != null)
			{
				// Failback runs only on a pool that is both configured in the descriptor and
				// currently loaded.
				pool.failbackManually();
			}
			else
			{
				throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._33,
                    new String[] { exportName, getContainerName() } ));				
			}
		}
		else
		{
			throw new ConnectionPoolException(ErrorMsgManager.getLocalizedString(JeusMessage_JDBC._43, exportName));
		}
	}
	/**
	 * 해당 container에 설치된 DataSource들의 export name에 입력된 이름이 존재하는지 여부를 반환한다.
	 * @param exportName : 구하고자 하는 ClusterDataSource의 export name
	 * @return boolean : clusterDataSource가 설치되어 있는지 여부
	 */
	private boolean isClusterDataSource(String exportName)
	{
		// Uses the same descriptor scan as getDataSourceListOfClusterDataSource, but only reports
		// whether a match exists. An empty descriptor list yields false.
		JeusMainDescriptor desc = JeusMainDescriptorJB.getLocalJeusMainDescriptor();
		Enumeration e = desc.clusterDataSource.elements();
		ClusterDSBindInfo info;
		while(e.hasMoreElements())
		{
			info = (ClusterDSBindInfo)e.nextElement();
			if(exportName.equals(info.getExportName()))
			{
				return true;
			}
		}
		return false;
	}
}
