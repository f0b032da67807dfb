/*
 * Runs an SNMP agent for JEUS: it wraps an SnmpServer configured from a JMXManagerDescriptor, maps
 * MIB OIDs to MBean attributes, and sends version 3 traps to the configured trap daemons. start()
 * loads the MIB register and gets the manager's MBeanServerConnection through MEJBUtility. It then
 * registers listeners for that server's MBeans, schedules an SnmpTimerTask with the agent, and
 * initializes and starts the server; stop() undoes these steps. Registering a connection adds a
 * notification listener on the server delegate and one server event listener per MIB attribute of
 * each matching JEUS-domain MBean, recording those MBeans in objNameTablePerMserver so
 * unregistration can remove the same listeners. That table and snmpSupportMbeanTable are shared
 * with the SnmpListener instances, and this class locks the table whenever it reads or changes it.
 */
package jeus.management.snmp.agent;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.management.JMXConstants;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.snmp.adaptor.MIBTable;
import jeus.management.snmp.adaptor.MbeanToOidTable;
import jeus.management.snmp.adaptor.SnmpListenerRemote;
import jeus.management.snmp.adaptor.SnmpRegister;
import jeus.management.snmp.adaptor.SnmpSecurity;
import jeus.management.snmp.core.AsnInteger;
import jeus.management.snmp.core.AsnNameValuePair;
import jeus.management.snmp.core.AsnOID;
import jeus.management.snmp.core.AsnObject;
import jeus.management.snmp.core.SnmpClient;
import jeus.management.snmp.core.SnmpGetSetPdu;
import jeus.management.snmp.core.SnmpMessage;
import jeus.management.snmp.core.SnmpServer;
import jeus.management.snmp.listener.HandbackElement;
import jeus.management.snmp.listener.SnmpFilter;
import jeus.management.snmp.listener.SnmpListener;
import jeus.management.snmp.util.SnmpConstant;
import jeus.management.snmp.util.UtilSnmpOidMaker;
import jeus.util.ScheduledExecutor;
import jeus.util.StringUtil;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;

/**
 * Agent state is held in plain fields without locking, except objNameTablePerMserver, which is
 * synchronized on while it is read or changed here.
 */
public class SnmpAgentImpl implements SnmpAgent {
	private boolean working = false; //state
	/**
	 * Set when the agent is constructed; sendTrap reports the time elapsed since then as the first
	 * var bind of each trap.
	 */
	private final long startTime = System.currentTimeMillis(); // for the uptime of traps
	private SnmpServer svr = null;//snmp server

	private ObjectName mbeanName;//object name

	/**
	 * Static, so shared by every agent instance; sent as the last var bind of every trap.
	 */
	private static String enterpriseOid = "1.3.6.1.4.1.14586"; //default enterprise ID

	/**
	 * Loaded by name in registerSnmpFromMib, where the first public constructor returned is
	 * invoked with this agent as its only argument.
	 */
	private static String registerClassName = "jeus.management.snmp.adaptor.SnmpRegister";

	private static final JeusLogger logger = JeusLogger.getLogger("jeus.management");

	/**
	 * Only reported in start and stop log messages; the constructor overwrites it with the port
	 * given to the server.
	 */
	private int defaultPort = 161; //default port

	private long defaultSnmpVersion = 3; //default snmp version

	private boolean securityEnabled = false; //security enable option

	/**
	 * Read by index together with trapDemonPorts in sendTrap, so the ports vector must hold an
	 * Integer at every index used for an address.
	 */
	private Vector trapDemonIpAddresses = new Vector(); //trap Demon ipaddresses

	private Vector trapDemonPorts = new Vector(); //trap Demon port numbers

	private SnmpRegister snmpRegister;

	/**
	 * Maps an MBean name to a list whose entries are passed as OIDs to addEventListener;
	 * registration uses it to decide which MBeans get listeners and for which attributes.
	 */
	private MbeanToOidTable snmpSupportMbeanTable = new MbeanToOidTable();

	/**
	 * Created in start and cancelled in stop; null until the first start.
	 */
	private SnmpTimerTask snmpTimerTask = null;
	
	/**
	 * Keys are MBeanServerConnection objects; each value is a Hashtable from canonical ObjectName
	 * string to ObjNameTableElement for the MBeans that received listeners. Shared with each
	 * delegate SnmpListener and locked whenever read or changed here.
	 */
	private Hashtable objNameTablePerMserver = new Hashtable();

	/**
	 * Maps each MBeanServerConnection to the SnmpListener added to its delegate MBean.
	 */
	private Hashtable delegateListenerPerMserver = new Hashtable();

	/**
	 * OID to MBean and attribute mapping, filled by putOID and cleared by removeAllOID.
	 */
	private MIBTable mibTable = new MIBTable();

	private String managerName;
	
	/**
	 * Assigned in start and reset to null in stop; registerSnmpFromMbeanServer does nothing while
	 * it is null.
	 */
	private MEJBUtility mbsc = null; // local agent's mbean server connection

    /**
     * The server is created first because setSecurityEnable calls into it. Any Throwable is only
     * logged, so if the SnmpServer constructor fails, svr stays null and start() will stop again
     * at once.
     */
    public SnmpAgentImpl(int portNumber, JMXManagerDescriptor desc,
                         String managerName){
        try{
            this.svr = new SnmpServer("*", "SNMP Agent for JEUS", portNumber, desc, this);
            this.defaultPort = portNumber;
            this.setSnmpVersion(desc.getSNMPVersion());
            this.setMaxPacketSize(desc.getSNMPMaxPacketSize());
            this.setSecurityEnable(desc.getSNMPSecurity());
            this.setTrapDemonIpAddresses(desc.getTrapDemonIpAddresses());
            this.setTrapDemonPorts(desc.getTrapDemonPorts());
            this.managerName = managerName;
	        // start calls this again; the second call returns at once while snmpRegister is set,
	        // and reloads the register only after stop has cleared it.
	        this.registerSnmpFromMib();
        }catch(Throwable ex){
    	    if(logger.isLoggable(JeusMessage_SNMP.SNMP_7_LEVEL)){
	    	     logger.log(JeusMessage_SNMP.SNMP_7_LEVEL, JeusMessage_SNMP.SNMP_7,
	                   "SNMP Agent", ex);
	        }
        }
    }

	public void start() throws IOException {

		// A second start while running only logs and returns.
		if (working) {
		    if(logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)){
		        logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1);
			}
			return;
		}

		// Set before the checks below so the stop() calls on the failure paths pass its !working
		// guard and undo whatever was already done.
		working = true;

		if (svr == null) {
		    if(logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)){
		         logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1,
					    new Exception("already started or snmp server is null"));
		    }
			stop();
			return;
		}
		// Reloads the MIB register after a stop() unloaded it; on the first start this returns at
		// once if the constructor's load succeeded.
		this.registerSnmpFromMib();
		try {// instantiate SnmpTimerTask to register remote node's mbim to
			// table

			mbsc = MEJBUtility.getMEJBUtility();

			// mbsc must be set before registerSnmpFromMbeanServer runs, because that method
			// returns early while it is null.
			if (null == mbsc) {
				if (logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)) {
				    logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1, new Exception("MEJBUtility is null"));
				}
				stop();
				return;
			}
			
			// The manager's own connection is registered directly here; the timer task is given
			// mbsc and this agent and is scheduled only after this first registration.
			MBeanServerConnection mserver = mbsc.getRemoteMBeanServer(managerName);

			if (null == mserver) {
			    if(logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)){
			        logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1, new Exception("MEJBUtility is null"));
			    }
			    stop();
			    return;
			}
			registerSnmpFromMbeanServer(managerName, mserver);

			snmpTimerTask = new SnmpTimerTask(mbsc, this);

			// Runs repeatedly with a fixed delay between runs until stop cancels it.
			ScheduledExecutor.getInstance().scheduleWithFixedDelay(
					snmpTimerTask, SnmpConstant.SNMP_TIMER_TASK_DELAY,
					SnmpConstant.SNMP_TIMER_TASK_PERIOD);

			if(logger.isLoggable(JeusMessage_SNMP.SNMP_45_LEVEL)){
			    logger.log(JeusMessage_SNMP.SNMP_45_LEVEL, JeusMessage_SNMP.SNMP_45,
			            new String[]{String.valueOf(SnmpConstant.SNMP_TIMER_TASK_DELAY),
                                     String.valueOf(SnmpConstant.SNMP_TIMER_TASK_PERIOD)});
			}

			// initialize receives the name set through setMbeanName, which is null if that setter
			// was never called.
			svr.initialize(mbeanName);

			svr.start();
		} catch (Throwable t) {
			// Any failure, including in starting the server, undoes the partial setup through
			// stop().
			if (logger.isLoggable(JeusMessage_SNMP.SNMP_1_LEVEL)) {
			    logger.log(JeusMessage_SNMP.SNMP_1_LEVEL, JeusMessage_SNMP.SNMP_1, t);
			}
			stop();
			return;
		}

		if(logger.isLoggable(JeusMessage_SNMP.SNMP_4_LEVEL)){
		    logger.log(JeusMessage_SNMP.SNMP_4_LEVEL, JeusMessage_SNMP.SNMP_4,
		                String.valueOf(defaultPort));
		}
	}

	public void stop() {
		// Does nothing unless start has set working; the timer and server are cancelled before
		// listeners and the MIB register are removed.
		if (!working) {
			return;
		}

		if (snmpTimerTask != null) {
			snmpTimerTask.cancel();
		}

		if (svr != null) {
			try {
				svr.cancel();
			} catch (Throwable t) {
			    if(logger.isLoggable(JeusMessage_SNMP.SNMP_5_LEVEL)){
			        logger.log(JeusMessage_SNMP.SNMP_5_LEVEL, JeusMessage_SNMP.SNMP_5, t);
			    }
			}
		}

		// Runs before the MIB register is unloaded because listener removal looks up attribute
		// lists in snmpSupportMbeanTable.
		unregisterSnmpFromAllMbeanServer();
		this.unregisterSnmpFromMib();

		// Cleared so later registerSnmpFromMbeanServer calls return early until the next start.
		mbsc = null;
		working = false;

		if(logger.isLoggable(JeusMessage_SNMP.SNMP_6_LEVEL)){
		    logger.log(JeusMessage_SNMP.SNMP_6_LEVEL, JeusMessage_SNMP.SNMP_6,
                        String.valueOf(defaultPort) );
		}
	}

	// functions of SUB Agent Services
	public void putOID(String oid, String mbeanName, String attributeName) {
		// Writes both tables: mibTable keyed by OID, and snmpSupportMbeanTable keyed by MBean
		// name, which registration reads to choose listeners.
		mibTable.put(oid, mbeanName, attributeName);

		snmpSupportMbeanTable.putAttribute(mbeanName, attributeName, oid);
	}

	public void removeAllOID() {
		// Clears both tables together, keeping them in step with putOID.
		mibTable.clear();

		snmpSupportMbeanTable.clear();
	}

	public void addEventListener(String mbeanName, String oid, String uniqueId,
			String objName) {
		// A missing server or a null OID, id or object name makes this a silent no-op; mbeanName
		// may be null.
		if (svr != null && oid != null && uniqueId != null && objName != null) {
			svr.addEventListener(new SnmpListenerRemote(this, mbeanName, oid,
					uniqueId, objName));
		}
	}

	public void removeEventListener(String oid, String uniqueId) {
		if (svr != null) {
			if (oid != null && uniqueId != null) {
				svr.removeEventListener(oid, uniqueId);
			}
		}
	}

	// getter and setter
	public SnmpServer getSnmpServer() {
		return svr;
	}

	public MIBTable getMIBTable() {
		return mibTable;
	}

	/**
	 * Returns SNMP version
	 * 
	 * @return SNMP version
	 */
	public long getSnmpVersion() {
		return defaultSnmpVersion;
	}

	/**
	 * Returns maximum SNMP packet size
	 * 
	 * @return maximum SNMP packet size
	 */
	public int getMaxPacketSize() {
		// Reads the static AsnObject limit, so it reflects the last setMaxPacketSize call made by
		// any caller.
		return AsnObject.MAX_PACKET_SIZE;
	}

	/**
	 * Returns trap demon ip address
	 * 
	 * @return trap demon ip address
	 */
	public Vector getTrapDemonIpAddress() {
		return trapDemonIpAddresses;
	}

	/**
	 * Returns trap demon port
	 * 
	 * @return trap demon port
	 */
	public Vector getTrapDemonPorts() {
		return trapDemonPorts;
	}

	/**
	 * Returns security is enable or not
	 * 
	 * @return true if security is enabled
	 */
	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	/**
	 * Returns agent state
	 * 
	 * @return status of agent
	 */
	public boolean isWorking() {
		return working;
	}

	/**
	 * Returns the MEJBUtility obtained in start, which is null before start and after stop.
	 */
	public MBeanServerConnection getMBeanServerConnection() {
		return mbsc;
	}

	/**
	 * Sets SNMP version
	 * 
	 * @param snmpVersion
	 *            SNMP version
	 */
	public void setSnmpVersion(long snmpVersion) {
		this.defaultSnmpVersion = snmpVersion;
	}

	/**
	 * Sets maximum SNMP packet size
	 * 
	 * @param maxPacketSize
	 *            maximum SNMP packet size
	 */
	public void setMaxPacketSize(int maxPacketSize) {
	    // Values below 256 are raised to 256; for example 100 becomes 256 while 1024 is kept. The
	    // limit is stored statically in AsnObject.
	    if (maxPacketSize < 256) {
	        maxPacketSize = 256;
	    }
		AsnObject.setMaxPacketSize(maxPacketSize);
	}

	/**
	 * Sets trap demon ip address
	 * 
	 * @param tdIpAddresses
	 *            trap demon ipaddresses
	 */
	public void setTrapDemonIpAddresses(Vector tdIpAddresses) {
		// Keeps the given Vector itself, so later changes by the caller show through in sendTrap.
		this.trapDemonIpAddresses = tdIpAddresses;
	}

	/**
	 * Sets trap demon port
	 * 
	 * @param tdPorts
	 *            trap demon ports
	 */
	public void setTrapDemonPorts(Vector tdPorts) {
		this.trapDemonPorts = tdPorts;
	}

	/**
	 * Sets USM security switch is enable or not
	 * 
	 * @param securityEnable
	 *            is true if security is enabled
	 */
	public void setSecurityEnable(boolean securityEnable) {
		// Requires svr to be set; the constructor calls this only after creating the server.
		// Disabling passes null as the security interface.
		if (securityEnable) {
			SnmpSecurity security = new SnmpSecurity();

			this.svr.addSnmpSecurityInterface(security);

			this.securityEnabled = true;
		} else {
			this.svr.addSnmpSecurityInterface(null);

			this.securityEnabled = false;
		}
	}

	/**
	 * Set mbean object name
	 * 
	 * @param objectName
	 *            object name
	 */
	public void setMbeanName(ObjectName objectName) {
		this.mbeanName = objectName;
	}

	/**
	 * Send a snmp trap message
	 * 
	 * @param trapOid
	 *            trap oid
	 * 
	 * @param asnNameValuePairs
	 *            var binds asn name value pairs
	 */
	public void sendTrap(String trapOid, AsnNameValuePair[] asnNameValuePairs)
			throws Exception {
		SnmpMessage snmpMessage = null;
		SnmpGetSetPdu trapPdu = null;

		// Builds one version 3 message and sends the same object to every trap daemon.
		snmpMessage = new SnmpMessage();

		trapPdu = new SnmpGetSetPdu();

		trapPdu.setMsgType((byte) -89);

		trapPdu.setReqId(1);

		snmpMessage.setPdu(trapPdu);

		snmpMessage.setSnmpVersion(3);

		String userName = "testuser";

		// The same user name is used below to look up the authentication password.
		snmpMessage.setUserName(userName.getBytes());

		// The trap is signed only when SNMP security is enabled, with the password the security
		// system holds for the user.
		snmpMessage.setAuthMode(securityEnabled);

		snmpMessage.setAuthAlgorithm(1);

		// A new SnmpSecurity is created for each trap only to fetch that password.
		if (securityEnabled) {
			snmpMessage.setAuthPassword(new SnmpSecurity().getAuthenticationPassword(userName.getBytes()));
		}

		snmpMessage.setContextEngineID("test engine");

		snmpMessage.setContextName("test name");

		// Uptime in hundredths of a second since construction: 12,345 ms elapsed gives 1234 after
		// integer division by 10.
		trapPdu.addNameValuePair(new AsnNameValuePair(
				"1.3.6.1.2.1.1.3", new AsnInteger((System
						.currentTimeMillis() - startTime) / 10)));

		trapPdu.addNameValuePair(new AsnNameValuePair(
				"1.3.6.1.6.3.1.1.4.1", new AsnOID(trapOid)));

		// asnNameValuePairs must not be null because its length is read directly; an empty array
		// adds no caller var binds. Caller pairs go after the uptime and trap OID and before the
		// enterprise OID.
		int lengthOfValues = asnNameValuePairs.length;

		if (lengthOfValues == 0) {
			// no extra var binds
		} else if (asnNameValuePairs.length > 0) {
			for (int i = 0; i < lengthOfValues; i++) {
				trapPdu.addNameValuePair(asnNameValuePairs[i]);
			}
		} else {
			throw new Exception("message length is not propper!!");
		}

		trapPdu.addNameValuePair(new AsnNameValuePair(
				"1.3.6.1.6.3.1.1.4.3", new AsnOID(enterpriseOid)));

		SnmpClient client = new SnmpClient();
	
		try {
			// Addresses and ports are paired by index; an IOException from one daemon stops
			// sending to the rest and is rethrown to the caller.
			for (int i = 0; i < this.trapDemonIpAddresses.size(); i++) {
				client.sendSnmpMessage((String) trapDemonIpAddresses.get(i),
						(Integer) trapDemonPorts.get(i), snmpMessage);
			}
		} catch (IOException ie) {
			throw ie;
		}
	}

	/*** internal methods ***/
	private void registerSnmpFromMib() {
		// Returns at once while a register is loaded, which makes the call in start a no-op after
		// a successful load in the constructor.
		if (snmpRegister != null) {
			return;
		}

		try {
			// Any Throwable is logged; if construction fails snmpRegister stays null, so a later
			// call tries again.
			Class cls = Class.forName(registerClassName);
			Constructor[] constructors = cls.getConstructors();
			Object[] params = { this };
			this.snmpRegister = (SnmpRegister) constructors[0]
					.newInstance(params);
			
			this.snmpRegister.loadMibInfomation();
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_SNMP.SNMP_33_LEVEL)) {
			    logger.log(JeusMessage_SNMP.SNMP_33_LEVEL, JeusMessage_SNMP.SNMP_33, t);
			}
		}

		if(logger.isLoggable(JeusMessage_SNMP.SNMP_34_LEVEL)){
		    logger.log(JeusMessage_SNMP.SNMP_34_LEVEL, JeusMessage_SNMP.SNMP_34);
		}
	}

	private void unregisterSnmpFromMib() {
		if (snmpRegister == null) {
			return;
		}
		snmpRegister.unloadMibInformation();
		// Cleared so the next start reloads the register.
		snmpRegister = null;
		if(logger.isLoggable(JeusMessage_SNMP.SNMP_35_LEVEL)){
		    logger.log(JeusMessage_SNMP.SNMP_35_LEVEL, JeusMessage_SNMP.SNMP_35);
		}
	}
	
    public void registerSnmpFromMbeanServer(String mserver_name,
			MBeanServerConnection mserver) {
		// No-op while the agent is not started (mbsc null) or when given null arguments.
		if (mbsc == null || mserver_name == null || mserver == null) {
			return;
		}
		
		ObjectName scope = null;

		try {
			// Scope covers every MBean in the JEUS domain.
			scope = new ObjectName("JEUS:*");
		} catch (MalformedObjectNameException e) {
			if (logger.isLoggable(JeusMessage_SNMP.SNMP_38_LEVEL)) {
			    logger.log(JeusMessage_SNMP.SNMP_38_LEVEL, JeusMessage_SNMP.SNMP_38,
					        new String[] { mserver_name, mserver.toString() },         e);
			}
			return;
		}
		
		Set allObjSet = null;
		Hashtable allObjNames = null;

		try {
			// register jeus agent to listen mserver delegate mbean
			HandbackElement handback = new HandbackElement(mserver, mserver_name) ;
			
			try {
				// Any earlier listener for this connection is removed first, so repeated
				// registration leaves one delegate listener per connection. The listener shares
				// objNameTablePerMserver and snmpSupportMbeanTable with this agent, and is
				// recorded only after addNotificationListener succeeds.
				SnmpListener delegateListener = new SnmpListener(this, objNameTablePerMserver, snmpSupportMbeanTable);
				removeDelegateListener(mserver);
				mserver.addNotificationListener(JMXConstants.MBEAN_SERVER_DELEGATE_MBEAN, delegateListener, new SnmpFilter(), handback);
				delegateListenerPerMserver.put(mserver, delegateListener);
			} catch (InstanceNotFoundException e) {
				if (logger.isLoggable(JeusMessage_SNMP.SNMP_36_LEVEL)) {
				    logger.log(JeusMessage_SNMP.SNMP_36_LEVEL, JeusMessage_SNMP.SNMP_36,
						        new String[] { mserver_name, mserver.toString() }, e);
				}
				// Failing to add the delegate listener aborts registration, so no MBeans are
				// queried or recorded.
				return;
			} catch (IOException e) {
				if (logger.isLoggable(JeusMessage_SNMP.SNMP_36_LEVEL)) {
				    logger.log(JeusMessage_SNMP.SNMP_36_LEVEL, JeusMessage_SNMP.SNMP_36,
						        new String[] { mserver_name, mserver.toString() }, e);
				}
				return;
			}

			if (logger.isLoggable(JeusMessage_SNMP.SNMP_37_LEVEL)) {
			    logger.log(JeusMessage_SNMP.SNMP_37_LEVEL, JeusMessage_SNMP.SNMP_37,
					        new String[] { mserver_name, mserver.toString() });
			}
			
			allObjSet = mserver.queryMBeans(scope, null);
			
		} catch (IOException e) {
			if (logger.isLoggable(JeusMessage_SNMP.SNMP_38_LEVEL)) {
			    logger.log(JeusMessage_SNMP.SNMP_38_LEVEL, JeusMessage_SNMP.SNMP_38,
					        new String[] { mserver_name, mserver.toString() }, e);
			}
			return;
		}

		// For each ObjectName registered in the MBeanServer whose mbean class
		// has MIB attributes, add an event listener per attribute and keep
		// the ObjectName in the table of this MBeanServer

		synchronized (objNameTablePerMserver) {
			// Reuses the existing table for this server when present; a canonical name already in
			// it is skipped below, so repeated calls add no duplicate listeners.
			allObjNames = (Hashtable) objNameTablePerMserver.get(mserver);

			for (Iterator iter = allObjSet.iterator(); iter.hasNext();) {
				ObjectInstance objInstance = (ObjectInstance) iter.next();
				ObjectName objName = objInstance.getObjectName();
				if (objName == null) {
					continue; // skip this iteration.
				}

				String mbeanName = objInstance.getClassName();

				if (mbeanName != null) {
					// Attributes are looked up by the class name as shortened by
					// StringUtil.getClassName, so MIB entries given to putOID must use that form
					// to match.
					mbeanName = StringUtil.getClassName(mbeanName);

				}
				ArrayList attrs = snmpSupportMbeanTable
						.getAttributes(mbeanName);
				if (attrs == null) {
					// this mbean has no mib information, so continue loop
					continue;
				}
				String objStringName = objName.getCanonicalName();

				if (allObjNames != null
						&& allObjNames.get(objStringName) != null) {
					// objname was already collected
					continue;
				}

				String uniqueId;
				// The shortoid property picks the id form: the value true derives it from the
				// ObjectName with getShortSnmpOidByObjectName, anything else or unset from the
				// canonical string. Unregistration repeats this choice, so the property must keep
				// its value between registering and removing.
				String shortOid = System
						.getProperty("jeus.management.snmp.dynamic.shortoid");
				if (shortOid != null && shortOid.equals("true")) {
					uniqueId = UtilSnmpOidMaker
							.getShortSnmpOidByObjectName(objName);
				} else {
					uniqueId = UtilSnmpOidMaker
							.getSnmpOidByObjectName(objStringName);
				}

				// One server listener per attribute OID of this MBean class, each tied to the
				// object's id and canonical name.
				for (int i = 0; i < attrs.size(); i++) {
					addEventListener(mbeanName, (String) attrs.get(i),
							uniqueId, objStringName);
				}

				// Created lazily, so a server with no matching MBeans gets no entry in
				// objNameTablePerMserver.
				if(allObjNames == null){
					allObjNames = new Hashtable();
				}
				
				ObjNameTableElement objNameElm = new ObjNameTableElement(objName, mbeanName);
				allObjNames.put(objStringName, objNameElm);
			}

			if(allObjNames != null){
				objNameTablePerMserver.put(mserver, allObjNames);
			}

		} // end of synchronized

		if (logger.isLoggable(JeusMessage_SNMP.SNMP_39_LEVEL)) {
		    logger.log(JeusMessage_SNMP.SNMP_39_LEVEL, JeusMessage_SNMP.SNMP_39,
				        new String[] { mserver_name, mserver.toString() });
		}

	}

	public void unregisterSnmpFromMbeanServer(String mserver_name,
			MBeanServerConnection mserver) {

		// Unlike registration, this runs even while the agent is stopped.
		if (mserver_name == null || mserver == null) {
			return;
		}

		// Done outside the lock and before the empty check, so the delegate listener is removed
		// even when no MBeans were recorded for this server.
		removeDelegateListener(mserver);

		synchronized ( objNameTablePerMserver ) {

			if ( objNameTablePerMserver.isEmpty() ) {
				return;
			}

			// Removing the entry first means a later call for the same server returns at the null
			// check.
			Hashtable allObjNames = (Hashtable) objNameTablePerMserver.remove(mserver);

			if ( allObjNames == null ) {
				return;
			}

			for ( Iterator iter = allObjNames.values().iterator(); iter
					.hasNext();) {
				ObjNameTableElement objNameElm = (ObjNameTableElement) iter.next();
				ObjectName objName = objNameElm.getObjectName();

				String objStringName = objName.getCanonicalName();

				String mbeanName = objNameElm.getMbeanName();

				ArrayList attrs = snmpSupportMbeanTable.getAttributes(mbeanName);
				if (attrs == null) {
					continue;
				}

				// The id is rebuilt the same way as in registration so it matches the one the
				// listeners were added with.
				String uniqueId;

				String shortOid = System.getProperty("jeus.management.snmp.dynamic.shortoid");
				if ( shortOid != null && shortOid.equals("true")) {
					uniqueId = UtilSnmpOidMaker.getShortSnmpOidByObjectName(objName);
				} else {
					uniqueId = UtilSnmpOidMaker.getSnmpOidByObjectName(objStringName);
				}

				for ( int j = 0; j < attrs.size(); j++ ) {
					removeEventListener((String)attrs.get(j), uniqueId);
				}
			}

			allObjNames.clear();
		}

		if ( logger.isLoggable( JeusMessage_SNMP.SNMP_49_LEVEL )) {
			logger.log( JeusMessage_SNMP.SNMP_49_LEVEL, JeusMessage_SNMP.SNMP_49, new String[]{ mserver_name, mserver.toString() });
		}
	}

	private void unregisterSnmpFromAllMbeanServer() {

		// Iterates over a copy of the keys because removeDelegateListener removes entries from the
		// same Hashtable, which would break a live key-set iterator.
		for (Iterator it = new ArrayList(delegateListenerPerMserver.keySet()).iterator(); it.hasNext();) {
			removeDelegateListener((MBeanServerConnection) it.next());
		}

		// Same per-object removal as unregisterSnmpFromMbeanServer, applied to every recorded
		// server; the outer table is cleared once at the end instead of entry by entry.
		synchronized ( objNameTablePerMserver ) {

			if ( objNameTablePerMserver.isEmpty() ) {
				return;
			}

			for ( Iterator iter = objNameTablePerMserver.values().iterator(); iter.hasNext();) {

				Hashtable allObjNames = (Hashtable) iter.next();

				for ( Iterator iter2 = allObjNames.values().iterator(); iter2.hasNext();) {
					ObjNameTableElement objNameElm = (ObjNameTableElement) iter2.next();
					ObjectName objName = objNameElm.getObjectName();

					String objStringName = objName.getCanonicalName();

					String mbeanName = objNameElm.getMbeanName();

					ArrayList attrs = snmpSupportMbeanTable.getAttributes(mbeanName);
					if (attrs == null) {
						continue;
					}

					String uniqueId;

					String shortOid = System.getProperty("jeus.management.snmp.dynamic.shortoid");
					if (shortOid != null && shortOid.equals("true")) {
						uniqueId = UtilSnmpOidMaker.getShortSnmpOidByObjectName(objName);
					} else {
						uniqueId = UtilSnmpOidMaker.getSnmpOidByObjectName(objStringName);
					}

					for (int i = 0; i < attrs.size(); i++) {
						removeEventListener((String) attrs.get(i), uniqueId);
					}

				}

				allObjNames.clear();
			}
			
			
			objNameTablePerMserver.clear();
		}


		if (logger.isLoggable(JeusMessage_SNMP.SNMP_40_LEVEL)) {
		    logger.log(JeusMessage_SNMP.SNMP_40_LEVEL, JeusMessage_SNMP.SNMP_40);
		}
	}

	public String getManagerName() {
		return managerName;
	}

	private void removeDelegateListener(MBeanServerConnection mserver) {
		// The map entry is removed before the JMX call, so it is gone even if that call fails, and
		// any exception from the removal is ignored.
		SnmpListener listener = (SnmpListener) delegateListenerPerMserver.remove(mserver);
		if (listener == null) {
			return;
		}
		try {
			mserver.removeNotificationListener(JMXConstants.MBEAN_SERVER_DELEGATE_MBEAN, listener);
		} catch (Exception e) {
			// the server or its registration is already gone
		}
	}
}
