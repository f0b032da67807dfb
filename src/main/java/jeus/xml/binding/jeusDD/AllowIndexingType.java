/*
 * Holds a list of directory strings, each bound as a token so that whitespace is collapsed when
 * reading. getDirectory creates the list lazily, and an empty list counts as unset. strip prints
 * one directory line per entry, and cloneType copies the strings into a fresh instance from
 * ObjectFactory. fillDefault and cleanDefault are empty, so a parent that calls them changes
 * nothing here. The element-id table is static and shared, while the default-fill map and
 * JeusBinding helper belong to each instance.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allow-indexingType", propOrder = { "directory" })
public class AllowIndexingType implements Serializable, JeusBindingInterface {

    // The adapter applies to each list item, not to the list as a whole. With no XmlElement
    // annotation, JAXB takes the element name from the field.
    @XmlJavaTypeAdapter(value = javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class) @XmlSchemaType(name = "token")
    protected List<String> directory;

    // Never returns null, and it returns the live list, so changes made by callers show up in
    // strip and cloning.
    public List<String> getDirectory() {
        if ((this.directory == null)) {
            this.directory = new ArrayList<String>();
        }
        return this.directory;
    }

    // Returns false for both null and empty, so an empty list prints no directory lines and clones
    // to nothing.
    public boolean isSetDirectory() {
        return ((this.directory != null) && (!this.directory.isEmpty()));
    }

    // After this, the next getDirectory call starts a new empty list.
    public void unsetDirectory() {
        this.directory = null;
    }
    // Static and shared by all instances, with one key only.
    private static HashMap _elementIdMap = new HashMap();
    
    static {
        _elementIdMap.put("Directory", "158");
    }

    @XmlTransient
    HashMap _defaultFillMap      = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public void fillDefault() throws JAXBException {
    } // fillDefault
    public void cleanDefault()                     {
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
        strip("allow-indexingType", 0, out);
    } // strip

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("allow-indexingType", 0, out);
        out.flush();
        return bout.toString();
    } // strip2

    // Each entry becomes its own directory element at the child depth, in list order. With entries
    // a and b at depth 0, the output is the open tag, then a tab and <directory>a</directory>,
    // then a tab and <directory>b</directory>, then the close tag. A null entry throws
    // NullPointerException at toString.
    public void strip(String name, int tabs, PrintStream out) {
        beginElement(tabs++, name, null, out);

        if (isSetDirectory()) {
            List list = getDirectory();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                writeElement(tabs, "directory", iter.next().toString(), out);
            }
        }

        endElement(tabs - 1, name, null, out);
    } // strip

    // An exact AllowIndexingType comes straight from the factory. A subclass's create method is
    // found by name through reflection, and a lookup or invocation failure becomes a
    // RuntimeException.
    public AllowIndexingType cloneAllowIndexingType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AllowIndexingType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.AllowIndexingType"))
        {
            instance = objFact.createAllowIndexingType();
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
                instance = (AllowIndexingType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    } // clone

    public Object cloneType() throws JAXBException {
        return cloneAllowIndexingType();
    } // clone
    
    // The target list receives the same String objects, which cannot change, so later edits to
    // either list do not affect the other. Entries already in the target are kept ahead of the
    // copies.
    public AllowIndexingType cloneType(AllowIndexingType instance) throws JAXBException {
        new ObjectFactory();

    
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetDirectory()) {
            List list = getDirectory();
            List targetList = instance.getDirectory();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                targetList.add(iter.next());
            }
        }

        // The binding helper is handled last, after the directory list is copied.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    } // clone


    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    // Ignores its argument and always returns the same root.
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

    // Converts the name with JavaNamer and returns null when the converted form is not the table's
    // key.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    } // getElementId

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap,
                this);
    } // createElement

} // AllowIndexingType
