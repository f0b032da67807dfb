/*
 * Holds the list of endpoint policy subjects for one XML complex type and passes the descriptor
 * housekeeping calls on to each entry. fillDefault and cleanDefault only recurse into the
 * children, because this type has no default-valued fields of its own. strip prints an indented
 * tag tree and lets each child print its own body. Cloning builds a fresh instance through
 * ObjectFactory, then cloneType(instance) copies the children. Each instance has a _defaultFillMap
 * of default markers and a JeusBinding that the info-map, comment and DOM methods use;
 * _elementIdMap is one static table shared by all instances.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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
@XmlType(name = "policy-configType", propOrder = {
        "endpointPolicySubject"
})
@SuppressWarnings("all")

public class PolicyConfigType
        implements Serializable, JeusBindingInterface
{

    // The schema requires this element, but the field stays null until the getter is first called
    // or JAXB fills it while unmarshalling.
    @XmlElement(name = "endpoint-policy-subject", required = true)
    protected List<EndpointPolicySubjectType> endpointPolicySubject;

    // Creates the list lazily, so callers add entries to the returned live list instead of through
    // a setter; a call turns a null field into an empty list.
    public List<EndpointPolicySubjectType> getEndpointPolicySubject() {
	    if (endpointPolicySubject == null) {
	       endpointPolicySubject = new ArrayList<EndpointPolicySubjectType>();
	     }
	    return this.endpointPolicySubject;
    }

    // A null list and an empty one count the same, so an empty list is never walked, printed or
    // cloned.
    public boolean isSetEndpointPolicySubject() {
      return ((this.endpointPolicySubject!= null)&&(!this.endpointPolicySubject.isEmpty()));
    }

    public void unsetEndpointPolicySubject() {
      this.endpointPolicySubject = null;
    }


    
    // Static table from property name to element id, filled once by the static initializer and
    // read by _getElementId.
    private static HashMap _elementIdMap;

    // Marks properties whose values came from fillDefault, so that cleanDefault can undo them;
    // cloneType copies it into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Per-instance helper behind getInfoMap, getComments, getJeusBinding and createElement.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    
    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("EndpointPolicySubject", "48");
    }

    public void fillDefault()
        throws JAXBException
    {

        // Only recurses; nothing at this level gets a default, so no marker is put into
        // _defaultFillMap here.
        if (isSetEndpointPolicySubject()) {
            List list = getEndpointPolicySubject();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                EndpointPolicySubjectType type = ((EndpointPolicySubjectType) iter.next());
                type.fillDefault();
            }
        }

    }

    public void cleanDefault() {

        if (isSetEndpointPolicySubject()) {
            List list = getEndpointPolicySubject();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                EndpointPolicySubjectType type = ((EndpointPolicySubjectType) iter.next());
                type.cleanDefault();
            }
        }
    }

    // Prints one indented line: a self-closing tag when value is null, otherwise an open tag, the
    // value as given, and a close tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println((((("<"+ name)+">")+ value)+"</")+ name +">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // Prints to standard error, with the schema type name as the root tag.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("policy-configType", 0, out);
    }

    // Collects the strip output in memory and returns it decoded with the platform default
    // charset; the stream is flushed first, so nothing stays buffered.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("policy-configType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment gives the open tag the caller's depth and the children one tab more;
    // tabs-1 puts the close tag back at the caller's depth. Example: with tabs 0 the open tag is
    // at column 0, each child at one tab, and the close tag at column 0.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetEndpointPolicySubject()) {
            List list = getEndpointPolicySubject();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                EndpointPolicySubjectType type = ((EndpointPolicySubjectType) iter.next());
                type.strip("endpoint-policy-subject", tabs, out);
            }
        }
        endElement((tabs-1), elementName, null, out);
    }

    // Makes the empty target through the ObjectFactory method that matches the runtime class, so a
    // subclass clones into its own type, then fills it through cloneType(instance).
    public PolicyConfigType clonePolicyConfigType()
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();
        Method createMethod;
	PolicyConfigType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PolicyConfigType")) {
	    instance = objFact.createPolicyConfigType();
	} else {
	// Builds the factory method name from the runtime class name: each $-separated token loses its
	// last four characters. Example: class jeus.xml.binding.jeusDD.FooType$BarType gives tokens
	// createFooType and BarType, so the result is createFoo plus Bar, createFooBar. A token
	// shorter than four characters throws StringIndexOutOfBoundsException here, outside the try.
	String methodName= "create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	StringTokenizer stk = new StringTokenizer(methodName, "$");
	methodName = "";
	while(stk.hasMoreTokens()) {
	   String token = stk.nextToken();
	   methodName = methodName + token.substring(0, token.length()-4);
	}

	// Any reflection failure, including a missing method or a failed cast, is rethrown as an
	// unchecked exception that carries the cause.
	try {
        createMethod = objFact.getClass().getMethod(methodName);
	instance = (PolicyConfigType) createMethod.invoke(objFact);
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}
	}
        return cloneType(instance);

    }

    public Object cloneType()
        throws JAXBException
    {

        return clonePolicyConfigType();

    }

    // Copies the default markers first, so cleanDefault on the clone removes the same defaulted
    // values. Then it appends a clone of each child to whatever the target list already holds.
    public PolicyConfigType cloneType(PolicyConfigType instance)
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetEndpointPolicySubject()) {
            List srcEndpointPolicySubjectList = this.getEndpointPolicySubject();
            List destEndpointPolicySubjectList = instance.getEndpointPolicySubject();
            java.util.Iterator srcEndpointPolicySubjectIterator = srcEndpointPolicySubjectList.iterator();
            while (srcEndpointPolicySubjectIterator.hasNext()) {
                EndpointPolicySubjectType type = ((EndpointPolicySubjectType) srcEndpointPolicySubjectIterator.next());
                 destEndpointPolicySubjectList.add(type.cloneEndpointPolicySubjectType());
            }
        }

	// Passes the clone's JeusBinding to this object's JeusBinding.cloneType.
	__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;

    }

    
    
    // Returns null for a name that has no entry.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }
    
    // Ignores its argument and returns the same root element name every time.
    public String getRootName(String dummy) {
	
        return "web-services-config";
    }
    
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }
    
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }
    
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }
    
    // Runs the name through JavaNamer.convert with true before the lookup, because the map is
    // keyed by names such as EndpointPolicySubject.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    public Element createElement(Document doc,String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }

}
