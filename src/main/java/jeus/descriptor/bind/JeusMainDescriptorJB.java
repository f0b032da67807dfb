/*
 * Builds and caches per-node JeusMainDescriptor objects from the JAXB-bound jeusMain.xml root, and
 * edits that root's application list and writes it back. Each public reader first calls
 * checkJeusSystemJAXB, which reloads the shared static root through descFile and clears the node
 * cache whenever configFile reports a change. For the requested node, getJeusMainDescriptor
 * assigns container IDs and base ports, rejects duplicates, builds engine container descriptors,
 * and then passes each container to setApplicationsForContainer. That method splits application
 * entries into per-path units, fills in deployment types by probing archives, and keeps only the
 * components targeted at this process. The static fields _jeusSystemElem, descMap and configFile
 * are shared by all callers, and only addApplication is synchronized.
 */
package jeus.descriptor.bind;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import jeus.deploy.ApplicationNameToRemove;
import jeus.deploy.JeusDeploymentException;
import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.deploy.util.ModuleTypeResolver;
import jeus.descriptor.extresource.JMSSourceDescriptor;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.descriptor.jeusserver.JNDIServerDescriptor;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.descriptor.jeusserver.MailSessionDescriptor;
import jeus.descriptor.jeusserver.URLDescriptor;
import jeus.jdbc.datasource.ClusterDSBindInfo;
import jeus.jdbc.datasource.DBDSBindInfo;
import jeus.server.ConfigFile;
import jeus.server.service.ContainerManagerService;
import jeus.service.descriptor.JeusMainDescriptorFile;
import jeus.servlet.deployment.descriptor.bind.BindedDescriptor;
import jeus.tool.common.xml.XMLConverterException;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusPort;
import jeus.util.JeusProperties;
import jeus.util.JeusRuntimeException;
import jeus.util.Runner;
import jeus.util.StringUtil;
import jeus.util.VirtualDNS;
import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.message.JeusMessage_Manager1;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusPropertyValues;
import jeus.xml.binding.jeusDD.AllTargetsType;
import jeus.xml.binding.jeusDD.AppTargetType;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.AutoDeployType;
import jeus.xml.binding.jeusDD.ClientComponentType;
import jeus.xml.binding.jeusDD.ClusterDsType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;
import jeus.xml.binding.jeusDD.DataSourceType;
import jeus.xml.binding.jeusDD.DatabaseType;
import jeus.xml.binding.jeusDD.DeploymentTargetType;
import jeus.xml.binding.jeusDD.DeploymentTypeType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.EngineContainerType;
import jeus.xml.binding.jeusDD.ExternalSourceType;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.jeusDD.JmsSourceType;
import jeus.xml.binding.jeusDD.MailEntryType;
import jeus.xml.binding.jeusDD.MailPropertyType;
import jeus.xml.binding.jeusDD.MailSourceType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.ResourceType;
import jeus.xml.binding.jeusDD.UrlEntryType;
import jeus.xml.binding.jeusDD.UrlSourceType;
import jeus.xml.binding.jeusDD.WebComponentType;
import jeus.xml.binding.jeusDD.WebContextGroupType;
import jeus.xml.binding.jeusDD.WebadminConfigType;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * Every member declared here is static. Node descriptors are separate JeusMainDescriptor objects
 * built by getJeusMainDescriptor(String), not instances of this class.
 */
public class JeusMainDescriptorJB extends JeusMainDescriptor implements Serializable, BindedDescriptor {

    /**
     * The JAXB root of jeusMain.xml. checkJeusSystemJAXB replaces it on every read, and
     * addApplication and removeApplication change this same object before marshalJeusMain writes
     * it out.
     */
    private static JeusSystemType _jeusSystemElem;

    /**
     * Its isModified flag is read right after each descFile load in checkJeusSystemJAXB, and it
     * decides whether descMap is cleared.
     */
    private static ConfigFile configFile = new ConfigFile();

    /**
     * Loads and marshals the local node's jeusMain.xml. It was constructed with configFile, whose
     * isModified is consulted after each getConfigDescriptor call.
     */
    private static JeusMainDescriptorFile descFile = new JeusMainDescriptorFile(VirtualDNS.LOCAL_VIRTUALNAME, configFile);

    // (key, value) = (nodeName, JeusMainDescriptor)
    private static Hashtable descMap = new Hashtable();

    private static final JeusLogger logger = JeusLogger.getLogger("jeus");

    /**
     * Compared against target container names with String.equals. The value is a String held in an
     * Object-typed field, so matching is still by content; for a local virtual name "n1" it is
     * "n1_default".
     */
    private static final Object DEFAULT_CONTAINER_NAME = VirtualDNS.LOCAL_VIRTUALNAME + "_default";

    /**
     * This return all jeusMain.xml from node as xml bind class. It can be used for everything that performs processing for
     * each node.
     *
     * @return JeusSystemType such as JeusNodeType of Bind Class
     * @throws IOException if I/O problem happens
     */
    public static JeusSystemType getJeusMainDescriptor() throws IOException {
        // Any load or validation failure is printed and rethrown as XMLConverterException built
        // from the message text only.
        try {
            checkJeusSystemJAXB(); // check whether file is modified.
        } catch (Exception e) {
            e.printStackTrace();
            throw new XMLConverterException(e.getMessage());
        }

        // Returns the shared root itself, so a caller that changes it changes what the next
        // marshalJeusMain call writes.
        return _jeusSystemElem;
    }

    /**
     * Wraps the checked IOException and JAXBException, and any other failure, in
     * JeusRuntimeException, so callers need not declare them.
     */
    public static JeusMainDescriptor getLocalJeusMainDescriptor() {
        try {
            return getJeusMainDescriptor(VirtualDNS.LOCAL_VIRTUALNAME);
        } catch (Exception e) {
            throw new JeusRuntimeException(e);
        }
    }

    /**
     * Reloads the root, returns the cached descriptor for myNodeName if there is one, and
     * otherwise builds it in these steps: node lists, JNDI descriptor, license checks, settings
     * and engine containers of the matching node, applications per container, then system-wide
     * resources. A thrown duplicate check leaves nothing cached.
     */
    public static JeusMainDescriptor getJeusMainDescriptor(String myNodeName)
            throws IOException, JAXBException {
        try {
            checkJeusSystemJAXB(); // check whether file is modified.
        } catch (Exception e) {
            e.printStackTrace();
            throw new XMLConverterException(e.getMessage());
        }

        // checkJeusSystemJAXB clears descMap when the file changes, so a hit here was built from
        // the current file content.
        JeusMainDescriptor _mainDesc = (JeusMainDescriptor) descMap.get(myNodeName);
        if (_mainDesc != null)
            return _mainDesc;
        else
            _mainDesc = new JeusMainDescriptor();

        _mainDesc.setJeusMainRoot(_jeusSystemElem);

        List nodeList = _jeusSystemElem.getNode();
        // Collects every node name in file order. This list becomes the primarys list of the
        // naming server descriptor.
        Vector nodeNameOnly = new Vector();
        for (Object node : nodeList) {
            JeusNodeType oneNode = (JeusNodeType) node;
            String nodeName = oneNode.getName();
            nodeNameOnly.add(nodeName);
        }

        JNDIServerDescriptor nsTmpDesc = JNDIServerDescriptorJB
                .getJNDIServerDescriptor(_jeusSystemElem.getNamingServer());
        // When the naming-server section yields no descriptor, none is set on the node descriptor,
        // and each engine container later receives null as well.
        if (nsTmpDesc != null) {
            nsTmpDesc.primarys = nodeNameOnly;
            _mainDesc.setJNDIServerDescriptor(nsTmpDesc);
        }

        // With an academic license, a file that lists three or more nodes makes the process log
        // and exit with status 1. This runs before any node is read, so nothing is cached.
        if (Runner.getLicenseType() == Runner.LIC_TYPE_ACADEMIC && nodeList.size() > 2) {
            if (logger.isLoggable(JeusMessage_Manager1._506_LEVEL)) {
                logger.log(JeusMessage_Manager1._506_LEVEL,
                        JeusMessage_Manager1._506);
            }
            System.exit(1);
        }

        // primarys and backups are filled in parallel for every node. An empty string is added
        // when no backup node is set, so both lists keep the same length and index i of each
        // refers to the same node.
        for (Object node : nodeList) {
            JeusNodeType oneNode = (JeusNodeType) node;
            _mainDesc.primarys.add(oneNode.getName());
            if (oneNode.getBackupNode() == null) {
                _mainDesc.backups.add("");
            } else
                _mainDesc.backups.add(oneNode.getBackupNode());

            // Only the node whose name equals myNodeName gets node settings and containers. If
            // none matches, the cached descriptor holds only the node lists, JNDI and resources.
            if (myNodeName.equals(oneNode.getName())) {
                _mainDesc.setJeusNode(oneNode);
                // Both flags need the element to be present and true; an absent element counts as
                // false.
                _mainDesc.setClassFTP(oneNode.isSetClassFtp() && oneNode.isClassFtp());
                _mainDesc.setSerialStart(oneNode.isSetSequentialStart() && oneNode.isSequentialStart());

                // Scheduler settings and the job list are read only when the scheduler element is
                // present; otherwise the descriptor keeps its own defaults.
                boolean setScheduler = oneNode.isSetScheduler();
                if (setScheduler) {
                    _mainDesc.setSchedulerEnabled(oneNode.getScheduler().isEnabled());
                    _mainDesc.setSchedulerThreadPool(oneNode.getScheduler().getThreadPool());
                    _mainDesc.setJobDescriptor(
                            JobDescriptorJB.getJobDescriptor(oneNode.getScheduler().getJobList(), oneNode.getName()));
                }

                if (oneNode.isSetEnableWebadmin()) {
                    _mainDesc.setEnableWA(oneNode.isEnableWebadmin());
                }
                // allowed-server is copied only when a webadmin-config element exists.
                WebadminConfigType webadminConfigType = oneNode.getWebadminConfig();
                if (webadminConfigType != null) {
                    _mainDesc.setAllowedServer(webadminConfigType.getAllowedServer());
                }

                // The JMX descriptor is set unconditionally, including whatever value the helper
                // returns for an absent jmx-manager element.
                JMXManagerDescriptor _jmxDesc = JMXManagerDescriptorJB
                        .getJMSManagerDescriptor(oneNode.getJmxManager());
                _mainDesc.setJMXManagerDescriptor(_jmxDesc);

                List ecList = oneNode.getEngineContainer();

                // Same academic-license limit as for nodes, applied here to containers: three or
                // more engine containers on this node end the process.
                if (Runner.getLicenseType() == Runner.LIC_TYPE_ACADEMIC && ecList.size() > 2) {
                    if (logger.isLoggable(JeusMessage_Manager1._507_LEVEL)) {
                        logger.log(JeusMessage_Manager1._507_LEVEL,
                                JeusMessage_Manager1._507);
                    }
                    System.exit(1);
                }

                // conIdList maps ID to container name and conBasePortList maps port to name.
                // HashMap.put returns the name stored before, which is how the duplicate checks
                // below detect clashes.
                HashMap conIdList = new HashMap();
                HashMap conBasePortList = new HashMap();
                String anotherContainerName, containerName;
                Integer id;

                // whether each container listens on its own base port
                boolean useListenPortPerContainer = JeusManagerProperties.USE_LISTEN_PORT_PER_CONTAINER;
                if (logger.isLoggable(JeusMessage_Manager1._503_LEVEL)) {
                    logger.log(JeusMessage_Manager1._503_LEVEL,
                            JeusMessage_Manager1._503,
                            new Object[]{useListenPortPerContainer,
                                    (useListenPortPerContainer ? "" : ", actually all containers use jeus baseport " + jeus.util.JeusPort.JeusBase)});
                }

                // Each container is first given an ID and a base port, then checked for clashes,
                // and finally stored by name in engineContainers.
                for (Object engineContainer : ecList) {
                    EngineContainerType ecConfig = (EngineContainerType) engineContainer;

                    EngineContainerDescriptor ecDesc = EngineContainerDescriptorJB
                            .getEngineContainerDescriptor(ecConfig, oneNode.getName());
                    // All containers share the same naming server descriptor object, which may be
                    // null.
                    ecDesc.setJNDIServerDescriptor(nsTmpDesc);
                    ecDesc.setEngineContainerRoot(ecConfig);

                    containerName = ecDesc.getName();

                    // In the server category, a container whose name ends in "_default" is
                    // recorded as the current container name. The match at the end of this loop
                    // and the targeting checks in isTargetContainer and getContextGroupName rely
                    // on that value.
                    if (containerName.endsWith("_default")
                            && JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_SERVER) {
                        JeusManagerPropertyValues.containerName = containerName;
                    }

                    // An explicit ID is kept. Otherwise the ID comes from makeContainerID and is
                    // written back into ecConfig, so the JAXB tree, and any later marshal, carries
                    // it.
                    if (ecConfig.isSetId()) {
                        id = ecDesc.getEngineContainerRoot().getId();
                    } else {
                        id = makeContainerID(containerName);
                        ecConfig.setId(id);
                    }

                    // An absent or non-positive base port is derived from the ID and also written
                    // into the tree; for example, ID 5 gives JeusBase + 65.
                    if (ecConfig.getBasePort() == null || ecConfig.getBasePort() <= 0) {
                        ecConfig.setBasePort(makeBasePort(id));
                    }

                    // check the duplicate of container ID
                    anotherContainerName = (String) conIdList.put(id, containerName);
                    // Derived IDs fall in 0 to 127, so two different names can hash to the same
                    // ID. The exception aborts the whole build, and the message tells the user to
                    // set an explicit ID.
                    if (anotherContainerName != null) {
                        throw new JeusRuntimeException("the container ID generated is duplicated with another container "
                                + anotherContainerName + " : " + containerName
                                + ", set container ID for the positive ID less than 128");
                    }

                    // Logs each container's name and final ID at the level attached to message
                    // 504.
                    if (logger.isLoggable(JeusMessage_Manager1._504_LEVEL)) {
                        logger.log(JeusMessage_Manager1._504_LEVEL,
                                JeusMessage_Manager1._504,
                                new Object[]{containerName, id});
                    }

                    // check the duplicate of containerBasePort
                    int basePort = ecConfig.getBasePort();
                    // The int port is autoboxed as the map key. A clash between an explicit port
                    // and another container's port, derived or not, is rejected the same way as an
                    // ID clash.
                    anotherContainerName = (String) conBasePortList.put(basePort, containerName);
                    if (anotherContainerName != null) {
                        throw new JeusRuntimeException("the container base port is duplicated with another container "
                                + anotherContainerName + " : " + containerName);
                    }

                    // Logs each container's name and final base port at the level attached to
                    // message 505.
                    if (logger.isLoggable(JeusMessage_Manager1._505_LEVEL)) {
                        logger.log(JeusMessage_Manager1._505_LEVEL,
                                JeusMessage_Manager1._505,
                                new Object[]{containerName, basePort});
                    }

                    // Only the container named in JeusManagerPropertyValues.containerName
                    // publishes its final base port and ID to those global properties. That name
                    // may have been set just above or already held a value before this call.
                    if (containerName.equals(JeusManagerPropertyValues.containerName)) {
                        JeusManagerPropertyValues.containerBasePort = ecConfig.getBasePort();
                        JeusManagerPropertyValues.containerID = ecConfig.getId();
                    }


                    // Keyed by container name, so a later container with the same name but
                    // different explicit ID and port replaces the earlier entry.
                    _mainDesc.engineContainers.put(ecDesc.getName(), ecDesc);
                }

                // Applications are attached only after every container of the node has been
                // registered, so that targeting lookups see the final global container name.
                for (Object object : _mainDesc.engineContainers.entrySet()) {
                    Map.Entry entry = (Map.Entry) object;
                    // The application is set at the end of the node, when the container all sets and ready to lookup 
                    setApplicationsForContainer(_mainDesc, (EngineContainerDescriptor) entry.getValue());
                }
            } // if node
        } // for nodes

        // Resources come from the system root, not from the node element, so every node's
        // descriptor gets the same data source, mail, URL and JMS lists.
        ResourceType rt = _jeusSystemElem.getResource();
        if (rt != null) {
            DataSourceType dst = rt.getDataSource();
            if (dst != null) {
                // A fresh Vector is built on each call, and it replaces the descriptor's
                // dbDataSource.
                Vector<DBDSBindInfo> dataSources = new Vector<DBDSBindInfo>();
                List<DatabaseType> dbList = dst.getDatabase();
                for (DatabaseType dbt : dbList) {
                    DBDSBindInfo dbInfo = DBDSBindInfoJB.getDBDSBindInfoDescriptor(dbt);
                    dataSources.add(dbInfo);
                }
                _mainDesc.dbDataSource = dataSources;

                // Cluster data sources are converted one by one through getClusterDBDSInfo and
                // then replace clusterDataSource as a whole.
                List clusterList = dst.getClusterDs(); // this gets clusterDs[TagName] defined in DataSourceType in schema
                Vector cdSources = new Vector();
                for (Object clusterDs : clusterList) {
                    ClusterDsType cdsType = (ClusterDsType) clusterDs;
                    ClusterDSBindInfo cdsInfo = getClusterDBDSInfo(cdsType);
                    cdSources.add(cdsInfo);
                }
                _mainDesc.clusterDataSource = cdSources;
            }

            // Each mail entry becomes a MailSessionDescriptor via getMailSessionDescriptor. The
            // resulting Vector replaces mailSession.
            MailSourceType mailSources = rt.getMailSource();
            if (mailSources != null) {
                List mailEntryList = mailSources.getMailEntry();
                Vector mailEntrys = new Vector();
                for (Object mailEntry : mailEntryList) {
                    MailEntryType mailType = (MailEntryType) mailEntry;
                    MailSessionDescriptor descriptor = getMailSessionDescriptor(mailType);
                    mailEntrys.add(descriptor);
                }

                _mainDesc.mailSession = mailEntrys;
            }

            // A null export name or URL on an entry leaves that field of the new URLDescriptor at
            // its default, and the entry is still added.
            UrlSourceType urlSources = rt.getUrlSource();
            if (urlSources != null) {
                Vector urlEntrys = new Vector();
                List urlEntryList = urlSources.getUrlEntry();
                for (Object urlEntry : urlEntryList) {
                    URLDescriptor desc = new URLDescriptor();
                    UrlEntryType urlType = (UrlEntryType) urlEntry;
                    if (urlType.getExportName() != null) {
                        desc.setExportName(urlType.getExportName());
                    }

                    if (urlType.getUrl() != null) {
                        desc.setURL(urlType.getUrl());
                    }

                    urlEntrys.add(desc);
                }
                _mainDesc.urls = urlEntrys;
            }

            // JMS sources are appended to the existing extResources list rather than replacing it.
            ExternalSourceType extst = rt.getExternalSource();
            if (extst != null) {
                List jmsList = extst.getJmsSource();
                for (Object jmsSource : jmsList) {
                    JmsSourceType jmsObject = (JmsSourceType) jmsSource;
                    JMSSourceDescriptor jmsDesc = JMSSourceDescriptorJB.getJMSDescriptor(jmsObject);
                    _mainDesc.extResources.add(jmsDesc);
                }
            }
        }

        // The descriptor is cached after validate runs.
        _mainDesc.validate();
        // The descriptor is stored under the requested name even when no node matched. The same
        // descriptor is then returned until checkJeusSystemJAXB sees a file change.
        descMap.put(myNodeName, _mainDesc);
        return _mainDesc;
    }

    /**
     * Takes the absolute hash modulo 128, so results are always in 0 to 127. For Integer.MIN_VALUE
     * negation overflows and leaves it negative, but MIN_VALUE % 128 is 0, so that case still
     * lands in range.
     */
    public static int makeContainerID(String containerName) {
        int value = containerName.hashCode();
        if (value < 0) {
            value = -value;
        }
        return value % 128;
    }

    /**
     * This return one MailSession information as JEUS system descriptor.
     *
     * @return MailSessionDescriptor built from the mail entry
     */
    public static MailSessionDescriptor getMailSessionDescriptor(MailEntryType mailType) {
        // Unset export name or properties leave the descriptor's own defaults.
        MailSessionDescriptor mailDesc = new MailSessionDescriptor();

        if (mailType.getExportName() != null) {
            mailDesc.setExportName(mailType.getExportName());
        }

        // Properties go into a Hashtable, so a repeated name keeps the last value. A null name or
        // value makes Hashtable.put throw NullPointerException.
        if (mailType.getMailProperty() != null) {
            List list = mailType.getMailProperty();
            Hashtable env = new Hashtable();

            for (Object mailProperty : list) {
                MailPropertyType type = (MailPropertyType) mailProperty;
                env.put(type.getName(), type.getValue());
            }
            mailDesc.properties = env;
        }

        return mailDesc;
    }

    /**
     * Copies only the fields that are present or explicitly set. Unset pre-connection and failback
     * flags leave ClusterDSBindInfo's defaults.
     */
    public static ClusterDSBindInfo getClusterDBDSInfo(ClusterDsType cdsType) {
        ClusterDSBindInfo cdsInfo = new ClusterDSBindInfo();

        if (cdsType.getExportName() != null) {
            cdsInfo.setExportName(cdsType.getExportName());
        }
        if (cdsType.getDataSource() != null) {
            cdsInfo.setDataSourceList(cdsType.getDataSource());
        }

        if (cdsType.isSetIsPreConn()) {
            cdsInfo.setPreMakeBackupConnection(cdsType.isIsPreConn());
        }

        if (cdsType.isSetUseFailback()) {
            cdsInfo.setUseFailback(cdsType.isUseFailback());
        }

        return cdsInfo;
    }

    /**
     * This return true when jeusMain.xml is modified compared to memory JeusSystemType element.
     *
     * @return boolean value true if modified
     */
    public static boolean checkJeusSystemJAXB() throws IOException, JAXBException {
        // The current root is passed to the loader, and the root it returns becomes the shared
        // root. The modification flag is read only after that call.
        _jeusSystemElem = (JeusSystemType) descFile.getConfigDescriptor(_jeusSystemElem);
        boolean isModified = configFile.isModified();

        // On a change, all cached node descriptors are dropped and each application entry is
        // checked by validate. A failing check throws after the cache has already been cleared and
        // the new root stored.
        if (isModified) {
            descMap.clear();
            List applicationList = _jeusSystemElem.getApplication();
            for (Object application : applicationList) {
                ApplicationType applicationType = (ApplicationType) application;
                validate(applicationType);
            }
        }

        return isModified;
    }

    /**
     * This add one new application into memory JeusSystemType object and commit into persistence.
     *
     * @param appType ApplicationType object
     */
    public static synchronized void addApplication(ApplicationType appType) throws IOException, JAXBException {
        // check duplicate
        String appName = JeusDeploymentManager.getNameFromPath(appType);
        // The name comes from the new entry's path, and checkDuplicateApplicationType throws
        // before the tree is touched if an existing entry already uses that name.
        List applications = _jeusSystemElem.getApplication();
        checkDuplicateApplicationType(applications, appName);

        ObjectFactory objFact = new ObjectFactory();
        // The entry stored in the tree is the object returned by cloneType on a fresh factory-made
        // ApplicationType, not the caller's instance.
        appType = appType.cloneType(objFact.createApplicationType());
        _jeusSystemElem.getApplication().add(appType);

        // Written out at once. descMap is not cleared here, so cached node descriptors change only
        // when a later checkJeusSystemJAXB call sees the file as modified.
        marshalJeusMain();
    }

    /**
     * An existing entry can carry several names, one per path, and a match on any of them rejects
     * the new application.
     */
    private static void checkDuplicateApplicationType(List applications, String appName) {
        for (Object application : applications) {
            ApplicationType applicationType = (ApplicationType) application;
            List<String> appNameList = JeusDeploymentManager.getNamesFromPaths(applicationType);
            if (appNameList.contains(appName)) {
                throw new JeusRuntimeException("The application already exists in JeusMain.xml : " + appName);
            }
        }
    }

    /**
     * This commit static JeusSystemElement JAXB object to jeusMain.xml in persistence.
     */
    public static void marshalJeusMain() throws IOException, JAXBException {
        // Wraps the root in the jeus-system JAXBElement the marshaller needs and writes it through
        // descFile.
        ObjectFactory fac = new ObjectFactory();
        descFile.marshalConfigDescriptor(fac.createJeusSystem(_jeusSystemElem));
    }

    /**
     * This remove the application from jeusMain.xml
     *
     * @param appName Array of application names will be removed
     */
    public static void removeApplication(String[] appName)
            throws IOException, JAXBException {
        // For each entry, getNamesToRemove gives each application name with the index range of its
        // elements in the mixed name/path/type list. Entries left with no elements are dropped
        // through the iterator, which avoids ConcurrentModificationException. The file is
        // marshalled even when no name matched.
        List applications = _jeusSystemElem.getApplication();

        Iterator appItr = applications.iterator();
        while (appItr.hasNext()) {
            ApplicationType applicationType = (ApplicationType) appItr.next();
            List nameList = JeusDeploymentManager.getNamesToRemove(applicationType);
            List appList = applicationType.getNameAndPathAndDeploymentType();

            for (Object name : nameList) {
                ApplicationNameToRemove namesToRemove = (ApplicationNameToRemove) name;
                if (StringUtil
                        .isMemberOf(namesToRemove.getAppName(), appName)) {
                    // Removing at beginIndex repeatedly deletes the whole inclusive range, because
                    // later elements shift left after each removal; for example, begin 2 and last
                    // 4 removes index 2 three times.
                    int beginIndex = namesToRemove.getBeginIndex();
                    int lastIndex = namesToRemove.getLastIndex();
                    for (int k = beginIndex; k <= lastIndex; k++) {
                        appList.remove(beginIndex);
                    }
                }
            }
            if (appList.isEmpty()) {
                appItr.remove();
            }
        }
        marshalJeusMain();
    }

    /**
     * The absolute-path, absolute-ejb-jar and absolute-jeus-ejb-jar values must be absolute when
     * they are present. Path elements are checked only when no absolute-path is set, and that
     * check rejects only null values.
     */
    private static void validate(ApplicationType applicationType) {
        String path = applicationType.getAbsolutePath();
        boolean needCheckAppPath = false;

        if (path != null) {
            File absolutePath = new File(path);
            checkAbsolute(absolutePath, path, "absolute-path");
        } else {
            needCheckAppPath = true;
        }

        path = applicationType.getAbsoluteEjbJar();
        if (path != null) {
            File absolutePath = new File(path);
            checkAbsolute(absolutePath, path, "absolute-ejb-jar");
        }

        path = applicationType.getAbsoluteJeusEjbDd();
        if (path != null) {
            File absolutePath = new File(path);
            checkAbsolute(absolutePath, path, "absolute-jeus-ejb-jar");
        }

        if (needCheckAppPath) {
            List<JAXBElement<?>> appList = applicationType.getNameAndPathAndDeploymentType();
            for (JAXBElement<?> app : appList) {
                // Only elements whose local name is "path" are checked. Name, deployment-type and
                // component elements pass without a check.
                String elementName = app.getName().getLocalPart();
                if (elementName.equals("path")) {
                    String appPath = (String) app.getValue();
                    checkApplicationPath(appPath);
                }
            }
        }
    }

    /**
     * Rejects a null application path with the MGR_54 message; any other value, empty or not,
     * passes.
     */
    private static void checkApplicationPath(String applicationPath) {
        if (applicationPath == null) {
            throw new JeusRuntimeException(JeusMessage_Manager.MGR_54);
        }
    }

    /**
     * Relative paths are reported with the element name and the offending path as message
     * arguments.
     */
    private static void checkAbsolute(File absolutePath, String path, String elementName) {
        if (!absolutePath.isAbsolute()) {
            throw new JeusRuntimeException(JeusMessage_Manager.MGR_55, new String[]{elementName, path});
        }
    }

    /**
     * Adds the applications configured in jeusMain.xml that target the given engine container to its descriptor. Relative
     * application paths are resolved against the absolute path of the application entry or the application home, and
     * the auto-deploy directory is added for all targets unless an application entry already covers it.
     */
    private static void setApplicationsForContainer(
            JeusMainDescriptor mdesc, EngineContainerDescriptor tdesc) throws JAXBException, IOException {
        // addDeployHomeApps starts true. Only an entry whose absolute-path equals the auto-deploy
        // directory can clear it, which stops the default all-targets auto-deploy entry added at
        // the end.
        List appsTypeList = mdesc.getApplication();
        boolean addDeployHomeApps = true;
        List<JAXBElement<?>> namePathList;

        for (Object appsType : appsTypeList) {
            ApplicationType applicationType = (ApplicationType) appsType;

            // check the engine container names of the deployment target
            DeploymentTargetType targetType = applicationType.getDeploymentTarget();

            // Target name format errors are printed and ignored, so processing of the entry
            // continues.
            try {
                validateTargetName(targetType);
            } catch (JeusRuntimeException jru) {
                jru.printStackTrace();
            }

            namePathList = applicationType.getNameAndPathAndDeploymentType();
            String absolutePathOfApplications = applicationType.getAbsolutePath();
            AutoDeployType autoDeploy = applicationType.getAutoDeploy();

            // An absolute-path has to be absolute and an existing directory, or the whole
            // container setup fails.
            if (absolutePathOfApplications != null) {
                File absPathFile = new File(absolutePathOfApplications);
                if (!absPathFile.isAbsolute()) {
                    throw new JeusRuntimeException(JeusMessage_Manager.MGR_55,
                            new String[]{"<absolute-path>", absolutePathOfApplications});
                }
                if (!absPathFile.isDirectory()) {
                    throw new JeusRuntimeException(JeusMessage_Manager.MGR_398);
                }
                // Entries that have both an absolute-path and auto-deploy are handled whole and
                // skip per-path splitting. An entry for the auto-deploy directory that targets
                // this process is added and clears the default. One that does not target it still
                // clears the default when check-absolute-path is true. Other directories are added
                // only when targeted.
                if (autoDeploy != null) {
                    boolean isCheckAbsPath = autoDeploy.isCheckAbsolutePath();

                    if (absolutePathOfApplications.equals(JeusProperties.AUTO_DEPLOY_DIR)) {
                        if (isTargetContainer(applicationType.getDeploymentTarget())) {
                            addDeployHomeApps = false;
                            setDeploymentType(applicationType);
                            tdesc.addApplication(applicationType, null);
                        } else if (isCheckAbsPath) {
                            addDeployHomeApps = false;
                        }
                        continue;
                    } else if (isTargetContainer(applicationType.getDeploymentTarget())) {
                        setDeploymentType(applicationType);
                        tdesc.addApplication(applicationType, null);
                    }
                    continue;
                }
            }

            // Fills in absent deployment-type and component elements of the original entry, so
            // namePathList below already contains them.
            setDeploymentType(applicationType);

            // The clone is a template: its list is cleared and then refilled with one path group
            // at a time.
            ApplicationType cloneApplication = applicationType.cloneApplicationType();

            boolean isExistPath = false;

            List<JAXBElement<?>> destNameAndPathAndDeploymentTypeList = cloneApplication.getNameAndPathAndDeploymentType();
            destNameAndPathAndDeploymentTypeList.clear();

            // Splits an entry with several paths. For [name A, path a.ear, EAR, name B, path
            // b.war, COMPONENT, web-component], unit one is [name A, path a.ear, EAR] and unit two
            // is [name B, path b.war, COMPONENT, web-component]. Names are carried over until the
            // next path, and the list is cleared after each path.
            for (int j = 0; j < namePathList.size(); j++) {
                //set value-of(skip), name and path, deploymentType or components
                JAXBElement nameAndPath = namePathList.get(j);
                String elementName = nameAndPath.getName().getLocalPart();
                setNameAndPathAndDeploymentType(nameAndPath, destNameAndPathAndDeploymentTypeList);

                if (elementName.equals("path")) {
                    isExistPath = true;

                    // j is advanced past the deployment type and components it consumes, so the
                    // outer loop does not copy them a second time.
                    if (isNextDeploymentType(namePathList, j)) {
                        j++;
                        JAXBElement nextNameAndPath = namePathList.get(j);
                        setNameAndPathAndDeploymentType(nextNameAndPath, destNameAndPathAndDeploymentTypeList);
                    }

                    while (isNextComponentType(namePathList, j)) {
                        j++;
                        JAXBElement nextNameAndPath = namePathList.get(j);
                        setNameAndPathAndDeploymentType(nextNameAndPath, destNameAndPathAndDeploymentTypeList);
                    }

                    // Run again on the single-path unit so that it has its own deployment type and
                    // component elements before the target check.
                    setDeploymentType(cloneApplication);

                    // get checkDeployableApplication
                    ApplicationType deployableApplicationType = checkDeployableApplication(cloneApplication, tdesc);
                    if (deployableApplicationType != null) {
                        // A relative path is joined to absolute-path, or to the application home
                        // when that is unset. The base "/apps" and the path "a.ear" both give
                        // "/apps/a.ear", whether or not the base ends with a separator. This runs
                        // after checkDeployableApplication has returned.
                        String absPathOfApplications =
                                (absolutePathOfApplications == null) ? JeusProperties.JEUS_APP_HOME : absolutePathOfApplications;
                        String applicationPath = (String) nameAndPath.getValue();

                        if (applicationPath == null) {
                            throw new JeusRuntimeException(JeusMessage_Manager.MGR_54);
                        }

                        if (!(new File(applicationPath)).isAbsolute()) {
                            if (absPathOfApplications.endsWith(File.separator)) {
                                JeusDeploymentManager.setApplicationPath(deployableApplicationType, absPathOfApplications + applicationPath);
                            } else {
                                JeusDeploymentManager.setApplicationPath(deployableApplicationType,
                                        absPathOfApplications + File.separator + applicationPath);
                            }
                        }

                        // EJB components without their own ejb-jar or jeus-ejb-dd get the entry's
                        // absolute values. Elements are unwrapped from JAXBElement before the type
                        // test.
                        List appList = deployableApplicationType.getNameAndPathAndDeploymentType();
                        for (Object app : appList) {
                            if (app instanceof JAXBElement) {
                                app = ((JAXBElement) app).getValue();
                            }

                            if (app instanceof EjbComponentType) {
                                EjbComponentType ejbComponentType = (EjbComponentType) app;
                                if (ejbComponentType.getEjbJar() == null) {
                                    ejbComponentType.setEjbJar(applicationType.getAbsoluteEjbJar());
                                }
                                if (ejbComponentType.getJeusEjbDd() == null) {
                                    ejbComponentType.setJeusEjbDd(applicationType.getAbsoluteJeusEjbDd());
                                }
                            }
                        }

                        // The entry's auto-deploy settings are passed on to each deployable unit.
                        if (autoDeploy != null) {
                            deployableApplicationType.setAutoDeploy(autoDeploy);
                        }
                    }

                    //reset structure of applicationType
                    destNameAndPathAndDeploymentTypeList.clear();
                }
            }

            // Entries with an absolute-path and auto-deploy never reach this point, because they
            // continue earlier. A path-less entry therefore fails with MGR_54 when there is no
            // absolute-path, and with MGR_399 when there is an absolute-path but no auto-deploy.
            if (!isExistPath) {
                if (absolutePathOfApplications == null) {
                    throw new JeusRuntimeException(ErrorMsgManager.getLocalizedString(JeusMessage_Manager.MGR_54) +
                            StringUtil.lineSeparator + applicationType.strip2());
                }
                if (autoDeploy == null) {
                    throw new JeusRuntimeException(JeusMessage_Manager.MGR_399);
                }
            } // if !isExistPath
        } // for applicationTypes

        // auto-deploy processing if auto-deploy directory
        if (addDeployHomeApps) {
            // Builds the default auto-deploy entry: the auto-deploy directory, check-absolute-path
            // true, the default check interval and an all-targets target. It is added to this
            // container even when the file lists no applications.
            ObjectFactory objFact = new ObjectFactory();
            ApplicationType addApplicationType = objFact.createApplicationType();

            AutoDeployType autoDeployType = objFact.createAutoDeployType();
            DeploymentTargetType targetType = objFact.createDeploymentTargetType();
            AllTargetsType allTarget = objFact.createAllTargetsType();

            addApplicationType.setAbsolutePath(JeusProperties.AUTO_DEPLOY_DIR);

            autoDeployType.setCheckAbsolutePath(true);
            autoDeployType.setAutoDeployCheckInterval(autoDeployType.getDefaultAutoDeployCheckInterval());
            addApplicationType.setAutoDeploy(autoDeployType);

            targetType.getAllTargetsOrTarget().add(allTarget);
            addApplicationType.setDeploymentTarget(targetType);

            tdesc.addApplication(addApplicationType, null);
        }
    }

    /**
     * Only checks that a named engine container contains an underscore, so "node1_c1" passes and
     * "c1" throws. Node-only and all-targets targets are not checked.
     */
    private static void validateTargetName(DeploymentTargetType targetType) {
        List targetList = targetType.getAllTargetsOrTarget();

        for (Object target : targetList) {
            if (target instanceof AppTargetType) {
                AppTargetType appTarget = (AppTargetType) target;
                String containerName = appTarget.getEngineContainerName();
                if (containerName != null) {
                    int index = containerName.lastIndexOf('_');
                    if (index == -1) {
                        throw new JeusRuntimeException(
                                "The engine container name is not correct : " + containerName
                                        + " is not JEUS container name format because of not including a '_'");
                    }
                }
            }
        }
    }

    /**
     * This private helper method will add the object which is one of name or path or deployment type or components to the specified
     * applicationType instance.
     *
     * @param nameAndPathElement                 the object which is one of name or path or deployment type or components
     * @param destNameAndPathAndDeploymentTypeList the applicationType instance which will set nameAndPathElement
     */
    private static void setNameAndPathAndDeploymentType(JAXBElement nameAndPathElement,
                                                        List<JAXBElement<?>> destNameAndPathAndDeploymentTypeList) throws JAXBException {
        // Name and path elements are added as the same JAXBElement. A deployment type gets a new
        // wrapper around the same value. Components are wrapped around the result of cloneType.
        // Elements of any other type are not added.
        ObjectFactory objFact = new ObjectFactory();
        Object nameAndPath = nameAndPathElement.getValue();
        String elementName = nameAndPathElement.getName().getLocalPart();

        if (elementName.equals("name") || elementName.equals("path")) {
            destNameAndPathAndDeploymentTypeList.add(nameAndPathElement);
        } else {

            // deployment types and components are copied into new elements
            if (nameAndPath instanceof DeploymentTypeType) {
                JAXBElement<DeploymentTypeType> nested = objFact.createApplicationTypeDeploymentType((DeploymentTypeType) nameAndPath);
                DeploymentTypeType srcnested = (DeploymentTypeType) nameAndPath;
                nested.setValue(srcnested);
                destNameAndPathAndDeploymentTypeList.add(nested);

            } else if (nameAndPath instanceof ClientComponentType) {
                ClientComponentType type = (ClientComponentType) nameAndPath;
                destNameAndPathAndDeploymentTypeList.add(objFact.createApplicationTypeClientComponent(
                        (ClientComponentType) type.cloneType()));
            } else if (nameAndPath instanceof ConnectorComponentType) {
                ConnectorComponentType type = (ConnectorComponentType) nameAndPath;
                destNameAndPathAndDeploymentTypeList.add(objFact.createApplicationTypeConnectorComponent(
                        (ConnectorComponentType) type.cloneType()));
            } else if (nameAndPath instanceof EjbComponentType) {
                EjbComponentType type = (EjbComponentType) nameAndPath;
                destNameAndPathAndDeploymentTypeList.add(objFact.createApplicationTypeEjbComponent(
                        (EjbComponentType) type.cloneType()));
            } else if (nameAndPath instanceof WebComponentType) {
                WebComponentType type = (WebComponentType) nameAndPath;
                destNameAndPathAndDeploymentTypeList.add(objFact.createApplicationTypeWebComponent(
                        (WebComponentType) type.cloneType()));
            }
        }
    }

    /**
     * Looks one element ahead, with a bounds check, and reports whether that element holds an EJB,
     * web, client or connector component.
     */
    private static boolean isNextComponentType(List<JAXBElement<?>> namePathList, int j) {
        if (j + 1 < namePathList.size()) {
            Object nextNameAndPath = namePathList.get(j + 1).getValue();
            return ((nextNameAndPath instanceof EjbComponentType) ||
                    (nextNameAndPath instanceof WebComponentType) ||
                    (nextNameAndPath instanceof ClientComponentType) ||
                    (nextNameAndPath instanceof ConnectorComponentType));
        }
        return false;
    }

    /**
     * Looks one element ahead and reports whether its value is a DeploymentTypeType; it returns
     * false at the end of the list.
     */
    private static boolean isNextDeploymentType(List<JAXBElement<?>> namePathList, int j) {
        if (j + 1 < namePathList.size()) {
            JAXBElement nextNameAndPath = namePathList.get(j + 1);
            return nextNameAndPath.getValue() instanceof DeploymentTypeType;
        }
        return false;
    }

    /**
     * If this application is to be run in some Engine Container service process, this will return cloned ApplicationType object for a
     * application to be deployed. Other returned value is null -> not to be deployed in this JVM of current process.
     *
     * @param descApp
     * @return null or cloned object
     */
    private static ApplicationType checkDeployableApplication(
            ApplicationType descApp, EngineContainerDescriptor tdesc) throws JAXBException {
        // Works on a clone, so the caller's unit is not trimmed. When modules remain, the clone is
        // returned whether or not the entry targets this process. It is registered with the
        // container only if the entry targets it; otherwise components without their own target
        // are removed. The result is null when checkDeployableModules returns 0 or -1.
        DeploymentTargetType target = descApp.getDeploymentTarget();
        ApplicationType applicationType = (ApplicationType) descApp.cloneType();

        // The web context group is taken from the entry-level target before any components are
        // removed.
        WebContextGroupType contextGroup = getContextGroupName(target);

        int isDeployable = checkDeployableModules(applicationType);

        if (isDeployable > 0) {
            if (!isTargetContainer(target)) {
                removeNotTargettedComponents(applicationType);
            } else {
                tdesc.addApplication(applicationType, contextGroup);
            }
            return applicationType;
        }
        return null;
    }

    /**
     * The first matching target wins. An all-targets element returns its group at once, even if
     * that group is null. Every other element is cast to AppTargetType and matched by the same
     * container-name and node-name rules as isTargetContainer.
     */
    public static WebContextGroupType getContextGroupName(DeploymentTargetType commonDeploymentType) {
        if (commonDeploymentType == null) {
            return null;
        }

        List<JeusBindingInterface> targets = commonDeploymentType.getAllTargetsOrTarget();

        for (JeusBindingInterface target : targets) {
            if (target instanceof AllTargetsType) {
                return ((AllTargetsType) target).getWebContextGroup();
            } else {
                AppTargetType t = (AppTargetType) target;
                String containerName = t.getEngineContainerName();
                if (containerName != null) {
                    if (JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_SERVER &&
                            containerName.equals(DEFAULT_CONTAINER_NAME)) {
                        return t.getWebContextGroup();
                    }
                    if (containerName.equals(JeusManagerPropertyValues.containerName)) {
                        return t.getWebContextGroup();
                    }
                }
                String nodeName = t.getNodeName();
                if (nodeName != null && nodeName.equals(VirtualDNS.LOCAL_VIRTUALNAME)) {
                    return t.getWebContextGroup();
                }
            }
        }

        return null;
    }

    /**
     * Removes the components whose deployment target does not include this container and tells whether the application
     * still has modules to deploy here.
     *
     * @return 1 if deployable, 0 if every path was removed, -1 otherwise
     */
    private static int checkDeployableModules(ApplicationType applicationType) {
        // Counts path elements. Each component is judged by its own target, or by the entry's
        // target when it has none. A component with no target at either level is kept but does not
        // mark the unit deployable.
        List<JAXBElement<?>> appList = applicationType.getNameAndPathAndDeploymentType();

        boolean isDeployable = false;
        int numDeployModules = 0;
        int numModules = 0;

        for (int i = 0; i < appList.size(); i++) {
            JAXBElement element = appList.get(i);
            String elementName = element.getName().getLocalPart();
            Object obj = element.getValue();

            if (elementName.equals("path")) {
                // Both counters rise once per path. Each component removed below lowers only
                // numDeployModules, so one path whose single component is removed gives 1 - 1 = 0.
                numDeployModules++;
                numModules++;
            }
            if (obj instanceof ClientComponentType) {
                ClientComponentType clientComponentType = (ClientComponentType) obj;
                DeploymentTargetType deployType = clientComponentType.getDeploymentTarget();
                if (deployType == null) {
                    deployType = applicationType.getDeploymentTarget();
                }

                if (deployType != null) {
                    if (isTargetContainer(deployType)) {
                        isDeployable = true;
                    } else {
                        numDeployModules--;
                        // Decrementing i after removal keeps the loop on the element that has
                        // shifted into this slot.
                        appList.remove(i--);
                    }
                }

            } else if (obj instanceof EjbComponentType) {
                EjbComponentType ejbComponentType = (EjbComponentType) obj;
                DeploymentTargetType deployType = ejbComponentType.getDeploymentTarget();
                if (deployType == null) {
                    deployType = applicationType.getDeploymentTarget();
                }
                if (deployType != null) {
                    if (isTargetContainer(deployType)) {
                        isDeployable = true;
                    } else {
                        numDeployModules--;
                        appList.remove(i--);
                    }
                }
            } else if (obj instanceof WebComponentType) {
                WebComponentType webComponentType = (WebComponentType) obj;
                DeploymentTargetType deployType = webComponentType.getDeploymentTarget();
                if (deployType == null) {
                    deployType = applicationType.getDeploymentTarget();
                }
                if (deployType != null) {
                    if (isTargetContainer(deployType)) {
                        isDeployable = true;
                    } else {
                        numDeployModules--;
                        appList.remove(i--);
                    }
                }
            } else if (obj instanceof ConnectorComponentType) {
                //not implemented yet
            }
        }

        // When paths exist and the removals have brought the count to zero or below, 0 is
        // returned. Otherwise, if no component matched, setDeploymentType decides deployability
        // from the archives. With no path elements, the result is 1 only if a component matched,
        // and -1 otherwise.
        if (numModules > 0) {
            if (numDeployModules <= 0) {
                return 0;
            }

            if (!isDeployable) {
                isDeployable = setDeploymentType(applicationType);
            }
        }

        if (isDeployable) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * For each path, first checks whether a deployment type and a component already follow it. If
     * not, it opens the archive as an exploded directory or as a jar, resolves its module type and
     * inserts the deployment-type and component elements right after the path. Returns true when
     * some path was found complete or typed.
     */
    public static boolean setDeploymentType(ApplicationType applicationType) {
        boolean result = false;
        boolean isCompleted = false;
        boolean deploymentTypeExist = false;
        boolean componentTypeExist = false;

        ObjectFactory objFact = new ObjectFactory();
        // Relative module paths resolve against the entry's absolute-path, or against the
        // application home when that is null.
        String absolutePath =
                (applicationType.getAbsolutePath() == null) ? JeusProperties.JEUS_APP_HOME : applicationType.getAbsolutePath();
        String applicationPath;

        List<JAXBElement<?>> appList = applicationType.getNameAndPathAndDeploymentType();

        for (int i = 0; i < appList.size(); i++) {
            JAXBElement obj = appList.get(i);
            String elementName = obj.getName().getLocalPart();

            if (elementName.equals("path")) {
                if (isNextDeploymentType(appList, i)) {
                    deploymentTypeExist = true;
                    if (isNextComponentType(appList, i + 1)) {
                        componentTypeExist = true;
                        isCompleted = true;
                        result = true;
                    }
                } else if (isNextComponentType(appList, i)) {
                    componentTypeExist = true;
                }

                if (!isCompleted) {
                    String modulePath = (String) obj.getValue();

                    if ((new File(modulePath)).isAbsolute()) {
                        applicationPath = modulePath;
                    } else if (absolutePath.endsWith(File.separator)) {
                        applicationPath = absolutePath + modulePath;
                    } else {
                        applicationPath = absolutePath + File.separator + modulePath;
                    }

                    AbstractArchive moduleArchive = null;
                    try {
                        // FileUtils.isExploded picks the archive factory: a directory-style module
                        // opens through FileArchiveFactory, anything else through
                        // JarArchiveFactory.
                        if (FileUtils.isExploded(applicationPath)) {
                            moduleArchive = FileArchiveFactory.openArchiveStatic(applicationPath);
                        } else {
                            moduleArchive = JarArchiveFactory.openArchiveStatic(applicationPath);
                        }

                        ModuleType moduleType = ModuleTypeResolver.getModuleType(moduleArchive);

                        if (moduleType == null) {
                            throw new JeusDeploymentException("Unable to determine module type of '" + applicationPath + "'.");
                        }

                        // Insertions start right after the path. index moves past an inserted
                        // deployment type so that the component lands after it.
                        int index = i + 1;

                        // EAR gets only an EAR deployment type. Client and web modules get an
                        // empty component. For RAR and EJB the component uri is the file name, so
                        // "/apps/lib/orders.jar" gives "orders.jar".
                        if (moduleType.equals(ModuleType.EAR)) {
                            appList.add(index, objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("EAR")));
                            result = true;
                        } else if (moduleType.equals(ModuleType.CAR)) {
                            if (!deploymentTypeExist) {
                                appList.add(index, objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("COMPONENT")));
                                index++;
                            }
                            if (!componentTypeExist) {
                                appList.add(index, objFact.createApplicationTypeClientComponent(objFact.createClientComponentType()));
                            }
                            result = true;
                        } else if (moduleType.equals(ModuleType.RAR)) {
                            if (!deploymentTypeExist) {
                                appList.add(index, objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("COMPONENT")));
                                index++;
                            }
                            if (!componentTypeExist) {
                                ConnectorComponentType connector = objFact.createConnectorComponentType();
                                connector.setUri(new File(applicationPath).getName());
                                appList.add(index, objFact.createApplicationTypeConnectorComponent(connector));
                            }
                            result = true;
                        } else if (moduleType.equals(ModuleType.EJB)) {
                            if (!deploymentTypeExist) {
                                appList.add(index, objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("COMPONENT")));
                                index++;
                            }
                            if (!componentTypeExist) {
                                EjbComponentType ejb = objFact.createEjbComponentType();
                                ejb.setUri(new File(applicationPath).getName());
                                appList.add(index, objFact.createApplicationTypeEjbComponent(ejb));
                            }
                            result = true;
                        } else if (moduleType.equals(ModuleType.WAR)) {
                            if (!deploymentTypeExist) {
                                appList.add(index, objFact.createApplicationTypeDeploymentType(DeploymentTypeType.valueOf("COMPONENT")));
                                index++;
                            }
                            if (!componentTypeExist) {
                                appList.add(index, objFact.createApplicationTypeWebComponent(objFact.createWebComponentType()));
                            }
                            result = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The archive is closed whether or not typing succeeded, and close errors
                        // are ignored.
                        if (moduleArchive != null) {
                            try {
                                moduleArchive.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Drops components that have no deployment target of their own. checkDeployableModules has
     * already removed components whose own or inherited target misses this process, and in this
     * flow the entry-level target did not select this process either.
     */
    private static void removeNotTargettedComponents(ApplicationType applicationType) {
        List<JAXBElement<?>> appList = applicationType.getNameAndPathAndDeploymentType();

        for (int i = 0; i < appList.size(); i++) {
            JAXBElement element = appList.get(i);
            Object obj = element.getValue();

            if (obj instanceof ClientComponentType) {
                ClientComponentType clientComponentType = (ClientComponentType) obj;
                DeploymentTargetType deployType = clientComponentType.getDeploymentTarget();
                if (deployType == null) {
                    // i is decremented after removal so the element shifted into slot i is
                    // examined next.
                    appList.remove(i--);
                }
            } else if (obj instanceof EjbComponentType) {
                EjbComponentType ejbComponentType = (EjbComponentType) obj;
                DeploymentTargetType deployType = ejbComponentType.getDeploymentTarget();
                if (deployType == null) {
                    appList.remove(i--);
                }
            } else if (obj instanceof WebComponentType) {
                WebComponentType webComponentType = (WebComponentType) obj;
                DeploymentTargetType deployType = webComponentType.getDeploymentTarget();
                if (deployType == null) {
                    appList.remove(i--);
                }
            } else if (obj instanceof ConnectorComponentType) {
                //not implemented yet
            }
        }
    }

    /**
     * Returns true for any all-targets element. It also returns true for an app target naming the
     * default container in the server category, naming the current container, or naming the local
     * node. A null target, or a list with no such match, gives false.
     */
    private static boolean isTargetContainer(DeploymentTargetType deployTargets) {
        if (deployTargets == null) {
            return false;
        }

        List targets = deployTargets.getAllTargetsOrTarget();

        for (Object target : targets) {
            if (target instanceof AppTargetType) {
                AppTargetType t = (AppTargetType) target;
                String containerName = t.getEngineContainerName();
                if (containerName != null) {
                    if (JeusPropertyValues.JEUS_CATEGORY == JeusPropertyValues.JEUS_SERVER &&
                            containerName.equals(DEFAULT_CONTAINER_NAME)) {
                        return true;
                    }
                    if (containerName.equals(JeusManagerPropertyValues.containerName)) {
                        return true;
                    }
                }
                String nodeName = t.getNodeName();
                if (nodeName != null && nodeName.equals(VirtualDNS.LOCAL_VIRTUALNAME)) {
                    return true;
                }
            } else if (target instanceof AllTargetsType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Per-container ports apply only when they are enabled and the name is not a default container
     * name. In that case the configured base port comes from the local node's descriptor;
     * otherwise the shared JeusBase port is returned.
     */
    public static int getContainerBasePort(String containerName) throws JAXBException, IOException {
        if (JeusManagerProperties.USE_LISTEN_PORT_PER_CONTAINER &&
                !StringUtil.isDefaultContainerName(containerName)) {
            JeusMainDescriptor desc = getJeusMainDescriptor(VirtualDNS.LOCAL_VIRTUALNAME);
            EngineContainerDescriptor cdesc = (EngineContainerDescriptor) desc.engineContainers.get(containerName);

            return cdesc.getEngineContainerRoot().getBasePort();
        } else {
            return jeus.util.JeusPort.JeusBase;
        }
    }

    public static int getContainerBasePortFromEngineName(String engineName) throws JAXBException, IOException {
        return getContainerBasePortFromEngineName(null, engineName);
    }

    /**
     * A null node name means the local node.
     */
    public static int getContainerBasePortFromEngineName(String nodeName, String engineName) throws JAXBException, IOException {
        if (nodeName == null) {
            nodeName = VirtualDNS.LOCAL_VIRTUALNAME;
        }

        int jeusBasePort;
        if (VirtualDNS.LOCAL_VIRTUALNAME.equals(nodeName)) {
            jeusBasePort = JeusPort.JeusBase;
        } else {
            // For a remote node, the text after the last ':' of its real name is parsed as the
            // base port, so "hostA:9736" gives 9736. Without a colon the whole string is parsed,
            // and a parse failure falls back to JeusBase.
            String hostInfo = VirtualDNS.getRealNodeName(nodeName);
            int index = hostInfo.lastIndexOf(":");
            try {
                jeusBasePort = Integer.parseInt(hostInfo.substring(index + 1));
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                jeusBasePort = JeusPort.JeusBase;
            }
        }

        // With per-container ports disabled, every engine on the node shares the node's base port.
        if (!JeusManagerProperties.USE_LISTEN_PORT_PER_CONTAINER) {
            return jeusBasePort;
        }

        // The container is looked up by engine name in that node's descriptor. A default container
        // uses the node base port, and any other container uses its configured base port.
        JeusMainDescriptor desc = getJeusMainDescriptor(nodeName);
        EngineContainerDescriptor cdesc =
                ContainerManagerService.getEngineContainerDescriptorFromEngineName(desc, engineName);
        if (StringUtil.isDefaultContainerName(cdesc.getName())) {
            return jeusBasePort;
        }

        return cdesc.getEngineContainerRoot().getBasePort();
    }

    /**
     * @param id sub net address of container
     * @return basePort
     */
    public static int makeBasePort(int id) {
        // Gives JeusBase + 10 * id + 15, so ID 0 maps to JeusBase + 15 and ID 127 to JeusBase +
        // 1285. Distinct IDs give ports at least 10 apart.
        return (jeus.util.JeusPort.JeusBase + id * 10) + 15;
    }

}
