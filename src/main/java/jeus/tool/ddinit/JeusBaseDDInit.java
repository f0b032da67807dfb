/*
 * Generates missing deployment descriptors for a module archive, using a shared driver that
 * subclasses extend. parseArgs turns command-line options into a Properties object and the static
 * SOURCE path. setParameters then opens SOURCE as a jar or directory archive and derives the
 * module name. execute asks the subclass whether the standard (J2EE) and server (JEUS) descriptor
 * sets already exist and builds any that are missing, loading the archive's classes before
 * building the standard set. It passes only the newly built sets to writeDescriptor, and
 * subclasses supply the existence checks, the builders and the module file extension.
 */
package jeus.tool.ddinit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.util.JeusRuntimeException;
import jeus.util.console.AbstractConsoleUtil;
import jeus.util.logging.JeusLevel;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Converter;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusPropertyValues;
import jeus.xml.binding.JeusJAXBException;

/**
 * Jeus base descriptor initializer.
 */
public abstract class JeusBaseDDInit implements DDInitializer {

    /**
     * Static, so it is shared by every instance. setParameters reads the property file's source
     * key only while this is still null, so a value set earlier, by parseArgs or by a previous
     * run, wins.
     */
    public static String SOURCE;

    public static final String KEY_SOURCE = "source";

    public static final String KEY_LOG_LEVEL = "logging-level";

    protected JeusLogger logger;

    protected File destDir;

    protected String moduleName;

    protected String contextPath;

    protected Vector classes;

    protected URLClassLoader classLoader;

    protected AbstractArchive sourceArchive;

    protected Properties properties;

    /**
     * Becomes true in execute as soon as either descriptor set has to be built, and never goes
     * back to false.
     */
    private boolean isDDFileAdded;

    /**
     * Package-private; holds whatever array was last passed to setJ2EEDescriptor.
     */
    Object[] j2eeDescriptors;

    /**
     * Set by the -filearchive option. It makes setParameters open SOURCE as a directory archive
     * even when the path contains the module extension.
     */
    private boolean bFileArchive;

    /**
     * A client-category runtime gets a console logger, and any other runtime gets the named
     * jeus.ddinit logger. Any failure while creating the logger is rethrown unchecked.
     */
    public JeusBaseDDInit() {
        try {
            if (JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_CLIENT) {
                logger = JeusLogger.createDefaultConsoleJeusLogger("jeus");
            } else {
                logger = JeusLogger.getLogger("jeus.ddinit");
            }
        } catch (Exception e) {
            throw new JeusRuntimeException(e);
        }

        classes = new Vector();
        isDDFileAdded = false;
        bFileArchive = false;
    }

    /**
     * Standard descriptors are handled before JEUS ones because initJeusDescriptor receives the
     * standard set, whether it was just built or already existed.
     */
    public void execute() throws Exception {
        if (logger.isLoggable(JeusMessage_Converter._6510_LEVEL)) {
            logger.log(JeusMessage_Converter._6510_LEVEL, JeusMessage_Converter._6510);
        }

        boolean needWriteJ2EEDesc = false;
        Object[] j2eeDesc = getJ2EEDescriptor();
        if (doesAllJ2EEDDExist(j2eeDesc)) {
            logger.log(JeusMessage_Converter._6511_LEVEL, JeusMessage_Converter._6511);
        } else {
            needWriteJ2EEDesc = true;
            // Classes are loaded only when standard descriptors must be built, so classes stays
            // empty when they all exist. loadContent must run before initJ2EEDescriptor so the
            // builder can inspect the loaded classes.
            loadContent();
            j2eeDesc = initJ2EEDescriptor(j2eeDesc);
            isDDFileAdded = true;
        }

        Object[] jeusDesc = null;
        boolean needWriteJEUSDesc = false;
        jeusDesc = getJEUSDescriptor();
        if (doesAllJEUSDDExist(jeusDesc)) {
            logger.log(JeusMessage_Converter._6512_LEVEL, JeusMessage_Converter._6512);
        } else {
            needWriteJEUSDesc = true;
            jeusDesc = initJeusDescriptor(j2eeDesc, jeusDesc);
            isDDFileAdded = true;
        }

        // A null argument tells writeDescriptor that the set already existed and must not be
        // written again.
        writeDescriptor(needWriteJ2EEDesc ? j2eeDesc : null, needWriteJEUSDesc ? jeusDesc : null);

        if (logger.isLoggable(JeusMessage_Converter._6513_LEVEL)) {
            logger.log(JeusMessage_Converter._6513_LEVEL, JeusMessage_Converter._6513);
        }
    }

    public boolean isDDFileAdded() {
        return isDDFileAdded;
    }

    protected abstract boolean doesAllJ2EEDDExist(Object[] j2eeDesc);

    protected abstract boolean doesAllJEUSDDExist(Object[] j2eeDesc);

    public void setJ2EEDescriptor(Object[] j2eeDesc) {
        this.j2eeDescriptors = j2eeDesc;
    }

    protected abstract Object[] getJ2EEDescriptor() throws JAXBException, JeusJAXBException;

    protected abstract Object[] getJEUSDescriptor() throws JAXBException, JeusJAXBException;

    protected abstract Object[] initJeusDescriptor(Object j2eeDesc[], Object[] jeusDesc) throws IOException, JAXBException;

    protected abstract Object[] initJ2EEDescriptor(Object[] j2eeDesc) throws JAXBException;

    public void loadClasses() throws IOException {
        if (logger.isLoggable(JeusMessage_Converter._6514_LEVEL)) {
            logger.log(JeusMessage_Converter._6514_LEVEL, JeusMessage_Converter._6514);
        }
        // Any entry whose name contains ".class" is treated as a class. For example,
        // "com/x/Foo.class" becomes "com.x.Foo".
        Enumeration entries = sourceArchive.entries();
        ArrayList classNames = new ArrayList();

        while (entries.hasMoreElements()) {
            String entryName = (String) entries.nextElement();
            int index = entryName.lastIndexOf(".class");

            if (index >= 0) {
                String className = entryName.substring(0, index).replace('/', '.');
                classNames.add(className);
            }
        }

        // The class loader searches only the archive itself and delegates to the loader of this
        // class for everything else.
        URL[] cpEntries = makeClasspathURL();

        classLoader = new URLClassLoader(cpEntries, JeusBaseDDInit.class.getClassLoader());

        // Reset so that a repeated call does not keep classes from an earlier archive.
        classes = new Vector();
        if (classNames.size() == 0) {
            logger.log(JeusMessage_Converter._6515_LEVEL, JeusMessage_Converter._6515, sourceArchive.getArchiveUri());
        } else {
            logger.log(JeusMessage_Converter._6516_LEVEL, JeusMessage_Converter._6516, sourceArchive.getArchiveUri());
        }
        for (int i = 0; i < classNames.size(); i++) {
            String name = (String) classNames.get(i);

            // Classes that fail to load are logged and skipped, so classes can end up smaller than
            // classNames without the method failing.
            try {
                Class clazz = classLoader.loadClass(name);

                classes.add(clazz);
                logger.log(Level.FINE, "Found class '{0}'", clazz.getName());
            } catch (ClassNotFoundException cnfe) {
                logger.log(JeusMessage_Converter._6517_LEVEL, JeusMessage_Converter._6517, cnfe);
            } catch (NoClassDefFoundError ncfe) {
                logger.log(JeusMessage_Converter._6518_LEVEL, JeusMessage_Converter._6518, ncfe);
            }
        }
    }

    private URL[] makeClasspathURL() {
        ArrayList cpURLs = new ArrayList();

        cpURLs.add(sourceArchive.getArchiveUrl());

        return (URL[]) cpURLs.toArray(new URL[cpURLs.size()]);
    }

    /**
     * Hook that subclasses can override to load more than classes. execute calls it only when
     * standard descriptors are missing.
     */
    protected void loadContent() throws IOException {
        loadClasses();
    }

    /**
     * A null path falls back to the default property path. Properties.load overwrites keys that
     * are already present, so a logging-level in the file replaces one given with -level. Returns
     * false, after printing usage, when no source can be found.
     */
    public boolean setParameters(String propertyPath) throws IOException {
        if (propertyPath == null) {
            propertyPath = JeusManagerProperties.DDINIT_PROPERTY_PATH;
        }

        File loadFile = new File(propertyPath);

        if (loadFile.exists()) {
            System.out.println("loadFile : " + loadFile.toString());

            if (properties == null) {
                properties = new Properties();
            }

            InputStream is = new FileInputStream(loadFile);

            try {
                properties.load(is);
            } finally {
                is.close();
            }
        } else if (properties == null) {
            // keep options already collected from the command line
            properties = new Properties();
        }

        // A source given on the command line takes precedence over the file's source key.
        if (SOURCE == null) {
            SOURCE = properties.getProperty(KEY_SOURCE);
        }

        if (SOURCE == null) {
            logger.log(JeusMessage_Converter._6519_LEVEL, JeusMessage_Converter._6519);
            printUsage();
            return false;
        }

        // Example: "FINE" sets the logger's level, and a missing key leaves the level unchanged.
        String logLevel = (String) properties.get(KEY_LOG_LEVEL);
        if (logLevel != null) {
            logger.setLevel(JeusLevel.parse(logLevel));
        }

        logger.log(Level.FINE, "Source={0}", SOURCE);

        if (bFileArchive) {
            sourceArchive = FileArchiveFactory.openArchiveStatic(SOURCE);
        } else {
            // The extension can match anywhere in the path. With extension ".war", "/tmp/app.war"
            // opens as a jar archive and "/tmp/app" opens as a directory.
            int index = SOURCE.lastIndexOf(getModuleExtension());

            if (index >= 0) {
                sourceArchive = JarArchiveFactory.openArchiveStatic(SOURCE);
            } else {
                sourceArchive = FileArchiveFactory.openArchiveStatic(SOURCE);
            }
        }

        // A name set by -webcontext or setModuleName is kept. Otherwise the last path segment is
        // used without its extension, e.g. "/tmp/app.war" becomes "app" when the separator is "/".
        if (moduleName == null) {
            moduleName = SOURCE.substring(SOURCE.lastIndexOf(File.separator) + 1);

            int index = moduleName.lastIndexOf(getModuleExtension());

            if (index >= 0) {
                moduleName = moduleName.substring(0, index);
            }
        }

        logger.log(JeusMessage_Converter._6521_LEVEL, JeusMessage_Converter._6521);
        return true;
    }

    public void setSourceArchive(AbstractArchive sourceArchive) {
        this.sourceArchive = sourceArchive;
    }

    protected abstract String getModuleExtension();

    /**
     * Options are consumed from the front until the first argument that is not an option. That
     * argument becomes SOURCE and any arguments after it are ignored. An option missing its value,
     * or an empty array, prints usage and returns false.
     */
    protected boolean parseArgs(String[] args) throws IOException {
        if (args.length == 0) {
            printUsage();
            return false;
        }

        // Created before options are read so that -level is already in properties when setParameters runs.
        properties = new Properties();
        String propertyPath = null;

        while (args.length > 0) {
            if (args[0].equals("-property")) {
                if (args.length < 2) {
                    printUsage();
                    return false;
                }

                propertyPath = args[1];
                args = AbstractConsoleUtil.removeElements(args, new int[]{0, 1});
            } else if (args[0].equals("-level")) {
                if (args.length < 2) {
                    printUsage();
                    return false;
                }

                properties.put(KEY_LOG_LEVEL, args[1]);
                args = AbstractConsoleUtil.removeElements(args, new int[]{0, 1});
            } else if (args[0].equals("-webcontext")) {
                if (args.length < 2) {
                    printUsage();
                    return false;
                }

                moduleName = args[1];
                args = AbstractConsoleUtil.removeElements(args, new int[]{0, 1});
            } else if (args[0].equals("-filearchive")) {
                bFileArchive = true;
                args = AbstractConsoleUtil.removeElements(args, new int[]{0});
            } else {
                break;
            }
        }

        // With no positional argument, SOURCE must come from the property file or from a value
        // already in the static field.
        if (args.length == 0) {
            if (!setParameters(propertyPath)) {
                return false;
            }

            return true;
        }

        // Overwrites any SOURCE left by a previous run, because the field is static.
        SOURCE = args[0];

        if (!setParameters(propertyPath)) {
            return false;
        }

        return true;
    }

    protected void printUsage() {
        if (logger.isLoggable(JeusMessage_Converter._6520_LEVEL)) {
            logger.log(JeusMessage_Converter._6520_LEVEL, JeusMessage_Converter._6520);
        }
    }

    /**
     * A missing key, missing properties, or an unparsable value such as "12a" all give defaultValue.
     */
    public int getIntegerDefaultValue(String key, int defaultValue) {
        if (properties == null) {
            return defaultValue;
        }

        String value = (String) properties.get(key);
        if (value == null) {
            return defaultValue;
        }

        try {
            int realValue = Integer.parseInt(value);
            return realValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Unlike the numeric getters there is no parsing step, so any stored string, even an empty
     * one, is returned as is.
     */
    public String getStringDefaultValue(String key, String defaultValue) {
        if (properties == null) {
            return defaultValue;
        }

        String value = (String) properties.get(key);
        if (value == null) {
            return defaultValue;
        }

        return value;
    }

    /**
     * Behaves like getIntegerDefaultValue but parses with Long.parseLong, so values beyond the int
     * range such as "5000000000" are accepted.
     */
    public long getLongDefaultValue(String key, long defaultValue) {
        if (properties == null) {
            return defaultValue;
        }

        String value = (String) properties.get(key);
        if (value == null) {
            return defaultValue;
        }

        try {
            long realValue = Long.parseLong(value);
            return realValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case. A present value such as "yes"
     * gives false, not defaultValue.
     */
    public boolean getBooleanDefaultValue(String key, boolean defaultValue) {
        if (properties == null) {
            return defaultValue;
        }

        String value = (String) properties.get(key);
        if (value == null) {
            return defaultValue;
        }

        return Boolean.valueOf(value).booleanValue();
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Trims the value and adds a leading slash, so " app " becomes "/app" and "" becomes "/". A
     * null value stays null.
     */
    public void setContextPath(String contextRoot) {
        this.contextPath = contextRoot;
        if (contextPath != null) {
            contextPath = contextPath.trim();
            if (contextPath.startsWith("/") == false) {
                contextPath = "/" + contextPath;
            }
        }
    }
}
