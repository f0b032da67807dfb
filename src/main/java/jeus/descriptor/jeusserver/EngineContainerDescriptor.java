package jeus.descriptor.jeusserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ConsoleHandlerType;
import jeus.xml.binding.jeusDD.EnableInteropType;
import jeus.xml.binding.jeusDD.EngineContainerType;
import jeus.xml.binding.jeusDD.FileHandlerType;
import jeus.xml.binding.jeusDD.InvocationManagerActionType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.SystemLoggingType;
import jeus.xml.binding.jeusDD.WebContextGroupType;

/**
 * What JEUSMain.xml says of one engine container of this node: its engines, its JVM's settings,
 * its services and the applications it deploys.
 */
public class EngineContainerDescriptor implements Serializable {
    /** the info-map key under which an application keeps the web context group it targets */
    public static final String WEB_CONTEXT_GROUP = "web-context-group";

    /** the name of the logger of the container itself */
    private static final String CONTAINER_LOGGER = "jeus";

    /** the engines' full names ("node_type_name", e.g. "node1_servlet_engine1") */
    public Vector engineNames = new Vector();

    /** the type of the engine at the same index ("ejb", "servlet", "jms", "ws") */
    public Vector engineOptions = new Vector();

    private String name;
    private EngineContainerType root;
    private JNDIServerDescriptor jndiServerDescriptor;
    private JMXManagerDescriptor jmxManagerDescriptor;
    private TransactionManagerDescriptor transactionManagerDescriptor = new TransactionManagerDescriptor();
    private final List applications = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getEngineNames() {
        return engineNames;
    }

    public EngineContainerType getEngineContainerRoot() {
        return root;
    }

    public void setEngineContainerRoot(EngineContainerType root) {
        this.root = root;
    }

    public JNDIServerDescriptor getJNDIServerDescriptor() {
        return jndiServerDescriptor;
    }

    public void setJNDIServerDescriptor(JNDIServerDescriptor desc) {
        jndiServerDescriptor = desc;
    }

    public JMXManagerDescriptor getJMXManagerDescriptor() {
        return jmxManagerDescriptor;
    }

    public void setJMXManagerDescriptor(JMXManagerDescriptor desc) {
        jmxManagerDescriptor = desc;
    }

    /**
     * The container's transaction manager: the jeus.tm.* settings of its JVM.
     */
    public TransactionManagerDescriptor getTransactionManagerDescriptor() {
        return transactionManagerDescriptor;
    }

    /**
     * Adds an application this container deploys.
     *
     * @param contextGroup the web context group the application's web modules go to, or null
     */
    public synchronized void addApplication(ApplicationType application, WebContextGroupType contextGroup) {
        if (contextGroup != null)
            application.getInfoMap().put(WEB_CONTEXT_GROUP, contextGroup);
        applications.add(application);
    }

    /**
     * The applications to deploy (ApplicationType), in the order they were added.
     */
    public synchronized List getApplications() {
        return new ArrayList(applications);
    }

    /** true unless start-on-boot is false */
    public boolean isStartOnBoot() {
        return root == null || root.isStartOnBoot() == null || root.isStartOnBoot().booleanValue();
    }

    /** the class path added to the container's JVM; "" for none */
    public String getUserClassPath() {
        return root == null || root.getUserClassPath() == null ? "" : root.getUserClassPath().trim();
    }

    /** the JVM options of the container; "" for none */
    public String getCommandOption() {
        return root == null || root.getCommandOption() == null ? "" : root.getCommandOption().trim();
    }

    /** whether the engines start one after another; false unless sequential-start is true */
    public boolean isSequentialStart() {
        return root != null && Boolean.TRUE.equals(root.isSequentialStart());
    }

    /** whether the container deploys the management EJB; false unless use-MEJB is true */
    public boolean useMEJB() {
        return root != null && Boolean.TRUE.equals(root.isUseMEJB());
    }

    /** what is done with resources an invocation does not give back; null keeps the default */
    public InvocationManagerActionType getInvocationManagerAction() {
        return root == null ? null : root.getInvocationManagerAction();
    }

    /** the interoperability settings; null when interop is not enabled */
    public EnableInteropType getEnableInterop() {
        return root == null ? null : root.getEnableInterop();
    }

    /** the lifecycle-invocation elements (LifecycleInvocationType) */
    public List getLifecycleInvocation() {
        return root == null ? Collections.EMPTY_LIST : root.getLifecycleInvocation();
    }

    /** the resource references (JndiInfoType) bound in the container's naming */
    public List getResourceRefs() {
        if (root == null || root.getResRef() == null)
            return new ArrayList();
        return root.getResRef().getJndiInfo();
    }

    /**
     * Where the container's own log goes: 0 console, 1 file, 2 console and file. The handlers of
     * the container's "jeus" logger decide; without them it logs to the console.
     */
    public int getLogDestination() {
        boolean console = false;
        boolean file = false;
        for (Iterator it = containerHandlers().iterator(); it.hasNext();) {
            Object handler = it.next();
            console |= handler instanceof ConsoleHandlerType;
            file |= handler instanceof FileHandlerType;
        }
        if (file)
            return console ? 2 : 1;
        return 0;
    }

    /** the buffer size of the container log's file handler; 0 (unbuffered) when not given */
    public int getLogBufferSize() {
        for (Iterator it = containerHandlers().iterator(); it.hasNext();) {
            Object handler = it.next();
            if (handler instanceof FileHandlerType && ((FileHandlerType) handler).getBufferSize() != null)
                return ((FileHandlerType) handler).getBufferSize().intValue();
        }
        return 0;
    }

    private List containerHandlers() {
        SystemLoggingType logging = getLogging(CONTAINER_LOGGER);
        if (logging == null || logging.getHandler() == null)
            return Collections.EMPTY_LIST;
        return logging.getHandler().getConsoleHandlerOrFileHandlerOrSmtpHandler();
    }

    private SystemLoggingType getLogging(String loggerName) {
        if (root == null)
            return null;
        for (Iterator it = root.getSystemLogging().iterator(); it.hasNext();) {
            SystemLoggingType logging = (SystemLoggingType) it.next();
            if (loggerName.equals(logging.getName()))
                return logging;
        }
        return null;
    }

    /**
     * Sets up the container's logger "jeus" as its system-logging named "jeus" says, else with
     * the default (a console handler).
     */
    public void initContainerLogging() throws Throwable {
        SystemLoggingType logging = getLogging(CONTAINER_LOGGER);
        if (logging == null) {
            logging = new ObjectFactory().createSystemLoggingType();
            logging.fillDefault();
        }
        JeusLoggerConfiguration.configLogger(JeusLogger.getLogger(CONTAINER_LOGGER), logging);
    }

    /**
     * Sets up every other logger the container's system-logging elements name.
     */
    public void initUserLogging() throws Throwable {
        if (root == null)
            return;
        for (Iterator it = root.getSystemLogging().iterator(); it.hasNext();) {
            SystemLoggingType logging = (SystemLoggingType) it.next();
            if (logging.getName() != null && !CONTAINER_LOGGER.equals(logging.getName()))
                JeusLoggerConfiguration.configLogger(JeusLogger.getLogger(logging.getName()), logging);
        }
    }
}
