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
@XmlType(name = "engine-containerType", propOrder = {"name", "id", "basePort", "commandOption", "engineCommand"})
public class EngineContainerType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    @XmlElement(name = "id")
    protected Integer id;
    @XmlElement(name = "base-port")
    protected Integer basePort;
    @XmlElement(name = "command-option")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String commandOption;
    @XmlElement(name = "engine-command")
    protected List<EngineCommandType> engineCommand;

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

    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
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

    public void strip(String str, int tabs) {
        strip(str, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("engine-containerType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("engine-containerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String str, int tabs, PrintStream out) {
        beginElement(tabs ++, str, null, out);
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
        if (isSetEngineCommand()) {
            for (Iterator iter = getEngineCommand().iterator(); iter.hasNext();) {
                ((EngineCommandType) iter.next()).strip("engine-command", tabs, out);
            }
        }
        endElement(tabs -1, str, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public EngineContainerType cloneEngineContainerType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        EngineContainerType instance = null;
        String className = this.getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.EngineContainerType")) {
            instance = objFact.createEngineContainerType();
        } else {
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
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

    public EngineContainerType cloneType(EngineContainerType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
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
        if (isSetEngineCommand()) {
            List dest = instance.getEngineCommand();
            for (Iterator iter = getEngineCommand().iterator(); iter.hasNext();) {
                dest.add(((EngineCommandType) iter.next()).cloneEngineCommandType());
            }
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String path) {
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

    public String getElementId(String xpath) {
        return _getElementId(JavaNamer.convert(xpath, true));
    }

    public Element createElement(Document doc, String fragment, HashMap cache) {
        return __jeusBinding.createElement(doc, fragment, cache, this);
    }

}
