/*
 * In-memory subject and group repository kept in a SubjectContainer, with no cache settings, no
 * cluster messages and no file storage. doCreate makes a new empty container and doDestroy clears
 * and drops it, so the other methods work only between those two calls. Guarded operations check
 * the matching permission through LoginService before touching the container, so a denied check
 * leaves the container unchanged. The read, write, save and refresh hooks are empty, so the
 * contents last only as long as the service instance.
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
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SubjectNotExistsException;
import jeus.security.util.JeusMessage_Security;
import jeus.security.util.LoggerUtil;
import jeus.security.util.SubjectContainer;

public class MemoryAuthenticationRepositoryService extends AuthenticationRepositoryService {

	/**
	 * Created fresh by each doCreate, so nothing added before a destroy carries over; it is
	 * protected so that subclasses can reach it directly.
	 */
	protected SubjectContainer subjectContainer;
	protected SubjectMo subjectMo = null;
	
	protected void doCreate() throws ServiceException, SecurityException{
		subjectContainer = new SubjectContainer();
	}
	
	protected void doDestroy(){
		subjectContainer.clear();
		subjectContainer = null;
	}
	
	public void doRegisterMBean(ObjectName parent){
		try {
			// A name already registered under parent is only logged at the _7 level and leaves
			// subjectMo null.
			subjectMo = (SubjectMo)SubjectMo.createMBean("Subject", parent, this);
		} catch (InstanceAlreadyExistsException e) {
			if(LoggerUtil.logger.isLoggable(JeusMessage_Security._7_LEVEL))
				LoggerUtil.logger.log(JeusMessage_Security._7_LEVEL, JeusMessage_Security._7, e);
		}
	}
	
	protected Subject doGetSubject(String name) throws ServiceException, SecurityException{
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		return subjectContainer.getSubject(name);
	}
	
	protected Subject doGetSubject(Subject name) throws SubjectNotExistsException, ServiceException, SecurityException{
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		// Only the name of the given subject's principal is used for the lookup; the argument's
		// other fields are ignored.
		return subjectContainer.getSubject(name.getPrincipal().getName());
	}
	
	protected Set doGetSubjectNames() throws ServiceException, SecurityException{
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		return subjectContainer.getSubjectNames();
	}
	
	protected Subject []doGetSubjectsAsArray() throws ServiceException, SecurityException{
		LoginService.checkPermission(GET_SUBJECT_PERMISSION);
		return subjectContainer.getSubjectsAsArray();
	}
	
	protected void doAddSubject(Subject subject) throws ServiceException, SecurityException{
		LoginService.checkPermission(ADD_SUBJECT_PERMISSION);
		subjectContainer.addSubject(subject);
	}
	
	protected void doRemoveSubject(Subject subject) throws ServiceException, SecurityException{
		LoginService.checkPermission(REMOVE_SUBJECT_PERMISSION);
		subjectContainer.removeSubject(subject);
	}
	
	/**
	 * The localAdd flag is ignored, so this acts exactly like the single-argument doAddSubject.
	 */
	public void doAddSubject(Subject subject, boolean localAdd) throws ServiceException, SecurityException{
		LoginService.checkPermission(ADD_SUBJECT_PERMISSION);
		subjectContainer.addSubject(subject);
	}
	
	/**
	 * The localRemove flag is ignored as well; removal is by the subject object, while the String
	 * overload below removes by name.
	 */
	public void doRemoveSubject(Subject subject, boolean localRemove) throws ServiceException, SecurityException{
		LoginService.checkPermission(REMOVE_SUBJECT_PERMISSION);
		subjectContainer.removeSubject(subject);
	}
	
	protected void doRemoveSubject(String name) throws ServiceException, SecurityException{
		LoginService.checkPermission(REMOVE_SUBJECT_PERMISSION);
		subjectContainer.removeSubject(name);
	}
	
	/**
	 * doSave writes nothing and readSubjectsInRepository returns null, so callers of the read hook
	 * must handle a null result.
	 */
	public void doSave() throws ServiceException{}
	public Object readSubjectsInRepository() throws ServiceException{ return null; }
	public void writeSubjectsToRepository(Object subjects) throws ServiceException { }
	public void refreshRepositryService() throws ServiceException {}
	
	/**
	 * The existence checks call the container without any permission check.
	 */
	public boolean doUserExists(String userName){
		return subjectContainer.userExists(userName);
	}
	
	public boolean doGroupExist(String groupName){
		return subjectContainer.groupExist(groupName);
	}
	
	public void doAddGroup(Group group) throws ServiceException, SecurityException{
		LoginService.checkPermission(ADD_GROUP_PERMISSION);
		subjectContainer.addGroup(group);
	}
	
	public void doAddUserToGroup(String groupName, Principal principal) throws ServiceException, SecurityException{
		LoginService.checkPermission(ADD_USER_TO_GROUP_PERMISSION);
		subjectContainer.addUserToGroup(groupName, principal);
	}
	
	public Group doGetGroup(String groupName) throws ServiceException, SecurityException{
		LoginService.checkPermission(GET_GROUP_PERMISSION);
		return subjectContainer.getGroup(groupName);
	}
	
	public Set doGetGroupNames() throws SecurityException, ServiceException{
		LoginService.checkPermission(GET_GROUP_LIST_PERMISSION);
		return subjectContainer.getGroupNames();
	}

	public Group[] doGetGroupList() throws ServiceException, SecurityException{
		LoginService.checkPermission(GET_GROUP_LIST_PERMISSION);
		return subjectContainer.getGroupList();
	}
	
	public void doRemoveGroup(String groupName) throws ServiceException, SecurityException{
		LoginService.checkPermission(REMOVE_GROUP_PERMISSION);
		subjectContainer.removeGroup(groupName);
	}
	
	public void doRemoveUserFromGroup(String groupName, Principal principal) throws ServiceException, SecurityException{
		LoginService.checkPermission(REMOVE_GROUP_PERMISSION);
		subjectContainer.removeUserToGroup(groupName, principal);
	}
	
	/**
	 * Membership queries also skip the permission check and depend only on the container's current
	 * contents.
	 */
	public boolean doIsMember(String groupName, Principal principal) throws ServiceException{
		return subjectContainer.isMember(groupName, principal);
	}
	
	public Enumeration doGetMembersFromGroup(String groupName) throws ServiceException{
		return subjectContainer.getMembersFromGroup(groupName);
	}	
}
