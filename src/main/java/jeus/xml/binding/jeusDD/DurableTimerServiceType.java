/*
 * Binds durable-timer-serviceType: two optional booleans stored as nullable Boolean, where null
 * means the element was absent. The is- getters fall back to schema defaults (true for
 * enable-durable-timers, false for ignore-durable-timers-at-deploy) when a field is null, while
 * isSet reports only explicit values. fillDefault writes those defaults into unset fields and
 * records each in _defaultFillMap, and cleanDefault uses that record to clear them again, so the
 * two act as a pair. strip prints set fields as indented XML, and cloning copies set fields,
 * markers and binding data into a factory-made instance.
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
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for durable-timer-serviceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "durable-timer-serviceType", propOrder = {"enableDurableTimers", "ignoreDurableTimersAtDeploy"})
public class DurableTimerServiceType implements Serializable, JeusBindingInterface {

    // Null means the element was absent from the XML; isEnableDurableTimers then answers true.
    @XmlElement(name = "enable-durable-timers")
    protected Boolean enableDurableTimers;
    @XmlElement(name = "ignore-durable-timers-at-deploy")
    protected Boolean ignoreDurableTimersAtDeploy;

    // Returns the stored value unboxed, or getDefaultEnableDurableTimers() when null, so the
    // result is never null. Use isSetEnableDurableTimers to tell an explicit value from the
    // default.
    public boolean isEnableDurableTimers() {
        if (enableDurableTimers == null) {
            return getDefaultEnableDurableTimers();
        }
        return enableDurableTimers;
    }

    public void setEnableDurableTimers(Boolean value) {
        this.enableDurableTimers = value;
    }

    public boolean isSetEnableDurableTimers() {
        return (this.enableDurableTimers!= null);
    }

    public void unsetEnableDurableTimers() {
        this.enableDurableTimers = null;
    }

    /**
     * The schema default of enable-durable-timers.
     */
    public boolean getDefaultEnableDurableTimers() {
        return true;
    }

    // A null field yields getDefaultIgnoreDurableTimersAtDeploy(), which is false. An explicit
    // value is unboxed and returned.
    public boolean isIgnoreDurableTimersAtDeploy() {
        if (ignoreDurableTimersAtDeploy == null) {
            return getDefaultIgnoreDurableTimersAtDeploy();
        }
        return ignoreDurableTimersAtDeploy;
    }

    public void setIgnoreDurableTimersAtDeploy(Boolean value) {
        this.ignoreDurableTimersAtDeploy = value;
    }

    public boolean isSetIgnoreDurableTimersAtDeploy() {
        return (this.ignoreDurableTimersAtDeploy!= null);
    }

    public void unsetIgnoreDurableTimersAtDeploy() {
        this.ignoreDurableTimersAtDeploy = null;
    }

    /**
     * The schema default of ignore-durable-timers-at-deploy.
     */
    public boolean getDefaultIgnoreDurableTimersAtDeploy() {
        return false;
    }

    // Static and never written in this class, so element id lookups always give null.
    private static HashMap _elementIdMap = new HashMap();
    // Keys are XML element names set by fillDefault, each mapped to Boolean.TRUE. cleanDefault
    // reads it, and cloneType copies it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Only a null field is filled and recorded. A value given in the XML, even one equal to
        // the default, is left alone and gets no marker.
        if (isSetEnableDurableTimers() == false) {
            setEnableDurableTimers(getDefaultEnableDurableTimers());
            _defaultFillMap.put("enable-durable-timers", Boolean.TRUE);
        }
        if (isSetIgnoreDurableTimersAtDeploy() == false) {
            setIgnoreDurableTimersAtDeploy(getDefaultIgnoreDurableTimersAtDeploy());
            _defaultFillMap.put("ignore-durable-timers-at-deploy", Boolean.TRUE);
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // A field is cleared only when fillDefault marked it and it is still non-null. For
        // example, fillDefault on an empty bean sets both fields and both markers, and
        // cleanDefault nulls both and removes both markers. The marker, not the current value,
        // decides, so a value set after fillDefault is still cleared.
        if ((_defaultFillMap.get("enable-durable-timers")!= null)&&(isSetEnableDurableTimers())) {
            setEnableDurableTimers(null);
            _defaultFillMap.remove("enable-durable-timers");
        }
        if ((_defaultFillMap.get("ignore-durable-timers-at-deploy")!= null)&&(isSetIgnoreDurableTimersAtDeploy())) {
            setIgnoreDurableTimersAtDeploy(null);
            _defaultFillMap.remove("ignore-durable-timers-at-deploy");
        }
    }

    // Prints one indented line: a self-closing tag for null val, otherwise val between the tags as
    // given.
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
        strip("durable-timer-serviceType", 0, out);
    }

    // Returns the strip output as a String, decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("durable-timer-serviceType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment writes the open tag at the caller's depth and children one tab deeper,
    // and tabs - 1 puts the close tag back at the opening depth. Only set fields are printed,
    // using the stored value and not the default. With only enableDurableTimers set to false, tabs
    // 0 gives the open tag, a tab-indented line containing false, and the close tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        if (isSetEnableDurableTimers()) {
            writeElement(tabs, "enable-durable-timers", String.valueOf(this.enableDurableTimers), out);
        }
        if (isSetIgnoreDurableTimersAtDeploy()) {
            writeElement(tabs, "ignore-durable-timers-at-deploy", String.valueOf(this.ignoreDurableTimersAtDeploy), out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public DurableTimerServiceType cloneDurableTimerServiceType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        DurableTimerServiceType instance = null;
        String className = this.getClass().getName();
        // An exact class-name match means no subclass, so createDurableTimerServiceType builds the
        // copy.
        if (className.equals("jeus.xml.binding.jeusDD.DurableTimerServiceType")) {
            instance = objFact.createDurableTimerServiceType();
        } else {
            // Subclass case: each '$'-separated part of the name loses its last four characters.
            // For example, OuterType$InnerType gives createOuterInner. A part under four
            // characters throws before the try.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                // A missing method, a failed invocation or a wrong result type is wrapped in
                // RuntimeException.
                instance = (DurableTimerServiceType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneDurableTimerServiceType();
    }

    // Copies the markers first, then each set field by reference (Boolean is immutable), then the
    // binding data. Unset fields stay null in the copy, so cloning never turns defaults into
    // explicit values.
    public DurableTimerServiceType cloneType(DurableTimerServiceType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetEnableDurableTimers()) {
            instance.setEnableDurableTimers(this.enableDurableTimers);
        }
        if (isSetIgnoreDurableTimersAtDeploy()) {
            instance.setIgnoreDurableTimersAtDeploy(this.ignoreDurableTimersAtDeploy);
        }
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
        // The element name is converted by JavaNamer.convert(name, true) before the lookup in the
        // static map.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        // DOM element creation is delegated to the JeusBinding helper, with this bean as the
        // source.
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
