/*
 * Holds a queue cluster definition for JAXB field binding: a required name, an optional
 * distribution mode, an optional integer preference and one or more target names. fillDefault puts
 * the schema defaults round-robin and 1 into the two optional fields when they are null, recording
 * each fill in _defaultFillMap. cleanDefault later clears exactly the recorded fields, so calling
 * fillDefault then cleanDefault returns the object to its sparse form. strip prints the fields as
 * indented tags. cloneQueueClusterType creates a new instance through ObjectFactory and copies
 * values, flags and binding state into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

//<xsd:complexType name="queue-clusterType">
//  <xsd:sequence>
//    <xsd:element name="queue-cluster-name" type="xsd:token"/>
//    <xsd:element name="cluster-distribute" type="cluster-distributeType" default="round-robin" minOccurs="0"/>
//    <xsd:element name="local-preference" type="xsd:int" default="1" minOccurs="0"/>
//    <xsd:element name="target" type="xsd:token" maxOccurs="unbounded"/>
//  </xsd:sequence>
//</xsd:complexType>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queue-clusterType", propOrder = {
	    "queueClusterName",
	    "clusterDistribute",
	    "localPreference",
	    "target"
	})
public class QueueClusterType implements Serializable, JeusBindingInterface
{
	
	// CollapsedStringAdapter collapses whitespace in the token during binding. The schema requires
	// it, yet the Java field stays null until set.
	@XmlElement(name = "queue-cluster-name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String queueClusterName;
	
	// The defaultValue annotations mirror the schema, but the field itself remains null until set
	// or filled by fillDefault.
	@XmlElement(name = "cluster-distribute", defaultValue = "round-robin")
	protected ClusterDistributeType clusterDistribute;
	
	@XmlElement(name = "local-preference", defaultValue = "1")
	protected Integer localPreference;
	
	// Each list entry becomes its own target element; getTarget creates the list lazily.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> target;
	
	public String getQueueClusterName() {
	    return queueClusterName;
	}

	public void setQueueClusterName(String value) {
	    this.queueClusterName = value;
	}
	
	public boolean isSetQueueClusterName() {
	    return (this.queueClusterName != null);
	}
	
	public ClusterDistributeType getClusterDistribute() {
	    return clusterDistribute;
	}
	
	public void setClusterDistribute(ClusterDistributeType value) {
	    this.clusterDistribute = value;
	}
	
	public boolean isSetClusterDistribute() {
	    return (this.clusterDistribute != null);
	}
	
	public Integer getLocalPreference() {
	    return localPreference;
	}
	
	public void setLocalPreference(Integer value) {
	    this.localPreference = value;
	}
		
	public boolean isSetLocalPreference() {
	    return (this.localPreference != null);
	}
	
	// Returns the live list, creating an empty one on first call, so targets are added through it.
	// Until one is added, isSetTarget still reports false.
	public List<String> getTarget() {
	    if (target == null) {
	        target = new ArrayList<String>();
	    }
	    return this.target;
	}

	// An empty list counts as unset, just like null, so strip and cloneType skip it.
	public boolean isSetTarget() {
	    return ((this.target!= null)
	    	     && (!this.target.isEmpty()));
	}
	    
	public void unsetTarget() {
	    this.target = null;
	}
	
	//cluster-distribute type
	private static final List clusterDistributeEnumeration=new ArrayList();
	// Maps capitalized property names to fixed id strings for getElementId. _defaultFillMap
	// records, per instance and outside XML binding, which fields fillDefault filled.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	
	static {
		// The four accepted cluster-distribute strings, in this order.
		// getClusterDistributeEnumeration hands out this static list itself, not a copy.
		clusterDistributeEnumeration.add(new String("server-weighted"));
		clusterDistributeEnumeration.add(new String("consumer-weighted"));
		clusterDistributeEnumeration.add(new String("round-robin"));
		clusterDistributeEnumeration.add(new String("random"));
		
		_elementIdMap.put("QueueClusterName","145");
		_elementIdMap.put("ClusterDistribute","146");
		_elementIdMap.put("LocalPreference","147");
		_elementIdMap.put("Target","148");
	}
	
	// Built on each call by passing the schema default string to ClusterDistributeType.fromValue.
	public ClusterDistributeType getDefaultClusterDistribute()  {
		return ClusterDistributeType.fromValue("round-robin");
	}

	public List getClusterDistributeEnumeration()  {
		return clusterDistributeEnumeration;
	}
	
	// Parses the schema default text to the int 1, which fillDefault autoboxes into the Integer
	// field.
	public int getDefaultLocalPreference()  {
		return Integer.valueOf("1").intValue();
	}

	// Only null fields are filled, and each fill is flagged under the element's tag name, so a
	// value set beforehand is neither replaced nor flagged. For example, with localPreference
	// null, after this call it is 1 and the map holds local-preference mapped to TRUE.
	public void fillDefault() throws JAXBException{
		
		
		if ((!isSetClusterDistribute()))
		{
			setClusterDistribute(getDefaultClusterDistribute());
			_defaultFillMap.put("cluster-distribute",Boolean.TRUE);
		}
		
		
		
		
		if ((!isSetLocalPreference()))
		{
			setLocalPreference(getDefaultLocalPreference());
			_defaultFillMap.put("local-preference",Boolean.TRUE);
		}
		
		
		
	}
	
	// A field is cleared only when its flag exists and the field is still non-null, and then the
	// flag is dropped. Following the fillDefault example, localPreference goes back to null and
	// the map is left empty. A second call changes nothing because the flags are gone.
	public void cleanDefault() {
		
	
		if (_defaultFillMap.get("cluster-distribute")!=null && 
					isSetClusterDistribute())
		{
			setClusterDistribute(null);	
			_defaultFillMap.remove("cluster-distribute");
		} 

		
		
		
		if (_defaultFillMap.get("local-preference")!=null && 
					isSetLocalPreference())
		{
			setLocalPreference(null);	
			_defaultFillMap.remove("local-preference");
		} 

		
		
		
	}


	private void writeElement(
		int tabs,
		String name,
		String value,
		PrintStream out)
	{
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		if (value == null)
			out.println("<" + name + "/>");
		else
			out.println("<" + name + ">" + value + "</" + name + ">");
	}
	// The value argument is ignored here and in endElement.
	private void beginElement(int tabs, String name, String value, PrintStream out){
			for (int i = 0; i < tabs; i++)out.print("\t");
			out.println("<" + name +">");
	}
		
	private void endElement(int tabs, String name, String value, PrintStream out){
			for (int i = 0; i < tabs; i++)out.print("\t");
			out.println("</" + name +">");
	}
		
	public void strip() {
		strip(System.err);
	}
	
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	
	public void strip(PrintStream out) {
		strip("queue-clusterType", 0, out);
	}

	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("queue-clusterType", 0, out);
		out.flush();
		return bout.toString();
	}

	// Uses the same post-increment indent scheme: children one tab deeper, closing tag back at the
	// caller's indent. Each target gets its own line in list order, so targets a and b print
	// <target>a</target> then <target>b</target>. The distribution mode is printed through string
	// concatenation of the enum value.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);

			if (isSetQueueClusterName())
				writeElement(tabs,"queue-cluster-name", ""+getQueueClusterName(),out);
			
			if (isSetClusterDistribute())
				writeElement(tabs,"cluster-distribute", ""+getClusterDistribute(),out);
			
			if (isSetLocalPreference())
				writeElement(tabs,"local-preference", ""+getLocalPreference(),out);
			
			if (isSetTarget()) {
				List list = getTarget();
				Iterator iter=list.iterator();
				while(iter.hasNext()){
					writeElement(tabs,"target",iter.next().toString(),out);
				}
			}
			
		endElement(tabs-1, elementName, null, out);
	}

	// For a runtime class other than this one, the factory name comes from splitting on $,
	// trimming four characters from each piece and joining them. Reflection failures become a
	// RuntimeException.
	public QueueClusterType cloneQueueClusterType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		QueueClusterType instance = null;
		if (getClass().getName().equals("jeus.xml.binding.jeusDD.QueueClusterType"))
			instance = objFact.createQueueClusterType();
		else {
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName,"$");
			methodName="";
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}
			try{
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (QueueClusterType)createMethod.invoke(objFact);
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	
	public Object cloneType() throws JAXBException {
		return cloneQueueClusterType();
	}
	

	// Targets are appended to the destination's list, after any it already holds. The string, enum
	// and Integer values are copied by reference. Binding state is copied into the instance's own
	// JeusBinding before it is returned.
	public QueueClusterType cloneType(QueueClusterType instance) throws JAXBException {
		new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if (isSetQueueClusterName()) {
			instance.setQueueClusterName(getQueueClusterName());
		}
		if (isSetClusterDistribute()) {
			instance.setClusterDistribute(getClusterDistribute());
		}
		if (isSetLocalPreference()) {
			instance.setLocalPreference(getLocalPreference());
		}
		if (isSetTarget()) {
			List srcTargetList = getTarget();
			List destTargetList = instance.getTarget();
			Iterator srcTargetIterator = srcTargetList.iterator();
			while (srcTargetIterator.hasNext()) {
				destTargetList.add(srcTargetIterator.next());
			}
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
	
	// Fixed root tag, independent of the argument.
	public String getRootName(String dummy) {
		return "jms-server";
	}
	
	public HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}

	public ArrayList getComments() {
		return __jeusBinding.getComments();
	}

	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	
	// Converts the tag name with JavaNamer.convert before the map lookup; an unmatched name gives
	// null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
	}
	
	public Element createElement(Document doc,String tagName,HashMap bindingMap) {
		return __jeusBinding.createElement(doc,tagName,bindingMap,this);
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
}
