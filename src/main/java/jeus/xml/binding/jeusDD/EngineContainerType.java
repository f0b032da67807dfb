/*
 * Holds one engine-containerType element of a JAXB-bound descriptor: JAXB fills the annotated
 * fields directly in propOrder sequence, and list properties are created on first read.
 * fillDefault and cleanDefault pass down to the engine commands, and strip writes an indented
 * XML-like dump of part of the fields to a stream or a string. cloneEngineContainerType builds a
 * new instance through ObjectFactory and then deep-copies into it with cloneType. A per-instance
 * JeusBinding holds comments and an info map and builds DOM elements, while getRootName always
 * reports jeus-system.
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
 * <p>Java class for engine-containerType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "engine-containerType", propOrder = {"name", "id", "basePort", "commandOption", "engineCommand", "userClassPath",
        "sequentialStart", "startOnBoot", "useMEJB", "invocationManagerAction", "enableInterop", "jmxManager",
        "systemLogging", "resRef", "lifecycleInvocation", "applicationPath", "externalResource"})
public class EngineContainerType implements Serializable, JeusBindingInterface {

    // Required by the schema; the collapsing adapter trims the value and turns each inner
    // whitespace run into one space while unmarshalling, so "  web  one " is read as "web one".
    @XmlElement(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    // Wrapper types keep absent apart from zero, here and for base-port: null means the element
    // was not in the XML, which isSetId reports and unsetId restores.
    @XmlElement(name = "id")
    protected Integer id;
    @XmlElement(name = "base-port")
    protected Integer basePort;
    @XmlElement(name = "command-option")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String commandOption;
    // A repeated element kept as a list; the field stays null until something reads or adds to it,
    // so null and empty both mean no engine-command elements.
    @XmlElement(name = "engine-command")
    protected List<EngineCommandType> engineCommand;
    // From this field on, no property has an isSet or unset method, so strip and cloneType test or
    // copy these fields directly.
    @XmlElement(name = "user-class-path")
    protected String userClassPath;
    @XmlElement(name = "sequential-start")
    protected Boolean sequentialStart;
    @XmlElement(name = "start-on-boot")
    protected Boolean startOnBoot;
    @XmlElement(name = "use-MEJB")
    protected Boolean useMEJB;
    @XmlElement(name = "invocation-manager-action")
    protected InvocationManagerActionType invocationManagerAction;
    @XmlElement(name = "enable-interop")
    protected EnableInteropType enableInterop;
    @XmlElement(name = "jmx-manager")
    protected JmxManagerType jmxManager;
    @XmlElement(name = "system-logging")
    protected List<SystemLoggingType> systemLogging;
    @XmlElement(name = "res-ref")
    protected ResRefType resRef;
    @XmlElement(name = "lifecycle-invocation")
    protected List<LifecycleInvocationType> lifecycleInvocation;
    @XmlElement(name = "application-path")
    protected List<String> applicationPath;
    @XmlElement(name = "external-resource")
    protected List<ExternalResourceType> externalResource;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    public void unsetId() {
        this.id = null;
    }

    public Integer getBasePort() {
        return basePort;
    }

    public void setBasePort(Integer value) {
        this.basePort = value;
    }

    public boolean isSetBasePort() {
        return (this.basePort!= null);
    }

    public void unsetBasePort() {
        this.basePort = null;
    }

    public String getCommandOption() {
        return commandOption;
    }

    public void setCommandOption(String value) {
        this.commandOption = value;
    }

    public boolean isSetCommandOption() {
        return (this.commandOption!= null);
    }

    /**
     * The live list of the engineCommand property; null reads as a new empty list.
     */
    public List<EngineCommandType> getEngineCommand() {
        // Creating the list here lets callers add through the returned reference; code that only
        // inspects tests the field or calls isSetEngineCommand first, so a read does not leave an
        // empty list behind.
        if (engineCommand == null) {
            engineCommand = new ArrayList<EngineCommandType>();
        }
        return this.engineCommand;
    }

    public boolean isSetEngineCommand() {
        return ((this.engineCommand!= null)&&(!this.engineCommand.isEmpty()));
    }

    public void unsetEngineCommand() {
        this.engineCommand = null;
    }

    /** the class path added to the container's JVM; null for none */
    public String getUserClassPath() {
        return userClassPath;
    }

    public void setUserClassPath(String value) {
        this.userClassPath = value;
    }

    /** whether the container's engines start one after another; null when not given */
    public Boolean isSequentialStart() {
        return sequentialStart;
    }

    public void setSequentialStart(Boolean value) {
        this.sequentialStart = value;
    }

    /** whether the node starts the container when it boots; null when not given */
    public Boolean isStartOnBoot() {
        return startOnBoot;
    }

    public void setStartOnBoot(Boolean value) {
        this.startOnBoot = value;
    }

    /** whether the container deploys the management EJB (mejb.jar); null when not given */
    public Boolean isUseMEJB() {
        return useMEJB;
    }

    public void setUseMEJB(Boolean value) {
        this.useMEJB = value;
    }

    public InvocationManagerActionType getInvocationManagerAction() {
        return invocationManagerAction;
    }

    public void setInvocationManagerAction(InvocationManagerActionType value) {
        this.invocationManagerAction = value;
    }

    public EnableInteropType getEnableInterop() {
        return enableInterop;
    }

    public void setEnableInterop(EnableInteropType value) {
        this.enableInterop = value;
    }

    public JmxManagerType getJmxManager() {
        return jmxManager;
    }

    public void setJmxManager(JmxManagerType value) {
        this.jmxManager = value;
    }

    /** The live list of the container's loggers, each named. */
    public List<SystemLoggingType> getSystemLogging() {
        if (systemLogging == null) {
            systemLogging = new ArrayList<SystemLoggingType>();
        }
        return this.systemLogging;
    }

    public ResRefType getResRef() {
        return resRef;
    }

    public void setResRef(ResRefType value) {
        this.resRef = value;
    }

    /** The live list of the lifecycle-invocation property. */
    public List<LifecycleInvocationType> getLifecycleInvocation() {
        if (lifecycleInvocation == null) {
            lifecycleInvocation = new ArrayList<LifecycleInvocationType>();
        }
        return this.lifecycleInvocation;
    }

    /** The live list of the directories the container's applications lie in. */
    public List<String> getApplicationPath() {
        if (applicationPath == null) {
            applicationPath = new ArrayList<String>();
        }
        return this.applicationPath;
    }

    /** The live list of the external resources bound in the container's naming. */
    public List<ExternalResourceType> getExternalResource() {
        if (externalResource == null) {
            externalResource = new ArrayList<ExternalResourceType>();
        }
        return this.externalResource;
    }

    private static HashMap _elementIdMap = new HashMap();
    // Not bound to XML; cloneType copies its entries into the new instance, sharing the same key
    // and value objects.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Only engine commands are visited, and the isSetEngineCommand guard keeps this from
        // creating an empty list on an object that had none.
        if (isSetEngineCommand()) {
            for (Iterator iter = getEngineCommand().iterator(); iter.hasNext();) {
                ((EngineCommandType) iter.next()).fillDefault();
            }
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        if (isSetEngineCommand()) {
            for (Iterator iter = getEngineCommand().iterator(); iter.hasNext();) {
                ((EngineCommandType) iter.next()).cleanDefault();
            }
        }
    }

    // Prints one element on one line after the given number of tab characters; a null value gives
    // an empty tag, so writeElement(1, "id", null, out) prints a tab and then <id/>. A value is
    // printed as given.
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
        strip("engine-containerType", 0, out);
    }

    // Captures the same dump as strip(PrintStream) in memory; the PrintStream flushes on each
    // println, and toString decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("engine-containerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment prints the opening tag at the caller's depth and indents the children
        // one level deeper, and the closing tag uses tabs - 1, the caller's depth again. With tabs
        // 0: <engine-containerType> at column zero, <name>...</name> after one tab, and the
        // closing tag at column zero.
        beginElement(tabs ++, elementName, null, out);
        // Scalars are written only when present, so an unset id or base-port leaves no line at all
        // rather than an empty tag.
        if (isSetName()) {
            writeElement(tabs, "name", String.valueOf(this.name), out);
        }
        if (isSetId()) {
            writeElement(tabs, "id", String.valueOf(this.id), out);
        }
        if (isSetBasePort()) {
            writeElement(tabs, "base-port", String.valueOf(this.basePort), out);
        }
        if (isSetCommandOption()) {
            writeElement(tabs, "command-option", String.valueOf(this.commandOption), out);
        }
        // Each engine command prints its own element at this same depth; its strip increments tabs
        // itself for the lines inside it.
        if (isSetEngineCommand()) {
            for (Iterator iter = getEngineCommand().iterator(); iter.hasNext();) {
                ((EngineCommandType) iter.next()).strip("engine-command", tabs, out);
            }
        }
        // Booleans print as true or false, and invocation-manager-action prints as its value()
        // text.
        if (userClassPath != null) {
            writeElement(tabs, "user-class-path", userClassPath, out);
        }
        if (sequentialStart != null) {
            writeElement(tabs, "sequential-start", String.valueOf(sequentialStart), out);
        }
        if (startOnBoot != null) {
            writeElement(tabs, "start-on-boot", String.valueOf(startOnBoot), out);
        }
        if (useMEJB != null) {
            writeElement(tabs, "use-MEJB", String.valueOf(useMEJB), out);
        }
        if (invocationManagerAction != null) {
            writeElement(tabs, "invocation-manager-action", invocationManagerAction.value(), out);
        }
        // Testing the field avoids creating a list, and an empty list prints nothing.
        // Enable-interop, jmx-manager, system-logging, res-ref, lifecycle-invocation and
        // external-resource do not appear in this dump.
        if (applicationPath != null) {
            for (Iterator iter = applicationPath.iterator(); iter.hasNext();) {
                writeElement(tabs, "application-path", (String) iter.next(), out);
            }
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public EngineContainerType cloneEngineContainerType() throws JAXBException {
        // A new factory is made on each call, and the instance comes from the factory rather than
        // from a constructor, so a subclass can be created through its own factory method.
        ObjectFactory objFact = new ObjectFactory();
        EngineContainerType instance = null;
        String className = this.getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.EngineContainerType")) {
            instance = objFact.createEngineContainerType();
        } else {
            // Derives the factory method name from the class name: after the package prefix,
            // create plus the name is split at each $, and the last four characters are cut from
            // each piece. For a nested EngineContainerType$ExtraType, the pieces
            // createEngineContainerType and ExtraType give createEngineContainer plus Extra, that
            // is createEngineContainerExtra. A piece shorter than four characters makes substring
            // throw.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // The method must be public and take no arguments; a missing method, a failing
                // call, or a result that is not an EngineContainerType is wrapped in a
                // RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (EngineContainerType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneEngineContainerType();
    }

    // Copies this object's state into an instance the caller supplies and returns that instance;
    // entries are appended to the target's lists and map, so anything already in them stays ahead
    // of the copies.
    public EngineContainerType cloneType(EngineContainerType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // The four fields that have isSet methods are copied only when set, so a null here leaves
        // the target's value alone.
        if (isSetName()) {
            instance.setName(this.name);
        }
        if (isSetId()) {
            instance.setId(this.id);
        }
        if (isSetBasePort()) {
            instance.setBasePort(this.basePort);
        }
        if (isSetCommandOption()) {
            instance.setCommandOption(this.commandOption);
        }
        // Each engine command is replaced by its own cloneType result rather than being shared
        // with the copy.
        if (engineCommand != null) {
            for (Iterator iter = engineCommand.iterator(); iter.hasNext();) {
                instance.getEngineCommand().add((EngineCommandType) ((EngineCommandType) iter.next()).cloneType());
            }
        }
        // These are assigned outright, so a null here overwrites whatever the target held, and
        // these values are shared with the copy rather than cloned.
        instance.userClassPath = userClassPath;
        instance.sequentialStart = sequentialStart;
        instance.startOnBoot = startOnBoot;
        instance.useMEJB = useMEJB;
        instance.invocationManagerAction = invocationManagerAction;
        // Single nested objects are cloned only when present, so a null here leaves the target's
        // field as it was, unlike the assignments above.
        if (enableInterop != null) {
            instance.enableInterop = (EnableInteropType) enableInterop.cloneType();
        }
        if (jmxManager != null) {
            instance.jmxManager = (JmxManagerType) jmxManager.cloneType();
        }
        if (resRef != null) {
            instance.resRef = (ResRefType) resRef.cloneType();
        }
        if (systemLogging != null) {
            for (Iterator iter = systemLogging.iterator(); iter.hasNext();) {
                instance.getSystemLogging().add((SystemLoggingType) ((SystemLoggingType) iter.next()).cloneType());
            }
        }
        if (lifecycleInvocation != null) {
            for (Iterator iter = lifecycleInvocation.iterator(); iter.hasNext();) {
                instance.getLifecycleInvocation().add((LifecycleInvocationType) ((LifecycleInvocationType) iter.next()).cloneType());
            }
        }
        if (applicationPath != null) {
            instance.getApplicationPath().addAll(applicationPath);
        }
        if (externalResource != null) {
            for (Iterator iter = externalResource.iterator(); iter.hasNext();) {
                instance.getExternalResource().add((ExternalResourceType) ((ExternalResourceType) iter.next()).cloneType());
            }
        }
        // Hands the target's own JeusBinding to this object's binding through its cloneType, after
        // every bound field has been copied.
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

    public String getElementId(String elementName) {
        // Converts an XML element name with JavaNamer.convert, passing true, and looks the result
        // up in the shared static map.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
