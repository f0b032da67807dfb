/*
 * Holds one Jeus-nodeType element of a JAXB-bound descriptor, whose fields JAXB fills directly in
 * propOrder sequence: node-wide settings, single nested configuration objects, and two repeated
 * lists, one of them the node's engine containers. fillDefault and cleanDefault walk the nested
 * objects that are set and each container. strip prints an indented dump of every field with the
 * same indenting scheme as EngineContainerType. cloneJeusNodeType builds a new node through
 * ObjectFactory before cloneType deep-copies each nested object with its typed clone method. A
 * per-instance JeusBinding holds comments and an info map, and getRootName always gives
 * jeus-system.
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
 * <p>Java class for Jeus-nodeType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Jeus-nodeType", propOrder = {"name", "backupNode", "classFtp", "sequentialStart", "enableWebadmin", "webadminConfig", "listener", "jmxManager", "scheduler", "sessionServer", "engineContainer"})
public class JeusNodeType implements Serializable, JeusBindingInterface {

    // Required by the schema; it is read through the collapsing adapter, as is backup-node below,
    // so surrounding whitespace is dropped and each inner run becomes one space.
    @XmlElement(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    @XmlElement(name = "backup-node")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String backupNode;
    // Three optional flags held as Boolean wrappers: null means absent, and each has isSet and
    // unset methods so a caller can remove the element again.
    @XmlElement(name = "class-ftp")
    protected Boolean classFtp;
    @XmlElement(name = "sequential-start")
    protected Boolean sequentialStart;
    @XmlElement(name = "enable-webadmin")
    protected Boolean enableWebadmin;
    // Single nested objects; each has an isSet check but no unset, so clearing one means calling
    // its setter with null.
    @XmlElement(name = "webadmin-config")
    protected WebadminConfigType webadminConfig;
    @XmlElement(name = "listener")
    protected ListenerType listener;
    @XmlElement(name = "jmx-manager")
    protected JmxManagerType jmxManager;
    @XmlElement(name = "scheduler")
    protected SchedulerType scheduler;
    // Repeated session-server elements, created lazily by their getter; unlike engineContainer
    // there is no isSet or unset, so strip and cloneType test this field for null.
    @XmlElement(name = "session-server")
    protected List<JeusmainSessionServerType> sessionServer;
    @XmlElement(name = "engine-container")
    protected List<EngineContainerType> engineContainer;

    /** the central session servers the node runs; null reads as a new empty list */
    public List<JeusmainSessionServerType> getSessionServer() {
        // Creating the list on first read lets callers add to it directly; strip and cloneType
        // avoid calling this, so a plain dump or copy leaves a null field null.
        if (sessionServer == null) {
            sessionServer = new ArrayList<JeusmainSessionServerType>();
        }
        return this.sessionServer;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getBackupNode() {
        return backupNode;
    }

    public void setBackupNode(String value) {
        this.backupNode = value;
    }

    public boolean isSetBackupNode() {
        return (this.backupNode!= null);
    }

    public Boolean isClassFtp() {
        return classFtp;
    }

    public void setClassFtp(Boolean value) {
        this.classFtp = value;
    }

    public boolean isSetClassFtp() {
        return (this.classFtp!= null);
    }

    public void unsetClassFtp() {
        this.classFtp = null;
    }

    public Boolean isSequentialStart() {
        return sequentialStart;
    }

    public void setSequentialStart(Boolean value) {
        this.sequentialStart = value;
    }

    public boolean isSetSequentialStart() {
        return (this.sequentialStart!= null);
    }

    public void unsetSequentialStart() {
        this.sequentialStart = null;
    }

    public Boolean isEnableWebadmin() {
        return enableWebadmin;
    }

    public void setEnableWebadmin(Boolean value) {
        this.enableWebadmin = value;
    }

    public boolean isSetEnableWebadmin() {
        return (this.enableWebadmin!= null);
    }

    public void unsetEnableWebadmin() {
        this.enableWebadmin = null;
    }

    public WebadminConfigType getWebadminConfig() {
        return webadminConfig;
    }

    public void setWebadminConfig(WebadminConfigType value) {
        this.webadminConfig = value;
    }

    public boolean isSetWebadminConfig() {
        return (this.webadminConfig!= null);
    }

    public ListenerType getListener() {
        return listener;
    }

    public void setListener(ListenerType value) {
        this.listener = value;
    }

    public boolean isSetListener() {
        return (this.listener!= null);
    }

    public JmxManagerType getJmxManager() {
        return jmxManager;
    }

    public void setJmxManager(JmxManagerType value) {
        this.jmxManager = value;
    }

    public boolean isSetJmxManager() {
        return (this.jmxManager!= null);
    }

    public SchedulerType getScheduler() {
        return scheduler;
    }

    public void setScheduler(SchedulerType value) {
        this.scheduler = value;
    }

    public boolean isSetScheduler() {
        return (this.scheduler!= null);
    }

    /**
     * The live list of the engineContainer property; null reads as a new empty list.
     */
    public List<EngineContainerType> getEngineContainer() {
        if (engineContainer == null) {
            engineContainer = new ArrayList<EngineContainerType>();
        }
        return this.engineContainer;
    }

    public boolean isSetEngineContainer() {
        // An existing but empty list counts as unset, so strip, fillDefault and cloneType skip it
        // exactly as they would a null field.
        return ((this.engineContainer!= null)&&(!this.engineContainer.isEmpty()));
    }

    public void unsetEngineContainer() {
        this.engineContainer = null;
    }

    // Static and shared by every node instance; only _getElementId reads it.
    private static HashMap _elementIdMap = new HashMap();
    // Not bound to XML; cloneType copies its entries into the new node, sharing the key and value
    // objects.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Each nested object that is set fills its own defaults, then every engine container does
        // so and passes the call on to its engine commands; session servers are not visited.
        if (isSetWebadminConfig()) {
            getWebadminConfig().fillDefault();
        }
        if (isSetListener()) {
            getListener().fillDefault();
        }
        if (isSetJmxManager()) {
            getJmxManager().fillDefault();
        }
        if (isSetScheduler()) {
            getScheduler().fillDefault();
        }
        if (isSetEngineContainer()) {
            for (Iterator iter = getEngineContainer().iterator(); iter.hasNext();) {
                ((EngineContainerType) iter.next()).fillDefault();
            }
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // Visits the same children as fillDefault in the same order, so a fill followed by a clean
        // reaches the same objects.
        if (isSetWebadminConfig()) {
            getWebadminConfig().cleanDefault();
        }
        if (isSetListener()) {
            getListener().cleanDefault();
        }
        if (isSetJmxManager()) {
            getJmxManager().cleanDefault();
        }
        if (isSetScheduler()) {
            getScheduler().cleanDefault();
        }
        if (isSetEngineContainer()) {
            for (Iterator iter = getEngineContainer().iterator(); iter.hasNext();) {
                ((EngineContainerType) iter.next()).cleanDefault();
            }
        }
    }

    // Prints one indented element per line; a null value prints an empty tag such as <name/>, and
    // otherwise the value text is printed as given.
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

    // Without a stream argument the dump goes to System.err under the element name Jeus-nodeType.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("Jeus-nodeType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("Jeus-nodeType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag uses the caller's depth and every child line sits one
        // level deeper, while the closing tag uses tabs - 1, the caller's depth again. Starting
        // from tabs 0, a nested engine container's tag sits after one tab and its name after two.
        beginElement(tabs ++, elementName, null, out);
        // Each scalar is printed only when set, so absent flags leave no line, and a Boolean
        // prints as true or false.
        if (isSetName()) {
            writeElement(tabs, "name", String.valueOf(this.name), out);
        }
        if (isSetBackupNode()) {
            writeElement(tabs, "backup-node", String.valueOf(this.backupNode), out);
        }
        if (isSetClassFtp()) {
            writeElement(tabs, "class-ftp", String.valueOf(this.classFtp), out);
        }
        if (isSetSequentialStart()) {
            writeElement(tabs, "sequential-start", String.valueOf(this.sequentialStart), out);
        }
        if (isSetEnableWebadmin()) {
            writeElement(tabs, "enable-webadmin", String.valueOf(this.enableWebadmin), out);
        }
        // Nested objects print themselves at the child depth under their own element names, in the
        // same order as propOrder.
        if (isSetWebadminConfig()) {
            getWebadminConfig().strip("webadmin-config", tabs, out);
        }
        if (isSetListener()) {
            getListener().strip("listener", tabs, out);
        }
        if (isSetJmxManager()) {
            getJmxManager().strip("jmx-manager", tabs, out);
        }
        if (isSetScheduler()) {
            getScheduler().strip("scheduler", tabs, out);
        }
        // The field is tested instead of calling getSessionServer, so that dumping does not create
        // an empty list.
        if (sessionServer != null) {
            for (Iterator iter = sessionServer.iterator(); iter.hasNext();) {
                ((JeusmainSessionServerType) iter.next()).strip("session-server", tabs, out);
            }
        }
        if (isSetEngineContainer()) {
            for (Iterator iter = getEngineContainer().iterator(); iter.hasNext();) {
                ((EngineContainerType) iter.next()).strip("engine-container", tabs, out);
            }
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public JeusNodeType cloneJeusNodeType() throws JAXBException {
        // A fresh factory is made on each call; the direct create method serves only an exact
        // JeusNodeType, and subclasses go through reflection.
        ObjectFactory objFact = new ObjectFactory();
        JeusNodeType instance = null;
        String className = this.getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.JeusNodeType")) {
            instance = objFact.createJeusNodeType();
        } else {
            // Builds the factory method name by splitting create plus the simple class name at
            // each $ and dropping the last four characters of each piece. A nested
            // JeusNodeType$ExtraType yields createJeusNodeType and ExtraType, trimmed to
            // createJeusNode plus Extra, giving createJeusNodeExtra.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // Any reflective failure, including a result that is not a JeusNodeType, surfaces
                // as a RuntimeException that wraps the cause.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (JeusNodeType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneJeusNodeType();
    }

    // Fills the supplied instance and returns it; its lists and fill map are appended to, so
    // whatever the target already held stays in front.
    public JeusNodeType cloneType(JeusNodeType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // Scalars are copied only when set, so a null here does not clear a value already in the
        // target.
        if (isSetName()) {
            instance.setName(this.name);
        }
        if (isSetBackupNode()) {
            instance.setBackupNode(this.backupNode);
        }
        if (isSetClassFtp()) {
            instance.setClassFtp(this.classFtp);
        }
        if (isSetSequentialStart()) {
            instance.setSequentialStart(this.sequentialStart);
        }
        if (isSetEnableWebadmin()) {
            instance.setEnableWebadmin(this.enableWebadmin);
        }
        // Each nested object is copied through its own typed clone method, so the result needs no
        // cast.
        if (isSetWebadminConfig()) {
            instance.setWebadminConfig(getWebadminConfig().cloneWebadminConfigType());
        }
        if (isSetListener()) {
            instance.setListener(getListener().cloneListenerType());
        }
        if (isSetJmxManager()) {
            instance.setJmxManager(getJmxManager().cloneJmxManagerType());
        }
        if (isSetScheduler()) {
            instance.setScheduler(getScheduler().cloneSchedulerType());
        }
        // The copies are appended through getSessionServer, which creates the target's list on
        // demand.
        if (sessionServer != null) {
            for (Iterator iter = sessionServer.iterator(); iter.hasNext();) {
                instance.getSessionServer().add(((JeusmainSessionServerType) iter.next()).cloneJeusmainSessionServerType());
            }
        }
        // Uses isSetEngineContainer, so an empty source list leaves the target's field untouched
        // instead of creating an empty list there.
        if (isSetEngineContainer()) {
            List dest = instance.getEngineContainer();
            for (Iterator iter = getEngineContainer().iterator(); iter.hasNext();) {
                dest.add(((EngineContainerType) iter.next()).cloneEngineContainerType());
            }
        }
        // Runs after every bound field has been copied, handing the target's own JeusBinding to
        // this node's binding cloneType.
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

    // Per-instance and excluded from XML binding; getInfoMap, getComments and createElement all go
    // through it.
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
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
