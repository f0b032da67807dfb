/*
 * Binds a request with an optional authInfo child element and a required infoSelection attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_registeredInfo", propOrder = {
        "authInfo"
})
public class GetRegisteredInfoType {

    protected String authInfo;
    // When reading, CollapsedStringAdapter trims the attribute and folds inner runs of whitespace
    // to one space, so " a  b " is held as "a b". A value passed to the setter is stored exactly
    // as given.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String infoSelection;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public String getInfoSelection() {
        return infoSelection;
    }

    public void setInfoSelection(String value) {
        this.infoSelection = value;
    }
}
