/*
 * Holds a JAXB-bound list of jeus-bean entries and gives it the operations the binding layer
 * expects: default filling and cleaning, a tab-indented XML-like text dump, deep cloning and
 * element-id lookup. Each bulk operation walks the list and calls the matching method on each
 * JeusBeanType, so per-entry behaviour lives there. Binding metadata such as info maps and
 * comments is kept in a per-instance JeusBinding, and cloning and DOM element creation go through
 * it. The list is created lazily, and every isSet-guarded path treats a null list and an empty one
 * the same way.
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "beanlistType", propOrder = {
    "jeusBean"
})
public class BeanlistType implements Serializable, JeusBindingInterface
{

    // Bound to repeated jeus-bean child elements; it may stay null until getJeusBean is first
    // called.
    @XmlElement(name = "jeus-bean")
    protected List<JeusBeanType> jeusBean;

    // Returns the live list and creates an empty one on first use, so callers add or remove
    // entries on it directly instead of through a setter.
    public List<JeusBeanType> getJeusBean()
    {
        if (jeusBean == null) {
            jeusBean = new ArrayList<JeusBeanType>();
        }
        return this.jeusBean;
    }

    // Returns false both when the list was never created and when it is empty, so the fill, clean,
    // strip and clone paths skip both cases alike without creating a list.
    public boolean isSetJeusBean()
    {
        return ((this.jeusBean != null) && (!this.jeusBean.isEmpty()));
    }

    public void unsetJeusBean()
    {
        this.jeusBean = null;
    }

    // Shared by all instances and filled once in the static block below; it maps a property name
    // to its element id string.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance record of which fields default filling has set; clones copy it, and it is not
    // bound to XML.
    @javax.xml.bind.annotation.XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    @javax.xml.bind.annotation.XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("JeusBean", "19");
    }

    public void fillDefault()
            throws JAXBException
    {
        if (isSetJeusBean()) {
            List<JeusBeanType> list = getJeusBean();
            // Each entry fills its own defaults; this type has no defaulted fields of its own.
            for (Iterator<JeusBeanType> iter = list.iterator();iter.hasNext(); )
            {
                JeusBeanType type = iter.next();
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (isSetJeusBean()) {
            List<JeusBeanType> list = getJeusBean();
            for (Iterator<JeusBeanType> iter = list.iterator();iter.hasNext(); )
            {
                JeusBeanType type = iter.next();
                type.cleanDefault();
            }
        }
    }

    // Writes one indented line: an empty tag when value is null, otherwise a start tag, the value
    // as given, and an end tag.
    private void writeElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    public void strip()
    {
        strip(System.err);
    }

    public void strip(String elementName, int tabs)
    {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out)
    {
        strip("beanlistType", 0, out);
    }

    // Renders the same dump into memory and returns it, decoded with the platform default charset
    // by ByteArrayOutputStream.toString.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("beanlistType", 0, out);
        out.flush();
        return bout.toString();
    }
    // The post-increment opens the element at the caller's depth and writes each child one tab
    // deeper, and endElement gets tabs - 1 so the closing tag lines up with the opening one; with
    // tabs 0 and two beans, both beans print at depth 1 between tags at depth 0.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetJeusBean()) {
            List<JeusBeanType> list = getJeusBean();
            for (Iterator<JeusBeanType> iter = list.iterator(); iter.hasNext(); ) {
                JeusBeanType type = iter.next();
                type.strip("jeus-bean", tabs, out);
            }
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public BeanlistType cloneBeanlistType()
            throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        BeanlistType instance = null;

        // An exact BeanlistType comes straight from the factory; a subclass needs a factory method
        // found by name.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.BeanlistType")) {
            instance = objFact.createBeanlistType();
        } else {
            // Builds the factory method name: it drops the package, splits on '$', cuts the last
            // four characters from each part and joins the parts. For a nested class
            // jeus.xml.binding.jeusDD.AType$BType the parts are createAType and BType, which give
            // createA + B = createAB.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (BeanlistType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The factory supplies a fresh, empty instance, and cloneType fills it.
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException
    {
        return cloneBeanlistType();
    }


    public BeanlistType cloneType(BeanlistType instance)
            throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();

        // Carries over the record of which fields were default-filled.
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetJeusBean()) {
            List<JeusBeanType> srcJeusBeanList = getJeusBean();
            List<JeusBeanType> destJeusBeanList = instance.getJeusBean();
            JeusBeanType type;
            // The update clause runs after the body, so each pass reads the next source entry and
            // then appends its deep clone; any entries already in the destination list are kept.
            for (Iterator<JeusBeanType> srcJeusBeanIterator = srcJeusBeanList.iterator();srcJeusBeanIterator.hasNext(); destJeusBeanList.add(type.cloneJeusBeanType()))
                type = srcJeusBeanIterator.next();
        }
        // Copies binding metadata from this object's JeusBinding into the clone's.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for a name that is not in the map.
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Fixed root name; the argument is ignored.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // The name goes through JavaNamer.convert before lookup, so an id is found only if the
    // converted form matches a key registered in the static block.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
