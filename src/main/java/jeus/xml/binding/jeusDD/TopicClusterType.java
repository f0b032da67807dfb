/*
 * Configures a topic cluster: a required name, a relay type that defaults to "non-durable", and a
 * list of target strings, all bound by JAXB in propOrder order. fillDefault sets the relay type
 * when it is missing and records that in _defaultFillMap, so cleanDefault can undo it. strip
 * prints an indented tag dump of the set fields. cloneTopicClusterType creates the new instance
 * through ObjectFactory, reflectively for subclasses, and cloneType copies the fields, with the
 * targets appended one by one into the clone's own list. Binding metadata and DOM element creation
 * are delegated to a per-instance JeusBinding.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "topic-clusterType", propOrder = {
    "topicClusterName",
    "relayType",
    "target"
})
public class TopicClusterType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the text and collapses internal whitespace runs on unmarshal;
    // required=true applies to the schema only, and the setter still accepts null.
    @XmlElement(name = "topic-cluster-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String topicClusterName;
    // The annotation default and getDefaultRelayType use the same "non-durable" text, so JAXB and
    // fillDefault agree on the value.
    @XmlElement(name = "relay-type", required = true, defaultValue = "non-durable")
    protected RelayTypeType relayType;
    // With no explicit name, each entry is written as a "target" element, and each entry is
    // whitespace-collapsed like the name.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> target;

    /**
     * 	Specifies the cluster topic name.
     * 
     */
    public String getTopicClusterName() {
        return topicClusterName;
    }

    /**
     * 	Specifies the cluster topic name.
     * 
     */
    public void setTopicClusterName(String value) {
        this.topicClusterName = value;
    }

    public boolean isSetTopicClusterName() {
        return (this.topicClusterName!= null);
    }

    /**
     * 	Specifies the cluster topic is durable or non-durable.
     * 
     */
    public RelayTypeType getRelayType() {
        return relayType;
    }

    /**
     * 	Specifies the cluster topic is durable or non-durable.
     * 
     */
    public void setRelayType(RelayTypeType value) {
        this.relayType = value;
    }

    public boolean isSetRelayType() {
        return (this.relayType!= null);
    }

    /**
     * 	Gets the value of the target property.
     * 
     * 	<p>
     * 	This accessor method returns a reference to the live list,
     * 	not a snapshot. Therefore any modification you make to the
     * 	returned list will be present inside the JAXB object.
     * 	This is why there is not a <CODE>set</CODE> method for the target property.
     * 
     * 	<p>
     * 	For example, to add a new item, do as follows:
     * 	<pre>
     * 	   getTarget().add(newItem);
     * 	</pre>
     * 
     * 
     * 	<p>
     * 	Objects of the following type(s) are allowed in the list
     * 	{@link String }
     * 
     * 	
     */
    public List<String> getTarget() {
        // Created lazily, so calling this getter always makes target non-null, even when nothing
        // is added.
        if (target == null) {
            target = new ArrayList<String>();
        }
        return this.target;
    }

    // An empty list counts as unset, so strip and cloneType skip it just as they skip null.
    public boolean isSetTarget() {
        return ((this.target!= null)&&(!this.target.isEmpty()));
    }

    // Drops the list; lists returned earlier by getTarget are no longer connected to this object,
    // and the next getTarget call starts a new empty one.
    public void unsetTarget() {
        this.target = null;
    }


    // Holds the two permitted relay-type texts with the default first; getRelayTypeEnumeration
    // returns this static list itself, not a copy.
    private final static List relayTypeEnumeration = new ArrayList();

    private static HashMap _elementIdMap = (new HashMap());

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        relayTypeEnumeration.add(new String("non-durable"));
        relayTypeEnumeration.add(new String("durable"));
        _elementIdMap.put("TopicClusterName", "150");
        _elementIdMap.put("RelayType", "151");
        _elementIdMap.put("Target", "152");
    }

    // Built from the same "non-durable" text as the first enumeration entry.
    public RelayTypeType getDefaultRelayType() {
        return RelayTypeType.fromValue("non-durable");
    }

    public List getRelayTypeEnumeration() {
        return relayTypeEnumeration;
    }

    // Only relayType has a default; there are no child objects to recurse into. Example: on an
    // instance with no relay type, this sets it to the non-durable value and marks "relay-type".
    public void fillDefault()
        throws javax.xml.bind.JAXBException
    {
        if (!this.isSetRelayType()) {
            this.setRelayType(this.getDefaultRelayType());
            _defaultFillMap.put("relay-type", Boolean.TRUE);
        }
    }

    // A relay type that was set before fillDefault ran is never marked, so it survives; only a
    // defaulted one is cleared.
    public void cleanDefault() {
        if (_defaultFillMap.get("relay-type") != null
            && this.isSetRelayType()) {
            this.setRelayType(null);
            _defaultFillMap.remove("relay-type");
        }
    }


    private void writeElement(int ntab, String name, String value, PrintStream ps) {
        for(int i=0;i<ntab;i++) ps.print("\t");
        if(value == null)
            ps.println("<"+name+"/>");
        else ps.println("<"+name+">"+value+"</"+name+">");
    }
 
    private void beginElement(int ntab, String name, String value, PrintStream ps) {
        for(int i=0;i<ntab;i++) ps.print("\t");
        ps.println("<"+name+">");        
    }
    
    private void endElement(int ntab, String name, String value, PrintStream ps) {
        for(int i=0;i<ntab;i++) ps.print("\t");
        ps.println("</"+name+">");        
    }

    public void strip() {
        this.strip(System.err);
    }
    
    public void strip(String name, int ntab) {
        this.strip(name, ntab, System.err);
    }
    
    public void strip(PrintStream ps) {
        this.strip("topic-clusterType",0,ps);
    };

    public String strip2() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(os, true);
        this.strip("topic-clusterType",0,ps);
        ps.flush();
        return os.toString();
    }

    // Scalar fields are printed through string concatenation, so the relay type appears as its
    // toString text. Example: with ntab 0 and targets ["a","b"], it prints "<topic-clusterType>",
    // then "\t<target>a</target>" and "\t<target>b</target>", then the closing tag with no tab.
    public void strip(String name, int ntab, PrintStream ps) {
        this.beginElement(ntab++, name, null, ps);
        if (this.isSetTopicClusterName()) {
            this.writeElement(ntab, "topic-cluster-name", ""+this.getTopicClusterName(), ps);
        }
        if (this.isSetRelayType()) {
            this.writeElement(ntab, "relay-type", ""+this.getRelayType(), ps);
        }
        if (this.isSetTarget()) {
            List targets = this.getTarget();
            // The while loop has no braces, so only the writeElement call repeats, once per
            // target.
            java.util.Iterator iter= targets.iterator();
            while(iter.hasNext())
            this.writeElement(ntab, "target", iter.next().toString(), ps);
            
        }
        this.endElement(ntab-1, name, null, ps);
    }

    // For the exact class, createTopicClusterType is used; otherwise the factory method name is
    // derived from the class name as in TokenType.
    public TopicClusterType cloneTopicClusterType()
        throws javax.xml.bind.JAXBException
    {
        TopicClusterType instance = null;
        ObjectFactory objFact = new ObjectFactory();
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.TopicClusterType")) {
            instance =objFact.createTopicClusterType();
        } else {
            // derive the factory method name from the subclass name
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Example: "createFooType$BarType" becomes "createFoo" + "Bar" = "createFooBar",
            // because each "$"-separated token loses its last four characters.
            final StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                final String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length()-4);
            }
            try {
                final Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (TopicClusterType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }               
        }
        return this.cloneType(instance);
    }

    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return this.cloneTopicClusterType();
    }

    // The name string and the relay type are shared by reference, not duplicated; targets are
    // appended to the instance's list, so any entries it already had stay in front of them.
    public TopicClusterType cloneType(TopicClusterType instance)
        throws javax.xml.bind.JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetTopicClusterName()) {
            instance.setTopicClusterName(this.getTopicClusterName());
        }
        if (this.isSetRelayType()) {
            instance.setRelayType(this.getRelayType());
        }
        if (this.isSetTarget()) {
            List srcTargetList = this.getTarget();
            java.util.List destTargetList = instance.getTarget();
            Iterator srcTargetIterator = srcTargetList.iterator();
            while(srcTargetIterator.hasNext()) {
                String targetName= (String) srcTargetIterator.next();
                destTargetList.add(targetName);
            }
        }
        // Passes the clone's binding to this instance's binding, so the clone carries the same
        // metadata.
        __jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    // Always returns "jms-server", whatever argument is passed.
    public String getRootName(String dummy) {
        return ("jms-server");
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

    // The lookup uses JavaNamer.convert(name, true), so only names that convert to
    // "TopicClusterName", "RelayType" or "Target" yield an id; any other name gives null.
    public String getElementId(String name) {
        return _getElementId(
                              JavaNamer.convert(name, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
