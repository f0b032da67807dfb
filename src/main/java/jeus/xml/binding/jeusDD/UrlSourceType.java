/*
 * Holds the list of url-entry children bound by JAXB for url-sourceType and walks that list in
 * order for default filling, default cleaning, an indented text dump and deep copying. Each walker
 * first checks isSetUrlEntry, so a null or empty list is skipped. strip writes tags to a
 * PrintStream, and strip2 returns the same text as a String. Cloning first obtains a new object
 * from ObjectFactory, then copies the children and the JeusBinding state into it.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "url-sourceType", propOrder = {
        "urlEntry"
})
public class UrlSourceType implements Serializable, JeusBindingInterface {


    @XmlElement(name = "url-entry")
    protected List<UrlEntryType> urlEntry;


    // Creates the list on first call and returns the field itself, so callers add or remove
    // entries directly on this object.
    public List<UrlEntryType> getUrlEntry() {
        if (urlEntry == null) {
            urlEntry = new ArrayList<UrlEntryType>();
        }
        return urlEntry;
    }


    // Reads the field rather than calling the getter, so the check never allocates a list. An
    // empty list counts as unset, just like null.
    public boolean isSetUrlEntry() {
        return ((this.urlEntry!= null)&&(!this.urlEntry.isEmpty()));
    }


    public void unsetUrlEntry() {
        this.urlEntry = null;
    }

    // Static and shared by all instances, filled once in the static block. It maps Java-style
    // element names to the id strings that getElementId returns.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("UrlEntry", "740");
    }

    public void fillDefault()
        throws JAXBException
    {
        if (this.isSetUrlEntry()) {
            List list = this.getUrlEntry();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                UrlEntryType type = ((UrlEntryType) iter.next());
                type.fillDefault();
            }
        }
    }

    public void cleanDefault() {
        if (this.isSetUrlEntry()) {
            List list = this.getUrlEntry();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                UrlEntryType type = ((UrlEntryType) iter.next());
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println((((("<"+name)+">")+value)+(("</"+name)+">")));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        out.println((("<"+name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++i) {
            out.print("	");
        }
        out.println((("</"+name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("url-sourceType", 0, out);
    }

    // Sends the same dump to an in-memory buffer. The PrintStream flushes on each println, and
    // toString decodes the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("url-sourceType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment gives the opening tag the caller's indent and leaves tabs one deeper for
    // the children. endElement then uses tabs-1 to return to the caller's level. At tabs 0, both
    // tags sit at column 0 and each url-entry is printed at one tab.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (this.isSetUrlEntry()) {
            List list = this.getUrlEntry();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                UrlEntryType type = ((UrlEntryType) iter.next());
                type.strip("url-entry", tabs, out);
            }
        }
        endElement((tabs-1), elementName, null, out);
    }

    public UrlSourceType cloneUrlSourceType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        UrlSourceType instance = null;
        if ((this.getClass().getName().equals("jeus.xml.binding.jeusDD.UrlSourceType") == true)) {
            instance = objFact.createUrlSourceType();
        } else {
            // Drops the package prefix, splits on $ and removes the last four characters of each
            // piece before joining them. A subclass jeus.xml.binding.jeusDD.UrlSourceTypeImpl
            // gives createUrlSourceTypeImpl, then createUrlSourceType.
            String methodName = ("create" +this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[] {});
                instance = ((UrlSourceType) createMethod.invoke(objFact, new Object[] {}));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneUrlSourceType();
    }

    // Fills the given target rather than creating one. It copies the default-map entries, clones
    // each entry on its own and appends it after anything already in the target's list, then
    // passes the target's binding to this object's binding. An empty source list leaves the
    // target's list untouched.
    public UrlSourceType cloneType(UrlSourceType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetUrlEntry()) {
            List srcUrlEntryList = this.getUrlEntry();
            List destUrlEntryList = instance.getUrlEntry();
            Iterator srcUrlEntryIterator = srcUrlEntryList.iterator();
            while (srcUrlEntryIterator.hasNext()) {
                UrlEntryType type = ((UrlEntryType) srcUrlEntryIterator.next());
                destUrlEntryList.add(type.cloneUrlEntryType());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Ignores its argument and always returns the same root name.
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

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
