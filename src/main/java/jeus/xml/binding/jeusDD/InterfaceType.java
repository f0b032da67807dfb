/*
 * Holds one endpoint interface entry of the web services deployment configuration as a JAXB-bound
 * bean: the endpoint interface class name, three optional WSDL names, lists of operations and
 * handlers, and an optional service implementation bean. fillDefault, cleanDefault, strip and
 * cloneType walk the same fields in the same order and hand each child to that child's matching
 * method, so the nested types must offer those methods too. A field counts as present only when
 * its isSet method says so, which for the lists also requires at least one element, and absent
 * fields are skipped by every walk. Binding bookkeeping such as comments and DOM element creation
 * goes through a per-instance JeusBinding.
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

/**
 * Field access means JAXB binds the fields directly, propOrder fixes the element order, and fields
 * marked XmlTransient stay out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interfaceType", propOrder = {
    "endpointInterfaceClass",
    "wsdlPortTypeName",
    "wsdlBindingName",
    "wsdlPortName",
    "operation",
    "serviceImplBean",
    "handler"
})
public class InterfaceType implements Serializable
, JeusBindingInterface
{
	public InterfaceType(){
	}

    @XmlElement(name = "endpoint-interface-class", required = true)
    protected String endpointInterfaceClass;
    @XmlElement(name = "wsdl-port-type-name")
    protected String wsdlPortTypeName;
    @XmlElement(name = "wsdl-binding-name")
    protected String wsdlBindingName;
    @XmlElement(name = "wsdl-port-name")
    protected String wsdlPortName;
    // Without an XmlElement annotation this list binds to repeated elements named after the field,
    // one per operation, which matches the name strip prints.
    protected List<OperationType> operation;
    @XmlElement(name = "service-impl-bean")
    protected ServiceImplBeanType serviceImplBean;
    protected List<PortComponentHandlerType> handler;

    public String getEndpointInterfaceClass() {
        return endpointInterfaceClass;
    }

    public void setEndpointInterfaceClass(String value) {
        this.endpointInterfaceClass = value;
    }

    public boolean isSetEndpointInterfaceClass() {
        return (this.endpointInterfaceClass!= null);
    }

    public String getWsdlPortTypeName() {
        return wsdlPortTypeName;
    }

    public void setWsdlPortTypeName(String value) {
        this.wsdlPortTypeName = value;
    }

    public boolean isSetWsdlPortTypeName() {
        return (this.wsdlPortTypeName!= null);
    }

    public String getWsdlBindingName() {
        return wsdlBindingName;
    }

    public void setWsdlBindingName(String value) {
        this.wsdlBindingName = value;
    }

    public boolean isSetWsdlBindingName() {
        return (this.wsdlBindingName!= null);
    }

    public String getWsdlPortName() {
        return wsdlPortName;
    }

    public void setWsdlPortName(String value) {
        this.wsdlPortName = value;
    }

    public boolean isSetWsdlPortName() {
        return (this.wsdlPortName!= null);
    }

    // Creates the list on first call, so callers add to the returned live list; it never returns
    // null, but an empty list still reads as unset in isSetOperation.
    public List<OperationType> getOperation() {
        if (operation == null) {
            operation = new ArrayList<OperationType>();
        }
        return this.operation;
    }

    public boolean isSetOperation() {
        return ((this.operation!= null)&&(!this.operation.isEmpty()));
    }

    // Resetting to null lets a later getOperation start again from a fresh empty list.
    public void unsetOperation() {
        this.operation = null;
    }

    public ServiceImplBeanType getServiceImplBean() {
        return serviceImplBean;
    }

    public void setServiceImplBean(ServiceImplBeanType value) {
        this.serviceImplBean = value;
    }

    public boolean isSetServiceImplBean() {
        return (this.serviceImplBean!= null);
    }

    // Same lazy creation as getOperation; the returned list is the one the fill, clean, strip and
    // clone walks read.
    public List<PortComponentHandlerType> getHandler() {
        if (handler == null) {
            handler = new ArrayList<PortComponentHandlerType>();
        }
        return this.handler;
    }

    public boolean isSetHandler() {
        return ((this.handler!= null)&&(!this.handler.isEmpty()));
    }

    public void unsetHandler() {
        this.handler = null;
    }

	// Static table from capitalized field names, the form getElementId looks up, to element id
	// strings; names missing from it give null.
	private static HashMap _elementIdMap = new HashMap();
	// Per-instance marks keyed by XML element name and kept out of the XML; cleanDefault checks
	// the service-impl-bean key, and cloneType copies every entry to the copy.
	@XmlTransient HashMap _defaultFillMap = new HashMap();
	static{
		_elementIdMap.put("EndpointInterfaceClass", "14");
		_elementIdMap.put("WsdlPortTypeName", "15");
		_elementIdMap.put("WsdlBindingName", "16");
		_elementIdMap.put("WsdlPortName", "17");
		_elementIdMap.put("Operation", "18");
		_elementIdMap.put("ServiceImplBean", "33");
		_elementIdMap.put("Handler", "39");
	}
	// Recurses into each present child so nested types can fill their own defaults; this level
	// sets nothing itself. A JAXBException from any child stops the walk and leaves later children
	// unfilled.
	public void fillDefault() throws JAXBException {
        if(isSetOperation()){
            java.util.List<OperationType> list  = getOperation();
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				OperationType type = (OperationType)iter.next();
				type.fillDefault();
			}
		}
		if(isSetServiceImplBean()){
			getServiceImplBean().fillDefault();
		}
        if(isSetHandler()){
            java.util.List<PortComponentHandlerType> list  = getHandler();
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				PortComponentHandlerType type = (PortComponentHandlerType)iter.next();
				type.fillDefault();
		}
        }
	}
	public void cleanDefault() {
		if(isSetOperation()){
			java.util.List<OperationType> list  = getOperation();
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				OperationType type = (OperationType)iter.next();
				type.cleanDefault();
			}
		}
		// A mark under service-impl-bean means the whole bean is dropped and the mark removed, so
		// a second call finds neither and skips both branches; without the mark the bean only
		// cleans its own defaults.
		if( _defaultFillMap.get("service-impl-bean") != null && isSetServiceImplBean()){
			this.setServiceImplBean(null);
			_defaultFillMap.remove("service-impl-bean");
		}else if(isSetServiceImplBean()){
			getServiceImplBean().cleanDefault();
		}
		if(isSetHandler()){
			java.util.List<PortComponentHandlerType> list  = getHandler();
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				PortComponentHandlerType type = (PortComponentHandlerType)iter.next();
				type.cleanDefault();
			}
		}
	}
	// Writes one indented line; a null value gives an empty-element tag, though strip never passes
	// null because its isSet checks guard each value.
	private  void writeElement(int tabs, String name, String value, java.io.PrintStream out){
		for(int i = 0; i < tabs; i++ ){
			out.print("\t");
		}
		if(value == null){
			out.println("<"+name+"/>");
		}else{
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	// The value argument is ignored; only the name is printed, as an opening tag.
	private  void beginElement(int tabs, String name, String value, java.io.PrintStream out){
		for(int i = 0; i < tabs; i++ ){
			out.print("\t");
		}
		out.println("<"+name+">");
	}
	private  void endElement(int tabs, String name, String value, java.io.PrintStream out){
		for(int i = 0; i < tabs; i++ ){
			out.print("\t");
		}
		out.println("</"+name+">");
	}
	// Convenience overloads default the stream to System.err, the element name to interfaceType
	// and the indent to zero.
	public void strip(){
		this.strip(System.err);
	}
	public void strip(String elementName, int tabs){
		this.strip(elementName, tabs, System.err);
	}
	public void strip(PrintStream out){
		this.strip("interfaceType", 0, out);
	}
	// Renders the same text into memory instead of a stream. Example: with only wsdlPortName set
	// to P the result is an interfaceType opening line, a tab-indented wsdl-port-name element
	// holding P, and the closing line, each ended by println's line separator.
	public String strip2(){
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new java.io.PrintStream(bout, true);
		this.strip("interfaceType", 0, out);
		out.flush();
		return bout.toString();
	}
	// Prints the element and its present children in propOrder order, passing the deeper indent
	// down so nested types indent one more tab per level.
	public void strip(String elementName, int tabs, PrintStream out){
		// Post-increment: the opening tag uses the caller's indent while children get one tab
		// more, and the closing tag returns to the caller's level with tabs-1.
		beginElement(tabs++, elementName,null, out);
		if(this.isSetEndpointInterfaceClass()){
			writeElement(tabs, "endpoint-interface-class", ""+getEndpointInterfaceClass(), out);
		}
		if(this.isSetWsdlPortTypeName()){
			writeElement(tabs, "wsdl-port-type-name", ""+getWsdlPortTypeName(), out);
		}
		if(this.isSetWsdlBindingName()){
			writeElement(tabs, "wsdl-binding-name", ""+getWsdlBindingName(), out);
		}
		if(this.isSetWsdlPortName()){
			writeElement(tabs, "wsdl-port-name", ""+getWsdlPortName(), out);
		}
		if(this.isSetOperation()){
            java.util.List<OperationType> list  = getOperation();
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				OperationType type = (OperationType)iter.next();
				type.strip("operation", tabs, out);
			}
		}
		if(this.isSetServiceImplBean()){
			getServiceImplBean().strip("service-impl-bean", tabs, out);
		}
		if(this.isSetHandler()){
            java.util.List<PortComponentHandlerType> list  = getHandler();
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				PortComponentHandlerType type = (PortComponentHandlerType)iter.next();
				type.strip("handler", tabs, out);
			}
		}
		endElement(tabs-1, elementName,null, out);
	}
	// Creates an empty instance of the runtime class, then lets cloneType(instance) copy the
	// contents into it, so a subclass clone keeps its own type.
	public InterfaceType cloneInterfaceType() throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
		jeus.xml.binding.jeusDD.InterfaceType instance = null;
		// Exact class-name check: only the base class itself uses the plain factory method.
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.InterfaceType")){
			instance = objFact.createInterfaceType();
		} else {
			// subclasses are created through the ObjectFactory method derived from the class name
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// Splits the name at each $ and drops the last four characters of every part before
			// joining them; for example createFooType$BarType becomes createFoo plus Bar, giving
			// createFooBar. A part shorter than four characters throws
			// StringIndexOutOfBoundsException here, outside the try.
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()){
				String token = stk.nextToken();
				methodName+=token.substring(0, token.length()-4);
			}
			try {
				// Looks up a public no-argument factory method by that name; any lookup, access or
				// invocation failure, or a result of another type, is rethrown as a
				// RuntimeException.
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (jeus.xml.binding.jeusDD.InterfaceType) createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}
	public Object cloneType() throws JAXBException{
		return this.cloneInterfaceType();
	}
	// Copies this object's contents into the given instance and returns it; strings are shared,
	// while operations, handlers and the service bean are cloned through their own clone methods.
	public InterfaceType cloneType(InterfaceType instance) throws JAXBException{
		ObjectFactory objFact = new ObjectFactory();
        // Marks are copied first so the copy's cleanDefault treats the service bean the same way
        // the source's would.
        instance._defaultFillMap.putAll(this._defaultFillMap);
		if(isSetEndpointInterfaceClass()){
			instance.setEndpointInterfaceClass(getEndpointInterfaceClass());
		}
		if(isSetWsdlPortTypeName()){
			instance.setWsdlPortTypeName(getWsdlPortTypeName());
		}
		if(isSetWsdlBindingName()){
			instance.setWsdlBindingName(getWsdlBindingName());
		}
		if(isSetWsdlPortName()){
			instance.setWsdlPortName(getWsdlPortName());
		}
		if(isSetOperation()){
            java.util.List<OperationType> srcOperationList  = this.getOperation();
			// Clones are appended to the target's list, so entries already in the instance stay in
			// front of them.
			java.util.List<OperationType> destOperationList = instance.getOperation();
			Iterator srcOperationIterator = srcOperationList.iterator();
			while(srcOperationIterator.hasNext() ){
				OperationType type = (OperationType)srcOperationIterator.next();
				destOperationList.add(type.cloneOperationType());
			}
		}
		if(isSetServiceImplBean()){
			instance.setServiceImplBean(getServiceImplBean().cloneServiceImplBeanType());
		}
		if(isSetHandler()){
			java.util.List<PortComponentHandlerType> srcHandlerList = this.getHandler();
			java.util.List<PortComponentHandlerType> destHandlerList = instance.getHandler();
			Iterator srcHandlerIterator = srcHandlerList.iterator();
			while(srcHandlerIterator.hasNext() ){
				PortComponentHandlerType type = (PortComponentHandlerType)srcHandlerIterator.next();
				destHandlerList.add(type.clonePortComponentHandlerType());
			}
		}
		// Hands the copy's JeusBinding to this object's binding so that binding state carries over
		// to the copy.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}

	protected String _getElementId(String elementName){
		return (String)_elementIdMap.get(elementName);
	}
	// The argument is ignored; every instance reports web-services-config as its document root.
	public String getRootName(String dummy){
		return "web-services-config";
	}

	// Kept out of the XML; each instance gets its own helper, and getInfoMap, getComments and
	// createElement all go through it.
	@XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
	public java.util.HashMap getInfoMap() {
		return __jeusBinding.getInfoMap();
	}
	public java.util.ArrayList getComments(){
		return __jeusBinding.getComments();
	}
	public JeusBinding getJeusBinding() {
		return __jeusBinding;
	}
	
	// The XML element name passes through JavaNamer.convert before the table lookup, so the table
	// keys must match that converted form; unknown names return null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
	}
	// DOM element creation is left to the binding helper, which receives this object as the source
	// of the content.
	public org.w3c.dom.Element createElement(
			org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
