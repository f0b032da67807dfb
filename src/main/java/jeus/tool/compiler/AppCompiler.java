/*
 * Command-line tool that runs the server's deployment code in compile-only mode over one
 * application, given as an archive file or a directory, to produce EJB classes, compiled JSPs and
 * web service artifacts. main turns the console options into static fields and decides whether the
 * target is an EAR and whether it is exploded. It then installs an EJB root class loader and a
 * compile-only EJBModule, and calls compile. compile either takes the EAR path (extract, build an
 * EAR class loader, compile each module, repack) or compiles a single jar or war. Every later
 * method reads the static state that main sets, so main must run first. Bean failures set
 * isFailed, and checkFail turns that into an exception or a process exit.
 */
package jeus.tool.compiler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.bind.JAXBElement;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.InputJarArchive;
import jeus.deploy.io.ApplicationDeploymentDescriptorFile;
import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.deploy.io.runtime.WebRuntimeDDFile;
import jeus.deploy.util.ModuleTypeResolver;
import jeus.ejb.EJBEngine;
import jeus.ejb.ejbserver.FailedBeanInfo;
import jeus.ejb.util.EJBRootClassLoader;
import jeus.management.j2ee.EJBModule;
import jeus.management.j2ee.J2EEApplication;
import jeus.server.RootClassLoader;
import jeus.server.enginecontainer.EngineContainer;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.servlet.jsp2.JspC;
import jeus.tool.ddinit.WEBDDInit;
import jeus.util.JeusRootClassLoader;
import jeus.util.JeusRuntimeException;
import jeus.util.console.AppcompilerConsole;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.file.FileUtils;
import jeus.util.logging.CommanderFormatter;
import jeus.util.logging.FileHandler;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB;
import jeus.util.properties.JeusAppProperties;
import jeus.webservices.spi.EWSProvider;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.j2ee.PathType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.j2ee.WebType;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.ObjectFactory;

/**
 * All run state is held in static fields that nothing resets, so each helper depends on the values
 * main stored before calling compile.
 */
final public class AppCompiler {
    /**
     * Platform path separator from the system property; used to split the input path in compile
     * and to join paths under archive URIs.
     */
    private static final String fs = System.getProperty("file.separator");
    /**
     * Console logger created at the start of main; every helper logs through it, and the verbose
     * option lowers its level to FINEST.
     */
    private static JeusLogger logger;
    /**
     * Compile-only EJB module created in main; compileEjbJar compiles through it, compileEarApp
     * gives it the EAR class loader, and compileWebWar reads that loader back.
     */
    private static EJBModule module;
    /**
     * Client view path from the command line; given to every EJB compile and used afterwards to
     * delete the client view directory.
     */
    private static String clientViewPath;
    /**
     * Set by the keep option; forwarded to the EJB compile, to JspC as -keep and to both web
     * service generators.
     */
    private static boolean isKeepGenerated = false;
    /**
     * True when an exploded directory resolves to the EAR module type, or when an archive's name
     * ends with the EAR extension; selects the EAR path in compile and the "_war" cleanup in
     * compileWebWar.
     */
    private static boolean isEarApp = false;
    private static String ejbJarPath;
    private static String jeusEjbDDPath;
    /**
     * Whether the command-line target is a directory; inside an EAR, each module's exploded state
     * is computed separately from its own URI.
     */
    private static boolean isExploded = false;
    /**
     * Set by compileEjbJar as soon as any bean fails and never cleared; checkFail reads it.
     */
    private static boolean isFailed = false;
    /**
     * Set by the jspmap option; makes JspC run with -mode map instead of normal.
     */
    private static boolean isJspMap = false;

    /**
     * Entry point. It prints help and returns on no arguments, and returns on rejected arguments.
     * It exits with status 1 when the target is missing or does not exist, or when anything thrown
     * during compile reaches the final catch. The elapsed-time message is reached only when
     * compile finishes without throwing.
     */
    public static void main(String args[]) {
        long time = System.currentTimeMillis();
        try {
            logger = JeusLogger.createDefaultConsoleJeusLogger("jeus");
        } catch (Exception e) {
            throw new JeusRuntimeException(e);
        }
        // The tool's own class loader becomes the shared root loader, flagged for server and
        // module-compiler mode, and is set as the context loader so later lookups through either
        // path resolve alike.
        JeusRootClassLoader.loader = AppCompiler.class.getClassLoader();
        JeusRootClassLoader.inServer = true;
        JeusRootClassLoader.inModuleCompiler = true;
        Thread.currentThread().setContextClassLoader(JeusRootClassLoader.loader);
        AppcompilerConsole appcompilerConsole = new AppcompilerConsole("appcompiler", "make EJB interface impl and stub classes, jsp servlets and webservice endpoint for application");
        // With no arguments nothing is parsed; only the help text is shown.
        if (args.length == 0) {
            appcompilerConsole.printAppcompilerHelp();
            return;
        }
        try {
            // A false result returns without a message from here, while a parse exception has its
            // message logged before returning.
            if (!appcompilerConsole.checkArguments(args))
                return;
        } catch (JeusImproperCommanderException e) {
            logger.directLog(e.getMessage());
            return;
        }
        // Lowering the level to FINEST lets all the level-guarded log calls in this class emit.
        if (appcompilerConsole.isVerbose())
            logger.setLevel(Level.FINEST);
        if (appcompilerConsole.isKeep())
            isKeepGenerated = true;
        if (appcompilerConsole.isJspmap())
            isJspMap = true;
        clientViewPath = appcompilerConsole.getClientview();
        ejbJarPath = appcompilerConsole.getEjbJarXml();
        jeusEjbDDPath = appcompilerConsole.getJeusEjbDdXml();

        String fileName = appcompilerConsole.getAppFileOrDirName();
        // System.exit ends the process here with status 1, so the code below always sees a
        // non-null name for an existing path.
        if (fileName == null) {
            logger.directLog("The name of application file or directory is omitted");
            System.exit(1);
        }
        File targetFile = new File(fileName);
        if (!targetFile.exists()) {
            logger.directLog("The filename " + fileName + " does not exist");
            System.exit(1);
        }
        // A directory target is compiled in place; an archive target is extracted into its parent
        // directory and repacked.
        isExploded = targetFile.isDirectory();

        // check ear application
        try {
            // For a directory, EAR status comes from the archive contents; for a file, only from
            // its extension, so an EAR packed under another extension goes down the jar/war path.
            if (isExploded) {
                FileArchive tempArchive = (FileArchive) FileArchiveFactory.openArchiveStatic(targetFile);
                isEarApp = (ModuleTypeResolver.getModuleType(tempArchive) == ModuleType.EAR);
            } else {
                if (targetFile.getName().endsWith(ModuleType.EAR.getModuleExtension()))
                    isEarApp = true;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.exit(1);
        }

        // The engine instance is created only for its construction and is not kept.
        new EJBEngine();
        try {
            // An empty-URL EJB root loader, parented on the root loader, is registered with it and
            // published as EngineContainer.rootClassLoader. That published loader is later the
            // parent of the EAR class loader. The cast fails when the root loader is not a
            // RootClassLoader, which the message ties to extra classpath entries; this path
            // returns without an exit status.
            EJBRootClassLoader loader = new EJBRootClassLoader(new URL[0], JeusRootClassLoader.loader, "AppCompiler");
            ((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(loader);
            EngineContainer.rootClassLoader = loader;
        } catch (ClassCastException ex) {
            System.out.println("For appcompiler, DO NOT use classpath except bootstrap.jar to aviod this ClassCastException");
            ex.printStackTrace();
            return;
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }

        try {
            // The module has no owning objects; compile-only and forced-compile modes make it
            // generate classes without regard to earlier output.
            module = new EJBModule(null, null);
            module.setCompileOnlyMode(true);
            module.setForcedCompile(true);

            if (logger.isLoggable(JeusMessage_EJB.EJB_32_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_32_LEVEL, JeusMessage_EJB.EJB_32, fileName);
            }

            // An ApplicationType for the target is built by hand: canonical path, an absolute-path
            // info entry, and the deployment type. A non-EAR target also gets one empty EJB
            // component entry.
            ObjectFactory of = new ObjectFactory();
            ApplicationType appType = of.createApplicationType();
            JeusDeploymentManager.setApplicationPath(appType, targetFile.getCanonicalPath());
            appType.getInfoMap().put("absolute-path", targetFile.getAbsolutePath());

            if (isEarApp) {
                module.setDeployType("EAR");
                JeusDeploymentManager.setApplicationDeploymentType(appType, "EAR");
            } else {
                module.setDeployType("COMPONENT");
                JeusDeploymentManager.setApplicationDeploymentType(appType, "COMPONENT");
                appType.getNameAndPathAndDeploymentType()
                        .add(of.createApplicationTypeEjbComponent(of.createEjbComponentType()));
            }
            // The application name is derived from the path just stored on appType, so
            // setApplicationPath must run before this line.
            module.setApplicationName(JeusDeploymentManager.getNameFromPath(appType));
            module.setApplicationType(appType);

            if (logger.isLoggable(JeusMessage_EJB.EJB_36_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_36_LEVEL, JeusMessage_EJB.EJB_36, String.valueOf(isKeepGenerated));
            }
            if (logger.isLoggable(JeusMessage_EJB.EJB_37_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_37_LEVEL, JeusMessage_EJB.EJB_37, String.valueOf(isEarApp));
            }
            if (logger.isLoggable(JeusMessage_EJB.EJB_38_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_38_LEVEL, JeusMessage_EJB.EJB_38, ejbJarPath);
            }
            if (logger.isLoggable(JeusMessage_EJB.EJB_39_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_39_LEVEL, JeusMessage_EJB.EJB_39, jeusEjbDDPath);
            }
            if (logger.isLoggable(JeusMessage_EJB.EJB_40_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_40_LEVEL, JeusMessage_EJB.EJB_40, String.valueOf(isExploded));
            }
            // Any Throwable from compile, including the RuntimeException from checkFail in
            // exception mode, is printed and ends the process with status 1.
            compile(targetFile);
        } catch (

                Throwable ex)

        {
            ex.printStackTrace();
            System.exit(1);
        }
        if (logger.isLoggable(JeusMessage_EJB.EJB_44_LEVEL)) {
            logger.log(JeusMessage_EJB.EJB_44_LEVEL, JeusMessage_EJB.EJB_44, Long.valueOf(System.currentTimeMillis() - time));
        }
    }

    /**
     * Splits the absolute path at its last separator. For /apps/shop.ear, homeArchive opens /apps,
     * fileName is shop.ear and moduleName is shop; for a directory /apps/shop, moduleName stays
     * shop. Without a separator the parent path becomes empty. The parent directory is the working
     * area for extraction and repacking.
     */
    private static void compile(File file) throws Exception {
        String path = file.getAbsolutePath();
        int pathIndex = path.lastIndexOf(fs);
        String fileName, moduleName;
        if (pathIndex >= 0) {
            fileName = path.substring(pathIndex + 1);
            path = path.substring(0, pathIndex);
        } else {
            fileName = path;
            path = "";
        }

        FileArchive homeArchive = (FileArchive) FileArchiveFactory.openArchiveStatic(path);
        if (isExploded)
            moduleName = fileName;
        else
            moduleName = fileName.substring(0, fileName.lastIndexOf("."));

        // The EAR path handles both archived and exploded EARs; the else branch handles single
        // modules.
        if (isEarApp) {
            compileEarApp(homeArchive, fileName, moduleName);
        } else // jar or war file
        {
            // Archived modules are chosen by extension, ignoring case: .war goes to the web
            // compile and .jar to the EJB compile, while any other extension compiles nothing.
            // deleteWebserviceWar acts only on names ending in .jar.
            if (isExploded == false) {
                if (fileName.toLowerCase().endsWith(".war")) {
                    compileWebWar(fileName, homeArchive, isExploded);
                } else if (fileName.toLowerCase().endsWith(".jar")) {
                    compileEjbJar(fileName, homeArchive, isExploded, "", true);
                    checkFail();
                }
                deleteWebserviceWar(fileName, homeArchive);
            } else { // exploded
                // An exploded directory with a WEB-INF subdirectory is compiled as a web module;
                // any other directory is compiled as an EJB module.
                File metainfDir = new File(homeArchive.getArchiveUri() + fs + fileName, "WEB-INF");
                if (metainfDir.exists())
                    compileWebWar(fileName, homeArchive, isExploded);
                else {
                    compileEjbJar(fileName, homeArchive, isExploded, "", true);
                    checkFail();
                }
            }
        }
    }

    /**
     * earTemp (moduleName plus "_temp_") receives a second extraction of an archived EAR. Later,
     * only the compiled modules are copied into it before it is jarred. For an archived EAR,
     * moduleName is replaced by the extraction directory name, and the application info is read
     * from the EAR jar. For an exploded EAR, that info is read from the directory. On any
     * exception, an archived EAR's two extraction directories are deleted, with delete failures
     * only logged, and the original exception is rethrown.
     */
    private static void compileEarApp(FileArchive homeArchive, String fileName, String moduleName) throws Exception {
        String earTemp = moduleName + "_temp_";
        InputJarArchive earArchive = null;
        FileArchive earFileArchive = null;
        ArchiveArrayClassLoader earClassLoader = null;
        ApplicationType appType = null;
        try {
            if (isExploded == false) {
                moduleName = FileUtils.getExtractDirectoryName(fileName);
                earArchive = extractArchivedEarApp(homeArchive, fileName, moduleName, earTemp);
                appType = JeusDeploymentManager.fillApplicationDDInfoFromArchive(earArchive, null);
            }
            earFileArchive = (FileArchive) homeArchive.getEmbeddedArchive(moduleName);

            if (isExploded)
                appType = JeusDeploymentManager.fillApplicationDDInfoFromArchive(earFileArchive, null);

            // The default class-loading property decides isolation, compared to ISOLATED ignoring
            // case; the same flag goes to the EAR loader and to the module.
            boolean isolated = JeusAppProperties.DEFAULT_CLASSLOADING.equalsIgnoreCase("ISOLATED");
            earClassLoader = makeEarClassLoaderForEarApp(appType, homeArchive, moduleName, earFileArchive, isolated);
            module.setIsolatedClassloading(isolated);

            // Set EAR class loader for EAR application.
            module.setAppClassLoader(earClassLoader);
            module.setStandAloneModule(false);
            compileModules(homeArchive, moduleName, fileName, earArchive, earFileArchive, earTemp, earClassLoader);
        } catch (Exception e) {
            if (isExploded == false) {
                try {
                    homeArchive.deleteEntry(moduleName);
                    homeArchive.deleteEntry(earTemp);
                } catch (IOException ioe) {
                    if (logger.isLoggable(JeusMessage_EJB.EJB_45_LEVEL)) {
                        logger.log(JeusMessage_EJB.EJB_45_LEVEL, JeusMessage_EJB.EJB_45, ioe);
                    }
                }
            }
            throw e;
        }
    }


    /**
     * Extracts the EAR file into two directories under homeArchive. One is directory, where
     * modules are compiled in place; the other is earTemp, which becomes the source of the
     * repacked EAR. Each target is deleted before extraction so leftovers from an earlier run are
     * not mixed in. Any failure is wrapped in a RemoteException. The jar archive is closed in
     * finally, and close failures are only logged.
     */
    private static InputJarArchive extractArchivedEarApp(FileArchive homeArchive, String fileName, String directory, String earTemp) throws RemoteException {
        InputJarArchive earArchive;
        String moduleName = null;
        /****************************** Extract EarArchive ******************************/
        earArchive = null;
        try {
            earArchive = homeArchive.getEmbeddedJarArchive(fileName);
            homeArchive.deleteEntry(directory);
            earArchive.extractArchive(homeArchive, directory);
            /****************************** Extract EAR temp directory ******************************/
            homeArchive.deleteEntry(earTemp);
            earArchive.extractArchive(homeArchive, earTemp);
        } catch (Exception e) {
            throw new RemoteException("Exception occurred", e);
        } finally {
            try {
                if (earArchive != null) {
                    earArchive.close();
                }
            } catch (IOException e) {
                if (logger.isLoggable(JeusMessage_EJB.EJB_47_LEVEL)) {
                    logger.log(JeusMessage_EJB.EJB_47_LEVEL, JeusMessage_EJB.EJB_47, e);
                }
            }
        }
        return earArchive;
    }

    /**
     * Reads the EAR's module list and turns it into an ordered array of archives. Those archives
     * back an ArchiveArrayClassLoader parented on the EJB root loader that main published in
     * EngineContainer.rootClassLoader.
     */
    private static ArchiveArrayClassLoader makeEarClassLoaderForEarApp(ApplicationType appType, FileArchive homeArchive, String moduleName,
                                                                       FileArchive earFileArchive, boolean isolated) {
        List modules = null;
        ArrayList classpathArrayList = null;
        ArchiveArrayClassLoader earClassloader = null;
        modules = getModulesForEarApp(homeArchive, moduleName, earFileArchive);
        classpathArrayList = makeClasspathForEarApp(appType, modules, homeArchive, moduleName, earFileArchive);
        earClassloader = ArchiveArrayClassLoader.createClassLoader(
                (AbstractArchive[]) classpathArrayList.toArray(AbstractArchive.nullArray),
                EngineContainer.rootClassLoader, isolated, "");
        return earClassloader;
    }

    /**
     * Reads the standard application descriptor from the EAR directory. When none exists, one is
     * built from the archive contents and written into the directory. generateExplodedEarFiles
     * reads that descriptor with no such fallback, and it runs later, after the class loader is
     * built. Any failure is rethrown as JeusRuntimeException.
     */
    private static List getModulesForEarApp(FileArchive homeArchive, String moduleName, FileArchive earFileArchive) {
        ApplicationDeploymentDescriptorFile appDescfile = new ApplicationDeploymentDescriptorFile();
        jeus.xml.binding.j2ee.ApplicationType app;
        try {
            if (appDescfile.existsDescriptorFile(earFileArchive)) {
                app = (jeus.xml.binding.j2ee.ApplicationType) appDescfile.getDeploymentDescriptor(earFileArchive);
            } else {
                app = JeusDeploymentManager.makeApplicationInfo(earFileArchive);
                jeus.xml.binding.j2ee.ObjectFactory of = ObjectFactoryHelper.getJ2EEObjectFactory();
                appDescfile.marshalDescriptor(of.createApplication(app), earFileArchive);
            }
        } catch (Exception e) {
            throw new JeusRuntimeException(e.getMessage(), e);
        }
        return app.getModule();
    }

    /**
     * Builds the class path as a LinkedHashMap from archive URI to archive, so insertion order is
     * class path order. A repeated URI keeps its first position and takes the newer archive. EAR
     * library archives come first, and an IOException while adding them is ignored. Each EJB or
     * web module follows in descriptor order, and then the class path entries each module refers
     * to.
     */
    private static ArrayList makeClasspathForEarApp(ApplicationType appType, List modules, FileArchive homeArchive, String moduleName,
                                                    FileArchive earFileArchive) {
        //pair :archiveUri, master archive         
        LinkedHashMap classpathMap = new LinkedHashMap();
        try {
            J2EEApplication.putAppLibraries(earFileArchive, classpathMap);
        } catch (IOException ioe) {
        }

        // Make the classpath..
        PathType modulePath;
        List<JAXBElement<?>> appList;
        Object obj;
        EjbComponentType ejbComponentType;
        ArrayList jarFileArchiveList = new ArrayList();
        ArrayList extractedFileArchiveList = new ArrayList();
        FileArchive ejbFileArchive, clientViewFileArchive, webFileArchive;
        try {
            for (Object module : modules) {
                jeus.xml.binding.j2ee.ModuleType moduleType = (jeus.xml.binding.j2ee.ModuleType) module;
                ejbFileArchive = null;
                clientViewFileArchive = null;
                webFileArchive = null;
                // For an EJB module, the client view directory comes from the first EJB component
                // entry whose URI equals the standard descriptor's ejb path; with no match it
                // stays null.
                modulePath = moduleType.getEjb();
                if (modulePath != null) {
                    String ejbUriInStandardDd = modulePath.getValue();
                    String clientViewDirectory = null;

                    appList = appType.getNameAndPathAndDeploymentType();
                    for (JAXBElement<?> appElement : appList) {
                        obj = appElement.getValue();
                        if (obj instanceof EjbComponentType == false)
                            continue;

                        ejbComponentType = (EjbComponentType) obj;
                        String ejbUrilInJeusDd = ejbComponentType.getUri();
                        if (ejbUrilInJeusDd.equals(ejbUriInStandardDd)) {
                            clientViewDirectory = ejbComponentType.getClientViewPath();
                            break;
                        }
                    }

                    // An archived module is extracted and recorded in extractedFileArchiveList so
                    // every catch below can delete the extracted directories again.
                    boolean ejbExploded = FileUtils.isExploded(earFileArchive.getArchiveUri(), ejbUriInStandardDd);
                    if (!ejbExploded) {
                        try {
                            extractedFileArchiveList.add(ArchiveHelper.extractArchive(earFileArchive, ejbUriInStandardDd, ".jar"));
                        } catch (UnsupportedOperationException usoe) {
                            if (logger.isLoggable(Level.SEVERE)) {
                                logger.log(Level.SEVERE, "Fail to extract the EJB archive \"" + ejbUriInStandardDd + "\" in EAR application.");
                            }
                            throw usoe;
                        } catch (IOException ioe) {
                            if (logger.isLoggable(Level.SEVERE)) {
                                logger.log(Level.SEVERE, "Fail to extract the EJB archive \"" + ejbUriInStandardDd + "\" in EAR application.");
                            }
                            throw ioe;
                        }
                    }
                    try {
                        // The module is opened as the directory named by its URI without .jar. Its
                        // map key is that directory's URI with .jar appended, so a module is
                        // listed once however it was packed.
                        ejbFileArchive = (FileArchive) earFileArchive.getEmbeddedArchive(
                                FileUtils.getPathWithoutExtension(ejbUriInStandardDd, ".jar"));
                        String archiveUri = ejbFileArchive.getArchiveUri() + ".jar";
                        classpathMap.put(archiveUri, ejbFileArchive);
                        // The client view archive is added under the key with "_client" appended,
                        // but only when the same archive is not already a map value.
                        if (clientViewDirectory != null) {
                            clientViewFileArchive = (FileArchive) earFileArchive.getEmbeddedArchive(clientViewDirectory);
                            if (!classpathMap.containsValue(clientViewFileArchive))
                                classpathMap.put(archiveUri + "_client", clientViewFileArchive);
                        }
                        jarFileArchiveList.add(ejbFileArchive);
                    } catch (IOException ex) {
                        if (logger.isLoggable(Level.SEVERE)) {
                            if (ejbFileArchive == null && clientViewFileArchive == null) {
                                logger.log(Level.SEVERE,
                                        "Fail to create or open FileArchive for the EJB module \"" + ejbUriInStandardDd + "\" in EAR application.");
                            } else if (ejbFileArchive != null && clientViewFileArchive == null) {
                                logger.log(Level.SEVERE,
                                        "Fail to create or open FileArchive for client view of the EJB module \"" + clientViewDirectory + "\" in EAR application.");
                            }
                        }

                        try {
                            if (ejbFileArchive != null)
                                ejbFileArchive.close();
                        } catch (IOException ioe) {
                            if (logger.isLoggable(Level.WARNING)) {
                                logger.log(Level.WARNING, "Fail to close ejb file archive of ear.", ioe);
                            }
                        }
                        try {
                            if (clientViewFileArchive != null)
                                clientViewFileArchive.close();
                        } catch (IOException ioe) {
                            if (logger.isLoggable(Level.WARNING)) {
                                logger.log(Level.WARNING, "Fail to close client view file archive of ear.", ioe);
                            }
                        }
                        throw ex;
                    }
                } else {
                    // Web modules follow the same extract, open and register steps with .war; a
                    // web module without a web-uri is skipped, and modules that are neither EJB
                    // nor web add nothing.
                    WebType web = moduleType.getWeb();
                    if (web != null) {
                        modulePath = web.getWebUri();
                        if (modulePath == null)
                            continue;
                        String webUriInStandardDd = modulePath.getValue();
                        boolean warExploded = FileUtils.isExploded(earFileArchive.getArchiveUri(), webUriInStandardDd);
                        if (!warExploded) {
                            try {
                                extractedFileArchiveList.add(ArchiveHelper.extractArchive(earFileArchive, webUriInStandardDd, ".war"));
                            } catch (UnsupportedOperationException usoe) {
                                if (logger.isLoggable(Level.SEVERE)) {
                                    logger.log(Level.SEVERE, "Fail to extract the WEB archive \"" + webUriInStandardDd + "\" in EAR application.");
                                }
                                throw usoe;
                            } catch (IOException ioe) {
                                if (logger.isLoggable(Level.SEVERE)) {
                                    logger.log(Level.SEVERE, "Fail to extract the WEB archive \"" + webUriInStandardDd + "\" in EAR application.");
                                }
                                throw ioe;
                            }
                        }
                        try {
                            webFileArchive =
                                    (FileArchive) earFileArchive.getEmbeddedArchive(FileUtils.getPathWithoutExtension(webUriInStandardDd, ".war"));
                            String archiveUri = webFileArchive.getArchiveUri() + ".war";
                            classpathMap.put(archiveUri, webFileArchive);
                            jarFileArchiveList.add(webFileArchive);
                        } catch (IOException ex) {
                            if (logger.isLoggable(Level.SEVERE)) {
                                logger.log(Level.SEVERE,
                                        "Fail to create or open FileArchive for the WEB module \"" + webUriInStandardDd + "\" in EAR application.");
                            }
                            if (webFileArchive != null) {
                                try {
                                    webFileArchive.close();
                                } catch (IOException ioe) {
                                    if (logger.isLoggable(Level.WARNING)) {
                                        logger.log(Level.WARNING, "Fail to close web file archive of ear.", ioe);
                                    }
                                }
                            }
                            throw ex;
                        }

                    }
                }
            }
        } catch (UnsupportedOperationException usoe) {
            deleteTemporaryExtractedModuleDirectoryForEarApp(extractedFileArchiveList);
            throw usoe;
        } catch (IOException ioe) {
            deleteTemporaryExtractedModuleDirectoryForEarApp(extractedFileArchiveList);
            throw new JeusRuntimeException(ioe);
        } catch (JeusRuntimeException jre) {
            deleteTemporaryExtractedModuleDirectoryForEarApp(extractedFileArchiveList);
            throw jre;
        }
        // Second pass: each module archive contributes the class path entries it refers to, so
        // those follow every module in the map order.
        try {
            for (Object jarFileArchive : jarFileArchiveList) {
                J2EEApplication.getClasspathArchives((AbstractArchive) jarFileArchive, earFileArchive, classpathMap);
            }
        } catch (IOException ioe) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(Level.SEVERE, "Fail to make classpath from jar file archives.");
            }
            deleteTemporaryExtractedModuleDirectoryForEarApp(extractedFileArchiveList);
            throw new JeusRuntimeException(ioe);
        }

        ArrayList classpathArrayList = new ArrayList();
        classpathArrayList.addAll(classpathMap.values());
        return classpathArrayList;
    }

    /**
     * Deletes each extracted module directory in turn; a failed delete is only logged and the loop
     * goes on. A null or empty list does nothing.
     */
    private static void deleteTemporaryExtractedModuleDirectoryForEarApp(ArrayList extractedFileArchiveList) {
        boolean isDelete = false;
        if (extractedFileArchiveList == null || extractedFileArchiveList.size() < 1)
            return;

        for (Object extractedFileArchive : extractedFileArchiveList) {
            isDelete = ((FileArchive) extractedFileArchive).delete();
            if (!isDelete) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.log(Level.WARNING, "Fail to delete the temporary extracted directory \"" +
                            FileUtils.getFileNameFromPath(((FileArchive) extractedFileArchive).getArchiveUri()) + "\" of archived modules in EAR application");
                }
            }
        }
    }

    /**
     * Compiles every module of the EAR directory, then applies checkFail; any exception is
     * rethrown as RemoteException. In finally, an archived EAR is repacked only when the module
     * list came back non-empty, so a failure inside generateExplodedEarFiles leaves the list null
     * and skips repacking. For an exploded EAR, the module list is read again and the per-module
     * temporary directories are removed.
     */
    private static void compileModules(FileArchive homeArchive, String moduleName, String fileName,
                                       InputJarArchive earArchive, FileArchive earFileArchive, String earTemp,
                                       ArchiveArrayClassLoader earClassLoader) throws RemoteException {
        List changedModuleList = null;
        try {
            changedModuleList = generateExplodedEarFiles(moduleName, earFileArchive);
            checkFail();
        } catch (Exception e) {
            throw new RemoteException("Exception occurred", e);
        } finally {
            if (isExploded == false) {
                if (changedModuleList != null && changedModuleList.size() > 0) {
                    deleteTemporaryFileForArchivedEAR(homeArchive, fileName, earArchive, earFileArchive, changedModuleList, earTemp,
                            earClassLoader);
                }
            } else {
                List moduleList = null;
                moduleList = getModulesForEarApp(homeArchive, moduleName, earFileArchive);
                deleteTemporaryFileForExplodedEAR(earFileArchive, moduleList);
            }
        }
    }

    /**
     * Copies each changed module from the compiled EAR directory into the earTemp copy, then
     * rebuilds the EAR file from it. Names are URIs relative to the EAR root, and a directory is
     * copied whole. An IOException is logged and rethrown as JeusRuntimeException.
     */
    private static void deleteTemporaryFileForArchivedEAR(FileArchive homeArchive, String fileName,
                                                          InputJarArchive earArchive, FileArchive earFileArchive,
                                                          List changedModuleList, String earTemp, ArchiveArrayClassLoader earClassLoader) {
        try {
            FileArchive tempArchive = (FileArchive) homeArchive.getEmbeddedArchive(earTemp);
            for (Object module : changedModuleList) {
                String name = (String) module;
                File subModule = new File(earFileArchive.getArchiveUri() + fs + name);
                if (subModule.isDirectory())
                    FileUtils.copyDirectory(earFileArchive.getArchiveUri() + fs + name,
                            tempArchive.getArchiveUri() + fs + name);
                else {
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = earFileArchive.getEntry(name);
                        os = tempArchive.addEntry(name);
                        ArchiveHelper.copy(is, os);
                    } finally {
                        // Both streams are closed in finally, input first, so an entry's streams
                        // are released even when the copy fails.
                        if (is != null)
                            is.close();
                        if (os != null)
                            os.close();
                    }
                }
            }
            // Order matters here. The temp copy is jarred into the work directory first, so a
            // failed jar leaves the original EAR file as it was; only then is the original deleted
            // and the new jar moved into its place. The class loader is cleared before the work
            // directory it loads from is deleted. Any IOException stops the sequence and fails
            // the run, and compileEarApp then removes both extracted directories.
            tempArchive.jarArchive(earFileArchive, fileName);
            earArchive.delete();
            Files.move(new File(earFileArchive.getArchiveUri() + fs + fileName).toPath(),
                    new File(homeArchive.getArchiveUri() + fs + fileName).toPath());
            tempArchive.delete();
            earClassLoader.clear();
            earFileArchive.delete();
        } catch (IOException ioe) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING, "Fail to delete temporary directory : " + module.getModuleUri(), ioe);
            }
            throw new JeusRuntimeException(ioe);
        }
    }

    /**
     * Removes what module compilation left in an exploded EAR. For an archived EJB module it
     * removes the directory named by its URI without .jar, the extraction directory, and the
     * client view directory when that option was given. For an exploded EJB module it removes the
     * entry named by its URI plus .jar, and for an archived war the directory without .war. The
     * first IOException stops the loop and is only logged with the current URI.
     */
    private static void deleteTemporaryFileForExplodedEAR(FileArchive earFileArchive, List moduleList) {
        if (moduleList == null || moduleList.size() < 1)
            return;

        String moduleUri = "";
        try {
            PathType modulePath;
            for (Object module : moduleList) {
                jeus.xml.binding.j2ee.ModuleType moduleType = (jeus.xml.binding.j2ee.ModuleType) module;
                modulePath = moduleType.getEjb();
                if (modulePath != null) {
                    moduleUri = modulePath.getValue();
                    if (FileUtils.isExploded(earFileArchive.getArchiveUri(), moduleUri) == false) {
                        earFileArchive
                                .deleteEntry(FileUtils.makeFriendlyFileName(FileUtils.getPathWithoutExtension(moduleUri, ".jar")));
                        earFileArchive.deleteEntry(FileUtils.getExtractDirectoryName(moduleUri));
                        if (clientViewPath != null)
                            earFileArchive.deleteEntry(FileUtils.makeFriendlyFileName(clientViewPath));
                    } else
                        earFileArchive.deleteEntry(moduleUri + ".jar");
                } else {
                    WebType web = moduleType.getWeb();
                    if (web != null) {
                        modulePath = web.getWebUri();
                        if (modulePath != null) {
                            moduleUri = modulePath.getValue();
                            if (FileUtils.isExploded(earFileArchive.getArchiveUri(), moduleUri) == false)
                                earFileArchive.deleteEntry(FileUtils.getPathWithoutExtension(moduleUri, ".war"));
                        }
                    }
                }
            }
        } catch (IOException e) {
            if (logger.isLoggable(JeusMessage_EJB.EJB_46_LEVEL)) {
                logger.log(JeusMessage_EJB.EJB_46_LEVEL, JeusMessage_EJB.EJB_46, moduleUri, e);
            }
        }
    }


    /**
     * Does nothing unless a bean failed. With the fail-check property equal to "exception" in any
     * case, it throws, so callers' catch and finally blocks still run; any other value ends the
     * process at once with status 1.
     */
    private static void checkFail() {
        if (isFailed) {
            if (JeusAppProperties.APP_COMPILER_FAILCHECK.equalsIgnoreCase("exception")) {
                throw new RuntimeException("The module compile failed");
            } else {
                System.exit(1);
            }
        }
    }

    /**
     * For a jar name such as orders.jar, deletes the sibling directory orders_ws in the parent
     * directory; an IOException is ignored and other names do nothing.
     */
    private static void deleteWebserviceWar(String fileName, FileArchive homeArchive) {
        String earDir = homeArchive.getArchiveUri();
        try {
            if (fileName.endsWith(".jar")) {
                final String javaFileHome = FileUtils.getPathWithoutExtension(fileName, ".jar");
                AbstractArchive ar = FileArchiveFactory.openArchiveStatic(earDir + File.separator + javaFileHome + "_ws");
                ar.delete();
            }
        } catch (IOException ie) {
        }
    }


    /**
     * The module name is the URI up to its last dot, so lib/orders.jar gives lib/orders. With the
     * EAR prefix shop_, the report file is shop_lib/orders_error.log. Every module is compiled
     * with the same command-line client view and descriptor paths. The returned additional module
     * URIs are recorded by generateExplodedEarFiles for repacking.
     */
    private static List compileEjbJar(String ejbUriInStandardDd, FileArchive homeFileArchive, boolean isExploded, String reportFilePrefix, boolean isStandaloneEJB) throws Exception {
        int pointIndex = ejbUriInStandardDd.lastIndexOf('.');
        String moduleName;
        if (pointIndex >= 0)
            moduleName = ejbUriInStandardDd.substring(0, pointIndex);
        else
            moduleName = ejbUriInStandardDd;

        String reportFileName = reportFilePrefix + moduleName + "_error.log";
        ObjectFactory objectFactory = new ObjectFactory();
        EjbComponentType ejbType = objectFactory.createEjbComponentType();
        ejbType.setClientViewPath(clientViewPath);
        ejbType.setKeepGenerated(isKeepGenerated);
        ejbType.setEjbJar(ejbJarPath);
        ejbType.setJeusEjbDd(jeusEjbDDPath);
        // Only modules inside an EAR get an application module name; a standalone module keeps
        // none.
        if (!isStandaloneEJB)
            module.setAppModuleName(moduleName);
        try {
            FailedBeanInfo[] failedBeanNames = module.compile(ejbType, homeFileArchive, ejbUriInStandardDd);
            FileHandler fileHandler = null;
            // The report property must equal "true" exactly, case included; the handler writes to
            // the report file name as its pattern and is removed after the failed beans are
            // logged.
            if (JeusAppProperties.APP_COMPILER_ERROR_REPORT.equals("true")) {
                fileHandler = new FileHandler();
                CommanderFormatter formatter = new CommanderFormatter();
                formatter.setProperty(Collections.EMPTY_MAP);
                fileHandler.setFormatter(formatter);
                HashMap map = new HashMap();
                map.put("pattern", reportFileName);
                fileHandler.setProperty(map);
                logger.addHandler(fileHandler);
            }
            // Failed beans are always logged and counted, so checkFail fails the run. The error
            // report property only adds the report file as a second log target.
            for (FailedBeanInfo failedBeanName : failedBeanNames) {
                if (logger.isLoggable(JeusMessage_EJB.EJB_48_LEVEL)) {
                    logger.log(JeusMessage_EJB.EJB_48_LEVEL, JeusMessage_EJB.EJB_48, failedBeanName.getBeanName());
                }
                isFailed = true;
            }
            if (fileHandler != null)
                logger.removeHandler(fileHandler);
        } finally {
            // Cleanup here is only for standalone modules. An archived jar loses its extraction
            // and client view directories, and an exploded one loses the entry named by its path
            // plus .jar. Inside an EAR, compileModules removes these instead.
            if (isStandaloneEJB) {
                if (isExploded == false) {
                    homeFileArchive.deleteEntry(FileUtils.getExtractDirectoryName(ejbUriInStandardDd));
                    if (clientViewPath != null)
                        homeFileArchive.deleteEntry(FileUtils.makeFriendlyFileName(clientViewPath));
                } else {
                    String standaloneFileHome = ejbUriInStandardDd + ".jar";
                    homeFileArchive.deleteEntry(standaloneFileHome);
                }
            }
        }
        return module.getAdditionalModuleUris();
    }

    /**
     * An archived war is extracted into a fresh directory beside it, compiled there, and jarred
     * back over the same name in homeArchive. The extraction is deleted in finally. An exploded
     * war is compiled in place. After JSP compilation, descriptors are generated when absent and
     * web service artifacts are produced.
     */
    private static void compileWebWar(String warFileName, FileArchive homeArchive, boolean isExploded) throws Exception {
        FileArchive rootArchive = null;
        try {
            String contextDir;
            if (isExploded == false) {
                InputJarArchive inputArchive = homeArchive.getEmbeddedJarArchive(warFileName);
                if (inputArchive == null)
                    throw new JeusRuntimeException("The " + warFileName + " does not exist in the application");

                try {
                    contextDir = FileUtils.getExtractDirectoryName(warFileName);
                    homeArchive.deleteEntry(contextDir);
                    inputArchive.extractArchive(homeArchive, contextDir);
                    rootArchive = (FileArchive) homeArchive.getEmbeddedArchive(contextDir);
                } finally {
                    inputArchive.close();
                }
            } else
                contextDir = warFileName;

            contextDir = homeArchive.getArchiveUri() + File.separator + contextDir;
            AbstractArchive archive = FileArchiveFactory.openArchiveStatic(contextDir);

            List argList = new ArrayList();
            // Any compile mode other than "each" (ignoring case) adds -batchcompile. A plain run
            // gives -batchcompile -mode normal -exitOnFail false -ctxroot followed by the absolute
            // context directory.
            final String compileMode = JeusAppProperties.APP_COMPILER_MODE;
            if (!"each".equalsIgnoreCase(compileMode))
                argList.add("-batchcompile");

            if (isKeepGenerated)
                argList.add("-keep");
            argList.add("-mode");
            if (isJspMap)
                argList.add("map");
            else
                argList.add("normal");
            argList.add("-exitOnFail");
            argList.add("false");
            argList.add("-ctxroot");
            argList.add(contextDir);

            // The EAR loader, set only on the EAR path, is the context loader while JspC runs, and
            // the previous loader is restored even when JspC throws.
            ClassLoader prevLoader = Thread.currentThread().getContextClassLoader();

            try {
                if (module.getAppClassLoader() != null)
                    Thread.currentThread().setContextClassLoader(module.getAppClassLoader());
                JspC.main((String[]) argList.toArray(new String[argList.size()]));
            } finally {
                Thread.currentThread().setContextClassLoader(prevLoader);
            }

            // A JEUS web descriptor is generated only when none exists, with a context path built
            // from the war name without its extension.
            if (archive.contains("WEB-INF/jeus-web-dd.xml") == false) {
                WEBDDInit webdd = new WEBDDInit();
                webdd.setContextPath("/" + FileUtils.getPathWithoutExtension(warFileName, ".war"));
                webdd.setSourceArchive(archive);
                webdd.writeDescriptor(null, webdd.initJeusDescriptor());
            }

            // A webservices.xml under WEB-INF starts service generation through the provider,
            // which first writes the server web services descriptor if absent; with no provider
            // the step is skipped.
            String webservices = contextDir + File.separator + "WEB-INF" + File.separator +
                    "webservices.xml";
            File wsfile = new File(webservices);
            if (wsfile.exists()) {
                EWSProvider provider = EWSProvider.getProvider();
                if (provider != null) {
                    if (archive.contains("WEB-INF/jeus-webservices-dd.xml") == false) {
                        provider.writeJeusWebservicesDD(archive);
                    }
                    provider.generateService(archive, null, false, isKeepGenerated, null, null);
                }
            }

            // The standard web descriptor and, when present, the runtime descriptor are read after
            // generation so the stub generator sees any descriptor written above.
            WebDeploymentDescriptorFile webXmlFile = new WebDeploymentDescriptorFile();
            WebAppType webApp = (WebAppType) webXmlFile.getDeploymentDescriptor(archive);
            WebRuntimeDDFile webDDFile = new WebRuntimeDDFile(null);
            ContextType webDD = null;
            if (webDDFile.existsDescriptorFile(archive)) {
                webDD = (ContextType) webDDFile.getDeploymentDescriptor(archive);
            }
            jeus.webservices.api.EWSProvider provider = jeus.webservices.api.EWSProvider.getProvider();
            if (provider != null)
                provider.generateWSStub(archive, webApp, webDD, contextDir, false, isKeepGenerated);

            // An archived war is repacked from the compiled directory under its original file
            // name.
            if (isExploded == false) {
                FileArchive destArchive = new FileArchive(contextDir);
                destArchive.jarArchive(homeArchive, warFileName);
            } else {
                if (isEarApp) {
                    // Remove the "_war" directory next to the exploded web module
                    try {
                        // For an exploded module inside an EAR, the directory with "_war" appended
                        // to the context path is removed, and a SecurityException is ignored.
                        FileArchive destArchive = new FileArchive(contextDir + "_war");
                        destArchive.delete();
                    } catch (SecurityException e) {
                    }
                }
            }
        } finally {
            // The extraction directory is deleted only when this method created it, so an exploded
            // war is never removed.
            if (isExploded == false && rootArchive != null)
                rootArchive.delete();
        }
    }

    /**
     * Reads the standard application descriptor and compiles its modules in order, working out for
     * each one whether it is exploded. It returns the names to repack: each EJB URI with the file
     * names of its additional modules, and each war URI. Exceptions are rethrown unchanged, so the
     * first failing module stops the loop.
     */
    private static ArrayList generateExplodedEarFiles(String earModuleName, FileArchive earFileArchive) throws Exception {
        ApplicationDeploymentDescriptorFile appFile = new ApplicationDeploymentDescriptorFile();
        jeus.xml.binding.j2ee.ApplicationType app = null;
        try {
            app =
                    (jeus.xml.binding.j2ee.ApplicationType) appFile.getDeploymentDescriptor(earFileArchive);
        } catch (Exception e) {
            throw new JeusRuntimeException(e.getMessage(), e);
        }
        PathType pathType;
        String ejbUriInStandardDd;
        List modules = app.getModule();
        ArrayList changedModuleList = new ArrayList();
        for (Object moduleObject : modules) {
            jeus.xml.binding.j2ee.ModuleType moduleType = (jeus.xml.binding.j2ee.ModuleType) moduleObject;
            pathType = moduleType.getEjb();
            if (pathType != null) {
                ejbUriInStandardDd = pathType.getValue();
                boolean isExplodedEJB = FileUtils.isExploded(earFileArchive.getArchiveUri(), ejbUriInStandardDd);
                List additionalModuleList = null;
                try {
                    // Passing false defers the EJB module's directory cleanup to compileModules,
                    // and the EAR name plus underscore prefixes its report file name.
                    additionalModuleList = compileEjbJar(ejbUriInStandardDd, earFileArchive, isExplodedEJB, earModuleName + "_", false);
                } catch (Exception e) {
                    throw e;
                }

                for (Object additionalModule : additionalModuleList) {
                    String module = (String) additionalModule;
                    changedModuleList.add(FileUtils.getFileNameFromPath(module));
                }
                changedModuleList.add(ejbUriInStandardDd);
            } else {
                WebType webType = moduleType.getWeb();
                if (webType != null) {
                    pathType = webType.getWebUri();
                    if (pathType != null) {
                        String warFileName = pathType.getValue();
                        // Logged at info level without a level check, so each web module is
                        // announced in every run.
                        logger.info("Compiling web module : " + warFileName);
                        try {
                            compileWebWar(warFileName, earFileArchive, FileUtils.isExploded(earFileArchive.getArchiveUri(), warFileName));
                        } catch (Exception e) {
                            throw e;
                        }
                        changedModuleList.add(warFileName);
                    }
                }
            }
        }
        return changedModuleList;
    }
}
