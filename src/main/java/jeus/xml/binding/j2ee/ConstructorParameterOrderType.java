/*
 * JAXB binding for an ordered list of element names plus an optional id attribute. The list is
 * created on first access and filled in place by callers. A per-instance JeusBinding, kept out of
 * the XML, backs the info map and comments, and getRootName always reports java-wsdl-mapping.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "constructor-parameter-orderType", propOrder = {
    "elementName"
})
public class ConstructorParameterOrderType implements Serializable{

    // The list's element type is this package's String class, not java.lang.String, since String
    // is not qualified here. The order of entries is the order in which the elements are written.
    @XmlElement(name = "element-name", required = true)
    protected List<String> elementName;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    
    // Returns the field itself, so callers append names directly; list order is preserved as
    // given.
    public List<String> getElementName() {
        if (elementName == null) {
            elementName = new ArrayList<String>();
        }
        return this.elementName;
    }

    
    // A list that exists but is empty still counts as unset.
    public boolean isSetElementName() {
        return ((this.elementName!= null)&&(!this.elementName.isEmpty()));
    }

    
    public void unsetElementName() {
        this.elementName = null;
    }


    
    public java.lang.String getId() {
        return id;
    }

    
    public void setId(java.lang.String value) {
        this.id = value;
    }

    
    public boolean isSetId() {
        return (this.id!= null);
    }

    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    // Constant result, independent of elementName.
    public java.lang.String getRootName(String elementName) {
        return "java-wsdl-mapping";
    }

    public HashMap getInfoMap(){
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments(){
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding(){
        return __jeusBinding;
    }
}
