/*
 * Holds three optional whitespace-collapsed string properties of a bound element. Each property
 * counts as set when it is non-null. strip prints each set property as one indented leaf line
 * inside an enclosing tag. Cloning creates an instance through ObjectFactory and copies the
 * strings, the default-fill map and the JeusBinding state. With no nested bound objects,
 * fillDefault and cleanDefault have nothing to visit.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * propOrder fixes the output order: cert-attr-type, then attribute-type, then
 * attribute-value-delimiter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "default-user-mapperType", propOrder = {
    "certAttrType",
    "attributeType",
    "attributeValueDelimiter"
})

public class DefaultUserMapperType implements Serializable, JeusBindingInterface {
    
    // CollapsedStringAdapter trims the text and collapses inner whitespace runs on unmarshal, so "
    // a   b " is stored as "a b"; the same applies to the other two fields.
    @XmlElement(name = "cert-attr-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String certAttrType;
    @XmlElement(name = "attribute-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String attributeType;
    @XmlElement(name = "attribute-value-delimiter")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String attributeValueDelimiter;
    
    public String getCertAttrType() {
        return certAttrType;
    }
    
    public void setCertAttrType(String value) {
        this.certAttrType = value;
    }
    
    public boolean isSetCertAttrType() {
        return (this.certAttrType!= null);
    }
    
    public String getAttributeType() {
        return attributeType;
    }
    
    public void setAttributeType(String value) {
        this.attributeType = value;
    }
    
    public boolean isSetAttributeType() {
        return (this.attributeType!= null);
    }
    
    public String getAttributeValueDelimiter() {
        return attributeValueDelimiter;
    }
    
    public void setAttributeValueDelimiter(String value) {
        this.attributeValueDelimiter = value;
    }
    
    public boolean isSetAttributeValueDelimiter() {
        return (this.attributeValueDelimiter!= null);
    }
    
    
	// Shared id table keyed by Java-style property name; getElementId reaches it after converting
	// an XML name.
	private static java.util.HashMap _elementIdMap = new java.util.HashMap();
	
	// Excluded from marshalling by XmlTransient. Nothing here reads it except cloneType, which
	// copies every entry to the clone.
	@XmlTransient
	java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("CertAttrType", "629");
        _elementIdMap.put("AttributeType", "630");
        _elementIdMap.put("AttributeValueDelimiter", "631");
    }

	// All properties are plain strings with no nested bound objects, so there is nothing to
	// recurse into and no default is set.
	public void fillDefault()
		throws javax.xml.bind.JAXBException
	{
	}

    // No child objects exist to drop or clean, and the default-fill map is not consulted.
    public void cleanDefault() {
	}

    // Every call below passes a non-null string, so the full form is used; tabCount 1, tag
    // cert-attr-type and value abc print a tab and then <cert-attr-type>abc</cert-attr-type>.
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
    
    // Prints indentation and the opening tag only; the value parameter is not used.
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
    
    // Defaults the stream to System.err and the tag to the schema type name at indent zero when
    // they are not given.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String tagName, int tabCount) {
        strip(tagName, tabCount, System.err);
    }
    
    public void strip(java.io.PrintStream out) {
        strip("default-user-mapperType", 0, out);
    }
    
    // Captures strip's output in a byte buffer through an autoflushing PrintStream and returns it
    // decoded with the platform default charset.
    public String strip2()
    {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("default-user-mapperType", 0, out);

        out.flush();
        return bout.toString();
    }
    
    // The opening tag is printed at the given depth, and the post-increment puts each set property
    // one tab deeper; unset properties are left out instead of being printed empty. The closing
    // tag uses tabCount - 1 to line up with the opening one.
    public void strip(String tagName, int tabCount, java.io.PrintStream out) {
        beginElement(tabCount++, tagName, null, out); 
        if(isSetCertAttrType()) {
            writeElement(tabCount, "cert-attr-type", "" + getCertAttrType(), out);
        }
        
        if(isSetAttributeType()) {
            writeElement(tabCount, "attribute-type", "" + getAttributeType(), out);
        }
        
        if(isSetAttributeValueDelimiter()) {
            writeElement(tabCount, "attribute-value-delimiter", "" + getAttributeValueDelimiter(), out);
        }
        
        endElement(tabCount - 1, tagName, null, out); 
    }
    
    // Creates the clone target through ObjectFactory so that a subclass yields its own type, and
    // then copies state via cloneType(instance).
    public DefaultUserMapperType cloneDefaultUserMapperType()
        throws javax.xml.bind.JAXBException {
        
        ObjectFactory objFact = new ObjectFactory();
        DefaultUserMapperType instance = null;
        if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.DefaultUserMapperType")) {
            instance = objFact.createDefaultUserMapperType();
        } else {
            // subclass: derive the ObjectFactory create method name from the class name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Strips four characters from the end of each $-separated part of the name;
            // createPType$QType becomes createPQ. Any reflection failure is wrapped in a
            // RuntimeException.
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4); 
            }

            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DefaultUserMapperType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            } 
        }
        return cloneType(instance); 
    }
    
    public Object cloneType()
        throws javax.xml.bind.JAXBException {
        
        return cloneDefaultUserMapperType();
    }
    
    // Strings are immutable, so the same references are assigned rather than copied. Properties
    // unset here leave the target's values untouched, and the default-fill entries and JeusBinding
    // state are also copied.
    public DefaultUserMapperType cloneType(DefaultUserMapperType instance)
        throws javax.xml.bind.JAXBException {
        
        new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (this.isSetCertAttrType())
            instance.setCertAttrType(this.getCertAttrType());

        if (this.isSetAttributeType())
            instance.setAttributeType(this.getAttributeType());

        if (this.isSetAttributeValueDelimiter())
            instance.setAttributeValueDelimiter(this.getAttributeValueDelimiter());

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }
    
    protected String _getElementId(String name)
    {
        return (String) _elementIdMap.get(name);
    }

    // Every instance returns the same root name, whatever the argument.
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

    // The XML element name goes through JavaNamer.convert before the static map lookup, which
    // returns null for a name that has no entry.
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


    // Each instance has its own binding helper, which is used for the info map, the comments, DOM
    // element creation and cloning.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
