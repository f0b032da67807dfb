/*
 * Keeps subjects in memory through the superclass and shares them with other environments. On
 * creation it downloads every subject from the first remote master environment that has been
 * running longer than the synch trigger, fetching the list of names first and then each subject by
 * name. Each mutating operation applies the change locally first and then sends a NetworkMessage
 * carrying an operation code and the changed object or name. If the local step throws, nothing is
 * sent. The overloads that take a boolean send a message only when that flag is false, and they
 * use broadcast type 1 instead of the current broadcast type.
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
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.LoginService;
import jeus.security.spi.NetworkService;

/**
 * This is a distributed version of the memory authentication repository
 * service. When created, it downloads all the Subject objects from a remote
 * master environment, and it broadcasts every change to the other
 * environments.
 */
public class DistributedMemoryAuthenticationRepositoryService extends
		MemoryAuthenticationRepositoryService {

	/**
	 * The value is in milliseconds, because it is compared with a difference of currentTimeMillis
	 * values, and it defaults to 15000. It is parsed on every call, and a non-numeric value throws
	 * NumberFormatException.
	 */
	private long getSynchTrigger() {
		String s = getProperty("synchtrigger");
		if (s != null) {
			return Long.parseLong(s);
		} else {
			return 15000;
		}
	}

	@Override
	protected void doCreate() throws ServiceException, jeus.security.base.SecurityException {
		// Remote subjects are added only after local creation completes. When no environment
		// qualifies, or it returns a null or empty set, the repository keeps only the local
		// subjects.
		super.doCreate();
		Environment env = getRemoteEnvToDownloadFrom();
		if (env != null) {
			Set remoteSubjects = getRemoteSubjects(env);
			if (remoteSubjects != null && remoteSubjects.size() > 0) {
				for (Iterator iter = remoteSubjects.iterator(); iter.hasNext();) {
					Subject s = ((Subject) iter.next());
					this.subjectContainer.addSubject(s);
				}
			}
		}
	}

	@Override
	protected void doAddSubject(Subject subject) throws ServiceException,
			jeus.security.base.SecurityException {
		super.doAddSubject(subject);
		// Both add overloads send code 4, and both subject-removal overloads send code 5.
		NetworkService
				.sendMessage(new NetworkMessage((byte) 4, LoginService
						.getCurrentSubject(), NetworkService
						.getCurrentBroadcastType(), new Serializable[] {
						subject }), true);
	}

	@Override
	protected void doRemoveSubject(Subject subject) throws ServiceException,
			jeus.security.base.SecurityException {
		super.doRemoveSubject(subject);
		NetworkService
				.sendMessage(new NetworkMessage((byte) 5, LoginService
						.getCurrentSubject(), NetworkService
						.getCurrentBroadcastType(), new Serializable[] {
						subject }), true);
	}

	@Override
	public void doAddSubject(Subject subject, boolean localAdd)
			throws ServiceException, jeus.security.base.SecurityException {
		super.doAddSubject(subject);
		// Only a false flag sends the message. A true flag changes the local repository alone.
		if (!localAdd) {
			NetworkService
					.sendMessage(new NetworkMessage((byte) 4, LoginService
							.getCurrentSubject(),
							1,
							new Serializable[] { subject }), true);
		}
	}

	@Override
	public void doRemoveSubject(Subject subject, boolean localRemove)
			throws ServiceException, jeus.security.base.SecurityException {
		super.doRemoveSubject(subject);
		if (!localRemove) {
			NetworkService
					.sendMessage(new NetworkMessage((byte) 5, LoginService
							.getCurrentSubject(),
							1,
							new Serializable[] { subject }), true);
		}
	}

	@Override
	protected void doRemoveSubject(String name) throws ServiceException,
			jeus.security.base.SecurityException {
		// Removal by name sends code 6 with only the name, not a Subject.
		super.doRemoveSubject(name);
		NetworkService.sendMessage(new NetworkMessage((byte) 6, LoginService
				.getCurrentSubject(), NetworkService.getCurrentBroadcastType(),
				new Serializable[] { name }), true);
	}

	@Override
	public void doAddGroup(Group group) throws jeus.security.base.SecurityException,
			ServiceException {
		super.doAddGroup(group);
		// The cast throws ClassCastException when group is not a GroupPrincipalImpl, after the
		// local add has already happened.
		NetworkService
				.sendMessage(new NetworkMessage((byte) 21, LoginService
						.getCurrentSubject(), NetworkService
						.getCurrentBroadcastType(),
						new Serializable[] { (GroupPrincipalImpl) group }), true);
	}

	@Override
	public void doAddUserToGroup(String group, Principal principal)
			throws jeus.security.base.SecurityException, ServiceException {
		super.doAddUserToGroup(group, principal);
		// The principal is cast to PrincipalImpl so it can travel as a Serializable payload, and
		// any other implementation throws after the local change.
		NetworkService.sendMessage(new NetworkMessage((byte) 22, LoginService
				.getCurrentSubject(), NetworkService
				.getCurrentBroadcastType(), new Serializable[] { group,
				(PrincipalImpl) principal }), true);
	}

	@Override
	public void doRemoveGroup(String group) throws jeus.security.base.SecurityException,
			ServiceException {
		super.doRemoveGroup(group);
		NetworkService
				.sendMessage(new NetworkMessage((byte) 23, LoginService
						.getCurrentSubject(), NetworkService
						.getCurrentBroadcastType(),
						new Serializable[] { group }), true);
	}

	@Override
	public void doRemoveUserFromGroup(String group, Principal principal)
			throws jeus.security.base.SecurityException, ServiceException {
		super.doRemoveUserFromGroup(group, principal);
		NetworkService.sendMessage(new NetworkMessage((byte) 24, LoginService
				.getCurrentSubject(), NetworkService
				.getCurrentBroadcastType(), new Serializable[] { group,
				(PrincipalImpl) principal }), true);
	}

	/**
	 * Downloads all subjects from the given remote environment: first the
	 * list of names, then each subject by name.
	 */
	private Set getRemoteSubjects(Environment env) throws ServiceException,
			jeus.security.base.SecurityException {
		// The code subject is logged in so each message carries it as the current subject. The
		// finally block logs out even when a request fails.
		LoginService.loginCodeSubject();
		Set subjects = null;
		try {
			// Each user name costs one more round trip, so a download of n users sends n + 1
			// messages, all to the same environment.
			Set userNames = (Set) NetworkService.sendMessage(
					new NetworkMessage((byte) 3, LoginService
							.getCurrentSubject(), null), false, env);

			Iterator itr = userNames.iterator();
			subjects = new HashSet();
			while (itr.hasNext()) {
				String userName = (String) itr.next();
				Subject s = (Subject) NetworkService.sendMessage(
						new NetworkMessage((byte) 2, LoginService
								.getCurrentSubject(),
								new Serializable[] { userName }), false, env);
				subjects.add(s);
			}
		} finally {
			LoginService.logout();
		}
		return subjects;
	}

	/**
	 * Returns the first remote master environment that has been running
	 * longer than the synch trigger, or null if there is none.
	 */
	private Environment getRemoteEnvToDownloadFrom() throws jeus.security.base.SecurityException,
			ServiceException {
		long now = System.currentTimeMillis();
		Environment[] remoteEnvs = NetworkService.getRemoteEnvironments();

		if (remoteEnvs == null)
			return null;

		for (int i = 0; i < remoteEnvs.length; i++) {
			// Environments reporting a start time of -1 are skipped.
			if (remoteEnvs[i].startTime == -1)
				continue;

			// Math.abs accepts clock differences in either direction. Example: now 100000 and
			// start 80000 give 20000, which exceeds the 15000 default, so that environment
			// qualifies if it is a master. A non-master never qualifies, however long it has run.
			if (Math.abs(now - remoteEnvs[i].startTime) > getSynchTrigger()) {
				if (remoteEnvs[i].master) { return remoteEnvs[i]; }
			}
		}

		return null;
	}

}
