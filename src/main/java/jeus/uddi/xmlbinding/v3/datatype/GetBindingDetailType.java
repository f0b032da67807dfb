/*
 * Models a get_bindingDetail request as an optional authInfo string followed by a list of
 * bindingKey strings, written in that order. JAXB binds the fields directly.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_bindingDetail complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_bindingDetail", propOrder = {"authInfo", "bindingKey"})
public class GetBindingDetailType {

    protected String authInfo;
    @XmlElement(required = true)
    protected List<String> bindingKey = new Vector<String>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Hands back the live list so callers append keys to it. If the field was set to null, it is
    // first replaced by an empty Vector.
    public List<String> getBindingKey() {
        if (bindingKey == null) {
            bindingKey = new Vector<String>();
        }
        return this.bindingKey;
    }

}
