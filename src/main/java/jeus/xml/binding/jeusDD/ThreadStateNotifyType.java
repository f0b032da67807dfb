/*
 * Holds the five optional settings of a thread-state-notify element as a JAXB-bound bean, where a
 * null field means the element is absent. fillDefault puts -1 or -1.0 into the three numeric
 * fields left null and records each one in _defaultFillMap, so that cleanDefault can later null
 * out exactly those fields. cloneThreadStateNotifyType gets a blank instance from ObjectFactory,
 * and cloneType then copies the set fields and that record into it. strip prints the set fields as
 * indented tags, while the element-id and DOM methods use a static name table or forward to the
 * per-instance JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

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
 * FIELD access makes JAXB bind the protected fields directly rather than the getters, and
 * propOrder fixes the order of the child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "thread-state-notifyType", propOrder = {
    "maxThreadActiveTime",
    "notifyThresholdRatio",
    "restartThresholdRatio",
    "notifySubject",
    "restartSubject"
})
public class ThreadStateNotifyType
    implements Serializable, JeusBindingInterface
{

    // Each numeric element declares a schema default that the getDefault methods repeat, so
    // fillDefault yields the same values the schema does.
    @XmlElement(name = "max-thread-active-time", defaultValue = "-1")
    protected Long maxThreadActiveTime;
    @XmlElement(name = "notify-threshold-ratio", defaultValue = "-1.0")
    protected Double notifyThresholdRatio;
    @XmlElement(name = "restart-threshold-ratio", defaultValue = "-1.0")
    protected Double restartThresholdRatio;
    // The collapsing adapter trims the subject text and folds runs of inner whitespace to single
    // spaces when unmarshalling, which matches the token schema type.
    @XmlElement(name = "notify-subject")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String notifySubject;
    @XmlElement(name = "restart-subject")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String restartSubject;

    /**
     * Gets the value of the maxThreadActiveTime property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getMaxThreadActiveTime() {
        return maxThreadActiveTime;
    }

    /**
     * Sets the value of the maxThreadActiveTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setMaxThreadActiveTime(Long value) {
        this.maxThreadActiveTime = value;
    }

    /**
     * Gets the value of the notifyThresholdRatio property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getNotifyThresholdRatio() {
        return notifyThresholdRatio;
    }

    /**
     * Sets the value of the notifyThresholdRatio property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setNotifyThresholdRatio(Double value) {
        this.notifyThresholdRatio = value;
    }

    /**
     * Gets the value of the restartThresholdRatio property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getRestartThresholdRatio() {
        return restartThresholdRatio;
    }

    /**
     * Sets the value of the restartThresholdRatio property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setRestartThresholdRatio(Double value) {
        this.restartThresholdRatio = value;
    }

    /**
     * Gets the value of the notifySubject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotifySubject() {
        return notifySubject;
    }

    /**
     * Sets the value of the notifySubject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNotifySubject(String value) {
        this.notifySubject = value;
    }

    /**
     * Gets the value of the restartSubject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRestartSubject() {
        return restartSubject;
    }

    /**
     * Sets the value of the restartSubject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRestartSubject(String value) {
        this.restartSubject = value;
    }

    // Each isSet method is only a null check, so a field holding -1 still counts as set. strip,
    // cloneType, fillDefault and cleanDefault all branch on these checks.
    public boolean isSetMaxThreadActiveTime() {
        return (this.maxThreadActiveTime!= null);
    }

    public boolean isSetNotifyThresholdRatio() {
        return (this.notifyThresholdRatio!= null);
    }

    public boolean isSetRestartThresholdRatio() {
        return (this.restartThresholdRatio!= null);
    }

    public boolean isSetNotifySubject() {
        return (this.notifySubject!= null);
    }

    public boolean isSetRestartSubject() {
        return (this.restartSubject!= null);
    }
    // All instances share this table, which the static block fills once. Keys are capitalized
    // field names and values are the id strings that getElementId returns.
    private static HashMap _elementIdMap = new HashMap();

    // Per-instance record of which hyphenated element names fillDefault supplied. It is transient
    // to JAXB, so it never reaches the XML, and cloneType copies it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();


    static {
        _elementIdMap.put("MaxThreadActiveTime", "32");
        _elementIdMap.put("NotifyThresholdRatio", "33");
        _elementIdMap.put("RestartThresholdRatio", "34");
        _elementIdMap.put("NotifySubject", "35");
        _elementIdMap.put("RestartSubject", "36");
    }


    // The primitive result is autoboxed when fillDefault passes it to the setter.
    public long getDefaultMaxThreadActiveTime() {
        return  -1L;
    }

    public double getDefaultNotifyThresholdRatio() {
        return  -1.0;
    }

    public double getDefaultRestartThresholdRatio() {
        return  -1.0;
    }

    // Only null fields are filled, so explicit values survive. For example, with
    // maxThreadActiveTime at 500 and both ratios null, the ratios become -1.0 and only their two
    // keys enter _defaultFillMap. The subjects have no default and stay null.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetMaxThreadActiveTime()) {
            setMaxThreadActiveTime(getDefaultMaxThreadActiveTime());
            _defaultFillMap.put("max-thread-active-time", Boolean.TRUE);
        }
        if (!isSetNotifyThresholdRatio()) {
            setNotifyThresholdRatio(getDefaultNotifyThresholdRatio());
            _defaultFillMap.put("notify-threshold-ratio", Boolean.TRUE);
        }
        if (!isSetRestartThresholdRatio()) {
            setRestartThresholdRatio(getDefaultRestartThresholdRatio());
            _defaultFillMap.put("restart-threshold-ratio", Boolean.TRUE);
        }
    }

    // A field is cleared only when its key is recorded and the field is still non-null, and the
    // key is then removed, so a second call changes nothing. A value the caller set after filling
    // is cleared too, because only the key is checked, not the value.
    public void cleanDefault() {
        if ((_defaultFillMap.get("max-thread-active-time")!= null)&&isSetMaxThreadActiveTime()) {
            setMaxThreadActiveTime(null);
            _defaultFillMap.remove("max-thread-active-time");
        }
        if ((_defaultFillMap.get("notify-threshold-ratio")!= null)&&isSetNotifyThresholdRatio()) {
            setNotifyThresholdRatio(null);
            _defaultFillMap.remove("notify-threshold-ratio");
        }
        if ((_defaultFillMap.get("restart-threshold-ratio")!= null)&&isSetRestartThresholdRatio()) {
            setRestartThresholdRatio(null);
            _defaultFillMap.remove("restart-threshold-ratio");
        }
    }

    // Prints one tab per level, then either a self-closing tag for null or an open tag, the text
    // as given and a close tag, all on one line.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if ((value == null)) {
            out.println(("<"+ name)+"/>");
        } else {
            String content = value;
            out.println((((("<"+ name)+">")+ content)+"</")+ name+">");
        }
    }

    // The value argument is ignored here and in endElement; only the indented tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // Writes to standard error under the schema type name at zero indent.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("thread-state-notifyType", 0, out);
    }

    // Returns the same output as a string instead of printing it. The PrintStream flushes
    // automatically, and toString decodes the bytes with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("thread-state-notifyType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment opens the element at the caller's depth and writes the children one level
    // deeper, and tabs - 1 closes it at the original depth. With tabs 0 and only notifySubject
    // set, the output is the open tag, a notify-subject line indented by one tab, and the close
    // tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement((tabs++), elementName, null, out);
        if (isSetMaxThreadActiveTime()) {
            writeElement(tabs, "max-thread-active-time", ""+ getMaxThreadActiveTime(), out);
        }
        if (isSetNotifyThresholdRatio()) {
            writeElement(tabs, "notify-threshold-ratio", ""+ getNotifyThresholdRatio(), out);
        }
        if (isSetRestartThresholdRatio()) {
            writeElement(tabs, "restart-threshold-ratio", ""+ getRestartThresholdRatio(), out);
        }
        if (isSetNotifySubject()) {
            writeElement(tabs, "notify-subject", ""+ getNotifySubject(), out);
        }
        if (isSetRestartSubject()) {
            writeElement(tabs, "restart-subject", ""+ getRestartSubject(), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // Only an exact match of the class name uses the direct factory method; a subclass goes
    // through reflection. Any failure while looking up or invoking the method is rethrown as an
    // unchecked RuntimeException.
    public ThreadStateNotifyType cloneThreadStateNotifyType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ThreadStateNotifyType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ThreadStateNotifyType")) {
            instance  = objFact.createThreadStateNotifyType();
        } else {
            // The package prefix is removed, the name is split at '$', and the last four
            // characters of each piece are dropped. For example, OuterType$InnerType gives
            // createOuterType and then InnerType, which become createOuter plus Inner, or
            // createOuterInner.
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName + token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance  = ((ThreadStateNotifyType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped form of cloneThreadStateNotifyType.
    public Object cloneType()
        throws JAXBException
    {
        return cloneThreadStateNotifyType();
    }

    // Copies the default-fill record first, so the copy's cleanDefault clears the same fields.
    // Then only non-null fields are copied, which leaves the target's own value wherever this one
    // is null. Long, Double and String are immutable, so sharing the objects is enough.
    public ThreadStateNotifyType cloneType(ThreadStateNotifyType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetMaxThreadActiveTime()) {
            instance.setMaxThreadActiveTime(getMaxThreadActiveTime());
        }
        if (isSetNotifyThresholdRatio()) {
            instance.setNotifyThresholdRatio(getNotifyThresholdRatio());
        }
        if (isSetRestartThresholdRatio()) {
            instance.setRestartThresholdRatio(getRestartThresholdRatio());
        }
        if (isSetNotifySubject()) {
            instance.setNotifySubject(getNotifySubject());
        }
        if (isSetRestartSubject()) {
            instance.setRestartSubject(getRestartSubject());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Per-instance helper, kept out of the XML binding, to which getInfoMap, getComments,
    // cloneType and createElement delegate.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Ignores its argument and always names web-container as the root.
    public String getRootName(String dummy) {
        return "web-container";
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

    // The name is converted with JavaNamer before the lookup, and the result is null when the
    // converted form is not a key of the table.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Passes this object itself so the helper can build the element from it.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
