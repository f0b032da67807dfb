/*
 * Scheduled task that, on each run, clears the cached subjects or policies of the DB-persisted
 * in-memory repository service it was built with. The constructor chosen fixes a type tag, and run
 * uses that tag to cast the stored service back to its concrete class.
 */
package jeus.security.util;

import jeus.security.base.Service;
import jeus.security.impl.atnrep.DBPersistedDistributedMemoryAuthenticationRepositoryService;
import jeus.security.impl.aznrep.DBPersistedDistributedMemoryAuthorizationRepositoryService;
import jeus.util.ScheduleTask;

public class DataReloadTask extends ScheduleTask{

	private Service repositoryService;
	private String type;
	
	public DataReloadTask(DBPersistedDistributedMemoryAuthenticationRepositoryService repositoryService) {
		super();
		this.repositoryService = repositoryService;
		type = "subject";
	}

	public DataReloadTask(DBPersistedDistributedMemoryAuthorizationRepositoryService repositoryService) {
		super();
		this.repositoryService = repositoryService;
		type = "policy";
	}

	public void run() {
		try {
			if(type.equals("subject"))
				((DBPersistedDistributedMemoryAuthenticationRepositoryService)repositoryService).clearSubject();
			else
				((DBPersistedDistributedMemoryAuthorizationRepositoryService)repositoryService).clearPolicy();
			
		} catch (Throwable e) {
			// Any Throwable, Errors included, is printed and swallowed instead of being passed to
			// the scheduler.
			e.printStackTrace();
		}
	}
}
