/*
 * Holds the eight optional settings of a worker pool element (min, max, step, pre-allocation and
 * four timeouts) as nullable wrappers that JAXB reads and writes by field, where null means the
 * element was absent. fillDefault replaces each null with a fixed default and records that
 * element's name in _defaultFillMap. cleanDefault uses that record to null those fields again, so
 * it only has an effect after fillDefault, or a clone, has recorded names. strip prints the set
 * fields as indented XML text. cloneWorkerPoolType builds a new instance through ObjectFactory and
 * copies the fields, the fill record and the JeusBinding into it.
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "worker-poolType", propOrder = { "min", "max", "step", "preAllocation", "submitTimeout", "releaseTimeout", "shutdownTimeout", "pooledTimeout" })
public class WorkerPoolType implements Serializable, JeusBindingInterface {

    // Each property is a nullable wrapper so that null can mean the element was absent from the
    // document. The defaultValue here is the same number that getDefaultMin returns and
    // fillDefault applies, so the two must be changed together.
    @XmlElement(name = "min", defaultValue = "3")
    protected Integer min;

    public Integer getMin() {
        return this.min;
    }

    public void setMin(Integer value) {
        this.min = value;
    }

    // Like every isSet method here, this is a plain null test. fillDefault, cleanDefault, strip
    // and cloneType all use these tests to decide whether to touch a field.
    public boolean isSetMin() {
        return (this.min != null);
    }

    @XmlElement(name = "max", defaultValue = "10")
    protected Integer max;

    public Integer getMax() {
        return this.max;
    }

    public void setMax(Integer value) {
        this.max = value;
    }

    public boolean isSetMax() {
        return (this.max != null);
    }

    @XmlElement(name = "step", defaultValue = "1")
    protected Integer step;

    public Integer getStep() {
        return this.step;
    }

    public void setStep(Integer value) {
        this.step = value;
    }

    public boolean isSetStep() {
        return (this.step != null);
    }

    @XmlElement(name = "pre-allocation", defaultValue = "true")
    protected Boolean preAllocation;

    public Boolean isPreAllocation() {
        return this.preAllocation;
    }

    public void setPreAllocation(Boolean value) {
        this.preAllocation = value;
    }

    public boolean isSetPreAllocation() {
        return (this.preAllocation != null);
    }

    @XmlElement(name = "submit-timeout", defaultValue = "5000")
    protected Long submitTimeout;

    public Long getSubmitTimeout() {
        return this.submitTimeout;
    }

    public void setSubmitTimeout(Long value) {
        this.submitTimeout = value;
    }

    public boolean isSetSubmitTimeout() {
        return (this.submitTimeout != null);
    }

    @XmlElement(name = "release-timeout", defaultValue = "60000")
    protected Long releaseTimeout;

    public Long getReleaseTimeout() {
        return this.releaseTimeout;
    }

    public void setReleaseTimeout(Long value) {
        this.releaseTimeout = value;
    }

    public boolean isSetReleaseTimeout() {
        return (this.releaseTimeout != null);
    }

    @XmlElement(name = "shutdown-timeout", defaultValue = "-1")
    protected Long shutdownTimeout;

    public Long getShutdownTimeout() {
        return this.shutdownTimeout;
    }

    public void setShutdownTimeout(Long value) {
        this.shutdownTimeout = value;
    }

    public boolean isSetShutdownTimeout() {
        return (this.shutdownTimeout != null);
    }

    @XmlElement(name = "pooled-timeout", defaultValue = "600000")
    protected Long pooledTimeout;

    public Long getPooledTimeout() {
        return this.pooledTimeout;
    }

    public void setPooledTimeout(Long value) {
        this.pooledTimeout = value;
    }

    public boolean isSetPooledTimeout() {
        return (this.pooledTimeout != null);
    }

    // Static table, filled once in the initializer below and only read afterwards. It maps a
    // capitalized property name such as "PreAllocation" to its element id string and is shared by
    // all instances.
    private static HashMap _elementIdMap = new HashMap();
    // Per-instance record of which element names, keyed by XML name such as "pre-allocation", got
    // their value from fillDefault rather than from the document. cleanDefault reads it and
    // cloneType copies it.
    @XmlTransient HashMap _defaultFillMap = new HashMap();
    static {
        _elementIdMap.put("Min","5");
        _elementIdMap.put("Max","6");
        _elementIdMap.put("Step","7");
        _elementIdMap.put("PreAllocation","8");
        _elementIdMap.put("SubmitTimeout","9");
        _elementIdMap.put("ReleaseTimeout","10");
        _elementIdMap.put("ShutdownTimeout","11");
        _elementIdMap.put("PooledTimeout","12");
    }
    // The eight getDefault methods return primitives that fillDefault autoboxes into the fields.
    // They must match the defaultValue attributes on the field annotations.
    public int getDefaultMin() {
        return 3;
    }

    public int getDefaultMax() {
        return 10;
    }

    public int getDefaultStep() {
        return 1;
    }

    public boolean getDefaultPreAllocation() {
        return true;
    }

    public long getDefaultSubmitTimeout() {
        return 5000L;
    }

    public long getDefaultReleaseTimeout() {
        return 60000L;
    }

    public long getDefaultShutdownTimeout() {
        return -1L;
    }

    public long getDefaultPooledTimeout() {
        return 600000L;
    }

    // Fills every null property with its default and marks it in _defaultFillMap. Fields already
    // set, even to the default value, are left alone and not marked. Example: with only max=20
    // set, afterwards min=3, max=20, step=1, and seven names are recorded.
    public void fillDefault()throws JAXBException {
        if (!isSetMin()) {
            setMin(getDefaultMin());
            _defaultFillMap.put("min",Boolean.TRUE);
        }
        if (!isSetMax()) {
            setMax(getDefaultMax());
            _defaultFillMap.put("max",Boolean.TRUE);
        }
        if (!isSetStep()) {
            setStep(getDefaultStep());
            _defaultFillMap.put("step",Boolean.TRUE);
        }
        if (!isSetPreAllocation()) {
            setPreAllocation(getDefaultPreAllocation());
            _defaultFillMap.put("pre-allocation",Boolean.TRUE);
        }
        if (!isSetSubmitTimeout()) {
            setSubmitTimeout(getDefaultSubmitTimeout());
            _defaultFillMap.put("submit-timeout",Boolean.TRUE);
        }
        if (!isSetReleaseTimeout()) {
            setReleaseTimeout(getDefaultReleaseTimeout());
            _defaultFillMap.put("release-timeout",Boolean.TRUE);
        }
        if (!isSetShutdownTimeout()) {
            setShutdownTimeout(getDefaultShutdownTimeout());
            _defaultFillMap.put("shutdown-timeout",Boolean.TRUE);
        }
        if (!isSetPooledTimeout()) {
            setPooledTimeout(getDefaultPooledTimeout());
            _defaultFillMap.put("pooled-timeout",Boolean.TRUE);
        }
    }

    // A field is nulled only if its name is recorded and the field is still non-null, and only
    // then is the record removed, so values from the document stay. A recorded field later
    // overwritten with another value is still nulled. A recorded field set to null in the meantime
    // keeps its entry.
    public void cleanDefault() {
        if (_defaultFillMap.get("min") != null) {
            if (isSetMin()) {
                setMin(null);
                _defaultFillMap.remove("min");
            }
        }
        if (_defaultFillMap.get("max") != null) {
            if (isSetMax()) {
                setMax(null);
                _defaultFillMap.remove("max");
            }
        }
        if (_defaultFillMap.get("step") != null) {
            if (isSetStep()) {
                setStep(null);
                _defaultFillMap.remove("step");
            }
        }
        if (_defaultFillMap.get("pre-allocation") != null) {
            if (isSetPreAllocation()) {
                setPreAllocation(null);
                _defaultFillMap.remove("pre-allocation");
            }
        }
        if (_defaultFillMap.get("submit-timeout") != null) {
            if (isSetSubmitTimeout()) {
                setSubmitTimeout(null);
                _defaultFillMap.remove("submit-timeout");
            }
        }
        if (_defaultFillMap.get("release-timeout") != null) {
            if (isSetReleaseTimeout()) {
                setReleaseTimeout(null);
                _defaultFillMap.remove("release-timeout");
            }
        }
        if (_defaultFillMap.get("shutdown-timeout") != null) {
            if (isSetShutdownTimeout()) {
                setShutdownTimeout(null);
                _defaultFillMap.remove("shutdown-timeout");
            }
        }
        if (_defaultFillMap.get("pooled-timeout") != null) {
            if (isSetPooledTimeout()) {
                setPooledTimeout(null);
                _defaultFillMap.remove("pooled-timeout");
            }
        }
    }

    // Writes the indent tabs followed by <name>value</name>, or a self-closing <name/> when value
    // is null. The value is inserted as given.
    private void writeElement(int tabs, String name,  String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // Writes only the opening tag at the given indent; the value argument is ignored here and in
    // endElement.
    private void beginElement(int tabs, String name,  String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name,  String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }
    // Both overloads that take no stream print to System.err, not System.out.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName,int tabs) {
        strip(elementName,tabs,System.err);
    }

    public void strip(PrintStream out) {
        strip("worker-poolType",0,out);
    }

    // Captures the same output as strip(PrintStream) in memory and returns it; bout.toString
    // decodes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("worker-poolType",0,out);
        out.flush();
        return bout.toString();
    }

    // Prints the opening tag at the caller's indent, one line per set field one tab deeper, then
    // the closing tag. Unset fields are skipped, so a fresh object prints just the two tags.
    // Example: strip("pool",1,out) with only min=3 gives "\t<pool>", "\t\t<min>3</min>",
    // "\t</pool>".
    public void strip(String elementName,int tabs,PrintStream out) {
        // The post-increment gives the opening tag the original indent and leaves tabs one higher
        // for the fields. The pre-decrement at the end restores it for the closing tag.
        beginElement(tabs++,elementName,null,out);
        if (isSetMin()) {
            writeElement(tabs,"min", "" + getMin(), out);
        }
        if (isSetMax()) {
            writeElement(tabs,"max", "" + getMax(), out);
        }
        if (isSetStep()) {
            writeElement(tabs,"step", "" + getStep(), out);
        }
        if (isSetPreAllocation()) {
            writeElement(tabs,"pre-allocation", "" + isPreAllocation(), out);
        }
        if (isSetSubmitTimeout()) {
            writeElement(tabs,"submit-timeout", "" + getSubmitTimeout(), out);
        }
        if (isSetReleaseTimeout()) {
            writeElement(tabs,"release-timeout", "" + getReleaseTimeout(), out);
        }
        if (isSetShutdownTimeout()) {
            writeElement(tabs,"shutdown-timeout", "" + getShutdownTimeout(), out);
        }
        if (isSetPooledTimeout()) {
            writeElement(tabs,"pooled-timeout", "" + getPooledTimeout(), out);
        }
        endElement(--tabs,elementName,null,out);
    }

    // Creates an empty instance of the same runtime class through ObjectFactory, then copies state
    // into it with cloneType(instance).
    public WorkerPoolType cloneWorkerPoolType()throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        WorkerPoolType instance = null;

        // The exact base class calls the factory method directly. Any subclass instead derives a
        // factory method name from its class name and looks it up by reflection.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.WorkerPoolType")) {
            instance = objFact.createWorkerPoolType();
        }
        else {
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName,"$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Drops the last four characters of each $-separated part and joins the rest.
                // Example: a class jeus.xml.binding.jeusDD.AbcType$DefType gives
                // "createAbcType$DefType", then tokens "createAbcType" and "DefType", then
                // "createAbcDef". A part shorter than four characters makes substring throw before
                // the try block.
                methodName = methodName + token.substring(0,token.length()-4);
            }

            try {
                // The method must be public, take no arguments and return something castable to
                // WorkerPoolType. A missing method, a failed invocation or a failed cast is
                // rethrown unchecked by the catch below.
                Method createMethod = objFact.getClass().getMethod(methodName,new Class[0]);
                instance = (WorkerPoolType)createMethod.invoke(objFact,new Object[0]);

            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneWorkerPoolType();
    }
    // Copies this object's state into the given target, which must not be null, and returns it.
    // Fields unset here are not written, so a value already in the target survives.
    public WorkerPoolType cloneType(WorkerPoolType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        // Copying the fill record lets cleanDefault on the copy strip the same defaults as on the
        // source.
        instance._defaultFillMap.putAll(_defaultFillMap);

        // Integer, Long and Boolean are immutable, so source and copy can share the same wrapper
        // objects.
        if (isSetMin()) {
            instance.setMin(getMin());
        }
        if (isSetMax()) {
            instance.setMax(getMax());
        }
        if (isSetStep()) {
            instance.setStep(getStep());
        }
        if (isSetPreAllocation()) {
            instance.setPreAllocation(isPreAllocation());
        }
        if (isSetSubmitTimeout()) {
            instance.setSubmitTimeout(getSubmitTimeout());
        }
        if (isSetReleaseTimeout()) {
            instance.setReleaseTimeout(getReleaseTimeout());
        }
        if (isSetShutdownTimeout()) {
            instance.setShutdownTimeout(getShutdownTimeout());
        }
        if (isSetPooledTimeout()) {
            instance.setPooledTimeout(getPooledTimeout());
        }
        // Passes the copy's own JeusBinding to this object's binding, so that call can carry the
        // binding data over.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Ignores its argument and always returns the same root element name.
    public String getRootName(String dummy) {
        return "jeus-connector-dd";
    }


    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Converts the name with JavaNamer before looking it up in _elementIdMap, whose keys are
    // capitalized property names such as "Min". A name with no entry yields null.
    public String getElementId(String elementName) {
        return _getElementId( JavaNamer.convert( elementName, true ) );
    }

    // Delegates DOM element creation to the JeusBinding, passing this object as the source.
    public Element createElement(Document doc,String tagName,HashMap bindingMap) {
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }

}
