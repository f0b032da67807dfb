/*
 * Runs one JMS service endpoint for the local broker. It works out the address clients are told to
 * use and builds a blocking, channel-blocking or NIO endpoint, with SSL when configured. On start
 * it exports that endpoint, and in standalone mode it first opens a JMX connector on the next
 * port. Calls must go constructor, init, start: the constructor fixes the address, and init
 * creates the endpoint, access log, shutdown flag and management bean that later methods read.
 * Client registrations pass to the local broker and are tallied in one shared counter, which
 * checkAvailable compares with the bean's client limit.
 */
package jeus.jms.server.comm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TimerTask;

import javax.jms.InvalidDestinationException;
import javax.jms.ResourceAllocationException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.helper.IOComponentCreator;
import jeus.io.helper.JeusIOComponentCreator;
import jeus.jms.common.JMSProperties;
import jeus.jms.common.JMSRemoteEntry;
import jeus.jms.common.JMSServiceChannelAddress;
import jeus.jms.common.LifeCycle;
import jeus.jms.common.comm.JMSContentHandlerCreator;
import jeus.jms.common.comm.MessageWriter;
import jeus.jms.common.comm.NIOMessageWriter;
import jeus.jms.common.comm.SSLParameterFactory;
import jeus.jms.common.logger.JMSLevel;
import jeus.jms.server.JMSClientEntry;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.JMSRemoteClientEntry;
import jeus.jms.server.JMSServer;
import jeus.jms.server.manager.Scheduler;
import jeus.jms.server.mbean.JMSResource;
import jeus.jms.server.mbean.JMSServiceChannelMo;
import jeus.jms.server.util.JaxbUtil;
import jeus.management.remote.JeusMPUtility;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.Endpoint;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.security.base.Environment;
import jeus.security.spi.SecurityInstaller;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.concurrent.SynchronizedBoolean;
import jeus.util.concurrent.SynchronizedInt;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.Journal;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;
import jeus.util.net.AbstractActiveDispatcher;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusJMXPropertyValues;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.xml.binding.jeusDD.ClientAuthType;
import jeus.xml.binding.jeusDD.JmsServerSslType;
import jeus.xml.binding.jeusDD.ServiceConfig;

public class JMSServiceChannel implements JMSEntryRegistry, LifeCycle, ConnectionListenerFactory {
    /**
     * Wildcard address, taken from a socket address built with only a port; createAddress compares
     * the dispatcher host with it.
     */
    private static InetAddress ANY_INETADDRESS = new InetSocketAddress(1).getAddress();
    private static InetAddress LOOPBACK_INETADDRESS;
    private static final String NAME_PREFIX = "JMSServiceChannel-";
    public static final String JMX_PATH = "/JMX";

    static {
        try {
            LOOPBACK_INETADDRESS = InetAddress.getByName(null);
        } catch (UnknownHostException ex) {
            LOOPBACK_INETADDRESS = new InetSocketAddress("127.0.0.1", 1).getAddress();
        }
    }

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
    private final JMSResource jmsResource;
    private final ServiceConfig descriptor;
    private JMSServiceChannelMo mbean;

    /**
     * Count of local and remote clients the broker accepted through this channel. It rises and
     * falls only on successful broker calls, is reset to 0 on shutdown and is read by
     * checkAvailable.
     */
    private final SynchronizedInt numOfClients = new SynchronizedInt(0);
    /**
     * Created in init; shutdown uses it so that its body runs once.
     */
    private SynchronizedBoolean shutdown;

    private final JMSServiceChannelAddress address;
    private String name;
    private Endpoint endpoint;
    /**
     * Fixed at false; it is passed to the content handler creator and reported by
     * useDirectByteBuffer.
     */
    private final boolean useDirectByteBuffer = false;
    private Journal accessLog;

    JMSServiceChannel(JMSResource engine, ServiceConfig descriptor) {
        this.jmsResource = engine;
        this.descriptor = descriptor;

        // The address is fixed here, before init, because createEndpoint passes it to the
        // endpoint.
        this.address = createAddress();
    }

    public void init() throws Exception {
        // The name must be set before createEndpoint, which uses it for the IO creator and
        // endpoint names.
        this.name = NAME_PREFIX + descriptor.getName();

        createEndpoint();

        this.accessLog = jmsResource.getAccessLogger();

        shutdown = new SynchronizedBoolean(false);

        // The bean is made last; it supplies the client limit, keep-alive time and security flag
        // that later calls read.
        this.mbean = JMSServiceChannelMo.createMBean(name, jmsResource, this, descriptor);

        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5801_LEVEL)) {
            LogUtils.log(logger, JeusMessage_JMS5._5801_LEVEL, JeusMessage_JMS5._5801, name);
        }
    }

    private JMSServiceChannelAddress createAddress() {
        int port;
        String host, virtualID;

        if (descriptor.isSetServerUrl()) {
            String url = descriptor.getServerUrl();
            if (url.startsWith("oneport")) {
                AbstractActiveDispatcher socketDispatcher = (AbstractActiveDispatcher)JeusSocketDispatcher.instance;
                // The oneport form takes its port and host from the shared socket dispatcher
                // rather than having a port of its own.
                port = socketDispatcher.getPort();

                host = socketDispatcher.getHostAddress();
                // A wildcard, loopback or localhost host is replaced by the local machine address,
                // so a wildcard or local-only address is not the one given out.
                if (host.equals(ANY_INETADDRESS.getHostAddress()) ||
                        host.equals(LOOPBACK_INETADDRESS.getHostAddress()) || host.equals("localhost")) {
                    host = JeusNetPropertyValues.getLocalInetAddress().getHostAddress();
                }

                virtualID = JMSServiceChannelAddress.createVirtualID(getBroker().getBrokerName());
            } else if (url.startsWith("tcp://")) {
                String address = descriptor.getServerUrl().substring("tcp://".length());
                int index = address.lastIndexOf(":");
                port = Integer.parseInt(address.substring(index + 1));
                host = address.substring(0, index);
                virtualID = null;
            } else {
                throw new IllegalArgumentException("Unsupported transport");
            }

        } else {
            host = descriptor.getServerAddress();
            // 0 is passed as the default for when the descriptor has no port.
            port = JaxbUtil.getWithDefault(descriptor.getPort(), 0);
            virtualID = null;
        }

        return new JMSServiceChannelAddress(getBroker().getBrokerID(), getBroker().getBrokerName(), host, port, virtualID);
    }

    private void createEndpoint() {
        // Below JDK 1.4 only blocking sockets are allowed.
        if (!JMSProperties.isUpperJDK4() &&
                !JaxbUtil.getWithDefault((descriptor.isBlockingSocket()), descriptor.getDefaultBlockingSocket())) {
            throw new IllegalArgumentException("Non-blocking socket channel is not supported under jdk 1.4.");
        }

        // On JDK 1.4 exactly, SSL cannot be combined with a non-blocking socket.
        if (JMSProperties.isUpperJDK4() && !JMSProperties.isUpperJDK5() &&
                JaxbUtil.getWithDefault((descriptor.isUseSsl()), descriptor.getDefaultUseSsl()) &&
                !JaxbUtil.getWithDefault((descriptor.isBlockingSocket()), descriptor.getDefaultBlockingSocket())) {
            throw new IllegalArgumentException("Unable to create ssl endpoint in jdk1.4 and non-blocking environment.");
        }

        if(JMSProperties.isUpperJDK5() && isSupportSSL())
            throw new IllegalArgumentException("SSL is not supported in java5 environment yet.");

        IOComponentCreator ioComCreator;
        // Blocking mode uses channel-based blocking IO from JDK 1.4 on and plain sockets before
        // that; otherwise NIO is used. createMessageWriter picks its writer by the same flag.
        if (JaxbUtil.getWithDefault((descriptor.isBlockingSocket()), descriptor.getDefaultBlockingSocket())) {
            if (JMSProperties.isUpperJDK4()) {
                ioComCreator = JeusIOComponentCreator.createChannelBlockingCreator(name, 0);
            } else {
                ioComCreator = JeusIOComponentCreator.createSocketBlockingCreator(name, 0);
            }
        } else {
            ioComCreator = JeusIOComponentCreator.createNIOCreator(name);
        }

        StreamContentHandlerCreator handlerCreator = new JMSContentHandlerCreator(useDirectByteBuffer);

        // Without SSL this is the null parameter, and its context and socket factory are what the
        // endpoint receives.
        SSLParameterFactory.SSLParameter param = createSSLParameter();

        this.endpoint = new Endpoint(name + "-Endpoint", ioComCreator, address, handlerCreator,
                this, param.getSSLContext(), param.getSSLServerSocketFactory(), true,
                JaxbUtil.getWithDefault(descriptor.getBacklogSize(), descriptor.getDefaultBacklogSize()));

        // This is the same timeout value that getConnectionTimeout returns.
        endpoint.setConnectTimeout(
                JaxbUtil.getWithDefault(descriptor.getConnectionTimeout(), descriptor.getDefaultConnectionTimeout()));
    }

    /**
     * Builds key store settings, and trust store settings only when client authentication is
     * configured, then hands them and the client-auth flag to the SSL factory.
     */
    private SSLParameterFactory.SSLParameter createSSLParameter() {
        if (!isSupportSSL()) return SSLParameterFactory.NULL_PARAMETER;

        JmsServerSslType sslDescriptor = descriptor.getSslConfiguration();

        Properties props = new Properties();
        props.put("jeus.jms.ssl.keystore.type", sslDescriptor.getKeyStoreType());
        props.put("jeus.jms.ssl.keystore.passphrase", sslDescriptor.getKeyStorePass());
        // Properties, being a Hashtable, rejects null values with a NullPointerException; this
        // check gives a clear message for a missing key store file instead.
        if(sslDescriptor.getKeyStoreFile() == null)
            throw new IllegalArgumentException("Key store path must be set.");
        props.put("jeus.jms.ssl.keystore.file", sslDescriptor.getKeyStoreFile());
        props.put("jeus.jms.ssl.keymanagement.algorithm", sslDescriptor.getKeyManagementAlgorithm());

        if (sslDescriptor.isSetClientAuth()) {
            ClientAuthType authDescriptor = sslDescriptor.getClientAuth();
            props.put("jeus.jms.ssl.truststore.type", authDescriptor.getTrustStoreType());
            props.put("jeus.jms.ssl.truststore.passphrase", authDescriptor.getTrustStorePass());
            // The same check for the trust store file, which is needed only with client
            // authentication.
            if(authDescriptor.getTrustStoreFile() == null)
            throw new IllegalArgumentException("Trust store path must be set.");
            props.put("jeus.jms.ssl.truststore.file", authDescriptor.getTrustStoreFile());
            props.put("jeus.jms.ssl.trustmanagement.algorithm", authDescriptor.getTrustManagementAlgorithm());
        }
        return SSLParameterFactory.getFactory().createSSLParameter(props, sslDescriptor.isSetClientAuth());
    }

    public void start() throws IOException, jeus.net.ConnectorException {
        if (JMSServer.isStandalone()) {
            // The JMX control port is one above the service port, e.g. 9741 gives 9742.
            int controlListenPort = address.getBasePort() + 1;

            if (JeusBootstrapPropertyValues.isUpperJDK4()){
                try {
                    // Security is installed before the JMX connector is exported on the control
                    // port.
                    SecurityInstaller.installSecurity(Environment.getMasterConfiguration());
                } catch(Exception securityException) {
                    // A security failure aborts start before the JMX connector or the endpoint is
                    // exported.
                    throw new RuntimeException(securityException);
                }

                JeusMPUtility.exportJeusMPConnector(controlListenPort, controlListenPort, JMX_PATH, new Hashtable<String,Object>());

            } else {
                // Without the JDK 1.4 path, a JMXMP connector server on the local host address and
                // control port serves the JMX bean server.
                JMXServiceURL url = new JMXServiceURL("jmxmp", JeusNetPropertyValues.LOCAL_HOSTADDRESS, controlListenPort);
                JMXConnectorServer cs = JMXConnectorServerFactory.newJMXConnectorServer(url, null,
                        JeusJMXPropertyValues.mBeanServer);
                cs.start();
            }
        }
        // The endpoint is exported in every mode, after any JMX connector.
        endpoint.export();
    }

    public void prepareShutdown() {
    }

    public void shutdown() {
        // commit moves the flag from false to true; if it does not, shutdown already ran and this
        // call returns at once.
        if (!shutdown.commit(false, true)) return;

        // The endpoint stops accepting first, then the local broker shuts down, then the client
        // count clears.
        if (endpoint.isExported()) endpoint.unexport();

        getBroker().shutdown();

        numOfClients.set(0);

        // Open and close a dummy connection to the service port; any failure is ignored.
        try {
            Socket dummy = new Socket("localhost", address.getBasePort());
            dummy.close();
        } catch (Throwable ex) {
        }

        mbean.destroyMBean();
    }

    public void shutdownAll() {
        shutdown();
    }

    /**
     * The client is counted only when the broker accepts it, so a refused or repeated registration
     * leaves numOfClients as it was. The access log line is written either way when its level is
     * enabled.
     */
    public boolean registerClientEntry(JMSClientEntry entry) {
        if (accessLog.isLoggable(JMSLevel.FATAL)) {
            accessLog.directLog("local client " + entry + " is registered to " + this);
        }

        if (getBroker().registerClientEntry(entry)) {
            numOfClients.increment();

            return true;
        }

        return false;
    }

    /**
     * The count drops only when the broker unregisters the client, so an unknown client does not
     * lower it.
     */
    public boolean unregisterClientEntry(JMSClientEntry client) {
        if (accessLog.isLoggable(JMSLevel.FATAL)) {
            accessLog.directLog("local client " + client + " is unregistered from " + this);
        }

        if (getBroker().unregisterClientEntry(client)) {
            numOfClients.decrement();
            return true;
        }

        return false;
    }

    /**
     * Follows the same counting rule as registerClientEntry, with the client's remote address in
     * the log line; local and remote clients share one counter.
     */
    public boolean registerRemoteClientEntry(JMSRemoteClientEntry client) {
        if (accessLog.isLoggable(JMSLevel.FATAL)) {
            accessLog.directLog("remote client " + client + " from " +
                    client.getAddress() + " is registered to " + this);
        }

        if (getBroker().registerRemoteClientEntry(client)) {
            numOfClients.increment();

            return true;
        }

        return false;
    }

    public boolean unregisterRemoteClientEntry(JMSRemoteClientEntry client) {
        if (accessLog.isLoggable(JMSLevel.FATAL)) {
            accessLog.directLog("remote client " + client + " from " +
                    client.getAddress() + " is unregistered from " + this);
        }

        if (getBroker().unregisterRemoteClientEntry(client)) {
            numOfClients.decrement();

            return true;
        }

        return false;
    }

    /**
     * Cluster entries go straight to the broker and are not counted against the client limit.
     */
    public boolean registerClusterEntry(short brokerID, JMSClusterEntry client) {
        return getBroker().registerClusterEntry(brokerID, client);

    }

    public boolean unregisterClusterEntry(short brokerID, JMSClusterEntry client) {
        return getBroker().unregisterClusterEntry(brokerID, client);
    }

    /**
     * These lookups pass straight to the broker's methods of the same name and keep no state here.
     */
    public JMSClusterEntry findClusterEntry(short brokerID) {
        return getBroker().findClusterEntry(brokerID);
    }

    public JMSClusterEntry getClusterEntry(short brokerID) throws InvalidDestinationException {
        return getBroker().getClusterEntry(brokerID);
    }

    public JMSClientEntry findClientEntry(long connectionID) {
        return getBroker().findClientEntry(connectionID);
    }

    public JMSClientEntry getClientEntry(long connectionID) throws InvalidDestinationException {
        return getBroker().getClientEntry(connectionID);
    }

    public JMSRemoteClientEntry findRemoteClientEntry(long connectionID) {
        return getBroker().findRemoteClientEntry(connectionID);
    }

    /**
     * The processor runs on the calling thread; nothing is queued.
     */
    public void runMessageProcessor(Runnable processor) {
        processor.run();
    }

    /**
     * Accepted server-side connections get a listener: a socket, or a null socket for a local
     * connection from this JVM, whose stream goes to the same entry code. A non-null socket ID
     * marks a client-side connection and is rejected.
     */
    public ConnectionListener createConnectionListener(Socket socket, SocketID socketID) {
        if (socketID != null)
            throw new IllegalArgumentException("this factory is not an client connection listener factory.");

        return new JMSRemoteEntryAcceptor(this);
    }

    /**
     * Only logs the cancelled handler; the entry is not shut down here.
     */
    public void cancelClientChannel(JMSRemoteEntry handler) {
        if (LogUtils.isLoggable(logger, JeusMessage_JMS5._5802_LEVEL))
            LogUtils.log(logger, JeusMessage_JMS5._5802_LEVEL, JeusMessage_JMS5._5802, handler);
    }

    public void failedClientChannel(JMSRemoteEntry entry) {
        // Keep-alive time is in seconds: 30 schedules the shutdown 30000 ms later, while 0 or less
        // shuts the entry down at once.
        if (mbean.getKeepAliveTime() > 0) {
            TimerTask entryShutdownTask = new EntryShutdownTask(entry);
            Scheduler.scheduleTask(entryShutdownTask, mbean.getKeepAliveTime() * 1000);
        } else {
            entry.shutdownAll();
        }
    }

    /**
     * Cluster links get no grace period.
     */
    public void failedClusterChannel(JMSRemoteEntry entry) {
        entry.shutdownAll();
    }

    /**
     * Timer task that shuts down one entry when the scheduler fires it.
     */
    private final static class EntryShutdownTask extends TimerTask {
        private final JMSRemoteEntry entry;

        public EntryShutdownTask(JMSRemoteEntry entry) {
            this.entry = entry;
        }

        public void run() {
            entry.shutdownAll();
        }

        public String toString() {
            return "shutdown task for " + entry;
        }
    }

    private JMSBroker getBroker() {
        // The broker is fetched on each call rather than kept in a field.
        return JMSBroker.getLocalBroker();
    }

    public JMSServiceChannelMo getMBean() {
        return mbean;
    }

    public int getConnectionTimeout() {
        return JaxbUtil.getWithDefault(descriptor.getConnectionTimeout(), descriptor.getDefaultConnectionTimeout());
    }

    /**
     * SSL needs both the flag (or its default) and an SSL configuration section;
     * createSSLParameter reads that section.
     */
    public boolean isSupportSSL() {
        return JaxbUtil.getWithDefault((descriptor.isUseSsl()), descriptor.getDefaultUseSsl()) &&
                descriptor.isSetSslConfiguration();
    }

    public int getClientLimit() {
        return mbean.getClientLimit();
    }

    public boolean isCheckSecurity() {
        return mbean.isCheckSecurity();
    }

    /**
     * Throws only when the count is above the limit: with a limit of 100, 100 clients pass and 101
     * throw.
     */
    public void checkAvailable() throws ResourceAllocationException {
        int clientNum = numOfClients.get();
        int clientLimit = mbean.getClientLimit();

        if (clientNum > clientLimit)
            throw new ResourceAllocationException(
                    "unable to accept more client, current client : " + clientNum +
                            ", limit : " + clientLimit);
    }

    public JMSServiceChannelAddress getServiceChannelAddress() {
        return address;
    }

    public ObjectName getObjectName() {
        return mbean.getObjectName();
    }

    public String toString() {
        return name;
    }

    public MessageWriter createMessageWriter(JMSRemoteEntry entry, SocketStream stream) {
        // The writer type follows the same blocking flag that chose the endpoint's IO creator.
        if (JaxbUtil.getWithDefault((descriptor.isBlockingSocket()), descriptor.getDefaultBlockingSocket())) {
            return new ServerBlockingMessageWriter(entry, stream);
        } else {
            return new NIOMessageWriter(entry, stream);
        }
    }

    public boolean useDirectByteBuffer() {
        return useDirectByteBuffer;
    }
}
