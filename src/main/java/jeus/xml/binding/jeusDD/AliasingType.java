/*
 * Wraps an ordered list of AliasType entries and passes each operation on to them. fillDefault and
 * cleanDefault call the same method on every entry, strip prints each entry as an alias child, and
 * cloneType deep-copies each entry through cloneAliasType. getAlias creates the list lazily, and
 * an empty list counts as unset, so empty and null behave the same in printing and cloning. The
 * element-id table is static and shared, while the default-fill map and JeusBinding helper belong
 * to each instance.
 */
package jeus.xml.binding.jeusDD;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aliasingType", propOrder = { "alias" })
public class AliasingType implements Serializable, JeusBindingInterface {

    // With no XmlElement annotation under field access, JAXB uses the default element name taken
    // from the field. The field stays null until getAlias or unmarshalling fills it.
    protected List<AliasType>            alias;

    // Never returns null, and it returns the live list rather than a copy, so callers add and
    // remove entries through it.
    public List<AliasType> getAlias() {
        if ((this.alias == null)) {
            this.alias = new ArrayList<AliasType>();
        }
        return this.alias;
    }

    // Returns false for both a null list and an empty one.
    public boolean isSetAlias() {
        return ((this.alias != null) && (!this.alias.isEmpty()));
    }

    // After this, the next getAlias call starts a new empty list.
    public void unsetAlias() {
        this.alias = null;
    }
    private static HashMap _elementIdMap = new HashMap();
    
    static {
        _elementIdMap.put("Alias", "164");
    }

    @XmlTransient
    HashMap _defaultFillMap      = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Only the entries are visited, since this class keeps no defaults of its own. A JAXBException
    // from one entry stops the loop, leaving the later entries untouched.
    public void fillDefault() throws JAXBException {
        if (isSetAlias()) {
            List list = getAlias();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                AliasType type = (AliasType) iter.next();
                type.fillDefault();
            }
        }
    } // fillDefault

    // Cleans each entry in list order and never removes entries from the list.
    public void cleanDefault() {
        if (isSetAlias()) {
            List list = getAlias();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                AliasType type = (AliasType) iter.next();
                type.cleanDefault();
            }
        }
    } // cleanDefault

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

    // elemValue is ignored, and only the tag name is printed.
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
        strip("aliasingType", 0, out);
    } // strip

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("aliasingType", 0, out);
        out.flush();
        return bout.toString();
    } // strip2

    // Each alias is printed by its own strip one tab deeper, under the tag name alias. With two
    // entries at depth 0, the output is the open tag at column 0, two alias blocks whose tags sit
    // at one tab and whose fields sit at two, then the close tag.
    public void strip(String name, int tabs, PrintStream out) {
        beginElement(tabs++, name, null, out);

        if (isSetAlias()) {
            List list = getAlias();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                AliasType type = (AliasType) iter.next();
                type.strip("alias", tabs, out);
            }
        }

        endElement(tabs - 1, name, null, out);
    } // strip

    // Uses the same reflective factory lookup as AliasType: for a subclass, the create method name
    // is built from the class name, split at $, with four trailing characters cut from each piece.
    // Failures are rethrown unchecked.
    public AliasingType cloneAliasingType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AliasingType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.AliasingType"))
        {
            instance = objFact.createAliasingType();
        }
        else
        {
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");            
            methodName = "";
            while(stk.hasMoreTokens()){
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }            
            try{
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AliasingType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    } // clone

    public Object cloneType() throws JAXBException {
        return cloneAliasingType();
    } // clone
    
    // Appends a new clone of each source entry to the target's list, so the two lists never share
    // AliasType objects. Entries already in the target stay ahead of the copies.
    public AliasingType cloneType(AliasingType instance) throws JAXBException {
        new ObjectFactory();

    
        // Copies the entries rather than the map itself, so both maps may then refer to the same
        // values.
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetAlias()) {
            List list = getAlias();
            List targetList = instance.getAlias();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                AliasType obj = (AliasType) iter.next();
                targetList.add(obj.cloneAliasType());
            }
        }

        // Hands the target's binding helper to this helper's cloneType, after the list is copied.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    } // clone


    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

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

    // Converts the name with JavaNamer before the lookup, and any name other than the one key
    // gives null.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    } // getElementId

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap,
                this);
    } // createElement

} // AliasingType
