/*
 * Holds a cache configuration of minimum, maximum and timeout values bound to XML, with the same
 * default-fill, text-dump, clone and element-id operations as the other binding types. min and max
 * are primitive ints, so they always count as set and are always written and copied. timeout is
 * nullable; fillDefault sets it to -1 when it is absent and records that fill in _defaultFillMap.
 * Binding metadata lives in a per-instance JeusBinding, and cloning and DOM element creation go
 * through it.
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
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cache-configType", propOrder = {
    "min",
    "max",
    "timeout"
})
public class CacheConfigType implements Serializable, JeusBindingInterface
{

    // Primitive, so an absent element leaves 0 and its absence cannot be detected later.
    protected int min;
    protected int max;
    // Null when the element is absent; the declared default of -1 is applied only by fillDefault.
    @XmlElement(defaultValue = "-1")
    protected Long timeout;

    public int getMin()
    {
        return this.min;
    }

    public void setMin(int value)
    {
        this.min = value;
    }

    // Always true, because an int field has no unset state.
    public boolean isSetMin()
    {
        return true;
    }

    public int getMax()
    {
        return this.max;
    }

    public void setMax(int value)
    {
        this.max = value;
    }

    public boolean isSetMax()
    {
        return true;
    }

    public Long getTimeout()
    {
        return this.timeout;
    }

    public void setTimeout(Long value)
    {
        this.timeout = value;
    }

    public boolean isSetTimeout()
    {
        return this.timeout != null;
    }

    // Shared by all instances; maps each property name to its element id string, filled once in
    // the static block.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Per-instance record of fields set by fillDefault; clones copy it, and it is not bound to
    // XML.
    @javax.xml.bind.annotation.XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    @javax.xml.bind.annotation.XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("Min", "549");
        _elementIdMap.put("Max", "550");
        _elementIdMap.put("Timeout", "551");
    }

    // Matches the declared default of the timeout element.
    public long getDefaultTimeout()
    {
        return -1L;
    }

    public void fillDefault()
            throws JAXBException
    {
        // Fills only a missing timeout; an explicit value, including -1, is left alone and not
        // recorded.
        if (isSetTimeout() == false) {
            // The long default is autoboxed to Long.
            setTimeout(getDefaultTimeout());
            // Records timeout as default-filled; cloneType copies this record to the clone.
            this._defaultFillMap.put("timeout", Boolean.TRUE);
        }
    }

    public void cleanDefault() {
    }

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
        strip("cache-configType", 0, out);
    }

    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("cache-configType", 0, out);
        out.flush();
        return bout.toString();
    }
    // With tabs 0, min 1, max 10 and no timeout, this prints the start tag, then <min>1</min> and
    // <max>10</max> one tab deep, then the end tag; timeout appears only once it is set or
    // default-filled.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetMin()) {
            writeElement(tabs, "min", "" + getMin(), out);
        }
        if (isSetMax()) {
            writeElement(tabs, "max", "" + getMax(), out);
        }
        if (isSetTimeout()) {
            // Concatenation renders the Long in decimal, so the value passed is never null and the
            // empty-tag form is never used here.
            writeElement(tabs, "timeout", "" + getTimeout(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public CacheConfigType cloneCacheConfigType()
            throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        CacheConfigType instance = null;

        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.CacheConfigType")) {
            instance = objFact.createCacheConfigType();
        } else {
            // Uses the same name rule as the other types: drop the package, split on '$' and
            // remove four trailing characters from each part.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (CacheConfigType)createMethod.invoke(objFact);
            } catch (Exception e) {
                // Reflection failures are rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException
    {
        return cloneCacheConfigType();
    }

    public CacheConfigType cloneType(CacheConfigType instance)
            throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();

        // Copies the record of default-filled fields into the clone.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // min and max are always copied, but timeout only when it is non-null, so the clone keeps
        // a null timeout if this one has none.
        if (isSetMin()) {
            instance.setMin(getMin());
        }
        if (isSetMax()) {
            instance.setMax(getMax());
        }
        if (isSetTimeout()) {
            instance.setTimeout(getTimeout());
        }
        // Copies binding metadata from this object's JeusBinding into the clone's.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Fixed root name; the argument is ignored.
    public String getRootName(String dummy) {
        return "jeus-system";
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

    // The name goes through JavaNamer.convert before lookup; the result is null if the converted
    // form matches none of Min, Max or Timeout.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
