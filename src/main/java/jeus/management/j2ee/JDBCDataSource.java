/*
 * Exposes one connection pool as a management bean. The static factory builds an instance that
 * wraps the given pool and a statistics holder named after the bean, then registers it under the
 * type and parent keys declared in the interface. Many operations first check one of two resource
 * permissions and then delegate to the pool; both permission fields are set only in
 * makePermissions. Child names of driver type are kept in their own list, which getjdbcDriver
 * reads. refreshMonitoring installs a handler that watches the pool's waiting-thread count against
 * warning and fatal ratios.
 */
package jeus.management.j2ee;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.naming.Reference;

import jeus.jdbc.connectionpool.ConnectionPool;
import jeus.jdbc.connectionpool.ConnectionPoolException;
import jeus.jdbc.info.CPInfo;
import jeus.jdbc.info.PooledConnectionInfo;
import jeus.management.JMXManagerException;
import jeus.management.JMXUtility;
import jeus.management.j2ee.monitor.DataProvider;
import jeus.management.j2ee.monitor.MonitorHandler;
import jeus.management.j2ee.statistics.JDBCConnectionPoolStatsImpl;
import jeus.management.j2ee.statistics.StatisticImpl;
import jeus.security.resource.ResourcePermission;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.transaction.RecoveryThread;
import jeus.transaction.logging.JEUSXAResourceFactory;
import jeus.util.message.JeusMessage_JDBC;
import jeus.util.properties.JeusManagerPropertyValues;

public class JDBCDataSource extends J2EEManagedObjectSupport implements JDBCDataSourceMBean
{
	private JDBCConnectionPoolStatsImpl stats;
	
	/**
	 * jdbcDataSourceMBean을 생성한다.
	 */
	public static J2EEManagedObject createMBean(String mBeanName, ObjectName pParent, Object target)
		throws InstanceAlreadyExistsException
	{
		JDBCDataSource jdbcDSMBean = new JDBCDataSource(mBeanName, pParent, target);

		// Registration uses the parent keys JeusManager, J2EEServer and JDBCResource from the
		// interface.
		return jdbcDSMBean.createMBean(mBeanName, J2EE_TYPE, pParent, parentKeyMap, null);
	}

	public JDBCDataSource(String mBeanName, ObjectName parent, Object targetInput)
	{
		super(parent);
		// A target that is not a ConnectionPool fails here with ClassCastException, before any
		// registration.
		target = (ConnectionPool) targetInput;
		stats	= new JDBCConnectionPoolStatsImpl(mBeanName);
	}

	private List<ObjectName> jdbcDriver = new Vector<ObjectName>();
	/**
	 * This null initializer runs right after the super call and before the constructor body, so
	 * the pool assigned in the constructor is not overwritten.
	 */
	private ConnectionPool target = null;

	@Override
	public void addChild(ObjectName pChild)
	{
		String lType = JMXUtility.getJ2eeType(pChild);

		// Only children of driver type go into the local list, but every child is still passed to
		// the parent class.
		if ("JDBCDriver".equals(lType))
		{
			jdbcDriver.add(pChild);
		}
		super.addChild(pChild);
	}

	@Override
	public void removeChild(ObjectName pChild)
	{
		String lType = JMXUtility.getJ2eeType(pChild);

		if ("JDBCDriver".equals(lType))
		{
			// Vector.remove drops only the first equal entry, so a name added twice stays listed
			// once.
			jdbcDriver.remove(pChild);
		}
		
		super.removeChild(pChild);
	}

	@Override
    protected String initPermissionName() throws JMXManagerException
	{
		return initDefaultPermission();
	}
	
	private ResourcePermission controlPermission;
	private ResourcePermission connectionInfoPermission;
	@Override
	protected void makePermissions()
	{
		super.makePermissions();
		// Both permissions share one name and differ only by action. getPooledConnectionInfo
		// checks the getConnectionInfo action, and the other checked operations check control.
		controlPermission = PermissionMaker.makeResourcePermission(permissionName, "control");
		connectionInfoPermission = PermissionMaker.makeResourcePermission(permissionName, "getConnectionInfo");
	}
	
    /**
     * DataSource의 export name을 반환한다.
     */
	public String getExportName()
	{
		return target.getExportName();
	}

    /**
     * DataSource가 동작하는 container의 name을 반환한다.
     */
	public String getContainerName()
	{
		return JeusManagerPropertyValues.containerName;
	}
	
	public String getjdbcDriver()
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		// Returns the first driver registered. With no driver child the empty list throws an index
		// exception after the permission check.
		return jdbcDriver.get(0).toString();
	}

	public void setStatistic(StatisticImpl statistic)
    {
        // getstats hands out this same holder, so statistics set here show up in later reads.
        stats.setStatistic(statistic);
    }
	

	public Stats getstats()
	{
		return stats;
	}
	
	public String getconfig()
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		return target.getInfo();
	}

	public CPInfo getCPInfo()
	{
	    return target.getCPInfo();
	}
	
	/**
	 * connection pool 안의 Physical Connection의 정보를 얻어온다.
	 */
	public PooledConnectionInfo[] getPooledConnectionInfo()
	{
		LoginUtil.checkPermissionWithRuntimeException(connectionInfoPermission);
		return target.getPooledConnectionInfoArray();
	}

	/**
	 * datasource를 다시 사용 가능하게 한다 (정상화).
	 */
	public void enableCP()
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		target.enable();
	}

	/**
	 * datasource의 사용을 막는다.
	 */
	public void disableCP()
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		target.disable();
	}
	
	/**
	 * 사용되지 않는 connection을 정리하여 pool 크기를 줄인다.
	 */
	public void shrink()
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		target.forcedShrink();
	}

	/**
	 * XA 타입의 datasource에 대해 recovery thread를 시작한다.
	 * 실패하면 로그만 남긴다.
	 */
	public void resyncCP()
	{
	    LoginUtil.checkPermissionWithRuntimeException(controlPermission);
	    try
	    {
	        Reference rf = target.getReference();
	        // The reference is fetched before the type check. For any other type the method
	        // returns quietly and starts no thread.
	        if (target.getType() != 2) return; // XA 타입이 아니면 recovery하지 않는다.

	        RecoveryThread t = new RecoveryThread( new JEUSXAResourceFactory(rf));
	        // As a daemon the recovery thread will not keep the JVM alive, and this method returns
	        // without waiting for it.
	        t.setDaemon(true);
	        t.start();
        }
        catch (Throwable e)
        {
            // Any Throwable from fetching the reference up to starting the thread is only logged
            // with the bean's name key, so the caller cannot tell it failed.
            if (logger.isLoggable(JeusMessage_JDBC._95_LEVEL))
            logger.log (JeusMessage_JDBC._95_LEVEL, JeusMessage_JDBC._95, getObjectName ().getKeyProperty ("name"), e);
        }
	}

	/**
	 * datasource의 설정값을 수정한다.
	 */
	public void updateCP(Hashtable properties) throws ConnectionPoolException
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		target.update(properties);
	}
	
	/**
	 * Connection의 사용에 문제가 있는지 알아본다.
	 */
	public boolean isWorking()
	{
		LoginUtil.checkPermissionWithRuntimeException(controlPermission);
		return target.isWorking();
	}
	
	/**
	 * The count is read from the pool at each poll. Both messages include the value the handler
	 * last observed.
	 */
	private DataProvider connectionWaitingProvider = new DataProvider() {
		public Object getMonitorValue() {
			return target.getWaitingThreadCount();
		}
		public String getFatalCause(MonitorHandler handler) {
			return "The number of waiting threads for the datasource " +  myObjectName + " exceeds the fatal number, waiting thread number : " + handler.getObservedValue();
		}
		public String getWarningCause(MonitorHandler handler) {						
			return "The number of waiting threads for the datasource " +  myObjectName + " exceeds the warning number, waiting thread number : " + handler.getObservedValue();
		}
	};
	
	@Override
	public void refreshMonitoring() {
		// The list is rebuilt from null on every refresh, and the result of addHandler replaces
		// the monitor list as a whole.
		List monitorList = null; // 초기화
		monitorList = addHandler(monitorList, CONNECTION_WAITING_WARNING_RATIO, CONNECTION_WAITING_FATAL_RATIO, connectionWaitingProvider);
		setMonitorList(monitorList);		
	}
}
