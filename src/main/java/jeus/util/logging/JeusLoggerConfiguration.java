package jeus.util.logging;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import jeus.util.JeusProperties;
import jeus.util.JeusRootClassLoader;
import jeus.util.StringUtil;
import jeus.util.VirtualDNS;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusPropertyValues;
import jeus.xml.binding.jeusDD.CommonHandlerType;
import jeus.xml.binding.jeusDD.ConsoleHandlerType;
import jeus.xml.binding.jeusDD.FileHandlerType;
import jeus.xml.binding.jeusDD.HandlerPropertySetType;
import jeus.xml.binding.jeusDD.HandlerType;
import jeus.xml.binding.jeusDD.LoggingLevelType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.PropertyType;
import jeus.xml.binding.jeusDD.SmtpHandlerType;
import jeus.xml.binding.jeusDD.SocketHandlerType;
import jeus.xml.binding.jeusDD.SystemLoggingType;
import jeus.xml.binding.jeusDD.UserHandlerType;

/**
 * Configures loggers and their handlers from the logging descriptor.
 */
public class JeusLoggerConfiguration {
	/**
	 * Maps a logger name to a String[] of {default file name, default directory relative to the
	 * log home}. configLogger reads index 0 and 1, so every value needs at least two elements. A
	 * later put for the same name replaces the earlier entry.
	 */
	public static final HashMap defaultLoggerSetting = new HashMap();

	/**
	 * Fills the defaults according to JEUS_CATEGORY. Server paths go under a SYSTEM_ENGINE
	 * directory and container paths go under the container name. For any other category the map is
	 * left untouched. Example: in a container named c1, "jeus.ejb" maps to {"error",
	 * LOCAL_VIRTUALNAME/c1/ejb}.
	 */
	public static void setDefaultFilePath() {
		if (JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_SERVER) {
			defaultLoggerSetting.put("jeus",
					new String[] { "JeusServer", VirtualDNS.LOCAL_VIRTUALNAME });
			defaultLoggerSetting.put("jeus.ejb",
					new String[] {
							"error",
							VirtualDNS.LOCAL_VIRTUALNAME + File.separator
									+ "SYSTEM_ENGINE" + File.separator
									+ "ejb" });
			defaultLoggerSetting
					.put("jeus.servlet",
							new String[] {
									"error",
									VirtualDNS.LOCAL_VIRTUALNAME + File.separator
											+ "SYSTEM_ENGINE"
											+ File.separator + "servlet"
											+ File.separator
											+ "errorlog" });
			defaultLoggerSetting.put("jeus.jms",
					new String[] {
							"error",
							VirtualDNS.LOCAL_VIRTUALNAME + File.separator
									+ "SYSTEM_ENGINE" + File.separator
									+ "jms" });
			// Shares its directory with "jeus.jms" but uses the file name "access" instead of
			// "error", so the two loggers write separate files in the same folder.
			defaultLoggerSetting.put("jeus.jms.access",
					new String[] {
							"access",
							VirtualDNS.LOCAL_VIRTUALNAME + File.separator
									+ "SYSTEM_ENGINE" + File.separator
									+ "jms" });
			defaultLoggerSetting.put("jeus.systemuser",
					new String[] {
							"UserLog",
							VirtualDNS.LOCAL_VIRTUALNAME + File.separator
									+ "SYSTEM_ENGINE" });
			defaultLoggerSetting.put("jeus.webaccess",
					new String[] {
							"access",
							VirtualDNS.LOCAL_VIRTUALNAME + File.separator
									+ "SYSTEM_ENGINE" + File.separator
									+ "servlet" + File.separator
									+ "accesslog" });
			defaultLoggerSetting.put("jeus.systemuser.webuser",
					new String[] {
							"user",
							VirtualDNS.LOCAL_VIRTUALNAME + File.separator
									+ "SYSTEM_ENGINE" + File.separator
									+ "servlet" + File.separator
									+ "userlog" });
		} else if (JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_CONTAINER) {
			// In a container, the root "jeus" logger's file is named after the container and also
			// sits inside a directory of that name.
			defaultLoggerSetting.put("jeus", new String[] {
					JeusManagerPropertyValues.containerName, VirtualDNS.LOCAL_VIRTUALNAME + File.separator
							+ JeusManagerPropertyValues.containerName });
			defaultLoggerSetting.put("jeus.ejb", new String[] {
					"error",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName
							+ File.separator + "ejb" });
			defaultLoggerSetting.put("jeus.servlet", new String[] {
					"error",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName
							+ File.separator + "servlet" + File.separator
							+ "errorlog" });
			defaultLoggerSetting.put("jeus.jms", new String[] {
					"error",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName
							+ File.separator + "jms" });
			defaultLoggerSetting.put("jeus.jms.access", new String[] {
					"access",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName
							+ File.separator + "jms" });
			defaultLoggerSetting.put("jeus.systemuser", new String[] {
					"UserLog",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName });
			defaultLoggerSetting.put("jeus.webaccess", new String[] {
					"access",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName
							+ File.separator + "servlet" + File.separator
							+ "accesslog" });
			defaultLoggerSetting.put("jeus.systemuser.webuser", new String[] {
					"user",
					VirtualDNS.LOCAL_VIRTUALNAME + File.separator + JeusManagerPropertyValues.containerName
							+ File.separator + "servlet" + File.separator
							+ "userlog" });
		}
	}

	/**
	 * Registers the default file naming setting for a logger.
	 * 
	 * @param loggerName
	 *            logger name
	 * @param path
	 *            default file name and default directory
	 */
	public static void setDefaultFilePath(String loggerName, String[] path) {
		// Overwrites any entry already present, including those added by the no-argument
		// setDefaultFilePath.
		defaultLoggerSetting.put(loggerName, path);
	}

	/**
	 * Registers {@link ConsoleHandler} to '/logging' configuration when there
	 * is no handler
	 * 
	 * @param logging
	 *            logging configuration in descriptor
	 * @throws JAXBException
	 */
	public static void setDefaultConsoleHandler(SystemLoggingType logging)
			throws JAXBException {
		// A default is added only when the handler element is absent altogether; a present but
		// empty handler list is left as it is.
		HandlerType handlers = logging.getHandler();
		if (handlers == null) {
			// no handler
			ConsoleHandlerType handler = new ObjectFactory()
					.createConsoleHandlerType();
			handler.setName("ConsoleHandler");
			handler.setLevel(LoggingLevelType.valueOf(Level.ALL.getName()));
			handlers = new ObjectFactory().createHandlerType();
			handlers.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(handler);
			logging.setHandler(handlers);
		}
	}

	/**
	 * Configures logger with the descriptor, using a {@link SimpleFormatter}
	 * and the default handler factory.
	 * 
	 * @param logger
	 * @param logging
	 *            logging configuration in descriptor
	 * @throws Throwable
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws UnsupportedEncodingException
	 * @throws JAXBException
	 */
	public static void configLogger(JeusLogger logger, SystemLoggingType logging)
			throws Throwable, IllegalAccessException, ClassNotFoundException,
			UnsupportedEncodingException, JAXBException {
		// Delegates with a new SimpleFormatter. That single formatter instance is then shared by
		// every handler this call creates, except user handlers, which build their own.
		configLogger(logger, logging, new SimpleFormatter(),
				ErrorHandlerFactory.handlerFactory);
	}

	/**
	 * Configures logger based on {@link SystemLoggingType}.
	 * 
	 * factory will make FileHandler for current logger.
	 * 
	 * @param logger
	 * @param loggingConfig
	 * @param formatter
	 * @param factory
	 * @throws Throwable
	 * @throws ClassNotFoundException
	 * @throws UnsupportedEncodingException
	 * @throws JAXBException
	 */
	public static void configLogger(JeusLogger logger,
			SystemLoggingType loggingConfig, JeusFormatter formatter,
			HandlerFactory factory) throws Throwable, ClassNotFoundException,
			UnsupportedEncodingException, JAXBException {
		try {
			// All reads below, and the names assigned to unnamed handlers, use the object returned
			// by cloneType rather than loggingConfig itself.
			SystemLoggingType logging = (SystemLoggingType) loggingConfig
					.cloneType();
			// Defaults to false when the descriptor omits the attribute. The logger's parent
			// handlers are then not used unless the descriptor asks for them.
			boolean useParentHandler = false;

			if (logging.isSetUseParentHandlers()) {
				useParentHandler = logging.isUseParentHandlers();
			}

			logger.setUseParentHandlers(useParentHandler);

			// Registered loggers have a specific FileHandler naming
			// configuration
			ClassLoader loader = JeusRootClassLoader.loader;
			String defaultFileName = null;
			String defaultDirectory = null;
			// The lookup matches the exact logger name only. A child such as "jeus.ejb.x" gets no
			// inherited entry and takes the else branch.
			String[] settings = (String[]) defaultLoggerSetting.get(logger
					.getName());
			if (settings != null) {
				defaultFileName = settings[0];
				defaultDirectory = settings[1];
			} else {
				// Example: logger "app.x" in container c1 gets file name "app.x" and directory
				// LOCAL_VIRTUALNAME/c1. Without a container name, the directory is just
				// LOCAL_VIRTUALNAME.
				defaultFileName = logger.getName();
				if (JeusManagerPropertyValues.containerName != null)
					defaultDirectory = VirtualDNS.LOCAL_VIRTUALNAME + File.separator
							+ JeusManagerPropertyValues.containerName;
				else
					defaultDirectory = VirtualDNS.LOCAL_VIRTUALNAME;
			}

			String filter = logging.getFilterClass();
			if (filter != null) {
				// The filter class is loaded through the root class loader and built with its
				// no-argument constructor. Loading or cast failures propagate out through the
				// catch block below.
				logger.setFilter((Filter) loader.loadClass(filter)
						.newInstance());
			}

			// Takes a snapshot of the current handlers before any new ones are added. They are
			// removed only at the end, so the logger keeps handlers throughout the
			// reconfiguration.
			Handler[] handlers = logger.getHandlers();

			HandlerType handlerType = logging.getHandler();
			// Starts at SEVERE and is lowered to the most permissive handler level found. It
			// becomes the logger level only when the descriptor gives none.
			Level defaultLoggerLevel = Level.SEVERE;
			// With no handler element and parent handlers off, a console handler at ALL is
			// attached so that records still have an output. With parent handlers on, nothing is
			// added.
			if (handlerType == null) {
				// without parent handlers the logger needs its own handler
				if (useParentHandler == false) {
					// create default console handler
					ConsoleHandlerType handler = new ObjectFactory()
							.createConsoleHandlerType();
					handler.setName("ConsoleHandler");
					handler.setLevel(LoggingLevelType.valueOf(Level.ALL.getName()));
					addConsoleHandler(logger, handler, formatter);
				}
			} else {
				List loggingHandlers = handlerType
						.getConsoleHandlerOrFileHandlerOrSmtpHandler();
				for (int i = 0; i < loggingHandlers.size(); i++) {
					CommonHandlerType commonHandler = (CommonHandlerType) loggingHandlers
							.get(i);

					String name = commonHandler.getName();
					// An unnamed entry gets the simple class name of the enclosing handler list
					// object, not of the entry, plus its index. Example: the third entry becomes
					// "<that simple name>-2".
					if (name == null || name.equals("")) {
						String className = handlerType.getClass().getName();
						name = className.substring(className.lastIndexOf('.') + 1)
								+ "-" + i;
						commonHandler.setName(name);
					}

					// Dispatches on the concrete entry type. An entry of any other type gets no
					// handler but still takes part in the level calculation below.
					if (commonHandler instanceof ConsoleHandlerType) {
						addConsoleHandler(logger,
								(ConsoleHandlerType) commonHandler, formatter);
					} else if (commonHandler instanceof FileHandlerType) {
						addFileHandler(logger,
								(FileHandlerType) commonHandler,
								defaultDirectory, defaultFileName, formatter,
								factory);
					} else if (commonHandler instanceof SmtpHandlerType) {
						addSmtpHandler(logger,
								(SmtpHandlerType) commonHandler, formatter);
					} else if (commonHandler instanceof SocketHandlerType) {
						addSocketHandler(logger,
								(SocketHandlerType) commonHandler, formatter);
					} else if (commonHandler instanceof UserHandlerType) {
						addUserHandler(logger,
								(UserHandlerType) commonHandler);
					}

					// Every entry must carry a level here, because getLevel() is dereferenced
					// without a null check.
					Level level = JeusLevel.parse(commonHandler
							.getLevel().value());
					// Example: handlers at INFO and FINE lower the default to FINE. Handlers at
					// OFF or SEVERE leave it at SEVERE.
					if (level.intValue() < defaultLoggerLevel.intValue()) {
						defaultLoggerLevel = level;
					}
				}
			}

			// if logger levels are allowed to be set freely
			if (!logger.doesUsePredefinedLevel()) {
				Level level;
				// The descriptor level element must be present. Only an empty or null value string
				// falls back to the computed handler level.
				String levelString = logging.getLevel().value();
				if (levelString != null && !"".equals(levelString)) {
					level = JeusLevel.parse(levelString);
				} else { // the lowest handler level, at most SEVERE
					level = defaultLoggerLevel;
				}
				logger.setLevel(level);
			}

			// remove the handlers the logger had before configuration
			for (int i = 0; i < handlers.length; i++) {
				Handler handler = handlers[i];
				// Removes only the handlers captured before configuration; the ones added above
				// stay. If an exception is thrown earlier, both old and partly added new handlers
				// stay attached.
				logger.removeHandler(handler);
			}
		} catch (Throwable t) {
			// Prints the stack trace and rethrows the same throwable, so callers still receive the
			// original failure.
			t.printStackTrace();
			throw t;
		}
	}

	private static void addSmtpHandler(JeusLogger logger,
			SmtpHandlerType smtpHandler, JeusFormatter formatter)
			throws Exception {
		Handler handler = new SmtpHandler();
		setSmtpHandler(smtpHandler, handler, formatter);
		// When sendForAllMessages is false, the handler is kept on the logger through
		// setSmtpHandler instead of joining its regular handler list.
		if (smtpHandler.isSendForAllMessages()) {
			logger.addHandler(handler);
		} else {
			logger.setSmtpHandler(handler);
		}
	}

	public static void setSmtpHandler(SmtpHandlerType handlerType,
			Handler handler, JeusFormatter formatter) throws Exception,
			IllegalAccessException, InstantiationException,
			UnsupportedEncodingException {
		// These keys are handed to JeusHandler.setProperty. The cc and bcc entries may hold null
		// values, which HashMap accepts.
		Map propertyMap = new HashMap();

		propertyMap.put("mail.smtp.host", handlerType
				.getSmtpHostAddress());
		propertyMap.put("mail.from.address", handlerType
				.getFromAddress());
		propertyMap.put("mail.to.recipients", handlerType
				.getToAddress());
		propertyMap.put("mail.to.ccrecipients", handlerType.getCcAddress());
		propertyMap.put("mail.to.bccrecipients", handlerType.getBccAddress());

		// The formatter receives an empty property map, so the shared formatter gets no
		// SMTP-specific settings.
		Map formatterPropertyMap = Collections.EMPTY_MAP;
		setCommonHandler(handlerType, handler, propertyMap, formatter,
				formatterPropertyMap);
	}

	public static void addSocketHandler(JeusLogger logger,
			SocketHandlerType socketHandler, JeusFormatter formatter)
			throws Exception {
		Handler handler = new SocketHandler();
		setSocketHandler(socketHandler, handler, formatter);
		logger.addHandler(handler);
	}

	public static void setSocketHandler(SocketHandlerType handlerType,
			Handler handler, JeusFormatter formatter) throws Exception,
			IllegalAccessException, InstantiationException,
			UnsupportedEncodingException {
		Map propertyMap = new HashMap();
		propertyMap.put("socket.host.addr", handlerType.getAddress());
		// The port is boxed so it can sit in the same Object-valued map as the host address.
		propertyMap.put("socket.host.port", new Integer(handlerType
				.getPort()));
		Map formatterPropertyMap = Collections.EMPTY_MAP;
		setCommonHandler(handlerType, handler, propertyMap, formatter,
				formatterPropertyMap);
	}

	private static void setHandlerSetting(Handler handler, Map propertyMap,
			JeusFormatter formatter, Map formatterPropertyMap, String level,
			String filter, String encoding) throws Exception {
		((JeusHandler) handler).setProperty(propertyMap);
		// Formatter properties are applied before the formatter is installed. Because configLogger
		// passes one formatter to all its handlers, each call here affects every handler sharing
		// it.
		formatter.setProperty(formatterPropertyMap);
		handler.setFormatter(formatter);
		// The level string is parsed by JeusLevel, so the descriptor can use levels beyond the
		// java.util.logging set.
		handler.setLevel(JeusLevel.parse(level));
		if (filter != null) {
			handler.setFilter((Filter) JeusRootClassLoader.loader.loadClass(
					filter).newInstance());
		}
		// A null filter or encoding leaves the handler's existing setting unchanged.
		if (encoding != null) {
			handler.setEncoding(encoding);
		}
	}

	public static void addConsoleHandler(JeusLogger logger,
			ConsoleHandlerType handlerType, JeusFormatter formatter)
			throws Exception {
		Handler handler = new ConsoleHandler();
		setConsoleHandler(handlerType, handler, formatter);
		logger.addHandler(handler);
	}

	public static void setConsoleHandler(ConsoleHandlerType handlerType,
			Handler handler, JeusFormatter formatter) throws Exception {
		// A console handler takes no handler-specific properties, so both maps are empty.
		Map propertyMap = Collections.EMPTY_MAP;
		Map formatterPropertyMap = Collections.EMPTY_MAP;
		setCommonHandler(handlerType, handler, propertyMap, formatter,
				formatterPropertyMap);
	}

	/**
	 * Every handler, including user handler classes loaded by name, must implement JeusHandler, or
	 * the cast below throws ClassCastException.
	 */
	private static void setCommonHandler(CommonHandlerType handlerType,
			Handler handler, Map propertyMap, JeusFormatter formatter,
			Map formatterPropertyMap) throws Exception {
		((JeusHandler) handler).setName(handlerType.getName());
		String level = handlerType.getLevel().value();
		String filter = handlerType.getFilterClass();
		String encoding = handlerType.getEncoding();
		setHandlerSetting(handler, propertyMap, formatter, formatterPropertyMap,
				level, filter, encoding);
	}

	public static void addFileHandler(JeusLogger logger,
			FileHandlerType handlerType, String defaultDirectory,
			String defaultFileName, JeusFormatter formatter,
			HandlerFactory factory) throws Exception {
		// The factory chooses the concrete file handler class. This method only configures and
		// attaches the result.
		Handler handler = factory.createFileHandler(formatter);
		setFileHandler(handlerType, defaultDirectory, defaultFileName, handler,
				formatter);
		logger.addHandler(handler);
	}

	public static void setFileHandler(FileHandlerType handlerType,
			String defaultDirectory, String defaultFileName, Handler handler,
			JeusFormatter formatter) throws Exception {

		// A missing validDay or validHour counts as 0, which means no time pattern and no rotation
		// property.
		int day = handlerType.getValidDay() == null ? 0 : handlerType
				.getValidDay().intValue();
		int hour = handlerType.getValidHour() == null ? 0 : handlerType
				.getValidHour().intValue();

		String fileName = handlerType.getFileName();
		// Example: no file name in the descriptor, default directory d, default name "error", day
		// 1 gives JEUS_LOG_HOME/d/error_%d{1}.log. If either default is null, the pattern stays
		// null.
		if (fileName == null) {
			if (defaultDirectory != null && defaultFileName != null) {
				fileName = JeusProperties.JEUS_LOG_HOME + File.separator + defaultDirectory
						+ File.separator + defaultFileName;
				fileName = attachTimePattern(day, fileName, hour) + ".log";
			}
		} else if (fileName.indexOf("%d") < 0) {
			// Only names without "%d" are rewritten. A name that already holds a pattern is used
			// exactly as written, even if it is relative.
			File f = new File(fileName);
			if (!f.isAbsolute()) {
				fileName = JeusProperties.JEUS_LOG_HOME + File.separator + defaultDirectory
						+ File.separator + fileName;
			}

			int index = fileName.lastIndexOf(".");
			if (index < 0) {
				index = fileName.length();
			}

			// The time pattern goes before the extension. Example: "app.txt" with hour 6 and day 0
			// becomes JEUS_LOG_HOME/<dir>/app_%d{1}_%h{6}.txt.
			fileName = attachTimePattern(day, fileName.substring(0, index),
					hour)
					+ fileName.substring(index);
		}

		Map propertyMap = new HashMap();
		propertyMap.put("pattern", fileName);
		// The bufferSize and append elements must be present, because both are unboxed without a
		// null check.
		propertyMap.put("bufferSize", new Integer(handlerType
				.getBufferSize().intValue()));
		propertyMap.put("append", new Boolean(handlerType.isAppend()
				.booleanValue()));
		// Day rotation takes precedence over hour rotation, matching the pattern chosen in
		// attachTimePattern.
		if (day > 0) {
			propertyMap.put("validDay", new Integer(
					handlerType.getValidDay().intValue()));
		} else if (hour > 0) {
			propertyMap.put("validHour", new Integer(
					handlerType.getValidHour().intValue()));
		}
		Map formatterPropertyMap = Collections.EMPTY_MAP;
		setCommonHandler(handlerType, handler, propertyMap, formatter,
				formatterPropertyMap);
	}

	/**
	 * Example: day 3 gives "_%d{3}"; day 0 with hour 4 gives "_%d{1}_%h{4}"; both 0 leaves the
	 * name unchanged.
	 */
	private static String attachTimePattern(int day, String fileName, int hour) {
		if (day > 0) {
			fileName += "_%d{" + day + "}";
		} else if (hour > 0) {
			fileName += "_%d{1}_%h{" + hour + "}";
		}

		return fileName;
	}

	/**
	 * Reverses attachTimePattern by cutting at the first "_%d". Anything after it is dropped as
	 * well, so "app_%d{1}.log" becomes "app". With both values 0, the name is returned as given.
	 */
	public static String detachTimePattern(int day, String fileName, int hour) {
		if (day > 0 || hour > 0) {
			int index = fileName.indexOf("_%d");
			if (index >= 0) {
				fileName = fileName.substring(0, index);
			}
		}

		return fileName;
	}

	public static void addUserHandler(JeusLogger logger,
			UserHandlerType handlerType) throws Exception {
		// The class is loaded through the root class loader and built with its no-argument
		// constructor. It must be a Handler and, for setCommonHandler, a JeusHandler.
		String className = handlerType.getHandlerClass();
		Handler handler = (Handler) JeusRootClassLoader.loader.loadClass(
				className).newInstance();
		setUserHandler(handlerType, handler);
		logger.addHandler(handler);
	}

	public static void setUserHandler(UserHandlerType handlerType,
			Handler handler) throws Exception {
		Map propertyMap = makePropertyMap(handlerType.getHandlerProperty());
		Map formatterPropertyMap = makePropertyMap(handlerType
				.getFormatterProperty());
		// A user handler gets its own formatter instance from the descriptor, not the formatter
		// passed into configLogger.
		JeusFormatter formatter = (JeusFormatter) JeusRootClassLoader.loader
				.loadClass(handlerType.getFormatterClass()).newInstance();
		setCommonHandler(handlerType, handler, propertyMap, formatter,
				formatterPropertyMap);
	}

	/**
	 * Transforms property from {@link HandlerPropertySetType} to {@link Map}
	 * 
	 * @param propertySet
	 *            Jaxb HandlerPropertySetType
	 * @return property map
	 */
	public static Map makePropertyMap(HandlerPropertySetType propertySet) {
		// A missing property set yields the shared immutable empty map rather than a new HashMap.
		if (propertySet == null) {
			return Collections.EMPTY_MAP;
		}

		List property = propertySet.getProperty();
		HashMap map = new HashMap();
		for (int i = 0; i < property.size(); i++) {
			PropertyType propertyType = (PropertyType) property.get(i);
			// If a key is repeated, the later property overwrites the earlier one.
			map.put(propertyType.getKey(), propertyType.getValue());
		}

		return map;
	}

	/**
	 * Removes all of target's handlers first, so target ends up with exactly source's handlers.
	 * The same handler objects stay attached to source too, so they are shared by both loggers.
	 */
	public static void replaceHandlers(Logger target, Logger source) {
		Handler[] oldHandlers = target.getHandlers();
		for (int i = 0; i < oldHandlers.length; i++) {
			Handler oldHandler = oldHandlers[i];
			target.removeHandler(oldHandler);
		}
		// target has no handler

		Handler[] handlers = source.getHandlers();
		for (int i = 0; i < handlers.length; i++) {
			Handler handler = handlers[i];
			target.addHandler(handler);
		}
	}

	/**
	 * Writes to System.out.
	 */
	public static void printLoggerInformation(Logger logger) {
		StringBuffer buffer = new StringBuffer("***** logger name : ").append(
				logger.getName()).append(StringUtil.lineSeparator);
		buffer.append("\t logger level : ").append(logger.getLevel()).append(
				StringUtil.lineSeparator);

		Handler[] handlers = logger.getHandlers();
		buffer.append("\t logger handlers : ").append(handlers.length).append(
				StringUtil.lineSeparator);
		for (int i = 0; i < handlers.length; i++) {
			Handler handler = handlers[i];
			buffer.append("\t\t handler toString() : ").append(handler).append(
					StringUtil.lineSeparator);
			buffer.append("\t\t handler class : ").append(handler.getClass())
					.append(StringUtil.lineSeparator);
			buffer.append("\t\t handler level : ").append(handler.getLevel())
					.append(StringUtil.lineSeparator);
		}

		buffer.append("\t use parent handler : ").append(
				logger.getUseParentHandlers()).append(StringUtil.lineSeparator);

		Logger parent = logger.getParent();
		buffer.append("\t parent logger : ").append(
				parent == null ? "null" : parent.getName()).append(
				StringUtil.lineSeparator);
		System.out.print(buffer.toString());

		// Recurses up the parent chain only while useParentHandlers is true, following the same
		// chain along which records reach parent handlers.
		if (logger.getUseParentHandlers() && parent != null) {
			printLoggerInformation(parent);
		}
	}
}
