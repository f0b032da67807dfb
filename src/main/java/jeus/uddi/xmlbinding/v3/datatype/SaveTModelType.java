/*
 * Models a save_tModel request: an optional authInfo followed by the TModelType entries to save,
 * bound by JAXB through the fields.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for save_tModel complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_tModel", propOrder = {"authInfo", "tModel"})
public class SaveTModelType {

    protected String authInfo;
    @XmlElement(required = true)
    protected List<TModelType> tModel = new Vector<TModelType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Hands out the live list for callers to fill. A null field is replaced by an empty Vector
    // before the list is returned.
    public List<TModelType> getTModel() {
        if (tModel == null) {
            tModel = new Vector<TModelType>();
        }
        return this.tModel;
    }

}
