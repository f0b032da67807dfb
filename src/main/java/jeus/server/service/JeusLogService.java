/*
 * Exposes runtime control of JEUS loggers as a managed bean: it reads and changes logger levels,
 * handler lists, handler settings and parent-handler propagation, and it exports a logger's setup
 * as a SystemLoggingType object. Most operations first build a "control" ResourcePermission from
 * permissionNamePrefix plus the logger name and check it, so initPermissionName must have run
 * before they are used. Named handlers are found through getHandler, which throws
 * JeusRuntimeException rather than returning null. getSystemLogging turns live handlers into their
 * binding types through createHandlerType, and it walks the dotted logger name to gather the
 * ancestors' handlers.
 */
package jeus.server.service;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.xml.bind.JAXBException;

import jeus.management.JMXUtility;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.security.resource.ResourcePermission;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.AccessLogger;
import jeus.util.logging.ConsoleHandler;
import jeus.util.logging.ErrorHandlerFactory;
import jeus.util.logging.FileHandler;
import jeus.util.logging.FileHandlerView;
import jeus.util.logging.JeusHandler;
import jeus.util.logging.JeusLevel;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.logging.SimpleFormatter;
import jeus.util.logging.SmtpHandler;
import jeus.util.logging.SocketHandler;
import jeus.xml.binding.jeusDD.ConsoleHandlerType;
import jeus.xml.binding.jeusDD.FileHandlerType;
import jeus.xml.binding.jeusDD.HandlerType;
import jeus.xml.binding.jeusDD.LoggingLevelType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.SmtpHandlerType;
import jeus.xml.binding.jeusDD.SocketHandlerType;
import jeus.xml.binding.jeusDD.SystemLoggingType;
import jeus.xml.binding.jeusDD.UserHandlerType;

public class JeusLogService extends J2EEManagedObjectSupport implements JeusLogServiceMBean {
	/**
	 * Set by initPermissionName to the parent's permission name plus ".logger." and then joined
	 * with a logger name; for example, parent "P" and logger "jeus.web" give the permission name
	 * "P.logger.jeus.web".
	 */
	private String permissionNamePrefix;

	/**
	 * Builds a fresh instance and registers it through the inherited createMBean with type
	 * "JeusService" and name "JeusLogService" under the given parent; registering it a second time
	 * raises InstanceAlreadyExistsException.
	 */
	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, Object server) throws InstanceAlreadyExistsException {
		JeusLogService mo = new JeusLogService();
		return mo.createMBean(srvName, "JeusService", parent, parentKeyMap, "JeusLogService");
	}

	/**
	 * Reads the parent bean's permission name through a JMX proxy. It stores the dotted form as
	 * the per-logger prefix and returns the undotted form as this service's own permission name.
	 */
	protected String initPermissionName() {
		J2EEManagedObjectMBean module = JMXUtility.getProxy(mbs, parentObjectName, J2EEManagedObjectMBean.class, false);
		permissionNamePrefix = module.getPermissionName() + ".logger.";
		return module.getPermissionName() + ".logger";
	}

	/**
	 * Returns the effective level: the logger's own level, or else the first non-null level found
	 * while climbing its parents. It returns null when no logger in the chain has one; for
	 * example, "jeus.web" with no level under "jeus" at FINE gives "FINE".
	 */
	public String getLogLevel(String loggerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		String strLevel = null;
		Logger logger = JeusLogger.getLogger(loggerName);
		// An unknown logger name is reported as a RuntimeException instead of returning null.
		if (logger == null)
			throw new RuntimeException(" Logger[" + loggerName + "] dose not exist");
		Level level = logger.getLevel();
		boolean foundParentLevel = false;
		// The loop ends on the first ancestor with an explicit level, or when getParent returns
		// null past the root.
		if (level == null) {
			while (!foundParentLevel) {
				logger = logger.getParent();
				if (logger == null)
					break;
				level = logger.getLevel();
				if (level != null)
					foundParentLevel = true;
			}
		}
		if (level != null)
			strLevel = level.toString();
		return strLevel;
	}

	/**
	 * When forcedChildset is true, resetLevelSetting is called on each child JeusLogger from
	 * getChilden before the new level is set on the named logger. The level string is parsed
	 * first, so a parse failure leaves the children untouched.
	 */
	public void setLogLevel(String loggerName, String level, boolean forcedChildset) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Level logLevel = JeusLevel.parse(level);

		if (forcedChildset) {
			JeusLogger[] loggers = JeusLogger.getChilden(loggerName);
			for (int i = 0; i < loggers.length; i++) {
				JeusLogger jeusLogger = loggers[i];
				jeusLogger.resetLevelSetting(); 
			}
		}

		JeusLogger.getLogger(loggerName).setLevel(logLevel);		
	}

	/**
	 * Creates the handler class by reflection through its no-argument constructor and gives it a
	 * SimpleFormatter built from an empty map. With append false, every current handler is removed
	 * before the new one is added. Because the handler is built first, a failed class load or
	 * instantiation leaves the logger's handlers as they were.
	 */
	public void setLogHandler(String loggerName, String handlerName, boolean append) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Handler handler = (Handler) Class.forName(handlerName).newInstance();
		handler.setFormatter(new SimpleFormatter(Collections.EMPTY_MAP));
		Logger logger = JeusLogger.getLogger(loggerName);

		if (!append) {
			Handler[] handlers = logger.getHandlers();
			for (int i = 0; i < handlers.length; i++) {
				logger.removeHandler(handlers[i]);
			}
		}

		logger.addHandler(handler);		
	}

	/**
	 * Reports whether records from this logger also go to its parent's handlers; an unknown logger
	 * name gives a RuntimeException.
	 */
	public boolean getUseParentHandlers(String loggerName) {
		ResourcePermission permission = new ResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		if (logger == null)
			throw new RuntimeException(" Logger[" + loggerName + "] dose not exist");
		return logger.getUseParentHandlers();
	}

	/**
	 * Turns propagation to the parent's handlers on or off for the named logger.
	 */
	public void setUseParentHandlers(String loggerName, boolean useParentHandlers) {
		ResourcePermission permission = new ResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		JeusLogger.getLogger(loggerName).setUseParentHandlers(useParentHandlers);
	}

	/**
	 * Builds a binding snapshot of the logger: its explicit level, filter class, propagation flag
	 * and own handlers, plus, when it propagates, an info map from ancestor name to that
	 * ancestor's handlers. The level's name must match a LoggingLevelType constant for valueOf to
	 * accept it.
	 */
	public SystemLoggingType getSystemLogging(String loggerName) throws JAXBException, UnsupportedEncodingException {
		ObjectFactory obj = new ObjectFactory();
		SystemLoggingType systemLogging = obj.createSystemLoggingType();
		Logger logger = JeusLogger.getLogger(loggerName);
		if (logger.getLevel() != null)
			systemLogging.setLevel(LoggingLevelType.valueOf(logger.getLevel().toString()));
		if (logger.getFilter() != null)
			systemLogging.setFilterClass(logger.getFilter().getClass().getName());
		boolean useParentHandlers = logger.getUseParentHandlers();
		systemLogging.setUseParentHandlers(useParentHandlers);
		Handler[] handlers = logger.getHandlers();

		// The handler element is set only when the logger has handlers of its own; otherwise it
		// stays unset.
		if (handlers != null && handlers.length > 0) {
			HandlerType handlerType = obj.createHandlerType();
			systemLogging.setHandler(handlerType);
			List handlerList = handlerType.getConsoleHandlerOrFileHandlerOrSmtpHandler();
			this.createHandlerType(handlers, obj, handlerList);
		}

		if (useParentHandlers) {
			// Walks each dotted prefix of the name, from shortest to longest, but never the full
			// name. The search starts at index 1, so a leading dot is not taken as a separator.
			// Trace for "jeus.web.servlet": ix=1 finds the dot at 4, giving "jeus"; ix=5 finds the
			// dot at 8, giving "jeus.web"; ix=9 finds none and the loop stops.
			for (int ix = 1, ix2 = 0; ;) {
				ix2 = loggerName.indexOf(".", ix);
				if (ix2 < 0)
					break;
				else {
					String pname = loggerName.substring(0, ix2);
					// Ancestors are looked up through java.util.logging's Logger.getLogger by the
					// prefix string, not through JeusLogger.
					Logger parentLogger = Logger.getLogger(pname);
					// An ancestor that does not propagate blocks records from reaching anything
					// above it. Entries already gathered for shorter prefixes are therefore
					// dropped, so the map keeps only this ancestor and deeper ones.
					if (!parentLogger.getUseParentHandlers()) {
						systemLogging.getInfoMap().clear();
					}
					Handler[] parentHandlers = parentLogger.getHandlers();
					if (parentHandlers != null && parentHandlers.length > 0) {
						HandlerType handlerType = obj.createHandlerType();
						List handlerList = handlerType.getConsoleHandlerOrFileHandlerOrSmtpHandler();
						this.createHandlerType(parentHandlers, obj, handlerList);
						// Only ancestors that actually hold handlers get an entry, keyed by the
						// prefix name.
						systemLogging.getInfoMap().put(pname, handlerType);
					}
					ix = ix2 + 1;
				}
			}
		}
		return systemLogging;		
	}

	/**
	 * Appends one binding object per handler to handlerList, in the handlers' order. Every handler
	 * is cast to JeusHandler first, so a plain Handler that lacks that type causes a
	 * ClassCastException. Console, file, SMTP and socket handlers are checked in that order.
	 * Anything else becomes a UserHandlerType, which also records the formatter class.
	 */
	private void createHandlerType(Handler[] handlers, ObjectFactory obj, List handlerList) throws JAXBException {
		for (int i = 0; i < handlers.length; i++) {
			JeusHandler handler = (JeusHandler) handlers[i];
			if (handler instanceof ConsoleHandler) {
				ConsoleHandler consoleObject = (ConsoleHandler) handler;
				ConsoleHandlerType consoleHandler = obj.createConsoleHandlerType();
				consoleHandler.setName(consoleObject.getName());
				consoleHandler.setLevel(LoggingLevelType.valueOf(consoleObject.getLevel().toString()));
				consoleHandler.setEncoding(consoleObject.getEncoding());
				if (consoleObject.getFilter() != null)
					consoleHandler.setFilterClass(consoleObject.getFilter().getClass().getName());
				handlerList.add(consoleHandler);
			} else if (handler instanceof FileHandler) {
				FileHandler fileObject = (FileHandler) handler;
				FileHandlerType fileHandler = obj.createFileHandlerType();
				fileHandler.setName(fileObject.getName());
				fileHandler.setLevel(LoggingLevelType.valueOf(fileObject.getLevel().toString()));
				fileHandler.setEncoding(fileObject.getEncoding());
				if (fileObject.getFilter() != null)
					fileHandler.setFilterClass(fileObject.getFilter().getClass().getName());
				// The configured file name is rebuilt from the handler's file pattern by
				// detachTimePattern, using the valid-day and valid-hour values.
				fileHandler.setFileName(JeusLoggerConfiguration.detachTimePattern(fileObject.getValidDay(), fileObject.getFilePattern(), fileObject.getValidHour()));
				// Valid day and valid hour are written only when positive, so zero or a negative
				// value leaves those elements unset.
				if (fileObject.getValidDay() > 0)
					fileHandler.setValidDay(fileObject.getValidDay());
				if (fileObject.getValidHour() > 0)
					fileHandler.setValidHour(fileObject.getValidHour());
				fileHandler.setBufferSize(fileObject.getBufferSize());
				fileHandler.setAppend(fileObject.isAppend());
				handlerList.add(fileHandler);
			} else if (handler instanceof SmtpHandler) {
				SmtpHandler smtpObject = (SmtpHandler) handler;
				SmtpHandlerType smtpHandler = obj.createSmtpHandlerType();
				smtpHandler.setName(smtpObject.getName());
				smtpHandler.setLevel(LoggingLevelType.valueOf(smtpObject.getLevel().toString()));
				smtpHandler.setEncoding(smtpObject.getEncoding());
				if (smtpObject.getFilter() != null)
					smtpHandler.setFilterClass(smtpObject.getFilter().getClass().getName());
				handlerList.add(smtpHandler);
			} else if (handler instanceof SocketHandler) {
				SocketHandler socketObject = (SocketHandler) handler;
				SocketHandlerType socketHandler = obj.createSocketHandlerType();
				socketHandler.setName(socketObject.getName());
				socketHandler.setLevel(LoggingLevelType.valueOf(socketObject.getLevel().toString()));
				socketHandler.setEncoding(socketObject.getEncoding());
				if (socketObject.getFilter() != null)
					socketHandler.setFilterClass(socketObject.getFilter().getClass().getName());
				handlerList.add(socketHandler);
			} else {
				UserHandlerType userHandler = obj.createUserHandlerType();
				userHandler.setName(handler.getName());
				userHandler.setLevel(LoggingLevelType.valueOf(handler.getLevel().getName()));
				userHandler.setEncoding(handler.getEncoding());
				if (handler.getFilter() != null)
					userHandler.setFilterClass(handler.getFilter().getClass().getName());
				userHandler.setFormatterClass(handler.getFormatter().getClass().getName());
				handlerList.add(userHandler);
			}
		}
	}

	/**
	 * Lists the names of the handlers attached directly to the logger, in attachment order;
	 * ancestors' handlers are not included.
	 */
	public String[] getHandlerList(String loggerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		ArrayList list = new ArrayList();
		Handler[] handers = JeusLogger.getLogger(loggerName).getHandlers();
		for (int i = 0; i < handers.length; i++) {
			JeusHandler handler = (JeusHandler) handers[i];
			list.add(handler.getName());
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Lists the handlers that actually receive this logger's records: its own, then each
	 * ancestor's while the current logger propagates. The climb stops after the first
	 * non-propagating logger or at the root. For example, if "jeus.web" propagates and "jeus" does
	 * not, the result holds jeus.web's handlers, then jeus's. The same name can appear more than
	 * once if it is used at several levels.
	 */
	public String[] getFinalHandlerList(String loggerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		ArrayList list = new ArrayList();
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler[] handers = logger.getHandlers();
		for (int i = 0; i < handers.length; i++) {
			JeusHandler handler = (JeusHandler) handers[i];
			list.add(handler.getName());
		}
		while (logger.getUseParentHandlers() && logger.getParent() != null) {
			logger = logger.getParent();
			handers = logger.getHandlers();
			for (int i = 0; i < handers.length; i++) {
				JeusHandler handler = (JeusHandler) handers[i];
				list.add(handler.getName());
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Same climb as getFinalHandlerList, keeping only FileHandler instances. loggerName is
	 * reassigned at each step, so each view records the logger that owns that handler rather than
	 * the one first asked for.
	 */
	public FileHandlerView[] getFinalFileHandlerList(String loggerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		ArrayList list = new ArrayList();
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler[] handers = logger.getHandlers();
		for (int i = 0; i < handers.length; i++) {
			JeusHandler handler = (JeusHandler) handers[i];
			if (handler instanceof FileHandler) {
				list.add(new FileHandlerView((FileHandler) handler, loggerName));
			}
		}
		while (logger.getUseParentHandlers() && logger.getParent() != null) {
			logger = logger.getParent();
			loggerName = logger.getName();
			handers = logger.getHandlers();
			for (int i = 0; i < handers.length; i++) {
				JeusHandler handler = (JeusHandler) handers[i];
				if (handler instanceof FileHandler) {
					list.add(new FileHandlerView((FileHandler) handler, loggerName));
				}
			}
		}
		return (FileHandlerView[]) list.toArray(new FileHandlerView[list.size()]);
	}

	/**
	 * Delegates creation and attachment to JeusLoggerConfiguration, using a new SimpleFormatter
	 * and the shared ErrorHandlerFactory.handlerFactory.
	 */
	public void addFileHanlder(String loggerName, FileHandlerType handler, String directory, String fileName) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		JeusLoggerConfiguration.addFileHandler(JeusLogger.getLogger(loggerName), handler, directory, fileName, new SimpleFormatter(),
				ErrorHandlerFactory.handlerFactory);
	}

	/**
	 * Attaches a console handler built from the binding type, using a new SimpleFormatter.
	 */
	public void addConsoleHandler(String loggerName, ConsoleHandlerType handler) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		JeusLoggerConfiguration.addConsoleHandler(JeusLogger.getLogger(loggerName), handler, new SimpleFormatter());
	}

	/**
	 * Attaches a user-defined handler described by the binding type; building it is left to
	 * JeusLoggerConfiguration.
	 */
	public void addUserHandler(String loggerName, UserHandlerType handler) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		JeusLoggerConfiguration.addUserHandler(JeusLogger.getLogger(loggerName), handler);
	}	

	/**
	 * Finds the existing handler by the binding type's name and reapplies the file settings to it.
	 * A missing name surfaces as JeusRuntimeException from getHandler.
	 */
	public void updateFileHanlder(String loggerName, FileHandlerType handlerType, String directory, String fileName) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerType.getName());
		if (handler != null) {
			JeusLoggerConfiguration.setFileHandler(handlerType, directory, fileName, handler, new SimpleFormatter());
		}
	}

	/**
	 * Reapplies console settings to the handler with the matching name, using a fresh
	 * SimpleFormatter.
	 */
	public void updateConsoleHandler(String loggerName, ConsoleHandlerType handlerType) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerType.getName());
		if (handler != null) {
			JeusLoggerConfiguration.setConsoleHandler(handlerType, handler, new SimpleFormatter());
		}
	}

	/**
	 * Reapplies user-handler settings to the handler found under the binding type's name.
	 */
	public void updateUserHandler(String loggerName, UserHandlerType handlerType) throws Exception {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerType.getName());
		if (handler != null) {
			JeusLoggerConfiguration.setUserHandler(handlerType, handler);
		}
	}

	/**
	 * Reapplies SMTP settings to the handler found under the binding type's name.
	 */
	public void updateSmtpHandler(String loggerName, SmtpHandlerType handlerType) throws Exception {
		ResourcePermission permission = new ResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerType.getName());
		if (handler != null) {
			JeusLoggerConfiguration.setSmtpHandler(handlerType, handler, new SimpleFormatter());
		}
	}

	/**
	 * Reapplies socket settings to the handler found under the binding type's name.
	 */
	public void updateSocketHandler(String loggerName, SocketHandlerType handlerType) throws Exception {
		ResourcePermission permission = new ResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerType.getName());
		if (handler != null) {
			JeusLoggerConfiguration.setSocketHandler(handlerType, handler, new SimpleFormatter());
		} 
	}
	
	/**
	 * Returns false instead of throwing when no handler has that name, by catching getHandler's
	 * JeusRuntimeException. Only the first handler with a matching name is removed.
	 */
	public boolean removeHandler(String loggerName, String handlerId) {		
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler;
		try {
			handler = getHandler(logger, handlerId);
		} catch (JeusRuntimeException e) {
			return false;
		}
		if (handler != null) {
			logger.removeHandler(handler);
			return true;
		} else
			return false;		
	}

	/**
	 * Parses the level string and applies it to the named handler only; the logger's own level is
	 * left unchanged.
	 */
	public void setHandlerLevel(String loggerName, String handlerId, String level) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerId);
		if (handler != null) {
			Level logLevel = JeusLevel.parse(level);
			handler.setLevel(logLevel);
		} else
			throw new JeusRuntimeException("There is no handler for the name " + handlerId + " in the logger " + loggerName);
	}

	/**
	 * Returns every logger name known to JeusLogger; unlike most operations here, it builds no
	 * permission first.
	 */
	public String[] getLoggerList() {		
		return JeusLogger.getLoggerNames();
	}

	/**
	 * Applies a whole SystemLoggingType to the named logger through
	 * JeusLoggerConfiguration.configLogger.
	 */
	public void configureLogger(String loggerName, SystemLoggingType loggingType) throws Throwable, IllegalAccessException {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		JeusLogger logger = JeusLogger.getLogger(loggerName);
		JeusLoggerConfiguration.configLogger(logger, loggingType);		
	}

	/**
	 * Returns the named handler's level as a string; an unknown name throws from getHandler.
	 */
	public String getHandlerLevel(String loggerName, String handlerId) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerId);
		return handler.getLevel().toString();
	}

	/**
	 * Reads the logger's propagation flag after the permission check.
	 */
	public boolean isUseParentHandler(String loggerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		return logger.getUseParentHandlers();		
	}

	/**
	 * Returns the parent logger's name, or null when the logger has no parent.
	 */
	public String getParentLogger(String loggerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		if (logger.getParent() != null)
			return logger.getParent().getName();
		return null;
	}

	/**
	 * The named handler is cast to FileHandler, so naming a handler of another kind throws
	 * ClassCastException.
	 */
	public String getFileHandlerPattern(String loggerName, String fileHandlerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		FileHandler handler = (FileHandler) getHandler(logger, fileHandlerName);
		return handler.getFilePattern();	
	}

	/**
	 * Returns the runtime class of the named handler, which can be a user-supplied class.
	 */
	public String getHandlerClassName(String loggerName, String handlerId) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		Handler handler = getHandler(logger, handlerId);
		return handler.getClass().getName();
	}
	
	/**
	 * Also casts to FileHandler, so the formatter class is available only for file handlers.
	 */
	public String getFormatterClassName(String loggerName, String fileHandlerName) {
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + loggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		Logger logger = JeusLogger.getLogger(loggerName);
		FileHandler handler =  (FileHandler) getHandler(logger, fileHandlerName);
		return handler.getFormatter().getClass().getName();
	}
	
	/**
	 * Targets "jeus.webaccess", or "jeus.webaccess.<group>" when a group is given; for example,
	 * "cg1" gives "jeus.webaccess.cg1", and the permission is checked against that name. Enabling
	 * sets INFO. Disabling sets SEVERE, which raises the threshold rather than turning the logger
	 * off, so only SEVERE records still pass.
	 */
	public void setAccessLoggerEnable(String contextGroupName, boolean isEnabled) {
		String accessLoggerName = "jeus.webaccess";
		if(contextGroupName != null) {
			accessLoggerName += "." + contextGroupName;
		}
		
		ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionNamePrefix + accessLoggerName, "control");
		LoginUtil.checkPermissionWithRuntimeException(permission);
		
		JeusLogger logger = AccessLogger.getLogger(accessLoggerName);
		if(isEnabled == true) logger.setLevel(Level.INFO);
		else logger.setLevel(Level.SEVERE);
	}

	/**
	 * Scans the logger's own handlers in order and returns the first whose JeusHandler name equals
	 * handlerName. It never returns null: when nothing matches, it throws JeusRuntimeException
	 * naming both the handler and the logger.
	 */
	private Handler getHandler(Logger logger, String handlerName) {
		Handler[] handers = logger.getHandlers();
		for (int i = 0; i < handers.length; i++) {
			Handler handler = handers[i];
			if (((JeusHandler) handler).getName().equals(handlerName)) {
				return handler;
			}
		}
		throw new JeusRuntimeException("There is no handler for the name " + handlerName + " in the logger " + logger.getName());
	}
	
	/**
	 * loggerName이 configurable한지 리턴한다. 
	 * <jeus> && <configurable-loggers>에서 정의한  logger들만 configurable할 수 있다.
	 * @return configurable한지 여부. Configurable하면 true, 아니면 false
	 */
	public boolean isConfigurable(String loggerName) {
		// "jeus" is always accepted. Any other name must exactly match an entry in the
		// configurable set (case-sensitive), so a child of a listed logger is not accepted unless
		// it is listed itself. A null name fails at this equals call.
		if(loggerName.equals("jeus"))		
			return true;		

		HashSet configurableLoggers = JeusLogger.getConfigurableLoggers();
		Iterator itr = configurableLoggers.iterator();
		while(itr.hasNext()) {
			String confLoggerName = (String)itr.next();
			if(confLoggerName.equals(loggerName))
				return true;
		}

		return false;
	}

}
