/*
 * Binds the mbeanType element, which declares no child elements, so an instance carries only its
 * default flags and its JeusBinding helper. strip prints just an opening and closing tag pair;
 * cloneMbeanType makes a new instance through ObjectFactory, reflectively for subclasses, and
 * cloneType carries over the flags and the JeusBinding state. fillDefault and cleanDefault have
 * empty bodies.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for mbeanType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mbeanType", propOrder = {})
public class MbeanType implements Serializable, JeusBindingInterface {


    // Shared by every instance; _getElementId returns null for any name missing from it.
    private static HashMap _elementIdMap = new HashMap();
    // Kept out of the XML; cloneType copies its entries so a clone carries the same default
    // record.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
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

    // Prints the opening tag on its own line after one tab per depth level.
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
        strip("mbeanType", 0, out);
    }

    // Returns the text strip would print, decoded with the platform default charset; for this type
    // that is "<mbeanType>" and "</mbeanType>" on two lines.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("mbeanType", 0, out);
        out.flush();
        return bout.toString();
    }

    // With no child elements, strip("mbean", 2, out) prints "\t\t<mbean>" then "\t\t</mbean>": the
    // post-increment and tabs - 1 cancel out, putting both tags at the caller's depth.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public MbeanType cloneMbeanType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        MbeanType instance = null;
        String className = this.getClass().getName();
        // Only the exact class uses createMbeanType; subclasses look up their factory method by
        // name.
        if (className.equals("jeus.xml.binding.jeusDD.MbeanType")) {
            instance = objFact.createMbeanType();
        } else {
            // For a nested class MbeanType$ExtraType, the tokens "createMbeanType" and "ExtraType"
            // each drop four characters, giving "createMbean" + "Extra" = "createMbeanExtra".
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // A failed lookup or call, or a result that is not an MbeanType, is rethrown as
                // RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (MbeanType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneMbeanType();
    }

    // With no fields to copy, the clone differs from a fresh instance only in its default flags
    // and JeusBinding state.
    public MbeanType cloneType(MbeanType instance) throws JAXBException {
        instance._defaultFillMap.putAll(this._defaultFillMap);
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

    // The name is converted with JavaNamer.convert before the map lookup.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
