/*
 * Binds a port-component handler element: a required handler name and class, lists of init
 * parameters, SOAP header names and SOAP roles, and an optional id attribute. The list getters
 * create an empty list on first use, and each list counts as unset while it is empty, so strip and
 * cloning skip empty lists just as they skip null ones. Default handling is passed down to each
 * ParamValueType in init-param. Cloning deep-copies those entries, while header and role values
 * are added to the copy as the same objects. Element ids, info maps, comments and DOM element
 * creation go through the per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "port-component_handlerType", propOrder = {
    "handlerName",
    "handlerClass",
    "initParam",
    "soapHeader",
    "soapRole"
})
public class PortComponentHandlerType implements Serializable, JeusBindingInterface {

    // Both are required by the schema but may still be null in memory; strip and cloneType leave
    // out a null value.
    @XmlElement(name = "handler-name", required = true)
    protected String handlerName;
    @XmlElement(name = "handler-class", required = true)
    protected String handlerClass;
    // The three lists start null and are created by their getters; there are no setters, so
    // callers add to or edit the returned live list directly.
    @XmlElement(name = "init-param")
    protected List<ParamValueType> initParam;
    @XmlElement(name = "soap-header")
    protected List<QName> soapHeader;
    @XmlElement(name = "soap-role")
    protected List<String> soapRole;
    // Bound as an XML attribute with whitespace collapsed and treated as an XML ID; beginElement
    // prints it as an attribute of the opening tag.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String value) {
        this.handlerName = value;
    }

    public boolean isSetHandlerName() {
        return (this.handlerName!= null);
    }

    public String getHandlerClass() {
        return handlerClass;
    }

    public void setHandlerClass(String value) {
        this.handlerClass = value;
    }

    public boolean isSetHandlerClass() {
        return (this.handlerClass!= null);
    }

    // Calling this allocates an empty list if none exists, so code that only needs to test for
    // entries should use isSetInitParam, which treats an empty list like null.
    public List<ParamValueType> getInitParam() {
        if (initParam == null) {
            initParam = new ArrayList<ParamValueType>();
        }
        return this.initParam;
    }

    public boolean isSetInitParam() {
        return ((this.initParam!= null)&&(!this.initParam.isEmpty()));
    }

    // After this call, the next getInitParam call returns a new empty list.
    public void unsetInitParam() {
        this.initParam = null;
    }

    public List<QName> getSoapHeader() {
        if (soapHeader == null) {
            soapHeader = new ArrayList<QName>();
        }
        return this.soapHeader;
    }

    public boolean isSetSoapHeader() {
        return ((this.soapHeader!= null)&&(!this.soapHeader.isEmpty()));
    }

    public void unsetSoapHeader() {
        this.soapHeader = null;
    }

    public List<String> getSoapRole() {
        if (soapRole == null) {
            soapRole = new ArrayList<String>();
        }
        return this.soapRole;
    }

    public boolean isSetSoapRole() {
        return ((this.soapRole!= null)&&(!this.soapRole.isEmpty()));
    }

    public void unsetSoapRole() {
        this.soapRole = null;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }
    // Static and shared, and filled once below; the ids are strings keyed by capitalized property
    // name. The id attribute has no entry, so a lookup for it returns null.
    private static HashMap _elementIdMap = new HashMap();
    // This class's own fillDefault never writes to this map; it only gains entries when cloneType
    // copies them in from a source object.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("HandlerName", "40");
        _elementIdMap.put("HandlerClass", "41");
        _elementIdMap.put("InitParam", "42");
        _elementIdMap.put("SoapHeader", "45");
        _elementIdMap.put("SoapRole", "46");
    }
  
    // There are no scalar defaults here; each init-param entry fills its own, and the isSet guard
    // keeps the getter from allocating a list when there are no entries.
    public void fillDefault() 
        throws JAXBException {
        if (isSetInitParam()) {
            List list = getInitParam();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                ParamValueType type = (ParamValueType )iter.next();
                type.fillDefault();
            }
        }
    }
    
    // Mirrors fillDefault by asking each init-param entry to remove only the defaults it filled
    // itself.
    public void cleanDefault() {
        if (isSetInitParam()) {
            List list = getInitParam();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                ParamValueType type = (ParamValueType )iter.next();
                type.cleanDefault();
            }
        }
    }
    
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) {
            out.print("\t");}
        if(value == null) {
            out.println("<"+name+"/>"); }
        else {
            out.println("<"+name+">"+value+"</"+name+">"); } }
    // Unlike writeElement, it adds an id attribute when one is set, for example
    // <port-component_handlerType id="h1">.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) {
            out.print("\t");}
        out.print("<"+name);
        if (isSetId()) {
            out.print(" id=\""+getId()+"\"");
        }
        out.println(">"); }
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) {
            out.print("\t");}
        out.println("</"+name+">"); } 
    // With no stream given, output goes to System.err under the element name
    // port-component_handlerType.
    public void strip() {
        strip(System.err);
    }
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    public void strip(PrintStream out) {
        strip("port-component_handlerType", 0, out);
    }
    // Produces the same text as strip(PrintStream), collected in memory and returned as a string
    // decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("port-component_handlerType", 0, out);
        out.flush();
        return bout.toString();
    }
    // Children are written in the type's propOrder, one tab deeper than the opening tag. Each
    // init-param entry prints itself as an element named init-param at that depth, while each
    // header and role becomes one line built from toString, so a QName prints in its own string
    // form. The closing tag uses tabs-1, which is the original depth.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetHandlerName()) {
            writeElement(tabs, "handler-name", ""+getHandlerName(),out);
        }
        if (isSetHandlerClass()) {
            writeElement(tabs, "handler-class", ""+getHandlerClass(),out);
        }
        if (isSetInitParam()) {
            List list = getInitParam();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                ParamValueType type = (ParamValueType )iter.next();
                type.strip("init-param", tabs, out);
            }
        }
        if (isSetSoapHeader()) {
            List list = getSoapHeader();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                writeElement(tabs, "soap-header", iter.next().toString(),out);
            }
        }
        if (isSetSoapRole()) {
            List list = getSoapRole();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                writeElement(tabs, "soap-role", iter.next().toString(),out);
            }
        }
        endElement(tabs-1, elementName, null, out);
    }

    // Builds an empty object of the runtime class through ObjectFactory, then fills it through
    // cloneType.
    public PortComponentHandlerType clonePortComponentHandlerType() 
        throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        PortComponentHandlerType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PortComponentHandlerType")) {
            instance = objFact.createPortComponentHandlerType();
        } else {
            // For subclasses, the factory method name comes from the class name after the package.
            // It is split on '$', each piece loses its last four characters, and the pieces are
            // joined after "create"; for example, FooImpl gives createFoo. Reflection failures
            // surface as a RuntimeException.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4); }
            try {
                Class objectFactory = objFact.getClass();
                Method createMethod = objectFactory.getMethod(methodName);
                instance = (PortComponentHandlerType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e); } }
        return cloneType(instance);
    }
    public Object cloneType() 
        throws JAXBException {
        return clonePortComponentHandlerType();  }
    // The target's lists are reached through its getters, so entries are appended to whatever the
    // target already holds rather than replacing it. Init params are cloned one by one with
    // cloneParamValueType, giving the copy its own entries. Headers and roles are added as the
    // same QName and String objects, both of which are immutable types.
    public PortComponentHandlerType cloneType(PortComponentHandlerType instance) 
        throws JAXBException {
        
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetId()) {
            instance.setId(this.getId());
        }
        if (isSetHandlerName()) {
            instance.setHandlerName(this.getHandlerName());
        }
        if (isSetHandlerClass()) {
            instance.setHandlerClass(this.getHandlerClass());
        }
        if (isSetInitParam()) {
            List srcInitParamList = this.getInitParam();
            List destInitParamList = instance.getInitParam();
            Iterator srcInitParamIterator = srcInitParamList.iterator();
            while(srcInitParamIterator.hasNext()) {
                ParamValueType type = (ParamValueType) srcInitParamIterator.next();
                destInitParamList.add(type.cloneParamValueType());
            }
        }
        if (isSetSoapHeader()) {
            List srcSoapHeaderList = this.getSoapHeader();
            List destSoapHeaderList = instance.getSoapHeader();
            Iterator srcSoapHeaderIterator = srcSoapHeaderList.iterator();
            while(srcSoapHeaderIterator.hasNext()) {
                destSoapHeaderList.add(srcSoapHeaderIterator.next());
            }
        }
        if (isSetSoapRole()) {
            List srcSoapRoleList = this.getSoapRole();
            List destSoapRoleList = instance.getSoapRole();
            Iterator srcSoapRoleIterator = srcSoapRoleList.iterator();
            while(srcSoapRoleIterator.hasNext()) {
                destSoapRoleList.add(srcSoapRoleIterator.next());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }
    // The argument is unused; web-services-config is always returned as the root name.
    public String getRootName(String dummy) {
        return "web-services-config";
    }
    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }
    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }
    public JeusBinding getJeusBinding () {
        return this.__jeusBinding;
    }
    // Converts the name with JavaNamer.convert and looks it up in _elementIdMap, returning null
    // for any name without an entry.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true)); }
    // Building the DOM element is left to the JeusBinding, which is given this object along with
    // the document, tag name and binding map.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
} // PortComponentHandlerType
