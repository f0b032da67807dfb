package jeus.jdbc.info;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

import jeus.jdbc.datasource.DBDSBinder;
import jeus.jdbc.datasource.DBDSBindInfo;
import jeus.xml.binding.jeusDD.DatabaseType;
import jeus.xml.binding.jeusDD.TypePropertyType;

/**
 * Settings of one JDBC connection pool, taken from a database data source of the server
 * descriptor. It travels in the pool's JNDI reference, so the vendor data source it sets up is
 * not serialized. The pool sizes and the wait settings may be changed while the pool runs
 * (update).
 */
public class ConnectionPoolInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** keys of update(Hashtable) */
    public static final String MIN_POOL_SIZE = "MinPoolSize";
    public static final String MAX_POOL_SIZE = "MaxPoolSize";
    public static final String WAIT_CONNECTION = "WaitConnection";
    public static final String WAIT_TIMEOUT = "WaitTimeout";

    private final DatabaseType database;
    private final int poolType;

    private volatile int minPoolSize = 2;
    private volatile int maxPoolSize = 30;
    private volatile boolean waitConnection = true;
    private volatile long waitTimeout = 10000;

    private transient Object dataSource;

    public ConnectionPoolInfo(DBDSBindInfo bindInfo) {
        this.database = bindInfo.getDatabase();
        // 0 DataSource, 1 ConnectionPoolDataSource, 2 XADataSource, 3 LocalXADataSource
        switch (database.isSetDataSourceType() ? database.getDataSourceType() : jeus.xml.binding.jeusDD.DataSourceTypeType.DATA_SOURCE) {
        case CONNECTION_POOL_DATA_SOURCE: poolType = 1; break;
        case XA_DATA_SOURCE: poolType = 2; break;
        case LOCAL_XA_DATA_SOURCE: poolType = 3; break;
        default: poolType = 0;
        }
    }

    public String getExportName() { return database.getExportName(); }
    public int getPoolType() { return poolType; }

    /** the vendor of the database ("oracle", "others", ...) */
    public String getDBMSType() { return database.isSetVendor() ? database.getVendor().value() : "others"; }
    public String getDriverVendorName() { return getDBMSType(); }
    public String getUserName() { return database.getUser(); }

    public int getMinPoolSize() { return minPoolSize; }
    public int getMaxPoolSize() { return maxPoolSize; }
    public boolean isWaitConnection() { return waitConnection; }
    /** how long a request waits for a connection when the pool is at its maximum (ms) */
    public long getWaitTimeout() { return waitTimeout; }

    // settings the descriptor's database element has no place for: off
    public String getNullTxDelegate() { return ""; }
    public boolean isDelegationRequired() { return false; }
    public boolean isDbaRequired() { return false; }
    public int getDbaTimeout() { return 0; }
    public String getDbaDelegate() { return null; }
    public long getCheckQueryPeriod() { return 0; }
    public String getCheckQuery() { return null; }
    public boolean getUseConnectionTrace() { return false; }
    public boolean isEnableFetchSize() { return false; }
    public int getFetchSize() { return 0; }

    /**
     * Makes the vendor data source named by the descriptor and sets on it the descriptor's
     * connection settings and properties, each through the data source's setter of that name.
     */
    public synchronized void setUpDataSource() throws Exception {
        Object ds = Class.forName(database.getDataSourceClassName(), true,
                Thread.currentThread().getContextClassLoader()).newInstance();
        Class cl = ds.getClass();
        set(cl, ds, "setUser", database.getUser());
        set(cl, ds, "setPassword", database.getPassword());
        set(cl, ds, "setDatabaseName", database.getDatabaseName());
        set(cl, ds, "setDataSourceName", database.getDataSourceName());
        set(cl, ds, "setServerName", database.getServerName());
        set(cl, ds, "setNetworkProtocol", database.getNetworkProtocol());
        set(cl, ds, "setDriverType", database.getDriverType());
        set(cl, ds, "setDescription", database.getDescription());
        if (database.getPortNumber() != null) {
            DBDSBinder.invokeMethod(cl, "setPortNumber", new Class[] { int.class }, ds,
                    new Object[] { database.getPortNumber().intValue() });
        }
        for (Iterator it = database.getProperty().iterator(); it.hasNext();) {
            TypePropertyType p = (TypePropertyType) it.next();
            Class type = p.getType() == null ? String.class : Class.forName(p.getType());
            Object value = type == String.class ? p.getValue()
                    : type.getMethod("valueOf", String.class).invoke(null, p.getValue());
            Class arg = type == Integer.class ? int.class : type == Long.class ? long.class
                    : type == Boolean.class ? boolean.class : type;
            String name = p.getName();
            DBDSBinder.invokeMethod(cl, "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                    new Class[] { arg }, ds, new Object[] { value });
        }
        dataSource = ds;
    }

    private static void set(Class cl, Object ds, String setter, String value) throws Exception {
        if (value == null)
            return;
        try {
            cl.getMethod(setter, String.class);
        } catch (NoSuchMethodException e) {
            return; // this vendor's data source has no such setting
        }
        DBDSBinder.invokeMethod(cl, setter, new Class[] { String.class }, ds, new Object[] { value });
    }

    public Object getDataSource() { return dataSource; }

    /** Applies the pool settings among the given properties (keys above). */
    public void update(Hashtable properties) {
        Object v;
        if ((v = properties.get(MIN_POOL_SIZE)) != null) minPoolSize = Integer.parseInt(v.toString());
        if ((v = properties.get(MAX_POOL_SIZE)) != null) maxPoolSize = Integer.parseInt(v.toString());
        if ((v = properties.get(WAIT_CONNECTION)) != null) waitConnection = Boolean.parseBoolean(v.toString());
        if ((v = properties.get(WAIT_TIMEOUT)) != null) waitTimeout = Long.parseLong(v.toString());
        if (minPoolSize > maxPoolSize)
            minPoolSize = maxPoolSize;
    }

    public String toString() {
        return "ConnectionPoolInfo[" + getExportName() + ", type " + poolType + ", min " + minPoolSize
                + ", max " + maxPoolSize + "]";
    }
}
