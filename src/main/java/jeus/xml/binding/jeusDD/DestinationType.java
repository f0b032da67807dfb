/*
 * Holds one destination entry bound to XML through JAXB field access: type and name are required,
 * and twelve further properties are optional and stay null until set. Each property has a getter,
 * a setter and an isSet test that checks for non-null. fillDefault puts default values into unset
 * optional fields and records each one in _defaultFillMap, so that a later cleanDefault can null
 * those same fields again. strip renders the set fields as indented XML text. cloneDestinationType
 * builds a new instance through ObjectFactory and copies the set fields, the default markers and
 * the JeusBinding data into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * JAXB reads and writes the fields directly rather than the accessors, and propOrder fixes the
 * order of the child elements when marshalling, so a new field must also be added to this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "destinationType", propOrder = {
    "type",
    "name",
    "brokerName",
    "exportName",
    "multipleReceiver",
    "consumerLimit",
    "localDistribute",
    "limit",
    "highMark",
    "lowMark",
    "maxPendingLimit",
    "resumeDispatchFactor",
    "queueClusterName",
    "topicClusterName"
})
public class DestinationType
    implements Serializable, JeusBindingInterface
{

    // type and name are the only fields marked required; every other field may stay null, and null
    // means the element is absent.
    @XmlElement(required = true)
    protected DestinationTypeType type;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // The collapsed-string adapter trims token values and collapses their inner whitespace when
    // unmarshalling, so stored names hold no leading, trailing or repeated blanks.
    @XmlElement(name = "broker-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String brokerName;
    @XmlElement(name = "export-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;
    // Nothing in this class initialises this field or the other fields with defaultValue, so an
    // absent element leaves them null; the getDefault methods and fillDefault are what supply
    // these values in code.
    @XmlElement(name = "multiple-receiver", defaultValue = "false")
    protected Boolean multipleReceiver;
    // 2147483647 is Integer.MAX_VALUE, the same value that getDefaultConsumerLimit returns; the
    // two must be changed together.
    @XmlElement(name = "consumer-limit", defaultValue = "2147483647")
    protected Integer consumerLimit;
    @XmlElement(name = "local-distribute", defaultValue = "round-robin")
    protected LocalDistributeType localDistribute;
    @XmlElement(defaultValue = "2147483647")
    protected Integer limit;
    @XmlElement(name = "high-mark", defaultValue = "2147483647")
    protected Integer highMark;
    @XmlElement(name = "low-mark", defaultValue = "0")
    protected Integer lowMark;
    @XmlElement(name = "max-pending-limit", defaultValue = "2147483647")
    protected Integer maxPendingLimit;
    // This 0.4 matches the 0.4F returned by getDefaultResumeDispatchFactor.
    @XmlElement(name = "resume-dispatch-factor", defaultValue = "0.4")
    protected Float resumeDispatchFactor;
    @XmlElement(name = "queue-cluster-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String queueClusterName;
    @XmlElement(name = "topic-cluster-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String topicClusterName;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DestinationTypeType }
     *     
     */
    public DestinationTypeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DestinationTypeType }
     *     
     */
    public void setType(DestinationTypeType value) {
        this.type = value;
    }

    // Like every isSet method here, this only tests for non-null, so setting null makes the
    // property count as unset again.
    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the brokerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrokerName() {
        return brokerName;
    }

    /**
     * Sets the value of the brokerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBrokerName(String value) {
        this.brokerName = value;
    }

    public boolean isSetBrokerName() {
        return (this.brokerName!= null);
    }

    /**
     * Gets the value of the exportName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    public boolean isSetExportName() {
        return (this.exportName!= null);
    }

    /**
     * Gets the value of the multipleReceiver property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMultipleReceiver() {
        // Returns the boxed Boolean, which may be null; a caller that unboxes it without checking
        // isSetMultipleReceiver gets a NullPointerException.
        return multipleReceiver;
    }

    /**
     * Sets the value of the multipleReceiver property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMultipleReceiver(Boolean value) {
        this.multipleReceiver = value;
    }

    public boolean isSetMultipleReceiver() {
        return (this.multipleReceiver!= null);
    }

    /**
     * Gets the value of the consumerLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getConsumerLimit() {
        return consumerLimit;
    }

    /**
     * Sets the value of the consumerLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setConsumerLimit(Integer value) {
        this.consumerLimit = value;
    }

    public boolean isSetConsumerLimit() {
        return (this.consumerLimit!= null);
    }

    /**
     * Gets the value of the localDistribute property.
     * 
     * @return
     *     possible object is
     *     {@link LocalDistributeType }
     *     
     */
    public LocalDistributeType getLocalDistribute() {
        return localDistribute;
    }

    /**
     * Sets the value of the localDistribute property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalDistributeType }
     *     
     */
    public void setLocalDistribute(LocalDistributeType value) {
        this.localDistribute = value;
    }

    public boolean isSetLocalDistribute() {
        return (this.localDistribute!= null);
    }

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimit(Integer value) {
        this.limit = value;
    }

    public boolean isSetLimit() {
        return (this.limit!= null);
    }

    /**
     * Gets the value of the highMark property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getHighMark() {
        return highMark;
    }

    /**
     * Sets the value of the highMark property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setHighMark(Integer value) {
        this.highMark = value;
    }

    public boolean isSetHighMark() {
        return (this.highMark!= null);
    }

    /**
     * Gets the value of the lowMark property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLowMark() {
        return lowMark;
    }

    /**
     * Sets the value of the lowMark property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLowMark(Integer value) {
        this.lowMark = value;
    }

    public boolean isSetLowMark() {
        return (this.lowMark!= null);
    }

    /**
     * Gets the value of the maxPendingLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxPendingLimit() {
        return maxPendingLimit;
    }

    /**
     * Sets the value of the maxPendingLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxPendingLimit(Integer value) {
        this.maxPendingLimit = value;
    }

    public boolean isSetMaxPendingLimit() {
        return (this.maxPendingLimit!= null);
    }

    /**
     * Gets the value of the resumeDispatchFactor property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getResumeDispatchFactor() {
        return resumeDispatchFactor;
    }

    /**
     * Sets the value of the resumeDispatchFactor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setResumeDispatchFactor(Float value) {
        this.resumeDispatchFactor = value;
    }

    public boolean isSetResumeDispatchFactor() {
        return (this.resumeDispatchFactor!= null);
    }

    /**
     * Gets the value of the queueClusterName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueueClusterName() {
        return queueClusterName;
    }

    /**
     * Sets the value of the queueClusterName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueueClusterName(String value) {
        this.queueClusterName = value;
    }

    public boolean isSetQueueClusterName() {
        return (this.queueClusterName!= null);
    }

    /**
     * Gets the value of the topicClusterName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopicClusterName() {
        return topicClusterName;
    }

    /**
     * Sets the value of the topicClusterName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopicClusterName(String value) {
        this.topicClusterName = value;
    }

    public boolean isSetTopicClusterName() {
        return (this.topicClusterName!= null);
    }

    // These raw lists are static, so all instances share them; the static block below fills them
    // once when the class loads.
    private final static List typeEnumeration = new ArrayList();
    private final static List localDistributeEnumeration = new ArrayList();

    static {

	// The allowed type values in order: "queue", then "topic".
	typeEnumeration.add(new String("queue"));
	typeEnumeration.add(new String("topic"));

	// The allowed local distribution values; "round-robin" is also the default that
	// getDefaultLocalDistribute returns.
	localDistributeEnumeration.add(new String("round-robin"));
	localDistributeEnumeration.add(new String("random"));

    }

    // Returns the shared static list itself, so a change a caller makes to it is seen through
    // every instance.
    public List getTypeEnumeration() {
	return typeEnumeration;
    }

    // These getDefault methods repeat the defaultValue attributes on the fields; fillDefault uses
    // them, so an edit to one must be made to the other.
    public boolean getDefaultMultipleReceiver() {
	return false;
    }

    public int getDefaultConsumerLimit() {
	return java.lang.Integer.MAX_VALUE;
    }
    
    public LocalDistributeType getDefaultLocalDistribute() {
	// Resolves the default through LocalDistributeType.fromValue on each call instead of holding a
	// constant.
	return LocalDistributeType.fromValue("round-robin");
    }

    public List getLocalDistributeEnumeration() {
	return localDistributeEnumeration;
    }

    public int getDefaultLimit() {
	return java.lang.Integer.MAX_VALUE;
    }

    public int getDefaultHighMark() {
	return java.lang.Integer.MAX_VALUE;
    }

    public int getDefaultLowMark() {
	return 0;
    }

    public int getDefaultMaxPendingLimit() {
	return java.lang.Integer.MAX_VALUE;
    }

    public float getDefaultResumeDispatchFactor() {
	return 0.4F;
    }

    // Must run before cleanDefault, because cleanDefault only clears fields that this method
    // marked. Only the eight fields with schema defaults are handled; type, name, broker name,
    // export name and both cluster names are never filled. For example, if consumerLimit is null,
    // it becomes Integer.MAX_VALUE and "consumer-limit" is mapped to TRUE.
    public void fillDefault() throws JAXBException {

	// Each block has the same form: a value is filled only when the field is unset, so values that
	// were read or set earlier are kept and left unmarked.
	if (!isSetMultipleReceiver()) {
	    setMultipleReceiver(getDefaultMultipleReceiver());
	    _defaultFillMap.put("multiple-receiver", Boolean.TRUE);
	}

	if (!isSetConsumerLimit()) {
	    setConsumerLimit(getDefaultConsumerLimit());
	    _defaultFillMap.put("consumer-limit", Boolean.TRUE);
	}

	if (!isSetLocalDistribute()) {
	    setLocalDistribute(getDefaultLocalDistribute());
	    _defaultFillMap.put("local-distribute", Boolean.TRUE);
	}

	if (!isSetLimit()) {
	    setLimit(getDefaultLimit());
	    _defaultFillMap.put("limit", Boolean.TRUE);
	}

	if (!isSetHighMark()) {
	    setHighMark(getDefaultHighMark());
	    _defaultFillMap.put("high-mark", Boolean.TRUE);
	}

	if (!isSetLowMark()) {
	    setLowMark(getDefaultLowMark());
	    _defaultFillMap.put("low-mark", Boolean.TRUE);
	}

	if (!isSetMaxPendingLimit()) {
	    setMaxPendingLimit(getDefaultMaxPendingLimit());
	    _defaultFillMap.put("max-pending-limit", Boolean.TRUE);
	}

	if (!isSetResumeDispatchFactor()) {
	    setResumeDispatchFactor(getDefaultResumeDispatchFactor());
	    _defaultFillMap.put("resume-dispatch-factor", Boolean.TRUE);
	}

    }
    
    // Reverses fillDefault by nulling each field whose XML name is still in _defaultFillMap and
    // removing the marker. Only the presence of the marker and a non-null value are checked, so a
    // marked field that was reassigned after filling is cleared as well.
    public void cleanDefault() {

	// A field that is marked but already null keeps its marker, because the removal happens only
	// inside this branch.
	if (_defaultFillMap.get("multiple-receiver") != null && isSetMultipleReceiver()) {
	    setMultipleReceiver(null);
	    _defaultFillMap.remove("multiple-receiver");
	}

	if (_defaultFillMap.get("consumer-limit") != null && isSetConsumerLimit()) {
	    setConsumerLimit(null);
	    _defaultFillMap.remove("consumer-limit");
	}

	if (_defaultFillMap.get("local-distribute") != null && isSetLocalDistribute()) {
	    setLocalDistribute(null);
	    _defaultFillMap.remove("local-distribute");
	}

	if (_defaultFillMap.get("limit") != null && isSetLimit()) {
	    setLimit(null);
	    _defaultFillMap.remove("limit");
	}

	if (_defaultFillMap.get("high-mark") != null && isSetHighMark()) {
	    setHighMark(null);
	    _defaultFillMap.remove("high-mark");
	}

	if (_defaultFillMap.get("low-mark") != null && isSetLowMark()) {
	    setLowMark(null);
	    _defaultFillMap.remove("low-mark");
	}

	if (_defaultFillMap.get("max-pending-limit") != null && isSetMaxPendingLimit()) {
	    setMaxPendingLimit(null);
	    _defaultFillMap.remove("max-pending-limit");
	}

	if (_defaultFillMap.get("resume-dispatch-factor") != null && isSetResumeDispatchFactor()) {
	    setResumeDispatchFactor(null);
	    _defaultFillMap.remove("resume-dispatch-factor");
	}

    }
    

    // Prints one tab per indent level and then the element on a single line. The name and value
    // are written as given, with no XML escaping.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
    	for (int i = 0; i < tabs; i++) {
    		out.print("\t");
    	}
    	// A null value prints a self-closing tag; strip never reaches that branch, because it
    	// passes ""+value, which is never null.
    	if (value == null)
    		out.println("<" + name + "/>");
    	else
    		out.println("<" + name + ">" + value + "</" + name + ">");
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
    	for (int i = 0; i < tabs; i++) {
    		out.print("\t");
    	}
    	out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
    	for (int i = 0; i < tabs; i++) {
    		out.print("\t");
    	}
    	out.println("</" + name + ">");
    }

    // With no stream given, strip writes to System.err under the root name "destinationType" at
    // indent 0.
    public void strip() {
    	strip(System.err);
    }

    public void strip(String elementName, int tabs) {
    	strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
    	strip("destinationType", 0, out);
    }

    // Prints into an in-memory buffer instead of a console stream and returns the text; toString
    // decodes it with the platform's default charset.
    public String strip2() {
    	java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
    	java.io.PrintStream out = new java.io.PrintStream(bout, true);
    	strip("destinationType", 0, out);
    	out.flush();
    	return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
    	// The post-increment writes the opening tag at the caller's indent and leaves tabs one
    	// level deeper for the child elements.
    	beginElement(tabs++, elementName, null, out);

	
    // Only set fields are printed, in propOrder order; unset optional fields produce no line at
    // all, not even an empty tag.
    if (isSetType()) {
    	writeElement(tabs, "type" , ""+getType(), out);
     }

	
    if (isSetName()) {
    	writeElement(tabs, "name" , ""+getName(), out);
     }

	
    if (isSetBrokerName()) {
    	writeElement(tabs, "broker-name" , ""+getBrokerName(), out);
     }

	
    if (isSetExportName()) {
    	writeElement(tabs, "export-name" , ""+getExportName(), out);
     }

	
    if (isSetMultipleReceiver()) {
    	writeElement(tabs, "multiple-receiver" , ""+isMultipleReceiver(), out);
     }

	
    if (isSetConsumerLimit()) {
    	writeElement(tabs, "consumer-limit" , ""+getConsumerLimit(), out);
     }

	
    if (isSetLocalDistribute()) {
    	writeElement(tabs, "local-distribute" , ""+getLocalDistribute(), out);
     }

	
    if (isSetLimit()) {
    	writeElement(tabs, "limit" , ""+getLimit(), out);
     }

	
    if (isSetHighMark()) {
    	writeElement(tabs, "high-mark" , ""+getHighMark(), out);
     }

	
    if (isSetLowMark()) {
    	writeElement(tabs, "low-mark" , ""+getLowMark(), out);
     }

	
    if (isSetMaxPendingLimit()) {
    	writeElement(tabs, "max-pending-limit" , ""+getMaxPendingLimit(), out);
     }

	
    if (isSetResumeDispatchFactor()) {
    	writeElement(tabs, "resume-dispatch-factor" , ""+getResumeDispatchFactor(), out);
     }

	
    if (isSetQueueClusterName()) {
    	writeElement(tabs, "queue-cluster-name" , ""+getQueueClusterName(), out);
     }

	
    if (isSetTopicClusterName()) {
    	writeElement(tabs, "topic-cluster-name" , ""+getTopicClusterName(), out);
     }

    	// tabs - 1 undoes the increment made on the opening tag, so the closing tag lines up with
    	// the opening one; with tabs 0, both sit at column 0 and the children at one tab.
    	endElement(tabs - 1, elementName, null, out);
    }
    

    // Picks a factory method that matches the runtime class, so a subclass is cloned as that
    // subclass, and then delegates the field copying to cloneType(instance).
    public DestinationType cloneDestinationType() throws JAXBException {
    	ObjectFactory objFact = new ObjectFactory();
    	DestinationType instance = null;
    	// The test compares the exact class name, so only a plain DestinationType uses
    	// createDestinationType; any subclass takes the reflective path.
    	if (getClass().getName().equals("jeus.xml.binding.jeusDD.DestinationType")) {
    		instance = objFact.createDestinationType();
    	} else {
    		// Subclass: derive the factory method name from the nested class names, dropping each "Type" suffix
    		String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
    		// Worked example: for a runtime class named
    		// jeus.xml.binding.jeusDD.OuterType$InnerType, methodName is
    		// "createOuterType$InnerType". The tokens are "createOuterType" and "InnerType", and
    		// the result is "createOuterInner".
    		StringTokenizer stk = new StringTokenizer(methodName, "$");
    		methodName = "";
    		while (stk.hasMoreTokens()) {
    			String token = stk.nextToken();
    			// Cuts exactly four characters from each token, so a token shorter than four
    			// characters throws StringIndexOutOfBoundsException here.
    			methodName += token.substring(0, token.length() - 4);
    		}
    		try {
    			// getMethod looks up a public no-argument method, and the result is cast to
    			// DestinationType. A missing method, a failure while invoking it or a wrong return
    			// type ends up wrapped in an unchecked RuntimeException rather than a
    			// JAXBException.
    			Method createMethod = objFact.getClass().getMethod(methodName);
    			instance = (DestinationType)createMethod.invoke(objFact);
    		} catch (Exception e) {
    			throw new RuntimeException(e);
    		}
    	}
    	// The freshly created instance is filled by the overload below, which also returns it.
    	return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
    	return cloneDestinationType();
    }

    public DestinationType cloneType(DestinationType instance) throws JAXBException {
    	new ObjectFactory();

	// Copying the default markers first keeps the clone consistent: cleanDefault on the clone
	// clears the same defaulted fields as on this object.
	instance._defaultFillMap.putAll(this._defaultFillMap);
	
    // Set fields are copied by reference, not deep-copied, and an unset field leaves whatever
    // value the target instance already holds.
    if (isSetType()) {
		instance.setType((getType()));
    } 
	
    if (isSetName()) {
		instance.setName((getName()));
    } 
	
    if (isSetBrokerName()) {
		instance.setBrokerName((getBrokerName()));
    } 
	
    if (isSetExportName()) {
		instance.setExportName((getExportName()));
    } 
	
    if (isSetMultipleReceiver()) {
		instance.setMultipleReceiver((isMultipleReceiver()));
    } 
	
    if (isSetConsumerLimit()) {
		instance.setConsumerLimit((getConsumerLimit()));
    } 
	
    if (isSetLocalDistribute()) {
		instance.setLocalDistribute((getLocalDistribute()));
    } 
	
    if (isSetLimit()) {
		instance.setLimit((getLimit()));
    } 
	
    if (isSetHighMark()) {
		instance.setHighMark((getHighMark()));
    } 
	
    if (isSetLowMark()) {
		instance.setLowMark((getLowMark()));
    } 
	
    if (isSetMaxPendingLimit()) {
		instance.setMaxPendingLimit((getMaxPendingLimit()));
    } 
	
    if (isSetResumeDispatchFactor()) {
		instance.setResumeDispatchFactor((getResumeDispatchFactor()));
    } 
	
    if (isSetQueueClusterName()) {
		instance.setQueueClusterName((getQueueClusterName()));
    } 
	
    if (isSetTopicClusterName()) {
		instance.setTopicClusterName((getTopicClusterName()));
    } 
	// The binding data is copied last, into the JeusBinding that the target instance already owns,
	// not into a new one.
	this.__jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
    }


    // Maps each property's capitalised Java name to its element id string; the static block fills
    // it once for all instances.
    private static HashMap _elementIdMap = new HashMap();
    // Per-instance record of the XML element names that fillDefault filled; it is transient to
    // JAXB, so it is never marshalled.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    static {
	
    _elementIdMap.put("Type", "130");
	
    _elementIdMap.put("Name", "131");
	
    _elementIdMap.put("BrokerName", "132");
	
    _elementIdMap.put("ExportName", "133");
	
    _elementIdMap.put("MultipleReceiver", "134");
	
    _elementIdMap.put("ConsumerLimit", "135");
	
    _elementIdMap.put("LocalDistribute", "136");
	
    _elementIdMap.put("Limit", "137");
	
    _elementIdMap.put("HighMark", "138");
	
    _elementIdMap.put("LowMark", "139");
	
    _elementIdMap.put("MaxPendingLimit", "140");
	
    _elementIdMap.put("ResumeDispatchFactor", "141");
	
    _elementIdMap.put("QueueClusterName", "142");
	
    _elementIdMap.put("TopicClusterName", "143");
	
    }

    // Returns null for a name that is not a key in the map.
    protected String _getElementId(String elementName) {
    	return (String)_elementIdMap.get(elementName);
    }

    // The argument is ignored, and the result is always "jms-server".
    public String getRootName(String dummy) {
	return "jms-server";
    }


    // Each instance owns its own JeusBinding; it is transient to JAXB, and the info map, comments
    // and element creation are all delegated to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
	return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
	return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
	return this.__jeusBinding;
    }

    // The element name is first passed through JavaNamer.convert with true, and the lookup
    // succeeds only when the result equals one of the keys in _elementIdMap.
    public String getElementId(String elementName) {
	return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates to the JeusBinding and passes this object along, so the binding can read this
    // instance's properties when it builds the element.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
	return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }


}
