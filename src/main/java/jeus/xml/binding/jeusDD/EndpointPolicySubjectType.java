/*
 * Holds one endpoint's policy settings as a JAXB-bound object and walks that tree for defaults,
 * text dumps and copies. The settings are a port component WSDL name, addressing, rm and security
 * policies, and a list of per-operation subjects. fillDefault creates a missing rm-policy,
 * recurses into each child that is present, and records what it created in _defaultFillMap;
 * cleanDefault uses that record to drop the same children again. strip prints an indented
 * XML-style listing, and cloneEndpointPolicySubjectType builds a copy through ObjectFactory and
 * cloneType. Element ids come from a static map, and DOM creation goes through the per-instance
 * JeusBinding.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Field access makes JAXB read and write the protected fields directly rather than through the
 * accessors, and propOrder fixes the order in which the five elements are marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "endpointPolicySubjectType", propOrder = { "portcomponentWsdlName", "addressingPolicy", "rmPolicy", "securityPolicy", "operationPolicySubject" })
public class EndpointPolicySubjectType implements Serializable, JeusBindingInterface
{
    // The collapsed-string adapter trims the value and folds inner whitespace runs into single
    // spaces on unmarshal, matching the token schema type.
    @XmlElement(name = "portcomponent-wsdl-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String portcomponentWsdlName;
    @XmlElement(name = "addressing-policy")
    protected AddressingPolicyType addressingPolicy;
    @XmlElement(name = "rm-policy")
    protected RmPolicyType rmPolicy;
    @XmlElement(name = "security-policy")
    protected EndpointSecurityPolicyType securityPolicy;
    @XmlElement(name = "operation-policy-subject")
    protected List<OperationPolicySubjectType> operationPolicySubject;

    public String getPortcomponentWsdlName()
    {
        return portcomponentWsdlName;
    }

    public void setPortcomponentWsdlName(String value)
    {
        this.portcomponentWsdlName = value;
    }

    public boolean isSetPortcomponentWsdlName()
    {
        return (this.portcomponentWsdlName != null);
    }

    public AddressingPolicyType getAddressingPolicy()
    {
        return addressingPolicy;
    }

    public void setAddressingPolicy(AddressingPolicyType value)
    {
        this.addressingPolicy = value;
    }

    public boolean isSetAddressingPolicy()
    {
        return (this.addressingPolicy != null);
    }

    public RmPolicyType getRmPolicy()
    {
        return rmPolicy;
    }

    public void setRmPolicy(RmPolicyType value)
    {
        this.rmPolicy = value;
    }

    public boolean isSetRmPolicy()
    {
        return (this.rmPolicy != null);
    }

    public EndpointSecurityPolicyType getSecurityPolicy()
    {
        return securityPolicy;
    }

    public void setSecurityPolicy(EndpointSecurityPolicyType value)
    {
        this.securityPolicy = value;
    }

    public boolean isSetSecurityPolicy()
    {
        return (this.securityPolicy != null);
    }

    // Creates the list on first access so callers can add entries to the returned live list; after
    // this call the field is non-null but still counts as unset until an entry is added.
    public List<OperationPolicySubjectType> getOperationPolicySubject()
    {
        if (operationPolicySubject == null)
        {
            operationPolicySubject = new ArrayList<>();
        }
        return this.operationPolicySubject;
    }

    // Null and an empty list are both unset, so fillDefault, cleanDefault, strip and cloneType
    // skip either one.
    public boolean isSetOperationPolicySubject()
    {
        return ((this.operationPolicySubject != null) && (!this.operationPolicySubject.isEmpty()));
    }

    // Drops the whole list; the next getOperationPolicySubject call starts a fresh empty one.
    public void unsetOperationPolicySubject()
    {
        this.operationPolicySubject = null;
    }

    // Shared by every instance and filled once in the static block; keys are capitalized property
    // names and values are the id strings returned by getElementId.
    private static HashMap _elementIdMap = new HashMap();

    // Per-instance record of element names whose values fillDefault generated rather than read; it
    // is not marshalled, and cloneType copies it so a clone can clean the same defaults.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static
    {
        _elementIdMap.put("PortcomponentWsdlName", "49");
        _elementIdMap.put("AddressingPolicy", "50");
        _elementIdMap.put("RmPolicy", "53");
        _elementIdMap.put("SecurityPolicy", "56");
        _elementIdMap.put("OperationPolicySubject", "264");
    }

    // rm-policy is the only child created when absent; addressing-policy, security-policy and each
    // operation subject are only recursed into when already present, and the port component name
    // is left alone.
    public void fillDefault() throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        RmPolicyType typeRmPolicy;

        if (isSetAddressingPolicy())
        {
            getAddressingPolicy().fillDefault();
        }

        if (isSetRmPolicy())
        {
            getRmPolicy().fillDefault();
        }
        else
        {
            typeRmPolicy = objFact.createRmPolicyType();
            // The flag lets cleanDefault recognise this object later: with no rm-policy,
            // fillDefault leaves a default RmPolicyType plus the flag, and a later cleanDefault
            // sets rm-policy back to null and removes the flag.
            _defaultFillMap.put("rm-policy", Boolean.TRUE);

            typeRmPolicy.fillDefault();
            setRmPolicy(typeRmPolicy);
        }

        if (isSetSecurityPolicy())
        {
            getSecurityPolicy().fillDefault();
        }

        if (isSetOperationPolicySubject())
        {
            List subjects = getOperationPolicySubject();
            Iterator iter = subjects.iterator();
            OperationPolicySubjectType subject;

            while (iter.hasNext())
            {
                subject = (OperationPolicySubjectType) iter.next();
                subject.fillDefault();
            }
        }
    }

    // For each child, a flagged and present value is removed together with its flag; an unflagged
    // present value is kept and asked to clean its own nested defaults, so only generated content
    // disappears at any depth.
    public void cleanDefault()
    {
        if ((_defaultFillMap.get("addressing-policy") != null) && isSetAddressingPolicy())
        {
            setAddressingPolicy(null);
            _defaultFillMap.remove("addressing-policy");
        }
        else if (isSetAddressingPolicy())
        {
            getAddressingPolicy().cleanDefault();
        }

        if ((_defaultFillMap.get("rm-policy") != null) && isSetRmPolicy())
        {
            setRmPolicy(null);
            _defaultFillMap.remove("rm-policy");
        }
        else if (isSetRmPolicy())
        {
            getRmPolicy().cleanDefault();
        }

        if ((_defaultFillMap.get("security-policy") != null) && isSetSecurityPolicy())
        {
            setSecurityPolicy(null);
            _defaultFillMap.remove("security-policy");
        }
        else if (isSetSecurityPolicy())
        {
            getSecurityPolicy().cleanDefault();
        }

        if (isSetOperationPolicySubject())
        {
            List subjects = getOperationPolicySubject();
            Iterator iter = subjects.iterator();
            OperationPolicySubjectType subject;

            while (iter.hasNext())
            {
                subject = (OperationPolicySubjectType) iter.next();
                subject.cleanDefault();
            }
        }
    }

    // A null value yields a self-closing tag; otherwise the value is placed as given between open
    // and close tags, after one tab per nesting level.
    private void writeElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
        {
            out.print("\t");
        }

        if (value == null)
        {
            out.println("<" + name + "/>");
        }
        else
        {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // The value parameter is unused; only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
        {
            out.print("\t");
        }

        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++)
        {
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
        strip("endpointPolicySubjectType", 0, out);
    }
    
    // Captures the same dump as a String; the buffered bytes are decoded with the platform default
    // charset.
    public String strip2()
    {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("endpointPolicySubjectType", 0, out);
    	out.flush();
    	return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out)
    {
        // Post-increment prints this opening tag at the caller's depth and every child one tab
        // deeper; with tabs 0 the opening tag is unindented, children get one tab, and the closing
        // tag returns to depth 0.
        beginElement(tabs++, elementName, null, out);

        // Children follow propOrder and unset ones are omitted, so the dump shows only populated
        // elements.
        if (isSetPortcomponentWsdlName())
        {
            writeElement(tabs, "portcomponent-wsdl-name", "" + getPortcomponentWsdlName(), out);
        }

        if (isSetAddressingPolicy())
        {
            getAddressingPolicy().strip("addressing-policy", tabs, out);
        }

        if (isSetRmPolicy())
        {
            getRmPolicy().strip("rm-policy", tabs, out);
        }

        if (isSetSecurityPolicy())
        {
            getSecurityPolicy().strip("security-policy", tabs, out);
        }

        if (isSetOperationPolicySubject())
        {
            List subjects = getOperationPolicySubject();
            Iterator iter = subjects.iterator();
            OperationPolicySubjectType subject;

            while (iter.hasNext())
            {
                subject = (OperationPolicySubjectType) iter.next();
                subject.strip("operation-policy-subject", tabs, out);
            }
        }

        endElement(tabs - 1, elementName, null, out);
    }

    // An exact instance of this class comes straight from ObjectFactory; a subclass instance comes
    // from a factory method looked up by a name derived from the runtime class name, and either is
    // then filled by cloneType(instance).
    public EndpointPolicySubjectType cloneEndpointPolicySubjectType() throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        EndpointPolicySubjectType instance = null;

        if (getClass().getName().equals("jeus.xml.binding.jeusDD.EndpointPolicySubjectType"))
        {
            instance = objFact.createEndpointPolicySubjectType();
        }
        else
        {
            // Subclass: derive the ObjectFactory create method name from the class name
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated token of create plus the simple class name loses its last four
            // characters before the tokens are joined: a subclass EndpointPolicySubjectTypeImpl
            // gives createEndpointPolicySubjectType, and A1234$B1234 gives createAB. A token
            // shorter than four characters throws StringIndexOutOfBoundsException outside the try.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";

            while (stk.hasMoreTokens())
            {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }

            try
            {
                // A lookup or invocation failure, or a result of the wrong type, is rethrown
                // wrapped in RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (EndpointPolicySubjectType) createMethod.invoke(objFact);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException
    {
        return cloneEndpointPolicySubjectType();
    }

    // Flags are copied first, then each set child through its own clone method; the String name is
    // shared because strings are immutable.
    public EndpointPolicySubjectType cloneType(EndpointPolicySubjectType instance) throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetPortcomponentWsdlName())
        {
            instance.setPortcomponentWsdlName(getPortcomponentWsdlName());
        }

        if (isSetAddressingPolicy())
        {
            instance.setAddressingPolicy(getAddressingPolicy().cloneAddressingPolicyType());
        }

        if (isSetRmPolicy())
        {
            instance.setRmPolicy(getRmPolicy().cloneRmPolicyType());
        }

        if (isSetSecurityPolicy())
        {
            instance.setSecurityPolicy(getSecurityPolicy().cloneEndpointSecurityPolicyType());
        }

        // Cloned subjects are appended to the target's list, so entries the target already held
        // stay ahead of them.
        if (isSetOperationPolicySubject())
        {
            List srcOperationPolicySubjectList = getOperationPolicySubject();
            List destOperationPolicySubjectList = instance.getOperationPolicySubject();
            OperationPolicySubjectType subject;
            Iterator srcOperationPolicySubjectIterator = srcOperationPolicySubjectList.iterator();

            while (srcOperationPolicySubjectIterator.hasNext())
            {
                subject = (OperationPolicySubjectType) srcOperationPolicySubjectIterator.next();
                destOperationPolicySubjectList.add(subject.cloneOperationPolicySubjectType());
            }
        }

        // The binding state is copied last, from this object's JeusBinding into the target's.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName)
    {
        return (String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; every instance reports the same root element name.
    public String getRootName(String dummy)
    {
        return "web-services-config";
    }

    public HashMap getInfoMap()
    {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments()
    {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding()
    {
        return __jeusBinding;
    }

    // The name is converted by JavaNamer before lookup, so an id is found only when the converted
    // form equals a map key such as PortcomponentWsdlName; otherwise the result is null.
    public String getElementId(String elementName)
    {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // DOM creation is delegated to the binding helper, with this object passed as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
