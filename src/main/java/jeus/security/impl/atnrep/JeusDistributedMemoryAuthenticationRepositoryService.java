/*
 * Adds cluster propagation to the cached in-memory subject store. On creation it looks for a
 * master remote environment whose start time is far enough from now, then copies all of that
 * environment's subjects, asking first for the names and then for each subject by name. Every
 * local change to subjects or groups goes through the parent first and is then sent as a network
 * message carrying the changed object, so a failed permission check in the parent stops the
 * broadcast. The two-argument overloads send with broadcast type 1 and send nothing when the
 * change is marked local.
 */
package jeus.security.impl.atnrep;

import java.io.Serializable;
import java.security.Principal;
import jeus.security.resource.Group;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jeus.security.base.Environment;
import jeus.security.base.NetworkMessage;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.LoginService;
import jeus.security.spi.NetworkService;

public class JeusDistributedMemoryAuthenticationRepositoryService extends
		JeusMemoryAuthenticationRepositoryService {

	/**
	 * Read again on each call and compared with a currentTimeMillis difference, so the value is in
	 * milliseconds; the default is 15000, and a non-numeric property throws NumberFormatException.
	 */
	private long getSynchTrigger() {
		String s = getProperty("synchtrigger");
		if (s != null) {
			return Long.parseLong(s);
		} else {
			return 15000;
		}
	}

	protected void doCreate() throws ServiceException, SecurityException {
		super.doCreate();
		// super.doCreate must run first because it creates the subjectManager that the downloaded
		// subjects are added to.
		Environment env = getRemoteEnvToDownloadFrom();
		if (env != null) {
			Set remoteSubjects = getRemoteSubjects(env);
			// A null set means no remote environment was queried; an empty set adds nothing.
			if (remoteSubjects != null && remoteSubjects.size() > 0) {
				Iterator iter = remoteSubjects.iterator();
				while (iter.hasNext()) {
					Subject s = (Subject) iter.next();
					subjectManager.addSubject(s);
				}
			}
		}
	}

	protected void doAddSubject(Subject subject) throws ServiceException, SecurityException {
		super.doAddSubject(subject);
		NetworkService.sendMessage(new NetworkMessage((byte) 4, LoginService.getCurrentSubject(),
				NetworkService.getCurrentBroadcastType(), new Serializable[] {subject}), true);
	}

	protected void doRemoveSubject(Subject subject) throws ServiceException, SecurityException {
		super.doRemoveSubject(subject);
		NetworkService.sendMessage(new NetworkMessage((byte) 5, LoginService.getCurrentSubject(),
				NetworkService.getCurrentBroadcastType(), new Serializable[] {subject}), true);
	}

	public void doAddSubject(Subject subject, boolean localAdd) throws ServiceException, SecurityException {
		super.doAddSubject(subject);
		// When localAdd is true the subject is stored but no message is sent, so the change stays
		// on this node.
		if (!localAdd) {
			NetworkService.sendMessage(new NetworkMessage((byte) 4,
					LoginService.getCurrentSubject(), 1, new Serializable[]{subject}), true);
		}
	}

	public void doRemoveSubject(Subject subject, boolean localRemove) throws ServiceException, SecurityException {
		super.doRemoveSubject(subject);
		// Same rule as the add overload: localRemove true removes locally and sends no message.
		if (!localRemove) {
			NetworkService.sendMessage(new NetworkMessage((byte) 5,
					LoginService.getCurrentSubject(), 1, new Serializable[] {subject}), true);
		}
	}

	protected void doRemoveSubject(String name) throws ServiceException, SecurityException {
		super.doRemoveSubject(name);
		NetworkService.sendMessage(new NetworkMessage((byte) 6, LoginService
				.getCurrentSubject(), NetworkService.getCurrentBroadcastType(), new Serializable[] {name}), true);
	}

	public void doAddGroup(Group group) throws SecurityException, ServiceException {
		super.doAddGroup(group);
		NetworkService.sendMessage(new NetworkMessage((byte) 21, LoginService.getCurrentSubject(),
				NetworkService.getCurrentBroadcastType(), new Serializable[] {(GroupPrincipalImpl) group}), true);
	}

	public void doAddUserToGroup(String groupName, Principal principal) throws SecurityException, ServiceException {
		super.doAddUserToGroup(groupName, principal);
		NetworkService.sendMessage(new NetworkMessage((byte) 22, LoginService.getCurrentSubject(),
				NetworkService.getCurrentBroadcastType(), new Serializable[] {groupName, (PrincipalImpl) principal}), true);
	}

	public void doRemoveGroup(String groupName) throws SecurityException, ServiceException {
		super.doRemoveGroup(groupName);
		NetworkService.sendMessage(new NetworkMessage((byte) 23, LoginService.getCurrentSubject(),
				NetworkService.getCurrentBroadcastType(), new Serializable[] {groupName}), true);
	}

	public void doRemoveUserFromGroup(String groupName, Principal principal) throws SecurityException, ServiceException {
		super.doRemoveUserFromGroup(groupName, principal);
		NetworkService.sendMessage(new NetworkMessage((byte) 24, LoginService
				.getCurrentSubject(), NetworkService.getCurrentBroadcastType(), new Serializable[] {groupName,
				(PrincipalImpl) principal}), true);
	}

	private Set getRemoteSubjects(Environment env) throws ServiceException, SecurityException {
		// The requests below run as the code subject; the finally logout runs even when a request
		// throws.
		LoginService.loginCodeSubject();
		Set result = null;
		try {
			Set names = (Set) NetworkService.sendMessage(new NetworkMessage((byte) 3,
					LoginService.getCurrentSubject(), null), false, env);
			// Code 3 returns the set of names and code 2 returns one Subject per name, so N users
			// cost N+1 round trips to the same environment.
			Iterator iter = names.iterator();
			result = new HashSet();
			while (iter.hasNext()) {
				String name = (String) iter.next();
				Subject s = (Subject) NetworkService.sendMessage(new NetworkMessage((byte) 2,
						LoginService.getCurrentSubject(), new Serializable[] {name}), false, env);
				result.add(s);
			}
		} finally {
			LoginService.logout();
		}
		return result;
	}

	private Environment getRemoteEnvToDownloadFrom() throws SecurityException, ServiceException {

		// Returns the first remote environment with a known start time (not -1) that started more
		// than the trigger away from now and is master. Example: now 100000, startTime 80000,
		// trigger 15000 gives 20000 > 15000, so a master qualifies; startTime 90000 gives 10000
		// and is skipped. Math.abs lets a start time ahead of the local clock count the same way.
		long now = System.currentTimeMillis();
		Environment[] remoteEnvs = NetworkService.getRemoteEnvironments();
		if (remoteEnvs != null) {
			for (int i = 0; i < remoteEnvs.length; i++) {
				if (remoteEnvs[i].startTime != -1) {
					if (Math.abs(now - remoteEnvs[i].startTime) > getSynchTrigger()) {
						if (remoteEnvs[i].master) {
							return remoteEnvs[i];
						}
					}
				}
			}
		}
		// Null when none qualify, so doCreate downloads nothing.
		return null;
	}

}
