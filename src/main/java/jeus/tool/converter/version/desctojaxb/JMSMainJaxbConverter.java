/*
 * Converts a parsed jms-server descriptor tree into a JAXB JmsServerType, with constructJAXBObject
 * as the entry point that checks the root name and then hands each child section to a fill method.
 * It derives a service URL from port, then fills the access log, the cluster (using the enclosing
 * server-number), durable subscribers, connection factories, destinations, storage and the thread
 * pool, in that order. Every fill method builds its objects through the one ObjectFactory field. A
 * missing required child stops the whole conversion with an XMLConverterException carrying message
 * _6001, and an unrecognised access-log target throws one carrying _6002.
 */
package jeus.tool.converter.version.desctojaxb;

import java.util.Enumeration;

import javax.xml.bind.JAXBException;

import jeus.tool.common.WIOParameters;
import jeus.tool.common.xml.XMLConverter;
import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;
import jeus.tool.converter.common.ValidString;
import jeus.util.JeusPort;
import jeus.util.message.JeusMessage_Converter;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.xml.binding.jeusDD.ConnectionFactoryType;
import jeus.xml.binding.jeusDD.ConsoleHandlerType;
import jeus.xml.binding.jeusDD.DbStorageType;
import jeus.xml.binding.jeusDD.DestinationType;
import jeus.xml.binding.jeusDD.DestinationTypeType;
import jeus.xml.binding.jeusDD.DurableSubscriberType;
import jeus.xml.binding.jeusDD.FactoryTypeType;
import jeus.xml.binding.jeusDD.FileHandlerType;
import jeus.xml.binding.jeusDD.FileStorageType;
import jeus.xml.binding.jeusDD.HandlerType;
import jeus.xml.binding.jeusDD.JmsServerClusterType;
import jeus.xml.binding.jeusDD.JmsServerInfoType;
import jeus.xml.binding.jeusDD.JmsServerType;
import jeus.xml.binding.jeusDD.JmsThreadPoolType;
import jeus.xml.binding.jeusDD.LoggingLevelType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.ServiceConfig;
import jeus.xml.binding.jeusDD.StorageType;
import jeus.xml.binding.jeusDD.SystemLoggingType;

public class JMSMainJaxbConverter extends XMLConverter {
    /**
     * Element names looked up as children of the XMLTree being converted; each is passed as the
     * tag argument to XMLUtil or ValidString.
     */
    public static final String JMS_SERVER = "jms-server";
    public static final String PORT = "port";
    public static final String SERVER_NUMBER = "server-number";
    public static final String TOTAL_SERVER_NUMBER = "total-server-number";
    public static final String MAX_THREAD_NUMBER = "max-thread-number";

    public static final String DURABLE_SUBSCRIBER = "durable-subscriber";
    public static final String CLIENT_ID = "client-id";
    public static final String DESTINATION_NAME = "destination-name";
    public static final String MESSAGE_SELECTOR = "message-selector";

    public static final String CONNECTION_FACTORY = "connection-factory";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    /**
     * Despite the constant's name, the tag read is export-name, and its value is written through
     * setExportName.
     */
    public static final String JNDI_NAME = "export-name";
    public static final String CONNECTION_NUMBER = "connection-number";

    public static final String DESTINATION = "destination";
    public static final String MAX_BYTES = "max-bytes";

    public static final String ERROR_LOG = "error-log";
    public static final String LEVEL = "level";
    public static final String BUFFER_SIZE = "buffer-size";
    public static final String VALID_DAY = "valid-day";

    public static final String ACCESS_LOG = "access-log";
    public static final String TARGET = "target";

    public static final String QUEUE = "queue";
    public static final String TOPIC = "topic";
    public static final String STORAGE = "storage";
    public static final String DATA_SOURCE = "data-source-name";
    public static final String FILE_STORAGE = "file-storage";
    public static final String PATH = "path";
    public static final String FILE_UNIT = "file-unit";
    public static final String FILE_TYPE = "file-type";
    public static final String FILE_COUNT = "file-count";
    public static final String INIT_CAPACITY = "init-capacity";
    public static final String MIN_HOLE_NUMBER = "min-hole-number";
    public static final String PACKING_RATE = "packing-rate";
    public static final int QUEUE_INDEX = 1;
    public static final int TOPIC_INDEX = 2;

    //TARGET CHOICE
    public static final String STD_OUT = "stdout";
    public static final String FILE = "file";
    public static final String FILE_NAME = "file-name";

    public static final String DEFAULT = "default";

    public static final String SERVER_CLUSTER = "jms-server-cluster";
    public static final String LOAD_BALANCE_MODE = "load-balance-mode";
    public static final String JMS_SERVER_INFO = "jms-server-info";
    public static final String IP_ADDRESS = "ip-address";
    public static final String DATA_PROVIDING = "is-data-providing";
    public static final String WEIGHT = "weight";

    public static final int DEFAULT_FilesInitCap   = 1000;
    public static final int DEFAULT_FilesMinHoleNumber  = 700;
    public static final float DEFAULT_FilesPackingRate  = .7f;
    public static final int DEFAULT_MESSAGE_FilesCount = 5;
    public static final int DEFAULT_CONSUMER_FilesCount = 1;
    public static final int DEFAULT_DELIVER_FilesCount = 5;

    /**
     * Evaluates to "stdout:file", one of the combined access-log targets that fillAccessLog turns
     * into both a console and a file handler.
     */
    public static final String BOTH    = STD_OUT + ":" + FILE;
    public static final String FATAL   = "fatal";
    public static final String NOTICE  = "notice";
    public static final String INFORMATION = "information";
    public static final String DEBUG   = "debug";
    /**
     * Kept as text because getProperTypeFromString takes its default as a string and parses it
     * like input from the tree.
     */
    public static final String DEFAULT_BUFFER_SIZE = "4096";

    /**
     * Shared by every fill method in this converter to create the JAXB objects it returns.
     */
    private ObjectFactory jmsMainfactory = new ObjectFactory();

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getSystemID() {
        return WIOParameters.getSystemID(3);
    }

    @Override
    public Object getUserObject(XMLTree xmlTree) throws XMLConverterException {
        return null;
    }

    @Override
    public XMLTree constructXMLTree(Object obj) {
        return null;
    }

    @Override
    public String getPublicID() {
        return WIOParameters.getPublicID(3);
    }

    @Override
    public Object constructJAXBObject(XMLTree xmlTree) throws JAXBException, XMLConverterException {
        // A null tree yields null, and so does a root element not named jms-server, which falls
        // through to the final return null.
        if (xmlTree == null) return null;

        if (xmlTree.getName().equals(JMS_SERVER)) {
            JmsServerType jmsServer = jmsMainfactory.createJmsServerType();

            // port set
            Integer port = (Integer) ValidString.getProperTypeFromString(xmlTree, PORT, 0, false, String.valueOf(JeusPort.JMS));
            if (port != null) {
                ServiceConfig service = this.jmsMainfactory.createServiceConfig();
                service.setServerUrl("tcp://127.0.0.1:" + port.intValue());
                service.setName("JEUSMQ");
                jmsServer.getServiceConfig().add(service);
            }

            // access-log setting
            XMLTree accessLogTree = xmlTree.getFirstElement(ACCESS_LOG);
            if (accessLogTree != null) {
                jmsServer.setAccessLog(this.fillAccessLog(accessLogTree));
            }

            // The cluster is optional, but when present it needs server-number to build the broker
            // names in fillServerCluster.
            XMLTree serverClusterTree = xmlTree.getFirstElement(SERVER_CLUSTER);
            if (serverClusterTree != null) {
                // server-number is read from the enclosing jms-server element, not from the
                // cluster, and must be present whenever jms-server-cluster is.
                XMLTree serverNumTree = xmlTree.getFirstElement(SERVER_NUMBER);
                if (serverNumTree == null) {
                    throw new XMLConverterException(JeusMessage_Converter._6001, SERVER_NUMBER);
                }
                final String severNum = serverNumTree.getValue();
                jmsServer.setJmsServerCluster(fillServerCluster(serverClusterTree, severNum));
            }

            // durable-subscriber setting
            Enumeration durableSubscribers = xmlTree.elements(DURABLE_SUBSCRIBER);
            XMLTree serverSubscriberTree;
            while (durableSubscribers.hasMoreElements()) {
                serverSubscriberTree = (XMLTree) durableSubscribers.nextElement();
                jmsServer.getDurableSubscriber().add(this.fillDurableSubscriber(serverSubscriberTree));
            }

            Enumeration connections = xmlTree.elements(CONNECTION_FACTORY);
            XMLTree connectionTree;
            while (connections.hasMoreElements()) {
                connectionTree = (XMLTree) connections.nextElement();
                jmsServer.getConnectionFactory().add(this.fillConnectionFactory(connectionTree));
            }

            Enumeration destinations = xmlTree.elements(DESTINATION);
            XMLTree destinationTree;
            while (destinations.hasMoreElements()) {
                destinationTree = (XMLTree) destinations.nextElement();
                jmsServer.getDestination().add(this.fillDestination(destinationTree));
            }

            // Storage is optional; without a storage element the server gets no storage setting.
            XMLTree storageTree = xmlTree.getFirstElement(STORAGE);
            if (storageTree != null) {
                jmsServer.setStorage(this.fillStorage(storageTree));
            }

            // Defaults to "10" when max-thread-number is absent; the pool minimum is fixed at 0,
            // so the pool spans 0 to max.
            Integer max = (Integer) ValidString.getProperTypeFromString(xmlTree, MAX_THREAD_NUMBER, 0, false, "10");
            if (max != null) {
                JmsThreadPoolType threadPool = jmsMainfactory.createJmsThreadPoolType();
                threadPool.setMin(0);
                threadPool.setMax(max.intValue());
                jmsServer.setThreadPool(threadPool);
            }

            return jmsServer;
        }
        return null;
    }


    /**
     * data-source-name takes precedence: when it is present, a database storage is returned at
     * once and any file-storage sibling is ignored. Otherwise file-storage is used if present, and
     * with neither child an empty StorageType is returned.
     */
    private StorageType fillStorage(XMLTree stTree) throws JAXBException, XMLConverterException {
        StorageType storage = this.jmsMainfactory.createStorageType();
        String datasource;
        if ((datasource = XMLUtil.getSubtreeValue(stTree, DATA_SOURCE)) != null) {
            DbStorageType storageType = jmsMainfactory.createDbStorageType();
            storageType.setDataSourceName(datasource);
            storage.setDbStorage(storageType);
            return storage;
        } else {
            XMLTree fsTree = stTree.getFirstElement(FILE_STORAGE);

            if (fsTree != null) {
                FileStorageType fileStorage = jmsMainfactory.createFileStorageType();
                String path;
                if ((path = XMLUtil.getSubtreeValue(fsTree, PATH)) != null) {
                    fileStorage.setPath(path);
                } else {
                    // Within file-storage, path is the one required child.
                    throw new XMLConverterException(JeusMessage_Converter._6001, "file-storage/path");
                }
                storage.setFileStorage(fileStorage);
            }
        }

        return storage;
    }

    /**
     * Level defaults to information and must be one of fatal, notice, information or debug; it is
     * upper-cased to match LoggingLevelType, so "debug" becomes DEBUG. The target, compared
     * without regard to case, decides which handlers are added, and defaults to stdout, which
     * gives a single console handler.
     */
    public SystemLoggingType fillAccessLog(XMLTree accessLogTree) throws XMLConverterException, JAXBException {
        SystemLoggingType accessLog = jmsMainfactory.createSystemLoggingType();
        String level = XMLUtil.getSubtreeValueDefault(accessLogTree, LEVEL, INFORMATION);
        level = ValidString.restrictChoice(ACCESS_LOG + "/" + LEVEL, level, FATAL, NOTICE, INFORMATION, DEBUG);
        // The level is set only when restrictChoice hands back a value.
        if (level != null) accessLog.setLevel(LoggingLevelType.fromValue(level.toUpperCase()));

        HandlerType handler = jmsMainfactory.createHandlerType();
        String target = XMLUtil.getSubtreeValueDefault(accessLogTree, TARGET, STD_OUT);
        if (target.equalsIgnoreCase(STD_OUT)) {
            handler.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(this.commonFillConsolHandler());
            accessLog.setHandler(handler);
        } else if (target.equalsIgnoreCase(FILE)) {
            handler.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(this.commonFillFileHandler(accessLogTree));
            accessLog.setHandler(handler);
        } else if (target.equalsIgnoreCase(DEFAULT + ":" + STD_OUT) || target.equalsIgnoreCase(BOTH) ||
                target.equalsIgnoreCase(BOTH) || target.equalsIgnoreCase(FILE + ":" + STD_OUT)) {
            handler.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(this.commonFillConsolHandler());
            handler.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(this.commonFillFileHandler(accessLogTree));
            accessLog.setHandler(handler);         
        } else {
            // Any other target is rejected; the message gets the element path access-log/target
            // and the allowed values text.
            throw new XMLConverterException(JeusMessage_Converter._6002, new String[]{ACCESS_LOG + "/" + TARGET, STD_OUT + "|" + FILE});
        }

        return accessLog;
    }

    /**
     * The console handler takes no settings from the tree, only the fixed name console.
     */
    private ConsoleHandlerType commonFillConsolHandler() throws JAXBException {
        final ConsoleHandlerType consoleHandler = jmsMainfactory.createConsoleHandlerType();
        consoleHandler.setName("console");
        return consoleHandler;
    }

    /**
     * Reads its settings from the tree it is given, here the access-log element itself.
     * buffer-size defaults to 4096 and valid-day to -1 when absent.
     */
    private FileHandlerType commonFillFileHandler(XMLTree logTree) throws JAXBException, XMLConverterException {
        final FileHandlerType fileHandler = jmsMainfactory.createFileHandlerType();
        fileHandler.setName("file");
        Integer buffersize = (Integer) ValidString.getProperTypeFromString(logTree, BUFFER_SIZE, 0, false, DEFAULT_BUFFER_SIZE);
        if (buffersize != null) {
            fileHandler.setBufferSize(buffersize.intValue());
        }
        Integer validDay = (Integer) ValidString.getProperTypeFromString(logTree, VALID_DAY, 0, false, "-1");
        if (validDay != null) {
            fileHandler.setValidDay(validDay.intValue());
        }
        return fileHandler;
    }

    /**
     * Builds one JmsServerInfoType per jms-server-info child in document order; a cluster with no
     * such children yields an empty cluster. serverNum comes from the enclosing jms-server's
     * server-number, not from the cluster element.
     */
    public JmsServerClusterType fillServerCluster(XMLTree clusterTree, String serverNum) throws XMLConverterException, JAXBException {
        JmsServerClusterType jmsServerCluster = jmsMainfactory.createJmsServerClusterType();

        Enumeration serverInfos = clusterTree.elements(JMS_SERVER_INFO);
        XMLTree svInfoTree;
        while (serverInfos.hasMoreElements()) {
            svInfoTree = (XMLTree) serverInfos.nextElement();
            JmsServerInfoType jmsServerInfo = jmsMainfactory.createJmsServerInfoType();
            String localHost = JeusNetPropertyValues.LOCAL_FULL_HOSTNAME;
            // The broker name is looked up as a system property whose key is the
            // LOCAL_FULL_HOSTNAME constant followed by "_" and the server number, so server number
            // "2" looks up that constant with "_2" appended. When no such property is set,
            // System.getProperty returns null, which becomes the broker name.
            jmsServerInfo.setBrokerName(System.getProperty(localHost + "_" + serverNum));
            
            String ipaddr = XMLUtil.getSubtreeValue(svInfoTree, IP_ADDRESS);
            // ip-address must be present and non-empty, checked through
            // ValidString.notEmptyString, or the conversion fails.
            if (!ValidString.notEmptyString(ipaddr)) {
                throw new XMLConverterException(JeusMessage_Converter._6001, IP_ADDRESS);
            }
            jmsServerInfo.setIpAddress(ipaddr);

            // Unlike the other numeric reads, port here has no default value.
            Integer port = (Integer) ValidString.getProperTypeFromString(svInfoTree, PORT, 0, true, null);
            if (port != null) {
                jmsServerInfo.setJmsPort(port.intValue());
            }
            jmsServerCluster.getJmsServerInfo().add(jmsServerInfo);
        }

        return jmsServerCluster;
    }

    /**
     * client-id, name and destination-name are checked in that order, and the first one missing
     * throws; message-selector is optional and left unset when absent.
     */
    public DurableSubscriberType fillDurableSubscriber(XMLTree durableSubscriberTree) throws JAXBException, XMLConverterException {
        DurableSubscriberType durableSubscriber = jmsMainfactory.createDurableSubscriberType();

        String clientId = XMLUtil.getSubtreeValue(durableSubscriberTree, CLIENT_ID);
        if (clientId != null) {
            durableSubscriber.setClientId(clientId);
        } else {
            throw new XMLConverterException(JeusMessage_Converter._6001, CLIENT_ID);
        }

        String name = XMLUtil.getSubtreeValue(durableSubscriberTree, NAME);
        if (name != null) {
            durableSubscriber.setName(name);
        } else {
            throw new XMLConverterException(JeusMessage_Converter._6001, DURABLE_SUBSCRIBER + "/" + NAME);
        }

        String destination = XMLUtil.getSubtreeValue(durableSubscriberTree, DESTINATION_NAME);
        if (destination != null) {
            durableSubscriber.setDestinationName(destination);
        } else {
            throw new XMLConverterException(JeusMessage_Converter._6001, DESTINATION_NAME);
        }

        String selector = XMLUtil.getSubtreeValue(durableSubscriberTree, MESSAGE_SELECTOR);
        if (selector != null) {
            durableSubscriber.setMessageSelector(selector);
        }

        return durableSubscriber;
    }

    /**
     * type defaults to queue and must be queue or topic. name is required, while export-name and
     * client-id are copied only when present. The thread pool again defaults to a maximum of 10
     * with a minimum of 0.
     */
    public ConnectionFactoryType fillConnectionFactory(XMLTree connectionFactoryTree) throws XMLConverterException, JAXBException {
        ConnectionFactoryType connectionFactory = jmsMainfactory.createConnectionFactoryType();
        String type = XMLUtil.getSubtreeValueDefault(connectionFactoryTree, TYPE, QUEUE);
        // Because a default of queue is supplied, this branch is reached only if
        // getSubtreeValueDefault itself returns null.
        if (type == null) {
            throw new XMLConverterException(JeusMessage_Converter._6001, CONNECTION_FACTORY + "/" + TYPE);
        } else {
            type = ValidString.restrictChoice(CONNECTION_FACTORY + "/" + TYPE, type, QUEUE, TOPIC);
            if (type != null) connectionFactory.setType(FactoryTypeType.fromValue(type));
        }

        String name = XMLUtil.getSubtreeValue(connectionFactoryTree, NAME);
        if (name != null) {
            connectionFactory.setName(name);
        } else {
              throw new XMLConverterException(JeusMessage_Converter._6001, CONNECTION_FACTORY + "/" + NAME);
        }

        String exportName = XMLUtil.getSubtreeValue(connectionFactoryTree, JNDI_NAME);
        if (exportName != null) {
            connectionFactory.setExportName(exportName);
        }

        String clientId = XMLUtil.getSubtreeValue(connectionFactoryTree, CLIENT_ID);
        if (clientId != null) {
            connectionFactory.setClientId(clientId);
        }


        // Read as a Long and narrowed with intValue, so a value beyond the int range wraps instead
        // of failing.
        Long max = (Long) ValidString.getProperTypeFromString(connectionFactoryTree, MAX_THREAD_NUMBER, 3, false, "10");
        if (max != null) {
            JmsThreadPoolType threadPool = jmsMainfactory.createJmsThreadPoolType();
            threadPool.setMin(0);
            threadPool.setMax(max.intValue());
            connectionFactory.setThreadPool(threadPool);
        }

        return connectionFactory;
    }

    /**
     * type defaults to queue and is limited to queue or topic, and name is required. The export
     * name falls back to the name, so a destination named orders without export-name is exported
     * as orders.
     */
    public DestinationType fillDestination(XMLTree destinationTree) throws XMLConverterException, JAXBException {
        DestinationType destination = jmsMainfactory.createDestinationType();

        String qtype = XMLUtil.getSubtreeValueDefault(destinationTree, TYPE, QUEUE);
        if (qtype == null) {
            throw new XMLConverterException(JeusMessage_Converter._6001, DESTINATION + "/" + TYPE);
        } else {
            qtype = ValidString.restrictChoice(DESTINATION + "/" + TYPE, qtype, QUEUE, TOPIC);
            if (qtype != null) destination.setType(DestinationTypeType.fromValue(qtype));
        }

        String name = XMLUtil.getSubtreeValue(destinationTree, NAME);
        if (name != null) {
            destination.setName(name);
        } else {
            throw new XMLConverterException(JeusMessage_Converter._6001, DESTINATION + "/" + NAME);
        }

        String jndiName = XMLUtil.getSubtreeValueDefault(destinationTree, JNDI_NAME, name);
        if (jndiName != null) {
            destination.setExportName(jndiName);
        }
        // The default limit comes from the freshly created destination's getDefaultLimit, turned
        // into text, so a missing max-bytes gives the type's own default limit.
        Integer max = (Integer) ValidString.getProperTypeFromString(destinationTree, MAX_BYTES, 0, false, String.valueOf(destination.getDefaultLimit()));
        destination.setLimit(max.intValue());

        return destination;
    }
}
