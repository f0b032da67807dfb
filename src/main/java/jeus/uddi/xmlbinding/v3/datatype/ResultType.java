/*
 * Binds a result element carrying an optional errInfo child, an optional keyType attribute and a
 * required numeric errno attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "result", propOrder = {"errInfo"})
public class ResultType {
    protected ErrInfoType errInfo;
    // The adapter collapses whitespace when reading, so an attribute value of "  a   b " is stored
    // as "a b"; values written out pass through unchanged.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyType;
    // A primitive int, so it is 0 until set and is still written out when never assigned.
    @XmlAttribute(required = true)
    protected int errno;

    
    public ErrInfoType getErrInfo() {
        return errInfo;
    }

    
    public void setErrInfo(ErrInfoType value) {
        this.errInfo = value;
    }

    
    public String getKeyType() {
        return keyType;
    }

    
    public void setKeyType(String value) {
        this.keyType = value;
    }

    
    public int getErrno() {
        return errno;
    }

    
    public void setErrno(int value) {
        this.errno = value;
    }

}
