/*
 * Builds an SNMP MIB text file from the getters, setters and statistics classes of a fixed set of
 * MBean interfaces, reusing the numbers an older MIB file already assigned. main runs the steps in
 * a required order: the constructor opens the output file, loadMib parses the old MIB,
 * makeOIDTable walks its tree to fill the name-to-OID and OID-to-name tables, generate and
 * generateMib reflect over each MBean and its statistics class to build text blocks in mibTable,
 * and writeMib emits them sorted by OID. Names not found in the old MIB get fresh numbers from
 * counters that skip numbers already taken. Lookup keys are the lowercased form
 * "mbeanLabel:attributeLabel".
 */
package jeus.management.snmp.tool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jeus.ejb.util.CodeWriter;

import pt.ipb.agentapi.mibs.MibException;
import pt.ipb.agentapi.mibs.MibModule;
import pt.ipb.agentapi.mibs.MibNode;
import pt.ipb.agentapi.mibs.MibOps;

/**
 * mbean들이 수정되면 다시 mib을 새로 만들게된다. 이때 소스에서 직접 mbean의 메소드를 분석해서
 * 만들게 된다.
 * Mib id를 mbean name:attr name -> mibid로 되어있다.
 */
public class MbeanToMib {
    protected static final int CW_BUFFER = 4096;
    protected static final String fs = System.getProperty("file.separator");
    protected static final char fsc = fs.charAt(0);
    protected static String clsp;
    private String mibFileName = null;
	private MibOps ops;
	/**
	 * Tables shared by all steps: mbeanOidTable maps an MBean label to its OID string,
	 * attrOidTable maps a lowercased "mbean:attr" key to its OID string, mbeanNameTable maps an
	 * Integer MBean OID back to the label, attrNameTable maps an Integer MBean OID to a table of
	 * Integer attribute OID to key, and descTable holds old descriptions by key.
	 */
	private Hashtable mbeanOidTable = new Hashtable();
	private Hashtable attrOidTable = new Hashtable();
	private Hashtable mbeanNameTable = new Hashtable();
	private Hashtable attrNameTable = new Hashtable();
	private Hashtable descTable = new Hashtable();
	/**
	 * Next candidate numbers for new OIDs; each starts from its own fixed value and only grows,
	 * and none is reset per MBean, so numbers taken under one MBean are not offered to the next.
	 */
	private int NOT_ASSIGNED_MBEAN_OID = 199;
	private int NOT_ASSIGNED_ATTR_OID = 999;
	private int NOT_ASSIGNED_STATS_ATTR_OID = 9999;
	/**
	 * Keys are "header", each lowercased MBean label for its heading block, and each lowercased
	 * "mbean:attr" key for an attribute block; every value is a Vector of output lines.
	 */
	private Hashtable mibTable = new Hashtable(); //메모리상에 mib를 유지하고 있는다.
	/**
	 * out writes lines into outputStream, which writeMib closes at the end, so one instance
	 * produces one file.
	 */
	private CodeWriter out = null;
	private OutputStream outputStream = null;
    static {
        if (File.separator.equals("/"))
            clsp = new String(":");
        else
            clsp = new String(";");
    }

    /**
     * The target file is opened here, so it is created or truncated before the old MIB is read; a
     * missing directory surfaces as FileNotFoundException.
     */
    public MbeanToMib(String fName) throws FileNotFoundException, MibException {
        this.mibFileName = fName;
        File mibFile = new File(this.mibFileName);
        outputStream = new BufferedOutputStream(new FileOutputStream(mibFile));
        out = new CodeWriter(outputStream);
    }
	
	/**
	* mbean 클래스의 get/set 메소드로 mib 항목을 만든다.
	* 기존 mib에 있는 이름이면 그 oid를 사용하고 아니면 새로 생성한다.
	* Stats 타입 속성은 writeStatisticAttribute로 그 클래스의 메소드를 찾아서 추가한다.
	* get,set함수가 모두 있을경우 read-write로 작성한다.
	 */
	private void generateMib(Hashtable statClasses) {
		try {
			// Stored under the reserved key "header" and written first by writeMib; the last
			// OBJECT IDENTIFIER line defines the node that every MBean heading block below names
			// as its parent.
			Vector header = new Vector();
			mibTable.put("header",  header);
			header.add("TMAX-JEUS-MIB DEFINITIONS ::= BEGIN");
			header.add("IMPORTS");
			header.add("");
			header.add("	enterprises, Counter");
			header.add("		FROM RFC1155-SMI");
			header.add("	OBJECT-TYPE");
			header.add("		FROM RFC-1212");
			header.add("	DisplayString");
			header.add("		FROM RFC1213-MIB");
			header.add("	TRAP-TYPE");
			header.add("		FROM RFC-1215;");
			header.add("tmax	OBJECT IDENTIFIER  ::=  {  enterprises  14586  }");
			header.add("");
			header.add("jeus	OBJECT IDENTIFIER  ::=  {  tmax  100  }");
			header.add("");
			header.add("----------------------------------------------------------");
			header.add("-- SNMP moniroting objects in each MBeans");
			header.add("----------------------------------------------------------");
			header.add("");
			
			Method[] methods;
			// Each key is an MBean interface class name and its value the name of its statistics
			// class, or an empty string when it has none; Hashtable order is unspecified, but
			// output order is decided later by OID sorting.
			Enumeration classes = statClasses.keys();
			while(classes.hasMoreElements()) {
				// A failure for one MBean is printed and the loop moves on, so one bad class does
				// not stop the rest of the file.
				try {
					String key = (String)classes.nextElement();
					String mbeanName = key;
					Class mbeanC = Class.forName(mbeanName);
					if(mbeanC == null) 
						continue;
					// Derives the label from the class name: for pkg.JVMMBean the text between the
					// last dot and the last "MBean" is "JVM", and lowering the first letter gives
					// "jVM"; this must match the labels read from the old MIB for old numbers to
					// be reused.
					mbeanName = mbeanName.substring(mbeanName.lastIndexOf(".") + 1, mbeanName.lastIndexOf("MBean"));
					mbeanName = mbeanName.substring(0, 1).toLowerCase() + mbeanName.substring(1);
					
					Vector mbeanHeader = new Vector();
					// Stored under the fully lowercased label, which is exactly what writeMib gets
					// back by cutting a lowercased key at its colon.
					mibTable.put(mbeanName.toLowerCase(), mbeanHeader);
					mbeanHeader.add("----------------");
					mbeanHeader.add("-- " + mbeanName);
					mbeanHeader.add("----------------");
					mbeanHeader.add("");
					mbeanHeader.add(mbeanName + " OBJECT IDENTIFIER");
					// Reuses the old MIB's number when the label was there; otherwise takes the
					// first counter value not already an MBean OID, e.g. with 199 taken and 200
					// free it assigns 200 and leaves the counter at 201, then registers an empty
					// attribute table under the new OID.
					String mbeanOID = (String)mbeanOidTable.get(mbeanName);
					if(mbeanOID == null) {
						while(mbeanNameTable.containsKey(new Integer(NOT_ASSIGNED_MBEAN_OID))) NOT_ASSIGNED_MBEAN_OID++;
						mbeanOID =String.valueOf(NOT_ASSIGNED_MBEAN_OID++);
						mbeanOidTable.put(mbeanName, mbeanOID);
						mbeanNameTable.put(new Integer(mbeanOID), mbeanName);
						attrNameTable.put(new Integer(mbeanOID), new Hashtable());
					}
					mbeanHeader.add("    ::=  { jeus  " + mbeanOID+ " }");
					mbeanHeader.add("");
				
					// getMethods returns public methods including inherited ones, in no set order;
					// only those matching the get/set shape below produce entries.
					methods = mbeanC.getMethods();
					for (int j = 0; j < methods.length; j++) {
						String methodName = methods[j].getName();
						// The attribute name is whatever follows the first three letters of the
						// method name; for a method getFoo on jVM, attributeName is "Foo" and
						// attributeNameLower becomes "jVMfoo", giving the key "jvm:jvmfoo".
						String attributeName = methodName.substring(3);
						String attributeNameLower = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
						attributeNameLower = mbeanName + attributeNameLower;
						Class[] params = methods[j].getParameterTypes();
						Class returnClass =  methods[j].getReturnType();
						if(mbeanName.equals("jMSDurableSubscriberResource")) {
							int a = 0;
						}
						// mib에 넣지 않는 속성
						if(attributeName.equals("ObjectName") || attributeName.equals("PermissionName")
						|| attributeName.equals("J2EEType") || attributeName.equals("Troubles")
						|| attributeName.equals("OwnTroubles") || attributeName.equals("parent")
						|| attributeName.equals("Parent") || attributeName.equals("state")
						|| attributeName.equals("startTime") || attributeName.equals("EventTypes")
						|| attributeName.equals("NotificationInfo")
						||(mbeanName.equals("jEUSManager") && attributeName.equals("deployedObjects"))
						||(mbeanName.equals("jEUSManager") && attributeName.equals("resources"))
						||(mbeanName.equals("threadPoolMo") && attributeName.equals("ThreadState_ALL_INFO"))
						||((mbeanName.equals("jMSQueueDestinationResource") || mbeanName.equals("jMSTopicDestinationResource"))  && attributeName.equals("MessageCount"))
						||((mbeanName.equals("jMSQueueDestinationResource") || mbeanName.equals("jMSDurableSubscriberResource")) 
							 && attributeName.equals("MessageInfo"))
						||attributeName.equals("stats")
						) continue;
					
						
						// Only no-argument getters and one-argument setters pass; because the
						// getter and setter of one attribute share a key, whichever comes second
						// finds the first one's entry.
						if((methodName.substring(0, 3).equals("get") || methodName.substring(0, 3).equals("set"))
	 						&& (methodName.substring(0, 3).equals("get") && methods[j].getParameterTypes().length == 0
							 || methodName.substring(0, 3).equals("set") && methods[j].getParameterTypes().length == 1)) {
							// Return types whose class name contains Stats, Statistic or
							// DBConnectionPoolInfo are not written as one entry but expanded
							// through writeStatisticAttribute into one entry per getter of that
							// type.
							if(returnClass.getName().indexOf("Stats") == -1 
							&& returnClass.getName().indexOf("Statistic") == -1
							&& returnClass.getName().indexOf("DBConnectionPoolInfo") == -1) {  //statistics MBean이면 그 bean을 찾아서 추가한다.
								Vector attrOut = new Vector();	
								
								boolean isExistAttr = false;
								// A prior entry under the same key means the matching getter or
								// setter was already seen, so the new block replaces it and is
								// marked read-write instead of read-only or write-only.
								Vector existAttrOut = (Vector)mibTable.get((mbeanName + ":" + attributeNameLower).toLowerCase());
			System.out.println("[adol] " + (mbeanName + ":" + attributeNameLower).toLowerCase());
								if(existAttrOut != null) {  //get,set이 있는 경우 정보를 갖고온다.
									isExistAttr = true;
								}
								//attrOut는 reference 이다.key하나에 아래 메소드의 정보가 들어간것이라고 생각하면 된다.
								mibTable.put((mbeanName + ":" + attributeNameLower).toLowerCase(), attrOut);

								attrOut.add(attributeNameLower + "	OBJECT-TYPE");
								// An array as the getter's return type or as the setter's single
								// parameter makes the syntax a sequence.
								if(returnClass.isArray() || (params.length == 1 && params[0].isArray())) {
									attrOut.add("    SYNTAX	SEQUENCE OF DisplayString");
								} else {
									attrOut.add("    SYNTAX	DisplayString");
								}
								if(isExistAttr) {
									attrOut.add("    ACCESS	read-write");
								} else if(methodName.substring(0, 3).equals("get")){
									attrOut.add("    ACCESS	read-only");
								} else if(methodName.substring(0, 3).equals("set")) {
									attrOut.add("    ACCESS	write-only");
								}
								attrOut.add("    STATUS	mandatory");
					      // The description kept from the old MIB for this key is copied as is; a
					      // new attribute gets an empty quoted string.
					      String desc = (String)descTable.get((mbeanName + ":" + attributeNameLower).toLowerCase());
								attrOut.add("    DESCRIPTION");
								if(desc == null) {
									attrOut.add("        \"\"");
								} else {
									attrOut.add("        " + desc);
								}
								// An OID kept from the old MIB is already in attrNameTable from
								// makeOIDTable; a new one takes the first number free in this
								// MBean's table from the shared counter and is registered there so
								// writeMib will emit it.
								String attrOID = (String)attrOidTable.get((mbeanName + ":" + attributeNameLower).toLowerCase());
								if(attrOID == null) {
									Hashtable temp = (Hashtable)attrNameTable.get(new Integer(mbeanOID));
									while(temp.containsKey(new Integer(NOT_ASSIGNED_ATTR_OID))) NOT_ASSIGNED_ATTR_OID++;
									 attrOID = String.valueOf(NOT_ASSIGNED_ATTR_OID++);
									temp.put(new Integer(attrOID), (mbeanName + ":" + attributeNameLower).toLowerCase());
								}
								attrOut.add("    ::=  {  " + mbeanName + " " + attrOID + "  }");
							} else {
								// Passes the attribute label as prefix so nested statistics
								// entries are named after it and numbered from the plain attribute
								// counter.
								writeStatisticAttribute(out, mbeanName, returnClass.getName(), attributeNameLower, false);
							}
						}
					}
				
					// After the MBean's own methods, its paired statistics class, if any, is
					// expanded with an empty prefix and numbered from the statistics counter.
					String statClassName = (String)statClasses.get(key);
					writeStatisticAttribute(out, mbeanName, statClassName, "", true);
				} catch(Throwable t) {
					t.printStackTrace();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Adds one entry to mibTable for each getter of a statistics class, recursing into getters
	 * whose return type is again a statistics type. Labels come from the prefix plus the getter
	 * name, and OIDs reuse old values or come from the statistics counter when isStatClass is set,
	 * otherwise from the plain attribute counter. An empty or unloadable class name adds nothing;
	 * out is only passed down unchanged.
	 */
	private void writeStatisticAttribute(CodeWriter out, String mbeanName, String statClassName, String attrPrefix, boolean isStatClass) throws IOException {
		Method[] statMethods;
		Class statsC = null;
		// An empty prefix becomes the MBean label, e.g. "jVM", so getFoo yields "jVMfoo"; a prefix
		// "jVMbar" from generateMib becomes "jVMbar-" and yields "jVMbar-foo". The startsWith
		// check keeps the MBean label from being added again on recursion.
		if(!attrPrefix.equals("")) {
			attrPrefix = attrPrefix + "-";
		}
		if(!attrPrefix.startsWith(mbeanName)) {
			attrPrefix = mbeanName + attrPrefix;
		}
		try {
			// Array class names from getName have the form "[Lpkg.Type;", so cutting from index 2
			// to the last semicolon gives the element class, e.g. "[Lcom.x.Y;" becomes "com.x.Y".
			if(statClassName.indexOf("[L") >= 0) {  //StatsClass가 배열일 경우 원소 클래스 이름을 가져온다.
				statClassName = statClassName.substring(2, statClassName.lastIndexOf(";"));
			}
			if(!statClassName.equals("")) {
				statsC = Class.forName(statClassName);
			} 
		
			if(statsC != null) {
				statMethods = statsC.getMethods();
				for (int j = 0; j < statMethods.length; j++) {
					String methodName = statMethods[j].getName();
					String attributeName = methodName.substring(3);
					String attributeNameLower = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
					Class[] params = statMethods[j].getParameterTypes();
					Class returnClass =  statMethods[j].getReturnType();
					// Skips the statistics types' own bookkeeping accessors and the two listed
					// per-MBean exclusions, leaving value getters.
					if(attributeName.equals("Statistic") || attributeName.equals("StatisticName") 
						|| attributeName.equals("StatisticNames") || attributeName.equals("Statistics")
						|| attributeName.equals("Class") || attributeName.equals("Name") || attributeName.equals("Unit")
						|| attributeName.equals("Description") || attributeName.equals("StartTime") || attributeName.equals("LastSampleTime")
						|| attributeName.equals("ServiceTimeImpl") 
						|| (mbeanName.equals("jDBCResource") && attributeName.equals("Connections"))
						|| (mbeanName.equals("servlet") && attributeName.equals("SERVICE_TIME"))) {
						continue;
					}
	
					// Only no-argument getters count here, so ACCESS below is read-only unless an
					// entry already exists under the same key, in which case it becomes
					// read-write.
					if(methodName.substring(0, 3).equals("get") && statMethods[j].getParameterTypes().length == 0) {
						if(returnClass.getName().indexOf("Stats") == -1 
						&& returnClass.getName().indexOf("Statistic") == -1
						&& returnClass.getName().indexOf("DBConnectionPoolInfo") == -1) {  //statistics MBean이면 그 bean을 찾아서 추가한다.
							Vector attrOut = new Vector();	
							
							boolean isExistAttr = false;
							// The key includes the prefix, e.g. "jvm:jvmbar-foo", so the same
							// getter reached through different attributes gets separate entries.
							Vector existAttrOut = (Vector)mibTable.get((mbeanName + ":" + attrPrefix + attributeNameLower).toLowerCase());
							if(existAttrOut != null) {  //get,set이 있는 경우 정보를 갖고온다.
								isExistAttr = true;
							}
							mibTable.put((mbeanName + ":" + attrPrefix + attributeNameLower).toLowerCase(), attrOut);
System.out.println("attrPrefix[" + attrPrefix + "]");
							attrOut.add(attrPrefix + attributeNameLower + "	OBJECT-TYPE");
							if(returnClass.isArray()) {
								attrOut.add("    SYNTAX	SEQUENCE OF DisplayString");
							} else {
								attrOut.add("    SYNTAX	DisplayString");
							}
							if(isExistAttr) {
								attrOut.add("    ACCESS	read-write");
							} else if(methodName.substring(0, 3).equals("get")){
								attrOut.add("    ACCESS	read-only");
							} else if(methodName.substring(0, 3).equals("set")) {
								attrOut.add("    ACCESS	write-only");
							}
							attrOut.add("    STATUS	mandatory");
				      String desc = (String)descTable.get((mbeanName + ":" + attrPrefix + attributeNameLower).toLowerCase());
							attrOut.add("    DESCRIPTION");
							if(desc == null) {
								attrOut.add("        \"\"");
							} else {
								attrOut.add("        " + desc);
							}
							// The MBean OID is looked up by label; generateMib fills mbeanOidTable
							// for the MBean before any call reaches here.
							String attrOID = (String)attrOidTable.get((mbeanName + ":" + attrPrefix + attributeNameLower).toLowerCase());
							if(attrOID == null) {
								Hashtable temp = (Hashtable)
									attrNameTable.get(new Integer((String)mbeanOidTable.get(mbeanName)));
								if(isStatClass) { //StatsClass의 부분
									while(temp.containsKey(new Integer(NOT_ASSIGNED_STATS_ATTR_OID))) NOT_ASSIGNED_STATS_ATTR_OID++;
									 attrOID = String.valueOf(NOT_ASSIGNED_STATS_ATTR_OID++);
								} else {
									while(temp.containsKey(new Integer(NOT_ASSIGNED_ATTR_OID))) NOT_ASSIGNED_ATTR_OID++;
									 attrOID = String.valueOf(NOT_ASSIGNED_ATTR_OID++);
								}
								temp.put(new Integer(attrOID), (mbeanName + ":" + attrPrefix + attributeNameLower).toLowerCase());
							}
							attrOut.add("    ::=  {  " + mbeanName + " " + attrOID + "  }");
						} else {
							// Recursion keeps isStatClass, so nested entries use the same counter
							// as their top-level caller, and extends the prefix with this getter's
							// label.
							writeStatisticAttribute(out, mbeanName, returnClass.getName(), attrPrefix + attributeNameLower, isStatClass);
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
			// A class that cannot be loaded adds no entries; the name is printed and generation
			// continues with the caller.
			System.out.println("    Statistics Class["+statClassName+"] is not found!!");
		}
	}
	
	

	
	private void generate() {
		// Pairs each MBean interface with its statistics implementation class, or an empty string
		// for none; the class literals bind this tool to those classes at compile time.
		Hashtable statClassName = new Hashtable();
		statClassName.put(jeus.management.j2ee.AppClientModuleMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.EJBModuleMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.EntityBeanMBean.class.getName(), jeus.management.j2ee.statistics.EntityBeanStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.J2EEApplicationMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.J2EEDomainMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.J2EEServerMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JavaMailResourceMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JCAConnectionFactoryMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JCAManagedConnectionFactoryMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JCAResourceMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JDBCDataSourceMBean.class.getName(), jeus.management.j2ee.statistics.JDBCConnectionPoolStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.JDBCDriverMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JDBCResourceMBean.class.getName(), jeus.management.j2ee.statistics.JDBCStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.JEUSManagerMBean.class.getName(), "");
		statClassName.put(jeus.jms.server.mbean.JMSResourceMBean.class.getName(), jeus.jms.server.mbean.stats.JMSStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSConnectionResourceMBean.class.getName(), jeus.jms.server.mbean.stats.JMSConnectionStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSConsumerResourceMBean.class.getName(), jeus.jms.server.mbean.stats.JMSConsumerStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSProducerResourceMBean.class.getName(), jeus.jms.server.mbean.stats.JMSProducerStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSSessionResourceMBean.class.getName(), jeus.jms.server.mbean.stats.JMSSessionStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.JNDIResourceMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.JTAResourceMBean.class.getName(), jeus.management.j2ee.statistics.JTAStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.JVMMBean.class.getName(), jeus.management.j2ee.statistics.JVMStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.MessageDrivenBeanMBean.class.getName(), jeus.management.j2ee.statistics.MessageDrivenBeanStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.ResourceAdapterMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.ResourceAdapterModuleMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.ServletMBean.class.getName(), jeus.management.j2ee.servlet.ServletStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.StatefulSessionBeanMBean.class.getName(), jeus.management.j2ee.statistics.StatefulSessionBeanStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.StatelessSessionBeanMBean.class.getName(), jeus.management.j2ee.statistics.StatelessSessionBeanStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.URLResourceMBean.class.getName(), jeus.management.j2ee.statistics.URLStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.WebModuleMBean.class.getName(), jeus.management.j2ee.servlet.WebModuleStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.ejb.EJBEngineMoMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.servlet.ContextGroupMoMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.servlet.ThreadPoolMoMBean.class.getName(), jeus.management.j2ee.servlet.ThreadPoolStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.servlet.WebEngineMoMBean.class.getName(), jeus.management.j2ee.servlet.WebEngineStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.servlet.WebListenerMoMBean.class.getName(), "");
		statClassName.put(jeus.jms.server.mbean.JMSClientResourceMBean.class.getName(), jeus.jms.server.mbean.stats.JMSClientStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSQueueConnectionFactoryResourceMBean.class.getName(), "");
		statClassName.put(jeus.jms.server.mbean.JMSTopicConnectionFactoryResourceMBean.class.getName(), "");
		statClassName.put(jeus.jms.server.mbean.JMSQueueDestinationResourceMBean.class.getName(), jeus.jms.server.mbean.JMSDestinationStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSTopicDestinationResourceMBean.class.getName(), jeus.jms.server.mbean.JMSDestinationStatsImpl.class.getName());
		statClassName.put(jeus.jms.server.mbean.JMSDurableSubscriberResourceMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.thread.ThreadPoolMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.webserver.WebServerInfoMBean.class.getName(), jeus.management.j2ee.webserver.WebServerInfoStatsImpl.class.getName());
		statClassName.put(jeus.management.j2ee.security.PolicyMoMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.security.SecurityDomainMoMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.security.SecurityMoMBean.class.getName(), "");
		statClassName.put(jeus.management.j2ee.security.SubjectMoMBean.class.getName(), "");
		statClassName.put(jeus.jms.server.mbean.JMSEngineMoMBean.class.getName(), "");
		
		generateMib(statClassName);
	}
		
	/**
	 * Must run before makeOIDTable, which reads the modules parsed here through ops.
	 */
	public void loadMib(String fName) throws FileNotFoundException, MibException {
		ops = new MibOps();
		ops.loadMib(fName);
	}
	
	/**
	 * Walks the tree depth first, children before the node itself; for each node directly under
	 * the compared parent OID it records the node as an MBean, putting its label and last OID
	 * component into the MBean tables and each child's label, last OID component and description
	 * into the attribute tables.
	 */
	private void children(int level, MibNode node) {
	  if (node != null) {
			Enumeration e = node.children();
			while(e.hasMoreElements()) {
				MibNode child = (MibNode)e.nextElement();
				children(level + 2, child);
			}

			MibNode parent = node.getParent();
			if(parent != null && parent.getOID().toString().equals(".1.3.6.1.4.1.14586.100")) {
				String mbeanClassName = node.getLabel();
				mbeanClassName = mbeanClassName.substring(0, 1).toUpperCase() + mbeanClassName.substring(1);
				String mbeanOID = node.getOID().toString();
				// Keeps only the last OID component, e.g. ".1.2.3.7" gives "7"; it is parsed to an
				// Integer next, so it must be numeric.
				mbeanOID = mbeanOID.substring(mbeanOID.lastIndexOf(".") + 1);
				mbeanOidTable.put(node.getLabel(), mbeanOID);
				mbeanNameTable.put(new Integer(mbeanOID), node.getLabel());
				attrNameTable.put(new Integer(mbeanOID), new Hashtable());
				Enumeration e1 = node.children();
				while(e1.hasMoreElements()) {
					MibNode child = (MibNode)e1.nextElement();
					String attrOID = child.getOID().toString();
					attrOID = attrOID.substring(attrOID.lastIndexOf(".") + 1);
					// The capitalized label is lowercased with the rest of the key, so these keys
					// match the lowercased ones built in generateMib.
					attrOidTable.put((mbeanClassName + ":" + child.getLabel()).toLowerCase(), attrOID);
					Hashtable temp = (Hashtable)attrNameTable.get(new Integer(mbeanOID));
					temp.put(new Integer(attrOID), (mbeanClassName + ":" + child.getLabel()).toLowerCase());
					String desc = child.getDescription();
					descTable.put((mbeanClassName + ":" + child.getLabel()).toLowerCase(), desc);
				}
			}
		}
	}
	
	//기존 mib의 mbean이름, attr이름, oid를 hash table로 만든다.
	private void makeOIDTable() {
		// Every loaded module's root is walked, so MBeans from all modules of the old MIB file
		// feed the same tables.
		Enumeration e = ops.modules();
		while(e.hasMoreElements()) {
			MibModule module = (MibModule)e.nextElement();
			MibNode root = module.getRoot();
			this.children(2, root);
		}
	}
	
	/**
	 * Writes the header block, then for each MBean in ascending numeric OID order its heading
	 * followed by its attributes in ascending OID order, then END, and closes the stream. Keys
	 * kept from the old MIB that generateMib did not rebuild have no block in mibTable; the null
	 * lookup throws inside the try, a warning is printed and that entry is dropped.
	 */
	private void writeMib() throws IOException {
		int i = 0;
		Vector sorted = new Vector();
		//Sorting MBeans
		ArrayList mbeanlist = new ArrayList();
		// Integer keys sort numerically, so 200 comes after 199 and before 1000, unlike string
		// order.
		Enumeration mbeanEnum = mbeanNameTable.keys();
		while(mbeanEnum.hasMoreElements()) {
			Integer element = (Integer)mbeanEnum.nextElement();
			mbeanlist.add(element);
			String value = (String)mbeanNameTable.get(element);
			i++;
		}
		Collections.sort(mbeanlist);
		for(i=0; i < mbeanlist.size(); i++) {
			String value = (String)mbeanNameTable.get(mbeanlist.get(i));
		}
		
		//Sorting Attributes
		for(int p=0; p < mbeanlist.size(); p++) {
			i = 0;
			ArrayList attrlist = new ArrayList();
			// Collects each MBean's attribute keys in OID order into one flat list; the MBean part
			// of each key tells the writing loop where a new MBean begins.
			Hashtable attrs = (Hashtable)attrNameTable.get(mbeanlist.get(p));
			Enumeration attrEnum = attrs.keys();
			while(attrEnum.hasMoreElements()) {
				Integer element = (Integer)attrEnum.nextElement();
				attrlist.add(element);
				String value = (String)attrs.get(element);
				i++;
			}
			Collections.sort(attrlist);
			for(i=0; i < attrlist.size(); i++) {
				String value = (String)attrs.get(attrlist.get(i));
				sorted.add(value);
			}		
		}
		
		//Vector -> mib
		Vector header = (Vector)mibTable.get("header");
		for(i = 0; i < header.size(); i++) {
			out.write((String)header.get(i));
		}
		String prevMbeanName = "";
		String key = "";
		Vector generatedKey = new Vector();
		for(i = 0; i < sorted.size(); i++) {
			key = (String)sorted.get(i);
System.out.println("   " + key);
			// Keys are lowercased, so this yields the lowercased MBean label under which
			// generateMib stored the heading block.
			String mbeanName = key.substring(0, key.indexOf(":"));
			try {
				// A heading is written only when the MBean differs from the previous key's, which
				// works because sorted keeps each MBean's keys together; an MBean with no
				// attribute keys gets no heading.
				if(!mbeanName.equals(prevMbeanName)) {
					Vector mbeanHeader = (Vector)mibTable.get(mbeanName);
					out.write("");
					for(int p = 0;  p < mbeanHeader.size() ; p++) {
						out.write((String)mbeanHeader.get(p));
					}
					prevMbeanName = mbeanName;
				}
				boolean isGenerated = false;
				// A key mapped from two OIDs appears twice in sorted; generatedKey lets only its
				// first occurrence write the block.
				for(int z=0; z < generatedKey.size(); z++) {
					if(generatedKey.elementAt(z).equals(key)) {
						isGenerated = true;
					}
				}
				if(!isGenerated) {
					Vector attrOut = (Vector)mibTable.get(key);
					for(int q=0; q < attrOut.size(); q++) {
						out.write((String)attrOut.get(q));
					}
				}
			} catch(Throwable t) {
				System.out.println("WARNING: " + key + " is removed!!");
				t.printStackTrace();
			}
			// Recorded even when writing failed, so a failing key is not tried again.
			generatedKey.add(key);
		}
		out.write("");
		out.write("END");
		outputStream.flush();
		outputStream.close();
	}
	
	/**
	 * 기존 mib의 oid를 유지하면서 mbean들로부터 새로운 mib를 만드는 프로그램이다.
	 * 인자: 새 mib 화일 이름, 기존 mib 화일 이름
	 */
	public static void main(String[] args) {
		try {
			 // Exactly two arguments: args[0] is the file to write and args[1] the old MIB to
			 // read; the calls below must stay in this order, since each step reads tables the
			 // previous one filled.
			 if(args.length == 2) {
				MbeanToMib mbeanToMib = new MbeanToMib(args[0]);
				mbeanToMib.loadMib(args[1]);
				mbeanToMib.makeOIDTable();
				mbeanToMib.generate();
				mbeanToMib.writeMib();
			 } else {
			 	System.out.println("USAGE: java mbeanToMib <new mib filename> <old mib filename>");
			 }
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
