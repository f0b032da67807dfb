/*
 * Binds an ordered, mixed list of listener elements, where each of five XML element names maps to
 * its own Java type. The getter creates the list lazily. fillDefault, cleanDefault, strip and
 * cloneType each walk the list in order, unwrap any JAXBElement, and pass the work to the matching
 * listener's method. strip writes an indented tag outline to a PrintStream. Cloning builds a fresh
 * instance through ObjectFactory, using reflection for subclasses, and then deep-copies each
 * listener along with the _defaultFillMap entries and the JeusBinding state.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webserver-connectionType", propOrder = {
    "webtobListenerOrHttpListenerOrTcpListener"
})
public class WebserverConnectionType
    implements Serializable ,jeus.xml.binding.util.JeusBindingInterface
{

    // Each element name is tied to one Java type, so listeners of different kinds share a single
    // list in document order, and each entry's runtime type picks the element name used when
    // marshalling.
    @XmlElements({
        @XmlElement(name = "tcp-listener", type = TcpListenerType.class),
        @XmlElement(name = "tmax-listener", type = TmaxListenerType.class),
        @XmlElement(name = "webtob-listener", type = WebtobListenerType.class),
        @XmlElement(name = "ajp13-listener", type = Ajp13ListenerType.class),
        @XmlElement(name = "http-listener", type = HttpListenerType.class)
    })
    protected List<JeusBindingInterface> webtobListenerOrHttpListenerOrTcpListener;

    /**
     * Gets the value of the webtobListenerOrHttpListenerOrTcpListener property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the webtobListenerOrHttpListenerOrTcpListener property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWebtobListenerOrHttpListenerOrTcpListener().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TmaxListenerType }
     * {@link TcpListenerType }
     * {@link HttpListenerType }
     * {@link Ajp13ListenerType }
     * {@link WebtobListenerType }
     * 
     * 
     */
    public List<JeusBindingInterface> getWebtobListenerOrHttpListenerOrTcpListener() {
        // The getter never returns null, so callers can add to the result directly. A side effect
        // is that reading a null list through this getter replaces it with an empty one.
        if (webtobListenerOrHttpListenerOrTcpListener == null) {
            webtobListenerOrHttpListenerOrTcpListener = new ArrayList<JeusBindingInterface>();
        }
        return this.webtobListenerOrHttpListenerOrTcpListener;
    }

    public boolean isSetWebtobListenerOrHttpListenerOrTcpListener() {
        // Null and empty count the same here, so an empty list is treated as unset and the fill,
        // clean, strip and clone loops all skip it.
        return ((this.webtobListenerOrHttpListenerOrTcpListener!= null)&&(!this.webtobListenerOrHttpListenerOrTcpListener.isEmpty()));
    }

    public void unsetWebtobListenerOrHttpListenerOrTcpListener() {
        // Only the reference is dropped. A list a caller got earlier keeps its items but is
        // detached, and the next getter call starts a new empty list.
        this.webtobListenerOrHttpListenerOrTcpListener = null;
    }

    // Shared by all instances, this maps element-name keys to ID strings for _getElementId.
    // getElementId runs names through JavaNamer.convert before the lookup, so keys here must match
    // that converted form.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // XmlTransient keeps this map out of the XML. In this class it is only copied, by cloneType.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    static {
        _elementIdMap.put("WebtobListener", "19");
        _elementIdMap.put("HttpListener", "72");
        _elementIdMap.put("TcpListener", "115");
        _elementIdMap.put("Ajp13Listener", "158");
        _elementIdMap.put("TmaxListener", "180");
    }

    // Walks the list in order and calls fillDefault on each listener. Entries of any other type
    // are skipped. If a child throws JAXBException the loop stops, and the listeners before it
    // stay filled.
    public void fillDefault() throws javax.xml.bind.JAXBException {
        if (isSetWebtobListenerOrHttpListenerOrTcpListener()) {
            java.util.List list = this.getWebtobListenerOrHttpListenerOrTcpListener();
            java.util.Iterator iter = list.iterator();
            for (; iter.hasNext(); ) {
                Object object = iter.next();
                Object obj = null;
                // Entries may be JAXBElement wrappers or bare objects, and unwrapping first lets
                // one instanceof chain handle both.
                if (object instanceof javax.xml.bind.JAXBElement) {
                    obj = ((javax.xml.bind.JAXBElement)object).getValue();
                } else {
                    obj = object;
                }
                if (obj instanceof WebtobListenerType) {
                     WebtobListenerType type = (WebtobListenerType)obj ;
                    type.fillDefault();
                } else if (obj instanceof HttpListenerType) {
                     HttpListenerType type = (HttpListenerType)obj ;
                    type.fillDefault();
                } else if (obj instanceof TcpListenerType) {
                     TcpListenerType type = (TcpListenerType)obj ;
                    type.fillDefault();
                } else if (obj instanceof Ajp13ListenerType) {
                     Ajp13ListenerType type = (Ajp13ListenerType)obj ;
                    type.fillDefault();
                } else if (obj instanceof TmaxListenerType) {
                     TmaxListenerType type = (TmaxListenerType)obj ;
                    type.fillDefault();
                }
            }
        }
    }

    // Has no fields of its own to clear, so it only passes cleanDefault to each listener in list
    // order, using the same unwrapping and dispatch as fillDefault.
    public void cleanDefault() {
        if (isSetWebtobListenerOrHttpListenerOrTcpListener()) {
            java.util.List list = this.getWebtobListenerOrHttpListenerOrTcpListener();
            java.util.Iterator iter = list.iterator();
            for (; iter.hasNext(); ) {
                Object object = iter.next();
                Object obj = null;
                if (object instanceof javax.xml.bind.JAXBElement) {
                    obj = ((javax.xml.bind.JAXBElement)object).getValue();
                } else {
                    obj = object;
                }
                if (obj instanceof WebtobListenerType) {
                     WebtobListenerType type = (WebtobListenerType)obj ;
                    type.cleanDefault();
                } else if (obj instanceof HttpListenerType) {
                     HttpListenerType type = (HttpListenerType)obj ;
                    type.cleanDefault();
                } else if (obj instanceof TcpListenerType) {
                     TcpListenerType type = (TcpListenerType)obj ;
                    type.cleanDefault();
                } else if (obj instanceof Ajp13ListenerType) {
                     Ajp13ListenerType type = (Ajp13ListenerType)obj ;
                    type.cleanDefault();
                } else if (obj instanceof TmaxListenerType) {
                     TmaxListenerType type = (TmaxListenerType)obj ;
                    type.cleanDefault();
                }
            }
        }
    }

    // A null value prints a self-closing tag such as <name/>. Otherwise the value is concatenated
    // between the open and close tags as is. Each depth level adds one tab.
    private void writeElement(int tabs, java.lang.String name, java.lang.String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    // The value parameter is not used. Only the opening tag is printed, after the indent.
    private void beginElement(int tabs, java.lang.String name, java.lang.String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) {
            out.print("\t");
        }
        out.println("<"+name+">");
    }

    private void endElement(int tabs, java.lang.String name, java.lang.String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // Writes the outline to System.err under the type name at depth 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(java.lang.String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("webserver-connectionType", 0, out);
    }

    // Captures the same outline as a String. The stream is built with autoflush, and toString
    // decodes the bytes with the platform default charset.
    public java.lang.String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("webserver-connectionType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment prints the opening tag at the given depth and the children one level
    // deeper. endElement at tabs-1 then closes at the original depth, so a call with tabs 0 gives
    // an unindented open tag, children indented by one tab, and an unindented close tag.
    public void strip(java.lang.String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetWebtobListenerOrHttpListenerOrTcpListener()) {
            java.util.List list = this.getWebtobListenerOrHttpListenerOrTcpListener();
            java.util.Iterator iter = list.iterator();
            for (; iter.hasNext(); ) {
                Object object = iter.next();
                Object obj = null;
                if (object instanceof javax.xml.bind.JAXBElement) {
                    obj = ((javax.xml.bind.JAXBElement)object).getValue();
                } else {
                    obj = object;
                }
                // An entry whose value class lies outside this package is written as a leaf, named
                // by the wrapper's local name. This branch takes the name from the JAXBElement
                // cast, so such entries are expected to be wrapped.
                if (!obj.getClass().getName().startsWith("jeus.xml.binding.jeusDD")) {
                    writeElement(tabs, ("" + ((javax.xml.bind.JAXBElement)object).getName().getLocalPart()), ("" + obj), out);
                }
                // Each listener writes itself under its own element name at the child depth.
                if (obj instanceof WebtobListenerType) {
                     WebtobListenerType type = (WebtobListenerType)obj ;
                    type.strip("webtob-listener", tabs, out);
                } else if (obj instanceof HttpListenerType) {
                     HttpListenerType type = (HttpListenerType)obj ;
                    type.strip("http-listener", tabs, out);
                } else if (obj instanceof TcpListenerType) {
                     TcpListenerType type = (TcpListenerType)obj ;
                    type.strip("tcp-listener", tabs, out);
                } else if (obj instanceof Ajp13ListenerType) {
                     Ajp13ListenerType type = (Ajp13ListenerType)obj ;
                    type.strip("ajp13-listener", tabs, out);
                } else if (obj instanceof TmaxListenerType) {
                     TmaxListenerType type = (TmaxListenerType)obj ;
                    type.strip("tmax-listener", tabs, out);
                }
            }
        }
        endElement((tabs-1), elementName, null, out);
    }

    // The exact class is built with its factory method. For a subclass, the factory method name
    // comes from the class name. For example, OuterType$InnerType becomes
    // createOuterType$InnerType, the $-separated tokens lose their last four characters each, and
    // the result is createOuterInner. Any reflection or cast failure is rethrown wrapped in a
    // RuntimeException.
    public WebserverConnectionType cloneWebserverConnectionType()
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        WebserverConnectionType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.WebserverConnectionType")) {
            instance = objFact.createWebserverConnectionType();
        } else {
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
              String token = stk.nextToken();
              methodName += token.substring(0, (token.length()-4));
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (WebserverConnectionType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Returns the same deep copy as cloneWebserverConnectionType, typed as Object.
    public Object cloneType()
        throws javax.xml.bind.JAXBException
    {
        return cloneWebserverConnectionType();
    }

    // Copies this object's state onto the given instance. Listener copies are appended, so
    // anything already in the instance's list stays ahead of them. A wrapped entry is copied as
    // the bare listener, without its JAXBElement, and entries of any other type are not copied.
    public WebserverConnectionType cloneType(WebserverConnectionType instance)
        throws javax.xml.bind.JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // The map is copied entry by entry, so keys and values are shared with the source.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetWebtobListenerOrHttpListenerOrTcpListener()) {
            java.util.List srcWebtobListenerOrHttpListenerOrTcpListenerList = this.getWebtobListenerOrHttpListenerOrTcpListener();
            java.util.List destWebtobListenerOrHttpListenerOrTcpListenerList = instance.getWebtobListenerOrHttpListenerOrTcpListener();
            java.util.Iterator srcWebtobListenerOrHttpListenerOrTcpListenerIterator = srcWebtobListenerOrHttpListenerOrTcpListenerList.iterator();
            for (; srcWebtobListenerOrHttpListenerOrTcpListenerIterator.hasNext(); ) {
                Object object = srcWebtobListenerOrHttpListenerOrTcpListenerIterator.next();
                Object obj = null;
                if (object instanceof javax.xml.bind.JAXBElement) {
                    obj = ((javax.xml.bind.JAXBElement)object).getValue();
                } else {
                    obj = object;
                }
                if (obj instanceof WebtobListenerType) {
                    WebtobListenerType nested = ((WebtobListenerType)((WebtobListenerType)obj).cloneType());
                    destWebtobListenerOrHttpListenerOrTcpListenerList.add(nested);
                } else if (obj instanceof HttpListenerType) {
                    HttpListenerType nested = ((HttpListenerType)((HttpListenerType)obj).cloneType());
                    destWebtobListenerOrHttpListenerOrTcpListenerList.add(nested);
                } else if (obj instanceof TcpListenerType) {
                    TcpListenerType nested = ((TcpListenerType)((TcpListenerType)obj).cloneType());
                    destWebtobListenerOrHttpListenerOrTcpListenerList.add(nested);
                } else if (obj instanceof Ajp13ListenerType) {
                    Ajp13ListenerType nested = ((Ajp13ListenerType)((Ajp13ListenerType)obj).cloneType());
                    destWebtobListenerOrHttpListenerOrTcpListenerList.add(nested);
                } else if (obj instanceof TmaxListenerType) {
                    TmaxListenerType nested = ((TmaxListenerType)((TmaxListenerType)obj).cloneType());
                    destWebtobListenerOrHttpListenerOrTcpListenerList.add(nested);
                }
            }
        }
        // Copies the binding metadata into the instance's own JeusBinding rather than sharing this
        // one.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Each instance has its own JeusBinding, which holds the info map and comments. XmlTransient
    // keeps it out of the XML.
    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // Returns null for a name that has no entry in the static map.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and the result is always "web-container".
    public String getRootName(String dummy) {
        return "web-container";
    }

    public java.util.HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // Converts the element name first, so callers can pass the XML form of the name.
    public String getElementId(String elementName) {
        return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Passes this object to JeusBinding so the DOM element is built from this instance's values.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
