/*
 * Holds one alias entry made of two token strings, an alias name and a real path, which JAXB reads
 * and writes through the fields. The setters and isSet checks feed strip, which prints the set
 * values as indented tags, and cloneAliasType, which gets a fresh instance from ObjectFactory and
 * fills it through cloneType(AliasType). Each instance has its own default-fill map and
 * JeusBinding helper, while the element-id table is static and shared by all instances.
 * fillDefault and cleanDefault do nothing here, so a parent that calls them on this entry changes
 * nothing.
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
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * With field access, JAXB reads and writes the fields directly, and propOrder puts alias-name
 * before real-path in the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aliasType", propOrder = { "aliasName", "realPath" })
public class AliasType implements Serializable, JeusBindingInterface {

    // CollapsedStringAdapter trims the text and turns each inner run of whitespace into a single
    // space when reading.
    @XmlElement(name = "alias-name", required = true) @XmlJavaTypeAdapter(value = javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class) @XmlSchemaType(name = "token")
    protected String  aliasName;
    @XmlElement(name = "real-path", required = true) @XmlJavaTypeAdapter(value = javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class) @XmlSchemaType(name = "token")
    protected String  realPath;

    public String getAliasName() {
        return this.aliasName;
    }
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    // Only null counts as absent, so an empty string is still set and strip still prints it.
    public boolean isSetAliasName() {
        return (this.aliasName != null);
    }

    public String getRealPath() {
        return this.realPath;
    }
    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public boolean isSetRealPath() {
        return (this.realPath != null);
    }

    // Static table from capitalized property names to element id strings. It is shared by all
    // instances and read only through _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    
    static {
        _elementIdMap.put("AliasName", "165");
        _elementIdMap.put("RealPath", "166");
    }

    // Transient, so it is kept out of XML binding. cloneType copies its entries into each clone.
    @XmlTransient
    HashMap _defaultFillMap      = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public void fillDefault() throws JAXBException {
    } // fillDefault
    public void cleanDefault()                     {
    } // cleanDefault

    // Indents with one tab per level. A null value prints a self-closing tag, but strip in this
    // class calls this only for set values.
    private void writeElement(int tabs, String elemName, String elemValue,
                              PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        if (elemValue == null) {
            out.println("<" + elemName + "/>");
        } else {
            out.println("<" + elemName + ">" + elemValue + "</" + elemName
                    + ">");
        }
    }

    private void beginElement(int tabs, String elemName, String elemValue,
            PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");

        out.println("<" + elemName + ">");
    }

    private void endElement(int tabs, String elemName, String elemValue,
            PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");

        out.println("</" + elemName + ">");
    }

    public void strip() {
        strip(System.err);
    } // strip

    public void strip(String name, int tabs) {
        strip(name, tabs, System.err);
    } // strip

    public void strip(PrintStream out) {
        strip("aliasType", 0, out);
    } // strip

    // Prints into an in-memory buffer instead of a stream and returns the text, decoded with the
    // platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("aliasType", 0, out);
        out.flush();
        return bout.toString();
    } // strip2

    // tabs++ gives the opening tag the old depth and leaves the children one tab deeper, and tabs
    // - 1 lines the closing tag up with the opening one. At depth 0 this prints the open tag at
    // column 0, each set field after one tab and the close tag at column 0. Unset fields are
    // skipped.
    public void strip(String name, int tabs, PrintStream out) {
        beginElement(tabs++, name, null, out);

        if (isSetAliasName()) {
            writeElement(tabs, "alias-name", "" + getAliasName(), out);
        }

        if (isSetRealPath()) {
            writeElement(tabs, "real-path", "" + getRealPath(), out);
        }

        endElement(tabs - 1, name, null, out);
    } // strip

    // An exact AliasType comes straight from the factory, while a subclass is matched to a factory
    // method by name through reflection.
    public AliasType cloneAliasType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AliasType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.AliasType"))
        {
            instance = objFact.createAliasType();
        }
        else
        {
            // Example: a nested class FooType$BarType gives createFooType$BarType, split at $ into
            // createFooType and BarType, each cut by its last four characters, which yields
            // createFooBar. A token shorter than four characters throws
            // StringIndexOutOfBoundsException here, outside the try.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");            
            methodName = "";
            while(stk.hasMoreTokens()){
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }            
            try{
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AliasType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    } // clone

    // Untyped entry point for JeusBindingInterface callers, with the same result as
    // cloneAliasType.
    public Object cloneType() throws JAXBException {
        return cloneAliasType();
    } // clone
    
    // Fills the given instance from this one and returns it, and unset fields keep whatever the
    // target had. The map entries are copied, so the two maps are separate objects but may refer
    // to the same values.
    public AliasType cloneType(AliasType instance) throws JAXBException {
        new ObjectFactory();

    
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetAliasName()) {
            instance.setAliasName((getAliasName()));
        }

        if (isSetRealPath()) {
            instance.setRealPath((getRealPath()));
        }

        // Hands the target's binding helper to this helper's cloneType.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    } // clone


    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    // Ignores its argument, so every element of this type reports the same root.
    public String getRootName(String name) {
        return "jeus-web-dd";
    } // getRootName

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    } // getJeusBinding

    // Converts the name with JavaNamer before the lookup and returns null when the converted form
    // is not one of the table's keys.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    } // getElementId

    // Passes this object along to the binding helper, which builds the DOM element.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap,
                this);
    } // createElement

} // AliasType
