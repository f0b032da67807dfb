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

/**
 * 
 * <p>
 * Java class for schedulerType complex type. 
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="schedulerType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" minOccurs="0"/>
 *         &lt;element name="thread-pool" type="poolingType" minOccurs="0"/>
 *         &lt;element name="job-list" type="jobListType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schedulerType", propOrder = { "enabled", "threadPool", "jobList" })
public class SchedulerType implements Serializable, JeusBindingInterface {

    // null means "not specified". The schema default of true is applied only by fillDefault, never
    // on read.
    @XmlElement(defaultValue = "true")
    protected Boolean enabled;
    @XmlElement(name = "thread-pool")
    protected PoolingType threadPool;
    @XmlElement(name = "job-list")
    protected JobListType jobList;

    /**
     * Gets the value of the enabled property.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value allowed object is {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Checks whether enabled is specified or not
     * 
     * @return true - if enabled is already set.
     */
    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    /**
     * Gets the value of the threadPool property.
     * 
     * @return possible object is {@link PoolingType }
     */
    public PoolingType getThreadPool() {
        return threadPool;
    }

    /**
     * Sets the value of the threadPool property.
     * 
     * @param value allowed object is {@link PoolingType }
     */
    public void setThreadPool(PoolingType value) {
        this.threadPool = value;
    }

    /**
     * Checks whether threadPool is specified or not
     * 
     * @return true - if threadPool is already set.
     */
    public boolean isSetThreadPool() {
        return (this.threadPool != null);
    }

    /**
     * Gets the value of the jobList property.
     * 
     * @return possible object is {@link JobListType }
     */
    public JobListType getJobList() {
        return jobList;
    }

    /**
     * Sets the value of the jobList property.
     * 
     * @param value allowed object is {@link JobListType }
     */
    public void setJobList(JobListType value) {
        this.jobList = value;
    }

    /**
     * Checks whether jobList is specified or not
     * 
     * @return true - if jobList is already set.
     */
    public boolean isSetJobList() {
        return (this.jobList != null);
    }

    // Static and shared by all instances; values are ids kept as strings, keyed by CamelCase
    // property name.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        // Ids are stored in string form, since _getElementId casts entries to String.
        _elementIdMap.put("Enabled", 135 + "");
        _elementIdMap.put("ThreadPool", 136 + "");
        _elementIdMap.put("JobList", 140 + "");
    }

    /**
     * Gets default value defined in XML Schema model of enabled property.
     * 
     * @return default value.
     */
    public boolean getDefaultEnabled() {
        // Must match the schema's default="true" for enabled.
        return true;
    }

    /**
     * If any xml schema default model is given, its value is used in
     * this method, but the exact value should be specified by user.
     */
    public void fillDefault() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        // Only an absent value is defaulted and marked; an explicit false stays as it is.
        if (!isSetEnabled()) {
            setEnabled(getDefaultEnabled());
            _defaultFillMap.put("enabled", Boolean.TRUE);
        }
        // An existing pool is filled recursively, and its own markers live in its own
        // _defaultFillMap.
        if (isSetThreadPool()) {
            getThreadPool().fillDefault();
        } else {
            // The marker is set before type.fillDefault. If that call throws, the marker stays but
            // threadPool is unset, and cleanDefault ignores a marker without a value.
            PoolingType type = objFact.createPoolingType();

            _defaultFillMap.put("thread-pool", Boolean.TRUE);
            type.fillDefault();
            setThreadPool(type);
        }
        // An absent job list is not created, unlike the thread pool; only an existing one is
        // filled.
        if (isSetJobList()) {
            getJobList().fillDefault();
        }
    }

    public void cleanDefault() {
        if ((_defaultFillMap.get("enabled") != null) && isSetEnabled()) {
            setEnabled(null);
            _defaultFillMap.remove("enabled");
        }
        // A pool created by fillDefault is dropped whole. A pool the user supplied is kept, and
        // only its own filled defaults are cleaned.
        if ((_defaultFillMap.get("thread-pool") != null) && isSetThreadPool()) {
            setThreadPool(null);
            _defaultFillMap.remove("thread-pool");
        } else if ((isSetThreadPool())) {
            getThreadPool().cleanDefault();
        }
        // fillDefault here never marks job-list. This branch fires only on a marker put by other
        // code in the package or copied in by cloneType.
        if ((_defaultFillMap.get("job-list") != null) && isSetJobList()) {
            setJobList(null);
            _defaultFillMap.remove("job-list");
        } else if ((isSetJobList())) {
            getJobList().cleanDefault();
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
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

    /**
     * Strips this class values. In this case, strip means print out the xml
     * values of this class to the System.err stream. It is useful when we want
     * see this class quickly.
     */
    public void strip() {
        strip(System.err);
    }

    /**
     * Sets level to print this class.
     * 
     * @param elementName
     *            element name to print out.
     * @param tabs
     *            level(indent formating).
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     * Strips this class values to output stream.
     * 
     * @param out
     *            output stream
     */
    public void strip(PrintStream out) {
        strip("schedulerType", 0, out);
    }

    /**
     * It is same with strip() except it returns String value to print. It is
     * useful if we want to see this class minimum cost.
     * 
     * @return String value of this class.
     */
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);

        strip("schedulerType", 0, out);

        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment indents children one level; the closing tag returns to the caller's
        // level.
        beginElement(tabs++, elementName, null, out);
        if (isSetEnabled()) {
            writeElement(tabs, "enabled", "" + isEnabled(), out);
        }
        if (isSetThreadPool()) {
            // Nested types write the element name given here, at the deeper indent.
            getThreadPool().strip("thread-pool", tabs, out);
        }
        if (isSetJobList()) {
            getJobList().strip("job-list", tabs, out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    /**
     * It is used to easily get clone of this class.
     * 
     * @return cloned class of this.
     */
    public SchedulerType cloneSchedulerType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SchedulerType instance = null;
        // This is an exact name match, so subclasses are created reflectively and keep their
        // runtime class.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SchedulerType"))
            instance = objFact.createSchedulerType();
        else {
            // Each "$"-separated segment of the class name loses its last four characters before
            // joining. A segment shorter than four characters throws outside the try.
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SchedulerType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Reflective failures are rethrown unchecked, not as JAXBException.
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneSchedulerType();
    }

    /**
     * It is called by cloneSchedulerType() subclass may add more
     * functionality for cloning.
     * 
     * @param instance
     *            input instance to fill its value.
     * @return filled instance by this method.
     */
    public SchedulerType cloneType(SchedulerType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the markers lets cleanDefault on the copy drop the same defaults, including a
        // pool that fillDefault created.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetEnabled()) {
            instance.setEnabled(isEnabled());
        }
        if (isSetThreadPool()) {
            // Nested types are deep-copied through their own clone methods, so edits to the copy's
            // pool or job list leave the original untouched.
            instance.setThreadPool(getThreadPool().clonePoolingType());
        }
        if (isSetJobList()) {
            instance.setJobList(getJobList().cloneJobListType());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    public String getRootName(String dummy) {
        // Fixed root document name; the argument is ignored.
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    public String getElementId(String elementName) {
        // The name is converted to CamelCase key form before lookup; unknown names yield null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
