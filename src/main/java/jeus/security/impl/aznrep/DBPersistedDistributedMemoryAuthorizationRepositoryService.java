package jeus.security.impl.aznrep;

import jeus.security.base.ServiceException;
import jeus.security.util.DataReloadTask;
import jeus.util.ScheduledExecutor;

/**
 * The database policy of a domain kept in memory and read again from its tables every
 * "reload-interval" milliseconds (when set), so that the nodes sharing the tables see each
 * other's changes.
 */
public class DBPersistedDistributedMemoryAuthorizationRepositoryService extends DBRealmAuthorizationRepositoryService {
    private DataReloadTask task;

    protected void doCreate() throws ServiceException {
        super.doCreate();
        if (getProperty("reload-interval") != null) {
            long interval = Long.parseLong(getProperty("reload-interval"));
            task = new DataReloadTask(this);
            ScheduledExecutor.getInstance().scheduleWithFixedDelay(task, interval, interval);
        }
    }

    protected void doDestroy() {
        if (task != null) {
            task.cancel();
        }
        super.doDestroy();
    }

    /** Reads the role policy from the tables again. */
    public void clearPolicy() throws Exception {
        policy.setRolePolicy(conv.getRolePolicy());
    }
}
