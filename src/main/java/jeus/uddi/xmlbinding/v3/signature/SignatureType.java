package jeus.uddi.xmlbinding.v3.signature;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SignatureType complex type.
 *
 * <p>The XML signature of a UDDI entity; its content (SignedInfo, SignatureValue, KeyInfo, Object) is kept as DOM elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType", propOrder = {"any"})
public class SignatureType {

    @XmlAnyElement
    protected List<Object> any = new Vector<Object>();
    @XmlAttribute(name = "Id")
    protected String id;

    public List<Object> getAny() {
        if (any == null) {
            any = new Vector<Object>();
        }
        return this.any;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
