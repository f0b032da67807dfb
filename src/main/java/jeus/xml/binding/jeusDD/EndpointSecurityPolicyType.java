/*
 * Holds an endpoint's security policy as a JAXB-bound object: security binding, token, protection,
 * wss-version, trust flag, keystore and truststore. fillDefault recurses into each present child
 * object and, when wss-version or trust is missing, sets it to 10 or false and records the element
 * name in _defaultFillMap. cleanDefault clears any flagged value and otherwise recurses into
 * present children. strip prints an indented XML-style listing, and
 * cloneEndpointSecurityPolicyType builds a copy through ObjectFactory and cloneType. Element ids
 * and DOM creation come from a static id map and the per-instance JeusBinding.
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

/**
 * Field access binds the protected fields directly; token, protection, keystore and truststore
 * carry no element name, so JAXB uses the field names as element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "endpointSecurityPolicyType", propOrder = { "securityBinding", "token", "protection", "wssVersion", "trust", "keystore", "truststore" })
public class EndpointSecurityPolicyType implements Serializable, JeusBindingInterface
{
    @XmlElement(name = "security-binding")
    protected SecurityBindingType securityBinding;
    protected SupportingTokenType token;
    protected ProtectionType protection;
    // A null field after unmarshalling means the element was absent; fillDefault then supplies 10,
    // the same value as this schema default.
    @XmlElement(name = "wss-version", defaultValue = "10")
    protected Integer wssVersion;
    // Trust also stays null when absent, and fillDefault supplies false in that case.
    @XmlElement(defaultValue = "false")
    protected Boolean trust;
    // keystore and truststore share one type but are filled, cleaned, stripped and cloned
    // independently under their own element names.
    protected KeyTruststoreType keystore;
    protected KeyTruststoreType truststore;

    public SecurityBindingType getSecurityBinding()
    {
        return securityBinding;
    }

    public void setSecurityBinding(SecurityBindingType value)
    {
        this.securityBinding = value;
    }

    public boolean isSetSecurityBinding()
    {
        return (this.securityBinding != null);
    }

    public SupportingTokenType getToken()
    {
        return token;
    }

    public void setToken(SupportingTokenType value)
    {
        this.token = value;
    }

    public boolean isSetToken()
    {
        return (this.token != null);
    }

    public ProtectionType getProtection()
    {
        return protection;
    }

    public void setProtection(ProtectionType value)
    {
        this.protection = value;
    }

    public boolean isSetProtection()
    {
        return (this.protection != null);
    }

    public Integer getWssVersion()
    {
        return wssVersion;
    }

    public void setWssVersion(Integer value)
    {
        this.wssVersion = value;
    }

    public boolean isSetWssVersion()
    {
        return (this.wssVersion != null);
    }

    public Boolean isTrust()
    {
        return trust;
    }

    public void setTrust(Boolean value)
    {
        this.trust = value;
    }

    public boolean isSetTrust()
    {
        return (this.trust != null);
    }

    public KeyTruststoreType getKeystore()
    {
        return keystore;
    }

    public void setKeystore(KeyTruststoreType value)
    {
        this.keystore = value;
    }

    public boolean isSetKeystore()
    {
        return (this.keystore != null);
    }

    public KeyTruststoreType getTruststore()
    {
        return truststore;
    }

    public void setTruststore(KeyTruststoreType value)
    {
        this.truststore = value;
    }

    public boolean isSetTruststore()
    {
        return (this.truststore != null);
    }

    // Allowed wss-version values, 10 and 11, built once in the static block;
    // getWssVersionEnumeration hands out this same list, so a change made through it is seen by
    // every instance.
    private final static List wssVersionEnumeration = new ArrayList();

    // Maps capitalized property names to element id strings for getElementId; shared by all
    // instances.
    private static HashMap _elementIdMap = new HashMap();

    // Names of the values fillDefault generated; not marshalled, copied into clones, and consulted
    // by cleanDefault.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static
    {
        wssVersionEnumeration.add(new Integer(10));
        wssVersionEnumeration.add(new Integer(11));
        _elementIdMap.put("SecurityBinding", "57");
        _elementIdMap.put("Token", "153");
        _elementIdMap.put("Protection", "234");
        _elementIdMap.put("WssVersion", "248");
        _elementIdMap.put("Trust", "249");
        _elementIdMap.put("Keystore", "250");
        _elementIdMap.put("Truststore", "257");
    }

    // Returned as int and autoboxed to Integer when fillDefault passes it to setWssVersion.
    public int getDefaultWssVersion()
    {
        return 10;
    }

    public List getWssVersionEnumeration()
    {
        return wssVersionEnumeration;
    }

    public boolean getDefaultTrust()
    {
        return false;
    }

    // No child object is created here, only recursed into when present; the two scalar elements
    // are the only values filled.
    public void fillDefault() throws JAXBException
    {
        if (isSetSecurityBinding())
        {
            getSecurityBinding().fillDefault();
        }

        if (isSetToken())
        {
            getToken().fillDefault();
        }

        if (isSetProtection())
        {
            getProtection().fillDefault();
        }

        // Only a null wss-version is replaced, so an explicit 11 is kept; when absent it becomes
        // 10 with its flag set, strip then prints <wss-version>10</wss-version>, and cleanDefault
        // returns it to null.
        if (!isSetWssVersion())
        {
            setWssVersion(getDefaultWssVersion());
            _defaultFillMap.put("wss-version", Boolean.TRUE);
        }

        if (!isSetTrust())
        {
            setTrust(getDefaultTrust());
            _defaultFillMap.put("trust", Boolean.TRUE);
        }

        if (isSetKeystore())
        {
            getKeystore().fillDefault();
        }

        if (isSetTruststore())
        {
            getTruststore().fillDefault();
        }
    }

    // Flagged, present children are set to null and their flags removed; unflagged present
    // children clean their own nested defaults.
    public void cleanDefault()
    {
        if ((_defaultFillMap.get("security-binding") != null) && isSetSecurityBinding())
        {
            setSecurityBinding(null);
            _defaultFillMap.remove("security-binding");
        }
        else if (isSetSecurityBinding())
        {
            getSecurityBinding().cleanDefault();
        }

        if ((_defaultFillMap.get("token") != null) && isSetToken())
        {
            setToken(null);
            _defaultFillMap.remove("token");
        }
        else if (isSetToken())
        {
            getToken().cleanDefault();
        }

        if ((_defaultFillMap.get("protection") != null) && isSetProtection())
        {
            setProtection(null);
            _defaultFillMap.remove("protection");
        }
        else if (isSetProtection())
        {
            getProtection().cleanDefault();
        }

        // The scalars have nothing nested, so an unflagged value is left unchanged; a wss-version
        // of 10 set by a caller carries no flag and survives cleaning.
        if ((_defaultFillMap.get("wss-version") != null) && isSetWssVersion())
        {
            setWssVersion(null);
            _defaultFillMap.remove("wss-version");
        }

        if ((_defaultFillMap.get("trust") != null) && isSetTrust())
        {
            setTrust(null);
            _defaultFillMap.remove("trust");
        }

        if ((_defaultFillMap.get("keystore") != null) && isSetKeystore())
        {
            setKeystore(null);
            _defaultFillMap.remove("keystore");
        }
        else if (isSetKeystore())
        {
            getKeystore().cleanDefault();
        }

        if ((_defaultFillMap.get("truststore") != null) && isSetTruststore())
        {
            setTruststore(null);
            _defaultFillMap.remove("truststore");
        }
        else if (isSetTruststore())
        {
            getTruststore().cleanDefault();
        }
    }

    // A null value prints a self-closing tag; any other value sits between open and close tags
    // after one tab per level.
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
        strip("endpointSecurityPolicyType", 0, out);
    }
    
    // Returns the dump as a String decoded with the platform default charset.
    public String strip2()
    {
    	ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	PrintStream out = new PrintStream(bout, true);
    	strip("endpointSecurityPolicyType", 0, out);
    	out.flush();
    	return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out)
    {
        // Post-increment prints the opening tag at the caller's depth and the children one tab
        // deeper; the tabs - 1 passed to endElement restores the caller's depth.
        beginElement(tabs++, elementName, null, out);

        if (isSetSecurityBinding())
        {
            getSecurityBinding().strip("security-binding", tabs, out);
        }

        if (isSetToken())
        {
            getToken().strip("token", tabs, out);
        }

        if (isSetProtection())
        {
            getProtection().strip("protection", tabs, out);
        }

        if (isSetWssVersion())
        {
            // Concatenating with an empty string turns the Integer into text such as 10, and the
            // Boolean below into true or false.
            writeElement(tabs, "wss-version", "" + getWssVersion(), out);
        }

        if (isSetTrust())
        {
            writeElement(tabs, "trust", "" + isTrust(), out);
        }

        if (isSetKeystore())
        {
            getKeystore().strip("keystore", tabs, out);
        }

        if (isSetTruststore())
        {
            getTruststore().strip("truststore", tabs, out);
        }

        endElement(tabs - 1, elementName, null, out);
    }

    // An exact instance comes straight from ObjectFactory; for a subclass, each $-separated token
    // of create plus the simple class name loses its last four characters.
    // EndpointSecurityPolicyTypeImpl thus gives createEndpointSecurityPolicyType, and that factory
    // method is invoked reflectively.
    public EndpointSecurityPolicyType cloneEndpointSecurityPolicyType() throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        EndpointSecurityPolicyType instance = null;

        if (getClass().getName().equals("jeus.xml.binding.jeusDD.EndpointSecurityPolicyType"))
        {
            instance = objFact.createEndpointSecurityPolicyType();
        }
        else
        {
            // Subclass: derive the ObjectFactory create method name from the class name
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";

            while (stk.hasMoreTokens())
            {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }

            try
            {
                // A reflection failure or a result of the wrong type is rethrown wrapped in
                // RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (EndpointSecurityPolicyType) createMethod.invoke(objFact);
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
        return cloneEndpointSecurityPolicyType();
    }

    // Flags are copied first so the copy can clean the same generated values; child objects go
    // through their own clone methods, while the Integer and Boolean values are shared since both
    // types are immutable.
    public EndpointSecurityPolicyType cloneType(EndpointSecurityPolicyType instance) throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetSecurityBinding())
        {
            instance.setSecurityBinding(getSecurityBinding().cloneSecurityBindingType());
        }

        if (isSetToken())
        {
            instance.setToken(getToken().cloneSupportingTokenType());
        }

        if (isSetProtection())
        {
            instance.setProtection(getProtection().cloneProtectionType());
        }

        if (isSetWssVersion())
        {
            instance.setWssVersion(getWssVersion());
        }

        if (isSetTrust())
        {
            instance.setTrust(isTrust());
        }

        if (isSetKeystore())
        {
            instance.setKeystore(getKeystore().cloneKeyTruststoreType());
        }

        if (isSetTruststore())
        {
            instance.setTruststore(getTruststore().cloneKeyTruststoreType());
        }

        // Copies this object's binding state into the target's JeusBinding before returning the
        // filled target.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName)
    {
        return (String) _elementIdMap.get(elementName);
    }

    // Ignores its argument and always names the same root element.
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

    // Lookup succeeds only when JavaNamer's converted form equals a key such as WssVersion;
    // otherwise the result is null.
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
