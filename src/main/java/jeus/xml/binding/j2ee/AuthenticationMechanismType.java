/*
 * Maps authentication-mechanismType to Java for JAXB: optional descriptions, a required
 * authentication-mechanism-type value, a required credential-interface value and an id attribute,
 * written in that order. The description list is created lazily and handed out live, while the two
 * single values use plain get, set and isSet accessors. Binding helpers report connector as the
 * root name and delegate info and comments to a per-instance JeusBinding.
 */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authentication-mechanismType", propOrder = {
    "description",
    "authenticationMechanismType",
    "credentialInterface"
})
public class AuthenticationMechanismType implements java.io.Serializable
{

    protected List<DescriptionType> description;
    // required = true marks the element as mandatory in the schema mapping only; nothing here
    // enforces it, so the field can be null, and isSetAuthenticationMechanismType is how callers
    // test that.
    @XmlElement(name = "authentication-mechanism-type", required = true)
    protected XsdStringType authenticationMechanismType;
    @XmlElement(name = "credential-interface", required = true)
    protected CredentialInterfaceType credentialInterface;
    // Whitespace in the id is collapsed on unmarshal and marshal, and XmlID lets IDREF values in
    // the same document point at this element.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    // Creates the list on first use and returns it live, with no copy, so edits on the result
    // change what is marshalled.
    public List<DescriptionType> getDescription()
    {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public boolean isSetDescription()
    {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription()
    {
        this.description = null;
    }

    public XsdStringType getAuthenticationMechanismType()
    {
        return authenticationMechanismType;
    }

    // There is no unset method for the single elements, so passing null clears the value and isSet
    // then returns false.
    public void setAuthenticationMechanismType(XsdStringType value)
    {
        this.authenticationMechanismType = value;
    }

    public boolean isSetAuthenticationMechanismType()
    {
        return (this.authenticationMechanismType!= null);
    }

    public CredentialInterfaceType getCredentialInterface()
    {
        return credentialInterface;
    }

    public void setCredentialInterface(CredentialInterfaceType value)
    {
        this.credentialInterface = value;
    }

    public boolean isSetCredentialInterface()
    {
        return (this.credentialInterface!= null);
    }

    public java.lang.String getId()
    {
        return id;
    }

    public void setId(java.lang.String value)
    {
        this.id = value;
    }

    public boolean isSetId()
    {
        return (this.id!= null);
    }

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // Returns connector for every argument, e.g. for getRootName("credential-interface") as well.
    public java.lang.String getRootName(String elementName){
        return "connector";
    }

    public java.util.HashMap getInfoMap(){
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments(){
        return this.__jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding(){
        return this.__jeusBinding;
    }
}
