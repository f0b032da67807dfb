/*
 * Runs the SNMP agent. It owns an SnmpServer, an OID-to-attribute table and an MBean name table,
 * and exports itself over RMI so support classes can register OIDs and send traps. Construction
 * creates the server, applies version, packet size, security and trap destinations, exports the
 * object and publishes it in the static snmpAgent field. start() then takes the EJB utility
 * connection, initializes and starts the server, and instantiates every support class named in
 * SnmpSupportList; the support constructors add their OIDs. Most state is static, so all instances
 * share one server, one set of tables and the working flag.
 */
package jeus.management.snmp.agent;

import java.io.IOException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.management.JMXManager;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.snmp.adaptor.MIBTable;
import jeus.management.snmp.adaptor.ObjectNameTable;
import jeus.management.snmp.adaptor.SnmpListenerRemote;
import jeus.management.snmp.adaptor.SnmpSecurity;
import jeus.management.snmp.adaptor.SnmpSupportList;
import jeus.management.snmp.core.AsnInteger;
import jeus.management.snmp.core.AsnNameValuePair;
import jeus.management.snmp.core.AsnOID;
import jeus.management.snmp.core.AsnObject;
import jeus.management.snmp.core.SnmpClient;
import jeus.management.snmp.core.SnmpGetSetPdu;
import jeus.management.snmp.core.SnmpMessage;
import jeus.management.snmp.core.SnmpServer;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;

public class SnmpAgentForRMIImpl implements SnmpAgentForRMI, SnmpAgent {
    /**
     * Holds the last instance whose constructor finished. Support classes read it through
     * getSnmpAgent() when no remote agent is reachable.
     */
    public static SnmpAgentForRMIImpl snmpAgent = null;

    /**
     * Shared by all instances and replaced by each constructor, so a later agent's server is what
     * start(), stop() and setSecurityEnable act on.
     */
    public static SnmpServer svr = null;
    public static MIBTable mibTable = new MIBTable();
    public static ObjectNameTable objectNameTable =new ObjectNameTable();

    // trap message & PDU
    static SnmpMessage snmpMessage;
    static SnmpGetSetPdu trapPdu;

    /**
     * Each constructor and main overwrite it with the port in use; afterwards it is only read for
     * log messages.
     */
    static int defaultPort = 161 ;
    static long defaultSnmpVersion = 3L ;
    /**
     * Kept per instance, but the SnmpSecurity it controls is attached to the shared server.
     */
    boolean securityEnabled = false;
    /**
     * Trap destinations are paired by index: address i goes with port i in sendTrap.
     */
    static Vector trapDemonIpAddresses = new Vector();
    static Vector trapDemonPorts = new Vector();

    static String defaultIP = "127.0.0.1" ;
    static String enterpriseOid = "1.3.6.1.4.1.14586" ;
    
	private boolean remote = false;

    /**
     * Set to true only after every step of start() succeeds; stop() clears it.
     */
    private static boolean working = false;

    /**
     * Taken at class load; sendTrap measures uptime from this point.
     */
    private static final long startTime = System.currentTimeMillis();
    
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.management");
    
    private ObjectName mbeanName;
    
    private static MBeanServerConnection mbsc;
    
	public SnmpAgentForRMIImpl(int portNumber) throws RemoteException {
		this(portNumber, defaultSnmpVersion, AsnObject.MAX_PACKET_SIZE, false);
	}

	/**
	 * Passes the current static trap vectors, so these keep their values.
	 */
	public SnmpAgentForRMIImpl(int portNumber, long snmpVersion, int maxPacketSize, boolean securityEnable) throws RemoteException {
		this(portNumber, snmpVersion, maxPacketSize, securityEnable, trapDemonIpAddresses, trapDemonPorts);
	}
	
	/**
	 * svr must be created before the setters, because setSecurityEnable installs the security
	 * interface on it. Any failure, including from export(), is rethrown as a RemoteException with
	 * the cause, and snmpAgent is then not updated.
	 */
	public SnmpAgentForRMIImpl(int portNumber, long snmpVersion, int maxPacketSize, boolean securityEnable, Vector tdIpAddresses, Vector tdPorts) throws RemoteException {
		
		try {
			svr = new SnmpServer("*", "SNMP Agent for JEUS", portNumber, this) ;		
			defaultPort = portNumber ;
			setSnmpVersion(snmpVersion) ;
			setMaxPacketSize(maxPacketSize) ;
			setSecurityEnable(securityEnable) ;
			setTrapDemonIpAddresses(tdIpAddresses);
			setTrapDemonPorts(tdPorts);
			export();
			snmpAgent = this;			
		}
		catch(Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Same sequence as the other full constructor, but every setting is read from the descriptor,
	 * which also goes to the SnmpServer.
	 */
	public SnmpAgentForRMIImpl(int portNumber, JMXManagerDescriptor desc) throws RemoteException {

		try {
			svr = new SnmpServer("*", "SNMP Agent for JEUS", portNumber, desc, this) ;
			defaultPort = portNumber ;
			setSnmpVersion(desc.getSNMPVersion()) ;
			setMaxPacketSize(desc.getSNMPMaxPacketSize()) ;
			setSecurityEnable(desc.getSNMPSecurity()) ;
			setTrapDemonIpAddresses(desc.getTrapDemonIpAddresses());
			setTrapDemonPorts(desc.getTrapDemonPorts());
			export();
			snmpAgent=this;
		}
		catch(Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Writes into the static table, so an OID registered through any instance is visible to all of
	 * them.
	 */
	public void putOID(String oid, String mbeanName, String attributeName) throws RemoteException {

		mibTable.put(oid, mbeanName, attributeName);
	}

	public void addEventListener(String mbeanName, String oid) throws RemoteException {

		getSnmpServer().addEventListener(new SnmpListenerRemote(this, mbeanName, oid));
	}

	public void putObjectName(String mbeanName, ObjectName objectName) throws RemoteException {
		objectNameTable.put(mbeanName, objectName);
	}

	public void removeObjectName(String mbeanName, ObjectName objectName) throws RemoteException {
		objectNameTable.remove(mbeanName, objectName);
	}

	public void start() throws IOException {
		synchronized(this) {
			try {
				// The order matters. The connection is taken first, the server is initialized with
				// mbeanName and started, and only then are support classes instantiated. Any
				// Throwable stops the sequence and is logged without setting working.
				mbsc = MEJBUtility.getMEJBUtility();
				svr.initialize(mbeanName);
				svr.start();
				// snmp agent가 start되면 registerSnmpSupport를 호출한다. 
				registerSnmpSupport(JMXManager.getMbeanServer());
				working = true;
			} catch(Throwable t) {
				if(logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)) {
					logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1, t);
				}            
			}
			// Logged whether or not start succeeded.
			if(logger.isLoggable(JeusMessage_SNMP.SNMP_4_LEVEL)) {
				logger.log(JeusMessage_SNMP.SNMP_4_LEVEL, JeusMessage_SNMP.SNMP_4, String.valueOf(defaultPort));
			}            
		}
	}

	public void stop() {
		try {
			// If unexport throws, the server is not cancelled and working keeps its value; the
			// error is only logged.
			unexport();
			mbsc = null;
			svr.cancel();
			working = false;
		} catch(Throwable t) {
			if(logger.isLoggable(JeusMessage_SNMP.SNMP_5_LEVEL)) {
				logger.log(JeusMessage_SNMP.SNMP_5_LEVEL, JeusMessage_SNMP.SNMP_5, t);
			}            
		}
		if(logger.isLoggable(JeusMessage_SNMP.SNMP_6_LEVEL)) {
			logger.log(JeusMessage_SNMP.SNMP_6_LEVEL, JeusMessage_SNMP.SNMP_6, String.valueOf(defaultPort));
		}            
	}
	
    public boolean isWorking() {
		return working;
	}
    
    public SnmpAgentForRMI export() throws RemoteException {	
		// Port 0 lets the RMI runtime choose a free port. The constructors discard the returned
		// stub.
		SnmpAgentForRMI stub = (SnmpAgentForRMI)UnicastRemoteObject.exportObject(this, 0);
		remote = true;
		return stub;
	}
    
    public void unexport() throws RemoteException {
		// Skips objects that were never exported. force=true unexports even while calls are in
		// progress.
		if (remote) {
			UnicastRemoteObject.unexportObject(this, true);
		}
	}
	
	public static SnmpAgentForRMI getSnmpAgent() {	
		return snmpAgent;
	}

	public SnmpServer getSnmpServer() throws RemoteException {
		return svr;
	}
	
	public MIBTable getMIBTable() {
		return mibTable;
	}

	public ObjectNameTable getObjectNameTable() throws RemoteException {
		return objectNameTable;
	}
	
	public long getSnmpVersion() {
		return defaultSnmpVersion;
	}
	
	public int getMaxPacketSize() {
		return AsnObject.MAX_PACKET_SIZE;
	}
	
	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	public Vector getTrapDemonIpAddress() {
		return trapDemonIpAddresses;
	}

	public Vector getTrapDemonPorts() {
		return trapDemonPorts;
	}
	
	public void setSnmpVersion(long snmpVersion) {
		defaultSnmpVersion = snmpVersion;
	}
	
	public void setMaxPacketSize(int maxPacketSize) {
		// Enforces a floor of 256 bytes: a request for 100 becomes 256, and larger values pass
		// unchanged.
		if(maxPacketSize < 256) {
			maxPacketSize = 256;
		}
		AsnObject.setMaxPacketSize(maxPacketSize);
	}

	/**
	 * Each call installs a new SnmpSecurity on the shared server, or null to turn security off.
	 */
	public void setSecurityEnable(boolean securityEnable) {
		if(securityEnable) {		
			SnmpSecurity security = new SnmpSecurity();
			svr.addSnmpSecurityInterface(security);
			securityEnabled = true;
		} else {
			svr.addSnmpSecurityInterface(null);
			securityEnabled = false;
		}
	}

	public void setTrapDemonIpAddresses(Vector tdIpAddresses) {
		trapDemonIpAddresses = tdIpAddresses;
	}

	public void setTrapDemonPorts(Vector tdPorts) {
		trapDemonPorts = tdPorts;
	}

	public void sendTrap(String trapOid, AsnNameValuePair[] asnNameValuePairs) throws RemoteException {

		SnmpMessage snmpMessage = new SnmpMessage() ;
		SnmpGetSetPdu trapPdu = new SnmpGetSetPdu() ;

		//trap
		trapPdu.setMsgType((byte)(0xa7 & 0xff)) ;
		trapPdu.setReqId(1) ;

		snmpMessage.setPdu(trapPdu) ;
		snmpMessage.setSnmpVersion(3) ;

		snmpMessage.setUserName("testuser".getBytes()) ;
		// signed only when SNMP security is enabled, with the user's password from the security system
		snmpMessage.setAuthMode(securityEnabled) ;
		snmpMessage.setAuthAlgorithm(1);

		if(securityEnabled) {
			snmpMessage.setAuthPassword(new SnmpSecurity().getAuthenticationPassword("testuser".getBytes())) ;
		}
		snmpMessage.setContextEngineID("test engine") ;
		snmpMessage.setContextName("test name") ;

		// Uptime is in hundredths of a second: 2,500 ms after class load gives 250.
		trapPdu.addNameValuePair(new AsnNameValuePair("1.3.6.1.2.1.1.3", new AsnInteger((System.currentTimeMillis() - startTime) / 10))) ;
		//trap
		trapPdu.addNameValuePair(new AsnNameValuePair("1.3.6.1.6.3.1.1.4.1", new AsnOID(trapOid))) ;
		// Caller pairs follow the uptime and trap OID entries and come before the enterprise OID
		// entry. A null array throws NullPointerException here.
		int lengthOfValues = asnNameValuePairs.length;

		if(lengthOfValues != 0) {
			if(asnNameValuePairs.length > 0) {
				for(int i=0; i< lengthOfValues ; i++) {
					trapPdu.addNameValuePair(asnNameValuePairs[i]) ;
				}
			} else throw new RemoteException("message length is not propper!!");
		}
		//trap
		trapPdu.addNameValuePair(new AsnNameValuePair("1.3.6.1.6.3.1.1.4.3", new AsnOID(enterpriseOid))) ;

		SnmpClient client = new SnmpClient() ;
		try {
			// Sends the same message to every address. The port at the same index must exist and
			// be an Integer. The first IOException stops the remaining sends and is rethrown
			// without its cause.
			for(int i=0;i<trapDemonIpAddresses.size();i++) {
				client.sendSnmpMessage((String)trapDemonIpAddresses.get(i), ((Integer)trapDemonPorts.get(i)).intValue(), snmpMessage) ;
			}
		} catch(IOException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	public MBeanServerConnection getMBeanServerConnection() {
		return mbsc;
	}

	public void registerSnmpSupport(MBeanServerConnection server) throws IOException {

		// Each key is a class-name prefix: the key WebModule yields
		// jeus.management.snmp.adaptor.WebModuleSnmpSupport. Creating the instance is enough,
		// because the support constructors register their OIDs. A class that fails is logged and
		// the loop moves on.
		Enumeration e = SnmpSupportList.classes.keys();
		while(e.hasMoreElements()) {
			String className = "jeus.management.snmp.adaptor." + e.nextElement() + "SnmpSupport";
			try {
				Class.forName(className).newInstance();
			} catch(Throwable t) {
				if(logger.isLoggable(JeusMessage_SNMP.SNMP_4_LEVEL)) {
					logger.log(JeusMessage_SNMP.SNMP_4_LEVEL, JeusMessage_SNMP.SNMP_4, className, t);
				}    		
			}
		}
	}

	/**
	 * The optional first argument sets the port. The agent runs for ten seconds, then main prints
	 * its closing lines and returns.
	 */
	public static void main(String args[]) throws Exception {
		if (args.length > 0) 
			defaultPort = Integer.parseInt(args[0]) ;
		
		try {
			snmpAgent = new SnmpAgentForRMIImpl(defaultPort);
			System.setSecurityManager(new RMISecurityManager());
			snmpAgent.start() ;
		} catch(Throwable t) {
			t.printStackTrace();
		}

		Thread.sleep(10000);
		System.out.println("\nClose the connection to the server") ;
		System.out.println("\nBye! Bye!") ;
	}
	
	/**
	 * Call this before start(), which passes the name to svr.initialize.
	 */
	public void setMbeanName(ObjectName objectName) {
		mbeanName = objectName;
	}
}
