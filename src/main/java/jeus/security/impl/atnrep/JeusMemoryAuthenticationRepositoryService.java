/*
 * In-memory subject and group repository built on a SubjectManager whose cache limits come from
 * the domain. doCreate must run before any other method because it creates the manager; doDestroy
 * stops, empties and drops it, and after that the other methods would reach a null manager. Most
 * operations first check a permission through LoginService and then delegate to the manager, so a
 * denied check leaves the manager unchanged. The persistence hooks for read, write, save and
 * refresh do nothing here; subclasses override them to add file storage or cluster propagation.
 */
package jeus.security.impl.atnrep;

import java.security.Principal;
import jeus.security.resource.Group;
import java.util.Enumeration;
import java.util.Set;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.security.SubjectMo;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.CacheInfo;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SubjectNotExistsException;
import jeus.security.util.JeusMessage_Security;
import jeus.security.util.LoggerUtil;
import jeus.security.util.SubjectManager;

public class JeusMemoryAuthenticationRepositoryService extends
		AuthenticationRepositoryService {

	/**
	 * Shared with subclasses, which read it directly and add subjects to it during their own
	 * doCreate.
	 */
	protected SubjectManager subjectManager;

	protected SubjectMo subjectMo;

	protected void doCreate() throws ServiceException, SecurityException {
		CacheInfo cacheInfo = getDomain().getCacheInfo();
		if (cacheInfo == null) {
			// Defaults of 20, 100 and 1800000 are passed as min, max and timeout, and are stored
			// back on the domain so that later readers of its cache info see the same values.
			cacheInfo = new CacheInfo(20, 100, 1800000L);
			getDomain().setCacheInfo(cacheInfo);
			subjectManager = new SubjectManager(cacheInfo.getMin(), cacheInfo
					.getMax(), cacheInfo.getTimeout());
		} else {
			subjectManager = new SubjectManager(cacheInfo.getMin(), cacheInfo
					.getMax(), cacheInfo.getTimeout());
		}
	}

	protected void doDestroy() {
		subjectManager.stop();
		subjectManager.clear();
		subjectManager = null;
	}

	public void doRegisterMBean(ObjectName parent) {
		try {
			// A name already registered under parent is only logged at the _7 level, and subjectMo
			// keeps its previous value.
			subjectMo = (SubjectMo) SubjectMo.createMBean("Subject", parent,
					this);
		} catch (InstanceAlreadyExistsException e) {
			if (LoggerUtil.logger.isLoggable(JeusMessage_Security._7_LEVEL))
				LoggerUtil.logger.log(JeusMessage_Security._7_LEVEL,
						JeusMessage_Security._7, e);
		}
	}

	protected Subject doGetSubject(String name) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		return subjectManager.getSubject(name);
	}

	protected Subject doGetSubject(Subject name)
			throws SubjectNotExistsException, ServiceException,
			SecurityException {
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		// Only the name of the given subject's principal is used for the lookup; the argument's
		// other fields are ignored.
		return subjectManager.getSubject(name.getPrincipal().getName());
	}

	protected Set doGetSubjectNames() throws ServiceException,
			SecurityException {
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		return subjectManager.getSubjectNames();
	}

	protected Subject[] doGetSubjectsAsArray() throws ServiceException,
			SecurityException {
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		return subjectManager.getSubjectsAsArray();
	}

	protected void doAddSubject(Subject subject) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(ADD_SUBJECT_PERMISSION);
		subjectManager.addSubject(subject);
	}

	protected void doRemoveSubject(Subject subject) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(REMOVE_SUBJECT_PERMISSION);
		subjectManager.removeSubject(subject);
	}

	/**
	 * The localAdd flag is not consulted here; the distributed subclass uses it to decide whether
	 * to broadcast.
	 */
	public void doAddSubject(Subject subject, boolean localAdd)
			throws ServiceException, SecurityException {
		LoginService.checkPermission(ADD_SUBJECT_PERMISSION);
		subjectManager.addSubject(subject);
	}

	/**
	 * The localRemove flag is likewise ignored, so this acts like the single-argument remove.
	 */
	public void doRemoveSubject(Subject subject, boolean localRemove)
			throws ServiceException, SecurityException {
		LoginService.checkPermission(REMOVE_SUBJECT_PERMISSION);
		subjectManager.removeSubject(subject);
	}

	protected void doRemoveSubject(String name) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(REMOVE_SUBJECT_PERMISSION);
		subjectManager.removeSubject(name);
	}

	public void doSave() throws ServiceException, SecurityException {
	}

	/**
	 * Returns null because this store has no backing repository; the file-based subclass overrides
	 * it to unmarshal its accounts file.
	 */
	public Object readSubjectsInRepository() throws ServiceException {
		return null;
	}

	public void writeSubjectsToRepository(Object subjects)
			throws ServiceException {
	}

	public void refreshRepositryService() throws ServiceException {
	}

	/**
	 * The existence checks, like doIsMember and doGetMembersFromGroup below, call the manager
	 * without a permission check.
	 */
	public boolean doUserExists(String userName) {
		return subjectManager.userExists(userName);
	}

	public boolean doGroupExist(String groupName) {
		return subjectManager.groupExist(groupName);
	}

	public void doAddGroup(Group group) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(ADD_GROUP_PERMISSION);
		subjectManager.addGroup(group);
	}

	public void doAddUserToGroup(String groupName, Principal principal)
			throws ServiceException, SecurityException {
		LoginService.checkPermission(ADD_USER_TO_GROUP_PERMISSION);
		subjectManager.addUserToGroup(groupName, principal);
	}

	public Group doGetGroup(String groupName) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(GET_GROUP_PERMISSION);
		return subjectManager.getGroup(groupName);
	}

	public Set doGetGroupNames() throws SecurityException, ServiceException {
		LoginService.checkPermission(GET_GROUP_LIST_PERMISSION);
		return subjectManager.getGroupNames();
	}

	public Group[] doGetGroupList() throws ServiceException, SecurityException {
		LoginService.checkPermission(GET_GROUP_LIST_PERMISSION);
		return subjectManager.getGroupList();
	}

	public void doRemoveGroup(String groupName) throws ServiceException,
			SecurityException {
		LoginService.checkPermission(REMOVE_GROUP_PERMISSION);
		subjectManager.removeGroup(groupName);
	}

	public void doRemoveUserFromGroup(String groupName, Principal principal)
			throws ServiceException, SecurityException {
		LoginService.checkPermission(REMOVE_GROUP_PERMISSION);
		subjectManager.removeUserToGroup(groupName, principal);
	}

	public boolean doIsMember(String groupName, Principal principal)
			throws ServiceException {
		return subjectManager.isMember(groupName, principal);
	}

	public Enumeration doGetMembersFromGroup(String groupName)
			throws ServiceException {
		return subjectManager.getMembersFromGroup(groupName);
	}
}
