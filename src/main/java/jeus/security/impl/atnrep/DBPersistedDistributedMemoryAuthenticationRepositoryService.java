package jeus.security.impl.atnrep;

import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.util.DataReloadTask;
import jeus.util.ScheduledExecutor;

/**
 * The database subjects of a domain kept in memory and read again from the tables every
 * "reload-interval" milliseconds (when set), so that the nodes sharing the tables see each
 * other's users.
 */
public class DBPersistedDistributedMemoryAuthenticationRepositoryService extends DBRealmAuthenticationRepositoryService {
    private DataReloadTask task;

    protected void doCreate() throws ServiceException, SecurityException {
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

    /** Reads the subjects from the tables again in place of those in memory. */
    public void clearSubject() throws ServiceException {
        Subject[] subjects = (Subject[]) readSubjectsInRepository();
        subjectManager.clear();
        subjectManager.addSubjectsFromArray(subjects);
    }
}
