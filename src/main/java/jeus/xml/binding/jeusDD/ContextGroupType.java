/*
 * Holds one context group of the JAXB-bound configuration: a required group name, optional nested
 * settings objects, a list of virtual hosts, an optional stack-trace flag and properties, with XML
 * order fixed by propOrder. fillDefault, cleanDefault, strip and cloneType each walk the present
 * children in that same order and delegate to each child's matching method, so children absent
 * from the XML are never created. strip renders an indented XML-like text dump, and cloning builds
 * a fresh instance through ObjectFactory before copying fields. A per-instance JeusBinding,
 * excluded from XML, backs the info-map, comment and element-creation methods.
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
 * <p>Java class for context-groupType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "context-groupType", propOrder = {"groupName", "webserverConnection", "virtualHost", "sessionConfig", "logging", "encoding", "jspEngine", "responseHeader", "attachStacktraceOnError", "properties"})
public class ContextGroupType implements Serializable, JeusBindingInterface {

    // Required by the schema. The adapter collapses whitespace on unmarshal, trimming both ends
    // and reducing inner runs to one space.
    @XmlElement(name = "group-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String groupName;
    @XmlElement(name = "webserver-connection")
    protected WebserverConnectionType webserverConnection;
    // Left null until getVirtualHost is first called; null and empty both count as unset.
    @XmlElement(name = "virtual-host")
    protected List<VirtualHostType> virtualHost;
    @XmlElement(name = "session-config")
    protected SessionConfigType sessionConfig;
    @XmlElement(name = "logging")
    protected LoggingType logging;
    @XmlElement(name = "encoding")
    protected EncodingType encoding;
    @XmlElement(name = "jsp-engine")
    protected JspEngineType jspEngine;
    @XmlElement(name = "response-header")
    protected ResponseHeaderType responseHeader;
    // Boxed so that null can stand for an absent element, distinct from an explicit false.
    @XmlElement(name = "attach-stacktrace-on-error")
    protected Boolean attachStacktraceOnError;
    @XmlElement(name = "properties")
    protected PropertiesType properties;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

    public boolean isSetGroupName() {
        return (this.groupName!= null);
    }

    public WebserverConnectionType getWebserverConnection() {
        return webserverConnection;
    }

    public void setWebserverConnection(WebserverConnectionType value) {
        this.webserverConnection = value;
    }

    public boolean isSetWebserverConnection() {
        return (this.webserverConnection!= null);
    }

    /**
     * The live list of the virtualHost property; null reads as a new empty list.
     */
    public List<VirtualHostType> getVirtualHost() {
        // Creating the list lazily lets callers add to it directly. After this call the field is
        // non-null, yet isSetVirtualHost stays false until an entry is added.
        if (virtualHost == null) {
            virtualHost = new ArrayList<VirtualHostType>();
        }
        return this.virtualHost;
    }

    public boolean isSetVirtualHost() {
        return ((this.virtualHost!= null)&&(!this.virtualHost.isEmpty()));
    }

    public void unsetVirtualHost() {
        // A list obtained earlier from getVirtualHost is detached from this object; later calls
        // return a new empty list.
        this.virtualHost = null;
    }

    public SessionConfigType getSessionConfig() {
        return sessionConfig;
    }

    public void setSessionConfig(SessionConfigType value) {
        this.sessionConfig = value;
    }

    public boolean isSetSessionConfig() {
        return (this.sessionConfig!= null);
    }

    public LoggingType getLogging() {
        return logging;
    }

    public void setLogging(LoggingType value) {
        this.logging = value;
    }

    public boolean isSetLogging() {
        return (this.logging!= null);
    }

    public EncodingType getEncoding() {
        return encoding;
    }

    public void setEncoding(EncodingType value) {
        this.encoding = value;
    }

    public boolean isSetEncoding() {
        return (this.encoding!= null);
    }

    public JspEngineType getJspEngine() {
        return jspEngine;
    }

    public void setJspEngine(JspEngineType value) {
        this.jspEngine = value;
    }

    public boolean isSetJspEngine() {
        return (this.jspEngine!= null);
    }

    public ResponseHeaderType getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderType value) {
        this.responseHeader = value;
    }

    public boolean isSetResponseHeader() {
        return (this.responseHeader!= null);
    }

    // Returns null when the element was absent, so callers that unbox must test
    // isSetAttachStacktraceOnError first.
    public Boolean isAttachStacktraceOnError() {
        return attachStacktraceOnError;
    }

    public void setAttachStacktraceOnError(Boolean value) {
        this.attachStacktraceOnError = value;
    }

    public boolean isSetAttachStacktraceOnError() {
        return (this.attachStacktraceOnError!= null);
    }

    public void unsetAttachStacktraceOnError() {
        this.attachStacktraceOnError = null;
    }

    public PropertiesType getProperties() {
        return properties;
    }

    public void setProperties(PropertiesType value) {
        this.properties = value;
    }

    public boolean isSetProperties() {
        return (this.properties!= null);
    }

    // Static, so shared by every instance. _getElementId reads it and yields null for any name it
    // lacks.
    private static HashMap _elementIdMap = new HashMap();
    // Excluded from XML binding. cloneType copies its entries into the clone, sharing the same
    // value objects.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // No defaults are set on this object's own fields. Only children already present are
        // visited, so null children stay null.
        if (isSetWebserverConnection()) {
            getWebserverConnection().fillDefault();
        }
        if (isSetVirtualHost()) {
            for (Iterator iter = getVirtualHost().iterator(); iter.hasNext();) {
                ((VirtualHostType) iter.next()).fillDefault();
            }
        }
        if (isSetSessionConfig()) {
            getSessionConfig().fillDefault();
        }
        if (isSetLogging()) {
            getLogging().fillDefault();
        }
        if (isSetEncoding()) {
            getEncoding().fillDefault();
        }
        if (isSetJspEngine()) {
            getJspEngine().fillDefault();
        }
        if (isSetResponseHeader()) {
            getResponseHeader().fillDefault();
        }
        if (isSetProperties()) {
            getProperties().fillDefault();
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // Mirrors fillDefault child for child, so it visits the same children as long as none were
        // added or removed in between.
        if (isSetWebserverConnection()) {
            getWebserverConnection().cleanDefault();
        }
        if (isSetVirtualHost()) {
            for (Iterator iter = getVirtualHost().iterator(); iter.hasNext();) {
                ((VirtualHostType) iter.next()).cleanDefault();
            }
        }
        if (isSetSessionConfig()) {
            getSessionConfig().cleanDefault();
        }
        if (isSetLogging()) {
            getLogging().cleanDefault();
        }
        if (isSetEncoding()) {
            getEncoding().cleanDefault();
        }
        if (isSetJspEngine()) {
            getJspEngine().cleanDefault();
        }
        if (isSetResponseHeader()) {
            getResponseHeader().cleanDefault();
        }
        if (isSetProperties()) {
            getProperties().cleanDefault();
        }
    }

    // Writes one tab per nesting level, then a leaf element on one line. A null val gives a
    // self-closing tag, and val "true" under name x yields <x>true</x>.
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

    // Writes only the opening tag; the val argument is not used.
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

    // Defaults to System.err, with the schema type name as the root element at indent zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("context-groupType", 0, out);
    }

    // Renders into an in-memory buffer instead of a stream; toString decodes the bytes with the
    // platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("context-groupType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment indents the open tag at the caller's level and every child one level
        // deeper. endElement then uses tabs - 1 to return to the caller's level. So strip("g", 0,
        // out) prints <g> with no tab, children with one tab, and </g> with none.
        beginElement(tabs ++, elementName, null, out);
        if (isSetGroupName()) {
            // Only the group name and the stack-trace flag are printed directly as leaf elements;
            // every other child prints itself under its XML element name.
            writeElement(tabs, "group-name", String.valueOf(this.groupName), out);
        }
        if (isSetWebserverConnection()) {
            getWebserverConnection().strip("webserver-connection", tabs, out);
        }
        if (isSetVirtualHost()) {
            for (Iterator iter = getVirtualHost().iterator(); iter.hasNext();) {
                ((VirtualHostType) iter.next()).strip("virtual-host", tabs, out);
            }
        }
        if (isSetSessionConfig()) {
            getSessionConfig().strip("session-config", tabs, out);
        }
        if (isSetLogging()) {
            getLogging().strip("logging", tabs, out);
        }
        if (isSetEncoding()) {
            getEncoding().strip("encoding", tabs, out);
        }
        if (isSetJspEngine()) {
            getJspEngine().strip("jsp-engine", tabs, out);
        }
        if (isSetResponseHeader()) {
            getResponseHeader().strip("response-header", tabs, out);
        }
        if (isSetAttachStacktraceOnError()) {
            writeElement(tabs, "attach-stacktrace-on-error", String.valueOf(this.attachStacktraceOnError), out);
        }
        if (isSetProperties()) {
            getProperties().strip("properties", tabs, out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public ContextGroupType cloneContextGroupType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        ContextGroupType instance = null;
        String className = this.getClass().getName();
        // An exact class match uses the factory method directly. A subclass instead needs the
        // factory method named after its own class.
        if (className.equals("jeus.xml.binding.jeusDD.ContextGroupType")) {
            instance = objFact.createContextGroupType();
        } else {
            // Builds the factory method name from the class name after the package prefix. It
            // splits on $ and cuts the last four characters from each piece, so FooType$BarType
            // gives tokens createFooType and BarType, then createFoo plus Bar, i.e. createFooBar.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // Any reflection failure, such as no matching no-argument method, is rethrown as a
                // RuntimeException wrapping the cause.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (ContextGroupType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The new instance, of this object's own runtime class, is then filled by the shared
        // field-copy logic.
        return this.cloneType(instance);
    }

    // Untyped entry point, returning the same deep copy as cloneContextGroupType.
    public Object cloneType() throws JAXBException {
        return cloneContextGroupType();
    }

    // Copies into instance only the fields that are set here. Fields unset here keep whatever
    // instance already holds, so a fresh instance gives an exact copy.
    public ContextGroupType cloneType(ContextGroupType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetGroupName()) {
            // The string and the Boolean flag are immutable and shared; nested objects below are
            // cloned through their own clone methods.
            instance.setGroupName(this.groupName);
        }
        if (isSetWebserverConnection()) {
            instance.setWebserverConnection(getWebserverConnection().cloneWebserverConnectionType());
        }
        if (isSetVirtualHost()) {
            // Clones are appended to the instance's list, after any entries it already holds.
            List dest = instance.getVirtualHost();
            for (Iterator iter = getVirtualHost().iterator(); iter.hasNext();) {
                dest.add(((VirtualHostType) iter.next()).cloneVirtualHostType());
            }
        }
        if (isSetSessionConfig()) {
            instance.setSessionConfig(getSessionConfig().cloneSessionConfigType());
        }
        if (isSetLogging()) {
            instance.setLogging(getLogging().cloneLoggingType());
        }
        if (isSetEncoding()) {
            instance.setEncoding(getEncoding().cloneEncodingType());
        }
        if (isSetJspEngine()) {
            instance.setJspEngine(getJspEngine().cloneJspEngineType());
        }
        if (isSetResponseHeader()) {
            instance.setResponseHeader(getResponseHeader().cloneResponseHeaderType());
        }
        if (isSetAttachStacktraceOnError()) {
            instance.setAttachStacktraceOnError(this.attachStacktraceOnError);
        }
        if (isSetProperties()) {
            instance.setProperties(getProperties().clonePropertiesType());
        }
        // Done last, after all fields are copied: hands the clone's JeusBinding to this object's
        // binding through its cloneType.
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

    // Created per instance and excluded from XML. The info-map, comment and createElement methods
    // below all delegate to it.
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

    public String getElementId(String elementName) {
        // The element name is passed through JavaNamer.convert with true, and the converted form
        // is the key looked up in the shared map.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // Passes this object along with the document, tag name and binding map, leaving element
        // construction to JeusBinding.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
