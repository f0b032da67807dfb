/*
 * Models a get_tModelDetail request as an optional authInfo string and a list of tModelKey
 * strings, marshalled in that order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_tModelDetail complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_tModelDetail", propOrder = {"authInfo", "tModelKey"})
public class GetTModelDetailType {

    protected String authInfo;
    // The list is required in the mapping and starts as an empty Vector. Keys are added through
    // getTModelKey, because there is no setter.
    @XmlElement(required = true)
    protected List<String> tModelKey = new Vector<String>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public List<String> getTModelKey() {
        if (tModelKey == null) {
            tModelKey = new Vector<String>();
        }
        return this.tModelKey;
    }

}
