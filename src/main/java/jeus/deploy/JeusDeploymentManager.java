/*
 * Implements the standard deployment-manager contract against a remote server reached through JMX.
 * A connected instance logs in once, keeps the serialized login subject and an MEJB-based JMX
 * helper, and answers target and module queries with MBean name queries and operation calls.
 * Distribute and deploy open the module, either as a directory or as a jar, and resolve its module
 * type. They then build an ApplicationType from the archive's own jeus-application-dd.xml, from a
 * deployment plan merged into a temporary archive, or from the module type alone. A DThread copies
 * the file to the nodes and drives the DeploymentCommander, while start, stop and undeploy run on
 * an SThread; each returns its JeusProgressObject at once. The static helpers read and edit the
 * ordered list of name, path, deployment-type and component elements that describes an
 * application.
 */
package jeus.deploy;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.DConfigBeanVersionType;
import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.DeploymentConfiguration;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;
import javax.enterprise.deploy.spi.exceptions.DConfigBeanVersionUnsupportedException;
import javax.enterprise.deploy.spi.exceptions.DeploymentManagerCreationException;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;
import javax.enterprise.deploy.spi.exceptions.TargetException;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.deploy.archivist.MemoryMappedArchive;
import jeus.deploy.command.DeploymentCommander;
import jeus.deploy.config.DConfigBeanSpecificationSource;
import jeus.deploy.config.JeusDeploymentConfiguration;
import jeus.deploy.io.AppClientDeploymentDescriptorFile;
import jeus.deploy.io.ApplicationDeploymentDescriptorFile;
import jeus.deploy.io.ConnectorDeploymentDescriptorFile;
import jeus.deploy.io.DeploymentDescriptorFile;
import jeus.deploy.io.EjbDeploymentDescriptorFile;
import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.deploy.io.runtime.ApplicationRuntimeDDFile;
import jeus.deploy.status.DeploymentStatusImpl;
import jeus.deploy.status.JeusProgressObject;
import jeus.deploy.util.ModuleTypeResolver;
import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.management.JMXUtility;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.Targetable;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.server.NodeControllerStub;
import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusProperties;
import jeus.util.JeusRuntimeException;
import jeus.util.SecurityUtil;
import jeus.util.VirtualDNS;
import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Deploy;
import jeus.util.regex.Matcher;
import jeus.util.regex.Pattern;
import jeus.util.regex.StringCharSequence;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.j2ee.PathType;
import jeus.xml.binding.j2ee.WebType;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ClientComponentType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;
import jeus.xml.binding.jeusDD.DeploymentTypeType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.WebComponentType;
import jeus.xml.binding.jeusDDHelper.JeusMainHelper;

import org.xml.sax.SAXException;

/**
 * JEUS-specific <code>javax.enterprise.deploy.spi.DeploymentManager</code>.
 *
 */
public class JeusDeploymentManager
        implements DeploymentManager {
    /**
     * Resource package handed to the XMLUIEngine that getUIEngine creates on first use.
     */
    private static final String UI_RESOURCE_PACKAGE = "/jeus/tool/resource/ui";
    /**
     * Prefix the one-argument constructor requires; decomposeUri's pattern also begins with it.
     */
    private static final String DEPLOY_URI = "deployer:Jeus:";
    /**
     * Placed in the JNDI URL_PKG_PREFIXES only when the JNDI protocol is "client".
     */
    private static final String URL_PKG_PREFIX = "jeus.jndi.jns.url";

    /**
     * Becomes true only when initializeConnection obtained a serialized subject; most
     * server-facing methods test it first, and release sets it back to false.
     */
    boolean isConnected;
    /**
     * Created in initializeConnection and used for every MBean query, invocation and proxy; stays
     * null in the disconnected constructor and is set to null by release.
     */
    MEJBUtility jmxUtil;

    /**
     * Maps a module type to the base names of its runtime descriptors as they appear in deployment
     * plans; EAR has no entry because mergeDeploymentPlan looks up each sub-module's type instead.
     */
    private static HashMap runtimeDescriptorMap = new HashMap();
    /**
     * Maps each module type to the archive path of its standard descriptor.
     */
    private static HashMap j2eeDescriptorMap = new HashMap();

    static {
        j2eeDescriptorMap.put(ModuleType.EAR, "META-INF/application.xml");
        j2eeDescriptorMap.put(ModuleType.EJB, "META-INF/ejb-jar.xml");
        j2eeDescriptorMap.put(ModuleType.WAR, "WEB-INF/web.xml");
        j2eeDescriptorMap.put(ModuleType.CAR, "META-INF/application-client.xml");
        j2eeDescriptorMap.put(ModuleType.RAR, "META-INF/ra.xml");

        // These are base names, not file names: plan entries are matched against them by prefix or
        // substring, so a plan entry "jeus-ejb-dd.xml" matches "jeus-ejb-dd".
        runtimeDescriptorMap.put(ModuleType.EJB, new String[]{"jeus-ejb-dd", "jeus-webservices-dd", "jeus-webservicesclient-dd"});
        runtimeDescriptorMap.put(ModuleType.WAR, new String[]{"jeus-web-dd", "jeus-webservices-dd", "jeus-webservicesclient-dd"});
        runtimeDescriptorMap.put(ModuleType.CAR, new String[]{"jeus-client-dd", "jeus-webservices-dd", "jeus-webservicesclient-dd"});
        runtimeDescriptorMap.put(ModuleType.RAR, new String[]{"jeus-connector-dd"});
    }

    ObjectFactory objectFactory;
    /**
     * Bytes of the logged-in subject, captured before initializeConnection logs out; DThread gives
     * them to every NodeControllerStub it creates for file transfers.
     */
    private byte[] serializedSubject;
    /**
     * Runs the distribute, start, stop and undeploy commands; the constructor gives it a subject
     * built from the same credentials used at login.
     */
    DeploymentCommander commander;
    /**
     * hostName, securityDomain and jndiProtocol keep these defaults unless parseURI finds the
     * matching part in the uri.
     */
    private String hostName = VirtualDNS.LOCAL_VIRTUALNAME;
    private String jndiProtocol = "client";
    private String securityDomain = "SYSTEM_DOMAIN";
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.deploy");
    /**
     * Deploy settings from setDeploySetting; only the "fastdeploy" key is read, through
     * setAppFastDeploy, and the empty default makes that lookup return null.
     */
    private Map settingMap = Collections.EMPTY_MAP;
    private DConfigBeanSpecificationSource dConfigBeanSpecificationSource;
    private XMLUIEngine uiengine;
    public static final String DEPLOY_FROM_CONTAINER_DIRECTORY = "DEPLOY_FROM_CONTAINER_DIRECTORY";


    /**
     * Constructs a <code>JeusDeploymentManager</code>, initialize its connection
     * parameters and establishes a connection to the target J2EE Server.
     *
     * @throws DeploymentManagerCreationException points out the creation has been failed.
     */
    public JeusDeploymentManager(String uri, String username, String password) throws DeploymentManagerCreationException {
        // Order matters: parseURI must fill hostName, securityDomain and jndiProtocol before the
        // client security install and the login read them. Any failure, including the
        // IllegalArgumentException of a malformed uri, is printed and rethrown as
        // DeploymentManagerCreationException carrying only the message.
        try {
            parseURI(uri);
            SecurityUtil.installClientSecurity(hostName);
            initializeConnection(username, password);
            // The commander gets its own subject because initializeConnection logs out again
            // before it returns.
            commander = new DeploymentCommander();
            Subject subj = Subject.makeSubject(securityDomain, username, password);
            commander.setCurrentSubject(subj);
        } catch (Throwable t) {
            t.printStackTrace();
            throw new DeploymentManagerCreationException(t.getMessage());
        }
    }


    /**
     * Constructs a disconnected <code>JeusDeploymentManager</code>.
     * Only checks that the uri starts with the deployer prefix; no connection to the target J2EE server is established,
     * so the manager can only do offline commands such as creating a configuration.
     *
     * @throws DeploymentManagerCreationException points out the creation has been failed.
     */
    public JeusDeploymentManager(String uri) throws DeploymentManagerCreationException {
        // A null uri is rejected as well; nothing else is set, so isConnected stays false and
        // every method that checks it throws IllegalStateException.
        if (uri == null || !uri.startsWith(DEPLOY_URI)) {
            throw new DeploymentManagerCreationException("Invalid URI Format :" + uri + ".");
        }
    }

    /**
     * decompose some attributes(such as host,security domain..) from the uri string.
     */
    private void parseURI(String uri) {
        // With a null uri the host, security domain and protocol defaults are kept.
        if (uri == null) {
            return;
        }
        // decomposeUri throws IllegalArgumentException when the pattern does not match; a
        // component that comes back null leaves its default in place.
        String components[] = decomposeUri(uri);
        if (components[0] != null) {
            hostName = components[0];
        }
        if (components[1] != null) {
            securityDomain = components[1];
        }
        if (components[2] != null) {
            jndiProtocol = components[2];
        }
        if (logger.isLoggable(JeusMessage_Deploy._4_LEVEL)) {
            logger.log(JeusMessage_Deploy._4_LEVEL, JeusMessage_Deploy._4, new String[]{hostName, securityDomain, jndiProtocol});
        }
    }

    /**
     * Splits a manager uri into host, security domain and JNDI protocol, in that order. For
     * example, "deployer:Jeus:host1:9736::DOMAIN_A:client" yields host "host1:9736", domain
     * "DOMAIN_A" and protocol "client". A null uri returns the three-slot array unfilled.
     */
    public static String[] decomposeUri(String uri) {
        String[] result = new String[3];
        if (uri == null) {
            return result;
        }

        // Group 1 is the host with an optional ":port", group 4 is the security domain after "::",
        // and group 6 is the protocol, which the pattern accepts only as the literal "client".
        Pattern pattern = Pattern.compile("deployer:Jeus:([^:]+(:[0-9]+)?)(::([^:]+)(:(client))?)?");
        Matcher matcher = pattern.matcher(new StringCharSequence(uri));
        if (matcher.find()) {
            int grpcnt = matcher.groupCount();
            if (grpcnt >= 1) result[0] = matcher.group(1);
            if (grpcnt >= 4) result[1] = matcher.group(4);
            if (grpcnt == 6) result[2] = matcher.group(6);
            return result;
        }
        // Reached when no part of the uri fits the pattern, for example when the prefix or the
        // host is missing.
        throw new IllegalArgumentException("Invalid URI format " + uri + ".");
    }

    /**
     * Logs in with a subject for the security domain, keeps the serialized subject, builds the
     * JNDI environment and creates the MEJB helper, then always logs out. Login failures are split
     * by cause: a ServiceException means the login service failed, and a security exception means
     * the credentials were refused.
     */
    private void initializeConnection(String username, String password) throws Exception {
        Subject subj = Subject.makeSubject(securityDomain, username, password);
        try {
            LoginService.login(subj);
        } catch (ServiceException e) {
            if (logger.isLoggable(JeusMessage_Deploy._5_LEVEL)) {
                logger.logp(JeusMessage_Deploy._5_LEVEL, "JeusDeploymentManager", "initializeConnection", JeusMessage_Deploy._5);
            }
            throw new JeusRuntimeException(JeusMessage_Deploy._5, e);
        } catch (jeus.security.base.SecurityException e) {
            if (logger.isLoggable(JeusMessage_Deploy._6_LEVEL)) {
                // The password is masked as "****" in both the log record and the exception
                // message.
                logger.logp(JeusMessage_Deploy._6_LEVEL, "JeusDeploymentManager", "initializeConnection", JeusMessage_Deploy._6, new String[]{username, "****"});
            }
            throw new RuntimeException(ErrorMsgManager.getLocalizedString(JeusMessage_Deploy._6, new String[]{username, "****"}));
        }

        try {
            try {
                // Serialized before the finally block logs out, so the identity stays usable for
                // later node transfers.
                serializedSubject = LoginService.getCurrentSubject().serialize();

                Hashtable env = new Hashtable();
                // For any protocol other than "client" the environment stays empty, and
                // MEJBUtility receives an empty Hashtable.
                if (jndiProtocol.equals("client")) {
                    env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
                    env.put(Context.URL_PKG_PREFIXES, URL_PKG_PREFIX);
                    env.put(Context.PROVIDER_URL, hostName);
                }

                if (logger.isLoggable(JeusMessage_Deploy._7_LEVEL)) {
                    logger.log(JeusMessage_Deploy._7_LEVEL, JeusMessage_Deploy._7, env);
                }

                jmxUtil = MEJBUtility.getMEJBUtility(env);
                objectFactory = new ObjectFactory();
                // A null serialization leaves isConnected false without an exception; an exception
                // here also resets the flag and is passed on to the constructor.
                if (serializedSubject != null) {
                    isConnected = true;
                }
            } catch (Exception e) {
                isConnected = false;
                throw e;
            }
        } finally {
            // Logout runs on success and on failure; an exception thrown by logout replaces any
            // exception still pending from the try block.
            try {
                LoginService.logout();
            } catch (Throwable e) {
                throw new JeusRuntimeException("Exception occurred", e);
            }
        }
    }

    /**
     * Returns null on a disconnected or released manager.
     */
    public MEJBUtility getJMXUtility() {
        return jmxUtil;
    }

    /**
     * Returns the array of Target instances that this <code>JeusDeploymentManager</code> knows about.
     */
    public Target[] getTargets() throws IllegalStateException {
        // A disconnected manager logs the refusal before throwing, so the failure shows in the
        // deploy log too.
        if (!isConnected) {
            if (logger.isLoggable(JeusMessage_Deploy._3_LEVEL)) {
                logger.logp(JeusMessage_Deploy._3_LEVEL, "JeusDeploymentManager", "getTargets", JeusMessage_Deploy._3);
            }
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_Deploy._3));
        }

        Target[] targetArray = null;
        Vector targets = new Vector();
        try {
            // Every MBean marked isTargetable=true becomes a target. A failed query is printed
            // and rethrown as a RuntimeException.
            ObjectName queryName = new ObjectName("JEUS:isTargetable=true,*");
            // The result order follows the set returned by the query, so the targets come back in
            // no order the code fixes.
            Set targetList = jmxUtil.queryNames(queryName, null);
            Iterator itr = targetList.iterator();
            while (itr.hasNext()) {
                ObjectName targetItem = (ObjectName) itr.next();
                targets.add(new TargetImpl(targetItem));
            }
            targetArray = (Target[]) targets.toArray(new Target[targets.size()]);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Exception occured", e);
        }

        return targetArray;
    }

    /**
     * For each target, queries the MBeans whose name, j2eeType and J2EEServer keys match, and
     * wraps each one in a TargetModuleIDImpl bound to that target. It needs jmxUtil set, so the
     * manager must be connected. If any single target has no match the whole call throws, and the
     * ids found on earlier targets are discarded. For example, with two targets where only the
     * first holds the module, the result is an exception, not one id.
     */
    public TargetModuleID[] getTargetModuleIDsFromModuleName(TargetImpl[] targetList, String moduleName, String moduleTypeString) throws Exception {
        Vector tmpStore = new Vector();
        for (TargetImpl target : targetList) {
            String containerName = target.getContainerName();
            // The trailing ",*" makes this a pattern query, so MBeans with extra key properties
            // still match.
            ObjectName queryName = new ObjectName("JEUS:name=" +
                    moduleName + ",j2eeType=" + moduleTypeString
                    + ",J2EEServer=" + containerName
                    + ",*");
            if (logger.isLoggable(JeusMessage_Deploy._8_LEVEL)) {
                logger.log(JeusMessage_Deploy._8_LEVEL, JeusMessage_Deploy._8, queryName);
            }
            Set targetModuleList = jmxUtil.queryNames(queryName, null);
            if (targetModuleList == null || targetModuleList.size() == 0) {
                throw new Exception("There is no module corresponding to " + moduleName);
            } else {
                for (Object moduleItem : targetModuleList) {
                    ObjectName itemName = (ObjectName) moduleItem;
                    tmpStore.add(new TargetModuleIDImpl(itemName, target));
                }
            }
        }
        TargetModuleID[] resultModuleIDs = (TargetModuleID[]) tmpStore.toArray(new TargetModuleID[0]);
        return resultModuleIDs;
    }

    /**
     * Resolves each container name to its J2EEServer MBean first, then runs the target-based
     * lookup above with the same module name and type string.
     */
    public TargetModuleID[] getTargetModuleIDsFromModuleName(String[] containerNames, String moduleName, String moduleTypeString) throws Exception {
        TargetImpl[] targets = new TargetImpl[containerNames.length];
        for (int i = 0; i < containerNames.length; i++) {
            String containerName = containerNames[i];
            targets[i] = new TargetImpl(JMXUtility.queryJ2EEServer(jmxUtil, containerName));
        }

        return getTargetModuleIDsFromModuleName(targets, moduleName, moduleTypeString);
    }

    /**
     * Invokes opName on each target's MBean and concatenates the returned arrays in target order.
     * The signature string names ModuleTypeSerializable, so the server-side operation must declare
     * that parameter type. Returns null, not an empty array, when no target reported any module.
     */
    private TargetModuleID[] handleCommonModules(ModuleType moduleType, Target[] targets, String opName) throws TargetException, IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }
        if (targets == null || targets.length == 0) {
            throw new IllegalStateException("The target is not specified");
        }

        Vector targetList = new Vector();
        ModuleTypeSerializable typeSerializable = ModuleTypeSerializable.getModuleTypeSerializable(moduleType);

        try {
            for (Target target : targets) {
                // The cast requires TargetImpl instances, such as those returned by getTargets;
                // any other Target implementation fails here and surfaces as a TargetException.
                ObjectName targetName = ((TargetImpl) target).getObjectName();
                TargetModuleID tmList[] = (TargetModuleID[]) jmxUtil.invoke(targetName, opName,
                        new Object[]{typeSerializable},
                        new String[]{"jeus.deploy.ModuleTypeSerializable"});
                // If a target returns null, Arrays.asList throws; the catch below then turns that
                // into a TargetException as well.
                targetList.addAll(Arrays.asList(tmList));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // TargetException has no cause constructor, so the cause is attached with initCause to
            // keep the original stack trace.
            TargetException te = new TargetException("Exception occured : " + e);
            te.initCause(e);
            throw te;
        }

        if (targetList.size() == 0) {
            return null;
        }
        return (TargetModuleID[]) targetList.toArray(new TargetModuleID[0]);
    }

    /**
     * The three module queries differ only in the MBean operation name passed to
     * handleCommonModules, so they share the same connection and target checks and the same
     * null-when-empty result.
     */
    public TargetModuleID[] getRunningModules(ModuleType moduleType, Target[] targetList) throws TargetException, IllegalStateException {
        return handleCommonModules(moduleType, targetList, "getRunningModules");
    }

    public TargetModuleID[] getNonRunningModules(ModuleType moduleType, Target[] targetList) throws TargetException, IllegalStateException {
        return handleCommonModules(moduleType, targetList, "getNonRunningModules");
    }

    public TargetModuleID[] getAvailableModules(ModuleType moduleType, Target[] targetList) throws TargetException, IllegalStateException {
        return handleCommonModules(moduleType, targetList, "getAvailableModules");
    }

    /**
     * Works offline, so it does not check isConnected; a ConfigurationException is reported as
     * InvalidModuleException with only its message.
     */
    public DeploymentConfiguration createConfiguration(DeployableObject deployableObject)
            throws InvalidModuleException {
        try {
            return new JeusDeploymentConfiguration(deployableObject, this);
        } catch (ConfigurationException e) {
            e.printStackTrace();
            throw new InvalidModuleException(e.getMessage());
        }
    }

    /**
     * A directory is opened as a FileArchive and anything else as a jar archive. Without a plan,
     * the descriptor comes from the archive and the original path is sent; with a plan, the merged
     * temporary archive is sent instead. The DThread gets autoSrcDistribute true, atomic false and
     * onlyDistribute false. The DISTRIBUTE command on the progress object makes it call
     * commander.distribute directly rather than deployCommand.
     */
    public ProgressObject distribute(Target[] atarget, File moduleArchive, File deploymentPlan) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        ApplicationType applicationDDInfo;

        AbstractArchive archiveIn = null;
        FileInputStream planIn = null;
        try {
            if (deploymentPlan != null) {
                // The plan is opened before the archive, so a missing plan file fails before any
                // archive is read.
                planIn = new FileInputStream(deploymentPlan);
            }

            if (moduleArchive.isDirectory()) {
                archiveIn = new FileArchive(moduleArchive.getAbsolutePath());
            } else {
                archiveIn = JarArchiveFactory.openArchiveStatic(moduleArchive);
            }

            ModuleType moduleType = ModuleTypeResolver.getModuleType(archiveIn);

            String archiveUri = archiveIn.getArchiveUri();
            // The module name is the last path segment. For a file the extension is cut, so
            // "/work/shop.ear" gives "shop", while a directory keeps its full name, such as
            // "shop.ear".
            String mName = archiveUri.substring(archiveUri.lastIndexOf(File.separator) + 1);
            if (!moduleArchive.isDirectory() && mName.lastIndexOf('.') > 0) {
                mName = mName.substring(0, mName.lastIndexOf('.'));
            }

            String moduleExtension = moduleType.getModuleExtension();

            String fileFullPath = moduleArchive.getAbsolutePath();
            if (planIn != null) {
                // The temporary file takes the module extension as its suffix, so the merged
                // archive keeps an extension of the right module type.
                File tmpFile = File.createTempFile("deploy", moduleExtension);
                try {
                    applicationDDInfo = mergeDeploymentPlan(archiveIn, archiveUri,
                            planIn, new BufferedOutputStream(new FileOutputStream(tmpFile)), moduleType, mName);
                } catch (Exception mergeEx) {
                    tmpFile.delete();
                    throw mergeEx;
                }
                fileFullPath = tmpFile.getAbsolutePath();
            } else {
                applicationDDInfo = fillApplicationDDInfoFromArchive(archiveIn, settingMap);
            }

            // Closed before the thread starts so the archive is not held open during the transfer;
            // the finally block closes it again for the paths that leave early.
            if (archiveIn != null) {
                archiveIn.close();
            }

            // The progress object is told the target count, so completion is judged against one
            // result per target.
            JeusProgressObject distProgress = new JeusProgressObject(CommandType.DISTRIBUTE, atarget.length);
            DThread runThread = new DThread(atarget, fileFullPath, applicationDDInfo, distProgress, true, false, false);
            runThread.start();
            return distProgress;
        } catch (IOException ex) {
            throw new RuntimeException("The deployment plan file is not exists");
        } catch (Exception ee) {
            ee.printStackTrace();
            throw new RuntimeException("Distribution File Error");
        } finally {
            try {
                if (archiveIn != null) archiveIn.close();
                if (planIn != null) planIn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows the same steps as the File-based distribute, with three differences. The module file
     * must exist, a plan file that does not exist is ignored, and a module of unknown type is
     * rejected. Its progress object carries the command "deploy", which makes the DThread run
     * deployCommand after the transfer.
     */
    public ProgressObject deploy(Target[] atarget, File moduleArchive, File deploymentPlan, boolean fastDeploy,
                                 boolean onlyDistribute, boolean atomic, boolean autoSourceDistribute) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        // The fastDeploy parameter is currently not used.

        if (!moduleArchive.exists()) {
            throw new RuntimeException("The module file does not exists : " + moduleArchive.getAbsolutePath());
        }

        ApplicationType applicationDDInfo;
        AbstractArchive archiveIn = null;
        FileInputStream planIn = null;
        try {

            if (moduleArchive.isDirectory()) {
                archiveIn = new FileArchive(moduleArchive.getAbsolutePath());
            } else {
                archiveIn = JarArchiveFactory.openArchiveStatic(moduleArchive);
            }

            // Unlike distribute, a missing plan file is not an error here; the deploy simply goes
            // ahead without a plan.
            if (deploymentPlan != null && deploymentPlan.exists()) {
                planIn = new FileInputStream(deploymentPlan);
            }

            String archiveUri = archiveIn.getArchiveUri();
            String mName = archiveUri.substring(archiveUri.lastIndexOf(File.separator) + 1);
            if (!moduleArchive.isDirectory() && mName.lastIndexOf('.') > 0) {
                mName = mName.substring(0, mName.lastIndexOf('.'));
            }

            ModuleType moduleType = ModuleTypeResolver.getModuleType(archiveIn);

            if (moduleType == null) {
                throw new RuntimeException("Unable to determine module type of '" + archiveUri + "'.");
            }
            String moduleExtension = moduleType.getModuleExtension();
            String fileFullPath = moduleArchive.getAbsolutePath();

            if (planIn != null) {
                File tmpFile = File.createTempFile("deploy", moduleExtension);
                try {
                    applicationDDInfo = mergeDeploymentPlan(archiveIn, archiveUri,
                            planIn, new BufferedOutputStream(new FileOutputStream(tmpFile)), moduleType, mName);
                } catch (Exception mergeEx) {
                    tmpFile.delete();
                    throw mergeEx;
                }
                fileFullPath = tmpFile.getAbsolutePath();
            } else {    //fillApplicationDDFromModuleType까지 포함하는 함수이다.
                applicationDDInfo = fillApplicationDDInfoFromArchive(archiveIn, settingMap);
            }
            if (archiveIn != null) {
                archiveIn.close();
            }

            // The command "deploy" instead of CommandType.DISTRIBUTE is what selects deployCommand
            // in DThread.run.
            JeusProgressObject deployProgress = new JeusProgressObject("deploy", atarget.length);
            // The DThread constructor takes the flags in the order autoSrcDistribute, atomic,
            // onlyDistribute, which differs from this method's parameter order.
            DThread runThread = new DThread(atarget, fileFullPath, applicationDDInfo, deployProgress, autoSourceDistribute, atomic, onlyDistribute);
            runThread.start();
            return deployProgress;
        } catch (IOException ex) {
            throw new RuntimeException("The deployment plan file does not exists");
        } catch (Exception ee) {
            ee.printStackTrace();
            throw new RuntimeException("Distribution File Error");
        } finally {
            try {
                if (archiveIn != null) archiveIn.close();
                if (planIn != null) planIn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shorthand that always lets the first target receive the file (autoSourceDistribute true);
     * fastDeploy is passed as false.
     */
    public ProgressObject deploy(Target[] atarget, File moduleArchive, File deploymentPlan, boolean onlyDistribute, boolean atomic) throws IllegalStateException {
        return deploy(atarget, moduleArchive, deploymentPlan, false, onlyDistribute, atomic, true);
    }


    /**
     * Distributes the application to the targets and then starts it unless onlyDistribute is set.
     *
     * @param atomic If true, the application is undeployed and a failed event is fired
     *               when the distribute or start command did not succeed on every target.
     */
    private void deployCommand(Target[] targets, ApplicationType applicationDDInfo, JeusProgressObject deployProgress, boolean autoSrcDistribute, boolean onlyDistribute, boolean atomic) {
        // Each step gets a child progress object built from deployProgress, so its events reach
        // the caller's listeners, while each child keeps its own result list. Rollback undeploys
        // only the ids that distribution returned.
        JeusProgressObject distProgress = new JeusProgressObject(deployProgress);
        commander.distribute(targets, applicationDDInfo, jmxUtil, distProgress, autoSrcDistribute);
        TargetModuleID[] moduleIDs = distProgress.getResultTargetModuleIDs();

        // Example: with 3 targets and only 2 ids returned, 2 < 3, so an atomic deploy undeploys
        // both and fires FAILED carrying the first id. A non-atomic deploy goes on and starts the
        // 2.
        if (atomic && moduleIDs.length < distProgress.getTargetNumber()) {
            JeusProgressObject undeployProgress = new JeusProgressObject(deployProgress);
            commander.undeploy(moduleIDs, jmxUtil, undeployProgress);
            DeploymentStatusImpl status = new DeploymentStatusImpl(StateType.FAILED, "deploy");
            ProgressEvent event = new ProgressEvent(this, moduleIDs.length > 0 ? moduleIDs[0] : null, status);
            deployProgress.fireProgressEvent(event);
            return;
        }

        if (onlyDistribute) {
            return;
        }

        // Start runs only on the ids that were distributed, not on the original targets.
        JeusProgressObject startProgress = new JeusProgressObject(deployProgress);
        commander.start(moduleIDs, jmxUtil, startProgress);

        // Here moduleIDs is non-empty once start has reported at least one target, so moduleIDs[0]
        // below can be read.
        if (atomic && startProgress.getResultTargetModuleIDs().length < startProgress.getTargetNumber()) {
            JeusProgressObject undeployProgress = new JeusProgressObject(deployProgress);
            commander.undeploy(moduleIDs, jmxUtil, undeployProgress);
            DeploymentStatusImpl status = new DeploymentStatusImpl(StateType.FAILED, "deploy");
            ProgressEvent event = new ProgressEvent(this, moduleIDs[0], status);
            deployProgress.fireProgressEvent(event);
            return;
        }
        // Only the success path copies the started ids into the caller's progress object.
        deployProgress.setResultTargetModuleIDs(Arrays.asList(startProgress.getResultTargetModuleIDs()));
    }

    /**
     * Reads jeus-application-dd.xml from the archive, or builds the application information
     * from the archive's module type when the archive has none.
     */
    public static ApplicationType fillApplicationDDInfoFromArchive(AbstractArchive archiveIn, Map settingMap) throws IOException, JAXBException, JeusDeploymentException {
        // A null archive returns null at once.
        ApplicationType applicationInfo = null;
        if (archiveIn == null) {
            return null;
        }
        String ddFileName = "META-INF/jeus-application-dd.xml";
        // The entry is first looked up with a forward slash; the else branch below tries the
        // backslash form.
        InputStream is = archiveIn.getEntry(ddFileName);
        if (is != null) {
            try {
                applicationInfo = getApplicationDDInfo(is);
            } finally {
                // Each descriptor stream is closed in finally, even when parsing it fails.
                is.close();
            }
        } else {    //win usage : two separators cases
            ddFileName = "META-INF\\jeus-application-dd.xml";
            is = archiveIn.getEntry(ddFileName);
            if (is != null) {
                try {
                    applicationInfo = getApplicationDDInfo(is);
                } finally {
                    is.close();
                }
            }
        }

        // A descriptor that exists but holds no name, path or deployment-type elements is treated
        // like a missing one and rebuilt from the module type.
        if (applicationInfo == null || applicationInfo.getNameAndPathAndDeploymentType() == null ||
                applicationInfo.getNameAndPathAndDeploymentType().isEmpty()) {
            ModuleType moduleType = ModuleTypeResolver.getModuleType(archiveIn);
            if (moduleType == null) {
                throw new JeusDeploymentException("The archive is not J2EE module archive");
            }
            String archiveUri = archiveIn.getArchiveUri();

            jeus.xml.binding.j2ee.ApplicationType j2eeApplicationInfo = null;
            // Only an EAR needs its module list; it comes from application.xml or, without one,
            // from scanning the archive's entries.
            if (moduleType.equals(ModuleType.EAR)) {
                j2eeApplicationInfo = JeusDeploymentManager.getApplicationInfo(archiveIn);
            }

            applicationInfo = JeusDeploymentManager.fillApplicationDDFromModuleType(moduleType, archiveUri, j2eeApplicationInfo, settingMap);
        }

        if (logger.isLoggable(JeusMessage_Deploy._9_LEVEL)) {
            logger.log(JeusMessage_Deploy._9_LEVEL, JeusMessage_Deploy._9, applicationInfo.strip2());
        }

        return applicationInfo;
    }

    /**
     * The stream is read into an in-memory archive and the module type is detected from its
     * content. The archive is closed only after distribute0 has written the temporary file, and
     * errors on close are ignored.
     */
    public ProgressObject distribute(Target[] targetList, InputStream moduleArchive, InputStream deploymentPlan) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        try {
            AbstractArchive mmArchive = new MemoryMappedArchive(moduleArchive);
            ModuleType type = ModuleTypeResolver.getModuleType(mmArchive);

            try {
                return distribute0(targetList, type, mmArchive, deploymentPlan);
            } finally {
                try {
                    mmArchive.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException ex) {
            throw new RuntimeException("Exception occured", ex);
        }
    }

    /**
     * Uses the caller's module type as given, without detection; a wrong type would pick the wrong
     * runtime descriptors and extension.
     */
    public ProgressObject distribute(Target[] targetList, ModuleType type, InputStream moduleArchive, InputStream deploymentPlan) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        try {
            AbstractArchive mmArchive = new MemoryMappedArchive(moduleArchive);

            try {
                return distribute0(targetList, type, mmArchive, deploymentPlan);
            } finally {
                try {
                    mmArchive.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException ex) {
            throw new RuntimeException("Exception occured", ex);
        }
    }

    /**
     * Always goes through mergeDeploymentPlan, even with a null plan, because the streamed archive
     * has to become a file before a DThread can send it. A null plan gives an empty entry list, so
     * the descriptor is built from the module type and the archive is copied unchanged. Passing
     * null as the name makes a plan's jeus-application-dd supply the module name.
     */
    private ProgressObject distribute0(Target[] targetList, ModuleType type, AbstractArchive moduleArchive, InputStream deploymentPlan)
            throws IllegalStateException {
        try {
            String moduleExtension = type.getModuleExtension();
            // For example, a WAR gets a name like "deploy123.war", and without a plan that last
            // path segment becomes the application's path element.
            File tmpFile = File.createTempFile("deploy", moduleExtension);
            // a streamed archive has no uri: the module is named after the temporary file sent
            ApplicationType applicationDDInfo;
            try {
                applicationDDInfo = mergeDeploymentPlan(moduleArchive, tmpFile.getPath(),
                        deploymentPlan, new BufferedOutputStream(new FileOutputStream(tmpFile)), type, null);
            } catch (Exception mergeEx) {
                tmpFile.delete();
                throw mergeEx;
            }

            String fileFullPath = tmpFile.getAbsolutePath();
            JeusProgressObject distProgress = new JeusProgressObject(CommandType.DISTRIBUTE, targetList.length);
            DThread runThread = new DThread(targetList, fileFullPath, applicationDDInfo, distProgress, true, false, false);
            runThread.start();
            return distProgress;
        } catch (Exception ex) {
            throw new RuntimeException("Exception occured", ex);
        }
    }

    /**
     * Returns the module list from application.xml, or from the list that makeApplicationInfo
     * builds when there is none.
     */
    private List getModuleList(AbstractArchive jar) throws Exception {
        jeus.xml.binding.j2ee.ApplicationType clientJar = getApplicationInfo(jar);
        return clientJar.getModule();
    }

    public static jeus.xml.binding.j2ee.ApplicationType getApplicationInfo(AbstractArchive archive) throws IOException, JAXBException {
        return getApplicationInfo(archive, false);
    }

    /**
     * Reads application.xml when the archive has one; otherwise builds the module list by scanning
     * the archive. With writeIfNone the built descriptor is also marshalled back into the archive,
     * and a SAXException from that step is rethrown as an IOException whose cause is set.
     */
    public static jeus.xml.binding.j2ee.ApplicationType getApplicationInfo(AbstractArchive archive, boolean writeIfNone) throws IOException, JAXBException {
        ApplicationDeploymentDescriptorFile file = new ApplicationDeploymentDescriptorFile();

        jeus.xml.binding.j2ee.ApplicationType app;

        if (file.existsDescriptorFile(archive)) {
            app = (jeus.xml.binding.j2ee.ApplicationType) file.getDeploymentDescriptor(archive);
        } else {
            app = makeApplicationInfo(archive);

            if (writeIfNone) {
                try {
                    jeus.xml.binding.j2ee.ObjectFactory of = ObjectFactoryHelper.getJ2EEObjectFactory();
                    file.marshalDescriptor(of.createApplication(app), archive);
                } catch (SAXException ex) {
                    IOException newex = new IOException();
                    newex.initCause(ex);
                    throw newex;
                }
            }
        }

        return app;
    }

    /**
     * Returns the first plan entry that begins with mangledName, in plan enumeration order, or
     * null. For example, "web.war.jeus-web-dd" matches the entry "web.war.jeus-web-dd.xml".
     */
    private String getRuntimeFile(ArrayList dpEntries, String mangledName) {
        for (Object dpEntry : dpEntries) {
            String s = (String) dpEntry;
            if (s.startsWith(mangledName)) {
                return s;
            }
        }

        return null;
    }

    /**
     * Never returns null: both a read failure and an archive of unknown type become a
     * RuntimeException naming the archive uri.
     */
    public static ModuleType getModuleType(AbstractArchive archive) {
        ModuleType type;

        try {
            type = ModuleTypeResolver.getModuleType(archive);
        } catch (IOException e) {
            throw new RuntimeException("Unable to determine module type of '" +
                    archive.getArchiveUri() + "'.", e);
        }

        if (type != null) {
            return type;
        } else {
            throw new RuntimeException("Unable to determine module type of '" +
                    archive.getArchiveUri() + "'.");
        }
    }

    /**
     * Same checks as getModuleType(AbstractArchive), but returns the serializable wrapper that
     * handleCommonModules sends to the server.
     */
    public static ModuleTypeSerializable getModuleTypeSerializable(AbstractArchive archive) {
        ModuleType type;

        try {
            type = ModuleTypeResolver.getModuleType(archive);
        } catch (IOException e) {
            throw new RuntimeException("Unable to determine module type of '" +
                    archive.getArchiveUri() + "'.", e);
        }

        if (type != null) {
            return ModuleTypeSerializable.getModuleTypeSerializable(type);
        } else {
            throw new RuntimeException("Unable to determine module type of '" +
                    archive.getArchiveUri() + "'.");
        }
    }

    /**
     * Parses one jeus-application-dd stream; the caller remains responsible for closing it.
     */
    private static ApplicationType getApplicationDDInfo(InputStream appInfoIS) throws JAXBException, IOException {
        return (ApplicationType) new ApplicationRuntimeDDFile().getDeploymentDescriptor(appInfoIS);
    }

    /**
     * Reads the jeus-application-dd, the runtime DD files and the library list from the deployment plan
     * and writes the archive merged with them to out. archiveUri names the module of a plan without
     * jeus-application-dd.
     */
    private ApplicationType mergeDeploymentPlan(AbstractArchive archive, String archiveUri, InputStream deploymentPlan,
                                                OutputStream out, ModuleType moduleType, String mName)
            throws Exception {
        // applicationInfo stays null unless the plan holds a jeus-application-dd entry, in which
        // case the descriptor is not rebuilt from the module type.
        ApplicationType applicationInfo = null;

        try {
            ArrayList dpEntries = new ArrayList();
            ArrayList appLibraries = new ArrayList();

            // With no plan, the loop runs over the still-empty dpEntries list, so only the
            // descriptor building and the plain archive copy take place.
            MemoryMappedArchive dpArchive = deploymentPlan != null ? new MemoryMappedArchive(deploymentPlan) : null;
            Enumeration e = dpArchive != null ? dpArchive.entries() : Collections.enumeration(dpEntries);
            while (e.hasMoreElements()) {
                String entry = (String) e.nextElement();
                // Any entry whose name contains "jeus-application-dd" anywhere counts; when
                // several do, the last one read wins.
                int index = entry.indexOf("jeus-application-dd");
                if (index >= 0) {
                    applicationInfo = getApplicationDDInfo(dpArchive.getEntry(entry));
                    // When the caller passed no name it comes from the descriptor; if the
                    // descriptor yields none either, the merge fails.
                    if (mName == null) {
                        mName = getNameFromPath(applicationInfo);
                    }
                    if (mName == null) {
                        throw new Exception("module name is not set");
                    }
                    continue;
                } else if (entry.equals("APPINF_Libraries")) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(dpArchive.getEntry(entry)));
                    String lib = reader.readLine();
                    while (lib != null) {
                        appLibraries.add(lib);
                        lib = reader.readLine();
                    }
                    reader.close();
                } else {
                    // All other plan entries are kept as candidates for runtime descriptors.
                    dpEntries.add(entry);
                }
            }

            if (applicationInfo == null) {
                jeus.xml.binding.j2ee.ApplicationType j2eeApplicationInfo = null;
                if (moduleType.equals(ModuleType.EAR)) {
                    j2eeApplicationInfo = JeusDeploymentManager.getApplicationInfo(archive);
                }
                applicationInfo = JeusDeploymentManager.fillApplicationDDFromModuleType(moduleType, archiveUri, j2eeApplicationInfo, settingMap);
            }

            // jos wraps out, so closing jos at the end also closes the temporary file's stream.
            JarOutputStream jos = new JarOutputStream(out);

            // For an EAR, the libraries named by the plan go under APP-INF/lib and every module is
            // rewritten as a nested jar that carries its plan descriptors.
            if (moduleType.equals(ModuleType.EAR)) {
                for (Object appLibrary : appLibraries) {
                    String appLib = (String) appLibrary;
                    File lib = new File(appLib);
                    // A listed library that is missing aborts the whole merge.
                    if (!lib.exists()) {
                        throw new RuntimeException("The library does not exist : " + appLib);
                    }
                    // Only the file name is kept, so "/opt/libs/util.jar" becomes
                    // APP-INF/lib/util.jar; entry names are built with File.separator, so they use
                    // the platform separator.
                    appLib = appLib.substring(appLib.lastIndexOf(File.separator) + 1);
                    ArchiveHelper.copy(new FileInputStream(lib),
                            "APP-INF" + File.separator + "lib" + File.separator + appLib, jos);
                }

                List modules = getModuleList(archive);
                AbstractArchive subIn = null;
                Iterator itr = modules.iterator();
                while (itr.hasNext()) {
                    jeus.xml.binding.j2ee.ModuleType moduleInfo = (jeus.xml.binding.j2ee.ModuleType) itr.next();
                    String moduleName = null;
                    DeploymentDescriptorFile descFile = null;
                    ModuleType subModuleType = null;
                    subIn = null;
                    // The first of connector, ejb, java and web that is set picks the descriptor
                    // class and sub-module type. A module with none of them leaves subModuleType
                    // null and fails below.
                    if (moduleInfo.getConnector() != null) {
                        moduleName = moduleInfo.getConnector().getValue();
                        descFile = new ConnectorDeploymentDescriptorFile();
                        subModuleType = ModuleType.RAR;
                    } else if (moduleInfo.getEjb() != null) {
                        moduleName = moduleInfo.getEjb().getValue();
                        descFile = new EjbDeploymentDescriptorFile();
                        subModuleType = ModuleType.EJB;
                    } else if (moduleInfo.getJava() != null) {
                        moduleName = moduleInfo.getJava().getValue();
                        descFile = new AppClientDeploymentDescriptorFile();
                        subModuleType = ModuleType.CAR;
                    } else if (moduleInfo.getWeb() != null) {
                        moduleName = moduleInfo.getWeb().getWebUri().getValue();
                        descFile = new WebDeploymentDescriptorFile();
                        subModuleType = ModuleType.WAR;
                    }

                    try {
                        // A failure to open the embedded module is only logged here; the null
                        // check right after turns it into an error.
                        subIn = archive.getEmbeddedArchive(moduleName);
                    } catch (Exception e1) {
                        if (logger.isLoggable(JeusMessage_Deploy._14_LEVEL)) {
                            logger.log(JeusMessage_Deploy._14_LEVEL, JeusMessage_Deploy._14, moduleName);
                        }
                    }

                    if (subIn == null)
                        throw new Exception("SUB module is not readable from ear file");

                    if (subModuleType == null)
                        throw new Exception("Module Type is not descernible.");

                    // subOut writes into jos's current entry; finish, not close, ends it later so
                    // that jos stays open for the next module.
                    jos.putNextEntry(new ZipEntry(moduleName));
                    JarOutputStream subOut = new JarOutputStream(jos);

                    // entries already written to the sub module (alternate DD, runtime DDs)
                    ArrayList insertedEntries = new ArrayList();
                    // An alternate descriptor is read from the EAR path given in application.xml
                    // and written under the name that descFile returns. That name is recorded so
                    // the module's own copy of the entry is skipped later.
                    PathType pathType = moduleInfo.getAltDd();
                    if (pathType != null) {
                        InputStream altDDStream = archive.getEntry(pathType.getValue());
                        String entryName = descFile.setAltDD(altDDStream, subOut);
                        altDDStream.close();
                        insertedEntries.add(entryName);
                    }

                    // The last three characters of the module name decide the folder below:
                    // "web.war" gives "war" and therefore WEB-INF, and every other extension gives
                    // META-INF.
                    String extension = moduleName.substring(moduleName.length() - 3);

                    String runtimeDDPaths[] = (String[]) runtimeDescriptorMap.get(subModuleType);
                    for (String runtimeDDPath : runtimeDDPaths) {
                        if (dpArchive != null) {
                            /* deployment plan에 DD가 있으면....*/
                            String mangledName = moduleName + "." + runtimeDDPath;

                            String existingName = getRuntimeFile(dpEntries, mangledName);

                            if (existingName != null) {
                                // The module name and its following dot are cut, leaving the
                                // descriptor's own file name.
                                runtimeDDPath = existingName.substring(moduleName.length() + 1);
                                String entryName = (extension.equals("war") ? "WEB-INF" : "META-INF") + File.separator + runtimeDDPath;
                                ArchiveHelper.copy(dpArchive.getEntry(existingName), entryName, subOut);
                                insertedEntries.add(entryName);
                            }
                        }
                    }

                    if (subIn == null) {
                        throw new Exception("SUB module is not readable from ear file");
                    }

                    try {
                        // The sub-module's manifest is written before its other entries; any
                        // failure while writing it is ignored and the copy goes on.
                        Manifest m = subIn.getManifest();
                        if (m != null) {
                            subOut.putNextEntry(new ZipEntry("META-INF" + File.separator + "MANIFEST.MF"));
                            m.write(subOut);
                            subOut.closeEntry();
                        }
                    } catch (Exception e1) {
                    }

                    if (subIn == null) {
                        throw new Exception("SUB module is not readable from ear file");
                    }

                    // Copies the module's remaining entries, skipping those already written from
                    // the plan or the alternate descriptor; an entry that fails to copy is skipped
                    // silently.
                    Enumeration entries = subIn.entries();
                    while (entries.hasMoreElements()) {
                        String entryName = (String) entries.nextElement();
                        try {
                            if (!insertedEntries.contains(entryName)) {
                                ArchiveHelper.copy(subIn.getEntry(entryName), entryName, subOut);
                            }
                        } catch (Exception e1) {
                        }
                    }

                    subOut.finish();
                    jos.closeEntry();
                    subIn.close();
                }

                // After the modules, the EAR's own entries are copied into the outer jar; copy
                // failures are ignored.
                Enumeration entries = archive.entries();
                while (entries.hasMoreElements()) {
                    String entryName = (String) entries.nextElement();
                    if (!modules.contains(entryName)) {
                        try {
                            ArchiveHelper.copy(archive.getEntry(entryName), entryName, jos);
                        } catch (Exception e1) {
                        }
                    }
                }

                // The EAR manifest is copied last.
                ArchiveHelper.copyManifest(archive, jos);
            } else {
                // For a single module, each runtime base name takes the first plan entry whose
                // name contains it. That entry is written under WEB-INF for a WAR and META-INF
                // otherwise, keeping the name from the match onward. For example,
                // "plan/jeus-ejb-dd.xml" becomes META-INF plus separator plus "jeus-ejb-dd.xml".
                // Without a plan dpEntries is empty, so dpArchive is never read.
                String runtimeDDPaths[] = (String[]) runtimeDescriptorMap.get(moduleType);
                for (String runtimeDDPath : runtimeDDPaths) {
                    for (Object dpEntry : dpEntries) {
                        String runtimeFile = (String) dpEntry;
                        int index = runtimeFile.indexOf(runtimeDDPath);
                        if (index >= 0) {
                            ArchiveHelper.copy(dpArchive.getEntry(runtimeFile),
                                    (moduleType.equals(ModuleType.WAR) ? "WEB-INF" : "META-INF") + File.separator +
                                            runtimeFile.substring(index), jos);
                            break;
                        }
                    }
                }

                // Then every module entry is copied; a failure is printed and that entry is
                // skipped.
                Enumeration entries = archive.entries();
                while (entries.hasMoreElements()) {
                    String entryName = (String) entries.nextElement();
                    try {
                        ArchiveHelper.copy(archive.getEntry(entryName), entryName, jos);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                ArchiveHelper.copyManifest(archive, jos);
            }

            // Closing the jar stream writes the jar directory and closes the temporary file.
            jos.flush();
            jos.close();

            return applicationInfo;

        } catch (Throwable ex) {
            ex.printStackTrace();
            try {
                out.close();
            } catch (IOException closeEx) {
            }
            throw new Exception(ex);
        }
    }

    /**
     * The first element that settles the type wins: an EAR or EXPLODED_EAR deployment type, or any
     * component element. Any other deployment type is passed over, so the component after it
     * decides. For example, [path, COMPONENT, web component] gives WAR. A list with neither
     * throws.
     */
    public static ModuleType getModuleType(ApplicationType appType) {
        List<JAXBElement<?>> appList = appType.getNameAndPathAndDeploymentType();

        for (JAXBElement<?> nameAndPath : appList) {
            Object obj = nameAndPath.getValue();
            if (obj instanceof DeploymentTypeType) {
                String deploymentType = ((DeploymentTypeType) obj).value();
                if (deploymentType.equals("EAR") || deploymentType.equals("EXPLODED_EAR")) {
                    return ModuleType.EAR;
                }
            }
            if (obj instanceof EjbComponentType)
                return ModuleType.EJB;
            if (obj instanceof WebComponentType)
                return ModuleType.WAR;
            if (obj instanceof ClientComponentType)
                return ModuleType.CAR;
            if (obj instanceof ConnectorComponentType)
                return ModuleType.RAR;
        }
        throw new JeusRuntimeException("The application information does not have any component");
    }

    /**
     * Groups the element list into one record per application: an optional name, then a path, an
     * optional deployment type and the components that follow. It records each group's name with
     * its first and last index. For example, [name "a", path, EAR, ejb, web] gives "a" with
     * indexes 0 and 4. The path at 1 sees the type at 2 and the components at 3 and 4, so i ends
     * at 4.
     */
    public static List getNamesToRemove(ApplicationType applicationInfo) {
        List<JAXBElement<?>> nameAndPathList = applicationInfo.getNameAndPathAndDeploymentType();
        List namesToRemove = new ArrayList();
        String appName = null;
        int beginIndex = 0;
        boolean isExistName = false;
        for (int i = 0; i < nameAndPathList.size(); i++) {
            JAXBElement element = (JAXBElement) nameAndPathList.get(i);
            String elementName = element.getName().getLocalPart();

            if (elementName != null && elementName.equals("name")) {
                appName = (String) element.getValue();
                isExistName = true;
                beginIndex = i;
            } else if (elementName != null && elementName.equals("path")) {

                // Without a preceding name, the group starts at the path and its name comes from
                // the path. A relative path is first resolved against JeusProperties.JEUS_APP_HOME
                // to test whether it is an exploded directory.
                if (!isExistName) {
                    String filePath = (String) element.getValue();
                    File file = new File(filePath);
                    if (!file.isAbsolute()) {
                        filePath = JeusProperties.JEUS_APP_HOME + File.separator + filePath;
                    }

                    // An exploded application keeps its extension in the name and an archive loses
                    // it, so the derived name matches the form chosen for that kind of
                    // application.
                    if (FileUtils.isExploded(filePath)) {
                        appName = FileUtils.getFileNameWithExtension((String) element.getValue());
                    } else
                        appName = FileUtils.getFileNameWithoutExtension((String) element.getValue());

                    beginIndex = i;
                }

                // i is moved past the deployment type and the trailing components, so the outer
                // loop resumes at the next group.
                if (isNextDeployType(nameAndPathList, i))
                    i += 1;

                while (isNextComponentType(nameAndPathList, i)) {
                    i += 1;
                }

                int lastIndex = i;
                namesToRemove.add(new ApplicationNameToRemove(appName, beginIndex, lastIndex));
                // Reset so that the next group without a name derives one from its own path.
                isExistName = false;
            }
        }
        return namesToRemove;
    }

    /**
     * True only when a next element exists and holds a deployment type; at the end of the list it
     * returns false.
     */
    private static boolean isNextDeployType(List<JAXBElement<?>> namePathList, int j) {
        if (j + 1 < namePathList.size()) {
            JAXBElement nextNameAndPath = (JAXBElement) namePathList.get(j + 1);
            return (nextNameAndPath.getValue() instanceof DeploymentTypeType);
        } else
            return false;
    }

    /**
     * True when the next element is any of the four component kinds; past the end it returns
     * false, which stops the scan in getNamesToRemove.
     */
    private static boolean isNextComponentType(List<JAXBElement<?>> namePathList, int j) {
        if (j + 1 < namePathList.size()) {
            Object nextNameAndPath = ((JAXBElement) namePathList.get(j + 1)).getValue();
            return nextNameAndPath instanceof EjbComponentType ||
                    nextNameAndPath instanceof WebComponentType ||
                    nextNameAndPath instanceof ClientComponentType
                    ||
                    nextNameAndPath instanceof ConnectorComponentType;
        } else
            return false;
    }

    /**
     * Returns the application name, derived from the path when no name is given.
     */
    public static String getNameFromPath(ApplicationType applicationInfo) {
        // Works on a clone, so the editing below never touches the caller's descriptor.
        ApplicationType applicationClone = null;
        try {
            applicationClone = applicationInfo.cloneApplicationType();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        assert applicationClone != null;
        List<JAXBElement<?>> nameAndPathList = applicationClone.getNameAndPathAndDeploymentType();
        String appName = null;
        String path = "";
        ObjectFactory objFact = new ObjectFactory();

        // Called on the clone, so any change it makes stays off the caller's object.
        JeusMainDescriptorJB.setDeploymentType(applicationClone);

        for (JAXBElement<?> nameAndPath : nameAndPathList) {
            Object obj = nameAndPath.getValue();
            String elementName = nameAndPath.getName().getLocalPart();

            // A name element wins at once; a path only supplies a fallback name that a later
            // deployment type may replace.
            if (elementName.equals("name")) {
                appName = (String) obj;
                return appName;
            } else if (elementName.equals("path")) {
                path = FileUtils.getFileNameWithoutExtension((String) obj);
                appName = path;
                continue;
            }

            // At the first deployment type, getAppName computes the name from the stripped path
            // and the clone's component path. A name element is then put at the front of the
            // clone, and the method returns that name.
            if (obj instanceof DeploymentTypeType) {
                String deploymentType = ((DeploymentTypeType) obj).value();
                appName = getAppName(deploymentType, path, applicationClone);

                applicationClone.getNameAndPathAndDeploymentType().add(1, applicationClone.getNameAndPathAndDeploymentType().get(0));
                applicationClone.getNameAndPathAndDeploymentType().remove(0);
                applicationClone.getNameAndPathAndDeploymentType().add(0, objFact.createApplicationTypeName(appName));

                return appName;
            }
        }

        // Reached when the list has no name and no deployment type, so the path-derived name or
        // null is returned.
        return appName;
    }

    /**
     * obtain all application names from all application-type's paths in this applicationInfo object.
     */
    public static List<String> getNamesFromPaths(ApplicationType applicationInfo) {
        // Like getNameFromPath, but collects one name per application and works on a clone so that
        // setDeploymentType does not alter the caller's object.
        ApplicationType applicationClone = null;
        try {
            applicationClone = applicationInfo.cloneApplicationType();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        assert applicationClone != null;
        List<JAXBElement<?>> nameAndPathList = applicationClone.getNameAndPathAndDeploymentType();
        List<String> appNameList = new ArrayList<String>();
        boolean isNameAdded = false;
        String path = "";
        JeusMainDescriptorJB.setDeploymentType(applicationClone);

        for (JAXBElement<?> nameAndPath : nameAndPathList) {
            Object obj = nameAndPath.getValue();
            String elementName = nameAndPath.getName().getLocalPart();

            // A name element is added directly, and isNameAdded keeps the following deployment
            // type from adding a second name for the same application.
            if (elementName.equals("name")) {
                String appName = (String) obj;
                appNameList.add(appName);
                isNameAdded = true;
                continue;
            } else if (elementName.equals("path")) {
                // Unlike getNameFromPath, the path is kept with its extension here; getAppName
                // removes it later.
                path = FileUtils.getFileNameWithExtension((String) obj);
                continue;
            }

            if (!isNameAdded) {
                if (obj instanceof DeploymentTypeType) {
                    String deploymentType = ((DeploymentTypeType) obj).value();
                    String appName = getAppName(deploymentType, path, applicationClone);
                    appNameList.add(appName);
                }
            }
            // Any element other than a name or a path clears the flag, so the next application's
            // deployment type is judged on its own.
            isNameAdded = false;
        }

        return appNameList;
    }

    /**
     * An EAR's name is its path without the extension. For other types a component path from the
     * descriptor replaces the given path when present, and the first matching module extension is
     * cut from its end. For example, "shop.war" ends with ".war" at index 4 and gives "shop",
     * while a path with no known extension is returned whole.
     */
    public static String getAppName(String deploymentType, String path, ApplicationType application) {
        String appName;
        if (deploymentType.equals("EAR")) {
            appName = FileUtils.getFileNameWithoutExtension(path);
        } else {
            String url = JeusMainHelper.getComponentPath(application);
            if (url != null) {
                path = url;
            }
            int index = -1;
            if (path.endsWith(ModuleType.EAR.getModuleExtension())) {
                index = path.lastIndexOf(ModuleType.EAR.getModuleExtension());
            } else if (path.endsWith(ModuleType.EJB.getModuleExtension())) {
                index = path.lastIndexOf(ModuleType.EJB.getModuleExtension());
            } else if (path.endsWith(ModuleType.WAR.getModuleExtension())) {
                index = path.lastIndexOf(ModuleType.WAR.getModuleExtension());
            } else if (path.endsWith(ModuleType.RAR.getModuleExtension())) {
                index = path.lastIndexOf(ModuleType.RAR.getModuleExtension());
            } else if (path.endsWith(ModuleType.CAR.getModuleExtension())) {
                index = path.lastIndexOf(ModuleType.CAR.getModuleExtension());
            }

            if (index < 0) {
                appName = path;
            } else {
                appName = path.substring(0, index);
            }
        }
        return appName;
    }

    /**
     * Builds the application type for the given module type.
     * For an EAR, a component is added for every module listed in applicationInfo.
     */
    public static ApplicationType fillApplicationDDFromModuleType(ModuleType moduleType, String archivePath,
                                                                  jeus.xml.binding.j2ee.ApplicationType applicationInfo,
                                                                  Map settingMap)
            throws JAXBException {
        // Takes the last path segment; for example, "/work/shop.ear" gives "shop.ear", which
        // becomes the path element.
        String moduleName = archivePath.substring(archivePath.lastIndexOf(File.separator) + 1);
        File test = new File(archivePath);
        if (test.isDirectory()) {
            if (!archivePath.endsWith(moduleName) && moduleName.indexOf(".") > 0) {
                moduleName = moduleName.substring(0, moduleName.lastIndexOf('.'));
            }
        }
        String path = moduleName;
        ObjectFactory jeusObjectFactory = ObjectFactoryHelper.getJeusDDObjectFactory();
        ApplicationType appType;
        appType = jeusObjectFactory.createApplicationType();
        // For an EAR the list becomes path, EAR, then one component per module with its uri from
        // application.xml; a web module also gets its context root when one is set. A module that
        // sets none of the four kinds adds nothing.
        if (moduleType.equals(ModuleType.EAR)) {
            setApplicationPath(appType, path);
            setApplicationDeploymentType(appType, "EAR");

            if (applicationInfo != null) {
                List modules = applicationInfo.getModule();
                for (Object moduleObject : modules) {
                    jeus.xml.binding.j2ee.ModuleType module = (jeus.xml.binding.j2ee.ModuleType) moduleObject;
                    PathType ejbType = module.getEjb();
                    PathType clientType = module.getJava();
                    WebType webType = module.getWeb();
                    PathType rarType = module.getConnector();
                    if (ejbType != null) {
                        String fileName = ejbType.getValue();
                        EjbComponentType ejbComponent = jeusObjectFactory.createEjbComponentType();
                        ejbComponent.setUri(fileName);
                        appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeEjbComponent(ejbComponent));
                    } else if (clientType != null) {
                        String fileName = clientType.getValue();
                        ClientComponentType clientComponent = jeusObjectFactory.createClientComponentType();
                        clientComponent.setUri(fileName);
                        appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeClientComponent(clientComponent));
                    } else if (webType != null) {
                        PathType webPath = webType.getWebUri();
                        String fileName = webPath.getValue();
                        WebComponentType webComponent = jeusObjectFactory.createWebComponentType();
                        webComponent.setUri(fileName);
                        webComponent.setContextRoot(webType.getContextRoot() != null ? webType.getContextRoot().getValue() : null);
                        appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeWebComponent(webComponent));
                    } else if (rarType != null) {
                        String fileName = rarType.getValue();
                        ConnectorComponentType conComponent = jeusObjectFactory.createConnectorComponentType();
                        conComponent.setUri(fileName);
                        appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeConnectorComponent(conComponent));
                    }
                }
            }
        } else if (moduleType.equals(ModuleType.EJB)) {
            setApplicationPath(appType, path);
            setApplicationDeploymentType(appType, "COMPONENT");
            EjbComponentType ejbComponent = jeusObjectFactory.createEjbComponentType();
            appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeEjbComponent(ejbComponent));
        } else if (moduleType.equals(ModuleType.WAR)) {
            setApplicationPath(appType, path);
            setApplicationDeploymentType(appType, "COMPONENT");
            WebComponentType webComponent = jeusObjectFactory.createWebComponentType();
            appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeWebComponent(webComponent));
        } else if (moduleType.equals(ModuleType.CAR)) {
            setApplicationPath(appType, path);
            setApplicationDeploymentType(appType, "COMPONENT");
            ClientComponentType clientComponent = jeusObjectFactory.createClientComponentType();
            appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeClientComponent(clientComponent));
        } else if (moduleType.equals(ModuleType.RAR)) {
            // The type is set before the path here, but the order still ends as [path, type,
            // component]. setApplicationDeploymentType appends to the empty list, and
            // setApplicationPath, finding no name, inserts the path at index 0.
            setApplicationDeploymentType(appType, "COMPONENT");
            setApplicationPath(appType, path);
            ConnectorComponentType conComponent = jeusObjectFactory.createConnectorComponentType();
            // Only the connector component records the module name as its uri.
            conComponent.setUri(moduleName);
            appType.getNameAndPathAndDeploymentType().add(jeusObjectFactory.createApplicationTypeConnectorComponent(conComponent));
        }

        // The fastdeploy setting is applied, then postUnmarshal is run so the built object goes
        // through the same post-parse step as a descriptor read from XML.
        setAppFastDeploy(settingMap, appType);
        new ApplicationRuntimeDDFile().postUnmarshal(appType);
        return appType;
    }

    /**
     * A null map or a missing key leaves the flag alone; a "fastdeploy" value that is not a
     * Boolean fails with ClassCastException.
     */
    private static void setAppFastDeploy(Map settingMap, ApplicationType appType) {
        if (settingMap != null) {
            Object obj = settingMap.get("fastdeploy");
            if (obj != null) {
                boolean fastDeploy = (Boolean) settingMap.get("fastdeploy");
                appType.setFastDeploy(fastDeploy);
            }
        }
    }

    /**
     * start, stop and undeploy differ only in the command stored on the progress object, which
     * SThread reads to pick the commander call. Each expects one result per module id and returns
     * before the work is done.
     */
    public ProgressObject start(TargetModuleID[] targetModuleIDs) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        JeusProgressObject stProgress = new JeusProgressObject(CommandType.START, targetModuleIDs.length);
        SThread runThread = new SThread(targetModuleIDs, stProgress);
        runThread.start();
        return stProgress;
    }

    public ProgressObject stop(TargetModuleID[] targetModuleIDs) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        JeusProgressObject stProgress = new JeusProgressObject(CommandType.STOP, targetModuleIDs.length);
        SThread runThread = new SThread(targetModuleIDs, stProgress);
        runThread.start();
        return stProgress;
    }

    public ProgressObject undeploy(TargetModuleID[] targetModuleIDs) throws IllegalStateException {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        JeusProgressObject stProgress = new JeusProgressObject(CommandType.UNDEPLOY, targetModuleIDs.length);
        SThread runThread = new SThread(targetModuleIDs, stProgress);
        runThread.start();
        return stProgress;
    }

    /**
     * Any command other than start, stop or undeploy returns null.
     */
    public ProgressObject handleStatus(CommandType cmd, TargetModuleID[] tmIDs) {
        if (cmd.equals(CommandType.START)) {
            return start(tmIDs);
        } else if (cmd.equals(CommandType.STOP)) {
            return stop(tmIDs);
        } else if (cmd.equals(CommandType.UNDEPLOY)) {
            return undeploy(tmIDs);
        }
        return null;
    }

    /**
     * redeploy still checks the connection first, so a disconnected manager reports
     * IllegalStateException rather than UnsupportedOperationException.
     */
    public boolean isRedeploySupported() {
        return false;
    }

    public ProgressObject redeploy(TargetModuleID[] targetModuleIDs,
                                   File moduleArchive, File deploymentPlan) throws UnsupportedOperationException,
            IllegalStateException {

        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        throw new UnsupportedOperationException("redeploy is not supported");
    }

    public ProgressObject redeploy(TargetModuleID[] targetModuleIDs,
                                   InputStream moduleArchive, InputStream deploymentPlan) throws UnsupportedOperationException,
            IllegalStateException {

        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }

        throw new UnsupportedOperationException("redeploy is not supported");
    }

    /**
     * Releasing twice throws, because the first call already cleared isConnected.
     */
    public void release() {
        if (!isConnected) {
            throw new IllegalStateException("The deployment manager is disconnected");
        }
        isConnected = false;
        jmxUtil = null;
    }

    /**
     * Only Locale.US is supported: it is the default and current locale, and setLocale rejects any
     * other locale.
     */
    public Locale getDefaultLocale() {
        return Locale.US;
    }

    public Locale getCurrentLocale() {
        return Locale.US;
    }

    public void setLocale(Locale locale) throws UnsupportedOperationException {
        if (!locale.equals(Locale.US)) {
            throw new UnsupportedOperationException("not supported");
        }
    }

    public Locale[] getSupportedLocales() {
        return new Locale[]{Locale.US};
    }

    public boolean isLocaleSupported(Locale locale) {
        return locale.equals(Locale.US);
    }

    /**
     * Reports V5 and accepts any version; setDConfigBeanVersion leaves the state unchanged.
     */
    public DConfigBeanVersionType getDConfigBeanVersion() {
        return DConfigBeanVersionType.V5;
    }

    public boolean isDConfigBeanVersionSupported(DConfigBeanVersionType dConfigBeanVersionType) {
        return true;
    }

    public void setDConfigBeanVersion(DConfigBeanVersionType dConfigBeanVersionType) throws DConfigBeanVersionUnsupportedException {
    }

    /**
     * The map is read by later distribute and deploy calls for the fastdeploy flag; null is
     * allowed because setAppFastDeploy checks it.
     */
    public void setDeploySetting(Map map) {
        settingMap = map;
    }

    /**
     * Created on the first call and then reused by every later call.
     */
    public DConfigBeanSpecificationSource getDConfigBeanSpecificationSource() {
        if (dConfigBeanSpecificationSource == null) {
            dConfigBeanSpecificationSource = new DConfigBeanSpecificationSource();
        }
        return dConfigBeanSpecificationSource;
    }

    public XMLUIEngine getUIEngine() {
        if (uiengine == null) {
            uiengine = new XMLUIEngine(UI_RESOURCE_PACKAGE);
        }
        return uiengine;
    }

    /**
     * Resolves the application's location and tells whether it is a directory. A system
     * application lives under JEUS_HOME/webhome/system_app/<path>. Otherwise the "absolute-path"
     * entry of the info map is used, or else the path element joined to getAbsolutePath when that
     * is set. For example, "/apps" and "shop.ear" give "/apps/shop.ear". A path that ends up
     * relative throws.
     */
    public static boolean isExploded(ApplicationType appType) {
        Boolean isSystemApp = (Boolean) appType.getInfoMap().get("isSystemApp");
        String path;
        if (isSystemApp != null && isSystemApp) {
            path = JeusProperties.JEUS_HOME + File.separator + "webhome" + File.separator + "system_app" + File.separator +
                    JeusDeploymentManager.getApplicationPath(appType);
        } else {
            path = (String) appType.getInfoMap().get("absolute-path");
            if (path == null) {
                path = getApplicationPath(appType);
                String absPath = appType.getAbsolutePath();
                if (absPath != null) {
                    if (path == null) {
                        throw new RuntimeException("The absolute-path cannot be used for the application's path");
                    }
                    // A separator is added only when absPath does not already end with one.
                    path = absPath.endsWith(File.separator) ? absPath + path :
                            absPath + File.separator + path;
                }
            }

            if (path == null) {
                throw new JeusRuntimeException("The application does not exists : " + path);
            }
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            throw new JeusRuntimeException("The application does not exists : " + path);
        }

        return file.isDirectory();
    }

    /**
     * Builds the application information from the modules found in the given EAR archive.
     * Entries under lib/ and APP-INF/ are skipped.
     */
    public static jeus.xml.binding.j2ee.ApplicationType makeApplicationInfo(AbstractArchive earArchive) {
        jeus.xml.binding.j2ee.ObjectFactory factory = new jeus.xml.binding.j2ee.ObjectFactory();
        jeus.xml.binding.j2ee.ApplicationType applicationInfo = factory.createApplicationType();
        applicationInfo.setVersion("5");

        Enumeration entries = earArchive.entries();
        AbstractArchive subArchive = null;
        while (entries.hasMoreElements()) {
            try {
                String entry = (String) entries.nextElement();

                subArchive = earArchive.getEmbeddedArchive(entry);
                if (entry.startsWith("lib/")) {
                    continue;
                } else if (entry.startsWith("APP-INF/")) {
                    continue;
                }

                // Entries whose module type cannot be detected add no module.
                ModuleType type = ModuleTypeResolver.getModuleType(subArchive);
                if (type != null) {
                    jeus.xml.binding.j2ee.ModuleType moduleType = factory.createModuleType();
                    PathType pathType = factory.createPathType();
                    if (type.equals(ModuleType.EJB)) {
                        pathType.setValue(entry);
                        moduleType.setEjb(pathType);
                    } else if (type.equals(ModuleType.CAR)) {
                        pathType.setValue(entry);
                        moduleType.setJava(pathType);
                    } else if (type.equals(ModuleType.WAR)) {
                        WebType webType = factory.createWebType();
                        pathType.setValue(entry);
                        webType.setWebUri(pathType);
                        jeus.xml.binding.j2ee.String contextRoot = factory.createString();
                        // The context root is the entry name without ".war", so "shop.war" is
                        // served under "shop".
                        contextRoot.setValue(FileUtils.getFileNameWithoutExtension(entry, ".war"));
                        webType.setContextRoot(contextRoot);
                        moduleType.setWeb(webType);
                    } else if (type.equals(ModuleType.RAR)) {
                        pathType.setValue(entry);
                        moduleType.setConnector(pathType);
                    }
                    applicationInfo.getModule().add(moduleType);
                }
            } catch (IOException ex) {
            } finally {
                if (subArchive != null) {
                    try {
                        subArchive.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }

        return applicationInfo;
    }

    /**
     * Returns the first path element's value, or null when there is none.
     */
    public static String getApplicationPath(ApplicationType applicationType) {
        List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
        Iterator<JAXBElement<?>> nameAndPathItr = nameAndPathList.iterator();
        while (nameAndPathItr.hasNext()) {
            JAXBElement obj = nameAndPathItr.next();
            String elementName = obj.getName().getLocalPart();
            if (elementName != null && elementName.equals("path")) {
                return (String) obj.getValue();
            }
        }
        return null;
    }

    /**
     * Replaces the first path value found. If there is none, a new path is inserted at index 1
     * after a name, or at index 0 otherwise; for example, [name, type] becomes [name, path, type].
     */
    public static void setApplicationPath(ApplicationType applicationType, String applicationPath) {
        List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
        boolean isExistName = false;
        Iterator<JAXBElement<?>> nameAndPathItr = nameAndPathList.iterator();
        while (nameAndPathItr.hasNext()) {
            JAXBElement obj = nameAndPathItr.next();
            String elementName = obj.getName().getLocalPart();
            if (elementName.equals("name")) {
                isExistName = true;
                continue;
            } else if (elementName.equals("path")) {
                obj.setValue(applicationPath);
                return;
            }
        }

        ObjectFactory objFact = new ObjectFactory();
        int index = 1;
        if (!isExistName) {
            index = 0;
        }
        applicationType.getNameAndPathAndDeploymentType().add(index, objFact.createApplicationTypePath(applicationPath));
    }

    /**
     * Returns the first name element's value, or null when there is none.
     */
    public static String getApplicationName(ApplicationType applicationType) {
        List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
        for (JAXBElement<?> obj : nameAndPathList) {
            String elementName = obj.getName().getLocalPart();
            if (elementName != null && elementName.equals("name")) {
                return (String) obj.getValue();
            }
        }
        return null;
    }

    /**
     * Replaces the first name; a new name always goes to the front of the list.
     */
    public static void setApplicationName(ApplicationType applicationType, String applicationName) {
        List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
        Iterator<JAXBElement<?>> nameAndPathItr = nameAndPathList.iterator();
        while (nameAndPathItr.hasNext()) {
            JAXBElement obj = nameAndPathItr.next();
            String elementName = obj.getName().getLocalPart();
            if (elementName.equals("name")) {
                obj.setValue(applicationName);
                return;
            }
        }

        ObjectFactory objFact = new ObjectFactory();
        applicationType.getNameAndPathAndDeploymentType().add(0, objFact.createApplicationTypeName(applicationName));
    }

    /**
     * Returns the first deployment-type element, or null when the list has none.
     */
    public static DeploymentTypeType getApplicationDeploymentTypeType(ApplicationType applicationType) {
        List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
        for (JAXBElement<?> element : nameAndPathList) {
            Object obj = element.getValue();
            if (obj instanceof DeploymentTypeType) {
                return (DeploymentTypeType) obj;
            }
        }
        return null;
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown type string; a missing deployment
     * type is appended at the end of the list.
     */
    public static void setApplicationDeploymentType(ApplicationType applicationType, String type) {
        DeploymentTypeType typeObject = DeploymentTypeType.valueOf(type);
        List<JAXBElement<?>> nameAndPathList = applicationType.getNameAndPathAndDeploymentType();
        Iterator<JAXBElement<?>> nameAndPathItr = nameAndPathList.iterator();
        while (nameAndPathItr.hasNext()) {
            JAXBElement element = nameAndPathItr.next();
            Object obj = element.getValue();

            if (obj instanceof DeploymentTypeType) {
                element.setValue(typeObject);
                return;
            }
        }

        ObjectFactory objFact = new ObjectFactory();
        applicationType.getNameAndPathAndDeploymentType().add(objFact.createApplicationTypeDeploymentType(typeObject));
    }

    /**
     * Runs a distribute or deploy off the caller's thread. It first copies an archive file to each
     * target's node, skipping directories, then calls commander.distribute or deployCommand
     * depending on the progress object's command.
     */
    class DThread extends Thread {
        Target[] targets;
        ApplicationType config;
        JeusProgressObject po;
        String sourcePath;
        boolean autoSrcDistribute;
        boolean atomic;
        boolean onlyDistribute;

        public DThread(Target[] targets, String sourcePath, ApplicationType config, JeusProgressObject po, boolean autoSrcDistribute, boolean atomic, boolean onlyDistribute) {
            this.targets = targets;
            this.config = config;
            this.sourcePath = sourcePath;
            this.po = po;
            this.autoSrcDistribute = autoSrcDistribute;
            this.atomic = atomic;
            this.onlyDistribute = onlyDistribute;
        }

        public void run() {
            try {
                Target[] dtargets;
                if (autoSrcDistribute) {
                    // With autoSrcDistribute only the first target receives the file; an empty
                    // target array throws here and is reported as a FAILED event.
                    dtargets = new Target[]{targets[0]};
                } else {
                    dtargets = targets;
                }
                // A directory source skips the transfer and goes straight to the commander.
                if (!new File(sourcePath).isDirectory()) {
                    for (int i = 0; i < dtargets.length; i++) {
                        // A new stub is created for each target with the saved subject, and it is
                        // disconnected in finally even when the transfer fails.
                        NodeControllerStub nodeController = new NodeControllerStub(serializedSubject);
                        try {
                            ObjectName targetName = ((TargetImpl) dtargets[i]).getObjectName();
                            Targetable targetable = JMXUtility.getProxy(jmxUtil, targetName, Targetable.class, false);
                            // The target's MBean proxy gives the destination for this descriptor
                            // and the node name, which VirtualDNS then maps to the real node.
                            String ftpDestination = targetable.getFTPDestination(config);
                            String nodeName = targetable.getNodeName();
                            nodeName = VirtualDNS.getRealNodeName(nodeName);
                            nodeController.connectTo(nodeName);
                            boolean result = nodeController.ftp(sourcePath, ftpDestination, false);
                            // A failed transfer fires FAILED and stops before any commander call;
                            // targets that already received the file keep it.
                            if (!result) {
                                po.fireProgressEvent(new ProgressEvent(this, null,
                                        new DeploymentStatusImpl(StateType.FAILED, CommandType.DISTRIBUTE,
                                                "Distribute Failed : FTP Failed")));
                                return;
                            }
                        } finally {
                            nodeController.disconnect();
                        }
                    }
                }
            } catch (Exception de) {
                de.printStackTrace();
                // Any exception is reported as a FAILED distribute that carries the exception, and
                // the commander step is skipped.
                DeploymentStatusImpl dsi = new DeploymentStatusImpl(StateType.FAILED, CommandType.DISTRIBUTE, "Distribute Failed : FTP Failed");
                dsi.setFailException(de);
                po.fireProgressEvent(new ProgressEvent(this, null,
                        dsi));
                return;
            }

            // Only the distribute command goes straight to the commander; "deploy" goes through
            // deployCommand with its atomic and onlyDistribute flags.
            if (po.getCommandType().equals(CommandType.DISTRIBUTE)) {
                commander.distribute(targets, config, jmxUtil, po, autoSrcDistribute);
            } else    //deploy operation
            {
                deployCommand(targets, config, po, autoSrcDistribute, onlyDistribute, atomic);
            }
        }
    }

    /**
     * Calls the commander action that matches the progress object's command; each of start, stop
     * and undeploy is tested separately, and any other command does nothing.
     */
    class SThread extends Thread {
        TargetModuleID[] sTargets;
        JeusProgressObject po;

        public SThread(TargetModuleID[] targets, JeusProgressObject po) {
            sTargets = targets;
            this.po = po;
        }

        public void run() {
            if (po.getCommandType().equals(CommandType.START)) {
                commander.start(sTargets, jmxUtil, po);
            }
            if (po.getCommandType().equals(CommandType.STOP)) {
                commander.stop(sTargets, jmxUtil, po);
            }
            if (po.getCommandType().equals(CommandType.UNDEPLOY)) {
                commander.undeploy(sTargets, jmxUtil, po);
            }
        }
    }

}
