/*
 * Describes one JMS server in a cluster: broker name and id, IP address, port, connection
 * interval, weight, a oneport flag and an optional nested JmsClientSslType. Three fields have
 * schema defaults: 5000 for connection-interval, 1 for weight and false for oneport. fillDefault
 * stores each one that is unset and marks it in _defaultFillMap; cleanDefault later sets to null
 * only the marked ones. A fill followed by a clean therefore leaves values that came from the XML
 * as they were. fillDefault, cleanDefault, strip and cloneType also pass the work to the SSL child
 * when it is present.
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
 * <p>Java class for jms-server-infoType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jms-server-infoType", propOrder = {"brokerName", "brokerId", "ipAddress", "jmsPort", "connectionInterval", "weight", "oneport", "sslConfiguration"})
public class JmsServerInfoType implements Serializable, JeusBindingInterface {

    // JAXB collapses whitespace in broker-name on reading, through CollapsedStringAdapter, and
    // does the same for ip-address.
    @XmlElement(name = "broker-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String brokerName;
    // Boxed types let null stand for an absent element, which the isSet checks and the default
    // handling rely on. A primitive could not tell an absent value from 0.
    @XmlElement(name = "broker-id")
    protected Short brokerId;
    @XmlElement(name = "ip-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String ipAddress;
    @XmlElement(name = "jms-port")
    protected Integer jmsPort;
    @XmlElement(name = "connection-interval")
    protected Integer connectionInterval;
    @XmlElement(name = "weight")
    protected Integer weight;
    // Null means absent. isOneport reads null as false, but isSetOneport stays false until a
    // Boolean is stored.
    @XmlElement(name = "oneport")
    protected Boolean oneport;
    // Nested SSL block. It takes part in defaults, output and cloning only when it is non-null.
    @XmlElement(name = "ssl-configuration")
    protected JmsClientSslType sslConfiguration;

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String value) {
        this.brokerName = value;
    }

    public boolean isSetBrokerName() {
        return (this.brokerName!= null);
    }

    public Short getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Short value) {
        this.brokerId = value;
    }

    public boolean isSetBrokerId() {
        return (this.brokerId!= null);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    public boolean isSetIpAddress() {
        return (this.ipAddress!= null);
    }

    public Integer getJmsPort() {
        return jmsPort;
    }

    public void setJmsPort(Integer value) {
        this.jmsPort = value;
    }

    public boolean isSetJmsPort() {
        return (this.jmsPort!= null);
    }

    public void unsetJmsPort() {
        this.jmsPort = null;
    }

    public Integer getConnectionInterval() {
        return connectionInterval;
    }

    public void setConnectionInterval(Integer value) {
        this.connectionInterval = value;
    }

    public boolean isSetConnectionInterval() {
        return (this.connectionInterval!= null);
    }

    public void unsetConnectionInterval() {
        this.connectionInterval = null;
    }

    /**
     * The schema default of connection-interval.
     */
    public int getDefaultConnectionInterval() {
        return 5000;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer value) {
        this.weight = value;
    }

    public boolean isSetWeight() {
        return (this.weight!= null);
    }

    public void unsetWeight() {
        this.weight = null;
    }

    /**
     * The schema default of weight.
     */
    public int getDefaultWeight() {
        return 1;
    }

    public boolean isOneport() {
        // The null check comes before unboxing, so an absent flag returns the default false
        // instead of throwing NullPointerException.
        if (oneport == null) {
            return getDefaultOneport();
        }
        return oneport;
    }

    public void setOneport(Boolean value) {
        this.oneport = value;
    }

    public boolean isSetOneport() {
        return (this.oneport!= null);
    }

    public void unsetOneport() {
        this.oneport = null;
    }

    /**
     * The schema default of oneport.
     */
    public boolean getDefaultOneport() {
        return false;
    }

    public JmsClientSslType getSslConfiguration() {
        return sslConfiguration;
    }

    public void setSslConfiguration(JmsClientSslType value) {
        this.sslConfiguration = value;
    }

    public boolean isSetSslConfiguration() {
        return (this.sslConfiguration!= null);
    }

    // Static and shared by all instances; a name with no entry gives null from _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    // Records which of connection-interval, weight and oneport were supplied by fillDefault.
    // cleanDefault reads it, and cloneType copies it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Only unset fields are filled and marked. For example, if weight is absent and oneport is
        // true, weight becomes 1 and gets a mark, while oneport keeps true and gets no mark.
        if (isSetConnectionInterval() == false) {
            setConnectionInterval(getDefaultConnectionInterval());
            _defaultFillMap.put("connection-interval", Boolean.TRUE);
        }
        if (isSetWeight() == false) {
            setWeight(getDefaultWeight());
            _defaultFillMap.put("weight", Boolean.TRUE);
        }
        if (isSetOneport() == false) {
            // The primitive false from getDefaultOneport is boxed to Boolean.FALSE, so
            // isSetOneport turns true.
            setOneport(getDefaultOneport());
            _defaultFillMap.put("oneport", Boolean.TRUE);
        }
        // The SSL child is asked to fill its own defaults; JmsClientSslType.fillDefault has an
        // empty body, so nothing changes there.
        if (isSetSslConfiguration()) {
            getSslConfiguration().fillDefault();
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // A value is cleared only when it is both marked and still set, and its mark is removed
        // with it. Marks are keyed by element name alone, so a value stored over a filled default
        // after fillDefault is cleared as well. A value set before fillDefault never gets a mark
        // and stays.
        if ((_defaultFillMap.get("connection-interval")!= null)&&(isSetConnectionInterval())) {
            setConnectionInterval(null);
            _defaultFillMap.remove("connection-interval");
        }
        if ((_defaultFillMap.get("weight")!= null)&&(isSetWeight())) {
            setWeight(null);
            _defaultFillMap.remove("weight");
        }
        if ((_defaultFillMap.get("oneport")!= null)&&(isSetOneport())) {
            setOneport(null);
            _defaultFillMap.remove("oneport");
        }
        if (isSetSslConfiguration()) {
            getSslConfiguration().cleanDefault();
        }
    }

    // Indents by tabs, then prints <name/> for null or the value between start and end tags,
    // followed by a newline.
    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    // Prints the indented start tag alone on its line; the end tag must later use the same indent.
    private void beginElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.print("<"+name);
        out.println(">");
    }

    private void endElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jms-server-infoType", 0, out);
    }

    // Collects the output in memory and returns it as a String, using the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jms-server-infoType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Fields print in schema order. Numbers and the flag go through String.valueOf, so a weight of
    // 1 prints as <weight>1</weight> and a stored false prints as <oneport>false</oneport>. An
    // unset oneport prints nothing, even though isOneport would report false.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        if (isSetBrokerName()) {
            writeElement(tabs, "broker-name", String.valueOf(this.brokerName), out);
        }
        if (isSetBrokerId()) {
            writeElement(tabs, "broker-id", String.valueOf(this.brokerId), out);
        }
        if (isSetIpAddress()) {
            writeElement(tabs, "ip-address", String.valueOf(this.ipAddress), out);
        }
        if (isSetJmsPort()) {
            writeElement(tabs, "jms-port", String.valueOf(this.jmsPort), out);
        }
        if (isSetConnectionInterval()) {
            writeElement(tabs, "connection-interval", String.valueOf(this.connectionInterval), out);
        }
        if (isSetWeight()) {
            writeElement(tabs, "weight", String.valueOf(this.weight), out);
        }
        if (isSetOneport()) {
            writeElement(tabs, "oneport", String.valueOf(this.oneport), out);
        }
        if (isSetSslConfiguration()) {
            // The SSL child prints its own block one level deeper, under the tag
            // ssl-configuration.
            getSslConfiguration().strip("ssl-configuration", tabs, out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public JmsServerInfoType cloneJmsServerInfoType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JmsServerInfoType instance = null;
        String className = this.getClass().getName();
        // Only this exact class calls createJmsServerInfoType directly.
        if (className.equals("jeus.xml.binding.jeusDD.JmsServerInfoType")) {
            instance = objFact.createJmsServerInfoType();
        } else {
            // Each $-separated token loses four trailing characters. For example,
            // "createFooType$BarType" gives "createFoo" + "Bar", which is "createFooBar".
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // Needs a public no-argument method on ObjectFactory; any reflection failure is
                // rethrown as a RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (JmsServerInfoType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneJmsServerInfoType();
    }

    // The marks are copied first, so calling cleanDefault on the clone clears the same filled
    // defaults as on this object. Strings and boxed values are stored in the target as they are,
    // and unset fields are skipped.
    public JmsServerInfoType cloneType(JmsServerInfoType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetBrokerName()) {
            instance.setBrokerName(this.brokerName);
        }
        if (isSetBrokerId()) {
            instance.setBrokerId(this.brokerId);
        }
        if (isSetIpAddress()) {
            instance.setIpAddress(this.ipAddress);
        }
        if (isSetJmsPort()) {
            instance.setJmsPort(this.jmsPort);
        }
        if (isSetConnectionInterval()) {
            instance.setConnectionInterval(this.connectionInterval);
        }
        if (isSetWeight()) {
            instance.setWeight(this.weight);
        }
        if (isSetOneport()) {
            instance.setOneport(this.oneport);
        }
        if (isSetSslConfiguration()) {
            // The SSL child is cloned through cloneJmsClientSslType rather than shared with the
            // target.
            instance.setSslConfiguration(getSslConfiguration().cloneJmsClientSslType());
        }
        // Binding state is passed last, from this object's JeusBinding to the target's.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The element name is converted with JavaNamer.convert before the map lookup.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // DOM element creation is left to JeusBinding, which receives this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
