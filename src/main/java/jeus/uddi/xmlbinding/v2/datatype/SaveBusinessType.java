/*
 * JAXB binding for the save_business request: authInfo, then businessEntity entries, then
 * uploadRegister strings, in that propOrder, plus a required generic attribute. Both lists are
 * live Vectors reached only through their getters.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_business", propOrder = {"authInfo", "businessEntity", "uploadRegister"})
public class SaveBusinessType {

    @XmlElement(required = true)
    protected String authInfo;
    // Neither list is annotated; field access still binds each as a repeated element named after
    // the field, and either may be empty.
    protected List<BusinessEntityType> businessEntity = new Vector<BusinessEntityType>();
    protected List<String> uploadRegister = new Vector<String>();
    @XmlAttribute(required = true)
    protected String generic;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public List<BusinessEntityType> getBusinessEntity() {
        if (businessEntity == null) {
            businessEntity = new Vector<BusinessEntityType>();
        }
        return this.businessEntity;
    }

    // Same null guard as getBusinessEntity; adding to the returned list changes what is
    // marshalled.
    public List<String> getUploadRegister() {
        if (uploadRegister == null) {
            uploadRegister = new Vector<String>();
        }
        return this.uploadRegister;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
