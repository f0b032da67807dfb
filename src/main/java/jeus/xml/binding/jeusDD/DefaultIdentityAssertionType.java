/*
 * Wraps one optional child, an X509IdentityAssertionType, as a bound element and routes every
 * operation through that child when it is present. fillDefault, cleanDefault, strip and the clone
 * methods each check presence with a null test before delegating. strip prints the element as
 * tab-indented XML-like text. Cloning builds a fresh instance through ObjectFactory and copies the
 * default-fill map, a deep clone of the child and the JeusBinding state into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * Fields are bound directly, and the single property defines the element's only child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "default-identity-assertionType", propOrder = {
    "x509IdentityAssertion"
})

public class DefaultIdentityAssertionType implements Serializable, JeusBindingInterface {
    
    // A null field means the x509-identity-assertion element is absent; the isSet test relies only
    // on non-null.
    @XmlElement(name = "x509-identity-assertion")
    protected X509IdentityAssertionType x509IdentityAssertion;
    
    public X509IdentityAssertionType getX509IdentityAssertion() {
        return x509IdentityAssertion;
    }
    
    public void setX509IdentityAssertion(X509IdentityAssertionType value) {
        this.x509IdentityAssertion = value;
    }
    
    public boolean isSetX509IdentityAssertion() {
        return (this.x509IdentityAssertion!= null);
    }
    
    
	// Static id table shared by all instances, keyed by Java-style property name and read through
	// getElementId.
	private static java.util.HashMap _elementIdMap = new java.util.HashMap();
	
	// Marks the child as a default when an entry exists under its XML element name. It is excluded
	// from marshalling by XmlTransient and copied wholesale by cloneType.
	@XmlTransient
	java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("X509IdentityAssertion", "624");
    }

	// Only a present child is asked to fill its defaults; nothing is created when the child is
	// null, and a JAXBException passes straight through.
	public void fillDefault()
		throws javax.xml.bind.JAXBException
	{
  		try {
  			if (isSetX509IdentityAssertion()) {
  				getX509IdentityAssertion().fillDefault();
  			}
  		} catch (javax.xml.bind.JAXBException e) {
	  		throw e;
  		}
	}

    // If the map marks the child as a default, the child is dropped and its entry removed;
    // otherwise a present child cleans its own defaults. When the child is null, nothing happens,
    // even if an entry exists.
    public void cleanDefault() {
		if (_defaultFillMap.get("x509-identity-assertion") != null && isSetX509IdentityAssertion())
		{
			setX509IdentityAssertion(null);
			_defaultFillMap.remove("x509-identity-assertion");
		}
		else if (isSetX509IdentityAssertion())
		{
			getX509IdentityAssertion().cleanDefault();
		}
	}

    // Prints a leaf line, either self-closing for a null value or with an open tag, the value and
    // a close tag, after tabCount tab characters.
    private void writeElement(int tabCount, String tagName, String value, java.io.PrintStream out) {
        for(int i = 0; i < tabCount; i ++) {
            out.print("\t");
        }
        if(value == null) {
            out.println("<" + tagName + "/>"); 
        } else {
            out.println("<" + tagName + ">" + value + "</" + tagName + ">");                
        }
    }
    
    private void beginElement(int tabCount, String tagName, String value, java.io.PrintStream out) {
        for(int i = 0; i < tabCount; i ++) {
            out.print("\t");
        }
        out.println("<" + tagName + ">");                
    }
    
    private void endElement(int tabCount, String tagName, String value, java.io.PrintStream out) {
        for(int i = 0; i < tabCount; i ++) {
            out.print("\t");
        }
        out.println("</" + tagName + ">");                
    }
    
    // Overloads without a stream write to System.err; those without a tag name use the schema type
    // name at indent zero.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String tagName, int tabCount) {
        strip(tagName, tabCount, System.err);
    }
    
    public void strip(java.io.PrintStream out) {
        strip("default-identity-assertionType", 0, out);
    }
    
    // Renders the same text into an in-memory buffer and returns it, decoded with the platform
    // default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("default-identity-assertionType", 0, out);

        out.flush();
        return bout.toString();
    }
    
    // tabCount++ prints the opening tag at the given depth and passes depth plus one to the child;
    // the closing tag uses tabCount - 1 to match. With depth 2, the open and close tags get two
    // tabs and the child's lines start at three.
    public void strip(String tagName, int tabCount, java.io.PrintStream out) {
        beginElement(tabCount++, tagName, null, out); 
        if(isSetX509IdentityAssertion()) {
            getX509IdentityAssertion().strip("x509-identity-assertion", tabCount, out);
        }
        
        endElement(tabCount - 1, tagName, null, out); 
    }
    
    // Uses ObjectFactory to create the target, so a subclass is cloned as its own class, and then
    // delegates the copy to cloneType(instance).
    public DefaultIdentityAssertionType cloneDefaultIdentityAssertionType()
        throws javax.xml.bind.JAXBException {
        
        ObjectFactory objFact = new ObjectFactory();
        DefaultIdentityAssertionType instance = null;
        if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.DefaultIdentityAssertionType")) {
            instance = objFact.createDefaultIdentityAssertionType();
        } else {
            // subclass: derive the ObjectFactory create method name from the class name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // The loop drops the last four characters of every $-separated part; for example,
            // createXType$YType becomes createXY. Reflection errors are rethrown as
            // RuntimeException.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4); 
            }

            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DefaultIdentityAssertionType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            } 
        }
        return cloneType(instance); 
    }
    
    public Object cloneType()
        throws javax.xml.bind.JAXBException {
        
        return cloneDefaultIdentityAssertionType();
    }
    
    // Copies the default-fill entries, replaces the target's child with a deep clone when this
    // child is set, and copies the JeusBinding state into the target's own binding.
    public DefaultIdentityAssertionType cloneType(DefaultIdentityAssertionType instance)
        throws javax.xml.bind.JAXBException {
        
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetX509IdentityAssertion())
            instance.setX509IdentityAssertion(this.getX509IdentityAssertion().cloneX509IdentityAssertionType());

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    
    protected String _getElementId(String name)
    {
        return (String) _elementIdMap.get(name);
    }

    // Ignores its argument and always returns the same root name.
    public String getRootName(String dummy)
    {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap()
    {
        return __jeusBinding.getInfoMap();
    }
    
    public java.util.ArrayList getComments()
    {
        return __jeusBinding.getComments();
    }
    
    public JeusBinding getJeusBinding()
    {
        return __jeusBinding;
    }

    // The element name is converted by JavaNamer.convert before the lookup; an unknown name gives
    // null.
    public String getElementId(String elementName)
    {
    	String convertedName = jeus.xml.binding.util.JavaNamer.convert(elementName, true);
        return (_getElementId(convertedName));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc,
                                             String namespaceURI,
                                             java.util.HashMap prefixMap)
    {
        return __jeusBinding.createElement(doc, namespaceURI, prefixMap, this);
    }


    // Each instance owns its own JeusBinding, which backs the info map, the comments, DOM element
    // creation and cloning.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
