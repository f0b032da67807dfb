package jeus.jdbc.datasource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cluster data source of the server descriptor: one export name over an ordered list of data
 * sources, the first being the primary and the rest backups used in turn when it fails.
 */
public class ClusterDSBindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String exportName;
    private List dataSourceList = new ArrayList();
    private boolean preMakeBackupConnection;
    private boolean useFailback;

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public void setDataSourceList(List dataSourceList) {
        this.dataSourceList = new ArrayList(dataSourceList);
    }

    public String[] getDSListAsStringArray() {
        return (String[]) dataSourceList.toArray(new String[0]);
    }

    /** whether the backup data source's connections are made in advance */
    public boolean isPreMakeBackupConnection() {
        return preMakeBackupConnection;
    }

    public void setPreMakeBackupConnection(boolean preMake) {
        this.preMakeBackupConnection = preMake;
    }

    /** whether a failed-over data source goes back to the primary as soon as that works again */
    public boolean isUseFailback() {
        return useFailback;
    }

    public void setUseFailback(boolean useFailback) {
        this.useFailback = useFailback;
    }
}
