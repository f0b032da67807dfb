/*
 * Sets up process-wide services before a server or container starts. init registers the invocation
 * manager and the pool initializer, can wrap the current security manager, installs the RMI socket
 * factory, prints network and RMI port settings, and finishes with checkSystemProperties.
 * checkSystemProperties forces the property classes to initialize, then reports names from the
 * bootstrap values' missing-property set. configJeusSocketDispatcher separately copies this node's
 * listener settings from the main descriptor into JeusSocketDispatcher's static configuration.
 */
package jeus.server;

import com.tmax.jce.provider.TmaxProvider;

import java.rmi.server.RMISocketFactory;
import java.security.Policy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.ejb.util.EJBRMISocketFactory;
import jeus.jdbc.connectionpool.ConnectionPoolManager;
import jeus.jdbc.connectionpool.ServerConnectionPoolInitializer;
import jeus.jms.common.JMSProperties;
import jeus.security.resource.JeusSecurityManager;
import jeus.server.enginecontainer.InvocationManager;
import jeus.server.enginecontainer.InvocationManagerCenter;
import jeus.servlet.property.WebProperties;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.JeusPort;
import jeus.util.JeusProperties;
import jeus.util.VirtualDNS;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusAppProperties;
import jeus.util.properties.JeusClientProperties;
import jeus.util.properties.JeusEJBProperties;
import jeus.util.properties.JeusEngineContainerProperties;
import jeus.util.properties.JeusJDBCProperties;
import jeus.util.properties.JeusJMXProperties;
import jeus.util.properties.JeusJNDIProperties;
import jeus.util.properties.JeusLogAnalyzerProperties;
import jeus.util.properties.JeusManagerProperties;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.util.properties.JeusNetPropertyValues;
import jeus.util.properties.JeusNodeClusterProperties;
import jeus.util.properties.JeusPersistenceProperties;
import jeus.util.properties.JeusPropertyValues;
import jeus.util.properties.JeusRMIProperties;
import jeus.util.properties.JeusSecurityProperties;
import jeus.util.properties.JeusSessionManagerProperties;
import jeus.util.properties.JeusSnmpProperties;
import jeus.util.properties.JeusTMProperties;
import jeus.util.properties.JeusWebManagerProperties;
import jeus.util.properties.JeusWebServerProperties;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;
import jeus.xml.binding.jeusDD.ListenerType;
import jeus.xml.binding.jeusDD.PoolingType;
import jeus.xml.binding.jeusDD.SecuritySslType;

public class CommonProcessInitializer {
	public static final TmaxProvider PROVIDER;
	static{
		// Created once, when this class is initialized.
		PROVIDER = new TmaxProvider();
	}
	
	/**
	 * RMISocketFactory.setSocketFactory throws when a factory is already set, so a second init in
	 * the same JVM fails with JeusServerException.
	 */
	public static void init() throws Exception{
		InvocationManagerCenter.setInvocationManager(new InvocationManager());
		ConnectionPoolManager.setPoolInitializer(new ServerConnectionPoolInitializer());
		
        if( JeusManagerProperties.ENABLE_JEUSSECURITY_MANAGER){
            SecurityManager securityManager = System.getSecurityManager();
            // The all-permission policy is installed only when no security manager exists yet;
            // otherwise the policy is left as is and the existing manager is passed to
            // JeusSecurityManager.
            if (securityManager == null) {
                Policy.setPolicy(new AllPermissionPolicy());
            }
            
            JeusSecurityManager jsm = new JeusSecurityManager(securityManager);
            System.setSecurityManager(jsm);
        }
        
        /* RMI Socket Factory setting */
        try {
            RMISocketFactory factory;
            
            if (JeusEJBProperties.RMI_SOCKET_FACTORY_CLASS != null) {
                // The configured class is loaded through JeusServer's class loader, needs a public
                // no-argument constructor, and must be an RMISocketFactory for the cast to
                // succeed.
                factory = (RMISocketFactory) JeusServer.class.getClassLoader().loadClass(JeusEJBProperties.RMI_SOCKET_FACTORY_CLASS).newInstance(); 
            } else {
                factory = new EJBRMISocketFactory();
            }
            
            RMISocketFactory.setSocketFactory(factory);

        } catch (Throwable ex) {
            // Any failure, from a bad class name to an already set factory, ends init with message
            // MGR_53 and the cause attached.
            throw new JeusServerException(JeusMessage_Manager.MGR_53, ex);
        }
        
        JeusNetPropertyValues.printNetworkConfiguration();
        
        System.out.println("[RMI Configuration] Default RMI export port for this container : " +
                JeusManagerPropertyValues.getDefaultRMIPort());
        
		checkSystemProperties();
	}
	
	/**
	 * Creating an instance runs each class's static initializer on first use; the first exception
	 * is printed and the classes after it in the list are skipped.
	 */
	public static void checkSystemProperties(){
        try {
            JeusProperties.class.newInstance();
            JeusClientProperties.class.newInstance();
            JeusEJBProperties.class.newInstance();
            JeusEngineContainerProperties.class.newInstance();
            JeusJDBCProperties.class.newInstance();
            JMSProperties.class.newInstance();
            JeusJMXProperties.class.newInstance();
            JeusJNDIProperties.class.newInstance();
            JeusLogAnalyzerProperties.class.newInstance();
            JeusManagerProperties.class.newInstance();
            JeusNodeClusterProperties.class.newInstance();
            JeusPropertyValues.class.newInstance();
            JeusRMIProperties.class.newInstance();;
            JeusSecurityProperties.class.newInstance();
            JeusSessionManagerProperties.class.newInstance();
            JeusSnmpProperties.class.newInstance();
            JeusTMProperties.class.newInstance();
            JeusWebManagerProperties.class.newInstance();
            // WebProperties is set up by an explicit call instead of by creating an instance.
            WebProperties.initSystemProperty();
            JeusWebServerProperties.class.newInstance();
            JeusPersistenceProperties.class.newInstance();
            JeusAppProperties.class.newInstance();
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // Prints each name from getMissingProperties, or one confirmation line when the set is
        // empty.
        Set p = JeusBootstrapPropertyValues.getMissingProperties();
        if( p.size() > 0 ) {
            for (Iterator i = p.iterator(); i.hasNext();) {
                String missingProperty = (String)i.next();
                System.out.println("[SystemProperty] The system property is set but has no corresponding jeus property, maybe typographical error : " + missingProperty);
            }
        } else {
            System.out.println("[SystemProperty] All jeus properties are confirmed");
        }

        // Dumps every system property when PRINT_SYSTEM_PROPERTIES is on.
        if( JeusProperties.PRINT_SYSTEM_PROPERTIES ) {
            for (Iterator i = (System.getProperties()).entrySet().iterator(); i.hasNext();) {
                Map.Entry o = (Map.Entry) i.next();
                System.out.println("[SystemProperty] "
                        + o.getKey() + " = " + o.getValue());
            }
        }
	}
	
	/**
	 * Uses the first node whose name equals VirtualDNS.LOCAL_VIRTUALNAME; with no such node, or no
	 * listener element, nothing is changed.
	 */
	public static void configJeusSocketDispatcher(JeusMainDescriptor desc){
        JeusSystemType sys = desc.getJeusSystem();
        List nodes = sys.getNode();
        String nodeName = VirtualDNS.LOCAL_VIRTUALNAME;
        JeusNodeType myNode = null;
        for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
            JeusNodeType node = (JeusNodeType)iterator.next();
            if (nodeName.equals(node.getName())){
                myNode = node;
                break;
            }
        }
        if (myNode != null){
            ListenerType listenerCfg = myNode.getListener();
            if (listenerCfg != null){
                if (listenerCfg.isSetBacklog()){
                    int backlog = listenerCfg.getBacklog();
                    // A backlog of zero or less is ignored, leaving the dispatcher's current
                    // value.
                    if (backlog > 0) JeusSocketDispatcher.setBacklog(backlog); 
                }
                if (listenerCfg.isSetSsl()){
                    SecuritySslType ssl = listenerCfg.getSsl();
                    if (ssl.isSetPort()){
                        int sslPort = ssl.getPort();
                        // A port of zero or less falls back to JeusPort.JeusBaseSSL; an SSL
                        // element without a port changes nothing.
                        JeusSocketDispatcher.setSSLPort(sslPort > 0?sslPort:JeusPort.JeusBaseSSL);
                    }
                }
                if (listenerCfg.isSetThreadPool()){
                    PoolingType pool = listenerCfg.getThreadPool();
                    // Min, max and period from the thread-pool element are copied to the
                    // dispatcher as given.
                    JeusSocketDispatcher.setPoolMin(pool.getMin());
                    JeusSocketDispatcher.setPoolMax(pool.getMax());
                    JeusSocketDispatcher.setPoolPeriod(pool.getPeriod());
                }
            }
        }
	}
}
