package jeus.jdbc.datasource;

import java.io.Serializable;

import jeus.xml.binding.jeusDD.DatabaseType;

/**
 * A database data source of the server descriptor, as it is bound: its export name and the
 * database element the connection pool is configured from.
 */
public class DBDSBindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final DatabaseType database;

    public DBDSBindInfo(DatabaseType database) {
        this.database = database;
    }

    public String getExportName() {
        return database.getExportName();
    }

    public String getDataSourceClassName() {
        return database.getDataSourceClassName();
    }

    public DatabaseType getDatabase() {
        return database;
    }

    public String toString() {
        return "DBDSBindInfo[" + getExportName() + ", " + getDataSourceClassName() + "]";
    }
}
