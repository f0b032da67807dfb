package jeus.util;

import java.io.File;

/**
 * This class defines the system properties JEUS uses.
 *
 */
public class JeusProperties extends JeusBootstrapProperties {
	/**
	 * print system properties
	 */
	public static final boolean PRINT_SYSTEM_PROPERTIES = getBooleanSystemProperty("jeus.print.properties", false);

	/**
	 * This is the directory where Jeus configuration files are located.
	 * The value of this property can be overridden by use of a
	 * the system property "jeus.config.home".
	 */
	public static final String JEUS_CONFIG_HOME 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty("jeus.config.home", JEUS_HOME+JeusBootstrapPropertyValues.fs+"config");

	/**
	 * This is the directory where JEUS Logs are placed by default.
	 * The value of this property can be overridden by use of a
	 * the system property "jeus.log.home".
	 */
	public static final String JEUS_LOG_HOME 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty("jeus.log.home", JEUS_HOME+JeusBootstrapPropertyValues.fs+"logs");

	/**
	 * This is the directory where EAR files are located.
	 */
	public static final String JEUS_EAR_HOME 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty(
			"jeus.earhome", 
			JEUS_HOME+JeusBootstrapPropertyValues.fs+"webhome"+JeusBootstrapPropertyValues.fs+"ear_home");

	/**
	 * This is the directory for auto-deployment
	 */
	public static final String AUTO_DEPLOY_DIR 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty(
			"jeus.deploy.autodeploy.dir", 
			JEUS_HOME+JeusBootstrapPropertyValues.fs+"webhome"+JeusBootstrapPropertyValues.fs+"autodeploy");


	/***
	 * This is the directory where EJB files are located.
	 */
	public static final String JEUS_EJB_HOME 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty(
			"jeus.ejbhome", 
			JEUS_HOME+JeusBootstrapPropertyValues.fs+"webhome"+JeusBootstrapPropertyValues.fs+"ejb_home");


	/***
	 * This is the directory where extracted client files which are located in EARs are placed.
	 */
	public static final String JEUS_CLIENT_HOME 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty(
			"jeus.clienthome", 
			JEUS_HOME+JeusBootstrapPropertyValues.fs+"webhome"+JeusBootstrapPropertyValues.fs+"client_home");

	/***
	 * This is the directory for application-level directories
	 */
	public static final String JEUS_APP_HOME 
	= JeusBootstrapPropertyValues.getDirectorySystemProperty(
			"jeus.apphome", 
			JEUS_HOME+JeusBootstrapPropertyValues.fs+"webhome"+JeusBootstrapPropertyValues.fs+"app_home");
	
	/**
	 * These two are compile-time constants, so their values hold wherever they are read. The path
	 * fields below read JEUS_CONFIG_HOME, which works only because static fields initialize in
	 * textual order and it is declared above them. Moving those declarations above
	 * JEUS_CONFIG_HOME would build their defaults from null.
	 */
	static final String VHOST_PROPERTY_PREFIX = "jeus.vhost.";
	/**
	 * The full key is "jeus.vhost.enabled". VHOST_ENABLED keeps the raw String read under it
	 * rather than a parsed boolean, unlike CTS_ENABLED, so callers must interpret the text
	 * themselves.
	 */
	static final String VHOST_ENABLED_KEY = VHOST_PROPERTY_PREFIX + "enabled";

	/**
	 * virtual host file
	 */
	public static final String VHOST_FILE_PATH 
	= JeusBootstrapPropertyValues.getSystemProperty("jeus.vhost.file", JEUS_CONFIG_HOME+File.separator+"vhost.xml", "vhost.xml");

	/**
	 * virtual host property file
	 */
	public static final String VHOST_PROPERTIES_PATH 
	= JeusBootstrapPropertyValues.getSystemProperty("jeus.vhost.properties", JEUS_CONFIG_HOME+File.separator+"vhost.properties", "vhost.properties");

	/**
	 * virtual host enabled
	 */
	public static final String VHOST_ENABLED 
	= JeusBootstrapPropertyValues.getSystemProperty(VHOST_ENABLED_KEY);

	/**
	 * cts mode
	 */
	public static final boolean CTS_ENABLED 
	= getBooleanSystemProperty("jeus.cts", false);

	/**
	 * thread initial size
	 */
	public static final int THREAD_INIT_SIZE = getIntSystemProperty("jeus.thread.initsize", 20);		
}
