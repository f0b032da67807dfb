/*
 * Backs the distributed in-memory subject store with an XML accounts file. Creation first runs the
 * parent setup, which may copy subjects from a remote master, and reads the file only when the
 * subject manager is still empty afterwards. The file and the converter are fixed once in doCreate
 * and are reused by every later read and write. Writes reach the file only on the master
 * environment and only when the file already exists.
 */
package jeus.security.impl.atnrep;

import java.io.File;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.security.SubjectMo;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.JeusMessage_Security;
import jeus.security.util.LoggerUtil;
import jeus.security.util.NameAndPathUtil;

public class FileRealmAuthenticationRepositoryService extends
		JeusDistributedMemoryAuthenticationRepositoryService {
	/**
	 * Hides the inherited subjectMo of the same name, so doRegisterMBean in this class fills this
	 * field and not the parent's.
	 */
	protected SubjectMo subjectMo = null;

	private File theFile;

	private XMLAccountConverter conv;

	protected void doCreate() throws ServiceException, SecurityException {
		super.doCreate();
		String filename = getProperty("filename");
		String baseDir = NameAndPathUtil
				.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);

		if (filename == null) {
			// With no "filename" property the path is accounts.xml in the domain's own directory
			// under the base security configuration directory.
			filename = baseDir + NameAndPathUtil.getPathWithEndingSeparator(getDomain().getName()) + "accounts.xml";
		}
		theFile = new File(filename);
		// fall back to the accounts file of the system domain
		if (!theFile.exists()) {
			theFile = new File(baseDir + NameAndPathUtil.getPathWithEndingSeparator("SYSTEM_DOMAIN") + "accounts.xml");
		}
		try {
			conv = new XMLAccountConverter(getDomain().getName());
			// Reading only when the manager is empty keeps any subjects the parent's doCreate
			// already downloaded from a remote master.
			if (subjectManager.isSubjectEmpty()) {
				refreshRead();
			}
		} catch (Exception e) {
			// A domain without an accounts file (e.g. one whose users are in LDAP) starts empty.
			if (theFile.exists()) {
				// A converter or read failure aborts creation only when a file exists; if even the
				// fallback file is missing, the error is printed and the domain starts with no
				// subjects.
				throw new ServiceException("Failed reading accounts.xml XML file: exception occured", e);
			}
			e.printStackTrace();
		}
	}

	public void doSave() throws ServiceException {
	}

	protected void doDestroy() {
		super.doDestroy();
	}

	public void doRegisterMBean(ObjectName parent) {
		try {
			subjectMo = (SubjectMo) SubjectMo.createMBean("Subject", parent, this);
		} catch (InstanceAlreadyExistsException e) {
			if (LoggerUtil.logger.isLoggable(JeusMessage_Security._7_LEVEL))
				LoggerUtil.logger.log(JeusMessage_Security._7_LEVEL, JeusMessage_Security._7, e);
		}
	}

	public Object readSubjectsInRepository() throws ServiceException {
		if ((theFile == null) || !theFile.exists()) {
			if (LoggerUtil.logger.isLoggable(JeusMessage_Security._46_LEVEL))
				LoggerUtil.logger.log(JeusMessage_Security._46_LEVEL, JeusMessage_Security._46);
		}
		try {
			// A missing file is logged first and the read is still attempted, so any unmarshal
			// failure, including that one, reaches the caller as a ServiceException.
			return (Subject[]) conv.unmarshal(theFile);
		} catch (Exception e) {
			throw new ServiceException("Failed reading accounts.xml XML file: " + "exception occured", e);
		}

	}

	public void writeSubjectsToRepository(Object subjects) throws ServiceException {
		if ((theFile != null) && theFile.exists()) {
			try {
				// Non-master environments, like a missing file, return without writing and without
				// an error.
				if (SecurityInstaller.getEnvironment().master) {
					conv.marshal(subjects, theFile);
				}
			} catch (Exception e) {
				throw new ServiceException("Failed writing accounts.xml XML file: exception occured", e);
			}
		}
	}

	private void refreshWrite() throws ServiceException {

		if ((theFile != null) && theFile.exists()) {
			try {
				if (SecurityInstaller.getEnvironment().master) {
					conv.marshal(subjectManager.getSubjectsAsArray(), theFile);
				}
			} catch (Exception e) {
				throw new ServiceException("Failed writing accounts.xml XML file: exception occured", e);
			}
		}
	}

	private void refreshRead() throws ServiceException {
		Subject[] subjects;
		if ((theFile == null) || !theFile.exists()) {
			if (LoggerUtil.logger.isLoggable(JeusMessage_Security._46_LEVEL))
				LoggerUtil.logger.log(JeusMessage_Security._46_LEVEL, JeusMessage_Security._46);
		}
		try {
			subjects = (Subject[]) conv.unmarshal(theFile);
			// Clearing happens only after a successful unmarshal, so a parse failure leaves the
			// current subjects untouched; the group table comes from the same converter call and
			// so must follow unmarshal.
			subjectManager.clear();
			subjectManager.addSubjectsFromArray(subjects);
			subjectManager.setGroupTable(conv.getGroupsTable());
		} catch (Exception e) {
			throw new ServiceException("Failed reading accounts.xml XML file: exception occured", e);
		}
	}

}
