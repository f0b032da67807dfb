package jeus.descriptor.bind;

import jeus.jdbc.datasource.DBDSBindInfo;
import jeus.xml.binding.jeusDD.DatabaseType;

/**
 * Builds the binding information of a data source from its database element of JEUSMain.xml.
 */
public class DBDSBindInfoJB {

    public static DBDSBindInfo getDBDSBindInfoDescriptor(DatabaseType database) {
        return new DBDSBindInfo(database);
    }
}
