/*
 * Java binding for a thread-pool XML element that holds a required minimum, an optional maximum,
 * step, idle-time and queue limits, and an optional nested notify element. Each nullable field
 * counts as set when non-null. fillDefault writes schema defaults into unset fields and records
 * each filled element name in _defaultFillMap, so cleanDefault can null those fields again and
 * leave only values that came from the document; both methods also recurse into the nested
 * ThreadStateNotifyType. The strip methods print the set fields as tab-indented XML, and the clone
 * methods copy values, the default markers and the JeusBinding data into a new instance made
 * through ObjectFactory.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The java version of the <i>thread-poolType</i> complex type declaration of the XML Schema.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "thread-poolType", propOrder = { "min", "max", "step", "maxIdleTime", "maxWaitQueue", "maxQueue", "threadStateNotify" })
public class ThreadPoolType implements Serializable, JeusBindingInterface
{
    // Primitive, so it can never be absent: isSetMin always answers true, and strip and cloneType
    // always write or copy it, giving 0 when it was never assigned.
    protected long min;

    // Has no schema default, so fillDefault leaves it null and strip omits it when absent.
    protected Long max;

    // fillDefault fills this from getDefaultStep, which returns the same 1 as this annotation; the
    // two values must be changed together.
    @XmlElement(defaultValue = "1")
    protected Long step;

    // Filled with 300000 by getDefaultMaxIdleTime when null; keep that method in step with this
    // defaultValue.
    @XmlElement (name = "max-idle-time", defaultValue = "300000")
    protected Integer maxIdleTime;

    // Filled with 4 by getDefaultMaxWaitQueue when null.
    @XmlElement (name = "max-wait-queue", defaultValue = "4")
    protected Integer maxWaitQueue;

    // Filled with -1 by getDefaultMaxQueue when null.
    @XmlElement (name = "max-queue", defaultValue = "-1")
    protected Integer maxQueue;

    // Gets no default of its own; when present, fillDefault and cleanDefault pass into it so its
    // own fields get defaulted and cleaned.
    @XmlElement(name = "thread-state-notify")
    protected ThreadStateNotifyType threadStateNotify;

    /**
     * Gets the value of the min property.
     */
    public long getMin() {
        return min;
    }

    /**
     * Sets the value of the min property.
     */
    public void setMin(long value) {
        this.min = value;
    }

    public boolean isSetMin() {
        return true;
    }

    /**
     * Gets the value of the max property.
     */
    public Long getMax() {
        return max;
    }

    /**
     * Sets the value of the max property.
     */
    public void setMax(Long value) {
        this.max = value;
    }

    public boolean isSetMax() {
        return (this.max != null);
    }

    /**
     * Gets the value of the step property.
     */
    public Long getStep() {
        return step;
    }

    /**
     * Sets the value of the step property.
     */
    public void setStep(Long value) {
        this.step = value;
    }

    public boolean isSetStep() {
        return (this.step != null);
    }

    /**
     * Gets the value of the maxIdleTime property.
     */
    public Integer getMaxIdleTime() {
        return maxIdleTime;
    }

    /**
     * Sets the value of the maxIdleTime property.
     */
    public void setMaxIdleTime(Integer value) {
        this.maxIdleTime = value;
    }

    public boolean isSetMaxIdleTime() {
        return (this.maxIdleTime != null);
    }

    /**
     * Gets the value of the maxWaitQueue property.
     */
    public Integer getMaxWaitQueue() {
        return maxWaitQueue;
    }

    /**
     * Sets the value of the maxWaitQueue property.
     */
    public void setMaxWaitQueue(Integer value) {
        this.maxWaitQueue = value;
    }

    public boolean isSetMaxWaitQueue() {
        return (this.maxWaitQueue != null);
    }

    /**
     * Gets the value of the maxQueue property.
     */
    public Integer getMaxQueue() {
        return maxQueue;
    }

    /**
     * Sets the value of the maxQueue property.
     */
    public void setMaxQueue(Integer value) {
        this.maxQueue = value;
    }

    public boolean isSetMaxQueue() {
        return (this.maxQueue != null);
    }

    /**
     * Gets the value of the threadStateNotify property.
     */
    public ThreadStateNotifyType getThreadStateNotify() {
        return threadStateNotify;
    }

    /**
     * Sets the value of the threadStateNotify property.
     */
    public void setThreadStateNotify(ThreadStateNotifyType value) {
        this.threadStateNotify = value;
    }

    public boolean isSetThreadStateNotify() {
        return (this.threadStateNotify != null);
    }
    // Each metadata constant is deserialized once when the class loads, is shared by all
    // instances, and is returned by the matching get...Metadata method.
    private static final MetadataType stepMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType maxWaitQueueMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType maxQueueMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    private static final MetadataType threadStateNotifyMetadata = (MetadataType) Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
    // Keys use the capitalized property form; getElementId converts an XML element name with
    // JavaNamer before looking it up here, and an unmatched name yields null.
    private static HashMap _elementIdMap = new HashMap();
    static {
        _elementIdMap.put("Min", "25");
        _elementIdMap.put("Max", "26");
        _elementIdMap.put("Step", "27");
        _elementIdMap.put("MaxIdleTime", "28");
        _elementIdMap.put("MaxWaitQueue", "29");
        _elementIdMap.put("MaxQueue", "30");
        _elementIdMap.put("ThreadStateNotify", "31");
    }
    /**
    * Gets the metadata of the step property.
    */
    public MetadataType getStepMetadata() {
        return stepMetadata;
    }
    /**
    * Gets the default value of the step property.
    */
    public long getDefaultStep() {
        return 1l;
    }
    /**
    * Gets the default value of the maxIdleTime property.
    */
    public int getDefaultMaxIdleTime() {
        return 300000;
    }
    /**
    * Gets the metadata of the maxWaitQueue property.
    */
    public MetadataType getMaxWaitQueueMetadata() {
        return maxWaitQueueMetadata;
    }
    /**
    * Gets the default value of the maxWaitQueue property.
    */
    public int getDefaultMaxWaitQueue() {
        return 4;
    }
    /**
    * Gets the metadata of the maxQueue property.
    */
    public MetadataType getMaxQueueMetadata() {
        return maxQueueMetadata;
    }
    /**
    * Gets the default value of the maxQueue property.
    */
    public int getDefaultMaxQueue() {
        return -1;
    }
    /**
    * Gets the metadata of the threadStateNotify property.
    */
    public MetadataType getThreadStateNotifyMetadata() {
        return threadStateNotifyMetadata;
    }
    // Only step, max-idle-time, max-wait-queue and max-queue receive defaults. For example, if the
    // document had no step element, step becomes 1 and _defaultFillMap gains "step" -> TRUE, which
    // cleanDefault later uses to remove it again.
    public void fillDefault() throws JAXBException {
        if (!isSetStep()) {
            setStep(getDefaultStep());
            // The key is the XML element name, not the Java property name; cleanDefault must look
            // it up under the same string.
            _defaultFillMap.put("step",Boolean.TRUE);
        }
        if (!isSetMaxIdleTime()) {
            setMaxIdleTime(getDefaultMaxIdleTime());
            _defaultFillMap.put("max-idle-time",Boolean.TRUE);
        }
        if (!isSetMaxWaitQueue()) {
            setMaxWaitQueue(getDefaultMaxWaitQueue());
            _defaultFillMap.put("max-wait-queue",Boolean.TRUE);
        }
        if (!isSetMaxQueue()) {
            setMaxQueue(getDefaultMaxQueue());
            _defaultFillMap.put("max-queue",Boolean.TRUE);
        }
        // The nested element is defaulted only if it exists; none is created here.
        if (isSetThreadStateNotify()) {
            getThreadStateNotify().fillDefault();
        }
    };
    // Undoes fillDefault field by field: a field is nulled only when its key is marked and it is
    // still non-null, and its key is then removed. The setters do not touch the map, so a value
    // assigned with setStep after fillDefault is still nulled here while "step" remains marked.
    public void cleanDefault() {
        if ((_defaultFillMap.get("step") != null) && isSetStep()) {
            setStep(null);
            _defaultFillMap.remove("step");
        }
        if ((_defaultFillMap.get("max-idle-time") != null) && isSetMaxIdleTime()) {
            setMaxIdleTime(null);
            _defaultFillMap.remove("max-idle-time");
        }
        if ((_defaultFillMap.get("max-wait-queue") != null) && isSetMaxWaitQueue()) {
            setMaxWaitQueue(null);
            _defaultFillMap.remove("max-wait-queue");
        }
        if ((_defaultFillMap.get("max-queue") != null) && isSetMaxQueue()) {
            setMaxQueue(null);
            _defaultFillMap.remove("max-queue");
        }
        // When the nested element itself is marked as filled it is dropped whole; otherwise only
        // the defaults inside it are cleaned.
        if ((_defaultFillMap.get("thread-state-notify") != null) && isSetThreadStateNotify()) {
            setThreadStateNotify(null);
            _defaultFillMap.remove("thread-state-notify");
        } else if (isSetThreadStateNotify()) {
            getThreadStateNotify().cleanDefault();
        }
    };

    // Maps XML element names to Boolean.TRUE for fields filled by fillDefault; XmlTransient keeps
    // it out of the marshalled XML, and cloneType copies it to the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /**
     * Write element to Output.
     */
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        // Prints one tab per nesting level before the tag.
        for(int i=0;i<tabs;i++)
            out.print("\t");
        // A null value produces a self-closing tag; the callers here always pass a concatenated
        // string, so they take the other branch.
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }


    /**
     * Write the beginning of an element to Output.
     */
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0;i<tabs;i++)
            out.print("\t");
        // The value argument is ignored; only the opening tag is written.
        out.println("<" + name + ">");
    }

    /**
     * Write the end of an element to Output.
     */
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0;i<tabs;i++)
            out.print("\t");
        out.println("</" + name + ">");
    }


    /**
     * strip the data of the ThreadPoolType.
     */
    public void strip() {
        // Prints to System.err under the element name thread-poolType with no indentation.
        strip(System.err);
    }

    /**
     * strip the data of the ThreadPoolType.
     */
    public void strip(String elementName, int tabs) {
        strip(elementName,tabs,System.err);
    }

    /**
     * strip the data of the ThreadPoolType.
     */
    public void strip(PrintStream out) {
        // Uses the schema type name as the outer tag, since no element name is given.
        strip("thread-poolType",0,out);
    }

    /**
     * strip the data of the ThreadPoolType.
     */
    public String strip2() {
        // Captures the same output as strip(PrintStream) in memory; bout.toString decodes it with
        // the platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("thread-poolType",0,out);
        out.flush();
        return bout.toString();
    }

    /**
     * strip the data of the ThreadPoolType.
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment writes the opening tag at the caller's depth and every child one tab
        // deeper, and the --tabs below restores the depth for the closing tag. With tabs 0, min 5
        // and nothing else set, the output is the opening tag, a tab plus "<min>5</min>", and the
        // closing tag.
        beginElement(tabs++,elementName, null, out);
        if (isSetMin()) {
            writeElement(tabs,"min", ""+getMin(), out);
        }
        if (isSetMax()) {
            writeElement(tabs,"max", ""+getMax(), out);
        }
        if (isSetStep()) {
            writeElement(tabs,"step", ""+getStep(), out);
        }
        if (isSetMaxIdleTime()) {
            writeElement(tabs,"max-idle-time", ""+getMaxIdleTime(), out);
        }
        if (isSetMaxWaitQueue()) {
            writeElement(tabs,"max-wait-queue", ""+getMaxWaitQueue(), out);
        }
        if (isSetMaxQueue()) {
            writeElement(tabs,"max-queue", ""+getMaxQueue(), out);
        }
        if (isSetThreadStateNotify()) {
            // The nested element prints itself at the children's depth, so its tags sit one tab
            // inside this element.
            getThreadStateNotify().strip("thread-state-notify",tabs,out);
        }
        endElement(--tabs,elementName, null, out);
    }

    /**
     * clone Data to ThreadPoolType.
     */
    public ThreadPoolType cloneThreadPoolType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        ThreadPoolType instance = null;
        // Only the exact class is built directly; a subclass instance must be created through a
        // factory method derived from its own class name.
        if (!this.getClass().getName().equals("jeus.xml.binding.jeusDD.ThreadPoolType")) {
            // The name is "create" plus the class name after the package, split on "$" with the
            // last four characters cut from each piece. For a class FooType$BarType in this
            // package, the pieces createFooType and BarType give createFooBar.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0,token.length()-4);
            }
            try {
                // Looks up a public no-argument method by that name on ObjectFactory and casts its
                // result to ThreadPoolType.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (ThreadPoolType)createMethod.invoke(objFact);
            } catch(Exception e) {
                // A missing method, a failed call or a failed cast surfaces as an unchecked
                // RuntimeException wrapping the cause.
                throw new RuntimeException(e);
            }
        } else {
            instance = objFact.createThreadPoolType();
        }
        // The new instance starts empty and is filled by cloneType(ThreadPoolType).
        return cloneType(instance);
    }

    /**
     * clone Data to ThreadPoolType.
     */
    public Object cloneType() throws JAXBException {
        return cloneThreadPoolType();
    }

    /**
     * clone Data to ThreadPoolType.
     */
    public ThreadPoolType cloneType(ThreadPoolType instance) throws JAXBException {
        new ObjectFactory();
        // The default markers are copied first, so cleanDefault on the clone removes the same
        // filled values it would remove on this object.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetMin()) {
            instance.setMin(getMin());
        }
        if (isSetMax()) {
            instance.setMax(getMax());
        }
        if (isSetStep()) {
            instance.setStep(getStep());
        }
        if (isSetMaxIdleTime()) {
            instance.setMaxIdleTime(getMaxIdleTime());
        }
        if (isSetMaxWaitQueue()) {
            instance.setMaxWaitQueue(getMaxWaitQueue());
        }
        if (isSetMaxQueue()) {
            instance.setMaxQueue(getMaxQueue());
        }
        if (isSetThreadStateNotify()) {
            // The nested element is deep-copied; the boxed Long and Integer values above are
            // immutable, so sharing them between the two objects is harmless.
            instance.setThreadStateNotify(getThreadStateNotify().cloneThreadStateNotifyType());
        }
       // Copies this object's binding data into the clone's own JeusBinding rather than sharing
       // the instance.
       __jeusBinding.cloneType(instance.getJeusBinding());
    return instance;
    }
    /**
     * Returns the id of an element.
     */
    protected String _getElementId(String elementName) { return (String) _elementIdMap.get(elementName);}
    // Each instance owns one JeusBinding that holds its info map and comments; XmlTransient keeps
    // it out of the XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    // JeusBinding Interface
    public String getRootName(String dummy) { return "web-container"; }
    // The returned map and list come straight from the JeusBinding, so callers can change its
    // contents through them.
    public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
    public ArrayList getComments() { return __jeusBinding.getComments(); }
    public JeusBinding getJeusBinding() { return __jeusBinding; }
    // Turns an XML element name into the capitalized property form used as keys in _elementIdMap,
    // then returns the id stored there, or null when none matches.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    // Passes this object along so the JeusBinding can build the DOM element from this instance's
    // data.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
