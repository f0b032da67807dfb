/*
 * JAXB binding for the save_tModel request: authInfo, then tModel entries, then uploadRegister
 * strings, as propOrder sets, with a required generic attribute. The two lists start empty and are
 * filled in place through their getters.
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
@XmlType(name = "save_tModel", propOrder = {"authInfo", "tModel", "uploadRegister"})
public class SaveTModelType {

    @XmlElement(required = true)
    protected String authInfo;

    // Field access binds these unannotated lists as repeated tModel and uploadRegister elements.
    protected List<TModelType> tModel = new Vector<TModelType>();
    protected List<String> uploadRegister = new Vector<String>();
    @XmlAttribute(required = true)
    protected String generic;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Null-guarded getter: returns the same Vector on each call unless the field has been set to
    // null.
    public List<TModelType> getTModel() {
        if (tModel == null) {
            tModel = new Vector<TModelType>();
        }
        return this.tModel;
    }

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
